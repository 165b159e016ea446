/*
 * Connects a DoctorFragment to its layout for the Butterknife Unbinder contract: the constructor
 * looks up five views in the source view by resource id and stores them in the fragment's fields,
 * and unbind later clears those fields and this binding's own reference.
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

public class DoctorFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and the null value marks the binding as
     * cleared.
     */
    private DoctorFragment target;

    public DoctorFragment_ViewBinding(DoctorFragment target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is absent or the view has another type, and the
        // quoted field name identifies the field in the error.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_doctor_search, "field 'mEtSearch'", EditText.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_doctor_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_doctor_banner, "field 'mBanner'", Banner.class);
        target.mFtFilter = Utils.findRequiredViewAsType(source, R.id.ft_doctor_filter, "field 'mFtFilter'", FilterTabView.class);
        target.mRvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor_list, "field 'mRvDoctor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DoctorFragment target = this.target;
        // A second unbind call throws here, so unbind must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mSrlRefresh = null;
        target.mBanner = null;
        target.mFtFilter = null;
        target.mRvDoctor = null;
    }
}
