/*
 * Binds the doctors of a Type to rows with name, hospital, specialty and a head image resolved
 * through UrlUtil.getUrl.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Type;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class TypeDoctorAdapter extends BaseQuickAdapter<Type.DoctorDTO, BaseViewHolder> {

    public TypeDoctorAdapter(List<Type.DoctorDTO> data) {
        super(R.layout.item_type_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Type.DoctorDTO bean) {
        // The three texts are set as returned, with no labels added.
        helper.setText(R.id.tv_item_type_doctor_name, bean.getName())
                .setText(R.id.tv_item_type_doctor_hospital, bean.getHospital())
                .setText(R.id.tv_item_type_doctor_spec, bean.getTheSpec());
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getHeadImg()))
                .into((ImageView) helper.getView(R.id.iv_item_type_doctor_image));
    }
}
