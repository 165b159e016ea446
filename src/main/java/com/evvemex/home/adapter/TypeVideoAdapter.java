/*
 * Binds each video entry to a list row. It sets the title and author text, loads the author
 * avatar, then loads the cover image sized to the image view's layout width.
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
import com.evvemex.home.model.Type;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class TypeVideoAdapter extends BaseQuickAdapter<Type.VodidsDTO, BaseViewHolder> {

    private ImageView mImageView;

    public TypeVideoAdapter(List<Type.VodidsDTO> data) {
        super(R.layout.item_main_type1, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Type.VodidsDTO bean) {
        helper.setText(R.id.tv_item_type1_title, bean.getTheTitle())
                .setText(R.id.tv_item_type1_author, bean.getTheMan());
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getHeadImg()))
                .into((ImageView) helper.getView(R.id.iv_item_type1_author));
        // mImageView is overwritten on every bind, so it only refers to the most recently bound
        // row's view.
        mImageView = helper.getView(R.id.iv_item_type1_image);
        // Width is capped at the layout width and height left unbounded, so fitCenter scales the
        // cover by width and keeps its aspect ratio.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getTheImg()))
                .override(mImageView.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView) {
                    // The view is looked up through helper rather than mImageView, which may point
                    // at another row when the load finishes.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_type1_image)).setImageDrawable(resource);
                    }
                });
    }
}
