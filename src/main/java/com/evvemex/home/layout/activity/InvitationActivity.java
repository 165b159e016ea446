/*
 * Shows the user's invitation code image and lets the user save it or share it to WeChat as a mini
 * program card. On load it registers the WeChat API and requests the code for the current user id.
 * The returned string is turned into a bitmap kept in mCodeBitmap, which both the save and share
 * actions read. Saving first checks for storage permission or requests it. Sharing needs WeChat
 * installed and builds a message whose thumbnail is the code image, scaled to 200x200 and
 * JPEG-encoded by bmpToByteArray.
 */
package com.evvemex.home.layout.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.ImageUtil;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_invitation_image)
    RoundImageView mIvImage;

    /**
     * Created and registered in loadData. The share action uses it to check that the app is
     * installed and to send the request.
     */
    private IWXAPI mWxApi;
    /**
     * Null until getInvitation succeeds. While it is null, saving does nothing and sharing returns
     * early.
     */
    private Bitmap mCodeBitmap;

    @Override
    protected int initView() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("邀请码");
        // The WeChat SDK object is created and then registered with the same app id, and the third
        // argument asks the SDK to check the app signature.
        mWxApi = WXAPIFactory.createWXAPI(InvitationActivity.this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        getInvitation();
    }

    @Override
    protected void setEvent() {

    }

    private void getInvitation() {
        // The user id is sent as a query parameter. ImageUtil.stringToBitmap turns the returned
        // data string into the displayed image.
        OkGo.<BaseModel<String>>get(UrlUtil.getUrl("/api/v1/Account/getCode"))
                .tag(this)
                .params("userID", getUserData().getIuid())
                .execute(new JsonCallback<BaseModel<String>>(InvitationActivity.this) {

                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response != null) {
                            BaseModel<String> body = response.body();
                            if (body.isSuccess()) {
                                mCodeBitmap = ImageUtil.stringToBitmap(body.getData());
                                mIvImage.setImageBitmap(mCodeBitmap);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_titlebar_left, R.id.rl_invitation_share, R.id.rl_invitation_download})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.rl_invitation_download:
                // With storage permission already granted, the image is saved at once. Otherwise
                // the permission is requested: onGranted saves the image, and a denial shows a
                // toast instead.
                if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                    saveImage(mCodeBitmap);
                } else {
                    PermissionUtils.permission(PermissionConstants.STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    saveImage(mCodeBitmap);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    ToastUtils.showShort("请给予存储权限再来保存图片");
                                }
                            })
                            .request();
                }
                break;
            case R.id.rl_invitation_share:
                if (mWxApi.isWXAppInstalled()) {
                    shareToWechat();
                } else {
                    ToastUtils.showShort("请先安装微信再选择分享");
                }
                break;
            // Only three views are bound, so the default branch handles the back arrow.
            default:
                super.onBackPressed();
                break;
        }
    }

    private void saveImage(Bitmap bitmap) {
        if (bitmap != null) {
            showLoading("保存图片中...");
            ImageUtil.saveBitmap(bitmap, "code.jpg", InvitationActivity.this);
            // The loading indicator is removed by a fixed 500 ms delay posted to a Handler on the
            // current thread's looper, however long saveBitmap takes.
            new Handler().postDelayed(() -> dismissLoading(), 500);
        }
    }

    private void shareToWechat() {
        // 邀请码图片尚未加载时无法生成缩略图
        if (mCodeBitmap == null) {
            return;
        }
        // 初始化一个WXMiniProgramObject，填写小程序的原始id，类型为发布版
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";    // 小程序的原始id

        // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象，填写小程序名字等
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "注册星桥健康，享现金奖励";
        msg.description = "星桥健康";
        // The thumbnail comes from a filtered 200x200 copy of the code image, and the original
        // bitmap is left unchanged for later saves.
        Bitmap bmp = Bitmap.createScaledBitmap(mCodeBitmap, 200, 200, true);
        //设置缩略图
        msg.thumbData = bmpToByteArray(bmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // 分享到会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        mWxApi.sendReq(req);
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns the bytes. It returns null for a null
     * bitmap or when an IOException occurs before toByteArray. Closing a ByteArrayOutputStream has
     * no effect, so toByteArray still returns the written data after close.
     */
    public byte[] bmpToByteArray(Bitmap bmp) {
        if (bmp != null) {
            ByteArrayOutputStream baos = null;
            byte[] b = null;
            try {
                baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                b = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return b;
        }
        return null;
    }
}
