/*
 * Looks up four views of the order screen (back icon, title, sliding tab strip, custom view pager)
 * under a root view and stores them in OrderActivity fields; unbind nulls them again. No listeners
 * are attached, so unbinding only clears fields.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * The decor view must already contain the inflated layout, or the required lookups below throw.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mStlTab = Utils.findRequiredViewAsType(source, R.id.stl_order_tab, "field 'mStlTab'", SlidingTabLayout.class);
    target.mVpDetail = Utils.findRequiredViewAsType(source, R.id.sv_order_detail, "field 'mVpDetail'", CustomScrollViewPager.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mStlTab = null;
    target.mVpDetail = null;
  }
}
