/*
 * Shows a policy page inside a web view in its own dialog, with a title, a close button and a back
 * button. The constructor inflates the layout and wires the listener classes: DetailCloseListener
 * dismisses, DetailDismissListener resets history, DetailWebViewClient toggles the back button
 * after each page, and DetailBackListener steps back. showDetail calls loadUrl before show to put
 * a page in the hidden web view, and onContentChanged sizes the window to the screen.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class PrivacyDetailDialog extends BaseDialog {

    final static String TAG = "com.zeus.policy.impl.a.a.h";

    ImageView backButton;
    WebView webView;
    private View placeholderView;
    private TextView contentText;


    /**
     * Defaults to landscape sizing.
     */
    public PrivacyDetailDialog(Context context) {
        this(context, true);
    }

    public PrivacyDetailDialog(Context context, boolean isLandscape) {
        super(context, isLandscape);

        // Layout and view ids are looked up by name at run time; a name missing from the host
        // package yields id 0, and the inflate or the following view calls then fail.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_details", "layout", mContext.getPackageName()), null, false);
        setContentView(rootView);

        TextView titleText = rootView.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_title", "id", mContext.getPackageName()));
        titleText.setText("详情");

        ImageView closeButton = rootView.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_close", "id", mContext.getPackageName()));
        closeButton.setOnClickListener(new DetailCloseListener(this));

        backButton = rootView.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_back", "id", mContext.getPackageName()));
        // The back button starts hidden; DetailWebViewClient shows it only once the web view has
        // history.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new DetailBackListener(this));

        webView = rootView.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_web", "id", mContext.getPackageName()));
        // The web view stays hidden until loadUrl is given a URL.
        webView.setVisibility(View.GONE);
        // Scripts, saved passwords, and file, content and geolocation access are all turned off,
        // and three named script interfaces are removed from the view.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The two file-URL settings exist only from API level 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new DetailWebChromeClient(this));

        placeholderView = rootView.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_text", "id", mContext.getPackageName()));
        placeholderView.setVisibility(View.GONE);

        contentText = rootView.findViewById(mContext.getResources().getIdentifier("zeus_privacy_policy_details_text_content", "id", mContext.getPackageName()));

        setOnDismissListener(new DetailDismissListener(this));
    }

    public PrivacyDetailDialog loadUrl(String url) {
        // A null or empty URL leaves the dialog unchanged; either way the dialog is returned for
        // chaining.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.clearHistory();
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Landscape: a height of 1080 gives w = 864 and a width of 864 * 28 / 21 = 1152, a 4:3
            // box. Portrait: a width of 1080 gives 1026 wide and 1026 * 30 / 20 = 1539 high.
            if (mLandscape) {
                int w = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
                lp.width = w * 28 / 21;
                lp.height = w;
            } else {
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                lp.height = lp.width * 30 / 20;
            }
            window.setAttributes(lp);
        }
    }

}
