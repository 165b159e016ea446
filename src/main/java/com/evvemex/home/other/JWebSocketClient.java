/*
 * Java-WebSocket client whose callbacks only log: open and message at debug level, close with its
 * code and reason, errors at error level. Constructing it does not connect; connect() from the
 * base class opens the socket, and the message text itself is never logged.
 */
package com.evvemex.home.other;

import com.blankj.utilcode.util.LogUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 客服聊天的 WebSocket 连接，回调由使用方覆盖
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtils.d("JWebSocketClient onOpen");
    }

    @Override
    public void onMessage(String message) {
        LogUtils.d("JWebSocketClient onMessage");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.d("JWebSocketClient onClose: " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        LogUtils.e("JWebSocketClient onError: " + ex);
    }
}
