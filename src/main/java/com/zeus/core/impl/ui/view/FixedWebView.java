/*
 * Provides a WebView whose every constructor passes its context through getFixedContext first. On
 * API 21 and 22 only, this swaps the caller's context for one built from an empty Configuration;
 * on other versions the context is used as given.
 */
package com.zeus.core.impl.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that is created with a fresh configuration context on API 21-22.
 */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * This super constructor exists only from API 21 onward.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Example: on API 22, LOLLIPOP (21) <= 22 < M (23), so the context is replaced. On API 23 or
     * 19, the same object is returned.
     */
    public static Context getFixedContext(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP && sdk < Build.VERSION_CODES.M) {
            // createConfigurationContext applies the new, empty Configuration on top of the
            // context's own, and returns a new Context.
            context = context.createConfigurationContext(new Configuration());
        }
        return context;
    }

}
