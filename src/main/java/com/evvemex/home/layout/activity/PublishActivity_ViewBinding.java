/*
 * Binds PublishActivity's six annotated view fields by id and clears them again. The constructor
 * looks up each id in the given root view and assigns the view to the target. unbind sets every
 * field to null and drops the target, so a second call is detected.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class PublishActivity_ViewBinding implements Unbinder {
    private PublishActivity target;

    public PublishActivity_ViewBinding(PublishActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes this throw, and the quoted field name
        // appears in the message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'mEtContent'", EditText.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_publish_list, "field 'mRvList'", RecyclerView.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_publish_select, "field 'mTvSelect'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_publish_submit, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtContent = null;
        target.mRvList = null;
        target.mTvSelect = null;
        target.mTvSubmit = null;
    }
}
