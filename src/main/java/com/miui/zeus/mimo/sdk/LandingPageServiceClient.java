/*
 * Binds to the system ad app's landing-page service and forwards download, cancel-download and
 * deeplink requests to it. Each public request takes the lock, binds if no service proxy is held,
 * and waits up to a timeout for the connection callback to store the proxy and wake it. It then
 * makes the remote call and, in finally, unbinds and clears the proxy, so every request binds
 * afresh. The proxy field is shared between the connection callbacks and the requests, and both
 * touch it under the same lock. A missing system app, a timeout or a caught exception gives false.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener;
import com.miui.systemAdSolution.landingPageV2.service.ILandingPageServiceV2;

import java.util.List;

public class LandingPageServiceClient {
    public static final String TAG = "f";

    public final static String ACTION_LANDING_PAGE_SERVICE = "miui.intent.action.ad.LANDING_PAGE_SERVICEV2";
    public static final String SYSTEM_AD_PACKAGE = "com.miui.systemAdSolution";

    /**
     * Longest time in milliseconds that a request waits for the service to connect before it gives
     * up.
     */
    public static final long TIMEOUT_MS = 1000L;

    public ILandingPageServiceV2 landingPageService;
    public Context context;
    /**
     * Monitor used to guard the proxy field and to let a waiting request be notified from
     * onServiceConnected.
     */
    public final Object lock = new Object();

    public LandingPageServiceClient(Context context) {
        this.context = context;
    }

    private Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setAction(ACTION_LANDING_PAGE_SERVICE);
        // Setting the package makes the intent explicit, which Android requires for bindService on
        // newer releases; the same intent is also used to check that the service exists.
        intent.setPackage(SYSTEM_AD_PACKAGE);
        return intent;
    }

    private boolean isServiceBound() {
        // Asks the package manager on every call, so the result also turns false if the system app
        // is removed after binding.
        return isSystemAdAppInstalled(this.context) && landingPageService != null;
    }

    /**
     * Binds the service if needed and waits up to TIMEOUT_MS for it to connect.
     * Must be called while holding the lock.
     */
    private boolean waitForService() throws Exception {
        ensureServiceBound();
        if(!isServiceBound()){
            // wait releases the lock, so onServiceConnected can enter its synchronized block,
            // store the proxy and call notifyAll. A timeout or spurious wakeup also ends the wait,
            // so the state is checked again rather than assumed.
            lock.wait(TIMEOUT_MS);
            return isServiceBound();
        }
        return true;
    }

    private void ensureServiceBound(){
        // Skips binding while a proxy is still held, so a second bindService is not issued for a
        // live connection.
        if(landingPageService == null){
            bindLandingPageService();
        }
    }

    public void bindLandingPageService() {
        if (isSystemAdAppInstalled(this.context)) {
            try {
                Intent intent = createServiceIntent();
                // BIND_AUTO_CREATE starts the service if it is not running. A false result is only
                // logged; the caller then times out in waitForService.
                boolean ret = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                AdLogger.debug(TAG, String.valueOf(ret));
            } catch (Exception e) {
                AdLogger.error(TAG, "could not bind the service.", e);
            }
        }
    }

    public boolean downloadViaMsa(IDownloadListener iDownloadListener, String downloadUrl, String packageName, String title, int versionCode, String trackId){
        try{
            synchronized (lock){
                if(!waitForService()){
                    return false;
                }
                AdLogger.debug(TAG, "ready to download via Msa");
                return landingPageService.downloadViaMsa(iDownloadListener, downloadUrl, packageName, title, versionCode, trackId);
            }
        } catch (Exception e) {
            AdLogger.debug(TAG, "downloadViaMiMarket e : ", e);
        } finally {
            // Runs even after the return inside the try, so the connection is released after the
            // remote call. The next request therefore binds again.
            if (isServiceBound()) {
                context.unbindService(serviceConnection);
                landingPageService = null;
            }
        }
        return false;
    }

    public boolean cancelDownload(String downloadUrl) {
        try {
            synchronized (lock){
                if (waitForService()) {
                    AdLogger.debug(TAG, "cancel download via Msa");
                    return landingPageService.cancelDownload(downloadUrl);
                }
            }
        } catch (Exception e) {
            AdLogger.error(TAG, "cancel e : ", e);
        } finally {
            if (isServiceBound()) {
                context.unbindService(serviceConnection);
                landingPageService = null;
            }
        }
        return false;
    }

    public boolean handleDeeplinkViaMsa(String deeplink, String appPackage, String trackId) {
        try {
            synchronized (lock) {
                if (waitForService()) {
                    AdLogger.debug(TAG, "ready to launch", appPackage, "via msa");
                    return landingPageService.handleDeeplinkViaMsa(deeplink, appPackage, trackId);
                }
            }
        } catch (Exception e) {
            AdLogger.error(TAG, "remote handle e : ", e);
        } finally {
            if (isServiceBound()) {
                context.unbindService(serviceConnection);
                landingPageService = null;
            }
        }
        return false;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try{
                synchronized (lock) {
                    // Turns the raw binder into the typed proxy that the request methods call.
                    landingPageService = ILandingPageServiceV2.Stub.asInterface(service);
                    lock.notifyAll();
                }
            }catch (Exception e){
                AdLogger.error(TAG, "onServiceConnected", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AdLogger.debug(TAG, "onServiceDisconnected");
            synchronized (lock) {
                // Clearing the proxy makes the next request bind again instead of calling a dead
                // service.
                landingPageService = null;
            }
        }
    };

    private boolean isSystemAdAppInstalled(Context context) {
        try {
            Intent intent = createServiceIntent();
            if (context != null && context.getPackageManager() != null) {
                // A non-empty list means some service in the system ad package handles the
                // landing-page action.
                List<ResolveInfo> list =  context.getPackageManager().queryIntentServices(intent, 0);
                if(list != null && list.size() > 0) {
                    AdLogger.debug(TAG, "find the ad service in systemAdSolution.");
                    return true;
                }
            }
        } catch (Exception e) {
            AdLogger.error(TAG, "some exceptions occur when judge if there is the system ad app.", e);
        }
        AdLogger.error(TAG, "there is no a systemAdSolution app.");
        return false;
    }
}
