package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;

/**
 * 预约：医生、医院或项目（extras id、name）
 */
public class AppointmentActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(getIntent().getExtras().getString("name"));
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
    }
}
