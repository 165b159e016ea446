/*
 * Binds hospitals to selectable rows showing the name, the booking and case counts, the address
 * and a logo. The selected state of the row root follows each Hospital's isSelect().
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.section.Hospital;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class Select1Adapter extends BaseQuickAdapter<Hospital, BaseViewHolder> {


    public Select1Adapter(List<Hospital> data) {
        super(R.layout.item_select_hospital, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital bean) {
        // For 12 bookings and 3 cases the counts read "12预约 | 3案例", that is bookings and cases;
        // the address is prefixed with "Address:".
        helper.setText(R.id.tv_item_select1_hospital_name, bean.getCompany())
                .setText(R.id.tv_item_select1_hospital_number, String.format("%1$s预约 | %2$s案例", bean.getBookingNum(), bean.getDiaryNum()))
                .setText(R.id.tv_item_select1_hospital_address, String.format("地址：%1$s", bean.getAddress()));
        Glide.with(getContext())
                .load(UrlUtil.getUrl(bean.getPhotoLogo()))
                .into((ImageView) helper.getView(R.id.iv_item_select1_hospital_image));
        // Set on every bind so a recycled row does not keep the previous hospital's selection.
        helper.getView(R.id.ll_item_select1_hospital_root).setSelected(bean.isSelect());
    }
}
