/*
 * Wires the message screen's views into fields of a MessageActivity and routes clicks on four
 * views (send, add, title-bar left, send image) to its one clickView handler. The constructor
 * finds each view by id under a root view and keeps the clickable ones, so unbind can detach their
 * listeners and null both the activity fields and these references, once only.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View sendView;

  private View addView;

  private View backView;

  private View sendImageView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type; the quoted
   * text only names the member in that error.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvList'", RecyclerView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_message_input, "field 'mEtInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_message_send, "field 'mTvSend' and method 'clickView'");
    target.mTvSend = Utils.castView(view, R.id.tv_message_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_add, "field 'mIvAdd' and method 'clickView'");
    target.mIvAdd = Utils.castView(view, R.id.iv_message_add, "field 'mIvAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_message_other, "field 'mLlOther'", LinearLayout.class);
    // The back and send-image views are bound only for clicks, so no activity field is set; the
    // view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_send_image, "method 'clickView'");
    sendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvList = null;
    target.mEtInput = null;
    target.mTvSend = null;
    target.mIvAdd = null;
    target.mLlOther = null;

    // Removing the listeners stops the views holding the anonymous listeners, which reference the
    // activity.
    sendView.setOnClickListener(null);
    sendView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    sendImageView.setOnClickListener(null);
    sendImageView = null;
  }
}
