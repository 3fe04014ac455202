// Stand-in for the MIUI system ad service AIDL (com.miui.systemAdSolution, a system app) used by LandingPageServiceClient.
package com.miui.systemAdSolution.landingPageV2.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener;

public interface ILandingPageServiceV2 extends IInterface {
    boolean downloadViaMsa(IDownloadListener listener, String url, String packageName, String title, int versionCode,
                           String trackId) throws RemoteException;

    boolean cancelDownload(String url) throws RemoteException;

    boolean handleDeeplinkViaMsa(String deeplink, String packageName, String trackId) throws RemoteException;

    abstract class Stub {
        public static ILandingPageServiceV2 asInterface(IBinder binder) {
            IInterface local = binder != null ? binder.queryLocalInterface(ILandingPageServiceV2.class.getName()) : null;
            return local instanceof ILandingPageServiceV2 ? (ILandingPageServiceV2) local : null;
        }
    }
}
