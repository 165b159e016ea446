/*
 * Binds chat messages of three item types to their row layouts in a RecyclerView, using the
 * multi-type base adapter to choose the layout from each Message's item type. Type 1 is a text
 * bubble and type 2 is a photo bubble; each shows a left or right variant depending on isLeft().
 * Type 3 is a product card that is always shown on the right, with its details read from JSON
 * stored in the message note. Images load through Glide, and most image paths are resolved with
 * UrlUtil.getUrl first.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Message;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {
    public MessageAdapter(List<Message> data) {
        super(data);
        // Each number must match a value that Message.getItemType() can return; the base adapter
        // uses this mapping to inflate the right layout per row.
        addItemType(1, R.layout.item_message_text);
        addItemType(2, R.layout.item_message_image);
        addItemType(3, R.layout.item_message_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message bean) {
        // There is no default branch, so an item type other than 1, 2 or 3 gets no binding here.
        switch (bean.getItemType()) {
            case 1:
                helper.setText(R.id.tv_item_message_text_time, bean.getTime());
                // Both branches set the left and the right container every time, because recycled
                // holders keep whichever side the previous message used.
                if (bean.isLeft()) {
                    helper.setVisible(R.id.ll_item_message_text_left, true)
                            .setGone(R.id.ll_item_message_text_right, true)
                            .setText(R.id.tv_item_message_text_left, bean.getChat_note());
                    // The left avatar is loaded from getServerResId() as is, without
                    // UrlUtil.getUrl, unlike the right-side images.
                    Glide.with(getContext())
                            .load(bean.getServerResId())
                            .into((ImageView) helper.getView(R.id.iv_item_message_text_left));
                } else {
                    helper.setVisible(R.id.ll_item_message_text_right, true)
                            .setGone(R.id.ll_item_message_text_left, true)
                            .setText(R.id.tv_item_message_text_right, bean.getChat_note());
                    Glide.with(getContext())
                            .load(UrlUtil.getUrl(bean.getUserImage()))
                            .into((ImageView) helper.getView(R.id.iv_item_message_text_right));
                }
                break;
            case 2:
                helper.setText(R.id.tv_item_message_image_time, bean.getTime());
                // Same left/right toggling as the text case, but the right container here is a
                // different view (rl_ rather than ll_), so the ids are not interchangeable.
                if (bean.isLeft()) {
                    helper.setVisible(R.id.ll_item_message_image_left, true)
                            .setGone(R.id.rl_item_message_image_right, true);
                    Glide.with(getContext())
                            .load(bean.getServerResId())
                            .into((ImageView) helper.getView(R.id.iv_item_message_image_user_left));
                    Glide.with(getContext())
                            .load(UrlUtil.getUrl(bean.getPhotoUrl()))
                            .into((ImageView) helper.getView(R.id.iv_item_message_image_photo_left));
                } else {
                    helper.setVisible(R.id.rl_item_message_image_right, true)
                            .setGone(R.id.ll_item_message_image_left, true);
                    Glide.with(getContext())
                            .load(UrlUtil.getUrl(bean.getPhotoUrl()))
                            .into((ImageView) helper.getView(R.id.iv_item_message_image_photo_right));
                    Glide.with(getContext())
                            .load(UrlUtil.getUrl(bean.getUserImage()))
                            .into((ImageView) helper.getView(R.id.iv_item_message_image_user_right));
                }
                break;
            case 3:
                helper.setText(R.id.tv_item_message_project_time, bean.getTime());
                // For this type the chat note holds a JSON object rather than plain text; its
                // product_name and product_img keys feed the card.
                JSONObject json = JSON.parseObject(bean.getChat_note());
                helper.setText(R.id.tv_item_message_project_project_name, json.getString("product_name"));
                Glide.with(getContext())
                        .load(UrlUtil.getUrl(json.getString("product_img")))
                        .into((ImageView) helper.getView(R.id.iv_item_message_project_project_right));
                Glide.with(getContext())
                        .load(UrlUtil.getUrl(bean.getUserImage()))
                        .into((ImageView) helper.getView(R.id.iv_item_message_project_user_right));
                break;
        }
    }
}
