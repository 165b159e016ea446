/*
 * Fills each row of a list of Hospital.HospitalDTO entries with four text fields: company,
 * business, address and note. It loads no images.
 */
package com.evvemex.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Hospital;

import java.util.List;

public class HospitalTab1Adapter extends BaseQuickAdapter<Hospital.HospitalDTO, BaseViewHolder> {

    public HospitalTab1Adapter(List<Hospital.HospitalDTO> data) {
        super(R.layout.item_hostital_tab1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital.HospitalDTO item) {
        // The address follows a fixed Chinese label. The note's label ends in "\n", so the note
        // text starts on its own line below the label.
        helper.setText(R.id.tv_item_hospital_tab1_name, item.getCompany())
                .setText(R.id.tv_item_hospital_tab1_text, item.getRunBusiness())
                .setText(R.id.tv_item_hospital_tab1_address, String.format("地址：%1$s", item.getAddress()))
                .setText(R.id.tv_item_hospital_tab1_note, String.format("简介：\n%1$s", item.getTheNote()));

    }
}
