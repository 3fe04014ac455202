/*
 * Builds the main consent dialog. onCreate inflates the layout, decides whether the agreement
 * check box is shown, turns the user-protocol and privacy-policy titles inside two texts into
 * bold, coloured, clickable links, and wires the cancel and start buttons. Tapping start goes to
 * AgreeClickListener; tapping cancel goes to CancelClickListener, which may open the
 * ExitTipsDialog built in the constructor, whose ExitConfirmAdapter reports disagreement.
 * Agreement and disagreement both reach the caller through the inherited callback, and
 * onContentChanged sizes the window once the content view is set.
 */
package com.zeus.policy.impl.privacy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.exit.ExitTipsDialog;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyInfo;

public class PrivacyPolicyDialog extends PrivacyPolicyBaseDialog{

    /**
     * The exit confirmation shown by CancelClickListener; confirming it closes this dialog through
     * ExitConfirmAdapter.
     */
    final ExitTipsDialog exitConfirmDialog;

    public PrivacyPolicyDialog(Context context, PrivacyPolicyInfo info) {
        super(context, info);
        exitConfirmDialog = new ExitTipsDialog(context);
        exitConfirmDialog.setListener(new ExitConfirmAdapter(this));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Landscape uses the same 4:3 box as the detail dialog, so a 1080-pixel-high screen
            // gives 1152 by 864. Portrait sets only the width, 95% of the screen width, and keeps
            // whatever height the window already has.
            if (mLandscape) {
                int w = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
                lp.width = w * 28 / 21;
                lp.height = w;
            } else {
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
            }
            LogUtils.d(TAG, "[PrivacyPolicyDialog] lp.width=" + lp.width + ",lp.height=" + lp.height);
            LogUtils.d(TAG, "[PrivacyPolicyDialog] width=" + getContext().getResources().getDisplayMetrics().widthPixels + ",height=" + getContext().getResources().getDisplayMetrics().heightPixels);
            window.setAttributes(lp);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is set here rather than in the constructor, so onContentChanged runs
        // during onCreate; views are found by resource name.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy", "layout", mContext.getPackageName()), null, false);
        setContentView(rootView);

        View checkBoxItem = rootView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_checkbox_item", "id", mContext.getPackageName()));
        CheckBox checkBox = rootView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_checkbox", "id", mContext.getPackageName()));
        checkBox.setOnClickListener(new CheckBoxClickListener(this));
        // Yunbu builds hide the check box and pre-check it, unless the stored flag asks to show it
        if ((ZeusStorageManager.getInstance().containsKey("privacy_policy_check_box_show") && ZeusStorageManager.getInstance().getBoolean("privacy_policy_check_box_show")) || !ZeusSDK.getInstance().isYunbu()) {
            // Shown: the user must tick the box themselves before AgreeClickListener accepts the
            // start tap.
            checkBoxItem.setVisibility(View.VISIBLE);
            AnalyticsManager.getInstance().trackRawEvent("privacy_policy_check_box_show");
        } else {
            checkBoxItem.setVisibility(View.GONE);
            // Hidden: pre-ticking lets the start button agree at once.
            checkBox.setChecked(true);
        }

        // The two link titles come from string resources and are searched for in both the content
        // text and the tips text.
        String userProtocol = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_user", "string", mContext.getPackageName()));
        String privacyPolicy = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy", "string", mContext.getPackageName()));

        TextView contentText = rootView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_content", "id", mContext.getPackageName()));
        String content  = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_content", "string", mContext.getPackageName()));
        // The transparent highlight hides the tap highlight on links, and LinkMovementMethod is
        // what makes the ClickableSpans in a TextView react to taps.
        contentText.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder contentSpanBuilder = new SpannableStringBuilder(content);
        // One colour serves both the colour span and the clickable span's own drawing.
        final int linkColor = Color.parseColor("#FFCC03");
        // indexOf finds only the first occurrence; a title not in the text gives -1, and that text
        // gets no link.
        int index = content.indexOf(userProtocol);
        if (index >= 0) {
            // Each title gets three spans over the same range: bold, colour, and the click handler
            // that opens its page.
            contentSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentSpanBuilder.setSpan(new ForegroundColorSpan(linkColor), index, index + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentSpanBuilder.setSpan(new UserProtocolSpan(this, linkColor), index, index + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        index = content.indexOf(privacyPolicy);
        if (index >= 0) {
            contentSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentSpanBuilder.setSpan(new ForegroundColorSpan(linkColor), index, index + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentSpanBuilder.setSpan(new PrivacyPolicySpan(this, linkColor), index, index + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentText.setText(contentSpanBuilder);

        TextView tipsText = rootView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_tips", "id", mContext.getPackageName()));
        String tips = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_tips", "string", mContext.getPackageName()));
        // Besides its link spans, the whole tips text has its own click listener.
        tipsText.setOnClickListener(new TipsClickListener(this));
        tipsText.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder tipsSpanBuilder = new SpannableStringBuilder(tips);
        // Same styling as the content text, but with the tips span classes as click handlers.
        index = tips.indexOf(userProtocol);
        if (index >= 0) {
            tipsSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsSpanBuilder.setSpan(new ForegroundColorSpan(linkColor), index, index + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsSpanBuilder.setSpan(new TipsUserProtocolSpan(this, linkColor), index, index + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        index = tips.indexOf(privacyPolicy);
        if (index >= 0) {
            tipsSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsSpanBuilder.setSpan(new ForegroundColorSpan(linkColor), index, index + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsSpanBuilder.setSpan(new TipsPrivacyPolicySpan(this, linkColor), index, index + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tipsText.setText(tipsSpanBuilder);

        View cancelBtn = rootView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_cancel", "id", mContext.getPackageName()));
        // Cancel never closes this dialog directly; only the exit confirmation can.
        cancelBtn.setOnClickListener(new CancelClickListener(this));


        View startBtn = rootView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_start", "id", mContext.getPackageName()));
        // The check box is passed in so the start button can read its state at tap time.
        startBtn.setOnClickListener(new AgreeClickListener(this, checkBox));
    }

}
