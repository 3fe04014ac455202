/*
 * Posted by NativeAdLoader.loadNext once the task queue is empty, to deliver the loader's final
 * lists and result log to its listener on the main thread.
 */
package com.zeus.ads.impl.nativead;

class LoaderDoneRunnable implements Runnable {

    final NativeAdLoader loader;

    /**
     * 记录广告加载任务的广告加载器对象
     *
     * @param loader 广告加载器对象
     */
    LoaderDoneRunnable(NativeAdLoader loader) {
        this.loader = loader;
    }

    /**
     * 通知监听器所有加载任务已结束
     */
    @Override
    public void run() {
        // The listener is cleared after the call, so whichever finish path runs first reports and
        // the later ones do nothing.
        if (loader.listener != null) {
            loader.listener.onLoadFinished(loader.successList, loader.failedList, loader.resultLog.toString());
            loader.listener = null;
        }
    }
}
