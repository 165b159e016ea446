/*
 * Lets the user request a refund for the order whose id arrives as the "id" extra. Five fixed
 * reasons are shown, and a tap checks one and clears the rest. Submit sends the checked reason's
 * title with the order id, and on success posts event code 5 and closes.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.RefundAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.Refund;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款：选择原因后提交，订单变为退款申请中
 */
public class RefundActivity extends BaseActivity {

    private RefundAdapter mAdapter;
    private String mOrderId;

    @Override
    protected int initView() {
        return R.layout.activity_refund;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("申请退款");
        mOrderId = getIntent().getStringExtra("id");
        List<Refund> list = new ArrayList<>();
        // The reason titles are also the text sent to the server, so rewording one changes what is
        // submitted.
        for (String title : new String[]{"不想做了", "时间安排有变", "预约时间冲突", "买错了/买多了", "其他原因"}) {
            list.add(new Refund(title));
        }
        mAdapter = new RefundAdapter(list);
        ((RecyclerView) findViewById(R.id.rv_refund_list)).setAdapter(mAdapter);
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> super.onBackPressed());
        //单选
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every row is rewritten so that only the tapped one stays checked;
            // notifyDataSetChanged redraws them all because two rows can change at once.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setCheck(i == position);
            }
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_refund_submit).setOnClickListener(v -> {
            if (isFastClick()) return;
            String reason = null;
            // With single choice at most one row is checked, so the loop finds that one; if none
            // is checked, reason stays null and a prompt is shown.
            for (Refund refund : mAdapter.getData()) {
                if (refund.isCheck()) reason = refund.getTitle();
            }
            if (reason == null) {
                ToastUtils.showShort("请选择退款原因");
                return;
            }
            refund(reason);
        });
    }

    private void refund(String reason) {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/user/refundOrder"))
                .tag(this)
                .params("IUID", mOrderId)
                .params("refund_note", reason)
                .execute(new JsonCallback<BaseModel<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response == null) return;
                        BaseModel<String> model = response.body();
                        if (model.isSuccess()) {
                            ToastUtils.showShort("已提交退款申请");
                            // Code 5 is the same event PublishActivity posts after an order case
                            // is uploaded.
                            EventBus.getDefault().post(new MessageEvent(5));
                            finish();
                        } else {
                            // On failure the page stays open and shows the server message, so the
                            // user can submit again.
                            ToastUtils.showShort(model.getMsg());
                        }
                    }
                });
    }
}
