package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class UploadActivity_ViewBinding implements Unbinder {
    private UploadActivity target;

    public UploadActivity_ViewBinding(UploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadActivity_ViewBinding(UploadActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
        target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_upload_project, "field 'mTvProject'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_upload_content, "field 'mEtContent'", EditText.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_upload_list, "field 'mRvList'", RecyclerView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_upload_submit, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvProject = null;
        target.mEtContent = null;
        target.mRvList = null;
        target.mTvSubmit = null;
    }
}
