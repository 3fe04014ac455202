// Stand-in for the MIUI system ad service AIDL (com.miui.systemAdSolution, a system app) used by LandingPageServiceClient.
package com.miui.systemAdSolution.landingPageV2.listener;

import android.os.IInterface;

public interface IDownloadListener extends IInterface {
}
