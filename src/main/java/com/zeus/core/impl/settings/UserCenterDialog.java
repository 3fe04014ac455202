package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.user.impl.callback.LoginManager;

public class UserCenterDialog extends BaseDialog {
    Activity activity;

    public UserCenterDialog(Context context, boolean landscape) {
        super(context, landscape);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            this.activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    @Override // android.app.Dialog
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (this.mLandscape) {
                lp.width = ((int) (((double) mContext.getResources().getDisplayMetrics().heightPixels) * 0.8d)) * 21 / 17;
            } else {
                lp.width = (int) (((double) mContext.getResources().getDisplayMetrics().widthPixels) * 0.95d);
            }
            window.setAttributes(lp);
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("zeus_dialog_user_center", "layout", mContext.getPackageName()), null, false);
        setContentView(view);
        int themeColor = Color.parseColor("#FFCC03");
        boolean kefu = ZeusStorageManager.getInstance().getBoolean("kefu");
        boolean channelsign = ZeusStorageManager.getInstance().getBoolean("channelsign");
        TextView idView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_id", "id", mContext.getPackageName()));
        StringBuilder userId = new StringBuilder();
        userId.append(ZeusSDK.getInstance().getAppUserId());
        userId.append(channelsign ? "(" + ZeusSDK.getInstance().getChannelName() + ")" : "");
        idView.setText(userId.toString());
        TextView versionView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_version", "id", mContext.getPackageName()));
        versionView.setText(AppUtils.getAppVersionName(getContext()));
        View qqGroupItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_group_item", "id", mContext.getPackageName()));
        qqGroupItemView.setVisibility(0);
        TextView qqGroupView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_group", "id", mContext.getPackageName()));
        qqGroupView.setHighlightColor(mContext.getResources().getColor(17170445));
        qqGroupView.setMovementMethod(LinkMovementMethod.getInstance());
        qqGroupView.setVisibility(0);
        String qqGroup = ZeusStorageManager.getInstance().getString("qqgroup_number");
        if (!TextUtils.isEmpty(qqGroup) && kefu) {
            int start = qqGroup.indexOf(qqGroup);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(qqGroup);
            spannableString.setSpan(new ForegroundColorSpan(themeColor), start, start + qqGroup.length(), 17);
            spannableString.setSpan(new QqGroupSpan(this, themeColor), start, start + qqGroup.length(), 17);
            qqGroupView.setText(spannableString);
        } else {
            qqGroupItemView.setVisibility(8);
        }
        View qqGroupItemView2 = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_kefu_item", "id", mContext.getPackageName()));
        qqGroupItemView2.setVisibility(8);
        TextView qqGroupView2 = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_qq_kefu", "id", mContext.getPackageName()));
        qqGroupView2.setHighlightColor(mContext.getResources().getColor(17170445));
        qqGroupView2.setMovementMethod(LinkMovementMethod.getInstance());
        qqGroupView2.setVisibility(0);
        String qqKefu = ZeusStorageManager.getInstance().getString("kefuqq");
        if (!TextUtils.isEmpty(qqKefu) && kefu) {
            qqGroupItemView2.setVisibility(0);
            int qqKefunum = qqKefu.indexOf(qqKefu);
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(qqKefu);
            spannableString2.setSpan(new ForegroundColorSpan(themeColor), qqKefunum, qqKefunum + qqKefu.length(), 17);
            spannableString2.setSpan(new QqChatSpan(this, qqKefu, themeColor), qqKefunum, qqKefunum + qqKefu.length(), 17);
            qqGroupView2.setText(spannableString2);
        } else {
            qqGroupItemView2.setVisibility(8);
        }
        View phoneItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_phone_kefu_item", "id", mContext.getPackageName()));
        phoneItemView.setVisibility(8);
        TextView phoneView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_phone_kefu", "id", mContext.getPackageName()));
        phoneView.setHighlightColor(mContext.getResources().getColor(17170445));
        phoneView.setMovementMethod(LinkMovementMethod.getInstance());
        phoneView.setVisibility(0);
        String phone = ZeusStorageManager.getInstance().getString("kefutel");
        if (TextUtils.isEmpty(phone)) {
            phone = "000000000000";
        }
        if (!TextUtils.isEmpty(phone) && kefu) {
            phoneItemView.setVisibility(0);
            int phonenum = phone.indexOf(phone);
            SpannableStringBuilder spannableString3 = new SpannableStringBuilder(phone);
            spannableString3.setSpan(new ForegroundColorSpan(themeColor), phonenum, phonenum + phone.length(), 17);
            spannableString3.setSpan(new PhoneCallSpan(this, phone, themeColor), phonenum, phonenum + phone.length(), 17);
            phoneView.setText(spannableString3);
        } else {
            phoneItemView.setVisibility(8);
        }
        View wxItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_wx_kefu_item", "id", mContext.getPackageName()));
        wxItemView.setVisibility(8);
        TextView wxView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_wx_kefu", "id", mContext.getPackageName()));
        wxView.setHighlightColor(mContext.getResources().getColor(17170445));
        wxView.setMovementMethod(LinkMovementMethod.getInstance());
        wxView.setVisibility(0);
        String wx = ZeusStorageManager.getInstance().getString("kefuwx");
        if (!TextUtils.isEmpty(wx) && kefu) {
            wxItemView.setVisibility(0);
            String keefu3 = "联系客服";
            int start2 = keefu3.indexOf("联系客服");
            SpannableStringBuilder spannableString4 = new SpannableStringBuilder(keefu3);
            spannableString4.setSpan(new ForegroundColorSpan(themeColor), start2, start2 + keefu3.length(), 17);
            spannableString4.setSpan(new UrlSpan(this, wx, themeColor), start2, start2 + keefu3.length(), 17);
            wxView.setText(spannableString4);
        } else {
            wxItemView.setVisibility(8);
        }
        View emailItemView = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_email_kefu_item", "id", mContext.getPackageName()));
        emailItemView.setVisibility(8);
        TextView emailView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_email_kefu", "id", mContext.getPackageName()));
        String email = ZeusStorageManager.getInstance().getString("kefumail");
        if (TextUtils.isEmpty(email)) {
            email = "kefu@support.example";
        }
        emailView.setText(email);
        if (kefu) {
            emailItemView.setVisibility(0);
            emailView.setVisibility(0);
        } else {
            emailItemView.setVisibility(8);
        }
        View accountItem = view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_account_item", "id", mContext.getPackageName()));
        accountItem.setVisibility(8);
        if (LoginManager.isPhoneBindAccount()) {
            accountItem.setVisibility(0);
            TextView accountBindView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_account_bind", "id", mContext.getPackageName()));
            accountBindView.setHighlightColor(mContext.getResources().getColor(17170445));
            accountBindView.setMovementMethod(LinkMovementMethod.getInstance());
            accountBindView.setVisibility(0);
            String account = "建议尽快绑定";
            int bindStart = "建议尽快绑定".indexOf("绑定");
            SpannableStringBuilder spannableString5 = new SpannableStringBuilder(account);
            spannableString5.setSpan(new ForegroundColorSpan(themeColor), bindStart, bindStart + "绑定".length(), 17);
            spannableString5.setSpan(new LoginSpan(this, themeColor), bindStart, bindStart + "绑定".length(), 17);
            accountBindView.setText(spannableString5);
        }
        TextView settingView = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_settings", "id", mContext.getPackageName()));
        settingView.setHighlightColor(mContext.getResources().getColor(17170445));
        settingView.setMovementMethod(LinkMovementMethod.getInstance());
        String settingsText = "更多设置";
        int start3 = "更多设置".indexOf("更多设置");
        SpannableStringBuilder spannableString6 = new SpannableStringBuilder(settingsText);
        spannableString6.setSpan(new ForegroundColorSpan(themeColor), start3, start3 + "更多设置".length(), 17);
        spannableString6.setSpan(new SettingsSpan(this, themeColor), start3, start3 + "更多设置".length(), 17);
        settingView.setText(spannableString6);
        TextView cdKeyTxt = (TextView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_cdkey", "id", mContext.getPackageName()));
        cdKeyTxt.setVisibility(8);
        cdKeyTxt.setHighlightColor(mContext.getResources().getColor(17170445));
        cdKeyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        if (ZeusStorageManager.getInstance().getBoolean("userCenterCdKey")) {
            cdKeyTxt.setVisibility(0);
        }
        String cdKeyTip = "兑换码";
        int cdKeyStart = "兑换码".indexOf("兑换码");
        SpannableStringBuilder ssb = new SpannableStringBuilder(cdKeyTip);
        ssb.setSpan(new ForegroundColorSpan(themeColor), cdKeyStart, cdKeyStart + "兑换码".length(), 17);
        ssb.setSpan(new CdKeySpan(this, themeColor), cdKeyStart, cdKeyStart + "兑换码".length(), 17);
        cdKeyTxt.setText(ssb);
        ((ImageView) view.findViewById(mContext.getResources().getIdentifier("zeus_dialog_user_center_close", "id", mContext.getPackageName()))).setOnClickListener(new DialogCloseListener(this));
    }
}
