/*
 * Binds each UserSteam into the same item_main_type1 row used for doctors. It shows title and note
 * text, and shows a play icon only when the item type is "video". Glide loads the avatar with
 * defaults and the main image scaled to the image view's layout width.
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
import com.evvemex.home.model.UserSteam;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class UserSteamAdapter extends BaseQuickAdapter<UserSteam, BaseViewHolder> {

    /**
     * Reassigned on every bind to the current row's main image view; it does not keep a stable
     * reference to any one row.
     */
    private ImageView mImageView;

    public UserSteamAdapter(@Nullable List<UserSteam> data) {
        super(R.layout.item_main_type1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSteam item) {
        // getType must not be null, because equals is called on it. Any type other than exactly
        // "video" hides the play icon.
        helper.setText(R.id.tv_item_type1_title, item.getTitle())
                .setText(R.id.tv_item_type1_author, item.getNote())
                .setVisible(R.id.iv_item_type1_play, item.getType().equals("video"));

        Glide.with(getContext()).load(UrlUtil.getUrl(item.getHeadImg())).into((ImageView) helper.getView(R.id.iv_item_type1_author));

        // The view is fetched first because its layout width sets the decode width below.
        mImageView = helper.getView(R.id.iv_item_type1_image);
        // Width is capped at the view's layout width while height is effectively unbounded, so
        // fitCenter keeps the aspect ratio. For example, a 300-wide view and a 1200x800 source
        // give 300x200. Skipping the memory cache forces a fresh decode per bind.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getImg()))
                .override(mImageView.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView) {

                    // The drawable is applied directly to the row's image view, without the base
                    // target's transition handling.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_type1_image)).setImageDrawable(resource);
                    }
                });
    }
}
