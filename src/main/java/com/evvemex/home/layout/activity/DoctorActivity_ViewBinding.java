/*
 * Connects a DoctorActivity to the views in its layout and wires its click handling, then undoes
 * both on request. The constructor looks up twelve views by id and stores each in a field of the
 * activity. It then gives four more views click listeners that all forward to the activity's
 * clickView, and keeps those views so their listeners can be removed later. unbind clears
 * everything once; calling it again throws.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoctorActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared, which is how unbind
   * detects a second call.
   */
  private DoctorActivity target;

  /**
   * Holds a view that received a click listener so unbind can detach it; the next three fields do
   * the same for the other clickable views.
   */
  private View view7f0801c1;

  private View view7f0803bf;

  private View view7f0803c6;

  private View view7f0803bd;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public DoctorActivity_ViewBinding(DoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the tree or the view has another type; the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_doctor_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'mTvLevel'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvNo1 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_no1, "field 'mTvNo1'", TextView.class);
    target.mTvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_no2, "field 'mTvNo2'", TextView.class);
    target.mTvNo3 = Utils.findRequiredViewAsType(source, R.id.tv_doctor_no3, "field 'mTvNo3'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_doctor_image, "field 'mIvImage'", ImageView.class);
    target.mVfTip = Utils.findRequiredViewAsType(source, R.id.vf_doctor_tip, "field 'mVfTip'", ViewFlipper.class);
    target.mCtlTab = Utils.findRequiredViewAsType(source, R.id.ctl_doctor_tab, "field 'mCtlTab'", CommonTabLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_doctor_list, "field 'mRvList'", RecyclerView.class);
    // The local view is reused for all four click targets, so each one is saved to its own field
    // before being replaced.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the tapped view, so clickView must tell
        // them apart, for example by id.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_left, "method 'clickView'");
    view7f0803bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_right, "method 'clickView'");
    view7f0803c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_ask, "method 'clickView'");
    view7f0803bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // Dropping these references lets the views be released while the activity object is still
    // held.
    target.mTvTitle = null;
    target.mSrlRefresh = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvHospital = null;
    target.mTvNo1 = null;
    target.mTvNo2 = null;
    target.mTvNo3 = null;
    target.mIvImage = null;
    target.mVfTip = null;
    target.mCtlTab = null;
    target.mRvList = null;

    // The listeners hold the activity through target, so removing them ends that reference from
    // the views.
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0803bf.setOnClickListener(null);
    view7f0803bf = null;
    view7f0803c6.setOnClickListener(null);
    view7f0803c6 = null;
    view7f0803bd.setOnClickListener(null);
    view7f0803bd = null;
  }
}
