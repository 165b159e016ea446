/*
 * Binds each Address to an item_address row, filling in the name, phone and address text and
 * switching the default label and the edit icon from the default flag.
 */
package com.evvemex.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Address;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter(List<Address> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address bean) {
        // A default flag of 0 hides the default label and shows the edit icon; any other value
        // does the reverse. A null name or address becomes empty text.
        helper.setText(R.id.tv_item_address_name, bean.getName()==null?"":bean.getName())
                .setText(R.id.tv_item_address_phone, bean.getPhone())
                .setGone(R.id.tv_item_address_default, bean.getDefaultFlag()==0?true:false)
                .setVisible(R.id.iv_address_edit, bean.getDefaultFlag()==0?true:false)
                .setText(R.id.tv_item_address_city, bean.getUserAddress()!=null?bean.getUserAddress():"");
    }
}
