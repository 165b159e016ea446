/*
 * Binds each Doctor to an item_doctor_doctor row: name, level, note, specialties and hospital as
 * text, plus an image loaded with Glide.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Doctor;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<Doctor, BaseViewHolder> {

    public DoctorAdapter(List<Doctor> data) {
        super(R.layout.item_doctor_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Doctor bean) {
        // The specialty text gets a fixed label in front, so a spec of X shows as "擅长项目 : X"; the
        // other fields are set as given.
        helper.setText(R.id.tv_doctor_name, bean.getName())
                .setText(R.id.tv_doctor_level, bean.getTheLevel())
                .setText(R.id.tv_doctor_note, bean.getTheNote())
                .setText(R.id.tv_doctor_spce, String.format("擅长项目 : %1$s", bean.getTheSpec()))
                .setText(R.id.tv_doctor_hospital, bean.getHospital());

        // The image path goes through UrlUtil.getUrl before Glide loads it into the row.
        Glide.with(getContext()).load(UrlUtil.getUrl(bean.getTheImg()))
                .into((ImageView) helper.getView(R.id.iv_doctor_img));
    }
}
