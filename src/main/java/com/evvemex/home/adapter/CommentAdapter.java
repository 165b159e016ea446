/*
 * Binds comment entries to item_case_comment rows, showing each comment's text and time. The
 * isMine flag given at construction controls the rest of the row. When the flag is set and the
 * entry has a non-empty parent note, the row shows that note in quotes and the longer heading.
 * Otherwise the parent line is hidden and the short heading is used.
 */
package com.evvemex.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Comment;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private boolean mIsMine;

    /**
     * isMine stays fixed for the adapter's whole life and applies to every row, both for the
     * delete button and for the parent-note branch.
     */
    public CommentAdapter(List<Comment> data, boolean isMine) {
        super(R.layout.item_case_comment, data);
        mIsMine = isMine;
        // Clicks on the case-title view and the delete view are reported through the adapter's
        // child click listener.
        addChildClickViewIds(R.id.tv_item_comment_title2, R.id.tv_item_comment_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment bean) {
        helper.setText(R.id.tv_item_comment_content, bean.getTheNote())
                .setText(R.id.tv_item_comment_time, bean.getCreatetime())
                .setVisible(R.id.tv_item_comment_delete, mIsMine);

        TextView parent = helper.getView(R.id.tv_item_comment_parent_content);

        if (mIsMine && bean.getParentNote() != null && !bean.getParentNote().isEmpty()) {
            parent.setVisibility(View.VISIBLE);
            parent.setText(String.format(" \" %1$s \" ", bean.getParentNote()));
            // The diary title is HTML-escaped before it is wrapped in the blue font tag, so angle
            // brackets or ampersands in it show as text and are not read as markup.
            helper.setText(R.id.tv_item_comment_title1, "您评论了他人在案例")
                    .setText(R.id.tv_item_comment_title2, Html.fromHtml("《<font color='#0000ff'>" + TextUtils.htmlEncode(bean.getDiaryTitle()) + "》</font>发表的评论"));
        } else {
            parent.setVisibility(View.GONE);
            helper.setText(R.id.tv_item_comment_title1, "您评论了案例")
                    .setText(R.id.tv_item_comment_title2, Html.fromHtml("《<font color='#0000ff'>" + TextUtils.htmlEncode(bean.getDiaryTitle()) + "》</font>"));
        }
    }
}
