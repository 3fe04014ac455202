/*
 * Copies the bundled asset zeus_ads_video.mp4 into the path from VideoCache.getVideoPath, and
 * VideoCache.init runs it on its own thread after setting VideoCache.appContext. It shares that
 * static context with VideoCache and relies on VideoCache.ensureFolderExists to create the
 * zeus_ads folder before writing.
 */
package com.zeus.ads.api.cache;

import android.text.TextUtils;

import com.zeus.core.api.ZeusPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class VideoAssetCopier implements Runnable {

    // [将 assets 中的广告视频复制到应用缓存目录中，缓存文件已存在时不再复制]
    @Override
    public void run() {
        if (null == VideoCache.appContext) {
            return;
        }
        // The copy happens only when ZeusPlatform reports isNeedPackage as true.
        if (!ZeusPlatform.getInstance().isNeedPackage()) {
            return;
        }
        try {
            String videoPath = VideoCache.getVideoPath(VideoCache.appContext);
            if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                if (!videoFile.exists()) {
                    VideoCache.ensureFolderExists(videoPath);
                    FileOutputStream fileOutputStream = new FileOutputStream(videoFile);
                    InputStream inputStream = VideoCache.appContext.getAssets().open("zeus_ads_video.mp4");
                    byte[] buffers = new byte[1024];
                    int temLen;
                    // Reads chunks of up to 1024 bytes and stops when read returns zero or -1 at
                    // end of stream.
                    while ((temLen = inputStream.read(buffers)) > 0) {
                        fileOutputStream.write(buffers, 0, temLen);
                    }
                    inputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
