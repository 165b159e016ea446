/*
 * Holds the key handling shared by the keyboard pages, each of which inflates a layout into this
 * FrameLayout. Subclasses register key views, then fill the input keys with characters; each key's
 * content description is the text it inserts. Touches play a sound and may show a tooltip. Clicks
 * go to the owning SecureKeyboard to close, delete, switch pages or insert text. Generated key
 * strings stay in savedState until the keys are cleared or the window closes.
 */
package com.misarel.safekb.keyboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.misarel.safekb.R;
import com.misarel.safekb.api.UiHelper;
import com.misarel.safekb.support.SlowCallTimer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyboard extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Keys tagged "control" and "input", in registration order; the order of inputViews decides
     * which character lands on which key.
     */
    private List<View> controlViews = new ArrayList<View>();
    private List<View> inputViews = new ArrayList<View>();
    protected Bundle savedState = new Bundle();
    protected SecureKeyboard panel;
    private TooltipDialog popupWindow = null;
    /**
     * Dismisses the tooltip whenever a message arrives; onTouch queues message 0 here after a
     * finger lifts.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    public BaseKeyboard(SecureKeyboard panel, int layoutId) {
        super(panel.getContext());

        this.panel = panel;
        LayoutInflater.from(getContext()).inflate(layoutId, this);
    }

    /**
     * Also empties savedState, so the next fill by a subclass generates new key strings.
     */
    protected void clearKeys() {
        savedState.clear();
        controlViews.clear();
        inputViews.clear();
    }

    protected void registerView(View v) {
        UiHelper.updateViewStyle(v, panel.mViewAttr);

        // Removing before adding keeps a view listed once and moves a re-registered view to the
        // end. Views with any other tag are disabled but still styled.
        if ("control".equals(v.getTag())) {
            v.setOnTouchListener(this);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            controlViews.remove(v);
            controlViews.add(v);
        } else if ("input".equals(v.getTag())) {
            v.setOnTouchListener(this);
            v.setOnClickListener(this);
            inputViews.remove(v);
            inputViews.add(v);
        } else {
            v.setEnabled(false);
        }
    }

    /**
     * Pairs the i-th input view with chars[i]. Views past the end of the array become INVISIBLE
     * with an empty description, so hasLabel rejects them and clicks insert nothing. A space key
     * shows no text, but its description is " ".
     */
    protected void setKeyLabels(char[] chars) {
        for (int i = 0; i < inputViews.size(); i++) {
            View v = inputViews.get(i);

            Character c = null;
            if (i < chars.length) {
                c = chars[i];
            }
            v.setVisibility(c != null ? VISIBLE : INVISIBLE);

            //  set descriptions
            CharSequence desc = "";
            if (c != null) {
                desc = c + "";
            }
            v.setContentDescription(desc);

            if (v instanceof TextView) {
                ((TextView) v).setText(charToText(c));
            }
        }
    }

    protected CharSequence charToText(Character c) {
        if (c == null || c == ' ') {
            return "";
        } else {
            return c + "";
        }
    }

    /**
     * A space key counts as labelled because " " is not empty, so clicking it inserts a space.
     */
    protected boolean hasLabel(View v) {
        return inputViews.contains(v) && !TextUtils.isEmpty(v.getContentDescription());
    }

    /**
     * 一些单元可能会覆盖这个方法， 比如数字键盘
     */
    protected boolean shouldShowPopup(View v) {
        // Trimming the description leaves out the space key, so it gets no tooltip even when
        // popups are enabled.
        if (panel.mViewAttr.popWindow() && inputViews.contains(v)) {
            CharSequence desc = v.getContentDescription();
            if (desc != null && !"".equals(desc.toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * ACTION_DOWN gives the sound and the tooltip at once. UP or CANCEL drops any pending hide
     * message before queueing a new one for 80 ms later, so only the last release dismisses the
     * tooltip.
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //声音和弹出提示即时返回
                panel.soundPlayer.playKeySound();
                showPopup(v);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideHandler.removeMessages(0);
                hideHandler.sendEmptyMessageDelayed(0, 80);
                break;
            default:
                break;
        }

        //  返回false确保onClick能被正常触发
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.misarel_kb_id_key_ok) {
            panel.closeKeyboard();
        } else if (v.getId() == R.id.misarel_kb_id_key_delete) {
            panel.deleteText();
        } else if (v.getId() == R.id.misarel_kb_id_key_switch_kb_letter) {
            panel.dispatchPanel(0);
        } else if (v.getId() == R.id.misarel_kb_id_key_switch_kb_sign) {
            panel.dispatchPanel(1);
        } else if (hasLabel(v)) {
            panel.insertText(v.getContentDescription() + "");
        }
    }

    /**
     * Returning true for delete consumes the long press, so no extra click-delete fires on
     * release.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.misarel_kb_id_key_delete) {
            startRepeat(v);
            return true;
        } else {
            return false;
        }
    }

    /**
     * timer的替代品
     */
    private void startRepeat(final View v) {
        // Deletes now and every 100 ms after, stopping once the key is released or deleteText
        // returns false.
        v.post(new Runnable() {
            @Override
            public void run() {
                if (v.isPressed() && panel.deleteText()) {
                    v.postDelayed(this, 100);
                }
            }
        });
    }

    protected void showPopup(View v) {
        SlowCallTimer.start();
        if (!shouldShowPopup(v)) {
            return;
        }

        if (popupWindow == null) {
            popupWindow = new TooltipDialog(getContext());
        }
        popupWindow.showFor(v);

        SlowCallTimer.stop();
    }

    /**
     * 这个方法是为了调整显示字母或数字的区域高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height becomes EXACTLY the same size, so the keyboard takes all the height it
        // is offered: AT_MOST 600 becomes EXACTLY 600. UNSPECIFIED and EXACTLY pass through
        // unchanged.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void handleWindowEvent(WindowEvent event) {
        // Clearing on close makes the next opening build new key strings; WINDOW_OPEN changes
        // nothing here.
        if (event == WindowEvent.WINDOW_CLOSE) {
            savedState.clear();
        }
    }

    public enum WindowEvent {
        WINDOW_OPEN,
        WINDOW_CLOSE
    }
}
