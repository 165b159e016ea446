/*
 * Binds a HospitalActivity's layout views to its fields and sends clicks on three views to its
 * clickView method, then undoes all of it on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each required view by id, and ButterKnife's
 * Utils throws if a view is missing or has the wrong type. After one unbind call, the activity's
 * bound fields are null.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.RatingBar;
import com.evvemex.home.widget.RoundImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HospitalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to reject a second call.
   */
  private HospitalActivity target;

  /**
   * Views bound only for clicks are kept here so unbind can detach their listeners, since the
   * activity holds no fields for them.
   */
  private View ivTitlebarLeft;

  private View tvHospitalLeft;

  private View tvHospitalRight;

  public HospitalActivity_ViewBinding(HospitalActivity target) {
    // The activity's content view must already be set, because every lookup searches the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalActivity_ViewBinding(final HospitalActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and its reference is then copied into the
    // matching field.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_hospital_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_hospital_banner, "field 'mBanner'", Banner.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hospital_image, "field 'mIvImage'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvName'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_hospital_other, "field 'mTvOther'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_hospital_star, "field 'mTvStar'", TextView.class);
    target.mRbStar = Utils.findRequiredViewAsType(source, R.id.rb_hospital_star, "field 'mRbStar'", RatingBar.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'mTvAddress'", TextView.class);
    target.mCtlTab = Utils.findRequiredViewAsType(source, R.id.ctl_hospital_tab, "field 'mCtlTab'", CommonTabLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_hospital_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    ivTitlebarLeft = view;
    // A debouncing listener ignores rapid repeat taps, so clickView sees only one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The left and right views share clickView with the title-bar button, so clickView must tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_hospital_left, "method 'clickView'");
    tvHospitalLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital_right, "method 'clickView'");
    tvHospitalRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSrlRefresh = null;
    target.mBanner = null;
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvOther = null;
    target.mTvStar = null;
    target.mRbStar = null;
    target.mTvAddress = null;
    target.mCtlTab = null;
    target.mRvList = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    ivTitlebarLeft.setOnClickListener(null);
    ivTitlebarLeft = null;
    tvHospitalLeft.setOnClickListener(null);
    tvHospitalLeft = null;
    tvHospitalRight.setOnClickListener(null);
    tvHospitalRight = null;
  }
}
