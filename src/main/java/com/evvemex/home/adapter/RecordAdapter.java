/*
 * Binds point-transaction records to rows with a note, a signed amount, a time and a status label.
 * The sign and color come from the log flag, and the status text from the normal flag.
 */
package com.evvemex.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Record;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {
    public RecordAdapter(List<Record> data) {
        super(R.layout.item_record_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Record bean) {
        // A log flag of 1 gives "+ 50" in red for 50 points; any other value gives "- 50" in grey.
        helper.setText(R.id.tv_item_record_title, bean.getNote())
                .setText(R.id.tv_item_record_number, String.format(bean.getLogFlag() == 1 ? "+ %1$s" : "- %1$s", bean.getPoints()))
                .setTextColor(R.id.tv_item_record_number, bean.getLogFlag() == 1 ? Color.RED : Color.parseColor("#999999"))
                .setText(R.id.tv_item_record_time, bean.getCreateTime());
        // 0 shows "transaction in progress", 1 shows "transaction succeeded", and every other
        // value falls to "transaction failed".
        switch (bean.getNormalFlag()) {
            case 0:
                helper.setText(R.id.tv_item_record_status, "交易进行中");
                break;
            case 1:
                helper.setText(R.id.tv_item_record_status, "交易成功");
                break;
            default:
                helper.setText(R.id.tv_item_record_status, "交易失败");
                break;

        }
    }
}
