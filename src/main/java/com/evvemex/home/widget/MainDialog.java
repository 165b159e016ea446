/*
 * Centered XPopup dialog with a layout-defined image area and close button; both send clicks to
 * one listener, which tells them apart by view id.
 */
package com.evvemex.home.widget;

import android.content.Context;
import android.view.View;

import com.evvemex.home.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 首页广告弹窗
 */
public class MainDialog extends CenterPopupView {

    public interface OnDialogClickListener {
        void onClick(View view);
    }

    private OnDialogClickListener mListener;

    public MainDialog(Context context) {
        super(context);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_main;
    }

    @Override
    protected void onCreate() {
        // The dialog does not dismiss itself here, so with no listener set both clicks do nothing.
        View.OnClickListener click = view -> {
            if (mListener != null) mListener.onClick(view);
        };
        findViewById(R.id.ll_dialog_main_image).setOnClickListener(click);
        findViewById(R.id.tv_dialog_main_close).setOnClickListener(click);
    }
}
