/*
 * Fetches one user's diary cases from the server and shows them in a list whose rows open the
 * matching diary. loadData reads the user id and an ownership flag from the arguments, and
 * getDiary posts the id. The success callback hands the returned list to setAdapter, which builds
 * the adapter, the row click handling and the empty view. The flag is stored before the request
 * starts, so it is already set when the empty-view text is chosen.
 */
package com.evvemex.home.layout.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.CaseAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.activity.DiaryActivity;
import com.evvemex.home.model.UserDiary;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Objects;

public class CaseFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_list)
    RecyclerView mRvList;

    /**
     * True when the list belongs to the viewing user. It comes from the "mine" argument and is
     * used only to choose the empty-view message.
     */
    private boolean mIsMine;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    protected void loadData() {
        // Arguments must be set: "id" names the user whose cases load, and a missing "mine" key
        // counts as false.
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        mIsMine = bundle.getBoolean("mine", false);
        getDiary(id);
    }

    private void getDiary(String id) {
        // The request is tagged with this fragment so it can be cancelled by that tag, and the
        // callback's cast needs mContext to be a BaseActivity.
        OkGo.<BaseModel<List<UserDiary>>>post(UrlUtil.getUrl("/diary/getDiaryByUser2"))
                .tag(this)
                .params("user", id)
                .execute(new JsonCallback<BaseModel<List<UserDiary>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<UserDiary>>> response) {
                        if (response != null) {
                            BaseModel<List<UserDiary>> body = response.body();
                            // Only a successful body reaches setAdapter. On failure the list gets
                            // no adapter at all, so not even the empty view appears.
                            if (body.isSuccess()) setAdapter(body.getData());
                        }
                    }
                });
    }

    private void setAdapter(List<UserDiary> list) {
        CaseAdapter adapter = new CaseAdapter(list);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The row is read from the adapter's current data, and its iuid is passed as the "id"
            // extra to DiaryActivity.
            UserDiary data = (UserDiary) baseQuickAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", data.getIuid());
            ((BaseActivity) mContext).startActivity(DiaryActivity.class, bundle);
        });
        mRvList.setAdapter(adapter);
        DefaultItemAnimator animator = (DefaultItemAnimator) mRvList.getItemAnimator();
        // Turning off change animations stops updated rows from cross-fading. requireNonNull
        // throws if the list has no item animator, and the cast assumes the default one.
        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        RelativeLayout rl = emptyView.findViewById(R.id.rl_empty_root);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Moves the empty message 120dp below the top. dp2px converts this to pixels, for example
        // 360px at a density of 3.
        lp.setMargins(0, SizeUtils.dp2px(120), 0, 0);
        rl.setLayoutParams(lp);
        ((TextView) emptyView.findViewById(R.id.tv_empty))
                .setText(mIsMine ? "您还没有发布过案例哦~" : "暂无数据");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void setEvent() {

    }

}
