/*
 * Binds refund reasons as rows with a title and a radio button whose checked state mirrors each
 * Refund's isCheck().
 */
package com.evvemex.home.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Refund;

import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<Refund, BaseViewHolder> {

    public RefundAdapter(List<Refund> data) {
        super(R.layout.item_refund_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Refund bean) {
        // The radio state is reset on each bind from the bean, so changing the selection means
        // updating the beans and notifying the adapter.
        helper.setText(R.id.tv_item_refund_text, bean.getTitle());
        ((RadioButton) helper.getView(R.id.cb_item_refund_check)).setChecked(bean.isCheck());
    }
}
