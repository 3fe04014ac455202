/*
 * Builds a user-center dialog that shows the app user id and version, optional contact rows, and
 * tappable text spans for settings, the redeem code, account binding and contact actions. The
 * layout and every view are resolved by resource name at runtime, so the host app's package must
 * define each name used here. Flags and strings read from ZeusStorageManager drive the rows. The
 * "kefu" flag gates every contact row, "channelsign" appends the channel name to the id, and
 * "userCenterCdKey" shows the redeem-code link. onContentChanged sets the window width from the
 * screen size and the orientation flag given to the constructor.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.user.impl.callback.LoginManager;

public class UserCenterDialog extends BaseDialog {
    Activity activity;

    /**
     * A context that is not an Activity falls back to the activity held by ZeusPlatform.
     */
    public UserCenterDialog(Context context, boolean landscape) {
        super(context, landscape);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            this.activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // In landscape the width is 80% of the screen height scaled by 21/17. For a height of
            // 1080, the scaled value is 864, then 864 * 21 = 18144, and integer division by 17
            // gives 1067.
            if (this.mLandscape) {
                lp.width = ((int) (((double) mContext.getResources().getDisplayMetrics().heightPixels) * 0.8d)) * 21 / 17;
            } else {
                // In portrait the width is 95% of the screen width, so a width of 1080 gives 1026.
                lp.width = (int) (((double) mContext.getResources().getDisplayMetrics().widthPixels) * 0.95d);
            }
            // Only the width changes. The height keeps whatever value the window attributes
            // already held.
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is cast to LinearLayout, so the "zeus_dialog_user_center" layout must
        // have a LinearLayout root. Each findViewById below depends on getIdentifier finding its
        // id name in the same package.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_user_center", "layout", mContext.getPackageName()), null, false);
        setContentView(view);
        // This one colour is used for every span's foreground and is passed into each click span.
        int themeColor = Color.parseColor("#FFCC03");
        boolean kefu = ZeusStorageManager.getInstance().getBoolean("kefu");
        boolean channelsign = ZeusStorageManager.getInstance().getBoolean("channelsign");
        TextView idView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_id", "id", mContext.getPackageName()));
        StringBuilder userId = new StringBuilder();
        userId.append(ZeusSDK.getInstance().getAppUserId());
        // With channelsign true, a user id of 12345 on a channel named abc shows as "12345(abc)".
        // Otherwise the id appears alone.
        userId.append(channelsign ? "(" + ZeusSDK.getInstance().getChannelName() + ")" : "");
        idView.setText(userId.toString());
        TextView versionView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_version", "id", mContext.getPackageName()));
        versionView.setText(AppUtils.getAppVersionName(getContext()));
        View qqGroupItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_group_item", "id", mContext.getPackageName()));
        // Unlike the other contact rows, the group row starts visible and is hidden in the else
        // branch below when the number is empty or kefu is false.
        qqGroupItemView.setVisibility(View.VISIBLE);
        TextView qqGroupView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_group", "id", mContext.getPackageName()));
        // The transparent highlight stops a coloured background from appearing on a tapped link.
        // LinkMovementMethod lets the TextView route taps to the clickable spans set in its text.
        qqGroupView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        qqGroupView.setMovementMethod(LinkMovementMethod.getInstance());
        qqGroupView.setVisibility(View.VISIBLE);
        String qqGroup = ZeusStorageManager.getInstance().getString("qqgroup_number");
        if (!TextUtils.isEmpty(qqGroup) && kefu) {
            // A string's index within itself is 0, so both spans cover the whole number. The same
            // pattern below makes each span cover its full text, except for the bind link.
            int start = qqGroup.indexOf(qqGroup);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(qqGroup);
            spannableString.setSpan(new ForegroundColorSpan(themeColor), start, start + qqGroup.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // QqGroupSpan receives only the dialog and the colour, while QqChatSpan below also
            // receives the stored number.
            spannableString.setSpan(new QqGroupSpan(this, themeColor), start, start + qqGroup.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            qqGroupView.setText(spannableString);
        } else {
            qqGroupItemView.setVisibility(View.GONE);
        }
        View qqKefuItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_kefu_item", "id", mContext.getPackageName()));
        qqKefuItemView.setVisibility(View.GONE);
        TextView qqKefuView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_kefu", "id", mContext.getPackageName()));
        qqKefuView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        qqKefuView.setMovementMethod(LinkMovementMethod.getInstance());
        qqKefuView.setVisibility(View.VISIBLE);
        String qqKefu = ZeusStorageManager.getInstance().getString("kefuqq");
        if (!TextUtils.isEmpty(qqKefu) && kefu) {
            qqKefuItemView.setVisibility(View.VISIBLE);
            int qqKefunum = qqKefu.indexOf(qqKefu);
            SpannableStringBuilder qqKefuText = new SpannableStringBuilder(qqKefu);
            qqKefuText.setSpan(new ForegroundColorSpan(themeColor), qqKefunum, qqKefunum + qqKefu.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            qqKefuText.setSpan(new QqChatSpan(this, qqKefu, themeColor), qqKefunum, qqKefunum + qqKefu.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            qqKefuView.setText(qqKefuText);
        } else {
            qqKefuItemView.setVisibility(View.GONE);
        }
        View phoneItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_phone_kefu_item", "id", mContext.getPackageName()));
        phoneItemView.setVisibility(View.GONE);
        TextView phoneView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_phone_kefu", "id", mContext.getPackageName()));
        phoneView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        phoneView.setMovementMethod(LinkMovementMethod.getInstance());
        phoneView.setVisibility(View.VISIBLE);
        String phone = ZeusStorageManager.getInstance().getString("kefutel");
        // An empty "kefutel" value is replaced by a fixed default. The emptiness test below
        // therefore depends only on kefu, so the phone row shows whenever kefu is true.
        if (TextUtils.isEmpty(phone)) {
            phone = "000000000000";
        }
        if (!TextUtils.isEmpty(phone) && kefu) {
            phoneItemView.setVisibility(View.VISIBLE);
            int phonenum = phone.indexOf(phone);
            SpannableStringBuilder phoneText = new SpannableStringBuilder(phone);
            phoneText.setSpan(new ForegroundColorSpan(themeColor), phonenum, phonenum + phone.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneText.setSpan(new PhoneCallSpan(this, phone, themeColor), phonenum, phonenum + phone.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneView.setText(phoneText);
        } else {
            phoneItemView.setVisibility(View.GONE);
        }
        View wxItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_wx_kefu_item", "id", mContext.getPackageName()));
        wxItemView.setVisibility(View.GONE);
        TextView wxView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_wx_kefu", "id", mContext.getPackageName()));
        wxView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        wxView.setMovementMethod(LinkMovementMethod.getInstance());
        wxView.setVisibility(View.VISIBLE);
        String wx = ZeusStorageManager.getInstance().getString("kefuwx");
        if (!TextUtils.isEmpty(wx) && kefu) {
            wxItemView.setVisibility(View.VISIBLE);
            // The stored "kefuwx" value is never displayed. The row shows the fixed label 联系客服,
            // and the value goes only to UrlSpan.
            String wxTip = "联系客服";
            int start2 = wxTip.indexOf("联系客服");
            SpannableStringBuilder wxText = new SpannableStringBuilder(wxTip);
            wxText.setSpan(new ForegroundColorSpan(themeColor), start2, start2 + wxTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            wxText.setSpan(new UrlSpan(this, wx, themeColor), start2, start2 + wxTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            wxView.setText(wxText);
        } else {
            wxItemView.setVisibility(View.GONE);
        }
        View emailItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_email_kefu_item", "id", mContext.getPackageName()));
        emailItemView.setVisibility(View.GONE);
        TextView emailView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_email_kefu", "id", mContext.getPackageName()));
        String email = ZeusStorageManager.getInstance().getString("kefumail");
        // An empty "kefumail" value falls back to a fixed default address. The address is shown as
        // plain text with no span or movement method, and its row is visible only when kefu is
        // true.
        if (TextUtils.isEmpty(email)) {
            email = "kefu@support.example";
        }
        emailView.setText(email);
        if (kefu) {
            emailItemView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.VISIBLE);
        } else {
            emailItemView.setVisibility(View.GONE);
        }
        View accountItem = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_account_item", "id", mContext.getPackageName()));
        accountItem.setVisibility(View.GONE);
        // The bind row is shown only when LoginManager.isPhoneBindAccount() returns true.
        // Otherwise it stays hidden, as set just above.
        if (LoginManager.isPhoneBindAccount()) {
            accountItem.setVisibility(View.VISIBLE);
            TextView accountBindView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_account_bind", "id", mContext.getPackageName()));
            accountBindView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
            accountBindView.setMovementMethod(LinkMovementMethod.getInstance());
            accountBindView.setVisibility(View.VISIBLE);
            String account = "建议尽快绑定";
            // "绑定" begins at index 4 of "建议尽快绑定". The spans therefore cover indices 4 to 6, which
            // makes only the last two characters coloured and tappable, while the first four stay
            // plain.
            int bindStart = "建议尽快绑定".indexOf("绑定");
            SpannableStringBuilder accountText = new SpannableStringBuilder(account);
            accountText.setSpan(new ForegroundColorSpan(themeColor), bindStart, bindStart + "绑定".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            accountText.setSpan(new LoginSpan(this, themeColor), bindStart, bindStart + "绑定".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            accountBindView.setText(accountText);
        }
        // The settings link has no flag and is always shown.
        TextView settingView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_settings", "id", mContext.getPackageName()));
        settingView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        settingView.setMovementMethod(LinkMovementMethod.getInstance());
        String settingsText = "更多设置";
        int start3 = "更多设置".indexOf("更多设置");
        SpannableStringBuilder settingsSpannable = new SpannableStringBuilder(settingsText);
        settingsSpannable.setSpan(new ForegroundColorSpan(themeColor), start3, start3 + "更多设置".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        settingsSpannable.setSpan(new SettingsSpan(this, themeColor), start3, start3 + "更多设置".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        settingView.setText(settingsSpannable);
        TextView cdKeyTxt = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_cdkey", "id", mContext.getPackageName()));
        cdKeyTxt.setVisibility(View.GONE);
        cdKeyTxt.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        cdKeyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the visibility depends on the "userCenterCdKey" flag. The redeem-code text and its
        // spans below are set either way.
        if (ZeusStorageManager.getInstance().getBoolean("userCenterCdKey")) {
            cdKeyTxt.setVisibility(View.VISIBLE);
        }
        String cdKeyTip = "兑换码";
        int cdKeyStart = "兑换码".indexOf("兑换码");
        SpannableStringBuilder ssb = new SpannableStringBuilder(cdKeyTip);
        ssb.setSpan(new ForegroundColorSpan(themeColor), cdKeyStart, cdKeyStart + "兑换码".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new CdKeySpan(this, themeColor), cdKeyStart, cdKeyStart + "兑换码".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        cdKeyTxt.setText(ssb);
        ((ImageView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_close", "id", mContext.getPackageName()))).setOnClickListener(new DialogCloseListener(this));
    }
}
