/*
 * Binds each Collect.InfoDTO to an item_collect_project row: title, hospital name and a price
 * label as text, plus an image loaded with Glide.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Collect;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class CollectProjectAdapter extends BaseQuickAdapter<Collect.InfoDTO, BaseViewHolder> {

    public CollectProjectAdapter(List<Collect.InfoDTO> data) {
        super(R.layout.item_collect_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collect.InfoDTO bean) {
        // The second price gets a yen sign and a space in front, so 199 shows as "¥ 199".
        helper.setText(R.id.tv_item_project_name, bean.getTitle())
                .setText(R.id.tv_item_project_spec, bean.getHospitalName())
                .setText(R.id.tv_item_project_price, String.format("¥ %1$s", bean.getSecPrice()));

        // The image path goes through UrlUtil.getUrl before Glide loads it into the row's image
        // view.
        Glide.with(getContext()).load(UrlUtil.getUrl(bean.getTheImg()))
                .into((ImageView) helper.getView(R.id.iv_item_project_image));
    }
}
