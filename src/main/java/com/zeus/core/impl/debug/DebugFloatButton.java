/*
 * Static holder for one draggable, half-transparent debug button placed on an activity's content
 * view; tapping it opens DebugDialog. init creates the button, sets it enabled and shows it. show
 * attaches it to the given activity and first removes it from any earlier parent. hide detaches
 * it, and destroy also drops it and clears the flag, so show and hide do nothing until init runs
 * again. The state is static and shared by all activities.
 */
package com.zeus.core.impl.debug;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.core.impl.ui.view.DragFloatActionButton;
import com.zeus.core.impl.utils.DimensUtils;
import com.zeus.log.api.LogUtils;

/**
 * 调试悬浮按钮
 */
public class DebugFloatButton {

    static final String TAG = "com.zeus.core.impl.b.f";

    /**
     * A single button shared across activities; it is built with the activity passed to init.
     */
    private static DragFloatActionButton button;

    /**
     * Set by init and cleared by destroy; show and hide do nothing while it is false.
     */
    private static boolean enabled;

    public static void destroy(Activity activity) {
        hide(activity);
        button = null;
        enabled = false;
    }

    public static void hide(Activity activity) {
        if (null != activity && enabled && null != button) {
            View decorView = activity.getWindow().getDecorView();
            FrameLayout content = decorView.findViewById(android.R.id.content);

            content.removeView(button);
            LogUtils.d(TAG, "[DragFloatActionButton] hide");
        }
    }

    public static void init(Activity activity) {
        if (null != activity) {
            enabled = true;
            button = new DragFloatActionButton(activity);
            button.setAlpha(0.5f);
            button.setImageResource(activity.getResources().getIdentifier("zeus_ic_debug_float_btn", "drawable",
                    activity.getPackageName()));
            LogUtils.d(TAG, "[DragFloatActionButton] init");
            show(activity);
        }
    }

    public static void show(Activity activity) {
        if (null != activity && null != button && enabled) {
            // The listener is replaced on each show, so a tap opens the dialog on the activity now
            // showing the button.
            button.setOnClickListener(new FloatButtonClickListener(activity));

            View decorView = activity.getWindow().getDecorView();
            FrameLayout content = decorView.findViewById(android.R.id.content);

            // A view can have only one parent and addView throws if one is set, so the button is
            // detached from any earlier activity first.
            ViewGroup parent = (ViewGroup) button.getParent();
            if (null != parent) {
                parent.removeView(button);
            }

            // A 40dp square, placed a quarter of the window height from the top; for example a
            // 2000px window gives a 500px top margin.
            int buttonSize = DimensUtils.dip2px(activity, 40.0f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            int windowHeight = DimensUtils.getWindowHeight(activity);
            layoutParams.topMargin = windowHeight / 4;
            content.addView(button, layoutParams);
            LogUtils.d(TAG, "[DragFloatActionButton] show");
        }
    }

}
