/*
 * Shows the user's favourites in two tabs, cases and projects, that cannot be swiped and are both
 * filled from one request. The first load builds the tabs and gives each fragment its list as JSON
 * under "data". When a screen started with request code 10 returns RESULT_OK, the same request
 * runs again. The new lists are then posted over EventBus instead of rebuilding the tabs.
 */
package com.evvemex.home.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.evvemex.home.R;
import com.evvemex.home.adapter.PageViewAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.fragment.CollectCaseFragment;
import com.evvemex.home.layout.fragment.CollectProjectFragment;
import com.evvemex.home.model.Collect;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏：案例、项目
 */
public class CollectActivity extends BaseActivity {

    /**
     * Order must match the fragments added in setTab: cases first, then projects.
     */
    private final String[] mTitles = {"案例", "项目"};

    @Override
    protected int initView() {
        return R.layout.activity_collect;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("我的收藏");
        getCollect(false);
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> super.onBackPressed());
    }

    /**
     * 获取收藏，refresh 时通知两个列表刷新
     */
    private void getCollect(boolean refresh) {
        OkGo.<BaseModel<List<Collect>>>post(UrlUtil.getUrl("/user/getMyFav2"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<Collect>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Collect>>> response) {
                        if (response != null && response.body().isSuccess()) {
                            ArrayList<Collect.InfoDTO> cases = new ArrayList<>();
                            ArrayList<Collect.InfoDTO> projects = new ArrayList<>();
                            // A Collect group goes into cases only when its type is exactly "笔记";
                            // every other type, null included, lands in projects. Groups of the
                            // same kind are merged in response order.
                            for (Collect collect : response.body().getData())
                                ("笔记".equals(collect.getType()) ? cases : projects).addAll(collect.getInfo());
                            // On refresh the fragments already exist, so the lists go out as
                            // events, code 9 for cases and 8 for projects, instead of recreating
                            // the pages.
                            if (refresh) {
                                EventBus.getDefault().post(new MessageEvent(9, cases));
                                EventBus.getDefault().post(new MessageEvent(8, projects));
                            } else setTab(cases, projects);
                        }
                    }
                });
    }

    private void setTab(ArrayList<Collect.InfoDTO> cases, ArrayList<Collect.InfoDTO> projects) {
        ArrayList<BaseFragment> fragments = new ArrayList<>(2);
        fragments.add(fragment(new CollectCaseFragment(), cases));
        fragments.add(fragment(new CollectProjectFragment(), projects));
        CustomScrollViewPager vpDetail = findViewById(R.id.sv_collect_detail);
        vpDetail.setAdapter(new PageViewAdapter(getSupportFragmentManager(), fragments, Arrays.asList(mTitles)));
        // With swiping off, pages change only through the tab layout.
        vpDetail.setCanScroll(false);
        ((SlidingTabLayout) findViewById(R.id.stl_collect_tab)).setViewPager(vpDetail);
    }

    private BaseFragment fragment(BaseFragment fragment, List<Collect.InfoDTO> data) {
        Bundle args = new Bundle();
        // An empty list is still serialized, so each fragment always gets a "data" argument.
        args.putString("data", JSON.toJSONString(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //项目页中改变了收藏
        if (requestCode == 10 && resultCode == RESULT_OK) getCollect(true);
    }
}
