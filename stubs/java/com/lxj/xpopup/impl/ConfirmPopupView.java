/*
 * Stand-in for XPopup's ConfirmPopupView: title, content, cancel and confirm buttons,
 * built in code. Confirm and cancel dismiss the popup, then call their listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    public boolean isHideCancel;
    private CharSequence title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public void setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setConfirmText(CharSequence text) {
        confirmText = text;
    }

    public void setListener(OnConfirmListener confirm, OnCancelListener cancel) {
        confirmListener = confirm;
        cancelListener = cancel;
    }

    @Override
    protected void onCreate() {
        // The view tree is built in code rather than from XPopup's confirm layout, so none of that
        // layout's styling applies.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) root.addView(text(title));
        root.addView(text(content));
        LinearLayout buttons = new LinearLayout(getContext());
        if (!isHideCancel) {
            TextView cancel = text(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
            // Both buttons dismiss before calling their listener, and confirm always dismisses,
            // whereas XPopup calls the listener first and dismisses on confirm only when
            // autoDismiss is set.
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
            buttons.addView(cancel);
        }
        TextView confirm = text(TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        buttons.addView(confirm);
        root.addView(buttons);
        addView(root);
    }

    private TextView text(CharSequence s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return view;
    }
}
