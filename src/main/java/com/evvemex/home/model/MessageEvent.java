/*
 * EventBus payload of an int code plus an optional object. The one-argument constructor leaves obj
 * null, as in SettingActivity's code-2 post.
 */
package com.evvemex.home.model;

/**
 * EventBus消息
 */
public class MessageEvent {

    private int    code;
    private Object obj;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, Object obj) {
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public Object getObj() {
        return obj;
    }
}
