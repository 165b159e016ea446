/*
 * Stand-in for the number-auth SDK's PhoneNumberAuthHelper (a sign-in service no registry
 * serves): the members the app calls. The requests run through the project's own China Unicom
 * manager (CuccAuthManager) on the SDK's worker thread; the listener hears on the main thread,
 * in the SDK's JSON (TokenRet): 600024 environment ok, 600000 + token, 600007 no SIM card,
 * 600011 any other carrier failure. There is no authorisation page: the token comes at once.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.cucc.CuccAuthManager;
import com.mobile.auth.gatewayauth.manager.BaseCarrierManager;
import com.mobile.auth.gatewayauth.manager.CarrierAuthExecutor;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CarrierError;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper sInstance;

    private final Context             mContext;
    private final CarrierAuthExecutor mExecutor = new CarrierAuthExecutor();
    private final CuccAuthManager     mManager;
    private TokenResultListener mListener;
    private AuthUIConfig        mUIConfig;
    private final Reporter      mReporter = new Reporter();

    private PhoneNumberAuthHelper(Context context) {
        mContext = context.getApplicationContext();
        mManager = new CuccAuthManager(mContext, mExecutor);
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext())
            sInstance = new PhoneNumberAuthHelper(context);
        sInstance.mListener = listener;
        return sInstance;
    }

    public Reporter getReporter() {
        return mReporter;
    }

    /** 密钥交给运营商管理类 */
    public void setAuthSDKInfo(String info) {
        mManager.setAuthParam(mContext.getPackageName(), info);
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    /** 终端环境检查：向运营商取号 */
    public void checkEnvAvailable() {
        mExecutor.execute(mManager::getLoginCode, new Answer("600024", "终端环境检查支持认证"));
    }

    public void getLoginToken(Context context, int timeout) {
        mManager.setTimeout(timeout);
        mExecutor.execute(mManager::getLoginToken, new Answer("600000", "获取token成功"));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** 把运营商的回答转成 TokenRet JSON 交给监听者（主线程） */
    private class Answer implements RequestCallback<BaseCarrierManager.TokenResult, CarrierError> {
        private final String mCode;
        private final String mMsg;

        Answer(String code, String msg) {
            mCode = code;
            mMsg = msg;
        }

        @Override
        public void onSuccess(BaseCarrierManager.TokenResult result) {
            TokenRet ret = new TokenRet();
            ret.setCode(mCode);
            ret.setMsg(mMsg);
            if ("600000".equals(mCode)) ret.setToken(result.getAccessCode());
            if (mListener != null) mListener.onTokenSuccess(ret.toJsonString());
        }

        @Override
        public void onError(CarrierError error) {
            TokenRet ret = new TokenRet();
            //-10006：运营商环境不可用（无SIM卡）
            ret.setCode("-10006".equals(error.getInnerCode()) ? "600007" : "600011");
            ret.setMsg(error.getMsg());
            if (mListener != null) mListener.onTokenFailed(ret.toJsonString());
        }
    }

    /** SDK 日志开关 */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
            BaseCarrierManager.Logger.setEnabled(enable);
        }
    }
}
