/*
 * Shows the signed-in user's own cases and comments as two tabs over one pager, with the title bar
 * text following the selected tab. The "index" extra picks the starting tab and the first title.
 * Both fragments receive the user's id and a "mine" flag.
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
import com.evvemex.home.layout.fragment.CaseFragment;
import com.evvemex.home.layout.fragment.CommentFragment;
import com.evvemex.home.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的 个人的案例和评论
 */
public class OtherActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_titlebar_left)
    ImageView mIvBack;
    @BindView(R.id.stl_other_tab)
    SlidingTabLayout mStlTab;
    @BindView(R.id.sv_other_detail)
    CustomScrollViewPager mVpDetail;

    /**
     * Shared by the title bar, the tab labels and the pager adapter, so position n in the pager
     * always pairs with mTitles[n].
     */
    private final String[] mTitles = {"我的案例", "我的评论"};

    @Override
    protected int initView() {
        return R.layout.activity_other;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The index is used directly into mTitles, so only 0 and 1 are valid values. If the extra
        // is missing it defaults to 0.
        int index = getIntent().getExtras().getInt("index", 0);
        mTvTitle.setText(mTitles[index]);
        setTab(getUserData().getIuid(), mTitles, index);
    }

    @Override
    protected void setEvent() {
        // The lambda refers to the activity's super.onBackPressed, not the listener's.
        mIvBack.setOnClickListener(v -> super.onBackPressed());
        mStlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTvTitle.setText(mTitles[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * One Bundle instance is set as the arguments of both fragments, so they get the same id and
     * the same "mine" = true.
     */
    private void setTab(String userId, String[] titles, int index) {
        ArrayList<BaseFragment> fragments = new ArrayList<>(titles.length);
        Bundle args = new Bundle();
        args.putString("id", userId);
        args.putBoolean("mine", true);
        CaseFragment caseFragment = new CaseFragment();
        caseFragment.setArguments(args);
        fragments.add(caseFragment);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(args);
        fragments.add(commentFragment);
        PageViewAdapter adapter = new PageViewAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        mVpDetail.setAdapter(adapter);
        // Pages change only through the tab strip, not by swiping.
        mVpDetail.setCanScroll(false);
        mStlTab.setViewPager(mVpDetail);
        // Selecting the starting tab after setViewPager moves the pager to that page.
        mStlTab.setCurrentTab(index);
    }
}
