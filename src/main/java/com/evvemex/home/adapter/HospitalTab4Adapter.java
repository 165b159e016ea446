/*
 * Fills each row of a list of Hospital.DoctorsDTO entries with name, level, years in practice and
 * specialties, and loads a photo with Glide. Years in practice are derived from the entry's
 * practicing-time string and a year captured when the adapter is built.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Hospital;
import com.evvemex.home.util.UrlUtil;

import java.util.Calendar;
import java.util.List;

public class HospitalTab4Adapter extends BaseQuickAdapter<Hospital.DoctorsDTO, BaseViewHolder> {

    /**
     * The current calendar year, read once in the constructor, so every row is computed against
     * the same year.
     */
    private int mYear;

    public HospitalTab4Adapter(List<Hospital.DoctorsDTO> data) {
        super(R.layout.item_hostital_tab4, data);
        mYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital.DoctorsDTO item) {
        // Years in practice equal mYear + 1 minus the part of getPracticingTime before the first
        // "-". The count is inclusive, so a start year ten years before mYear shows 11. That
        // leading part must be an integer, or Integer.parseInt throws NumberFormatException.
        helper.setText(R.id.tv_item_hospital_tab4_name, item.getName())
                .setText(R.id.tv_item_hospital_tab4_level, item.getTheLevel())
                .setText(R.id.tv_item_hospital_tab4_time, String.format("从业%1$s年", mYear + 1 - Integer.parseInt(item.getPracticingTime().split("-")[0])))
                .setText(R.id.tv_item_hospital_tab4_other, String.format("擅长项目：%1$s", item.getTheSpec()));
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getTheImg()))
                .into((ImageView) helper.getView(R.id.iv_item_hospital_tab4_image));
    }
}
