/*
 * Binds twelve views of a VipActivity's layout to its fields and wires the back button and pay row
 * to its clickView method. The constructor looks up each view by id and installs the click
 * listeners. Unbind reverses both by nulling the fields and removing the listeners, and it may run
 * only once.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.RoundImageView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Kept so unbind can detach the listeners from views the activity holds no field for.
   */
  private View ivVipBackView;
  private View llVipPayView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or its view is not of the given class, and
    // the quoted text names the field in that error.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_vip_image, "field 'mIvImage'", RoundImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'mTvStatus'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvPrice'", TextView.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_vip_open, "field 'mTvOpen'", TextView.class);
    target.mIvLogoText = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo_text, "field 'mIvLogoText'", ImageView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_title1, "field 'mTvTitle1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_title2, "field 'mTvTitle2'", TextView.class);
    target.mRvList1 = Utils.findRequiredViewAsType(source, R.id.rv_vip_list1, "field 'mRvList1'", RecyclerView.class);
    target.mRvList2 = Utils.findRequiredViewAsType(source, R.id.rv_vip_list2, "field 'mRvList2'", RecyclerView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay, "field 'mTvPay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "method 'clickView'");
    ivVipBackView = view;
    // The debouncing listener ignores clicks that follow too closely on one it has passed on, so a
    // double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Both views share clickView, which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.ll_vip_pay, "method 'clickView'");
    llVipPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Target is nulled next, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvPrice = null;
    target.mTvOpen = null;
    target.mIvLogoText = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mRvList1 = null;
    target.mRvList2 = null;
    target.mTvPay = null;

    // The anonymous listeners capture target, so removing them drops their references to the
    // activity after unbind.
    ivVipBackView.setOnClickListener(null);
    ivVipBackView = null;
    llVipPayView.setOnClickListener(null);
    llVipPayView = null;
  }
}
