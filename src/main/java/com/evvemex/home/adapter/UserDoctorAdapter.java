/*
 * Binds each UserDoctor into an item_main_type1 row. It sets the title and author text, then uses
 * Glide to load two images from addresses built by UrlUtil.getUrl: the author avatar and the main
 * picture. The main picture is scaled to the image view's layout width.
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
import com.evvemex.home.model.UserDoctor;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class UserDoctorAdapter extends BaseQuickAdapter<UserDoctor, BaseViewHolder> {

    /**
     * Holds the main image view of the row most recently bound; every convert call overwrites it,
     * so it only refers to the current row during that call.
     */
    private ImageView mImageView;

    public UserDoctorAdapter(@Nullable List<UserDoctor> data) {
        // Every item uses the same item_main_type1 row layout, so no view-type switching is
        // needed.
        super(R.layout.item_main_type1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDoctor item) {
        helper.setText(R.id.tv_item_type1_title, item.getTheTitle())
                .setText(R.id.tv_item_type1_author, item.getTheMan());

        // The avatar is loaded with Glide's default sizing and caching.
        Glide.with(getContext()).load(UrlUtil.getUrl(item.getHeadImg())).into((ImageView) helper.getView(R.id.iv_item_type1_author));

        mImageView = helper.getView(R.id.iv_item_type1_image);

        // The override box is the view's layout width by Integer.MAX_VALUE high, and fitCenter
        // fits the image inside it, so width is the limit and height follows the aspect ratio: a
        // 600x900 source in a 300-wide view decodes to 300x450. The memory cache is skipped, so
        // each bind decodes again.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getTheImg()))
                .override(mImageView.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView) {

                    // Overriding this sets the drawable straight on the row's image view,
                    // bypassing the default target's transition handling; dontAnimate already asks
                    // for no animation.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_type1_image)).setImageDrawable(resource);
                    }
                });

    }
}
