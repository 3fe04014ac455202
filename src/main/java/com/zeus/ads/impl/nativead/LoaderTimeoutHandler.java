/*
 * Main-thread handler that ends a load run on timeout. NativeAdLoader.start posts message 8888
 * delayed by 20 seconds; if that message still arrives, the results gathered so far go to the
 * listener.
 */
package com.zeus.ads.impl.nativead;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zeus.log.api.LogUtils;

class LoaderTimeoutHandler extends Handler {
   final NativeAdLoader loader;

   LoaderTimeoutHandler(final NativeAdLoader loader, Looper mainLooper) {
      super(mainLooper);
      this.loader = loader;
   }

   @Override
   public void handleMessage(final Message message) {
      // Other message codes are ignored, and loadNext removes this message when the queue empties
      // first.
      if (message.what == 8888) {
         LogUtils.e(NativeAdLoader.TAG, "[NativeAdLoader loadTimeOut] ");
         if (loader.listener != null) {
            loader.listener.onLoadFinished(loader.successList, loader.failedList, loader.resultLog.toString());
            loader.listener = null;
         }
      }
   }
}
