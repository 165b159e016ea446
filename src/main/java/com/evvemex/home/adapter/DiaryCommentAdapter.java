/*
 * Shows diary comments as a sectioned list. Header sections hold a top-level Diary.CommentsDTO and
 * use item_comment_title; other sections hold a Diary.CommentsDTO.ChildDTO reply and use
 * item_comment_bottom. Both kinds bind the user name, note, relative time and avatar, and only a
 * reply flagged as last shows a reply-count line.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Diary;
import com.evvemex.home.model.section.MySection;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class DiaryCommentAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public DiaryCommentAdapter(List<MySection> data) {
        super(R.layout.item_comment_title, data);
        setNormalLayout(R.layout.item_comment_bottom);//底部条目
        // Registers the header's reply text so taps on it reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.tv_item_comment_title_reply);
    }


    @Override
    protected void convert(BaseViewHolder helper, MySection section) {
        // This cast assumes every non-header MySection carries a ChildDTO; any other object throws
        // ClassCastException.
        Diary.CommentsDTO.ChildDTO object = (Diary.CommentsDTO.ChildDTO) section.getObject();
        helper.setText(R.id.tv_item_comment_bottom_name, object.getUsername())
                .setText(R.id.tv_item_comment_bottom_content, object.getTheNote())
                .setText(R.id.tv_item_comment_bottom_time, TimeUtils.getFriendlyTimeSpanByNow(object.getCreatetime()));

        Glide.with(getContext()).load(UrlUtil.getUrl(object.getUserimg()))
                .into((ImageView) helper.getView(R.id.iv_item_comment_bottom_image));


        // Rows are recycled, so the else branch must hide the count line again, or a reused row
        // would keep a stale count. A count of 3 shows "共3条回复 >".
        if (object.isLast()) {
            helper.setVisible(R.id.tv_item_comment_bottom_count, true)
                    .setText(R.id.tv_item_comment_bottom_count, String.format("共%1$s条回复 >", object.getCount()));
        } else {
            helper.setGone(R.id.tv_item_comment_bottom_count, true);
        }

    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection section) {
        // Header sections must carry a CommentsDTO for this cast to succeed.
        Diary.CommentsDTO object = (Diary.CommentsDTO) section.getObject();
        helper.setText(R.id.tv_item_comment_title_name, object.getUsername())
                .setText(R.id.tv_item_comment_title_content, object.getTheNote())
                .setText(R.id.tv_item_comment_title_time, TimeUtils.getFriendlyTimeSpanByNow(object.getCreatetime()));

        Glide.with(getContext()).load(UrlUtil.getUrl(object.getUserimg()))
                .into((ImageView) helper.getView(R.id.iv_item_comment_title_image));
    }
}
