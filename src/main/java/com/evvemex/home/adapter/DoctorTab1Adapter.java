/*
 * Binds each DoctorTab1 to an item_doctor_tab1 row and sets only its note and spec text; this row
 * loads no image and registers no click views.
 */
package com.evvemex.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.DoctorTab1;

import java.util.List;

public class DoctorTab1Adapter extends BaseQuickAdapter<DoctorTab1, BaseViewHolder> {

    public DoctorTab1Adapter(List<DoctorTab1> data) {
        super(R.layout.item_doctor_tab1, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTab1 bean) {
        // The note and spec go into the row's two text views unchanged.
        helper.setText(R.id.tv_item_doctor_tab1_note, bean.getNote())
                .setText(R.id.tv_item_doctor_tab1_spec, bean.getSpec());
    }
}
