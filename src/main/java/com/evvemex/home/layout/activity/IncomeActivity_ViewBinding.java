/*
 * Binds an income screen's title, amount, refresh layout and list views into the activity's
 * fields, and wires the back and withdrawal views to the activity's click handler. The constructor
 * does every lookup at once and fails if a required id is absent from the source view. unbind
 * reverses each assignment and may run only once per binding; after it, the activity no longer
 * holds these views.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View view7f0801c1;

  private View view7f0803d9;

  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_income_number, "field 'mTvNumber'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_income_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_income_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    view7f0801c1 = view;
    // Both click views call the same clickView, so that method must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_withdrawal, "method 'clickView'");
    view7f0803d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNumber = null;
    target.mSrlRefresh = null;
    target.mRvList = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views can
    // outlive it without keeping it alive.
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0803d9.setOnClickListener(null);
    view7f0803d9 = null;
  }
}
