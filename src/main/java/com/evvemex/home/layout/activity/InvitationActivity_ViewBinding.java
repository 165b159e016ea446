/*
 * Binds an invitation screen's title and rounded image into the activity's fields, and attaches
 * one debounced listener each to the back, share and download views, all forwarding to clickView.
 * Lookup happens eagerly in the constructor, which throws if a required id is missing or has the
 * wrong type. unbind nulls the fields, detaches the three listeners and clears the target, so a
 * repeat call is rejected.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.RoundImageView;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View view7f0801c1;

  private View view7f0802b3;

  private View view7f0802b2;

  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Decor view lookup requires setContentView to have already run, otherwise the required views
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    // The cast target is the project's RoundImageView; a layout that declares a different class at
    // this id fails here.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_invitation_image, "field 'mIvImage'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    view7f0801c1 = view;
    // Debouncing drops a click that arrives right after another one before it resets, guarding
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation_share, "method 'clickView'");
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation_download, "method 'clickView'");
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before field cleanup, so the binding is marked spent even if a later
    // step throws.
    this.target = null;

    target.mTvTitle = null;
    target.mIvImage = null;

    // Listener removal mirrors the three setOnClickListener calls above; binding a new view means
    // adding a matching line here.
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
  }
}
