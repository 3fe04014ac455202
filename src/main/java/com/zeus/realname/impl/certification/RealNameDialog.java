/*
 * Real-name certification dialog. onCreate inflates a portrait or landscape layout looked up by
 * resource name at runtime. It then wires the privacy checkbox, the policy tips with clickable
 * spans, the name and ID inputs with their filters and watchers, the error tips, the close button
 * and the submit button. The helper listeners hold this dialog and reach its package-private
 * fields directly: listener receives the outcome, mandatory stops the close button from reporting
 * a cancel, and wordFilter, when not null, drives the sensitive-word checks. onContentChanged
 * sizes the window once the content is set.
 */
package com.zeus.realname.impl.certification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.ui.dialog.LoadingDialog;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.SensitiveWordUtils;
import com.zeus.policy.impl.privacy.dialog.PrivacyDetailDialog;

public class RealNameDialog extends BaseDialog {

    static final String TAG = "com.zeus.realname.impl.a.n";

    /**
     * Receives cancel or success; CancelClickListener calls onCancel only when mandatory is false.
     */
    DialogListener listener;
    boolean mandatory;
    /**
     * When null, ChineseNameFilter does no sensitive-word rejection and SensitiveWordWatcher does
     * no removal; CancelClickListener sets it to null on close.
     */
    SensitiveWordUtils wordFilter;

    // Dialog Views
    EditText nameInput, idInput;
    /**
     * tipsView starts hidden. SensitiveWordWatcher hides it again on each name edit and also
     * re-enables enterButton.
     */
    TextView tipsView, enterButton;
    // /Dialog Views

    private PrivacyDetailDialog policyDialog;
    LoadingDialog loadingDialog;

    public RealNameDialog(Context context) {
        this(context, false);
    }

    /**
     * The landscape flag picks both the layout resource and the window width formula.
     */
    public RealNameDialog(Context context, boolean landscape) {
        super(context, landscape);
        loadingDialog = new LoadingDialog(context, "认证中...");
        policyDialog = new PrivacyDetailDialog(context);
    }

    public RealNameDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the given URL in the shared policy dialog only when a network is available; otherwise
     * it shows a no-connection toast. The policy dialog is dismissed first, so a click while it is
     * open reloads and reshows it.
     */
    protected void showMessage(String url) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (policyDialog != null) {
                policyDialog.dismiss();
                policyDialog.loadUrl(url);
                policyDialog.show();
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
            WindowManager.LayoutParams params = window.getAttributes();
            // Landscape width scales from screen height: 1080 px high gives 1080 * 0.9 * 24 / 17 =
            // 1372 px. Portrait uses 90% of screen width, so 1080 px wide gives 972 px.
            if (mLandscape) {
                params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.9 * 24 / 17);
            } else {
                params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            }
            window.setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 渲染目标布局
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Layouts and views are found by name in the host package, so renaming a resource breaks
        // the lookup.
        ViewGroup satisfyLayout = (ViewGroup) inflater.inflate(mContext.getResources().getIdentifier(mLandscape ? "zeus_dialog_certification_landscape" : "zeus_dialog_certification", "layout", mContext.getPackageName()), null, false);
        setContentView(satisfyLayout);

        // 隐私政策选框
        View checkBoxItem = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_checkbox_item", "id", mContext.getPackageName()));
        CheckBox checkBox = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_checkbox", "id", mContext.getPackageName()));
        checkBox.setOnClickListener(new EmptyClickListener(this));
        // When isYunbu is true, the checkbox row is hidden and the checkbox is checked in advance.
        // The checkbox itself is passed to SubmitClickListener.
        if (!ZeusSDK.getInstance().isYunbu()) {
            checkBoxItem.setVisibility(View.VISIBLE);
        }
        else {
            checkBoxItem.setVisibility(View.GONE);
            checkBox.setChecked(true);
        }
        // /隐私政策选框

        // 隐私政策提示
        String userPolicy = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_user", "string", mContext.getPackageName()));
        String privacyPolicy = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy", "string", mContext.getPackageName()));
        final int color = Color.parseColor("#FFCC03");

        TextView policyText = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_privacy_policy_tips", "id", mContext.getPackageName()));
        String policyTips = mContext.getResources().getString(mContext.getResources().getIdentifier("zeus_privacy_policy_tips", "string", mContext.getPackageName()));
        policyText.setOnClickListener(new PlaceholderClickListener(this));
        // A transparent highlight hides the tap highlight, and LinkMovementMethod is needed for
        // the clickable spans to receive taps.
        policyText.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        policyText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder ssb = new SpannableStringBuilder(policyTips);

        // Only the first occurrence of each policy label is styled; a label not found in the tips
        // text gets no span.
        int start = policyTips.indexOf(userPolicy);
        if (start >= 0) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + userPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color), start, start + userPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ProtocolClickableSpan(this, color);
            ssb.setSpan(clickableSpan, start, start + userPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        start = policyTips.indexOf(privacyPolicy);
        if (start >= 0) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color), start, start + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new PrivacyPolicySpan(this, color);
            ssb.setSpan(clickableSpan, start, start + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        policyText.setText(ssb);

        // /隐私政策提示

        // 姓名和身份证号组件
        nameInput = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_certification_name", "id", mContext.getPackageName()));
        // setFilters replaces any filters set on the view before, so these are the only ones
        // applied.
        nameInput.setFilters(new InputFilter[] {new ChineseNameFilter(this)});
        nameInput.addTextChangedListener(new SensitiveWordWatcher(this));

        idInput = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_certification_id", "id", mContext.getPackageName()));
        idInput.setFilters(new InputFilter[] {new IdNumberFilter(this)});
        idInput.addTextChangedListener(new IdNumberWatcher(this));

        // 错误信息提示组件
        tipsView = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_certification_tips", "id", mContext.getPackageName()));
        tipsView.setVisibility(View.GONE);

        // 关闭按钮组件
        boolean isSkipByCache = ZeusStorageManager.getInstance().getBoolean("real_name_certification_skip");
        ImageView closeView = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_certification_close", "id", mContext.getPackageName()));
        closeView.setVisibility(View.GONE);
        if (isSkipByCache) {
            closeView.setVisibility(View.VISIBLE);
        }
        closeView.setOnClickListener(new CancelClickListener(this));

        // 确认按钮组件
        enterButton = satisfyLayout.findViewById(mContext.getResources().getIdentifier("zeus_dialog_certification_enter", "id", mContext.getPackageName()));
        enterButton.setOnClickListener(new SubmitClickListener(this, checkBox));
    }

    /**
     * Outcome callback; DialogListenerImpl is one implementation.
     */
    public interface DialogListener {

        void onCancel();

        void onSuccess(String name, String idCard, int age);
    }
}
