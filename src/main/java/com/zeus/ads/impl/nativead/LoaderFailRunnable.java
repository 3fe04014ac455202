/*
 * Reports a loader's current results to its listener, reaching the loader through the given task
 * listener, then clears the listener so later finish paths stay silent.
 */
package com.zeus.ads.impl.nativead;

class LoaderFailRunnable implements Runnable {
   final LoadTaskListener callback;

   LoaderFailRunnable(LoadTaskListener listener) {
      callback = listener;
   }

   @Override
   public void run() {
      if (callback.loader.listener != null) {
         callback.loader.listener.onLoadFinished(callback.loader.successList, callback.loader.failedList, callback.loader.resultLog.toString());
         callback.loader.listener = null;
      }
   }
}
