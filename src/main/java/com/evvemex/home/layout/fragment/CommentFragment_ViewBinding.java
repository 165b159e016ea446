/*
 * Finds the list view by id inside a supplied root view and stores it in the fragment's field;
 * unbind later clears that field so the fragment stops holding the view.
 */
package com.evvemex.home.layout.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here makes any second unbind call throw.
    this.target = null;

    target.mRvList = null;
  }
}
