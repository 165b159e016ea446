/*
 * Fills each row of a list of DoctorTab4 items from the item_doctor_tab4 layout with a title and
 * one image.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.DoctorTab4;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DoctorTab4Adapter extends BaseQuickAdapter<DoctorTab4, BaseViewHolder> {

    public DoctorTab4Adapter(List<DoctorTab4> data) {
        super(R.layout.item_doctor_tab4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTab4 item) {
        helper.setText(R.id.tv_item_doctor_tab4_title, item.getTitle());
        // The item's image path goes through UrlUtil.getUrl before Glide loads it. The request
        // uses the adapter's context.
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getImg()))
                .into((ImageView) helper.getView(R.id.iv_item_doctor_tab4_image));
    }
}
