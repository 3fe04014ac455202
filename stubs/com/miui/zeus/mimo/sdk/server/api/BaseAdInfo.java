// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk.server.api;

import org.json.JSONArray;

public class BaseAdInfo {
    public String upId;
    public String videoUrl;
    public String assetImageUrl;
    public String iconUrl;
    public String videoLocalPath;
    public String imgLocalPath;
    public String iconLocalPath;
    public String templateType;
    public boolean verticalAd;
    public JSONArray dspWeight;

    public String getUpId() {
        return upId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public boolean isVerticalAd() {
        return verticalAd;
    }

    public boolean isVideoAd() {
        return videoUrl != null;
    }

    public boolean isUseMsaDiskLruCache() {
        return false;
    }

    public JSONArray getDspWeight() {
        return dspWeight;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setIconLocalPath(String path) {
        iconLocalPath = path;
    }

    public void setImgLocalPath(String path) {
        imgLocalPath = path;
    }

    public void setVideoLocalPath(String path) {
        videoLocalPath = path;
    }
}
