/*
 * Shows each URL string in a banner image that is widened to the full screen width. Its height is
 * set from the loaded image's aspect ratio once Glide delivers the drawable.
 */
package com.evvemex.home.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Assigned inside each load callback, so it holds whichever banner view finished loading last.
     */
    private ImageView mIvImage;

    public ImageAdapter(List<String> data) {
        super(R.layout.layout_banner_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        Glide.with(getContext())
                .load(UrlUtil.getUrl(item))
                .override(Target.SIZE_ORIGINAL)
                .into(new DrawableImageViewTarget(helper.getView(R.id.iv_banner_img)) {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        int w = drawable.getIntrinsicWidth();
                        int h = drawable.getIntrinsicHeight();
                        // Multiplying before dividing keeps integer precision; a 750×500 image on
                        // a 1080-pixel-wide screen gets 1080*500/750 = 720.
                        int height = ScreenUtils.getScreenWidth() * h / w;
                        mIvImage = helper.getView(R.id.iv_banner_img);
                        ViewGroup.LayoutParams layoutParams = mIvImage.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = ScreenUtils.getScreenWidth();
                        // The adjusted params are written back before the drawable is set, so the
                        // view takes the new size.
                        mIvImage.setLayoutParams(layoutParams);
                        mIvImage.setImageDrawable(drawable);
                    }
                });
    }
}
