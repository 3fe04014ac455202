package com.zeus.ads.api.entity;

import java.io.Serializable;

/**
 * 测试视频广告的数据, 随 Intent 传给 ZeusRewardVideoActivity
 */
public class VideoAdData implements Serializable {
    private String packageName;
    private String gameName;
    private String title;
    private String desc;
    private String videoId;
    private String videoUrl;
    private boolean canSkip;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isCanSkip() {
        return canSkip;
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }
}
