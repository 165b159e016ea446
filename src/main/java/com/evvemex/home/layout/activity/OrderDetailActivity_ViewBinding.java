/*
 * Binds the order detail screen's views into an OrderDetailActivity's fields and routes clicks
 * from five views to its single clickView method, then undoes all of it in unbind. Construction
 * looks up each view by id inside a source view, and Utils throws with the quoted field
 * description if an id is missing or has the wrong type. The five clickable views are kept in
 * fields here only so unbind can detach their listeners. unbind works once per binding; a second
 * call throws IllegalStateException.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View viewLeft;

  private View viewMiddle;

  private View viewRight;

  private View viewTitleBack;

  private View viewCopy;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // This form searches the activity's whole window, so it must run after the content view is set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when the lookup or type check
    // fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'mTvStatus'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_list, "field 'mRvList'", RecyclerView.class);
    target.mTvTotal1 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total1, "field 'mTvTotal1'", TextView.class);
    target.mTvTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total2, "field 'mTvTotal2'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderno, "field 'mTvOrderNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'mTvTime'", TextView.class);
    target.mTvTotal3 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total3, "field 'mTvTotal3'", TextView.class);
    target.mRlPayment = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_payment, "field 'mRlPayment'", RelativeLayout.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment, "field 'mTvPayment'", TextView.class);
    target.mLlAdvance = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_advance, "field 'mLlAdvance'", LinearLayout.class);
    target.mTvAdvanceStart = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_advance_start, "field 'mTvAdvanceStart'", TextView.class);
    target.mTvAdvance = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_advance, "field 'mTvAdvance'", TextView.class);
    target.mTvAfterStart = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_after_start, "field 'mTvAfterStart'", TextView.class);
    target.mTvAfter = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_after, "field 'mTvAfter'", TextView.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_left, "field 'mTvleft' and method 'clickView'");
    target.mTvleft = Utils.castView(view, R.id.tv_order_detail_left, "field 'mTvleft'", TextView.class);
    viewLeft = view;
    // The debouncing listener ignores repeated taps in quick succession; all five listeners call
    // the same clickView, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_middle, "field 'mTvMiddle' and method 'clickView'");
    target.mTvMiddle = Utils.castView(view, R.id.tv_order_detail_middle, "field 'mTvMiddle'", TextView.class);
    viewMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_right, "field 'mTvRight' and method 'clickView'");
    target.mTvRight = Utils.castView(view, R.id.tv_order_detail_right, "field 'mTvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The title-bar back icon and the copy view have no activity field, so they are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_copy, "method 'clickView'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes any second unbind fail
    // fast instead of repeating the work.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so views can be
    // collected even if the activity object lives on.
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mRvList = null;
    target.mTvTotal1 = null;
    target.mTvTotal2 = null;
    target.mTvOrderNo = null;
    target.mTvTime = null;
    target.mTvTotal3 = null;
    target.mRlPayment = null;
    target.mTvPayment = null;
    target.mLlAdvance = null;
    target.mTvAdvanceStart = null;
    target.mTvAdvance = null;
    target.mTvAfterStart = null;
    target.mTvAfter = null;
    target.mTvleft = null;
    target.mTvMiddle = null;
    target.mTvRight = null;

    // Clearing each listener removes the anonymous classes' captured reference to the activity
    // before the view fields are dropped.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewMiddle.setOnClickListener(null);
    viewMiddle = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
