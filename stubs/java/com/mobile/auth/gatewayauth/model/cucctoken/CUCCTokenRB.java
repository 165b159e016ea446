/* Stand-in for the number-auth SDK's CUCCTokenRB: China Unicom's answer JSON, as CUCCValidManager sends it. */
package com.mobile.auth.gatewayauth.model.cucctoken;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class CUCCTokenRB {

    private int        resultCode;
    private String     resultMsg;
    private String     traceId;
    private ResultData resultData;

    public static CUCCTokenRB fromJson(String json) {
        JSONObject object = JSON.parseObject(json);
        CUCCTokenRB rb = new CUCCTokenRB();
        rb.resultCode = object.getIntValue("resultCode");
        rb.resultMsg = object.getString("resultMsg");
        rb.traceId = object.getString("traceId");
        JSONObject data = object.getJSONObject("resultData");
        if (data != null) {
            rb.resultData = new ResultData(data.getString("mobile"), data.getString("accessCode"),
                    data.getLongValue("expires"));
        }
        return rb;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getTraceId() {
        return traceId;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public static class ResultData {
        private final String mobile;     //掩码手机号
        private final String accessCode; //运营商 token
        private final long   expires;    //有效期（秒）

        ResultData(String mobile, String accessCode, long expires) {
            this.mobile = mobile;
            this.accessCode = accessCode;
            this.expires = expires;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAccessCode() {
            return accessCode;
        }

        public long getExpires() {
            return expires;
        }
    }
}
