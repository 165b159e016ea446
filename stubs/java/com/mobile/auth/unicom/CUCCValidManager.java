/*
 * Stand-in for China Unicom's auth SDK CUCCValidManager: the carrier itself. It answers from a
 * stand-in SIM setting, empty unless a test sets it (setSimNumber): no SIM, no token.
 * The token it issues is a CarrierToken of the number, which the backend replacement's
 * /api/v1/Account/Login (the_class 2) turns back into the number.
 * Its codes: 0 success, 10002 not initialised, 10003 no SIM card.
 */
package com.mobile.auth.unicom;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class CUCCValidManager {

    private static final CUCCValidManager INSTANCE = new CUCCValidManager();
    private static volatile String sSimNumber; //本机SIM卡号码，默认无卡

    private String mAppKey;

    public static CUCCValidManager getInstance() {
        return INSTANCE;
    }

    /** 仅测试调用：插入本机号码为 phone 的SIM卡，null 为拔卡 */
    public static void setSimNumber(String phone) {
        sSimNumber = phone;
    }

    public void init(Context context, String appKey, String secretKey) {
        mAppKey = appKey;
    }

    /** 取号：掩码号码 + token */
    public void getLoginInfo(int timeout, ResultListener listener) {
        listener.onResult(answer(true));
    }

    /** 本机号码校验 token */
    public void getVerifyInfo(int timeout, ResultListener listener) {
        listener.onResult(answer(false));
    }

    private String answer(boolean withMobile) {
        String phone = sSimNumber;
        JSONObject object = new JSONObject();
        object.put("traceId", UUID.randomUUID().toString());
        if (TextUtils.isEmpty(mAppKey)) {
            object.put("resultCode", 10002);
            object.put("resultMsg", "SDK未初始化");
        } else if (TextUtils.isEmpty(phone)) {
            object.put("resultCode", 10003);
            object.put("resultMsg", "未检测到SIM卡");
        } else {
            JSONObject data = new JSONObject();
            if (withMobile) data.put("mobile", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            data.put("accessCode", CarrierToken.encode(phone));
            data.put("expires", 600);
            object.put("resultCode", 0);
            object.put("resultMsg", "success");
            object.put("resultData", data);
        }
        return object.toJSONString();
    }
}
