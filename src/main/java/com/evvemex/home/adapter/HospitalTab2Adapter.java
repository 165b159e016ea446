/*
 * Fills each row of a list of Hospital.HospitalProductDTO entries from the item_hostital_tab2
 * layout, which DoctorTab2Adapter also uses. Product name, hospital name and price are shown as
 * text, and Glide loads the small image.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Hospital;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class HospitalTab2Adapter extends BaseQuickAdapter<Hospital.HospitalProductDTO, BaseViewHolder> {

    public HospitalTab2Adapter(List<Hospital.HospitalProductDTO> data) {
        super(R.layout.item_hostital_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital.HospitalProductDTO item) {
        // Unlike DoctorTab2Adapter, this adapter fills the hospital line with the entry's hospital
        // name. The price shows after "¥ " in its string form.
        helper.setText(R.id.tv_item_hospital_tab2_name, item.getName())
                .setText(R.id.tv_item_hospital_tab2_hospital, item.getHospitalName())
                .setText(R.id.tv_item_hospital_tab2_price, String.format("¥ %1$s", item.getThePrice()));
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getSmallImg()))
                .into((ImageView) helper.getView(R.id.iv_item_hospital_tab2_image));
    }
}
