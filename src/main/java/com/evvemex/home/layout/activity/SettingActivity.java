/*
 * Logs the user out. The logout button deletes the stored login keys and all HTTP cookies, posts a
 * code-2 MessageEvent, and closes the screen.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.model.MessageEvent;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: 退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("设置");
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
        // Each listed key is removed one by one from the default SPUtils store; keys outside this
        // array stay stored.
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> {
            //清除登录时存下的, 以及属于该用户的聊天
            for (String key : new String[]{"login", "token", "phone", "user", "im", "customer", "session"})
                SPUtils.getInstance().remove(key);
            // Clears every cookie that OkGo holds, so later requests carry no session cookie from
            // this account.
            OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
            //"我的"显示 请登录
            EventBus.getDefault().post(new MessageEvent(2));
            finish();
        });
    }
}
