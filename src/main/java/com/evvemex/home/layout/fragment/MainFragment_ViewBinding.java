/*
 * Connects the fragment's refresh layout, lists, banner, tab bar, scroll view and paired text
 * labels to its fields, and sends clicks on twelve views to the fragment's single clickView
 * handler. The constructor does every lookup against the given root view and keeps each clickable
 * view in its own field. unbind reverses this by nulling the fragment's fields, detaching each
 * listener and dropping those references. The constructor needs a layout that holds every listed
 * id, and unbind must follow it exactly once.
 */
package com.evvemex.home.layout.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Each of these holds one clickable view found in the constructor, kept only so unbind can
   * remove the listener from that same view; none is read anywhere else here.
   */
  private View view7f0801b5;
  private View view7f0802b9;
  private View view7f0802b8;
  private View view7f0802ba;
  private View view7f0801b7;
  private View view7f0802bb;
  private View view7f0802bc;
  private View view7f0802bd;
  private View view7f0802be;
  private View view7f0802bf;
  private View view7f0802c0;
  private View view7f080452;

  /**
   * Each required lookup throws IllegalStateException, with the quoted description in its message,
   * if the id is absent from source or the view has the wrong type, so a mismatched layout fails
   * here instead of at first use.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_main_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_main_type, "field 'mRvType'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_main_banner, "field 'mBanner'", Banner.class);
    target.mRvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_main_doctor, "field 'mRvDoctor'", RecyclerView.class);
    target.mTvUp2 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon2_up, "field 'mTvUp2'", TextView.class);
    target.mTvDown2 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon2_down, "field 'mTvDown2'", TextView.class);
    target.mTvUp3 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon3_up, "field 'mTvUp3'", TextView.class);
    target.mTvDown3 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon3_down, "field 'mTvDown3'", TextView.class);
    target.mTvUp4 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon4_up, "field 'mTvUp4'", TextView.class);
    target.mTvDown4 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon4_down, "field 'mTvDown4'", TextView.class);
    target.mTvUp5 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon5_up, "field 'mTvUp5'", TextView.class);
    target.mTvDown5 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon5_down, "field 'mTvDown5'", TextView.class);
    target.mTvUp6 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon6_up, "field 'mTvUp6'", TextView.class);
    target.mTvDown6 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon6_down, "field 'mTvDown6'", TextView.class);
    target.mTvUp7 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon7_up, "field 'mTvUp7'", TextView.class);
    target.mTvDown7 = Utils.findRequiredViewAsType(source, R.id.tv_mian_icon7_down, "field 'mTvDown7'", TextView.class);
    target.mCtlTab = Utils.findRequiredViewAsType(source, R.id.ctl_main_tab, "field 'mCtlTab'", CommonTabLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_main_list, "field 'mRvList'", RecyclerView.class);
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_main_scroll, "field 'mSvScroll'", StickyScrollView.class);
    // This view both fills mIvTop and gets a click handler, so it is found once with a description
    // naming both uses and typed in the next step; the other clickable views get no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_main_top, "field 'mIvTop' and method 'clickView'");
    // castView throws if the found view is not an ImageView, the same failure the typed lookups
    // above give.
    target.mIvTop = Utils.castView(view, R.id.iv_main_top, "field 'mIvTop'", ImageView.class);
    view7f0801b5 = view;
    // The debouncing listener drops a click that arrives while another such click is still
    // pending, until the main thread runs again, so a quick double tap reaches clickView once. All
    // twelve listeners call the same method with the tapped view, which is the only thing telling
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // From here on, each view is bound for clicks only; its description names just the method, so
    // a missing id reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.rl_main_group, "method 'clickView'");
    view7f0802b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_doctor, "method 'clickView'");
    view7f0802b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_see, "method 'clickView'");
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mian_icon1, "method 'clickView'");
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mian_icon2, "method 'clickView'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mian_icon3, "method 'clickView'");
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mian_icon4, "method 'clickView'");
    view7f0802bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mian_icon5, "method 'clickView'");
    view7f0802be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mian_icon6, "method 'clickView'");
    view7f0802bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mian_icon7, "method 'clickView'");
    view7f0802c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_search, "method 'clickView'");
    view7f080452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // target is nulled first, so a repeated unbind reaches this check and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the view hierarchy be released while the fragment object lives on;
    // fragment code that reads them after unbind sees null.
    target.mSrlRefresh = null;
    target.mRvType = null;
    target.mBanner = null;
    target.mRvDoctor = null;
    target.mTvUp2 = null;
    target.mTvDown2 = null;
    target.mTvUp3 = null;
    target.mTvDown3 = null;
    target.mTvUp4 = null;
    target.mTvDown4 = null;
    target.mTvUp5 = null;
    target.mTvDown5 = null;
    target.mTvUp6 = null;
    target.mTvDown6 = null;
    target.mTvUp7 = null;
    target.mTvDown7 = null;
    target.mCtlTab = null;
    target.mRvList = null;
    target.mSvScroll = null;
    target.mIvTop = null;

    // Each listener captures target, so removing it stops the view tree from keeping the fragment
    // reachable. These calls dereference every view field without a check, so they rely on the
    // constructor having completed.
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f0802b9.setOnClickListener(null);
    view7f0802b9 = null;
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f0802bd.setOnClickListener(null);
    view7f0802bd = null;
    view7f0802be.setOnClickListener(null);
    view7f0802be = null;
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
    view7f0802c0.setOnClickListener(null);
    view7f0802c0 = null;
    view7f080452.setOnClickListener(null);
    view7f080452 = null;
  }
}
