/*
 * Shows four order lists (all, awaiting payment, awaiting use, completed) as OrderFragment pages
 * in a non-swipeable pager driven by a tab bar, and each page learns its position from its "index"
 * argument. The activity also listens on EventBus: a code-5 event marks the lists as stale. On the
 * next onResume it posts a code-6 event carrying the currently selected tab index, then clears the
 * flag.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.home.R;
import com.evvemex.home.adapter.PageViewAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.layout.fragment.OrderFragment;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.other.BindEventBus;
import com.evvemex.home.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class OrderActivity extends BaseActivity {


    @BindView(R.id.iv_titlebar_left)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.stl_order_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.sv_order_detail)
    CustomScrollViewPager mVpDetail;
    /**
     * The tab last chosen by the user; 0 at start, and sent along with the refresh event.
     */
    private int mSelectIndex;
    /**
     * Set by code-5 events and consumed once in onResume.
     */
    private boolean mIsNeedRefresh;

    @Override
    protected int initView() {
        return R.layout.activity_order;
    }

    @Override
    protected void setEvent() {
        mIvBack.setOnClickListener(v -> super.onBackPressed());
        mStlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mSelectIndex = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvTitle.setText("我的订单");

        String[] titles = {"全部订单", "待支付", "待使用", "已完成"};
        ArrayList<BaseFragment> fragments = new ArrayList<>(4);

        // The loop count matches the four titles; page i gets index i, so the pager position and
        // the fragment's index argument agree.
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            BaseFragment orderFragment = new OrderFragment();
            orderFragment.setArguments(bundle);
            fragments.add(orderFragment);
        }

        PageViewAdapter pageViewAdapter = new PageViewAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        mVpDetail.setAdapter(pageViewAdapter);
        // Swiping is off, so pages change only through the tab bar.
        mVpDetail.setCanScroll(false);

        mStlTab.setViewPager(mVpDetail);
        mStlTab.setCurrentTab(mSelectIndex);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posting here instead of in busEvent delays the refresh until this screen is visible
        // again, and resetting the flag makes it fire once however many code-5 events arrived.
        if (mIsNeedRefresh) {
            EventBus.getDefault().post(new MessageEvent(6, mSelectIndex));
            mIsNeedRefresh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent msg) {
        if (msg.getCode() == 5) {
            mIsNeedRefresh = true;
        }
    }
}
