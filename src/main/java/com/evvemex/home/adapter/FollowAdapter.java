/*
 * Fills each row of a list of Follow items from the item_follow layout with the item's name and
 * its image.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Follow;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

    public FollowAdapter(List<Follow> data) {
        super(R.layout.item_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow item) {
        helper.setText(R.id.tv_item_follow_name, item.getName());
        // Glide loads the image from UrlUtil.getUrl applied to the item's image path. Glide's
        // default caching applies, unlike the banner adapter, which turns caching off.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getTheImg()))
                .into((ImageView) helper.getView(R.id.iv_item_follow_image));
    }
}
