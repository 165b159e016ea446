/*
 * ViewHolder whose item view is a bare ImageView, exposed directly through a public field for
 * binding.
 */
package com.evvemex.home.widget;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图的图片 ViewHolder
 */
public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(@NonNull ImageView view) {
        super(view);
        imageView = view;
    }
}
