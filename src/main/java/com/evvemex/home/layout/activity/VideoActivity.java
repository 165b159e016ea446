/*
 * Plays one video given by the "id" extra. loadData requests the video's details, and the success
 * callback hands the video URL and info text to the JZVideo player and loads the poster image with
 * Glide. A back press first lets the player leave full screen, and pausing the activity releases
 * every player.
 */
package com.evvemex.home.layout.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.evvemex.home.R;
import com.evvemex.home.base.BaseActivity;
import com.evvemex.home.base.BaseModel;
import com.evvemex.home.model.Video;
import com.evvemex.home.other.callback.JsonCallback;
import com.evvemex.home.util.UrlUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 视频播放
 */
public class VideoActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife from the activity_video layout.
     */
    @BindView(R.id.rl_titlebar_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_titlebar_left)
    ImageView mIvBack;
    @BindView(R.id.jz_video_player)
    JzvdStd mJzPlayer;

    @Override
    protected int initView() {
        return R.layout.activity_video;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The intent must carry extras; TypeActivity opens this screen with only the "id" string.
        getVideo(getIntent().getExtras().getString("id"));
    }

    @Override
    protected void setEvent() {
        mIvBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * 获取视频
     */
    private void getVideo(String id) {
        OkGo.<BaseModel<Video>>get(UrlUtil.getUrl("/api/qu1/user-index/getVideoByID"))
                .tag(this)
                .params("id", id)
                .execute(new JsonCallback<BaseModel<Video>>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel<Video>> response) {
                        if (response != null) {
                            BaseModel<Video> body = response.body();
                            if (body.isSuccess()) {
                                Video video = body.getData();
                                // Both the stream path and the poster path go through
                                // UrlUtil.getUrl before use; the second argument is the player's
                                // title text.
                                mJzPlayer.setUp(UrlUtil.getUrl(video.getVideoSrc()), video.getVideoInfo());
                                Glide.with(VideoActivity.this)
                                        .load(UrlUtil.getUrl(video.getVideoImg()))
                                        .into(mJzPlayer.posterImageView);
                            }
                        }
                    }
                });
    }

    /**
     * Jzvd.backPress returns true when a player consumed the press, such as by leaving full
     * screen, and the activity then stays open.
     */
    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, not just this one, so playback stops whenever the screen
        // goes to the background.
        Jzvd.releaseAllVideos();
    }
}
