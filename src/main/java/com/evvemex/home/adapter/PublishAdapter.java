/*
 * Shows the upload slots of a publish screen, where each Upload is an uploaded video, an uploaded
 * image with a caption, or an empty "add" slot drawn from a resource. A close icon is registered
 * for child clicks so the host can remove items. The mIsNew flag sets how many leading image slots
 * keep their close icon hidden.
 */
package com.evvemex.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvemex.home.R;
import com.evvemex.home.model.Upload;
import com.evvemex.home.util.UrlUtil;

import java.util.List;

public class PublishAdapter extends BaseQuickAdapter<Upload, BaseViewHolder> {

    /**
     * Set once in the constructor and read in convert to choose how many leading positions hide
     * the close icon.
     */
    private boolean mIsNew;

    public PublishAdapter(List<Upload> data, boolean isNew) {
        super(R.layout.item_publish_upload, data);
        mIsNew = isNew;
        // The host receives taps on the close icon through the adapter's child click listener, not
        // the item click listener.
        addChildClickViewIds(R.id.iv_item_publish_close);
    }

    @Override
    protected void convert(BaseViewHolder helper, Upload bean) {
        // Uploaded videos show a fixed video icon; uploaded images show the file and its caption;
        // anything not uploaded becomes an add slot.
        if (bean.isUpload()) {
            if (bean.isVideo()) {
                helper.setVisible(R.id.iv_item_publish_close, true)
                        .setVisible(R.id.iv_item_publish_image, true)
                        .setGone(R.id.tv_item_publish_text, true)
                        .setGone(R.id.tv_item_publish_addtext, true);
                Glide.with(getContext())
                        .load(R.drawable.ic_video)
                        .into((ImageView) helper.getView(R.id.iv_item_publish_image));
            } else {
                // The close icon shows only after the leading positions: with mIsNew true,
                // positions 0 to 2 hide it and position 3 shows it; with mIsNew false, only
                // positions 0 and 1 hide it.
                helper.setVisible(R.id.iv_item_publish_close, getItemPosition(bean) > (mIsNew ? 2 : 1))
                        .setVisible(R.id.tv_item_publish_text, true)
                        .setVisible(R.id.iv_item_publish_image, true)
                        .setText(R.id.tv_item_publish_text, bean.getText())
                        .setGone(R.id.tv_item_publish_addtext, true);
                Glide.with(getContext())
                        .load(UrlUtil.getUrl(bean.getFile()))
                        .into((ImageView) helper.getView(R.id.iv_item_publish_image));
            }
        } else {
            // setVisible(false) makes the image INVISIBLE, so it keeps its space, while the slot's
            // look comes from the background resource of the bean.
            helper.setGone(R.id.iv_item_publish_close, true)
                    .setGone(R.id.tv_item_publish_text, true)
                    .setText(R.id.tv_item_publish_addtext, bean.getText())
                    .setVisible(R.id.tv_item_publish_addtext, true)
                    .setVisible(R.id.iv_item_publish_image, false)
                    .setBackgroundResource(R.id.rl_item_publish_image, bean.getResourceId());
        }
    }
}
