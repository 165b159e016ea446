/*
 * Binds a ProjectActivity's views and click handlers and later releases them. The constructor
 * looks up each view by id in a source view tree and stores it in a field of the activity. It
 * attaches one debounced click listener to each of seven views, and every listener calls the
 * activity's clickView. It keeps references to those seven views so that unbind can detach their
 * listeners and clear every reference it set. Call unbind once, after construction.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.RoundImageView;
import com.youth.banner.Banner;

public class ProjectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private ProjectActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six view fields below
   * serve the same purpose.
   */
  private View view7f08048a;

  private View view7f080489;

  private View view7f0801c1;

  private View view7f080201;

  private View view7f080200;

  private View view7f080493;

  private View view7f08048b;

  /**
   * Searches the activity's whole window decor view, so every id bound below must exist in the
   * activity's content by the time this runs.
   */
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source or the view has the wrong class,
   * so a layout change can make construction fail before any listener is attached.
   */
  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_projrct_banner, "field 'mBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_projrct_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_projrct_price, "field 'mTvPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_projrct_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_projrct_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_projrct_number, "field 'mTvNumber'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_projrct_spec, "field 'mTvSpec'", TextView.class);
    target.mIvHospital = Utils.findRequiredViewAsType(source, R.id.iv_projrct_hospital, "field 'mIvHospital'", RoundImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_projrct_hospital_name, "field 'mTvHospitalName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_projrct_address, "field 'mTvAddress'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_projrct_list, "field 'mRvList'", RecyclerView.class);
    // This view is both stored on the activity and clickable, so it is found once as a plain View
    // and then cast for the field; the same View object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_projrct_collect, "field 'mTvCollect' and method 'clickView'");
    target.mTvCollect = Utils.castView(view, R.id.tv_projrct_collect, "field 'mTvCollect'", TextView.class);
    view7f08048a = view;
    // All seven listeners forward to the same clickView method, so that method must tell the views
    // apart by the View it receives. The debouncing listener drops a second click that arrives
    // right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_projrct_buy, "field 'mTvBuy' and method 'clickView'");
    target.mTvBuy = Utils.castView(view, R.id.tv_projrct_buy, "field 'mTvBuy'", TextView.class);
    view7f080489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // This view and the three after it are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_projrct_spec, "method 'clickView'");
    view7f080201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_projrct_hospital, "method 'clickView'");
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_projrct_subscribe, "method 'clickView'");
    view7f080493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_projrct_consult, "method 'clickView'");
    view7f08048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure part-way through still marks the bindings as
    // released.
    this.target = null;

    target.mTvTitle = null;
    target.mBanner = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvOldPrice = null;
    target.mTvHospital = null;
    target.mTvNumber = null;
    target.mTvSpec = null;
    target.mIvHospital = null;
    target.mTvHospitalName = null;
    target.mTvAddress = null;
    target.mRvList = null;
    target.mTvCollect = null;
    target.mTvBuy = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and the
    // field is then nulled, so neither the listener nor this binding holds on to the activity or
    // its views.
    view7f08048a.setOnClickListener(null);
    view7f08048a = null;
    view7f080489.setOnClickListener(null);
    view7f080489 = null;
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f080493.setOnClickListener(null);
    view7f080493 = null;
    view7f08048b.setOnClickListener(null);
    view7f08048b = null;
  }
}
