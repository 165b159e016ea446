/*
 * Fetches the user's followed items once on load and shows them in a list, with the back arrow as
 * the only control.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.home.R;
import com.evvemex.home.adapter.FollowAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Follow;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 我的关注
 */
public class FollowActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_follow;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("我的关注");
        OkGo.<BaseModel<List<Follow>>>post(UrlUtil.getUrl("/user/getMyFollow2"))
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<Follow>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Follow>>> response) {
                        // The adapter is created only from a successful reply, so on failure or a
                        // null response the list has no adapter and shows nothing.
                        if (response != null && response.body().isSuccess())
                            ((RecyclerView) findViewById(R.id.rv_follow_list)).setAdapter(new FollowAdapter(response.body().getData()));
                    }
                });
    }

    @Override
    protected void setEvent() {
        findViewById(R.id.iv_titlebar_left).setOnClickListener(v -> super.onBackPressed());
    }
}
