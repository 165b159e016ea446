/*
 * Stand-in for the number-auth SDK's BaseCarrierManager: the base of the per-carrier managers
 * (the project's own CuccAuthManager). Holds the context, the timeout and the log, turns a carrier
 * failure into a CarrierError through the manager's mapErrorCode, and records each request.
 */
package com.mobile.auth.gatewayauth.manager;

import android.content.Context;
import android.util.Log;

import com.mobile.auth.gatewayauth.manager.base.CarrierError;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

import java.util.UUID;

public abstract class BaseCarrierManager {

    protected final Context             context;
    protected final String              vendor;  //运营商标识
    protected final String              host;    //运营商认证域名
    protected final Logger              logger = new Logger();
    protected long                      timeout = 5000;
    protected String                    appKey;
    protected String                    secretKey;

    public BaseCarrierManager(Context context, CarrierAuthExecutor carrierAuthExecutor, String vendor, String host) {
        this.context = context;
        this.vendor = vendor;
        this.host = host;
    }

    public void setAuthParam(String appKey, String secretKey) {
        this.appKey = appKey;
        this.secretKey = secretKey;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public abstract void setDebugEnabled(boolean enable);

    protected abstract String mapErrorCode(String code, String msg);

    public abstract void getLoginCode(RequestCallback<TokenResult, CarrierError> callback, RequestInfo info);

    public abstract void getLoginToken(RequestCallback<TokenResult, CarrierError> callback, RequestInfo info);

    public abstract void getVerifyToken(RequestCallback<TokenResult, CarrierError> callback, RequestInfo info);

    public abstract void cleanup();

    /** 运营商失败：记录并以映射后的码回调 */
    protected void handleFailure(RequestCallback<TokenResult, CarrierError> callback, String code, String msg,
                                 String carrierResponse, String extra, MonitorStruct monitorStruct, String type) {
        monitorStruct.put("type", type);
        recordResult(code, msg, carrierResponse, false, extra, monitorStruct);
        callback.onError(new CarrierError(code, msg, mapErrorCode(code, msg)));
    }

    protected void recordResult(String code, String msg, String carrierResponse, boolean success, String extra,
                                MonitorStruct monitorStruct) {
        monitorStruct.put("vendor", vendor);
        monitorStruct.put("host", host);
        monitorStruct.put("code", code);
        monitorStruct.put("msg", msg);
        monitorStruct.put("carrierResponse", carrierResponse);
        monitorStruct.put("success", success);
        monitorStruct.put("extra", extra);
        monitorStruct.put("endTime", System.currentTimeMillis());
        logger.d("result:", monitorStruct.toString());
    }

    /** 运营商返回的 token */
    public static class TokenResult {
        private final String phoneNumber;  //掩码手机号
        private final String accessCode;
        private final long   expiredTime;
        private final String protocolName; //运营商协议
        private final String protocolUrl;

        private TokenResult(Builder b) {
            phoneNumber = b.phoneNumber;
            accessCode = b.accessCode;
            expiredTime = b.expiredTime;
            protocolName = b.protocolName;
            protocolUrl = b.protocolUrl;
        }

        public static Builder builder() {
            return new Builder();
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAccessCode() {
            return accessCode;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public static class Builder {
            private String phoneNumber;
            private String accessCode;
            private long   expiredTime;
            private String protocolName;
            private String protocolUrl;

            public Builder phoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
                return this;
            }

            public Builder accessCode(String accessCode) {
                this.accessCode = accessCode;
                return this;
            }

            public Builder expiredTime(long expiredTime) {
                this.expiredTime = expiredTime;
                return this;
            }

            public Builder protocolName(String protocolName) {
                this.protocolName = protocolName;
                return this;
            }

            public Builder protocolUrl(String protocolUrl) {
                this.protocolUrl = protocolUrl;
                return this;
            }

            public TokenResult build() {
                return new TokenResult(this);
            }
        }
    }

    /** 一次请求的会话与请求 id */
    public static class RequestInfo {
        private final String sessionId;
        private final String requestId = UUID.randomUUID().toString();

        public RequestInfo(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    /** SDK 日志，由 PhoneNumberAuthHelper.getReporter().setLoggerEnable 开关 */
    public static class Logger {
        private static volatile boolean sEnabled;

        public static void setEnabled(boolean enabled) {
            sEnabled = enabled;
        }

        public void d(String... msg) {
            if (sEnabled) Log.d("AuthSDK", String.join(" ", msg));
        }

        public void e(String... msg) {
            Log.e("AuthSDK", String.join(" ", msg));
        }
    }
}
