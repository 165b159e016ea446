/*
 * Obtains carrier authentication tokens through the singleton CUCCValidManager and reports each
 * attempt for monitoring via the base carrier manager. setAuthParam is where the app key and
 * secret reach the valid manager, through its init call. getLoginCode and getLoginToken both fill
 * a MonitorStruct and delegate to requestCarrierAuth, which asks the valid manager for login info
 * and expects a phone number plus an access code. getVerifyToken asks for verify info and needs
 * only an access code. Each JSON reply is parsed into CUCCTokenRB and ends either in handleFailure
 * or in recordResult plus the caller's onSuccess, while setup and request methods catch Throwable
 * and hand it to ExceptionProcessor.
 */
package com.mobile.auth.cucc;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.BaseCarrierManager;
import com.mobile.auth.gatewayauth.manager.CarrierAuthExecutor;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CarrierError;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.cucctoken.CUCCTokenRB;
import com.mobile.auth.gatewayauth.utils.NetworkUtils;
import com.mobile.auth.unicom.CUCCValidManager;
import com.mobile.auth.unicom.ResultListener;
import com.nirvana.tools.core.ExecutorManager;

/**
 * 联通认证管理类
 */
public class CuccAuthManager extends BaseCarrierManager {

    /**
     * Shared singleton from CUCCValidManager.getInstance(); all three token requests in this class
     * go through it, and setAuthParam passes it the credentials through init.
     */
    private CUCCValidManager validManager;

    public CuccAuthManager(Context context, CarrierAuthExecutor carrierAuthExecutor) {
        // The base class receives an empty string and the carrier's host name; the valid manager
        // is fetched once here so later calls reuse the same instance.
        super(context, carrierAuthExecutor, "", "opencloud.wostore.cn");
        validManager = CUCCValidManager.getInstance();

    }

    @Override
    public void setAuthParam(String appKey, String secretKey) {
        try {
            // The base class stores the credentials first, then the same key and secret initialise
            // the valid manager with the context; if the base call throws, init is skipped and the
            // error goes only to ExceptionProcessor.
            super.setAuthParam(appKey, secretKey);
            validManager.init(context, appKey, secretKey);
        } catch (Throwable e) {
            // Reporting is itself wrapped, so a failure inside ExceptionProcessor is reported once
            // more instead of escaping; the same two-level pattern recurs throughout the class.
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable processError) {
                ExceptionProcessor.processException(processError);
            }
        }
    }

    @Override
    public void setDebugEnabled(boolean enable) {

    }

    @Override
    protected String mapErrorCode(String code, String msg) {
        try {
            // Null or empty input is returned as given, which also keeps the switch below from
            // receiving null.
            if (TextUtils.isEmpty(code)) {
                return code;
            }
            // Translates carrier result codes for the base class: "10000" to "10002" become an
            // empty string, "10003" to "10005" all become "-10006", and any other code yields the
            // message rather than a code, e.g. ("20000", "busy") returns "busy".
            switch (code) {
                case "10000":
                    return "";
                case "10001":
                case "10002":
                    return "";
                case "10003":
                case "10004":
                case "10005":
                    return "-10006";
                default:
                    return msg;
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable processError) {
                ExceptionProcessor.processException(processError);
            }
            // On an internal error the mapping returns null rather than the input code.
            return null;
        }
    }

    /**
     * 获取loginCode
     */
    @Override
    public synchronized void getLoginCode(final RequestCallback<BaseCarrierManager.TokenResult,
            CarrierError> carrierCallback,
            BaseCarrierManager.RequestInfo carrierAuthInfo) {
        try {
            // Each request gets a fresh MonitorStruct carrying the timeout, the caller's session
            // and request ids, the start time, an action name and the current network type; it
            // travels with the request until the result is recorded.
            MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(carrierAuthInfo.getSessionId());
            monitorStruct.setRequestId(carrierAuthInfo.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cucc.get.logincode");
            // Urgency is set only for the login-code action; the login-token and verify-token
            // paths leave it at its default.
            monitorStruct.setUrgency(1);
            monitorStruct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            // The caller's callback is handed over unchanged with an empty type string, so login
            // code and login token share the same carrier call and differ only in the monitoring
            // data.
            requestCarrierAuth(carrierCallback, monitorStruct, "");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable processError) {
                ExceptionProcessor.processException(processError);
            }
        }
    }

    /**
     * 获取LoginToken
     */
    @Override
    public synchronized void getLoginToken(final RequestCallback<BaseCarrierManager.TokenResult,
            CarrierError> carrierCallback,
            BaseCarrierManager.RequestInfo carrierAuthInfo) {
        try {
            MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(carrierAuthInfo.getSessionId());
            monitorStruct.setRequestId(carrierAuthInfo.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cucc.get.logintoken");
            monitorStruct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            // Unlike getLoginCode, the callback is wrapped: onSuccess and onError forward through
            // handleSuccess and handleError, and each layer catches Throwable, so an exception
            // thrown by the caller's callback is reported instead of propagating into
            // requestCarrierAuth's result listener.
            requestCarrierAuth(new RequestCallback<BaseCarrierManager.TokenResult, CarrierError>() {

                public void handleSuccess(BaseCarrierManager.TokenResult tokenResult) {
                    try {
                        carrierCallback.onSuccess(tokenResult);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable processError) {
                            ExceptionProcessor.processException(processError);
                        }
                    }
                }

                public void handleError(CarrierError authError) {
                    try {
                        carrierCallback.onError(authError);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable processError) {
                            ExceptionProcessor.processException(processError);
                        }
                    }
                }

                @Override
                public void onError(CarrierError authError) {
                    try {
                        handleError(authError);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable processError) {
                            ExceptionProcessor.processException(processError);
                        }
                    }
                }

                @Override
                public void onSuccess(BaseCarrierManager.TokenResult tokenResult) {
                    try {
                        handleSuccess(tokenResult);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable processError) {
                            ExceptionProcessor.processException(processError);
                        }
                    }
                }
            }, monitorStruct, "");

        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable processError) {
                ExceptionProcessor.processException(processError);
            }
        }
    }

    /**
     * 获取本机号码校验token
     */
    @Override
    public synchronized void getVerifyToken(final RequestCallback<BaseCarrierManager.TokenResult,
            CarrierError> carrierCallback, BaseCarrierManager.RequestInfo carrierAuthInfo) {
        try {
            final MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(carrierAuthInfo.getSessionId());
            monitorStruct.setRequestId(carrierAuthInfo.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cucc.getoken");
            monitorStruct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            // The inherited timeout is narrowed to int for the valid manager; the result arrives
            // through the listener, whose single onResult string decides success or failure.
            validManager.getVerifyInfo((int) timeout, new ResultListener() {
                @Override
                public void onResult(String json) {
                    try {
                        // The return time is stamped before parsing, so the recorded return time
                        // marks when the carrier answered rather than when parsing finished.
                        monitorStruct.setCarrierReturnTime(System.currentTimeMillis());
                        logger.d("cucc：", "getVerifyInfo:", json);
                        CUCCTokenRB cuccTokenRB = null;
                        try {
                            // Empty or null JSON skips parsing, and a parse exception is only
                            // logged; both leave cuccTokenRB null, which is reported as "-10008"
                            // with the raw JSON attached.
                            if (!TextUtils.isEmpty(json)) {
                                cuccTokenRB = CUCCTokenRB.fromJson(json);
                            }
                        } catch (Exception e) {
                            logger.e("CUCCValidManager init exception:", ExecutorManager.getErrorInfoFromException(e));
                        }
                        if (cuccTokenRB == null) {
                            handleFailure(carrierCallback, "-10008", "", json, "", monitorStruct, "");
                        } else {
                            monitorStruct.setCarrierTraceId(cuccTokenRB.getTraceId());
                            // A non-zero result code or a missing data object fails with the
                            // carrier's own code and message, e.g. a code of 1 is passed on as
                            // "1".
                            if (cuccTokenRB.getResultCode() != 0 || cuccTokenRB.getResultData() == null) {
                                handleFailure(carrierCallback, String.valueOf(cuccTokenRB.getResultCode()),
                                        cuccTokenRB.getResultMsg(), json, "",
                                        monitorStruct, "");
                            } else {
                                String token = cuccTokenRB.getResultData().getAccessCode();
                                long expires = cuccTokenRB.getResultData().getExpires();
                                // A zero result code is still a failure when the access code is
                                // empty; no phone number is required on this path.
                                if (!TextUtils.isEmpty(token)) {
                                    monitorStruct.setAccessCode(token);
                                    // The result is recorded before the callback runs, so
                                    // monitoring sees the success even if onSuccess throws.
                                    recordResult(String.valueOf(cuccTokenRB.getResultCode()),
                                            "", "", true, "", monitorStruct);
                                    // The expiry is absolute: the carrier's expires value is in
                                    // seconds, so 600 gives the current time plus 600000
                                    // milliseconds.
                                    carrierCallback.onSuccess(
                                            BaseCarrierManager.TokenResult
                                                    .builder()
                                                    .accessCode(token)
                                                    .expiredTime(System.currentTimeMillis() + expires * 1000L)
                                                    .build()
                                    );
                                } else {
                                    handleFailure(carrierCallback, String.valueOf(cuccTokenRB.getResultCode()),
                                            cuccTokenRB.getResultMsg(), json, "",
                                            monitorStruct, "");
                                }
                            }
                        }
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable processError) {
                            ExceptionProcessor.processException(processError);
                        }
                    }
                }

            });
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable processError) {
                ExceptionProcessor.processException(processError);
            }
        }
    }

    /**
     * 联通登录
     */
    private synchronized void requestCarrierAuth(final RequestCallback<BaseCarrierManager.TokenResult,
            CarrierError> carrierCallback,
            final MonitorStruct monitorStruct, final String type) {
        try {
            // Shared by getLoginCode and getLoginToken; the listener parses the reply the same way
            // getVerifyToken does, but success here needs both a mobile number and an access code.
            // The type argument is only passed through to handleFailure.
            validManager.getLoginInfo((int) timeout, new ResultListener() {
                @Override
                public void onResult(String json) {
                    try {
                        monitorStruct.setCarrierReturnTime(System.currentTimeMillis());
                        logger.d("cucc：", "getLoginInfo:", json);
                        CUCCTokenRB cuccTokenRB = null;
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                cuccTokenRB = CUCCTokenRB.fromJson(json);
                            }
                        } catch (Exception e) {
                            logger.e("CUCCValidManager init exception:", ExecutorManager.getErrorInfoFromException(e));
                        }
                        // Null, empty or unparseable replies end here as "-10008", carrying the
                        // raw JSON.
                        if (cuccTokenRB == null) {
                            handleFailure(carrierCallback, "-10008", "", json, "", monitorStruct, type);
                        } else {
                            monitorStruct.setCarrierTraceId(cuccTokenRB.getTraceId());
                            if (cuccTokenRB.getResultCode() != 0 || cuccTokenRB.getResultData() == null) {
                                handleFailure(carrierCallback, String.valueOf(cuccTokenRB.getResultCode()),
                                        cuccTokenRB.getResultMsg(), json, "", monitorStruct, type);
                            } else {
                                String mobile = cuccTokenRB.getResultData().getMobile();
                                String token = cuccTokenRB.getResultData().getAccessCode();
                                long expires = cuccTokenRB.getResultData().getExpires();
                                // Both fields must be non-empty; if either is missing, the
                                // carrier's result code, which is 0 on this branch, is reported as
                                // a failure together with its message.
                                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(token)) {
                                    // The token result carries the phone number, an empty protocol
                                    // name and the carrier's disclaimer page as protocol URL, with
                                    // expiry computed as now plus the expires seconds converted to
                                    // milliseconds.
                                    carrierCallback.onSuccess(BaseCarrierManager.TokenResult
                                            .builder()
                                            .phoneNumber(mobile)
                                            .protocolName("")
                                            .protocolUrl("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true")
                                            .accessCode(token)
                                            .expiredTime(System.currentTimeMillis() + expires * 1000L)
                                            .build());
                                    // In this path the caller's onSuccess runs before the access
                                    // code and phone number are written into monitorStruct and
                                    // before recordResult, so any work done in the callback
                                    // precedes the recording.
                                    monitorStruct.setAccessCode(token);
                                    monitorStruct.setPhoneNumber(mobile);
                                    recordResult(String.valueOf(cuccTokenRB.getResultCode())
                                            , "", "", true, "", monitorStruct);
                                } else {
                                    handleFailure(carrierCallback, String.valueOf(cuccTokenRB.getResultCode()),
                                            cuccTokenRB.getResultMsg(), json, "", monitorStruct, type);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable processError) {
                            ExceptionProcessor.processException(processError);
                        }
                    }
                }

            });
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable processError) {
                ExceptionProcessor.processException(processError);
            }
        }
    }


    @Override
    public void cleanup() {

    }
}
