/*
 * Wraps each server reply as a code, a message and a typed payload; callers test isSuccess before
 * reading data and show msg otherwise.
 */
package com.evvemex.home.base;

import java.io.Serializable;

/**
 * 接口返回的统一格式 {code, msg, data}
 */
public class BaseModel<T> implements Serializable {

    public static final int SUCCESS = 200;

    private int    code;
    private String msg;
    private T      data;

    /**
     * Success depends on the code alone, so a reply with code 200 may still carry null data.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
