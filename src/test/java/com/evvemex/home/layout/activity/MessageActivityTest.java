/*
 * Tests MessageActivity, the service chat, against the test server's chat API and websocket. It
 * covers restored history, sending text, a picture and a project card, service messages arriving
 * over the socket, keeping an unsent draft, and reconnecting with heartbeats. Each test logs in as
 * U1 first and destroys the controller afterwards; open builds the activity and waits for a
 * session id in SpUtil. Sent messages are checked both in the list and as the last row of the
 * server's chats.
 */
package com.evvemex.home.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvemex.home.AppTest;
import com.evvemex.home.R;
import com.evvemex.home.model.Message;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.server.ChatApi;
import com.evvemex.server.ChatSocket;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageActivityTest extends AppTest {

    /**
     * One day in milliseconds, used to age saved messages.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static final String WELCOME = "微信搜索关注“示例诊所”小程序，快速掌握更多精彩服务和优惠！";

    private ActivityController<MessageActivity> mController;
    private MessageActivity mActivity;

    @Before
    public void logIn() {
        login("13800000001"); //U1
    }

    @After
    public void close() {
        // Tests that destroy the controller themselves set it to null, so it is not destroyed
        // twice.
        if (mController != null) mController.destroy();
    }

    /** 打开聊天 (extras 如调用方所给), 等会话就绪 */
    private void open(Bundle extras) throws InterruptedException {
        // The component is set explicitly; extras such as a project id are added only when given.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.evvemex.home", MessageActivity.class.getName());
        if (extras != null) intent.putExtras(extras);
        mController = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        mActivity = mController.get();
        waitUntil(() -> !SpUtil.getString("session", "").isEmpty());
    }

    private RecyclerView list() {
        return mActivity.findViewById(R.id.rv_message_list);
    }

    /** 第 pos 条消息中 id 的视图, 不显示则 null */
    private View shown(int pos, int id) {
        // Idles first so pending binds run; a view that is not shown yields null, which lets text
        // return null for a hidden bubble.
        shadowOf(Looper.getMainLooper()).idle();
        View v = list().findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
        return v.isShown() ? v : null;
    }

    private String text(int pos, int id) {
        View v = shown(pos, id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    private JSONObject lastChat() {
        return server.list("chats").getJSONObject(server.list("chats").size() - 1);
    }

    /**
     * Builds a stored message of item type 1 and class "1", on the left only for the welcome,
     * which also gets the logo resource; saveTime is now minus savedAgo.
     */
    private static Message saved(String note, long savedAgo, boolean welcome) {
        Message m = new Message();
        m.setItemType(1);
        m.setThe_class("1");
        m.setChat_note(note);
        m.setLeft(welcome);
        if (welcome) m.setServerResId(R.mipmap.img_login_logo);
        m.setSaveTime(System.currentTimeMillis() - savedAgo);
        return m;
    }

    @Test
    public void opensWithWelcomeAndKeptHistoryThenSendsText() throws Exception {
        // Three saved messages aged one hour, four days and one day; only two show, so the
        // four-day-old one is dropped.
        SpUtil.putString("im", JSON.toJSONString(Arrays.asList(saved(WELCOME, 3600_000, true),
                saved("四天前的消息", 4 * DAY, false), saved("昨天的消息", DAY, false))), false);
        open(null);
        assertEquals(2, count());
        assertEquals(WELCOME, text(0, R.id.tv_item_message_text_left));
        assertEquals("昨天的消息", text(1, R.id.tv_item_message_text_right));

        EditText input = mActivity.findViewById(R.id.et_message_input);
        input.setText("下颌角整形可以分期吗？");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> count() == 3);
        assertEquals("下颌角整形可以分期吗？", text(2, R.id.tv_item_message_text_right));
        // A sent message must clear the input.
        assertEquals("", input.getText().toString());
        JSONObject chat = lastChat();
        assertEquals(Arrays.asList("U1", "KF1", "SU1", "1", "下颌角整形可以分期吗？"), Arrays.asList(chat.getString("send_id"),
                chat.getString("to_id"), chat.getString("session_id"), chat.getString("the_class"), chat.getString("chat_note")));
    }

    @Test
    public void sendsPicture() throws Exception {
        open(null);
        mActivity.findViewById(R.id.iv_message_add).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mActivity.findViewById(R.id.tv_message_send_image).performClick();
        File picture = File.createTempFile("chat", ".jpg");
        // A small temp file with fixed bytes stands in as the chosen image; only its bytes are
        // compared later.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // Calls the picker's static result listener directly, as if the user had picked this file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media)); //选好的图片

        waitUntil(() -> count() == 2);
        assertNotNull(shown(1, R.id.iv_item_message_image_photo_right));
        assertEquals(View.GONE, mActivity.findViewById(R.id.ll_message_other).getVisibility());
        // The server's files map should hold the one uploaded path, and its bytes must equal the
        // file's.
        String path = server.map("files").keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), (byte[]) server.map("files").get(path));
        assertEquals("<img src=" + path + " style=max-width:100%;/>", lastChat().getString("chat_note"));
        String url = image(shown(1, R.id.iv_item_message_image_photo_right));
        assertEquals(UrlUtil.getUrl(path), url);
        try (InputStream in = new URL(url).openStream()) { //气泡所载的地址取回同样的字节
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        waitUntil(() -> server.chatSocket().online("U1"));
        ChatApi.serviceSays(server, "U1", lastChat().getString("chat_note")); //客服发回这张图: 左边的气泡载同一地址
        waitUntil(() -> count() == 3);
        assertEquals(url, image(shown(2, R.id.iv_item_message_image_photo_left)));
    }

    @Test
    public void sendsProjectCardAndTapOpensProject() throws Exception {
        Bundle extras = new Bundle(); //ProjectActivity 的 咨询
        extras.putString("id", "P1");
        open(extras);
        // Opening with a project id makes the activity send a card, giving two rows.
        waitUntil(() -> count() == 2);
        assertEquals("下颌角整形", text(1, R.id.tv_item_message_project_project_name));
        assertEquals("3", lastChat().getString("the_class"));
        assertEquals("P1", JSON.parseObject(lastChat().getString("chat_note")).getString("productid"));

        // Tapping the card row must open ProjectActivity with the same project id.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("id"));
    }

    @Test
    public void showsServiceMessageFromSocketAndKeepsTheDraft() throws Exception {
        open(null);
        waitUntil(() -> server.chatSocket().online("U1"));
        EditText input = mActivity.findViewById(R.id.et_message_input);
        input.setText("还想问一下"); //正在输入, 尚未发送
        ChatApi.serviceSays(server, "U1", "您好，支持分期，首付定金2000元即可预约。");
        waitUntil(() -> count() == 2);
        assertEquals("您好，支持分期，首付定金2000元即可预约。", text(1, R.id.tv_item_message_text_left));
        // The service message is stored with sender KF1.
        assertEquals("KF1", lastChat().getString("send_id"));
        assertEquals("还想问一下", input.getText().toString());
    }

    @Test
    public void sendBeforeTheSessionIsReadyKeepsTheDraft() throws Exception {
        server.stop(); //取不到客服信息和会话
        // Built without open, since no session can arrive; both the IME send and the send button
        // must leave the text in place.
        mController = Robolectric.buildActivity(MessageActivity.class).setup();
        EditText input = mController.get().findViewById(R.id.et_message_input);
        input.setText("在吗");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        mController.get().findViewById(R.id.tv_message_send).performClick();
        assertEquals("在吗", input.getText().toString());
    }

    @Test
    public void closesBeforeTheFirstScroll() throws Exception {
        open(null);
        // Destroyed right after opening; the test passes if the delayed scroll run below does not
        // fail.
        mController.destroy();
        mController = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); //打开 400 ms 后的滚动
    }

    @Test
    public void opensWhileTheSocketServerIsSlow() throws Exception {
        server.chatSocket().stop(1000); //换成一个 5 秒内不应答的 socket 服务
        CountDownLatch opened = new CountDownLatch(1);
        AtomicBoolean gaveUp = new AtomicBoolean();
        // A plain socket bound to the chat port with address reuse accepts one connection and
        // waits up to 5 seconds for opened; gaveUp is set only if open did not return in that
        // time.
        try (ServerSocket slow = new ServerSocket()) {
            slow.setReuseAddress(true);
            slow.bind(new InetSocketAddress("127.0.0.1", ChatSocket.PORT));
            Thread t = new Thread(() -> {
                try (Socket s = slow.accept()) {
                    gaveUp.set(!opened.await(5, TimeUnit.SECONDS));
                } catch (Exception ignored) {
                }
            });
            t.start();
            open(null); //页面打开, 会话就绪
            opened.countDown();
            t.join();
        }
        assertFalse(gaveUp.get());
    }

    @Test
    public void reconnectsAfterTheSocketClosesWithOneHeartbeatEvery7s() throws Exception {
        open(null);
        waitUntil(() -> server.chatSocket().online("U1"));
        // Reads the private mSocketClient by reflection to watch its state.
        Field field = MessageActivity.class.getDeclaredField("mSocketClient");
        field.setAccessible(true);
        WebSocketClient socket = (WebSocketClient) field.get(mActivity);
        server.chatSocket().getConnections().forEach(WebSocket::close); //服务端断开
        waitUntil(socket::isClosed);
        // Seven seconds of looper time give one heartbeat tick, which finds the closed socket and
        // reconnects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); //心跳发现断开, 重连
        waitUntil(() -> server.chatSocket().online("U1"));
        Thread.sleep(300); //login 的回答到达 app
        // Twenty-one more seconds at one beat every 7 s gives three heartbeats; the sleep and
        // exact count below check that no extra beat was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitUntil(() -> server.chatSocket().heartbeats() >= 3);
        Thread.sleep(300);
        assertEquals(3, server.chatSocket().heartbeats());
    }
}
