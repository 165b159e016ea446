/*
 * Part of the backend replacement (stands in for the app's chat socket server): Java-WebSocket's WebSocketServer
 * on the app's socket_url (ws://127.0.0.1:18081), started and stopped with BackendServer. Protocol as the app
 * speaks it: {"event":"login","userid":..} -> {"event":"login","res":"1"} ("0" for an unknown user);
 * {"event":"Heartbeat",..} needs no answer (heartbeats() counts them); ChatApi.serviceSays pushes {"event":"chat",
 * Message fields} to the user.
 */
package com.evvemex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatSocket extends WebSocketServer {

    public static final int PORT = 18081;

    private final BackendServer mServer;
    private final CountDownLatch mStarted = new CountDownLatch(1);
    private final AtomicInteger mHeartbeats = new AtomicInteger();
    private volatile Exception mError;

    private ChatSocket(BackendServer server) {
        super(new InetSocketAddress("127.0.0.1", PORT));
        mServer = server;
        setReuseAddr(true);
    }

    /** 启动并等到端口已绑定; 端口被占用时抛出 BindException */
    static ChatSocket open(BackendServer server) throws IOException {
        ChatSocket socket = new ChatSocket(server);
        socket.start();
        try {
            socket.mStarted.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
        if (socket.mError instanceof IOException) throw (IOException) socket.mError;
        if (socket.mError != null) throw new IOException(socket.mError);
        return socket;
    }

    /** 断开所有连接, 释放端口 */
    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** 该用户是否已通过 login 连上 */
    public boolean online(String userid) {
        for (WebSocket c : getConnections()) if (userid.equals(c.getAttachment()) && c.isOpen()) return true;
        return false;
    }

    /** 至今收到的心跳数 */
    public int heartbeats() {
        return mHeartbeats.get();
    }

    void push(String userid, String text) {
        for (WebSocket c : getConnections()) if (userid.equals(c.getAttachment()) && c.isOpen()) c.send(text);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject o = JSON.parseObject(text);
        if ("login".equalsIgnoreCase(o.getString("event"))) {
            boolean known = mServer.userById(o.getString("userid")) != null;
            if (known) conn.setAttachment(o.getString("userid"));
            conn.send("{\"event\":\"login\",\"res\":\"" + (known ? 1 : 0) + "\"}");
        } else if ("heartbeat".equalsIgnoreCase(o.getString("event"))) {
            mHeartbeats.incrementAndGet(); //心跳无需回复, 只计数
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { //服务端本身出错 (如端口被占用)
            mError = ex;
            mStarted.countDown();
        }
    }

    @Override
    public void onStart() {
        mStarted.countDown();
    }
}
