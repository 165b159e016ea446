/*
 * Fills each row of a list of DoctorTab2 items from the item_hostital_tab2 layout, which
 * HospitalTab2Adapter also uses. The item's name and price go into text views, and Glide loads its
 * small image into the row's image view.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.DoctorTab2;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DoctorTab2Adapter extends BaseQuickAdapter<DoctorTab2, BaseViewHolder> {

    public DoctorTab2Adapter(List<DoctorTab2> data) {
        super(R.layout.item_hostital_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTab2 item) {
        // The shared layout's hospital line gets empty text here, while HospitalTab2Adapter puts a
        // hospital name there. The price is formatted with %1$s after "¥ ", so a price of 199
        // shows as "¥ 199".
        helper.setText(R.id.tv_item_hospital_tab2_name, item.getName())
                .setText(R.id.tv_item_hospital_tab2_hospital, "")
                .setText(R.id.tv_item_hospital_tab2_price, String.format("¥ %1$s", item.getThePrice()));
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getSmallImg()))
                .into((ImageView) helper.getView(R.id.iv_item_hospital_tab2_image));
    }
}
