/*
 * Fills the fragment's search box, refresh layout, banner, filter tabs and list fields from an
 * inflated layout, and later clears them. The constructor looks up each view by id in the given
 * root view, and unbind sets the same five fields back to null.
 */
package com.evvemex.home.layout.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yl.filtertab.FilterTabView;
import com.youth.banner.Banner;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_group_search, "field 'mEtSearch'", EditText.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_group_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_group_banner, "field 'mBanner'", Banner.class);
    target.mFtFilter = Utils.findRequiredViewAsType(source, R.id.ft_group_filter, "field 'mFtFilter'", FilterTabView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once; target is cleared before the fields so that this check keeps holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSrlRefresh = null;
    target.mBanner = null;
    target.mFtFilter = null;
    target.mRvList = null;
  }
}
