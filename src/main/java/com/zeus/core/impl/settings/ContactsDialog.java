/*
 * Support-contact dialog that inflates a layout found by name and fills three rows: a chat link, a
 * phone link and an email address, each read from ZeusStorageManager. Every row starts hidden and
 * is shown only when the stored "kefu" flag is true; the chat row also needs a non-empty "kefuwx"
 * value. Links are ClickableSpans that receive taps through LinkMovementMethod. onContentChanged
 * sets the window width from the screen size and the orientation flag given to the constructor.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;

public class ContactsDialog extends BaseDialog {

    /**
     * The given context when it is an Activity, otherwise the activity ZeusPlatform reports.
     */
    private Activity activity;

    public ContactsDialog(Context context) {
        this(context, false);
    }

    public ContactsDialog(Context context, boolean landscape) {
        super(context, landscape);

        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    /**
     * Runs when setContentView in onCreate installs the layout, so the width is applied once
     * content exists; the height keeps whatever the window attributes already hold.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        Window window = this.getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            if (mLandscape) {
                // Landscape width is 80% of the screen height, truncated, then scaled by 21/17
                // with integer division; e.g. height 1080 gives 864, then 864 * 21 / 17 = 1067.
                params.width = ((int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8)) * 21 / 17;
            } else {
                // Portrait width is 85% of the screen width, truncated; e.g. 1080 gives 918.
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
            }

            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIdentifier returns 0 for an unknown name; inflate then throws and findViewById
        // returns null, so these names must match the app's resources.
        LinearLayout vgRoot = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_contacts", "layout", mContext.getPackageName()), null, false);
        setContentView(vgRoot);

        final int linkColor = Color.parseColor("#FFCC03");
        // Read once as the master switch: when false, all three contact rows stay hidden whatever
        // values are stored.
        boolean isKefuEnabled = ZeusStorageManager.getInstance().getBoolean("kefu");

        // 微信客服
        View qqKefuItemView = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_wx_kefu_item", "id", mContext.getPackageName()));
        qqKefuItemView.setVisibility(View.GONE);

        TextView tvWxKefu = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_wx_kefu", "id", mContext.getPackageName()));
        // A transparent highlight hides the press background, and LinkMovementMethod routes taps
        // to the ClickableSpans set in the text.
        tvWxKefu.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tvWxKefu.setMovementMethod(LinkMovementMethod.getInstance());
        tvWxKefu.setVisibility(View.VISIBLE);

        String qqKey = ZeusStorageManager.getInstance().getString("kefuwx");
        if (!TextUtils.isEmpty(qqKey) && isKefuEnabled) {
            qqKefuItemView.setVisibility(View.VISIBLE);

            String contactText = "联系客服";
            // indexOf of a string in itself is 0, so the spans cover the whole label, 0 to 4 for
            // these four characters.
            int startIndex = contactText.indexOf(contactText);
            int endIndex = startIndex + contactText.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(contactText);
            // The first span colours the text; the second, an OpenUrlSpan, gets this dialog, the
            // stored value and the same colour.
            builder.setSpan(new ForegroundColorSpan(linkColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new OpenUrlSpan(this, qqKey, linkColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvWxKefu.setText(builder);
        }

        // 电话
        View phoneKefuItemView = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_phone_kefu_item", "id", mContext.getPackageName()));
        phoneKefuItemView.setVisibility(View.GONE);

        TextView tvPhoneKefu = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_phone_kefu", "id", mContext.getPackageName()));
        tvPhoneKefu.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tvPhoneKefu.setMovementMethod(LinkMovementMethod.getInstance());
        tvPhoneKefu.setVisibility(View.VISIBLE);

        String phone = ZeusStorageManager.getInstance().getString("kefutel");
        // An empty stored number falls back to a default, so the isEmpty test below always passes
        // and only the kefu flag decides whether this row shows.
        if (TextUtils.isEmpty(phone)) {
            phone = "00000000000";
        }
        if (!TextUtils.isEmpty(phone) && isKefuEnabled) {
            phoneKefuItemView.setVisibility(View.VISIBLE);

            // As above, the span range runs from 0 to the number's full length.
            int startIndex = phone.indexOf(phone);
            int endIndex = startIndex + phone.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(phone);
            builder.setSpan(new ForegroundColorSpan(linkColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new CallPhoneSpan(this, phone, linkColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvPhoneKefu.setText(builder);
        }

        // 邮箱
        View emailKefuItemView = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_email_kefu_item", "id", mContext.getPackageName()));
        emailKefuItemView.setVisibility(View.GONE);

        TextView tvEmailKefu = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_email_kefu", "id", mContext.getPackageName()));
        String email = ZeusStorageManager.getInstance().getString("kefumail");
        // An empty stored address falls back to a default; the email is set as plain text, with no
        // click span.
        if (TextUtils.isEmpty(email)) {
            email = "support@mail.example";
        }
        tvEmailKefu.setText(email);

        // The email row depends only on the master flag.
        if (isKefuEnabled) {
            emailKefuItemView.setVisibility(View.VISIBLE);
        }

        ImageView imgClose = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_contacts_close", "id", mContext.getPackageName()));
        imgClose.setOnClickListener(new DialogDismissListener(this));
    }
}
