/*
 * Binds doctors to rows with the name, the level, a prefixed introduction and a photo resolved
 * through UrlUtil.getUrl.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.SelectDoctor;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class Select3Adapter extends BaseQuickAdapter<SelectDoctor, BaseViewHolder> {

    public Select3Adapter(List<SelectDoctor> data) {
        super(R.layout.item_select_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDoctor bean) {
        // The introduction is prefixed with "简介：", meaning "Introduction:"; the other texts are
        // set unchanged.
        helper.setText(R.id.tv_item_select3_doctor_name, bean.getName())
                .setText(R.id.tv_item_select3_doctor_level, bean.getTheLevel())
                .setText(R.id.tv_item_select3_doctor_other, String.format("简介：%1$s", bean.getTheNote()));
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getTheImg()))
                .into((ImageView) helper.getView(R.id.iv_item_select3_doctor_image));
    }
}
