/*
 * Binds each diary entry to a list row: text, like and comment counts, a follow label, a main
 * image, and up to two thumbnails taken by position from the entry's image list. Taps on the
 * follow text are delivered to the adapter's child click listener.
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
import com.evvemex.home.model.UserDiary;
import com.evvemex.home.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class UserDiaryAdapter extends BaseQuickAdapter<UserDiary, BaseViewHolder> {

    private List<UserDiary.ImgsDTO> mImgs;
    private ImageView mImageView1;
    private ImageView mImageView2;

    public UserDiaryAdapter(List<UserDiary> data) {
        super(R.layout.item_main_type2, data);
        addChildClickViewIds(R.id.tv_item_type2_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDiary bean) {
        helper.setText(R.id.tv_item_type2_name, bean.getTheMan())
                .setText(R.id.tv_item_type2_title, bean.getTheNote())
                .setText(R.id.tv_item_type2_good, String.valueOf(bean.getGoodNum()))
                .setText(R.id.tv_item_type2_message, String.valueOf(bean.getCommentNum()))
                .setText(R.id.tv_item_type2_time, bean.getCreatetime())
                .setText(R.id.tv_item_type2_follow, bean.getAttentionFlag() == 0 ? "+ 关注" : "取消关注");
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getTheNiceIMG()))
                .into((ImageView) helper.getView(R.id.iv_item_type2_image));
        // One list is reused across binds, created once and emptied first, so it holds only the
        // current row's images. addAll throws if getImgs() returns null.
        if (mImgs != null) {
            mImgs.clear();
        } else {
            mImgs = new ArrayList<>();
        }
        mImgs.addAll(bean.getImgs());
        mImageView1 = helper.getView(R.id.iv_item_type2_image1);
        Glide.with(getContext())
                .load(mImgs.size() > 0 ? UrlUtil.getUrl(mImgs.get(0).getTheImg()) : null)
                .override(mImageView1.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView1) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_type2_image1)).setImageDrawable(resource);
                    }
                });
        mImageView2 = helper.getView(R.id.iv_item_type2_image2);
        Glide.with(getContext())
                .load(mImgs.size() > 1 ? UrlUtil.getUrl(mImgs.get(1).getTheImg()) : null)
                .override(mImageView2.getLayoutParams().width, Integer.MAX_VALUE)
                .fitCenter()
                .skipMemoryCache(true)
                .dontAnimate()
                .into(new DrawableImageViewTarget(mImageView2) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ((ImageView) helper.getView(R.id.iv_item_type2_image2)).setImageDrawable(resource);
                    }
                });
    }
}
