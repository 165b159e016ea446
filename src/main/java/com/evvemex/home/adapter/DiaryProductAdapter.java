/*
 * Binds each Product to an item_diary_product row with its name, a yen price label and a small
 * image loaded with Glide.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Product;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DiaryProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public DiaryProductAdapter(List<Product> data) {
        super(R.layout.item_diary_product, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Product bean) {
        // The price gets a yen sign and a space in front, so 88 becomes "¥ 88".
        helper.setText(R.id.tv_item_diary_product_name, bean.getName())
                .setText(R.id.tv_item_diary_product_price, String.format("¥ %1$s", bean.getThePrice()));

        // The small-image path goes through UrlUtil.getUrl before Glide loads it into the row's
        // image view.
        Glide.with(getContext()).load(UrlUtil.getUrl(bean.getSmallImg()))
                .into((ImageView) helper.getView(R.id.iv_item_diary_product_image));
    }
}
