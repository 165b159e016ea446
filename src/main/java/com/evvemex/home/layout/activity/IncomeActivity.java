/*
 * Shows the user's income balance and a paged list of money records, and lets the user request a
 * withdrawal. On load it fetches the balance and the first page of records in two independent POST
 * requests. The balance is kept in mIncome, which decides whether the withdrawal dialog opens.
 * Scrolling to the bottom fires load-more, which advances mPage and fetches the next page of 30
 * records to append to the existing adapter. Submitting an amount in the dialog sends a JSON
 * withdrawal request, and its result is shown as a toast.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.RecordAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Record;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.WithdrawalDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

public class IncomeActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_income_number)
    TextView mTvNumber;
    @BindView(R.id.srl_income_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_income_list)
    RecyclerView mRvList;

    /**
     * Page number of the most recent request. It starts at 1 and is pre-incremented by the
     * load-more listener.
     */
    private int mPage = 1;
    /**
     * Balance parsed from the income response. It stays 0 until that response arrives with an
     * income field, and while it is 0 the withdrawal dialog will not open.
     */
    private double mIncome;

    @Override
    protected int initView() {
        return R.layout.activity_income;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("我的收入");
        // Pull-to-refresh is off, so the list is built once from page 1 and afterwards only
        // extended by load-more.
        mSrlRefresh.setEnableRefresh(false);
        getDocIncome();
        getMoney(mPage);
    }

    @Override
    protected void setEvent() {
        // The pre-increment means the request uses the new value, so the first load-more asks for
        // page 2.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> getMoney(++mPage));
    }

    private void getDocIncome() {
        OkGo.<String>post(UrlUtil.getUrl("/UserMine/getDocIncome"))
                .tag(this)
                .execute(new JsonCallback<String>(IncomeActivity.this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            // The body is parsed by hand rather than as a BaseModel, because
                            // income sits at the top level of the JSON object.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject.get("income") != null) { //失败的回复没有 income
                                mIncome = jsonObject.getDouble("income");
                                mTvNumber.setText(String.valueOf(mIncome));
                            }
                        }
                    }
                });
    }

    private void getMoney(int page) {
        OkGo.<BaseModel<List<Record>>>post(UrlUtil.getUrl("/UserMine/getMoenyInoutByUserApp"))
                .tag(this)
                .params("size", 30)
                .params("page", page)
                .execute(new JsonCallback<BaseModel<List<Record>>>(IncomeActivity.this) {

                    @Override
                    public void onSuccess(Response<BaseModel<List<Record>>> response) {
                        if (response != null) {
                            BaseModel<List<Record>> body = response.body();
                            // Only load-more calls (page 2 onward) are finished here. Page 1 is
                            // requested without a load-more in progress, so there is nothing to
                            // finish.
                            if (page > 1) {
                                mSrlRefresh.finishLoadMore(body.isSuccess());
                            }
                            if (body.isSuccess()) {
                                List<Record> list = body.getData();
                                // A page shorter than the requested size of 30 is treated as the
                                // last one. For example, 12 records stops further load-more, while
                                // a full page of 30 leaves it enabled.
                                if (list.size() < 30) {
                                    mSrlRefresh.finishLoadMoreWithNoMoreData();
                                }
                                setAdapter(list, page);
                            }
                        }
                    }
                });
    }

    private void setAdapter(List<Record> list, int page) {
        // Page 2 onward appends to the adapter that page 1 created. Page 1 builds a new adapter
        // together with its empty view.
        if (page >= 2) {
            ((RecordAdapter)mRvList.getAdapter()).addData(list);
        } else {
            RecordAdapter adapter = new RecordAdapter(list);
            // Change animations are turned off on the default animator, and the cast assumes the
            // RecyclerView still uses that animator.
            mRvList.setAdapter(adapter);
            ((DefaultItemAnimator) Objects.requireNonNull(mRvList.getItemAnimator())).setSupportsChangeAnimations(false);

            // The empty view is inflated without a parent and given a full-width, wrap-height
            // layout with a 20 dp top margin. The adapter shows it when the record list is empty.
            View emptyView = LayoutInflater.from(IncomeActivity.this).inflate(R.layout.layout_empty, null);
            RelativeLayout emptyRoot = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, SizeUtils.dp2px(20), 0, 0);
            emptyRoot.setLayoutParams(layoutParams);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("暂无交易记录");

            adapter.setEmptyView(emptyView);
        }
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_income_withdrawal})
    public void clickView(View v) {
        // Only two views are bound, so any view other than the back arrow is the withdrawal
        // button.
        if (v.getId() == R.id.iv_titlebar_left) {
            super.onBackPressed();
        } else {
            // An exact zero covers both a zero balance and a balance that was never loaded.
            if (mIncome == 0) {
                ToastUtils.showShort("无可以提现金额");
            } else {
                showWithdrawalDialog();
            }
        }
    }

    private void showWithdrawalDialog() {
        // 手动输入提现
        WithdrawalDialog dialog = new WithdrawalDialog(IncomeActivity.this);
        dialog.setOnWithdrawalListener(number -> {
            // The payment channel fields are fixed, and the entered amount goes in as a number
            // under the key moeny.
            JSONObject object = new JSONObject();
            object.put("pay_class", "微信");
            object.put("pay_class_type", "H5");
            object.put("moeny", Double.valueOf(number));
            addMoenyOut(JSON.toJSONString(object));
        });
        // The popup is capped at three quarters of the screen width, for example 810 px on a 1080
        // px-wide screen.
        new XPopup.Builder(IncomeActivity.this)
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .asCustom(dialog)
                .show();
    }

    private void addMoenyOut(String param) {
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/UserMine/addMoenyOut"))
                .tag(this)
                .upJson(param)
                .execute(new JsonCallback<BaseModel<String>>(IncomeActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (response != null) {
                            BaseModel<String> body = response.body();
                            // A successful response shows its data string, and a failed one shows
                            // its message, so a toast appears either way.
                            ToastUtils.showShort(body.isSuccess() ? body.getData() : body.getMsg());
                        }
                    }
                });
    }
}
