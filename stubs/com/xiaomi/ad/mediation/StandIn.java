// Stand-in helper for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation, not on Maven Central): not part of the
// real SDK. The stand-in ads load at once, show a plain orange view and call their listeners back on the main thread.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class StandIn {
    public static final long VIDEO_MS = 5000L;
    /** the stand-in ad's plain colour, apart from the SDK's own blue test ads */
    private static final int AD_COLOR = 0xFFFF6900;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable r, long delayMs) {
        HANDLER.postDelayed(r, delayMs);
    }

    /** adds a plain view to the container; a click on it runs onClick */
    public static View addBlankView(ViewGroup container, Runnable onClick) {
        View view = new View(container.getContext());
        view.setBackgroundColor(AD_COLOR);
        view.setMinimumHeight(100);
        view.setOnClickListener(v -> onClick.run());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** full-screen plain dialog: a click on it runs onClick, dismissing it runs onClose */
    public static Dialog showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(AD_COLOR);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
