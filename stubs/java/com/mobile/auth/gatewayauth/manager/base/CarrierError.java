/*
 * Stand-in for the number-auth SDK's CarrierError: a carrier's failure, with the code the
 * manager's mapErrorCode gave it.
 */
package com.mobile.auth.gatewayauth.manager.base;

public class CarrierError {

    private final String code;      //运营商返回码
    private final String msg;
    private final String innerCode; //mapErrorCode 映射后的码

    public CarrierError(String code, String msg, String innerCode) {
        this.code = code;
        this.msg = msg;
        this.innerCode = innerCode;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getInnerCode() {
        return innerCode;
    }
}
