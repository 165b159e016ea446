/*
 * Robolectric tests of the invitation screen, which shows a code image, saves it to the shared
 * pictures store and shares it. The open helper logs in and waits until the image has become a
 * bitmap. The tests then drive the storage permission and the share button through Robolectric
 * shadows. The first test grants storage and checks the inserted MediaStore row and the bytes
 * written. The second denies storage through the permission activity the library launches, then
 * checks the toasts for denied storage and for sharing without WeChat.
 */
package com.evvemex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvemex.home.layout.activity.InvitationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Mine → 邀请码 (no extras): the code image, saving it, sharing it */
public class InvitationTest extends AppTest {

    /**
     * Logs in before building the activity, since the code image is requested for the current
     * user.
     */
    private InvitationActivity open() throws Exception {
        login("13800000001");
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        ImageView image = a.findViewById(R.id.iv_invitation_image);
        // The image is filled asynchronously, so the helper returns only once a BitmapDrawable is
        // in place.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        return a;
    }

    @Test
    public void showsCodeAndSavesItToPictures() throws Exception {
        // Permissions must be granted before the click, or saving would go through the
        // permission-request path tested below.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvitationActivity a = open();
        ImageView image = a.findViewById(R.id.iv_invitation_image);
        // The generated code bitmap is expected to be 360 pixels wide.
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Robolectric's shadow resolver numbers inserted rows from 1. The first image insert
        // therefore gets this URI, and whatever the activity writes to it lands in saved.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        a.findViewById(R.id.rl_invitation_download).performClick();
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals("code.jpg", insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // A JPEG stream starts with the 0xFF byte of its start-of-image marker.
        assertEquals((byte) 0xFF, saved.toByteArray()[0]); // JPEG
    }

    @Test
    public void storageDeniedAndNoWechat() throws Exception {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvitationActivity a = open();
        a.findViewById(R.id.rl_invitation_download).performClick();
        // utilcode 请求权限用它自己的透明 Activity: 启动它, 拒绝它的请求
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The started component is loaded by name so that it can be built like any other activity.
        @SuppressWarnings("unchecked") Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building the activity with its intent makes it issue the permission request that is read
        // back next.
        Activity trans = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(trans).getLastRequestedPermission();
        // Every requested permission is answered as denied, matching the denial configured above.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The denial reaches the screen asynchronously, hence the wait for the toast.
        waitUntil(() -> "请给予存储权限再来保存图片".equals(toast()));

        a.findViewById(R.id.rl_invitation_share).performClick();
        // No WeChat app is installed in the test environment, so sharing shows the install-WeChat
        // toast.
        assertEquals("请先安装微信再选择分享", toast());
    }

    /**
     * The application instance whose shadow grants or denies permissions and records started
     * activities.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
