/*
 * Shows one tab of the user's orders as a paged, expandable list. loadData turns the tab index
 * from the arguments into the request's tab value and fetches page 1. Each load-more fetches the
 * next page. getOrder's callback passes each successful page to setOrder, which turns every order
 * into a header node with goods children and a footer node. setOrder builds a new OrderAdapter for
 * the first page and appends later pages to it. An EventBus event with code 6 that matches this
 * tab resets paging and reloads, and mPageNo and mIndex are the state shared by these paths.
 */
package com.evvemex.home.layout.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.evvemex.home.R;
import com.evvemex.home.adapter.OrderAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.model.Order;
import com.evvemex.home.model.section.OrderFooter;
import com.evvemex.home.model.section.OrderGoods;
import com.evvemex.home.model.section.OrderHeader;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class OrderFragment extends BaseFragment {

    @BindView(R.id.srl_order_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_order_list)
    RecyclerView mRvList;

    /**
     * One-based page counter. The load-more listener increments it, a failed load-more decrements
     * it back, and busEvent resets it to 1.
     */
    private int mPageNo = 1;
    /**
     * The tab value actually sent as the "tab" parameter, after the shift in loadData; load-more
     * and event reloads reuse it.
     */
    private int mIndex;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_order, viewGroup, false);
    }

    @Override
    protected void loadData() {
        // Pull-to-refresh is off, so data arrives only from the first load, from load-more at the
        // bottom, or from busEvent.
        mSrlRefresh.setEnableRefresh(false);
        // Bundle.getInt returns 0 when "index" is absent.
        int type = getArguments().getInt("index");
        //tab numbers above 1 are shifted by one for the request
        if (type>1){
            // Tab 0 sends 0 and tab 1 sends 1, but tab 2 sends 3 and tab 3 sends 4, so 2 is never
            // sent.
            type++;
        }
        mIndex = type;
        // isLoadMore is false, so a successful response makes setOrder build a fresh adapter.
        getOrder(type,mPageNo,false);
    }

    @Override
    protected void setEvent() {
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; the callback's failure branch moves it
            // back.
            mPageNo++;
            getOrder(mIndex,mPageNo,true);
        });
    }

    private void getOrder(int type,int page,boolean isLoadMore){
        // tag(this) lets OkGo cancel requests by this fragment's tag. The page size of 10 must
        // match the "fewer than 10" last-page check in the callback.
        OkGo.<BaseModel<List<Order>>>get(UrlUtil.getUrl("/talkmine/getOrderByTable2"))
                .tag(this)
                .params("tab",type)
                .params("page",page)
                .params("size",10)
                .execute(new JsonCallback<BaseModel<List<Order>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Order>>> response) {
                        if (response == null) return;
                        BaseModel<List<Order>> model = response.body();
                        if (isLoadMore){
                            // Stops the load-more spinner and reports whether the load succeeded.
                            mSrlRefresh.finishLoadMore(model.isSuccess());
                            //失败的页下次再取
                            if (!model.isSuccess()) mPageNo--;
                        }
                        // A failed first load sets no adapter at all, so the list stays blank
                        // rather than showing the empty view.
                        if (!model.isSuccess()) return;
                        List<Order> list = model.getData();
                        // A short page means the last page: 7 items ends paging. A full page of 10
                        // keeps load-more on, and the next request returning 0 items then ends it.
                        if (list.size()<10){
                            mSrlRefresh.finishLoadMoreWithNoMoreData();
                        }
                        setOrder(list,isLoadMore);
                    }
                });
    }

    /**
     * Builds one expanded OrderHeader per order, whose children are the goods and whose footer
     * holds the amounts and three button labels; isLoadMore decides between appending and
     * replacing the adapter.
     */
    private void setOrder(List<Order> orderList,boolean isLoadMore){
        List<BaseNode> nodeList = new ArrayList<>();
        //订单状态
        String status = "";
        //左边按钮文案
        String leftText = "";
        //中间按钮文案
        String middleText = "";
        //右边按钮文案
        String rightText = "";

        //定金
        boolean isTotal1 = false;
        //尾款
        boolean isTotal2 = false;

        // The label variables outlive the loop, but every branch below reassigns all four, so one
        // order never inherits another's labels.
        for (Order order : orderList) {
            int orderFlag = order.getOrderFlag();
            int projectFlag = order.getProjectFlag();
            //总金额
            double allMoney = order.getAllMoney();
            //定金
            double firstMoneyAll = order.getFirstMoneyAll();
            //尾款
            double total2 = 0;
            // Balance = total minus deposit, rounded to 2 decimals: 199.9 - 50 gives 149.899… →
            // ×100 = 14989.99… → round 14990 → 149.9. Without a deposit it stays 0.
            if (firstMoneyAll != 0){
                total2 = Math.round((allMoney - firstMoneyAll) * 100) / 100.0;
            }
            // The deposit row shows only for an order with a deposit that awaits payment (flag
            // 10); the balance row shows only once the deposit is paid (flag 31).
            if (firstMoneyAll != 0 && orderFlag == 10){
                isTotal1 = true;
            }else {
                isTotal1 = false;
            }
            if (firstMoneyAll != 0 && orderFlag == 31){
                isTotal2 = true;
            }else {
                isTotal2 = false;
            }
            // The first matching branch wins. For flags 11, 13 and 14 the projectFlag also
            // matters, and combinations that match nothing, such as 11 with projectFlag 2, fall
            // through to the blank labels of the final else.
            if (orderFlag == 10){
                //待付款
                status = "待支付";
                leftText = "";
                middleText = "客服";
                rightText = "去支付";
            }else if (orderFlag == 11 && projectFlag == 1){
                //待使用
                status = "待使用";
                leftText = "";
                middleText = "客服";
                rightText = "申请退款";
            }else if (orderFlag == 11 && (projectFlag == 0 || projectFlag == 12)){
                //待收货
                status = "待收货";
                leftText = "";
                middleText = "客服";
                rightText = "申请退款";
            }else if ((orderFlag == 13 || orderFlag == 14) && projectFlag == 0){
                //已收货
                status = "已收货";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if ((orderFlag == 13 || orderFlag == 14) && projectFlag == 1){
                //已消费
                status = "已消费";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if (orderFlag == 15){
                // Flag 15 shows no status text, only a customer-service button.
                status = "";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if (orderFlag == 20){
                //退款中
                status = "退款中";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if (orderFlag == 21){
                //已退款
                status = "已退款";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if (orderFlag == 22){
                //退款失败
                status = "退款失败";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if (orderFlag == 23){
                status = "退款申请中";
                leftText = "";
                middleText = "";
                rightText = "客服";
            }else if (orderFlag == 31){
                //已付定金
                status = "已付定金";
                // Together with the upload override below, this is the only case that fills all
                // three buttons.
                leftText = "客服";
                middleText = "退定金";
                rightText = "支付尾款";
            }else {
                //其他状态: 不沿用上一单的文案
                status = "";
                leftText = "";
                middleText = "";
                rightText = "";
            }

            OrderHeader orderHeader = new OrderHeader();
            orderHeader.setIuid(order.getIuid());
            orderHeader.setCreateTime(order.getCreateTime());
            orderHeader.setStatus(status);

            List<BaseNode> childList = new ArrayList<>();
            List<Order.ProductListDTO> list = order.getProductList();
            // Each product becomes an OrderGoods child that carries the order-level deposit, not a
            // per-product one.
            for (Order.ProductListDTO dto : list){
                OrderGoods orderGoods = new OrderGoods();
                orderGoods.setIuid(dto.getIuid());
                orderGoods.setOrderId(dto.getOrderid());
                orderGoods.setSmallImg(dto.getSmallImg());
                orderGoods.setProductName(dto.getProductName());
                orderGoods.setProductpoaName(dto.getProductpoaName());
                orderGoods.setThePrice(dto.getThePrice());
                orderGoods.setFirstMoney(firstMoneyAll);
                orderGoods.setTheNum(dto.getTheNum());
                childList.add(orderGoods);
                // A null submitFlag counts as 0; a non-numeric one makes Integer.parseInt throw
                // NumberFormatException.
                String submitFlag = dto.getSubmitFlag();
                int flag = 0;
                if (submitFlag!=null){
                    flag = Integer.parseInt(submitFlag);
                }
                // One matching product is enough to switch the whole order's buttons to upload,
                // refund and service. The override stays even if later products do not match,
                // since nothing resets it inside this loop.
                if (orderFlag == 11 && projectFlag == 1 && dto.getNoSubmit()==0 && flag==1){
                    rightText = "去上传";
                    middleText = "申请退款";
                    leftText = "客服";
                }
            }
            orderHeader.setChildNode(childList);

            OrderFooter orderFooter = new OrderFooter();
            orderFooter.setOrderId(order.getIuid());
            // total1 is the deposit, total2 the balance and total3 the full amount; the show flags
            // decide whether the first two rows appear.
            orderFooter.setTotal1(firstMoneyAll);
            orderFooter.setTotal1Show(isTotal1);
            orderFooter.setTotal2(total2);
            orderFooter.setTotal2Show(isTotal2);
            orderFooter.setTotal3(allMoney);
            orderFooter.setLeftText(leftText);
            orderFooter.setMiddleText(middleText);
            orderFooter.setRightText(rightText);
            orderHeader.setFooterNode(orderFooter);

            // Expanded, so the goods and footer are visible without tapping the header.
            orderHeader.setExpanded(true);

            nodeList.add(orderHeader);
        }

        if (isLoadMore){
            // Load-more relies on an adapter from an earlier successful first load. startIndex is
            // the row count before appending, i.e. the position of the first new row.
            BaseNodeAdapter baseNodeAdapter = (BaseNodeAdapter) mRvList.getAdapter();
            int startIndex = baseNodeAdapter.getData().size();
            baseNodeAdapter.addData(nodeList);
            baseNodeAdapter.notifyItemRangeChanged(startIndex,nodeList.size());
        }else {
            // A first load or event reload replaces the adapter, which drops every row already
            // shown.
            OrderAdapter orderAdapter = new OrderAdapter();
            orderAdapter.addData(nodeList);
            mRvList.setAdapter(orderAdapter);
            ((DefaultItemAnimator) Objects.requireNonNull(mRvList.getItemAnimator())).setSupportsChangeAnimations(false);

            // The adapter shows this view when it has no rows; it is placed 120dp below the top
            // with a "no orders yet" message.
            View emptyView = View.inflate(mContext,R.layout.layout_empty,null);
            RelativeLayout relativeLayout = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,SizeUtils.dp2px(120),0,0);
            relativeLayout.setLayoutParams(params);
            TextView textView = emptyView.findViewById(R.id.tv_empty);
            textView.setText("暂时没有订单，快下单吧~");

            orderAdapter.setEmptyView(emptyView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent messageEvent){
        // Compares the event object with the raw "index" argument, not with the shifted mIndex,
        // and the cast needs an Integer. The reload resets to page 1 and clears the no-more-data
        // state so load-more works again.
        if (messageEvent.getCode() == 6 && getArguments().getInt("index") == (int) messageEvent.getObj()){
            mPageNo = 1;
            mSrlRefresh.resetNoMoreData();
            getOrder(mIndex,mPageNo,false);
        }
    }
}
