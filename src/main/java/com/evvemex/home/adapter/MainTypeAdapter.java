/*
 * Fills each row of a list of MainTop.DiseaseDTO entries from the item_main_type layout with a
 * name and an image.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.MainTop;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class MainTypeAdapter extends BaseQuickAdapter<MainTop.DiseaseDTO, BaseViewHolder> {

    public MainTypeAdapter(List<MainTop.DiseaseDTO> data) {
        super(R.layout.item_main_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainTop.DiseaseDTO item) {
        helper.setText(R.id.tv_main_item_name, item.getName());
        // The image path goes through UrlUtil.getUrl, and Glide loads it with the adapter's
        // context.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getImg()))
                .into((ImageView) helper.getView(R.id.iv_main_item_img));
    }
}
