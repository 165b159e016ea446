/*
 * Supplies image pages to a banner widget from a list of image paths. Each page is an ImageView
 * inflated from layout_banner_image and wrapped in an ImageHolder, and binding loads the resolved
 * URL into it with Glide.
 */
package com.evvemex.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.home.R;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ProjectBannerAdapter extends BannerAdapter<String, ImageHolder> {

    public ProjectBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of layout_banner_image to be an ImageView itself.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.layout_banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Both the memory and the disk cache are bypassed, so every bind fetches the image again
        // from its URL.
        Glide.with(holder.itemView)
                .load(UrlUtil.getUrl(data))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
    }
}
