/*
 * Drives a login/registration screen with two modes switched by a boolean flag: one-tap login
 * through the phone-number authentication SDK, and login with a phone number plus an SMS code.
 * Text watchers keep the login and send-code buttons enabled only when the phone has 11 characters
 * and, in code mode, a code is entered. Both modes end in login(), which posts a JSON body whose
 * the_class is 2 for an SDK token and 0 for SMS. On success it stores the returned token in
 * preferences and the OkGo cookie store, fetches the user's phone through findUserInfo, and
 * finishes the activity. sdkInit must run before oneKeyLogin, because oneKeyLogin reuses the
 * listener that sdkInit creates.
 */
package com.evvemex.home.layout.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Login;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.other.CodeDownTimer;
import com.evvemex.home.other.CustomTextWatcher;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView     mTvTitle;     //标题
    @BindView(R.id.et_login_phone)
    EditText     mEtPhone;     //手机号码
    @BindView(R.id.ll_login_code)
    LinearLayout mLlCode;      //验证码布局
    @BindView(R.id.et_login_code)
    EditText     mEtCode;      //验证码
    @BindView(R.id.tv_login_code)
    TextView     mTvCode;      //获取/发送验证码
    @BindView(R.id.tv_login_pw)
    TextView     mTvPw;        //登录方式
    @BindView(R.id.ll_login_forget)
    LinearLayout mLlForget;    //忘记密码布局
    @BindView(R.id.tv_login_login)
    TextView     mTvLogin;     //登录
    @BindView(R.id.cb_login_agreement)
    CheckBox     mCkAgreement; //同意协议

    private String mPhone     = ""; //手机号码
    private String mCode      = ""; //验证码
    /**
     * Tapping the title increments this count. The raw SDK error code is toasted only when a token
     * failure arrives while the count is exactly 5, and the count then resets to 0. Once the count
     * passes 5 without a failure, that toast never appears.
     */
    private int    mClickTitleNum;    //点击标题次数
    /**
     * Starts as true, so the screen opens in one-tap mode. Only the tv_login_pw click flips it,
     * and the watchers, changeLogin and the login click all read it.
     */
    private boolean mLoginType = true; //登录方式true:本机号码一键登录，false：验证码登录

    /**
     * Stays null until the first successful send-code response, so changeLogin and onDestroy check
     * it before cancelling.
     */
    private CodeDownTimer   mDownTimer;                  //验证码倒计时
    private TokenResultListener mTokenResultListener;            //TokenResultListener
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;         //服务接口

    @Override
    protected int initView() {

        return R.layout.activity_login;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("登录/注册");
        // Applies the starting one-tap state: the code row is hidden and the login button is
        // enabled whatever has been typed.
        changeLogin(mLoginType);

        // Creates the token listener and helper that oneKeyLogin later depends on.
        sdkInit("YOUR_AUTH_SDK_SECRET_INFO");
    }

    @Override
    protected void setEvent() {
        mTvTitle.setOnClickListener(v -> mClickTitleNum++);
        mEtPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In one-tap mode only the login button depends on the phone. In code mode, 11
                // digits with an empty code enable send-code but keep login disabled.
                mPhone = mEtPhone.getText().toString();
                if (mLoginType)
                    mTvLogin.setEnabled(mPhone.length() == 11);
                else {
                    mTvCode.setEnabled(mPhone.length() == 11);
                    mTvLogin.setEnabled(mPhone.length() == 11 && mCode.length() > 0);
                }
            }
        });
        mEtCode.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCode = mEtCode.getText().toString();
                // Applies the same code-mode rule as the phone watcher, so typing a code with a
                // 10-character phone still leaves login disabled.
                mTvLogin.setEnabled(mPhone.length()==11 && mCode.length()>0);
            }
        });
    }

    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.e("onTokenSuccess : " + s);
                dismissLoading();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // Only result code 600000 leads to login; any other code reaching this
                    // callback just dismisses the loading dialog. The auth page is closed and the
                    // listener detached before the server request is sent.
                    if ("600000".equals(ret.getCode())) {
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mPhoneNumberAuthHelper.setAuthListener(null);

                        // The SMS path in clickView sends the_class 0 instead of this 2, together
                        // with phone and code in place of token.
                        JSONObject object = new JSONObject();
                        object.put("token", ret.getToken());
                        object.put("the_class", 2);
                        login(JSON.toJSONString(object));
                    }
                } catch (Exception e) {
                    // A parse or request-building failure here is only printed, and the user sees
                    // no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                dismissLoading();
                // Reads the code field from the failure JSON; every branch below depends on it.
                String code = JSON.parseObject(s).getString("code");
                if (mClickTitleNum == 5) {
                    mClickTitleNum = 0;
                    ToastUtils.showShort("ERROR_CODE : " + code);
                }
                // Codes 600007, 600009 and 600008 only get specific hints and leave the auth page
                // open. Any other code also closes the page and detaches the listener, as the
                // success path does.
                if (code.equals("600007") || code.equals("600009")) {
                    ToastUtils.showShort("无法获取运营商等信息，请检查SIM卡后重试。");
                } else if (code.equals("600008")) {
                    ToastUtils.showShort("请开启移动数据网络后重试。");
                } else {
                    ToastUtils.showShort("一键登录失败，请切换其他号码登录方式登录");
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    mPhoneNumberAuthHelper.quitLoginPage();
                    mPhoneNumberAuthHelper.setAuthListener(null);
                }
            }
        };
        // The helper is first bound with the activity as context; oneKeyLogin fetches it again
        // with the application context and the same listener.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //开启SDK日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // Hands over the key material passed from loadData; this happens before any token request.
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    private void oneKeyLogin() {
        // Reuses mTokenResultListener, so sdkInit must already have run, otherwise a null listener
        // is passed.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //设置协议颜色
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setStatusBarColor(getResources().getColor(R.color.statusbar_colcor2))
                .setNavColor(getResources().getColor(R.color.statusbar_colcor2))
                .setNavText("一键登录")
                .setLogBtnBackgroundPath("shape_teal_btbg")
                .create());
        // Requests a token with a 5000 ms timeout. The loading dialog shown next is dismissed by
        // either listener callback.
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
        showLoading("正在唤起授权页");
    }

    @OnClick({R.id.iv_titlebar_left,
            R.id.tv_login_code,
            R.id.tv_login_login,
            R.id.tv_login_pw,
            R.id.ll_login_forget,
            R.id.tv_login_service,
            R.id.tv_login_privacy})
    public void clickView(View v) {
        // Drops taps that isFastClick reports as too quick, before any case is handled.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_login_code://获取验证码
                // Ignores taps while the countdown has disabled the button or the phone is not 11
                // characters.
                if (mTvCode.isEnabled())
                    getCode(mPhone);
                break;
            case R.id.tv_login_pw://切换登录方式
                mLoginType = !mLoginType;
                changeLogin(mLoginType);
                break;
            case R.id.tv_login_login://登录
                // Checks run in order: button enabled, agreement checked, then mode. In one-tap
                // mode no request is sent here; the SDK success callback calls login instead.
                if (!mTvLogin.isEnabled()) return;
                if (!mCkAgreement.isChecked()) {
                    ToastUtils.showShort("请先阅读并同意《服务协议》和《隐私协议》");
                    return;
                }
                if (mLoginType) {
                    oneKeyLogin();
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("phone", mPhone);
                object.put("code", mCode);
                object.put("the_class", 0);
                login(JSON.toJSONString(object));
                break;
            case R.id.ll_login_forget://忘记密码
                break;
            case R.id.tv_login_service://打开服务协议
                startToWeb("服务协议", UrlUtil.getUrl("/index/gethtml?IUID=terms_service"));
                break;
            case R.id.tv_login_privacy://打开隐私协议
                startToWeb("隐私协议", UrlUtil.getUrl("/index/gethtml?IUID=user_private"));
                break;
            // Of the bound ids, only the titlebar back icon reaches this case.
            default:
                super.onBackPressed();
                break;
        }
    }

    private void changeLogin(boolean type) {
        if (type) {
            // One-tap mode needs no typed input, so login is enabled outright and any running
            // countdown is stopped.
            mTvLogin.setEnabled(true);
            if (mDownTimer != null) mDownTimer.cancel();
        } else {
            // Resets the label and recomputes enablement from the current input, since a cancelled
            // countdown may have left the button disabled with seconds in its label.
            mTvCode.setText("发送验证码");
            mTvCode.setEnabled(mPhone.length() == 11);
            mTvLogin.setEnabled(mPhone.length() == 11 && mCode.length() > 0);
        }
        mLlCode.setVisibility(type ? View.GONE : View.VISIBLE);
        mTvLogin.setText(type ? "本机号码一键登录" : "登录\t/\t\t注册");
        mTvPw.setText(type ? "其他号码登录" : "一键登录");
    }

    //验证码倒计时
    private void countDownTimer(int second) {
        // The total time is second times 1000 ms, with one tick per second. For 60 that gives a
        // 60000 ms countdown, after which onFinish re-enables the button.
        mDownTimer = new CodeDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvCode.setEnabled(false);
                // Integer division truncates, so 5999 ms remaining shows as 5.
                mTvCode.setText(String.format("发送验证码(%1$s)", (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvCode.setEnabled(true);
                mTvCode.setText("发送验证码");
            }
        };
        mDownTimer.start();
    }

    /**
     * 打开Web页面
     *
     * @param title 标题
     * @param url   地址
     */
    private void startToWeb(String title, String url) {
        // Passes the page title and the full URL under the keys title and url.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号码
     */
    private void getCode(String phone) {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/api/v1/Account/sendSms"))//
                .tag(this)//
                .params("phone", phone)
                .execute(new JsonCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response.body().isSuccess()) {
                            // The countdown starts only on a successful server response. A failure
                            // toasts the server message and leaves the button enabled.
                            countDownTimer(60);
                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * 登录
     *
     * @param login 登录内容Json
     */
    private void login(String login) {
        // upJson sends the prepared string as the request body. This callback is given the
        // activity, unlike the one in getCode.
        OkGo.<BaseModel<Login>>post(UrlUtil.getUrl("/api/v1/Account/Login"))//
                .tag(this)//
                .upJson(login)
                .execute(new JsonCallback<BaseModel<Login>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Login>> response) {
                        if (response != null) {
                            BaseModel<Login> model = response.body();
                            if (model.isSuccess()) {
                                // Posts event 16 to EventBus before the login flag and token are
                                // stored.
                                EventBus.getDefault().post(new MessageEvent(16));
                                // 登录状态
                                SpUtil.putBoolean("login", true);
                                Login data = model.getData();
                                //设置Token
                                SpUtil.putString("token", data.getToken());
                                // Saves the token as a cookie named token for the base URL's host,
                                // so OkGo requests to that host carry it. findUserInfo adds no
                                // token itself and relies on this cookie.
                                HttpUrl url = HttpUrl.parse(UrlUtil.getBaseUrl());
                                Cookie cookie = new Cookie.Builder().name("token").value(data.getToken()).domain(url.host()).build();
                                OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(url, cookie);
                                // 主动查询
                                findUserInfo();
                            }
                        }
                    }
                });
    }

    /**
     * 登录成功后，做一次主动查询
     */
    private void findUserInfo() {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/Mine/findUserInfoByIUID2"))//
                .tag(this)//
                .execute(new JsonCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response != null) {
                            BaseModel<String> model = response.body();
                            if (model.isSuccess()) {
                                // data holds a JSON string; only its phone field is kept in
                                // preferences.
                                JSONObject object = JSON.parseObject(model.getData());
                                SpUtil.putString("phone", object.getString("phone"));

                                //退出登录页面
                                new Handler().postDelayed(LoginActivity.this::finish, 600);

                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks update this screen's views, then detaches the
        // SDK listener before the base teardown.
        if (mDownTimer != null) mDownTimer.cancel();
        mPhoneNumberAuthHelper.setAuthListener(null);
        super.onDestroy();
    }
}
