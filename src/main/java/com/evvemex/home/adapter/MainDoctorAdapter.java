/*
 * Fills each row of a list of MainTop.DoctorsDTO entries with name, level, note and star value, a
 * tag list of specialties, a star rating and a head image. The specialty string is split into tags
 * on one of two separators.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.MainTop;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RatingBar;
import com.evvemex.home.widget.tag.widget.TagLayout;

import java.util.List;

public class MainDoctorAdapter extends BaseQuickAdapter<MainTop.DoctorsDTO, BaseViewHolder> {

    /**
     * Holds the specialty string of the row bound most recently. Only convert reads it, and it is
     * overwritten on every bind.
     */
    private String mSpec;

    public MainDoctorAdapter(List<MainTop.DoctorsDTO> data) {
        super(R.layout.item_main_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainTop.DoctorsDTO item) {
        // getTheStar feeds both this text, through String.valueOf, and the RatingBar below, so the
        // number and the stars always match.
        helper.setText(R.id.tv_main_doctor_name, item.getName())
                .setText(R.id.tv_main_doctor_level, item.getTheLevel())
                .setText(R.id.tv_main_doctor_note, item.getTheNote())
                .setText(R.id.tv_main_doctor_star, String.valueOf(item.getTheStar()));
        mSpec = item.getTheSpec();
        TagLayout tagLayout = helper.getView(R.id.tl_main_doctor_spce);
        tagLayout.cleanTags(); //复用的行先清掉上一项的标签
        // If "、" occurs in the string, it is the only separator, and otherwise a space is. So
        // "A、B" and "A B" both give two tags, while "A、B C" gives "A" and "B C". The specialty
        // string must not be null here.
        tagLayout.addTags(mSpec.contains("、") ? mSpec.split("、") : mSpec.split(" "));
        ((RatingBar) helper.getView(R.id.rb_main_doctor_star)).setRating(item.getTheStar());
        Glide.with(getContext())
                .load(UrlUtil.getUrl(item.getHeadImg()))
                .into((ImageView) helper.getView(R.id.iv_main_doctor_img));
    }
}
