/*
 * Wires MineFragment to its inflated layout: the constructor looks up eight views and stores them
 * into the fragment's fields, then attaches one click listener to each of twelve row views, and
 * every listener forwards to MineFragment.clickView. unbind reverses this and must be called at
 * most once per binding; it clears the fragment's view fields, removes each listener and drops its
 * own references.
 */
package com.evvemex.home.layout.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can detach the listeners it attached.
   */
  private View viewVip;
  private View viewBalance;
  private View viewMessage;
  private View viewFollow;
  private View viewCase;
  private View viewCollection;
  private View viewComment;
  private View viewUpload;
  private View viewOrder;
  private View viewPromotion;
  private View viewSetting;
  private View viewAbout;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_mine_portrait, "field 'mIvPortrait'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_mine_validity, "field 'mTvValidity'", TextView.class);
    target.mIvVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_logo, "field 'mIvVipLogo'", ImageView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip, "field 'mTvVip'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mTvBalance'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_total, "field 'mTvTotal'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite, "field 'mTvInvite'", TextView.class);
    // Every clickable row gets its own listener, but all of them call the same clickView, which
    // tells them apart by view id.
    viewVip = Utils.findRequiredView(source, R.id.ll_mine_vip, "method 'clickView'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // re-enabled clicks, so a quick double tap opens only one activity.
    viewVip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewBalance = Utils.findRequiredView(source, R.id.ll_mine_balance, "method 'clickView'");
    viewBalance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewMessage = Utils.findRequiredView(source, R.id.tv_mine_message, "method 'clickView'");
    viewMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewFollow = Utils.findRequiredView(source, R.id.tv_mine_follow, "method 'clickView'");
    viewFollow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewCase = Utils.findRequiredView(source, R.id.tv_mine_case, "method 'clickView'");
    viewCase.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewCollection = Utils.findRequiredView(source, R.id.tv_mine_collection, "method 'clickView'");
    viewCollection.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewComment = Utils.findRequiredView(source, R.id.tv_mine_comment, "method 'clickView'");
    viewComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewUpload = Utils.findRequiredView(source, R.id.rl_mine_upload, "method 'clickView'");
    viewUpload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewOrder = Utils.findRequiredView(source, R.id.rl_mine_order, "method 'clickView'");
    viewOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewPromotion = Utils.findRequiredView(source, R.id.rl_mine_promotion, "method 'clickView'");
    viewPromotion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewSetting = Utils.findRequiredView(source, R.id.rl_mine_setting, "method 'clickView'");
    viewSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewAbout = Utils.findRequiredView(source, R.id.rl_mine_about, "method 'clickView'");
    viewAbout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails with this exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable while its fields are cleared below.
    this.target = null;

    // After this the fragment's view fields are null, so any code that touches them later sees
    // null.
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvValidity = null;
    target.mIvVipLogo = null;
    target.mTvVip = null;
    target.mTvBalance = null;
    target.mTvTotal = null;
    target.mTvInvite = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // to the fragment through the listener.
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewCase.setOnClickListener(null);
    viewCase = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewPromotion.setOnClickListener(null);
    viewPromotion = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
