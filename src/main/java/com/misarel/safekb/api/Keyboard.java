/*
 * Abstract base for the secure keyboard view bound to one PwdEditText. Subclasses supply display
 * setup, show and hide, and the raw and encrypted values. This class provides window sizing,
 * swapping a panel into a container, and an input-change hook that only logs the length.
 */
package com.misarel.safekb.api;

import android.content.Context;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.misarel.safekb.keyboard.BaseKeyboard;
import com.misarel.safekb.support.SafeKBLog;

/**
 * 键盘的基类：绑定的密码框、设置，以及面板切换
 */
public abstract class Keyboard extends FrameLayout {
    public final PwdEditText bindView;
    public final ViewAttr mViewAttr = new ViewAttr();
    protected final InputMethodManager imm;

    public Keyboard(Context context, PwdEditText editText) {
        super(context);
        this.bindView = editText;
        this.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected abstract void initDisplay();

    public abstract void showKeyboard(boolean clear);

    public abstract void hideKeyboard();

    public abstract String getRawValue();

    public abstract String getEncValue();

    public abstract void setRawValue(CharSequence value);

    /**
     * 键盘窗口的宽高：屏宽，屏高的一半但不超过260dp
     */
    protected int[] getMeasuredSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: 1080x2340 at density 3 gives min(1170, 780), a height of 780 px and a width of
        // 1080 px.
        return new int[]{dm.widthPixels, Math.min(dm.heightPixels / 2, (int) (260 * dm.density))};
    }

    /**
     * 在frameId的容器里显示第index个面板
     */
    protected void dispatchNativeKB(BaseKeyboard[] panels, int frameId, int index) {
        ViewGroup frame = findViewById(frameId);
        // Clearing first leaves only one panel in the frame. index must lie within panels, and a
        // panel still attached to another parent cannot be added.
        frame.removeAllViews();
        frame.addView(panels[index], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 输入变化；密码框的TextWatcher会收到显示文字的变化，这里只记长度
     */
    protected void dispatchInputChanged(Editable text, String encValue, CharSequence rawValue, int length, int maxlen) {
        // Logs only the two counts, never the text or the values passed in.
        SafeKBLog.info("Keyboard.dispatchInputChanged(" + length + "/" + maxlen + ")");
    }
}
