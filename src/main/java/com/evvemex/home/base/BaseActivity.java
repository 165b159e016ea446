/*
 * Base for the app's screens. onCreate runs a fixed sequence: it inflates the layout id from
 * initView, binds ButterKnife views, registers with EventBus if the class carries @BindEventBus,
 * sets a white status bar, then calls loadData and setEvent, so bound views are ready in both
 * hooks. Login state and the cached user live in SpUtil under "login" and "user", and
 * resetUserData refreshes the cached user from the server. Requests are tagged with the activity.
 * onDestroy cancels them, closes the loading dialog and undoes the EventBus and ButterKnife
 * bindings.
 */
package com.evvemex.home.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.evvemex.home.R;
import com.evvemex.home.layout.activity.LoginActivity;
import com.evvemex.home.model.User;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    private static final int FAST_CLICK_TIME = 500; //两次点击间隔

    private Unbinder       mUnbinder;
    private ProgressDialog mLoading;    //加载框
    /**
     * Starts one interval in the past, so the first isFastClick call gives time - (-500) >= 500
     * and returns false, even right after boot when elapsedRealtime is small.
     */
    private long           mLastClickTime = -FAST_CLICK_TIME;

    /**
     * @return 布局id
     */
    protected abstract int initView();

    /**
     * Runs after views are bound and the status bar is set; the saved state is passed through for
     * restoring.
     */
    protected abstract void loadData(Bundle savedInstanceState);

    /**
     * Runs last in onCreate, after loadData, to attach listeners.
     */
    protected abstract void setEvent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());
        mUnbinder = ButterKnife.bind(this);
        // The same annotation check runs in onDestroy, so registration and unregistration stay
        // paired; @Inherited on BindEventBus lets a parent class carry it.
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().register(this);
        setStatusBar(R.color.white);
        loadData(savedInstanceState);
        setEvent();
    }

    /**
     * 状态栏
     */
    protected void setStatusBar(int statusBarColor) {
        ImmersionBar.with(this).statusBarColor(statusBarColor).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    public boolean isLogin() {
        // Reads only the stored flag; no token or cached user is checked here.
        return SpUtil.getBoolean("login", false);
    }

    public User getUserData() {
        String user = SpUtil.getString("user", "");
        // Returns null when nothing is cached, so callers must handle a user that is logged out or
        // not fetched yet.
        return TextUtils.isEmpty(user) ? null : JSON.parseObject(user, User.class);
    }

    /**
     * 重新获取并保存用户信息
     */
    public void resetUserData() {
        // Fire and forget: only a non-null, successful body overwrites the cached user; on failure
        // the old value stays. The tag lets onDestroy cancel the call.
        OkGo.<BaseModel<User>>post(UrlUtil.getUrl("/user/getMyIndex2"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<User>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<User>> response) {
                        if (response.body() != null && response.body().isSuccess())
                            SpUtil.putString("user", JSON.toJSONString(response.body().getData()));
                    }
                });
    }

    public boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 ms and 1300 ms give 300 < 500, so the second is fast. The time
        // is stored even for a fast click, so taps every 400 ms keep being rejected.
        boolean fast = time - mLastClickTime < FAST_CLICK_TIME;
        mLastClickTime = time;
        return fast;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @param needLogin 需要登录时，未登录则提示去登录
     */
    public void startActivity(Class<?> cls, Bundle bundle, boolean needLogin) {
        // Instead of the target, shows a confirm popup whose OK button opens LoginActivity; the
        // target is not opened after login.
        if (needLogin && !isLogin()) {
            new XPopup.Builder(this)
                    .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                    .isDestroyOnDismiss(true)
                    .asConfirm("", "您还未登录哦", "", "确定", () -> startActivity(LoginActivity.class), null, true)
                    .show();
            return;
        }
        startActivity(cls, bundle);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showLoading(String message) {
        // The call is dropped rather than showing a dialog on a finishing activity.
        if (isFinishing()) return;
        // One dialog is created lazily and reused; only its message changes between calls.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setCanceledOnTouchOutside(false);
        }
        mLoading.setMessage(message);
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) mLoading.dismiss();
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this); //页面关闭, 它的请求不再回调
        dismissLoading();
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().unregister(this);
        // Unbinding comes after requests are cancelled and the dialog dismissed; the null check
        // covers an onCreate that failed before binding.
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroy();
    }
}
