// Stand-in for the Xiaomi game-center SDK (com.xiaomi.gamecenter.sdk.MiCommplatform). Sign-in signs in a local
// account kept in this app's preferences; pay always answers unpaid (failure code -18003) unless a test has called
// setPaidForTest(true); order reports are logged; exit asks with a plain dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {

    private static final String TAG = "MiCommplatformStub";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static int sLoginCode = 0;
    private static boolean sPaid = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Test hook: the code the next sign-ins answer (0 ok, -12 cancel, -102 failed). */
    public static void setLoginCodeForTest(int code) {
        sLoginCode = code;
    }

    /** Test hook: only a test may make pay answer paid. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "[onUserAgreed] " + activity);
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("xiaomi_gamecenter_stub", Context.MODE_PRIVATE);
        long uid = sp.getLong("uid", 0);
        if (uid == 0) {
            uid = 1000000L + new Random().nextInt(9000000);
            sp.edit().putLong("uid", uid).apply();
        }
        final int code = sLoginCode;
        final MiAccountInfo account = code == 0
                ? new MiAccountInfo(uid, UUID.randomUUID().toString(), "mi_" + uid) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        final int code = sPaid ? 0 : -18003;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    public void miReportOrder(MiReportOrder reportOrder) {
        Log.d(TAG, "[miReportOrder] " + reportOrder.getCpOrderId() + ",delivery=" + reportOrder.isDelivery());
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10000);
                    }
                })
                .show();
    }
}
