/*
 * Shows the user's collected projects from a JSON string argument and refreshes them when a bus
 * event with code 8 arrives. Both paths go through setAdapter. It creates the adapter, row click
 * handling and empty view once, and on later calls swaps the data inside the existing adapter.
 * Tapping a row opens ProjectActivity for a result.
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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.CollectProjectAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.layout.activity.ProjectActivity;
import com.evvemex.home.model.Collect;
import com.evvemex.home.model.MessageEvent;
import com.evvemex.home.other.BindEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CollectProjectFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_list)
    RecyclerView mRvList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        String data = bundle.getString("data");
        // Expects the "data" argument to hold a JSON array of Collect.InfoDTO, which becomes the
        // initial list.
        setAdapter(JSON.parseArray(data, Collect.InfoDTO.class));
    }

    private void setAdapter(List<Collect.InfoDTO> list) {
        CollectProjectAdapter adapter = (CollectProjectAdapter) mRvList.getAdapter();
        // Reusing the existing adapter keeps its listener and empty view. Its list is cleared and
        // refilled, and then every row is redrawn.
        if (adapter != null) {
            List<Collect.InfoDTO> data = adapter.getData();
            data.clear();
            data.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            CollectProjectAdapter newAdapter = new CollectProjectAdapter(list);
            newAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // Reads the tapped row from the adapter's live data, then passes its iuid as "id"
                // together with request code 10 for the returned result.
                Collect.InfoDTO item = (Collect.InfoDTO) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getIuid());
                ((BaseActivity) mContext).startActivityForResult(ProjectActivity.class, bundle, 10);
            });
            mRvList.setAdapter(newAdapter);
            DefaultItemAnimator animator = (DefaultItemAnimator) mRvList.getItemAnimator();
            // Disables change cross-fades. requireNonNull throws if the list has no item animator.
            Objects.requireNonNull(animator).setSupportsChangeAnimations(false);

            View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
            RelativeLayout rl = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Sets a 120dp top margin for the empty message, for example 360px at density 3.
            lp.setMargins(0, SizeUtils.dp2px(120), 0, 0);
            rl.setLayoutParams(lp);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您还没收藏项目哦");
            newAdapter.setEmptyView(emptyView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent messageEvent) {
        // Runs on the main thread and handles only code 8. obj is cast to an ArrayList of
        // Collect.InfoDTO without any check on its elements.
        if (messageEvent.getCode() == 8)
            setAdapter((ArrayList<Collect.InfoDTO>) messageEvent.getObj());
    }

    @Override
    protected void setEvent() {

    }

}
