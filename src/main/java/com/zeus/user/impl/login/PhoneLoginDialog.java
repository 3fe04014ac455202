/*
 * Builds and runs the phone-number login dialog, which also serves for binding a phone to an
 * existing user and for switching accounts. onCreate inflates the layout by resource name and
 * shows or hides the privacy checkbox, other-login rows, guest, wx and close buttons from the
 * constructor flags and SDK support queries. It then attaches listener objects that receive this
 * dialog. The submit listener reads phoneInput and codeInput and calls PhoneLoginHelper.
 * CountdownHandler re-enables the get-code button once a countdown started through startCountdown
 * reaches zero. The package-private fields are the state those listeners read.
 */
package com.zeus.user.impl.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.ui.dialog.LoadingDialog;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.policy.impl.privacy.dialog.PrivacyDetailDialog;
import com.zeus.user.impl.callback.LoginManager;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

public class PhoneLoginDialog extends BaseDialog {
    static final String TAG = "com.zeus.user.impl.a.e.r";
    EditText phoneInput;
    EditText codeInput;
    TextView getCodeButton;
    private TextView loginButton;

    String getCodeText;
    /**
     * Drawable ids looked up by name in onCreate and 0 until then; yellowBgId is the background
     * the countdown restores when it ends.
     */
    int yellowBgId;
    int blackBgId;
    LoadingDialog loadingDialog;
    PhoneLoginTipsDialog optionsPanel;
    /**
     * Created in the constructor with the no-argument Handler constructor, so countdown messages
     * are handled on the Looper of the thread that built the dialog.
     */
    CountdownHandler handler;

    /**
     * 隐私验证弹窗
     */
    private PrivacyDetailDialog verifyDialog;

    /**
     * 绑定手机号所需 userId
     */
    long userId;

    /**
     * When true, onCreate keeps the other-login row and the guest entry hidden and shows the close
     * button.
     */
    private boolean isRestricted;

    /**
     * 是否为账号切换
     */
    private boolean isAccountSwitch;

    /**
     * A uId of 0 means a plain login. Any other value switches the title and button to the bind
     * texts, unless accountSwitch is true, and is sent with the login request. The helper dialogs
     * and the handler are created here, before onCreate, so listeners can use them as soon as the
     * views exist.
     */
    public PhoneLoginDialog(Context context, long uId, boolean restricted, boolean accountSwitch) {
        super(context, false);
        verifyDialog = new PrivacyDetailDialog(context);
        userId = uId;
        isRestricted = restricted;
        isAccountSwitch = accountSwitch;
        loadingDialog = new LoadingDialog(context, "正在登录...");
        optionsPanel = new PhoneLoginTipsDialog(context);
        handler = new CountdownHandler();
        setOnDismissListener(new DismissListener(this));
    }

    /**
     * Schedules one countdown tick: a message with what 101 and the remaining seconds arrives one
     * second later. For startCountdown(60) the button shows 60s after one second, then 59s, and so
     * on. The tick carrying 0 sets 0s and at once restores the original text, yellow background
     * and enabled state, about 61 seconds after the call. With a null handler nothing is
     * scheduled.
     */
    void startCountdown(int seconds) {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 101;
            message.obj = seconds;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    public interface PhoneLoginListener {

        void onGuestLogin();

        void onClose();

        void onLoginSuccess(AuthResult loginInfo);

        void onUserInfo(ChannelUserInfo user);
    }
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                // obj is unboxed as the int that startCountdown stored.
                int count = (int)msg.obj;
                if (getCodeButton != null) {
                    // %1$ss formats the count as a string followed by a literal s, so 59 becomes
                    // 59s.
                    getCodeButton.setText(String.format("%1$ss", count));
                }

                // Positive counts reschedule with one less; reaching 0 ends the chain and puts the
                // button back to its get-code state.
                if (count > 0) {
                    startCountdown(count - 1);
                } else {
                    if (getCodeButton != null) {
                        getCodeButton.setBackgroundResource(yellowBgId);
                        getCodeButton.setText(getCodeText);
                        getCodeButton.setEnabled(true);
                    }
                }
            }
        }
    }
    PhoneLoginListener loginListener;
    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public PhoneLoginDialog setLoginListener(PhoneLoginListener listener) {
        this.loginListener = listener;
        return this;
    }

    /**
     * 显示隐私验证弹窗
     */
    protected void showVerifyDialog(final String url) {
        // With no network the page is not loaded and only a short no-connection toast appears.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (verifyDialog != null) {
                // Dismissing first lets a dialog that is already open be reloaded with the new url
                // and shown again.
                verifyDialog.dismiss();
                verifyDialog.loadUrl(url);
                verifyDialog.show();
            }
        } else {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            // Landscape derives the width from screen height: heightPixels 1080 gives 1080 × 0.9 ×
            // 19 / 17 ≈ 1086 px. Portrait takes 90% of screen width, so 1080 gives 972 px.
            if (mLandscape) {
                double percent = 0.9;
                p.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * percent * 19 / 17);
            } else {
                p.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            }
            window.setAttributes(p);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view and resource is found with getIdentifier by name in the host package. If a
        // layout, id, string or drawable resource is renamed, getIdentifier returns 0 and the
        // following findViewById or getString use fails.
        LinearLayout scrollView = (LinearLayout) LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier
                ("zeus_dialog_phone_login", "layout", mContext.getPackageName()), null, false);
        setContentView(scrollView);

        View checkboxItem = scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_checkbox_item", "id", mContext.getPackageName()));
        CheckBox agreeCheckBox = (CheckBox) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_checkbox", "id", mContext.getPackageName()));
        agreeCheckBox.setOnClickListener(new BlankClickListener(this));
        checkboxItem.setVisibility(View.VISIBLE);
        // No stored key, or a stored true, keeps the agreement checkbox visible for the user to
        // tick. A stored false hides it and pre-checks it, so the agreement check in
        // PhoneLoginSubmitListener then passes with no user action.
        if (ZeusStorageManager.getInstance().containsKey("login_privacy_policy_check_box_show")) {
            boolean show = ZeusStorageManager.getInstance().getBoolean("login_privacy_policy_check_box_show");
            if (!show) {
                checkboxItem.setVisibility(View.GONE);
                agreeCheckBox.setChecked(true);
            } else {
                checkboxItem.setVisibility(View.VISIBLE);
            }
        } else {
            checkboxItem.setVisibility(View.VISIBLE);
        }

        final String userPolicy = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_user", "string", mContext.getPackageName()));
        final String privacyPolicy = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy", "string", mContext.getPackageName()));

        int highlightColor = Color.parseColor("#FFCC03");
        TextView tipsText = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_tips", "id", mContext.getPackageName()));
        String tips = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_tips2", "string", mContext.getPackageName()));
        tipsText.setOnClickListener(new SilentClickListener(this));
        // A transparent highlight removes the tap highlight on link text, and LinkMovementMethod
        // lets the click spans on this text receive taps.
        tipsText.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        // Only the first occurrence of each policy title in the tips string is made bold, colored
        // #FFCC03 and clickable. If the title is absent, indexOf returns -1 and no span is set.
        int userIndex = tips.indexOf(userPolicy);
        if (userIndex >= 0) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), userIndex, userIndex + userPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), userIndex, userIndex + userPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new UserProtocolSpan(this, highlightColor), userIndex, userIndex + userPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int privacyIndex = tips.indexOf(privacyPolicy);
        if (privacyIndex >= 0) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), privacyIndex, privacyIndex + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), privacyIndex, privacyIndex + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PrivacyPolicySpan(this, highlightColor), privacyIndex, privacyIndex + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tipsText.setText(spannableStringBuilder);

        /** 设置标题 */
        TextView titleText = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_title", "id", mContext.getPackageName()));
        // Account switch takes precedence over binding; with neither, the layout's own title
        // stays.
        if (isAccountSwitch) {
            titleText.setText(mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_account_switch_title", "string", mContext.getPackageName())));
        } else if (userId != 0) {
            titleText.setText(mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_phone_bind_title", "string", mContext.getPackageName())));
        }

        /** 设置其他登录类型 */
        View otherLoginLayout = scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_layout", "id", mContext.getPackageName()));
        otherLoginLayout.setVisibility(View.GONE);
        TextView other = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_other_title", "id", mContext.getPackageName()));
        other.setText("选择登录方式");
        // The other-login row starts hidden with the choose-method label. It is shown and
        // relabelled as other methods only when LoginManager.isPhoneLoginSupported() returns true.
        if (LoginManager.isPhoneLoginSupported()) {
            otherLoginLayout.setVisibility(View.VISIBLE);
            other.setText("其他登录方式");
        }

        /** 设置输入框 */
        phoneInput = (EditText) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_number", "id", mContext.getPackageName()));
        // Replacing the filter array drops any filters set in the layout, such as a maxLength
        // attribute, so length limits must come from PhoneNumberInputFilter.
        phoneInput.setFilters(new InputFilter[] {
                new PhoneNumberInputFilter(this)
        });

        codeInput = (EditText) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_code", "id", mContext.getPackageName()));
        codeInput.setFilters(new InputFilter[] {
                new CodeInputFilter(this)
        });

        // Resolved before getCodeButton is set up, and kept in fields because CountdownHandler
        // needs yellowBgId and getCodeText to restore the button.
        yellowBgId = mContext.getResources().getIdentifier("zeus_shape_yellow_bg_4", "drawable", mContext.getPackageName());
        blackBgId = mContext.getResources().getIdentifier("zeus_shape_black_bg_4", "drawable", mContext.getPackageName());
        getCodeText = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_phone_login_code_get", "string", mContext.getPackageName()));
        getCodeButton = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_code_get", "id", mContext.getPackageName()));
        getCodeButton.setBackgroundResource(yellowBgId);
        getCodeButton.setText(getCodeText);
        getCodeButton.setEnabled(true);
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));

        /** 设置登录按钮 */
        loginButton = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_enter", "id", mContext.getPackageName()));
        // Same precedence as the title: account switch first, then binding when userId is
        // non-zero, else the layout's text.
        if (isAccountSwitch) {
            loginButton.setText("登录");
        } else if (userId != 0) {
            loginButton.setText("绑定");
        }
        // The checkbox is passed in because it is only a local here; the submit listener refuses
        // to log in while it is unchecked.
        loginButton.setOnClickListener(new PhoneLoginSubmitListener(this, agreeCheckBox));

        /** 设置其他按钮 */
        View otherLayout = scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_other_layout", "id", mContext.getPackageName()));
        otherLayout.setVisibility(View.GONE);
        boolean wxLoginSupported = LoginManager.isWxLoginSupported();
        // The row is shown when either the guest entry or the wx button can appear, and never when
        // isRestricted is true. In an account switch, only wx support can show it.
        if ((ZeusSDK.getInstance().isSupportAutoAuth() && !isRestricted && !isAccountSwitch)
                || (wxLoginSupported && !isRestricted)) {
            otherLayout.setVisibility(View.VISIBLE);
        }

        TextView wxButton = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_wx", "id", mContext.getPackageName()));
        wxButton.setVisibility(View.GONE);
        if (wxLoginSupported) {
            wxButton.setVisibility(View.VISIBLE);
        }
        wxButton.setOnClickListener(new WxLoginClickListener(this, agreeCheckBox));

        TextView guest = (TextView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_guest", "id", mContext.getPackageName()));
        guest.setVisibility(View.GONE);
        // The guest entry needs auto-auth support and is hidden for restricted dialogs and account
        // switches.
        if (ZeusSDK.getInstance().isSupportAutoAuth() && !isRestricted && !isAccountSwitch) {
            guest.setVisibility(View.VISIBLE);
        }
        guest.setOnClickListener(new AgreementConfirmListener(this, agreeCheckBox));

        /** 设置关闭按钮 */
        ImageView closeButton = (ImageView) scrollView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_phone_login_close", "id", mContext.getPackageName()));
        closeButton.setVisibility(View.GONE);
        // Close is offered only when isRestricted or isAccountSwitch is true.
        if (isRestricted || isAccountSwitch) {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new CancelClickListener(this));
    }
}
