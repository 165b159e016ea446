/*
 * Hosts the four bottom tabs in one content container and stores the last known location once
 * location permission is present. It also reacts to app-wide EventBus messages: switching tabs,
 * relaying a refresh after login, and routing after a payment result.
 */
package com.evvemex.home.layout.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.layout.fragment.DoctorFragment;
import com.evvemex.home.layout.fragment.GroupFragment;
import com.evvemex.home.layout.fragment.MainFragment;
import com.evvemex.home.layout.fragment.MineFragment;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.TabModel;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.util.SpUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 主页: 首页、医师、机构、我的 四个Tab
 */
@BindEventBus
public class MainActivity extends BaseActivity {

    private CommonTabLayout mCtlTab;

    @Override
    protected int initView() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Tabs and fragments are paired by index, so tab 0 shows MainFragment and tab 3 shows
        // MineFragment; the setCurrentTab calls in busEvent use these same indices.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>(Arrays.asList(
                new TabModel("首页"), new TabModel("医师"), new TabModel("机构"), new TabModel("我的")));
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(
                new MainFragment(), new DoctorFragment(), new GroupFragment(), new MineFragment()));
        mCtlTab = findViewById(R.id.ctl_main_bottom);
        mCtlTab.setTabData(tabs, this, R.id.fl_main_content, fragments);
        // Only coarse location is checked here; if it is missing, the whole location group is
        // requested and the location is saved only once granted, while a denial leaves any stored
        // lon and lat unchanged.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            saveLocation();
        } else {
            PermissionUtils.permission(PermissionConstants.LOCATION)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            saveLocation();
                        }

                        @Override
                        public void onDenied() {
                        }
                    })
                    .request();
        }
    }

    /** 最近一次定位存为 lon / lat, 机构按位置排序时用 */
    @SuppressLint("MissingPermission")
    private void saveLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Enabled providers are tried in the order the manager returns them; the first one with a
        // cached fix wins and the loop stops, and if none has one, nothing is written.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                // Coordinates are stored as decimal strings, so a longitude of 116.4 is saved as
                // "116.4".
                SpUtil.putString("lon", String.valueOf(location.getLongitude()));
                SpUtil.putString("lat", String.valueOf(location.getLatitude()));
                return;
            }
        }
    }

    @Override
    protected void setEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent msg) {
        switch (msg.getCode()) {
            case 1: // 切换Tab
                // The event object must be an Integer tab index, or the cast fails.
                mCtlTab.setCurrentTab((int) msg.getObj());
                break;
            case 16: // 登录后刷新"我的"
                // Code 16 is turned into code 2 and posted again for any subscriber of that code.
                EventBus.getDefault().post(new MessageEvent(2));
                break;
            case 18: // 支付结果: 0 返回首页, 1 查看订单
                // Only 1 opens the order list; every other value returns to the home tab.
                if ((int) msg.getObj() == 1) {
                    startActivity(OrderActivity.class);
                } else {
                    mCtlTab.setCurrentTab(0);
                    // CLEAR_TOP with SINGLE_TOP finishes the activities above this one in the task
                    // and hands the intent to this existing instance instead of creating a new
                    // one.
                    startActivity(new Intent(this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                break;
        }
    }
}
