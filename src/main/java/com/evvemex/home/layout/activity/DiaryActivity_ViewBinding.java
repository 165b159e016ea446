/*
 * Binds DiaryActivity's view fields to views found by id under a layout root, and sends clicks on
 * seven views to the activity's clickView method. The constructor looks up each required view and
 * assigns it into the activity's fields. For each clickable view it also keeps a reference in a
 * field of its own, so the listener can be removed later. The shared state is the activity
 * reference held in target. unbind clears that reference first, so a second unbind throws instead
 * of repeating the teardown. Construction must come before unbind, and unbind may run at most
 * once.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.RoundImageView;

public class DiaryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value marks the bindings as already cleared.
   */
  private DiaryActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, kept so unbind can detach
   * it. Four of them (title bar left, collection, hospital, input) have no matching activity
   * field.
   */
  private View favClickView;
  private View goodClickView;
  private View sendClickView;
  private View titleBarLeftClickView;
  private View collectionClickView;
  private View hospitalClickView;
  private View inputClickView;

  public DiaryActivity_ViewBinding(DiaryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryActivity_ViewBinding(final DiaryActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found instance is both cast into the activity
    // field and given its listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_diary_image, "field 'mIvImage'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_diary_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_diary_time, "field 'mTvTime'", TextView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_diary_fav, "field 'mTvFav' and method 'clickView'");
    target.mTvFav = Utils.castView(view, R.id.tv_diary_fav, "field 'mTvFav'", TextView.class);
    favClickView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous one has
    // been processed, so a rapid double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on, so clickView must tell the seven sources
        // apart by that view, for example by its id.
        target.clickView(p0);
      }
    });
    target.mTvDiaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_diary_title, "field 'mTvDiaryTitle'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_diary_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_diary_collection, "field 'mTvCollection'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_diary_content, "field 'mTvContent'", TextView.class);
    target.mRvList3 = Utils.findRequiredViewAsType(source, R.id.rv_diary_list3, "field 'mRvList3'", RecyclerView.class);
    target.mIvHospital = Utils.findRequiredViewAsType(source, R.id.iv_diary_hospital, "field 'mIvHospital'", RoundImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_diary_hospital_name, "field 'mTvHospitalName'", TextView.class);
    target.mTvHospitalProject = Utils.findRequiredViewAsType(source, R.id.tv_diary_hospital_project, "field 'mTvHospitalProject'", TextView.class);
    target.mTvHospitalDoctor = Utils.findRequiredViewAsType(source, R.id.tv_diary_hospital_doctor, "field 'mTvHospitalDoctor'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_diary_number, "field 'mTvNumber'", TextView.class);
    target.mRvList1 = Utils.findRequiredViewAsType(source, R.id.rv_diary_list1, "field 'mRvList1'", RecyclerView.class);
    target.mRvList2 = Utils.findRequiredViewAsType(source, R.id.rv_diary_list2, "field 'mRvList2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_diary_good, "field 'mIvGood' and method 'clickView'");
    target.mIvGood = Utils.castView(view, R.id.iv_diary_good, "field 'mIvGood'", ImageView.class);
    goodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_diary_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_diary_send, "field 'mTvSend' and method 'clickView'");
    target.mTvSend = Utils.castView(view, R.id.tv_diary_send, "field 'mTvSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only a method is bound here: the view is looked up to receive a listener but is not stored
    // in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    titleBarLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diary_collection, "method 'clickView'");
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diary_hospital, "method 'clickView'");
    hospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diary_input, "method 'clickView'");
    inputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the teardown runs.
    DiaryActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on click-view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be garbage-collected even while the activity object
    // stays reachable.
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvFav = null;
    target.mTvDiaryTitle = null;
    target.mIvCollection = null;
    target.mTvCollection = null;
    target.mTvContent = null;
    target.mRvList3 = null;
    target.mIvHospital = null;
    target.mTvHospitalName = null;
    target.mTvHospitalProject = null;
    target.mTvHospitalDoctor = null;
    target.mTvNumber = null;
    target.mRvList1 = null;
    target.mRvList2 = null;
    target.mIvGood = null;
    target.mEtInput = null;
    target.mTvSend = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping the activity reachable.
    favClickView.setOnClickListener(null);
    favClickView = null;
    goodClickView.setOnClickListener(null);
    goodClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    titleBarLeftClickView.setOnClickListener(null);
    titleBarLeftClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    hospitalClickView.setOnClickListener(null);
    hospitalClickView = null;
    inputClickView.setOnClickListener(null);
    inputClickView = null;
  }
}
