/*
 * Renders a sectioned list where headers describe a hospital and normal entries describe one of
 * its products. BaseSectionQuickAdapter routes each MySection to convertHeader or convert, and
 * each one casts getObject() to the model it expects. Headers show name, booking count, address,
 * score, tags, star rating and logo. Product rows show price, a struck-out market price, name and
 * sold count.
 */
package com.evvemex.home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.section.Hospital;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.RatingBar;
import com.evvemex.home.widget.tag.widget.TagLayout;

import java.util.List;

public class HospitalAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    private String mSpec;

    public HospitalAdapter(List<MySection> data) {
        // Header entries inflate item_hospital_title and product entries inflate
        // item_hospital_product.
        super(R.layout.item_hospital_title, data);
        setNormalLayout(R.layout.item_hospital_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Assumes every non-header section wraps a Hospital.ProductDTO, so any other object type
        // fails the cast.
        Hospital.ProductDTO object = (Hospital.ProductDTO) item.getObject();
        // Prices are prefixed with the yuan sign, so a price of 199 shows as "￥199".
        helper.setText(R.id.tv_item_product_price, String.format("￥%1$s", object.getThePrice()))
                .setText(R.id.tv_item_product_name, object.getName())
                .setText(R.id.tv_item_product_sell, String.format("已售%1$s", object.getSaleNum()));
        TextView view = helper.getView(R.id.tv_item_product_old);
        view.setText(String.format("￥%1$s", object.getMarketPrice()));
        // setFlags replaces the paint's whole flag set with just strike-through and anti-aliasing.
        // It runs on every bind, so recycled rows keep the line.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        Hospital object = (Hospital) item.getObject();
        helper.setText(R.id.tv_item_hospital_name, object.getCompany())
                .setText(R.id.tv_item_hospital_count, String.format("%1$s次预约", object.getBookingNum()))
                .setText(R.id.tv_item_hospital_address, object.getAddress())
                .setText(R.id.tv_item_hospital_star, String.format("%1$s分", object.getTheLevel()));
        // Kept in a field but read only within this call.
        mSpec = object.getRunBusiness();
        TagLayout tagLayout = helper.getView(R.id.tl_item_hospital_tag);
        tagLayout.cleanTags(); //复用的行先清掉上一项的标签
        // Splits on the ideographic comma when one is present, otherwise on spaces. For example,
        // "A、B C" yields "A" and "B C", while "A B" yields "A" and "B".
        tagLayout.addTags(mSpec.contains("、") ? mSpec.split("、") : mSpec.split(" "));
        ((RatingBar) helper.getView(R.id.rb_item_hospital_star)).setRating((float) object.getTheLevel());
        Glide.with(getContext())
                .load(UrlUtil.getUrl(object.getPhotoLogo()))
                .into((ImageView) helper.getView(R.id.iv_item_hospital_image));
    }
}
