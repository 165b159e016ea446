/*
 * Stand-in for XPopup's BasePopupView: a FrameLayout holding getImplLayoutId(), built
 * once by onCreate() and shown in a Dialog.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Here maxWidth becomes the fixed dialog width, while XPopup only caps the width with
            // it. A value of 0 or less falls back to wrap content.
            int width = popupInfo.maxWidth > 0 ? popupInfo.maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialog.setContentView(this, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            mDialog.setOnDismissListener(d -> onDismiss());
        }
        mDialog.show();
        return this;
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
