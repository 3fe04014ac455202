/*
 * Loads one interstitial ad and its media, then shows it. loadAd resets the image, video and icon
 * readiness flags and requests a single ad. A background task takes the first ad, gives old-style
 * ads a fixed template name, reports request success, passes the DSP weight to mediation listeners
 * and starts caching. Each flag turns true at once when its resource is not needed or already
 * cached, or later when ResourceListener sees its download finish. completeIfReady builds the
 * cover bitmap and posts load success once all three flags are set. showAd only needs adInfo,
 * which is set as soon as a request returns an ad, before the media are ready.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class InterstitialAdImpl {
    public static final String TAG = "InterstitialAdImpl";
    /**
     * Replaced on every loadAd. All load callbacks go to it, and setDspWeightToMediation inspects
     * its class name.
     */
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    /**
     * One listener per load, registered with the shared downloader while downloads are pending.
     * startResourceDownload creates it lazily, and completion or failure unregisters it and sets
     * it to null.
     */
    public ResourceListener resourceListener;
    public BaseAdInfo adInfo;
    /**
     * Set by buildCoverBitmap when loading completes; it may be null. showAd hands it to the UI
     * controller.
     */
    public Bitmap bitmap;
    public InterstitialTemplateType templateType;
    /**
     * Each flag means the resource is ready, already cached, or not needed by this ad. They are
     * written from the background task and from download callbacks.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    public ResourceDownloader resourceDownloader;
    public InterstitialUIControllerNew uiController;

    /**
     * The collaborators are created here only when the SDK initialised successfully. Otherwise
     * loadAd creates them after its own init checks pass.
     */
    public InterstitialAdImpl() {
        if (MimoSdk.isHasInit() && MimoSdk.isInitSuccess()) {
            resourceDownloader = ResourceDownloaderProvider.getDownloader();
            uiController = new InterstitialUIControllerNew();
        }
    }

    public void loadAd(String upId, InterstitialAd.InterstitialAdLoadListener listener) {
        // The flags are reset before any check, so readiness from a previous ad cannot satisfy
        // completeIfReady for this one.
        imageReady = false;
        videoReady = false;
        iconReady = false;
        loadListener = listener;
        // Init failures are reported synchronously on the caller's thread, before any request is
        // sent.
        if (!MimoSdk.isHasInit()) {
            notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_1001));
            return;
        }
        if (!MimoSdk.isInitSuccess()) {
            notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_1002));
            return;
        }
        if (resourceDownloader == null) {
            resourceDownloader = ResourceDownloaderProvider.getDownloader();
        }
        if (uiController == null) {
            uiController = new InterstitialUIControllerNew();
        }
        AdRequest request = new AdRequest();
        // Only one ad is asked for; handleAdList uses just the first entry anyway.
        request.adCount = 1;
        request.upId = upId;
        request.adType = String.valueOf(0);
        request.callback = new AdRequestCallback() {

            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                InterstitialAdImpl.this.handleAdList(list);
            }

            @Override
            public void onFailure(AdErrorInfo errorInfo) {
                InterstitialAdImpl.this.notifyLoadFailed(errorInfo);
            }
        };
        AdRequestManager.getInstance().request(request);
    }

    private void handleAdList(final List<BaseAdInfo> list) {
        // The list is processed off the request callback thread. Cache lookups and cover decoding
        // later run on this executor thread.
        ThreadPools.BACKGROUND_EXECUTOR.submit(new Runnable() {

            public void run() {

                // A null or empty list, or a null first entry, fails the load with ERROR_2001. Any
                // entries after the first are ignored.
                if (list == null || list.size() <= 0) {
                    InterstitialAdImpl.this.notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAdInfo = list.get(0);
                if (baseAdInfo == null) {
                    InterstitialAdImpl.this.notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }

                InterstitialAdImpl.this.adInfo = baseAdInfo;
                // Ads that are not new style get "screenVerticalA3" or "screenHorizontalA3" by
                // orientation, before processAd reads the template type.
                if (!InterstitialTemplateType.isNewStyle(InterstitialAdImpl.this.adInfo)) {
                    baseAdInfo.setTemplateType(baseAdInfo.isVerticalAd() ? "screenVerticalA3" : "screenHorizontalA3");
                }
                // Request success is reported before any media are cached, so the listener hears
                // onAdRequestSuccess before onAdLoadSuccess or a media failure.
                InterstitialAdImpl.this.notifyAdRequestSuccess();
                InterstitialAdImpl.this.setDspWeightToMediation(baseAdInfo);
                InterstitialAdImpl.this.processAd(baseAdInfo);
            }
        });
    }

    /**
     * Skips silently, apart from a log line, when the ad carries no DSP weight.
     */
    private void setDspWeightToMediation(BaseAdInfo baseAdInfo) {
        if (baseAdInfo.getDspWeight() == null) {
            AdLogger.debug(TAG, "callBackDataToMediation:  jsonArray is null");
            return;
        }
        try {
            // Only the mediation adapters' listeners accept the DSP weight
            if (loadListener.getClass().toString().contains("MiMoAdFullScreenInterstitialAdapter")
                    || loadListener.getClass().toString().contains("MiMoAdInterstitialAdapter")) {
                // The mediation listener interface is loaded by name at runtime. If it or its
                // setDspWeight(JSONArray) method is absent, the exception is logged and loading
                // continues.
                Class<?> cls = Class.forName("com.xiaomi.ad.mediation.mimo.MediationInterstitialAdLoadListener");
                Method method = cls.getMethod("setDspWeight", JSONArray.class);
                method.setAccessible(true);

                method.invoke(loadListener, baseAdInfo.getDspWeight());
            }

        } catch (Exception e) {
            AdLogger.debug(TAG, "callBackDataToMediation:", e);
        }
    }

    private void notifyAdRequestSuccess() {
        AdLogger.debug(TAG, "notifyAdRequestSuccess");
        // This runs directly on the executor thread, not posted like load success.
        InterstitialAd.InterstitialAdLoadListener interstitialAdLoadListener = this.loadListener;
        if (interstitialAdLoadListener != null) {
            interstitialAdLoadListener.onAdRequestSuccess();
        }
    }

    private void notifyLoadSuccess() {
        // Posted through ThreadUtils. After the listener call, a "CACHE" event with the current
        // time is tracked for the loaded ad.
        ThreadUtils.post(new Runnable() {

            public void run() {
                if (InterstitialAdImpl.this.loadListener != null) {
                    InterstitialAdImpl.this.loadListener.onAdLoadSuccess();
                }
                if (InterstitialAdImpl.this.adInfo != null) {
                    AdEventTracker.trackEvent(InterstitialAdImpl.this.adInfo.getUpId(), InterstitialAdImpl.this.adInfo, "CACHE", null, System.currentTimeMillis(), null);
                }
            }
        });
    }

    /**
     * Calls the listener on whichever thread calls this method. postLoadFailure wraps it in
     * ThreadUtils.post for media failures.
     */
    private void notifyLoadFailed(AdErrorInfo errorInfo) {
        AdLogger.error(TAG, "notifyLoadFailederrorCode=" + errorInfo.getCode() + ",errorMsg=" + errorInfo.getMessage());
        InterstitialAd.InterstitialAdLoadListener interstitialAdLoadListener = this.loadListener;
        if (interstitialAdLoadListener != null) {
            interstitialAdLoadListener.onAdLoadFailed(errorInfo.getCode(), errorInfo.getMessage());
        }
    }

    private void postLoadFailure(final AdErrorInfo errorInfo) {
        ThreadUtils.post(new Runnable() {

            public void run() {
                InterstitialAdImpl.this.notifyLoadFailed(errorInfo);
            }
        });
    }

    /**
     * Example: a plain video ad with a video URL and no icon. imageReady and iconReady become true
     * at once. If the video is cached, completeIfReady finishes here. If not, a download starts,
     * completeIfReady sees videoReady false, and ResourceListener finishes the load later.
     */
    private void processAd(BaseAdInfo baseAdInfo) {
        templateType = InterstitialTemplateType.typeOf(baseAdInfo);
        String videoUrl = baseAdInfo.getVideoUrl();
        String assetImageUrl = baseAdInfo.getAssetImageUrl();

        // 检查视频和图片资源
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(assetImageUrl)) {
            // An ad with neither video nor image fails with ERROR_3000. Any listener from this
            // load's downloads is unregistered so later callbacks leave this load alone.
            postLoadFailure(new AdErrorInfo(MimoAdError.ERROR_3000));
            resourceDownloader.removeListener(resourceListener);
            resourceListener = null;
            return;
        }

        // Mixed media ads let cacheAdMedia decide from which URLs are present. Otherwise isVideoAd
        // chooses, and the flag of the unused medium is set to true so completeIfReady waits only
        // for the one medium.
        if (AdTypeChecker.isMixedMediaAd(baseAdInfo)) {
            cacheAdMedia(baseAdInfo);
        } else if (adInfo.isVideoAd()) {
            if (TextUtils.isEmpty(videoUrl)) {
                postLoadFailure(new AdErrorInfo(MimoAdError.ERROR_3000));
                resourceDownloader.removeListener(resourceListener);
                resourceListener = null;
                return;
            }
            imageReady = true;
            cacheVideo(baseAdInfo);
        } else {
            if (TextUtils.isEmpty(assetImageUrl)) {
                postLoadFailure(new AdErrorInfo(MimoAdError.ERROR_3000));
                resourceDownloader.removeListener(resourceListener);
                resourceListener = null;
                return;
            }
            videoReady = true;
            cacheImage(baseAdInfo);
        }

        // 缓存 Icon
        String iconUrl = baseAdInfo.getIconUrl();
        // With no icon URL the icon counts as ready. A cached icon gets its local path set right
        // away; an uncached one is downloaded through the shared listener.
        if (TextUtils.isEmpty(iconUrl)) {
            iconReady = true;
        } else {
            String localFilePath = resourceDownloader.getCachedPath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(localFilePath)) {
                AdLogger.debug(TAG, "Resource is cached: " + iconUrl);
                baseAdInfo.setIconLocalPath(localFilePath);
                iconReady = true;
            } else {
                AdLogger.debug(TAG, "Start download resource: " + iconUrl);
                startResourceDownload(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
            }
        }

        // 检查是否可以通知加载完成
        completeIfReady();
    }

    /**
     * Only GH templates and mixed media ads get a cover; all other ads return null. It prefers the
     * cached video and falls back to the cached image.
     */
    private Bitmap buildCoverBitmap() {
        Bitmap coverBitmap = null;
        if (templateType != InterstitialTemplateType.TEMPLATE_GH && templateType != InterstitialTemplateType.TEMPLATE_DEFAULT_GH && !AdTypeChecker.isMixedMediaAd(adInfo)) {
            return null;
        }
        String videoLocalPath = adInfo.getVideoLocalPath();
        if (LocalFileUtils.fileExists(videoLocalPath)) {
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoLocalPath);
                if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                    // GH templates use the first frame, passed through BitmapTransformer.
                    coverBitmap = BitmapTransformer.transform(mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                    AdLogger.debug(TAG, "retriever video first frame");
                } else {
                    long duration;
                    try {
                        // The duration metadata is in milliseconds and getFrameAtTime expects
                        // microseconds. A 15000 ms video therefore asks for 15,000,000 µs, the
                        // frame nearest the end. An unparseable duration gives 0, which is the
                        // first frame.
                        duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        duration = 0;
                    }
                    coverBitmap = mediaMetadataRetriever.getFrameAtTime(duration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    AdLogger.debug(TAG, "retriever video last frame");
                }
                mediaMetadataRetriever.release();
                return coverBitmap;
            } catch (Exception e) {
                // Any retriever failure returns whatever bitmap was obtained so far, which may be
                // null.
                return coverBitmap;
            }
        } else {
            String imgLocalPath = adInfo.getImgLocalPath();
            if (LocalFileUtils.fileExists(imgLocalPath)) {
                // A GH template transforms the decoded image; mixed media uses the decoded image
                // unchanged.
                return templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH ? BitmapTransformer.transform(BitmapFactory.decodeFile(imgLocalPath, BitmapOptionsFactory.create())) : BitmapFactory.decodeFile(imgLocalPath, BitmapOptionsFactory.create());
            }
            return null;
        }
    }

    private void cacheImage(BaseAdInfo baseAdInfo) {
        String assetImageUrl = baseAdInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(assetImageUrl)) {
            String localFilePath = resourceDownloader.getCachedPath(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(localFilePath)) {
                AdLogger.debug(TAG, "Image resource is cached: " + assetImageUrl);
                baseAdInfo.setImgLocalPath(localFilePath);
                imageReady = true;
                return;
            }
            AdLogger.debug(TAG, "Start download image resource: " + assetImageUrl);
            startResourceDownload(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        }
    }

    private void cacheVideo(BaseAdInfo baseAdInfo) {
        String videoUrl = baseAdInfo.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            String localFilePath = resourceDownloader.getCachedPath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(localFilePath)) {
                AdLogger.debug(TAG, "Video resource is cached: " + videoUrl);
                baseAdInfo.setVideoLocalPath(localFilePath);
                videoReady = true;
                return;
            }
            AdLogger.debug(TAG, "Start download video resource: " + videoUrl);
            startResourceDownload(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * When both URLs are empty, no flag is set. When only one URL is present, the other medium's
     * flag is set. When both are present, new style ads need only the video, and older styles
     * cache both the image and the video.
     */
    private void cacheAdMedia(BaseAdInfo baseAdInfo) {
        String videoUrl = baseAdInfo.getVideoUrl();
        String assetImageUrl = baseAdInfo.getAssetImageUrl();

        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(assetImageUrl)) {
            return;
        }

        if (TextUtils.isEmpty(videoUrl)) {
            videoReady = true;
            cacheImage(baseAdInfo);
            return;
        }

        if (TextUtils.isEmpty(assetImageUrl)) {
            imageReady = true;
            cacheVideo(baseAdInfo);
            return;
        }

        if (InterstitialTemplateType.isNewStyle(adInfo)) {
            imageReady = true;
            cacheVideo(baseAdInfo);
            return;
        }

        cacheImage(baseAdInfo);
        cacheVideo(baseAdInfo);
    }

    /**
     * All URLs of one load share a single listener. It is created and registered only on the first
     * download, so repeated calls add no duplicate registrations. It captures the adInfo current
     * at creation.
     */
    private void startResourceDownload(String url, boolean useMsaDiskLruCache) {
        if (resourceListener == null) {
            resourceListener = new ResourceListener(adInfo);
            resourceDownloader.addListener(resourceListener);
        }
        resourceDownloader.download(url, useMsaDiskLruCache);
    }

    /**
     * Called after processAd's synchronous pass and after every successful download. It proceeds
     * only once all three flags are true, and then it unregisters the listener.
     */
    private void completeIfReady() {
        if (imageReady && videoReady && iconReady) {
            bitmap = buildCoverBitmap();
            notifyLoadSuccess();
            resourceDownloader.removeListener(resourceListener);
            resourceListener = null;
        }
    }

    /**
     * Does nothing unless the SDK initialised successfully and a controller exists.
     */
    public void resumeUiController() {
        if (MimoSdk.isHasInit() && MimoSdk.isInitSuccess() && this.uiController != null) {
            this.uiController.resume();
        }
    }

    /**
     * Matches each finished URL against the captured ad's image, video and icon URLs.
     */
    public class ResourceListener implements ResourceDownloader.ResourceDownloadListener {
        public BaseAdInfo adInfo;

        public ResourceListener(BaseAdInfo baseAdInfo) {
            this.adInfo = baseAdInfo;
        }

        @Override
        public void onDownloadSuccess(String url) {
            AdLogger.debug(InterstitialAdImpl.TAG, "Resource download successful: " + url);
            BaseAdInfo baseAdInfo = this.adInfo;
            if (baseAdInfo != null) {
                // The else-if chain sets only one flag per callback. If the same URL served as
                // both image and video, only imageReady would become true.
                if (TextUtils.equals(url, baseAdInfo.getAssetImageUrl())) {
                    InterstitialAdImpl.this.imageReady = true;
                    this.adInfo.setImgLocalPath(InterstitialAdImpl.this.resourceDownloader.getCachedPath(url, this.adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, this.adInfo.getVideoUrl())) {
                    InterstitialAdImpl.this.videoReady = true;
                    InterstitialAdImpl.this.adInfo.setVideoLocalPath(InterstitialAdImpl.this.resourceDownloader.getCachedPath(url, this.adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, InterstitialAdImpl.this.adInfo.getIconUrl())) {
                    InterstitialAdImpl.this.iconReady = true;
                    InterstitialAdImpl.this.adInfo.setIconLocalPath(InterstitialAdImpl.this.resourceDownloader.getCachedPath(url, this.adInfo.isUseMsaDiskLruCache()));
                }
            }
            // Runs even for URLs that match none of this ad's resources; the flags keep it from
            // completing early.
            InterstitialAdImpl.this.completeIfReady();
        }

        @Override
        public void onDownloadFailed(String url) {
            AdLogger.error(InterstitialAdImpl.TAG, "Resource download failed: " + url);
            BaseAdInfo baseAdInfo = this.adInfo;
            // A failed download of any of this ad's URLs fails the whole load with ERROR_3000 and
            // unregisters the listener. Failures for URLs this ad does not use are only logged.
            if (baseAdInfo != null && (TextUtils.equals(url, baseAdInfo.getAssetImageUrl())
                    || TextUtils.equals(url, baseAdInfo.getVideoUrl())
                    || TextUtils.equals(url, baseAdInfo.getIconUrl()))) {
                InterstitialAdImpl.this.postLoadFailure(new AdErrorInfo(MimoAdError.ERROR_3000));
                InterstitialAdImpl.this.resourceDownloader.removeListener(this);
                InterstitialAdImpl.this.resourceListener = null;
            }
        }
    }

    public void showAd(final Activity activity, final InterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener) {
        // The checks run in order: init done, init successful, activity present, ad loaded. The
        // first failing check reports onRenderFail and nothing is shown.
        if (!MimoSdk.isHasInit()) {
            if (interstitialAdInteractionListener != null) {
                interstitialAdInteractionListener.onRenderFail(MimoAdError.ERROR_1001.ERROR_CODE, MimoAdError.ERROR_1001.ERROR_MSG);
            }
        } else if (!MimoSdk.isInitSuccess()) {
            if (interstitialAdInteractionListener != null) {
                interstitialAdInteractionListener.onRenderFail(MimoAdError.ERROR_1002.ERROR_CODE, MimoAdError.ERROR_1002.ERROR_MSG);
            }
        } else if (activity == null) {
            if (interstitialAdInteractionListener != null) {
                interstitialAdInteractionListener.onRenderFail(MimoAdError.ERROR_9002.ERROR_CODE, MimoAdError.ERROR_9002.ERROR_MSG);
            }
        } else if (adInfo == null) {
            if (interstitialAdInteractionListener != null) {
                interstitialAdInteractionListener.onRenderFail(MimoAdError.ERROR_2003.ERROR_CODE, MimoAdError.ERROR_2004.ERROR_MSG);
            }
        } else {
            // The cover is set before show, so the controller has it when rendering. It may be
            // null if loading has not completed.
            uiController.setCoverBitmap(bitmap);
            uiController.show(activity, adInfo, interstitialAdInteractionListener);
        }
    }
}
