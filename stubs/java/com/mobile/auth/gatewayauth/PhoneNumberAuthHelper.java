/*
 * Stand-in for the number-auth SDK's PhoneNumberAuthHelper (a sign-in service no registry
 * serves): the members the app calls. getLoginToken is answered by the carrier manager
 * (to be joined by the one-click-login work, issue 4).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper sInstance;

    private final Context       mContext;
    private TokenResultListener mListener;
    private AuthUIConfig        mUIConfig;
    private String              mSdkInfo;
    private final Reporter      mReporter = new Reporter();

    private PhoneNumberAuthHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) sInstance = new PhoneNumberAuthHelper(context);
        sInstance.mListener = listener;
        return sInstance;
    }

    public Reporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public void checkEnvAvailable() {
    }

    public void getLoginToken(Context context, int timeout) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** SDK 日志开关 */
    public static class Reporter {
        private boolean mLoggerEnable;

        public void setLoggerEnable(boolean enable) {
            mLoggerEnable = enable;
        }
    }
}
