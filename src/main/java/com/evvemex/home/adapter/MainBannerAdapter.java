/*
 * Feeds the home page banner: each MainTop.BannerDTO becomes one ImageHolder page. onCreateHolder
 * builds the page view, and onBindView loads that entry's image into it.
 */
package com.evvemex.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.home.R;
import com.evvemex.home.model.MainTop;
import com.evvemex.home.util.UrlUtil;
import com.evvemex.home.widget.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MainBannerAdapter extends BannerAdapter<MainTop.BannerDTO, ImageHolder> {

    public MainBannerAdapter(List<MainTop.BannerDTO> data) {
        super(data);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of layout_banner_image must be an ImageView, since the inflated view is cast to
        // one before it is wrapped in the holder.
        ImageView view = (ImageView) BannerUtils.getView(parent, R.layout.layout_banner_image);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, MainTop.BannerDTO data, int position, int size) {
        // Memory and disk caching are both switched off, so every bind fetches the image again
        // from the result of UrlUtil.getUrl. The request is tied to the holder's item view.
        Glide.with(holder.itemView)
                .load(UrlUtil.getUrl(data.getTheImg()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
    }
}
