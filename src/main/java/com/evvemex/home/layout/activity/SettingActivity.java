package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("设置");
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
    }
}
