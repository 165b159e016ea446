/*
 * About page: loadData fills the title, the app name and the version name once from the package
 * info, and the title-bar back arrow closes it.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;

/**
 * 关于: 应用名与版本号
 */
public class SystemActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_system;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_system_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_system_version)).setText(String.format("版本号：%1$s", AppUtils.getAppVersionName()));
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> onBackPressed());
    }
}
