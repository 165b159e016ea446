/*
 * Robolectric tests of the secure keyboard behind PwdEditText, each on its own ExampleActivity.
 * They cover the shuffled letter, shift, symbol and number panels, closing by OK and by back,
 * typing and deleting at the cursor with masking and a length cap, export under an RSA public key,
 * and the key press sound and balloon. Keys are found by content description through
 * KeyboardExample.key, and the labels helper reads a panel back as one string, so the checks never
 * depend on where a key sits.
 */
package com.misarel.safekb;

import static com.misarel.safekb.KeyboardExample.idle;
import static com.misarel.safekb.KeyboardExample.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misarel.safekb.KeyboardExample.ExampleActivity;
import com.misarel.safekb.api.MisarelKBSettings;
import com.misarel.safekb.keyboard.SecureKeyboard;
import com.misarel.safekb.keyboard.StringShuffler;
import com.misarel.safekb.sec.SafeKBCrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class SecureKeyboardTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a freshly set-up activity and
     * field.
     */
    private final ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();

    private Dialog open() {
        activity.pwd.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void type(Dialog kb, String keys) {
        // Each character is tapped as its own key label, so only characters on the shown panel can
        // be typed; a missing key makes performClick throw.
        for (char c : keys.toCharArray()) key(kb, c + "").performClick();
    }

    private void click(Dialog kb, int id) {
        kb.findViewById(id).performClick();
    }

    /** the labels of the shown panel's input keys, in layout order */
    private static String labels(View v) {
        // Joins the labels of shown leaf views tagged input, depth first, so the string follows
        // layout order; untagged function keys add nothing.
        if (v instanceof ViewGroup) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(labels(((ViewGroup) v).getChildAt(i)));
            return sb.toString();
        }
        return "input".equals(v.getTag()) && v.isShown() ? String.valueOf(v.getContentDescription()) : "";
    }

    private static String sorted(String s) {
        // trim removes a space label only at either end, before the sort.
        char[] c = s.trim().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    @Test
    public void opensShuffledPanelsSwitchesShiftsAndCloses() {
        Dialog kb = open();
        assertTrue(kb.isShowing());
        String lower = labels(kb.getWindow().getDecorView());
        // The letter panel holds a–z once each, in an order other than plain qwerty.
        assertEquals("abcdefghijklmnopqrstuvwxyz", sorted(lower));
        assertNotEquals("qwertyuiopasdfghjklzxcvbnm ", lower);
        click(kb, R.id.misarel_kb_id_key_switch_shift);
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", sorted(labels(kb.getWindow().getDecorView())));
        // Shift lasts one key: after Q the panel is back to lower case in the very same order,
        // without a new shuffle.
        type(kb, "Q");
        assertEquals("Q", activity.pwd.getRawValue());
        assertEquals(lower, labels(kb.getWindow().getDecorView()));
        Set<String> shuffles = new HashSet<>();
        // Two letters have two orders; if both are equally likely, 64 draws all land on one with
        // chance 2^-63, so both must appear.
        for (int i = 0; i < 64; i++) shuffles.add(StringShuffler.shuffle("ab", true));
        assertEquals(2, shuffles.size());
        click(kb, R.id.misarel_kb_id_key_switch_kb_sign);
        // The symbol panel holds the ten digits and these marks.
        assertEquals(sorted("1234567890-/:;()$&@\".,?!'"), sorted(labels(kb.getWindow().getDecorView())));
        click(kb, R.id.misarel_kb_id_key_switch_kb_letter);
        assertEquals(lower, labels(kb.getWindow().getDecorView()));
        click(kb, R.id.misarel_kb_id_key_ok);
        assertFalse(kb.isShowing());

        // Type 2 gives the digit panel; kb still names the first dialog, so the checks rely on
        // that same dialog being shown again.
        activity.pwd.getViewAttr().keyboardType(2).cancelable(false);
        open();
        assertEquals("0123456789", sorted(labels(kb.getWindow().getDecorView())));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back does not close the keyboard while cancelable is false, and does once it is true.
        activity.pwd.dispatchKeyEvent(back);
        assertTrue(kb.isShowing());
        activity.pwd.getViewAttr().cancelable(true);
        activity.pwd.dispatchKeyEvent(back);
        assertFalse(kb.isShowing());
    }

    @Test
    public void typesAndDeletesAtTheCursorMaskedUpToMaxlen() {
        Dialog kb = open();
        type(kb, "abc");
        // With the cursor after a, x goes in at index 1 giving axbc, and the field shows one
        // bullet per character.
        activity.pwd.setSelection(1);
        type(kb, "x");
        assertEquals("axbc", activity.pwd.getRawValue());
        assertEquals("••••", activity.pwd.getText().toString());
        // Delete with no selection removes the character before the cursor, here x.
        click(kb, R.id.misarel_kb_id_key_delete);
        assertEquals("abc", activity.pwd.getRawValue());
        activity.pwd.setSelection(0, 2);
        // With 0 to 2 selected, delete removes ab, leaving c.
        click(kb, R.id.misarel_kb_id_key_delete);
        assertEquals("c", activity.pwd.getRawValue());
        activity.pwd.getViewAttr().maxlen(3).echo(true);
        // Cap 3 with c stored: d and e go in before c, f and g are dropped; with echo on, d and e
        // show in clear while c stays masked.
        type(kb, "defg");
        assertEquals("dec", activity.pwd.getRawValue());
        assertEquals("de•", activity.pwd.getText().toString());
    }

    @Test
    public void exportsUnderThePublicKeyAndChangesTheSeed() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        SafeKBCrypter.setKey(MisarelKBSettings.SecType.RSA, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        type(open(), "secret");
        // The seed read before export must differ afterwards, so each export changes it.
        long seed = activity.pwd.getViewAttr().keyseed();
        String enc = activity.pwd.getEncValue();
        assertNotEquals(seed, activity.pwd.getViewAttr().keyseed());
        // Decrypting with RSA and PKCS#1 v1.5 padding under the private key must give back the
        // typed text, and the raw value stays the same.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("secret", new String(rsa.doFinal(Base64.decode(enc, Base64.NO_WRAP)), "UTF-8"));
        assertEquals("secret", activity.pwd.getRawValue());
    }

    @Test
    public void keyPressPlaysTheSoundAndShowsTheBalloon() throws Exception {
        Dialog kb = open();
        SecureKeyboard keyboard = (SecureKeyboard) ((ViewGroup) kb.findViewById(android.R.id.content)).getChildAt(0);
        // Waits up to 100 × 20 ms for the press sound to load; the shadow SoundPool loads nothing
        // by itself, so once the pool exists its load is reported by hand.
        for (int i = 0; i < 100 && keyboard.soundPlayer.soundId == -1; i++) {
            Thread.sleep(20);
            if (keyboard.soundPlayer.pool != null) {
                ((ShadowSoundPool) shadowOf(keyboard.soundPlayer.pool)).notifyResourceLoaded(R.raw.misarel_kb_voice_key_press, true);
            }
        }
        View a = key(kb, "a");
        // A touch down plays the press sound and shows a balloon, a second dialog holding the
        // key's label.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shadowOf(keyboard.soundPlayer.pool).wasResourcePlayed(R.raw.misarel_kb_voice_key_press));
        Dialog balloon = ShadowDialog.getLatestDialog();
        assertTrue(balloon != kb && balloon.isShowing());
        assertEquals("a", ((TextView) ((ViewGroup) balloon.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // After touch up, 100 ms of looper time is enough for the balloon to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(balloon.isShowing());
        // With popWindow off, a new press shows no balloon.
        activity.pwd.getViewAttr().popWindow(false);
        key(kb, "b").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(balloon.isShowing());
    }
}
