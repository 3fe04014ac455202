// Stand-in for the MSA OAID SDK entry point com.bun.miitmdid.core.MdidSdkHelper. No device OAID service exists
// here: it checks the app's assets/supplierconfig.json like the real SDK, then reports "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.InputStream;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        try {
            InputStream in = context.getAssets().open("supplierconfig.json");
            in.close();
        } catch (Exception e) {
            return 1008613;
        }
        return 1008612;
    }
}
