/*
 * Lists the comments tied to one user. Tapping a row's title opens its diary, and other clickable
 * parts of a row delete the comment after confirmation. loadData stores the user id and ownership
 * flag and calls getComment, whose success callback passes the list to setAdapter. setAdapter
 * creates the adapter once and refills it on later calls. A confirmed delete posts the comment's
 * iuid and, on success, calls getComment again with the stored id, so the list reloads in place.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvemex.home.R;
import com.evvemex.home.adapter.CommentAdapter;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseFragment;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.layout.activity.DiaryActivity;
import com.evvemex.home.model.Comment;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Objects;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_list)
    RecyclerView mRvList;

    /**
     * Kept so that a successful delete can reload the same user's comments.
     */
    private String mUserId;
    /**
     * Comes from the "mine" argument and defaults to false. It is passed to CommentAdapter and
     * also picks the empty-view message.
     */
    private boolean mIsMine;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        mUserId = bundle.getString("id");
        mIsMine = bundle.getBoolean("mine", false);
        getComment(mUserId);
    }

    private void getComment(String userId) {
        OkGo.<BaseModel<List<Comment>>>post(UrlUtil.getUrl("/Diary/getDiaryCommentByUserID"))
                .tag(this)
                .params("userID", userId)
                .execute(new JsonCallback<BaseModel<List<Comment>>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<Comment>>> response) {
                        if (null != response) {
                            BaseModel<List<Comment>> body = response.body();
                            // Only a successful body updates the list, so a failed reload leaves
                            // the current rows on screen.
                            if (body.isSuccess()) setAdapter(body.getData());
                        }
                    }
                });
    }

    private void setAdapter(List<Comment> commentList) {
        CommentAdapter adapter = (CommentAdapter) mRvList.getAdapter();
        // After a delete the adapter already exists, so its list is cleared and refilled rather
        // than rebuilt. This keeps the child-click listener and the empty view.
        if (adapter != null) {
            List<Comment> data = adapter.getData();
            if (!data.isEmpty()) data.clear();
            data.addAll(commentList);
            adapter.notifyDataSetChanged();
        } else {
            CommentAdapter newAdapter = new CommentAdapter(commentList, mIsMine);
            newAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                Comment item = (Comment) baseQuickAdapter.getData().get(position);
                int id = view.getId();
                // The title2 child opens the comment's diary by its diaryid. A click on any other
                // child asks to delete the comment by its iuid.
                if (id == R.id.tv_item_comment_title2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getDiaryid());
                    ((BaseActivity) mContext).startActivity(DiaryActivity.class, bundle);
                } else showDialog(item.getIuid());
            });
            mRvList.setAdapter(newAdapter);
            DefaultItemAnimator animator = (DefaultItemAnimator) mRvList.getItemAnimator();
            Objects.requireNonNull(animator).setSupportsChangeAnimations(false);

            View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
            RelativeLayout rl = emptyView.findViewById(R.id.rl_empty_root);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, SizeUtils.dp2px(120), 0, 0);
            rl.setLayoutParams(lp);
            ((TextView) emptyView.findViewById(R.id.tv_empty))
                    .setText(mIsMine ? "您还没收到任何评论~" : "暂无数据");
            newAdapter.setEmptyView(emptyView);
        }
    }

    private void showDialog(String id) {
        // Builds a confirm dialog with an empty title, at most 75% of the screen width (810px on a
        // 1080px screen). It is released when dismissed, the cancel button stays visible, and only
        // the confirm action calls delectComment.
        new XPopup.Builder(getContext())
                .maxWidth((int) (ScreenUtils.getScreenWidth() * 0.75))
                .isDestroyOnDismiss(true)
                .isTouchThrough(true)
                .asConfirm("", "确定删除评论？", "取消", "确定",
                        () -> delectComment(id), null, false)
                .show();
    }

    /**
     * 删除评论
     */
    private void delectComment(String id) {
        // Posts the comment's iuid as "IUID". A successful result reruns getComment(mUserId),
        // which goes through the reuse branch of setAdapter.
        OkGo.<BaseModel<String>>post(UrlUtil.getUrl("/Diary/delectDiaryComment"))
                .tag(this)
                .params("IUID", id)
                .execute(new JsonCallback<BaseModel<String>>((BaseActivity) mContext) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (null != response && response.body().isSuccess())
                            getComment(mUserId);
                    }
                });
    }

    @Override
    protected void setEvent() {

    }

}
