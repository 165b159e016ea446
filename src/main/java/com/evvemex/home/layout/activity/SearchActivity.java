package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("搜索");
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
    }
}
