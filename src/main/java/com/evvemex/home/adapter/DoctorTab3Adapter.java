/*
 * Binds each DoctorTab3 record to a row inflated from item_hospital_tab3, filling five text fields
 * and three Glide images whose URLs come from UrlUtil.getUrl. The header image uses Glide
 * defaults. The two lower images are fitted to their view's layout width, skip the memory cache
 * and appear without animation.
 */
package com.evvemex.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.DoctorTab3;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DoctorTab3Adapter extends BaseQuickAdapter<DoctorTab3, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so these always point at the views of whichever row was
     * bound most recently, not at any particular item.
     */
    private ImageView mImageView1;
    private ImageView mImageView2;

    public DoctorTab3Adapter(List<DoctorTab3> data) {
        super(R.layout.item_hospital_tab3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTab3 item) {
        // Like and comment counts go through String.valueOf because passing a bare int to setText
        // would pick the string-resource overload; for example, 12 likes shows as "12".
        helper.setText(R.id.tv_item_hospital_tab3_name, item.getTheMan())
                .setText(R.id.tv_item_hospital_tab3_title, item.getTheNote())
                .setText(R.id.tv_item_hospital_tab3_good, String.valueOf(item.getGoodNum()))
                .setText(R.id.tv_item_hospital_tab3_message, String.valueOf(item.getCommentNum()))
                .setText(R.id.tv_item_hospital_tab3_time, item.getCreatetime());
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getTheNiceIMG()))
                .into((ImageView) helper.getView(R.id.iv_item_hospital_tab3_image));

        mImageView1 = helper.getView(R.id.iv_item_hospital_tab3_image1);
       // The target size is the view's layout-params width with an unbounded height, so fitCenter
       // scales the image to that width and keeps its aspect ratio. Because of skipMemoryCache,
       // every rebind decodes the image again.
       Glide.with(getContext())
                .load(UrlUtil.getUrl( item.getBeforeImg()))
               .override(mImageView1.getLayoutParams().width,Integer.MAX_VALUE)
               .fitCenter()
                 .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView1) {
                    // Looks the view up again through this row's holder, because mImageView1 may
                    // already point at another row when the load finishes.
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        ((ImageView)helper.getView(R.id.iv_item_hospital_tab3_image1)).setImageDrawable(drawable);
                    }
                });


        // The second image follows the same width-fitted, uncached, unanimated path as the first.
        mImageView2 = helper.getView(R.id.iv_item_hospital_tab3_image2);
        Glide.with(getContext())
                .load(UrlUtil.getUrl( item.getImg()))
                .override(mImageView2.getLayoutParams().width,Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView2) {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {

                        ((ImageView)helper.getView(R.id.iv_item_hospital_tab3_image2)).setImageDrawable(drawable);
                    }
                });



    }
}
