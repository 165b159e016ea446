/*
 * CountDownTimer with empty onTick and onFinish, so a plain instance counts down without effect; a
 * subclass overrides them to act.
 */
package com.evvemex.home.other;

import android.os.CountDownTimer;

/**
 * 验证码倒计时
 */
public class CodeDownTimer extends CountDownTimer {

    public CodeDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
