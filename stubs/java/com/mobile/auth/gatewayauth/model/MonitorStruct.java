/* Stand-in for the number-auth SDK's MonitorStruct: what one carrier request recorded, for the log. */
package com.mobile.auth.gatewayauth.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorStruct {

    private final Map<String, Object> mValues    = new LinkedHashMap<>();
    private final Map<String, String> mApiParams = new LinkedHashMap<>();

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    public void putApiParam(String key, String value) {
        mApiParams.put(key, value);
    }

    public void setSessionId(String sessionId) {
        put("sessionId", sessionId);
    }

    public void setRequestId(String requestId) {
        put("requestId", requestId);
    }

    public void setStartTime(long time) {
        put("startTime", time);
    }

    public void setAction(String action) {
        put("action", action);
    }

    public void setUrgency(int urgency) {
        put("urgency", urgency);
    }

    public void setNetworkType(String type) {
        put("networkType", type);
    }

    public void setCarrierReturnTime(long time) {
        put("carrierReturnTime", time);
    }

    public void setCarrierTraceId(String traceId) {
        put("carrierTraceId", traceId);
    }

    public void setAccessCode(String accessCode) {
        put("accessCode", accessCode);
    }

    public void setPhoneNumber(String phone) {
        put("phoneNumber", phone);
    }

    @Override
    public String toString() {
        return mValues + " apiParams=" + mApiParams;
    }
}
