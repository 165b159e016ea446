/*
 * Static helpers for the keyboard's window, its views and the selection in the edited text.
 */
package com.misarel.safekb.api;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UiHelper {

    /**
     * 键盘窗口不许截屏、录屏
     */
    public static void openSecurity(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 按键的声音由KeySoundPlayer按设置的音量播放，关掉系统点击音
     */
    public static void updateViewStyle(View v, ViewAttr attr) {
        v.setSoundEffectsEnabled(false);
    }

    public static boolean isSelectionValid(Editable text, int start, int end) {
        // True when start is at least -1, start does not exceed end, and end is within the text
        // length; e.g. length 5 accepts (-1, 3) but not (2, 6).
        return start >= -1 && start <= end && end <= text.length();
    }

    public static void setSelection(Editable text, int index) {
        setSelection(text, index, index);
    }

    public static void setSelection(Editable text, int start, int end) {
        int len = text.length();
        // Both ends are clamped into 0..length, e.g. length 5 turns (-2, 9) into (0, 5).
        Selection.setSelection(text, Math.max(0, Math.min(start, len)), Math.max(0, Math.min(end, len)));
    }
}
