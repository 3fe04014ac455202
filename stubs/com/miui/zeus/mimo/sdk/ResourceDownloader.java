// Stand-in for the MiMo ad SDK internals (com.miui.zeus.mimo.sdk, not on Maven Central) used by the three MiMo files of
// src/main/java: MiMo is never initialised here, so no ad is requested or shown.
package com.miui.zeus.mimo.sdk;

import java.util.ArrayList;
import java.util.List;

public class ResourceDownloader {
    private final List<ResourceDownloadListener> listeners = new ArrayList<>();

    public void addListener(ResourceDownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ResourceDownloadListener listener) {
        listeners.remove(listener);
    }

    public void download(String url, boolean useMsaCache) {
        for (ResourceDownloadListener listener : new ArrayList<>(listeners)) {
            listener.onDownloadFailed(url);
        }
    }

    public String getCachedPath(String url, boolean useMsaCache) {
        return null;
    }

    public interface ResourceDownloadListener {
        void onDownloadSuccess(String url);

        void onDownloadFailed(String url);
    }
}
