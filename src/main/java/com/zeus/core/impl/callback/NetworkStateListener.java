/*
 * Watches connectivity broadcasts and, when the network comes back after a loss, hides the network
 * error dialog and starts auto-login. register and unregister manage one static receiver on the
 * SDK context. The receiver keeps the last known state in a static flag between broadcasts.
 */
package com.zeus.core.impl.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

/**
 * 网络状态监听
 */
public class NetworkStateListener {

    private static final String TAG = "com.zeus.core.impl.a.j.h";
    private static NetworkChangeReceiver receiver;
    /**
     * Starts true, so a broadcast saying the network is up triggers recovery only after an earlier
     * broadcast reported it down.
     */
    private static boolean connected = true;

    /**
     * If the SDK context is null nothing is registered, though the new receiver is still kept in
     * the static field.
     */
    public static void register() {
        LogUtils.d(TAG, "[network state listener] register");
        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister() {
        LogUtils.d(TAG, "[network state listener] unregister");
        if (receiver != null) {
            Context context = ZeusSDK.getInstance().getContext();
            if (context != null) {
                context.unregisterReceiver(receiver);
            }
        }
        receiver = null;
    }


    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                LogUtils.d(TAG, "[network state change] ");
                boolean connect = NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
                LogUtils.d(TAG, "[network state is available] " + connect);
                // Only a down-to-up transition acts: states up, down, up trigger one recovery,
                // while up, up triggers none.
                if (!connected && connect) {
                    NetworkUtils.hideNetErrorDialog();
                    LoginManager.autoLogin();
                }
                connected = connect;
            }
        }
    }

}
