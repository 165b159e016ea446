/*
 * Hosts the SecureKeyboard view in a non-focusable panel dialog and moves the host screen so the
 * bound view stays visible above it. init walks up from the bound view to its outermost ancestor
 * below the root and records that view's scroll and padding as a baseline. After show,
 * resizeWindow either pads that ancestor's bottom by the dialog height when a ScrollView is in the
 * chain, or scrolls it up by the overlap. dismiss restores the baseline, and errors in these steps
 * are caught and logged.
 */
package com.misarel.safekb.keyboard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.misarel.safekb.api.UiHelper;
import com.misarel.safekb.support.SafeKBLog;

public class ViewDisplay extends Dialog {

    /**
     * Baseline scroll and padding of topView taken in init; reset and both adjust methods work
     * from these, not from current values.
     */
    private int scrollX, scrollY, paddingLeft, paddingTop, paddingRight, paddingBottom;
    private View topView = null;
    /**
     * -1 until init has run or after it throws, 0 when no ScrollView is found, 1 when one is.
     */
    private int scrollMode = -1;

    private SecureKeyboard panel;

    public ViewDisplay(SecureKeyboard panel) {
        super(panel.getContext(), android.R.style.Theme_Panel);
        super.setCanceledOnTouchOutside(true);
        // Not focusable, so the dialog window does not take input focus from the window that holds
        // bindView.
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        this.panel = panel;
        UiHelper.openSecurity(getWindow());
        super.setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is handed straight to the panel.
        this.panel.init(savedInstanceState);
    }

    @Override
    public void dismiss() {
        // The baseline is restored before the dialog closes; if topView is null, the exception is
        // caught and logged.
        reset();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the dialog's decor view exists when resizeWindow reads it.
        resizeWindow();
    }

    public void init() {
        if (panel.bindView == null) {
            return;
        }
        // Deferred through bindView's message queue; until it runs, scrollMode and topView keep
        // their previous values.
        panel.bindView.post(new Runnable() {
            @Override
            public void run() {
                /** 尝试使用setPadding的方式调整view的高度, 如果找不到scrollview，就尝试使用scrollTo的方式来调整目标view的垂直位置 **/
                try {
                    scrollMode = 0;
                    View rootView = panel.bindView.getRootView();
                    ViewParent parent = panel.bindView.getParent();
                    // Stops at the first non-View parent or at the root, leaving topView as the
                    // outermost View ancestor below the root. If there is no such ancestor,
                    // topView stays null on first use and the next line throws into the catch.
                    while (parent instanceof View && parent != rootView) {
                        topView = (View) parent;

                        if (parent instanceof ScrollView) {
                            scrollMode = 1;
                        }

                        parent = parent.getParent();
                    }

                    scrollX = topView.getScrollX();
                    scrollY = topView.getScrollY();

                    paddingLeft = topView.getPaddingLeft();
                    paddingTop = topView.getPaddingTop();
                    paddingRight = topView.getPaddingRight();
                    paddingBottom = topView.getPaddingBottom();
                    SafeKBLog.info("ViewDisplay.init()->Success, mTopView=" + topView);
                } catch (Exception e) {
                    /** 万一出错就下次刷新在试试吧 **/
                    scrollMode = -1;
                    // With topView null, reset and the adjust methods end in their own catch
                    // blocks instead of moving an earlier view.
                    topView = null;
                    SafeKBLog.error("ViewDisplay.init()->Error", e);
                }
            }
        });
    }

    public boolean isScrollMode() {
        return scrollMode == 1;
    }

    public void reset() {
        try {
            topView.scrollTo(scrollX, scrollY);
            topView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            SafeKBLog.info("ViewDisplay.reset()->Success");
        } catch (Exception e) {
            SafeKBLog.error("ViewDisplay.reset()->Error", e);
        }
    }

    public void adjustPan(int dy) {
        try {
            // Offset from the baseline, so repeated calls do not add up: a baseline of 0 and a dy
            // of 180 scroll to 180 each time.
            int realScrollY = scrollY + dy;
            topView.scrollTo(scrollX, realScrollY);
            SafeKBLog.info("ViewDisplay.adjustPan(" + dy + ")->Success, realScrollY=" + realScrollY);
        } catch (Exception e) {
            SafeKBLog.error("ViewDisplay.adjustPan(" + dy + ")->Error", e);
        }
    }

    public void adjustResize(final int height, final int cnt) {
        try {
            // A baseline paddingBottom of 16 and a height of 800 give 816.
            final int newHeight = paddingBottom + height;
            // Applies the padding when retries run out, or when the current bottom padding is
            // still the baseline or already the target. Any other value, such as 40, is checked
            // again after 50 ms with cnt one lower.
            if (cnt <= 0 || topView.getPaddingBottom() == paddingBottom || topView.getPaddingBottom() == newHeight) {
                SafeKBLog.info("ViewDisplay.adjustResize(mHeight=" + height + ",cnt=" + cnt + ")->Success, initHeight=" + paddingBottom + "; oldHeight=" + topView.getPaddingBottom() + ", newHeight=" + newHeight);
                topView.setPadding(paddingLeft, paddingTop, paddingRight, newHeight);
            } else {
                SafeKBLog.info("ViewDisplay.adjustResize(mHeight=" + height + ",cnt=" + cnt + ")->Retry, initHeight=" + paddingBottom + "; oldHeight=" + topView.getPaddingBottom() + ", newHeight=" + newHeight);
                topView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjustResize(height, cnt - 1);
                    }
                }, 50);
            }
        } catch (Exception e) {
            SafeKBLog.error("ViewDisplay.adjustResize(mHeight=" + height + ",cnt=" + cnt + ")->Error", e);
        }
    }

    public void resizeWindow() {
        final View decorView = getWindow().getDecorView();
        final View rootView = panel.bindView == null ? null : panel.bindView.getRootView();
        if (decorView == null || rootView == null) {
            return;
        }
        // A zero delay still queues the work on decorView's handler instead of running it inline.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isScrollMode()) {
                    // Scroll mode pads topView's bottom by the dialog's measured height, retrying
                    // up to 50 times at 50 ms steps.
                    adjustResize(decorView.getMeasuredHeight(), 50);
                } else {
                    int coordinate[] = new int[2];
                    panel.bindView.getLocationOnScreen(coordinate);
                    // A zero or negative screen Y on either view ends this pass without moving
                    // anything.
                    if (coordinate[1] <= 0) {
                        return;
                    }

                    int coordinate2[] = new int[2];
                    decorView.getLocationOnScreen(coordinate2);
                    if (coordinate2[1] <= 0) {
                        return;
                    }

                    int dialogY = coordinate2[1];
                    // Bottom edge of bindView on screen. A top of 900 and a height of 100 give
                    // 1000; with the dialog top at 820 the overlap is 180 and adjustPan(180) runs.
                    // A bottom of 700 gives -120, which is clamped to 0, so nothing pans.
                    int bindViewY = coordinate[1] + panel.bindView.getMeasuredHeight();

                    /** 如果bindViewY >= dialogY,代表遮挡了，需要向上移动的距离；如果bindViewY < dialogY, 代表未遮挡 **/
                    int realSlide = bindViewY - dialogY;
                    if (realSlide < 0) {
                        realSlide = 0;
                    }

                    SafeKBLog.info("resizeWindow(bindViewY=" + bindViewY + "; dialogY=" + dialogY + "; offset=" + realSlide + ")");

                    /** 如果需要调整 **/
                    if (realSlide > 0) {
                        adjustPan(realSlide);
                    }
                }
            }
        }, 0);
    }
}
