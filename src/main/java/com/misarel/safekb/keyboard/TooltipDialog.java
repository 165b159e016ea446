/*
 * Shows a key-preview balloon over a pressed key. The constructor sets up a non-focusable,
 * wrap-content panel window anchored bottom-left, holding one large black label. showFor places it
 * over the view's on-screen rectangle and shows the view's content description on a left, right or
 * centred background. The label's tag remembers the last view shown, so repeat calls for the same
 * key while it is visible do nothing.
 */
package com.misarel.safekb.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.misarel.safekb.R;

public class TooltipDialog extends Dialog {
    private Rect bounds = new Rect();
    private Drawable centerDrawable;
    private Drawable leftDrawable;
    private TextView label;
    private DisplayMetrics metrics;
    private Drawable rightDrawable;

    public TooltipDialog(Context context) {
        super(context, android.R.style.Theme_Panel);
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        this.metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.LEFT | Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        super.getWindow().setAttributes(attributes);
        // Not focusable, so focus and key input stay with the window beneath it.
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.label = new TextView(context);
        this.label.setGravity(Gravity.CENTER);
        this.label.setPadding(0, 0, 0, 0);
        this.label.setTextColor(Color.BLACK);
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
        super.setContentView(this.label);
        this.centerDrawable = context.getResources().getDrawable(R.drawable.misarel_kb_img_bg_pop_center);
        this.leftDrawable = context.getResources().getDrawable(R.drawable.misarel_kb_img_bg_pop_left);
        this.rightDrawable = context.getResources().getDrawable(R.drawable.misarel_kb_img_bg_pop_right);
    }

    public void showFor(View view) {
        if (this.label.getTag() == view && super.isShowing()) {
            return;
        }
        CharSequence contentDescription = view.getContentDescription();
        // A blank or missing description shows nothing and leaves any current balloon as it is.
        if (contentDescription != null && !contentDescription.toString().trim().equals("")) {
            view.getGlobalVisibleRect(this.bounds);
            // The dialog is dismissed before it is moved, then shown again with the new
            // attributes.
            if (super.isShowing()) {
                super.dismiss();
            }
            this.label.setText(contentDescription);
            WindowManager.LayoutParams attributes = super.getWindow().getAttributes();
            // With bottom gravity, y is measured up from the root's bottom, less one density unit:
            // root height 1920, bounds.bottom 1700 and density 3 give y = 217.
            attributes.y = (view.getRootView().getHeight() - this.bounds.bottom) - ((int) this.metrics.density);
            attributes.width = view.getWidth() + (this.centerDrawable.getIntrinsicWidth() / 2);
            // Pick the left, right or centered balloon depending on how close the key is to a screen edge
            if (this.bounds.left < this.leftDrawable.getIntrinsicWidth() / 4) {
                // The balloon starts 5 px left of the key's left edge.
                attributes.x = this.bounds.left - 5;
                this.label.setBackgroundDrawable(this.leftDrawable);
            } else if (view.getRootView().getWidth() - this.bounds.right < this.centerDrawable.getIntrinsicWidth() / 4) {
                // The balloon's right edge ends 5 px past the key's right edge.
                attributes.x = (this.bounds.right - attributes.width) + 5;
                this.label.setBackgroundDrawable(this.rightDrawable);
            } else {
                // The balloon is centred on the key: centerX 540 and width 200 give x = 440.
                attributes.x = this.bounds.centerX() - (attributes.width / 2);
                this.label.setBackgroundDrawable(this.centerDrawable);
            }
            super.getWindow().setAttributes(attributes);
            super.show();
            // The tag is set only after showing, so the early return matches only on later calls
            // for this view.
            this.label.setTag(view);
        }
    }
}
