/*
 * Connects the views of a SelectActivity's layout to that activity's fields, and later releases
 * them. The constructor looks up each view by id under a root view and stores it on the target.
 * unbind clears those fields and the stored target, so it can succeed only once per binding.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.tag.widget.TagLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectActivity_ViewBinding implements Unbinder {
    private SelectActivity target;

    public SelectActivity_ViewBinding(SelectActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this constructor runs, or the lookups below cannot find their views.
        this(target, target.getWindow().getDecorView());
    }

    public SelectActivity_ViewBinding(SelectActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with this id under source and of the given class; the quoted
        // text names the field in the error raised when that fails.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
        target.mCtlTab = Utils.findRequiredViewAsType(source, R.id.ctl_select_tab, "field 'mCtlTab'", CommonTabLayout.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_select_search, "field 'mLlSearch'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_select_search, "field 'mEtSearch'", EditText.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_select_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mRvList1 = Utils.findRequiredViewAsType(source, R.id.rv_select_list1, "field 'mRvList1'", RecyclerView.class);
        target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_select_tag, "field 'mLlTag'", LinearLayout.class);
        target.mRvList2 = Utils.findRequiredViewAsType(source, R.id.rv_select_list2, "field 'mRvList2'", RecyclerView.class);
        target.mTlTag = Utils.findRequiredViewAsType(source, R.id.tl_select_tag, "field 'mTlTag'", TagLayout.class);
    }

    @Override
    public void unbind() {
        SelectActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so after this call the binding no longer holds the activity.
        this.target = null;

        // Nulling each field drops the activity's references to the views bound above.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mCtlTab = null;
        target.mLlSearch = null;
        target.mEtSearch = null;
        target.mSrlRefresh = null;
        target.mRvList1 = null;
        target.mLlTag = null;
        target.mRvList2 = null;
        target.mTlTag = null;
    }
}
