package com.zeus.ads.api.activity;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zeus.ads.api.cache.VideoCache;
import com.zeus.ads.api.entity.VideoAdData;

/**
 * 测试视频广告播放页: 播放结束后才可关闭(可跳过的视频一开始就可关闭), 各事件通过 VideoCache 广播回去
 */
public class ZeusRewardVideoActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    private VideoAdData data;
    private TextView closeView;
    private boolean started;
    private boolean finished;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        data = (VideoAdData) getIntent().getSerializableExtra("video_data");
        if (data == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView infoView = new TextView(this);
        infoView.setText(data.getTitle() + "\n" + data.getDesc());
        infoView.setTextColor(Color.WHITE);
        infoView.setOnClickListener(this);
        root.addView(infoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        closeView = new TextView(this);
        closeView.setText(" X ");
        closeView.setTextColor(Color.WHITE);
        closeView.setVisibility(data.isCanSkip() ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(this);
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoPath(data.getVideoUrl());
        videoView.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!started) {
            started = true;
            VideoCache.sendPlayStartEvent(this, data.getVideoId());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!finished) {
            finished = true;
            VideoCache.sendPlayFinishEvent(this, data.getVideoId());
        }
        closeView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoCache.sendPlayError(this, data.getVideoId(), what, "video play error, extra=" + extra);
        close();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            close();
        } else {
            VideoCache.sendClickEvent(this, data.getVideoId());
        }
    }

    @Override
    public void onBackPressed() {
        if (finished || data == null || data.isCanSkip()) {
            close();
        }
    }

    private void close() {
        if (!closed && data != null) {
            closed = true;
            VideoCache.sendCloseEvent(this, data.getVideoId());
        }
        finish();
    }
}
