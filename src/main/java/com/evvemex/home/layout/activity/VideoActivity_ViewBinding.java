/*
 * Fills a VideoActivity's title bar root, back icon and player fields from its layout by view id,
 * and nulls them again on unbind.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.evvemex.home.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or its view has another type.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'mIvBack'", ImageView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video_player, "field 'mJzPlayer'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // Nulling target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mIvBack = null;
    target.mJzPlayer = null;
  }
}
