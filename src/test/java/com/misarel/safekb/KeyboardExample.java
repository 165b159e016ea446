/*
 * Runs a small secure keyboard demo as a Robolectric test. An RSA key pair is generated and its
 * public key set on SafeKBCrypter, an activity holding one PwdEditText is set up, a click on the
 * field opens the keyboard dialog, four keys are tapped by label, and the shown text, raw value
 * and exported value are printed. main runs the same class through JUnitCore so it can start
 * outside a test runner, exiting 0 only when every test passed. key and idle are shared with
 * SecureKeyboardTest.
 */
package com.misarel.safekb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.misarel.safekb.api.MisarelKBSettings;
import com.misarel.safekb.api.PwdEditText;
import com.misarel.safekb.sec.SafeKBCrypter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * The secure keyboard example: an activity with a PwdEditText; opens the keyboard, types a few keys and prints
 * the field, the raw value and the exported ciphertext. Run it (README) with
 *   MAVEN_OPTS=-Djava.library.path=target/native mvn -q test-compile exec:java -Dexec.mainClass=com.misarel.safekb.KeyboardExample
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardExample {

    /**
     * Minimal host: the PwdEditText fills the width of a LinearLayout root, and pwd is
     * package-visible so tests reach it directly.
     */
    public static class ExampleActivity extends Activity {
        PwdEditText pwd;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            pwd = new PwdEditText(this);
            root.addView(pwd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(root);
        }
    }

    public static void main(String[] args) {
        Result r = new JUnitCore().run(KeyboardExample.class);
        // Each failure's stack trace goes to stderr before the exit code is set.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** the key showing label c on the open keyboard panel */
    static View key(Dialog keyboard, String c) {
        // Searches the dialog's whole window, starting at its decor view.
        return find(keyboard.getWindow().getDecorView(), c);
    }

    private static View find(View v, String c) {
        // Matches on content description, not text, and only on views currently shown, so keys on
        // hidden panels are skipped; the first match in depth-first order wins.
        if (c.contentEquals(String.valueOf(v.getContentDescription())) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), c);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted work such as showing the dialog has
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit pair; the public key is passed in its X.509 encoded form as Base64 without
        // line breaks.
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        SafeKBCrypter.setKey(MisarelKBSettings.SecType.RSA, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));

        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        // The click opens the keyboard; idle lets it show before the dialog is read.
        activity.pwd.performClick();
        idle();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        System.out.println("keyboard open: " + keyboard.isShowing());
        for (String c : new String[]{"p", "a", "s", "s"}) {
            key(keyboard, c).performClick();
        }
        idle();
        System.out.println("field:      " + activity.pwd.getText());
        System.out.println("raw value:  " + activity.pwd.getRawValue());
        System.out.println("ciphertext: " + activity.pwd.getEncValue());
    }
}
