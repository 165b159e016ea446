/*
 * Binds each collected case entry to an item_collect_case row. The row shows five text fields, a
 * main image, and two side images taken from the entry's before image and its current image. All
 * three images are loaded with Glide through UrlUtil.getUrl. The two side images are scaled to
 * their view's layout width and are set on the view directly when ready, with memory caching and
 * animation turned off.
 */
package com.evvemex.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Collect;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class CollectCaseAdapter extends BaseQuickAdapter<Collect.InfoDTO, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so after binding it refers to the before-image view of
     * the row bound most recently; the callback below reads the view fresh from the holder instead
     * of using this field.
     */
    private ImageView mImageView1;
    private ImageView mImageView2;

    public CollectCaseAdapter(List<Collect.InfoDTO> data) {
        super(R.layout.item_collect_case, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collect.InfoDTO bean) {
        // The good and comment counts are turned into strings first, because an int passed to
        // setText would be taken as a string resource id.
        helper.setText(R.id.tv_item_case_name, bean.getCustomerName())
                .setText(R.id.tv_item_case_title, bean.getTheNote())
                .setText(R.id.tv_item_case_good, String.valueOf(bean.getGoodNum()))
                .setText(R.id.tv_item_case_message, String.valueOf(bean.getCommentNum()))
                .setText(R.id.tv_item_case_time, bean.getCreatTime());

        Glide.with(getContext()).load(UrlUtil.getUrl(bean.getTheNiceImg()))
                .into((ImageView) helper.getView(R.id.iv_item_case_image));

        mImageView1 = helper.getView(R.id.iv_item_case_image1);
        // The width bound is the view's layout width and the height bound is Integer.MAX_VALUE, so
        // fitCenter scales to the width and leaves the height open; skipMemoryCache makes each
        // rebind decode the image again instead of reusing a cached bitmap.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getBeforeImg()))
                .override(mImageView1.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView1) {
                    // Sets the drawable as soon as it is ready, with no transition, which matches
                    // dontAnimate.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_case_image1)).setImageDrawable(resource);
                    }
                });

        mImageView2 = helper.getView(R.id.iv_item_case_image2);
        // Loads the entry's current image with the same settings as the before image.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getTheImg()))
                .override(mImageView2.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView2) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_case_image2)).setImageDrawable(resource);
                    }
                });
    }
}
