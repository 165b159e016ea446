/*
 * Copies two views out of an inflated order layout into an OrderFragment's fields when
 * constructed, and nulls those fields again on unbind so the fragment stops holding them.
 */
package com.evvemex.home.layout.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found is of another type.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_order_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlRefresh = null;
    target.mRvList = null;
  }
}
