package com.zeus.core.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DimensUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }
}
