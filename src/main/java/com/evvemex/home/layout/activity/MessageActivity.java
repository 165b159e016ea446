/*
 * Runs a customer-service chat screen. It restores recently saved messages from local storage and
 * pins a fixed welcome entry at the top. It opens a WebSocket that logs in with the user id and
 * then sends a heartbeat every seven seconds. Outgoing text, uploaded images and an optional
 * product card are posted over HTTP through addchat once mChat exists; getSystemInfo and getId
 * build mChat from stored or newly fetched customer and session ids. Both HTTP replies and socket
 * "chat" pushes go through handleMessage, which classifies, appends, scrolls and re-saves the
 * whole list under "im", and onDestroy closes the socket and clears every pending handler
 * callback.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.MessageAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.AddChat;
import com.evvemex.home.model.Message;
import com.evvemex.home.model.User;
import com.evvemex.home.other.GlideEngine;
import com.evvemex.home.other.JWebSocketClient;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.MatcherUtil;
import com.evvemex.home.util.SpUtil;
import com.evvemex.home.util.UrlUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.rv_message_list)
    RecyclerView mRvList;
    @BindView(R.id.et_message_input)
    EditText mEtInput;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message_send)
    TextView mTvSend;
    @BindView(R.id.iv_message_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_message_other)
    LinearLayout mLlOther;
    /**
     * Shared by the heartbeat loop and the delayed initial scroll; closeConnect empties it
     * entirely.
     */
    private Handler mHandler = new Handler();
    /**
     * Request template reused for every outgoing post. It stays null until getSystemInfo or getId
     * fills in session, sender and receiver ids, and every send path checks for null, so input
     * typed before then is ignored.
     */
    private AddChat mChat;
    /**
     * Product id from the launching intent's "id" extra; when present, a class-3 product message
     * is sent as soon as mChat is built.
     */
    private String mProjrctId;
    private WebSocketClient mSocketClient;
    private List<Message> mMessageList;
    private MessageAdapter mMessageAdapter;
    private String mUserImage;
    private String mServiceId;
    private String mUserId;
    /**
     * Reschedules itself every 7000 ms while the socket is open or missing. A closed socket
     * triggers reconnectTo and returns without rescheduling, because the next successful login
     * reply posts this runnable again.
     */
    private Runnable mHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSocketClient != null) {
                if (mSocketClient.isClosed()) {
                    reconnectTo();
                    return;//重连后 login 成功再开启心跳
                } else {
                    JSONObject object = new JSONObject();
                    object.put("event", "Heartbeat");
                    object.put("userid", mUserId);
                    sendMessage(JSON.toJSONString(object));
                }
            } else {
                // No client exists yet, so one is built and connected; unlike the closed case, the
                // loop keeps rescheduling.
                initSocket(getString(R.string.socket_url));

            }
            mHandler.postDelayed(this, 7000);
        }
    };

    @Override
    protected int initView() {
        return R.layout.activity_message;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("正在和示例诊所客服聊天...");
        User userData = getUserData();
        mUserId = userData.getIuid();
        mUserImage = userData.getImg();
        //1.得到Intent
        Intent intent = getIntent();
        //2.判断是否有数据
        //是否有值
        Bundle data = intent.getExtras();
        // Extras are optional; without "id", mProjrctId stays null and no product message is sent.
        if (data != null) {
            if (data.containsKey("id")) {
                mProjrctId = data.getString("id");
            }
        }
        // Order matters: the adapter must exist before the socket can hand messages to
        // handleMessage, and getSystemInfo comes last because its reply may post a product message
        // right away.
        initAdpter();
        initSocket(getString(R.string.socket_url));
        getSystemInfo();
    }

    @Override
    protected void setEvent() {
        // Swaps the send button and the add icon with keyboard visibility, and hides the
        // extra-options panel whenever the keyboard appears.
        KeyboardUtils.registerSoftInputChangedListener(this, (height) -> {
            mTvSend.setVisibility(KeyboardUtils.isSoftInputVisible(this) ? View.VISIBLE : View.GONE);
            mIvAdd.setVisibility(KeyboardUtils.isSoftInputVisible(this) ? View.GONE : View.VISIBLE);
            if (KeyboardUtils.isSoftInputVisible(this) && mLlOther.getVisibility() == View.VISIBLE) {
                mLlOther.setVisibility(View.GONE);
            }
        });
        // The IME send action builds the same class-1 text message as the send button; returning
        // false leaves the editor's default handling in place.
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String input = mEtInput.getText().toString();
                if (!input.isEmpty() && mChat != null) {
                    mChat.setChat_note(input);
                    mChat.setThe_class(1);
                    addchat(JSON.toJSONString(mChat));
                    KeyboardUtils.hideSoftInput(this);
                }
            }

            return false;
        });
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_message_send, R.id.tv_message_send_image, R.id.iv_message_add})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                onBackPressed();
                break;
            case R.id.tv_message_send_image:
                selectImage();
                break;
            case R.id.iv_message_add:
                mLlOther.setVisibility(mLlOther.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_message_send:
                String input = mEtInput.getText().toString();
                if (!input.isEmpty() && mChat != null) {
                    mChat.setChat_note(input);
                    mChat.setThe_class(1);
                    addchat(JSON.toJSONString(mChat));
                    KeyboardUtils.hideSoftInput(this);
                }
                break;
        }
    }

    /**
     * 初始化数据源，如果没有数据，则创建一个空的数组
     * 初始化适配器，添加事件
     */
    private void initAdpter() {
        // Read with the same "im" key and false flag that handleMessage writes with.
        String stringData = SpUtil.getString("im", "", false);
        if (stringData.isEmpty()) {
            mMessageList = new ArrayList<>();
        } else {
            mMessageList = JSON.parseArray(stringData, Message.class);
            //遍历数据，删除数据
            for (int i = mMessageList.size() - 1; i >= 0; i--) {
                Message message = mMessageList.get(i);
                long time = message.getSaveTime();
                long age = System.currentTimeMillis() - time;
                // The threshold is 3600 * 1000 * 24 * 3.5 = 302,400,000 ms, i.e. three and a half
                // days; the product is a double, so the comparison is done in floating point.
                if (age >= 3600 * 1000 * 24 * 3.5) {
                    mMessageList.remove(i);
                }
            }

            // The welcome entry was saved with the rest last time; if it is still first, it is
            // recognised by its logo resource id and dropped, so only the fresh copy below
            // remains.
            if (mMessageList.size() > 0) {
                Message firstMessage = mMessageList.get(0);
                if (firstMessage.getServerResId() == R.mipmap.img_login_logo) {
                    mMessageList.remove(0);
                }
            }
        }

        // A welcome entry stamped with the current time is inserted at index 0 whether or not any
        // history was found.
        Message message = new Message();
        message.setItemType(1);
        message.setLeft(true);
        message.setThe_class("1");
        message.setServerResId(R.mipmap.img_login_logo);
        message.setSaveTime(System.currentTimeMillis());
        message.setChat_note("微信搜索关注“示例诊所”小程序，快速掌握更多精彩服务和优惠！");
        mMessageList.add(0, message);

        mMessageAdapter = new MessageAdapter(mMessageList);
        // Only class-3 entries react to taps: their chat_note is parsed as JSON, and its
        // "productid" opens ProjectActivity.
        mMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Message> data = mMessageAdapter.getData();
            Message clickedMessage = data.get(position);
            int theClass = Integer.parseInt(clickedMessage.getThe_class());
            if (theClass == 3) {
                JSONObject jsonObject = JSON.parseObject(clickedMessage.getChat_note());
                Bundle bundle = new Bundle();
                bundle.putString("id", jsonObject.getString("productid"));
                startActivity(ProjectActivity.class, bundle);
            }
        });

        //设置适配器
        mRvList.setAdapter(mMessageAdapter);

        // With only the welcome entry this scrolls to position 0; with n entries it scrolls to n -
        // 1, the newest.
        mHandler.postDelayed(() -> mRvList.scrollToPosition(mMessageList.size() - 1), 400);
    }

    /**
     * 获取系统信息
     * 取得“customerServiceID”后初始化会话
     */
    private void getSystemInfo() {
        OkGo.<String>get(UrlUtil.getUrl("/index/GetSystemInfo"))
                .tag(this)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(response.body());
                         mServiceId = jsonObject.getString("customerServiceID");
                        String customer = SpUtil.getString("customer", "");
                        String session = SpUtil.getString("session", "");
                        // Both stored ids must be non-empty to be reused; if either is missing,
                        // getId fetches and overwrites both.
                        if (!customer.isEmpty() && !session.isEmpty()) {
                            mChat = new AddChat();
                            mChat.setSession_id(session);
                            mChat.setSend_id(customer);
                            mChat.setTo_id(mServiceId);
                            // A product id from the intent is sent once here as a class-3 message
                            // whose note is that id.
                            if (mProjrctId != null) {
                                mChat.setThe_class(3);
                                mChat.setChat_note(mProjrctId);
                                addchat(JSON.toJSONString(mChat));
                            }
                        } else {
                            // getId reads the mServiceId set just above, so it has to run after
                            // that assignment.
                            getId();
                        }
                    }
                });
    }

    /**
     * 客服api接口调取
     */
    private void getId() {
        OkGo.<BaseModel<String>>get(UrlUtil.getUrl("/api/q1/chat/get-id"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response == null) {
                            return;
                        }
                        BaseModel<String> result = response.body();
                        // On a failed result nothing is stored and mChat stays null, so sends
                        // remain ignored.
                        if (result.isSuccess()) {
                            String data = result.getData();
                            // The data field is itself a JSON string holding customer_id and
                            // session_id.
                            JSONObject jsonObject = JSON.parseObject(data);
                            String id = jsonObject.getString("customer_id");
                            String session = jsonObject.getString("session_id");
                            SpUtil.putString("customer", id);
                            SpUtil.putString("session", session);
                            mChat = new AddChat();
                            mChat.setSession_id(session);
                            mChat.setSend_id(id);
                            mChat.setTo_id(mServiceId);
                            if (mProjrctId != null) {
                                mChat.setThe_class(3);
                                mChat.setChat_note(mProjrctId);
                                addchat(JSON.toJSONString(mChat));
                            }
                        }
                    }
                });
    }

    /**
     * 发送消息
     *
     * @param sendMessageJson 消息json字符串
     */
    private void addchat(String sendMessageJson) {
        // Only a successful reply is shown, and it is the server's returned Message, not the local
        // input, that is passed to handleMessage.
        OkGo.<BaseModel<Message>>post(getString(R.string.chat_url))
                .tag(this)
                .upJson(sendMessageJson)
                .execute(new JsonCallback<BaseModel<Message>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<Message>> response) {
                        if (response != null) {
                            BaseModel<Message> body = response.body();
                            if (body.isSuccess()) {
                                handleMessage(body.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 处理消息，并保存到本地
     *
     * @param message 发送返回的信息，当然也可以是接受到服务器发的消息
     */
    private void handleMessage(Message message) {
        // The save time stamped here later drives the 3.5-day expiry in initAdpter.
        message.setSaveTime(System.currentTimeMillis());
        // HTTP replies to the user's own sends carry no event field, so they become right-side
        // entries.
        message.setLeft(message.getEvent() != null);//socket 推来的是客服的消息
        // The user's avatar is set on every message, left or right.
        message.setUserImage(mUserImage);
        int theClass = Integer.parseInt(message.getThe_class());
        if (theClass == 1) {
            message.setItemType(1);
            String chatNote = message.getChat_note();

            // Image notes become item type 2, and the first entry MatcherUtil.getImgStr returns
            // from the note becomes the photo URL.
            if (chatNote.contains("<img")) {
                message.setItemType(2);
                List<String> result = MatcherUtil.getImgStr(chatNote);
                message.setPhotoUrl(result.get(0));
            } else if (chatNote.contains("<span>")) {
                chatNote = chatNote.replace("<p>", "")
                        .replace("<span>", "")
                        .replace("</span>", "")
                        .replace("</p>", "");
                message.setChat_note(chatNote);
            }
        } else if (theClass == 3) {
            message.setItemType(3);
        }

        // Only the user's own confirmed messages clear the input, so the field empties after the
        // server accepts a send.
        if (!message.isLeft()) {
            mEtInput.setText("");//客服的消息不清除输入框
        }
        mMessageAdapter.addData(message);
        List<Message> data = mMessageAdapter.getData();
        mRvList.scrollToPosition(data.size() - 1);
        // The whole adapter list, welcome entry included, is re-saved after each message;
        // initAdpter drops that saved welcome copy on the next start.
        SpUtil.putString("im", JSON.toJSONString(data), false);
    }

    /**
     * 上传图片
     *
     * @param imagePath 本地图片路径
     */
    private void addFile(String imagePath) {
        OkGo.<String>post(UrlUtil.getUrl("/talkmine/fileName_file"))
                .tag(this)
                .params("file", new File(imagePath))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && mChat != null) {
                            String imageUrl = response.body();
                            // Drops the first and last character of the body, e.g. "\"x\"" becomes
                            // x.
                            imageUrl = imageUrl.substring(1, imageUrl.length() - 1);

                            // Sent as an HTML img note, which handleMessage recognises by "<img"
                            // and shows as item type 2.
                            mChat.setChat_note("<img src=" + imageUrl + " style=max-width:100%;/>");
                            mChat.setThe_class(1);
                            addchat(JSON.toJSONString(mChat));
                        }
                    }
                });
    }


    /**
     * 图片选择
     */
    private void selectImage() {
        // Single-image gallery pick with cropping and compression; the chosen file goes on to
        // addFile.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(3, 5)// int withAspectRatio(aspectRatioX, aspectRatioY)   裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        mLlOther.setVisibility(View.GONE);
                        // With single selection and a minimum of 1, result.get(0) is the chosen
                        // image, and its compressed path matches compress(true) above.
                        LocalMedia localMedia = result.get(0);
                        addFile(localMedia.getCompressPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Each call replaces mSocketClient with a new client; incoming text is parsed only if it
     * contains "event".
     */
    private void initSocket(String url) {
        URI uri = URI.create(url);
        mSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                LogUtils.e("onMessage : " + message);

                //判断服务器返回信息
                if (message.contains("event")) {
                    JSONObject jsonObject = JSON.parseObject(message);
                    String event = jsonObject.getString("event");
                    // Event names are compared in lower case, so "Login" or "CHAT" also match.
                    switch (event.toLowerCase(Locale.ROOT)) {
                        case "login":
                            if (jsonObject.getString("res").equals("1")) {
                                //开启携带心跳
                                mHandler.postDelayed(mHeartBeatRunnable, 7 * 1000);
                            } else {
                                LogUtils.e("连接失败");
                            }
                            break;
                        case "chat":
                            Message body = JSON.parseObject(message, Message.class);
                            // Socket callbacks run on the client's own thread, so the list update
                            // is posted to the UI thread.
                            runOnUiThread(() -> handleMessage(body));
                            break;
                    }

                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                //login
                JSONObject object = new JSONObject();
                object.put("event", "login");
                object.put("userid", mUserId);
                sendMessage(JSON.toJSONString(object));
            }

        };
        mSocketClient.connect();
    }

    /**
     * 发送消息
     *
     * @param message json消息
     */
    private void sendMessage(String message) {
        if (mSocketClient != null) {
            mSocketClient.send(message);
        }
    }


    /**
     * Socket 重连
     */
    private void reconnectTo() {
        //移除心跳
        mHandler.removeCallbacks(mHeartBeatRunnable);
        // The heartbeat was removed first so it cannot fire mid-reconnect; reconnectBlocking waits
        // for the handshake, so it runs on a new thread instead of the caller's.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    mSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 关闭连接
     */
    private void closeConnect() {
        if (mSocketClient != null) {
            mSocketClient.close();
        }
        // A null token removes every pending runnable and message on mHandler, including the
        // heartbeat and the initial scroll.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onDestroy() {
        // Stops the socket and heartbeat, then unregisters the keyboard listener added in
        // setEvent.
        closeConnect();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }
}
