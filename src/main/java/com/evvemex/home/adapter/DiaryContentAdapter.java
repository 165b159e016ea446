/*
 * Renders diary content items by their type. Type 0 rows show an image scaled to the view's width.
 * Any other type shows a JzvdStd video player set up with the item's path. Images go through
 * UrlUtil.getUrl and Glide with memory caching off, while the video path is passed as stored.
 */
package com.evvemex.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.DiaryImage;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DiaryContentAdapter extends BaseMultiItemQuickAdapter<DiaryImage, BaseViewHolder> {

    public DiaryContentAdapter(List<DiaryImage> data) {
        super(data);
        // Type 0 maps to the image layout and type 1 to the video layout; getItemType on each
        // DiaryImage picks which layout a row gets.
        addItemType(0, R.layout.item_diary_image);
        addItemType(1, R.layout.item_diary_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiaryImage bean) {
        switch (bean.getItemType()) {
            case 0:
                ImageView imageView = holder.getView(R.id.iv_item_diary_image);

                // The height bound is Integer.MAX_VALUE, so the image is limited only by the
                // view's layout width; the drawable is set directly when ready, with no animation.
                Glide.with(getContext())
                        .load(UrlUtil.getUrl(bean.getTheImg()))
                        .override(imageView.getLayoutParams().width, Integer.MAX_VALUE)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .into(new DrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ((ImageView) holder.getView(R.id.iv_item_diary_image)).setImageDrawable(resource);
                            }
                        });

                break;
            // Any type other than 0 is treated as video, with getTheImg used as the player's
            // source, an empty title and 0 as the third argument.
            default:
                ((JzvdStd) holder.getView(R.id.jz_item_diary_video)).setUp(bean.getTheImg(), "", 0);
                break;
        }
    }
}
