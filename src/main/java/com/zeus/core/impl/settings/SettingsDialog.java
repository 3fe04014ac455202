/*
 * Full-screen settings panel built from a layout looked up by name. onCreate wires each row to a
 * small listener class that holds this dialog and reads its activity field, and decides each row's
 * visibility from isYunbu(), login state and values in ZeusStorageManager. Most rows are hidden
 * first and shown only when their condition holds, while their listeners are attached either way.
 * When isYunbu() is true it also starts loading common questions, which QuestionLoadCallback
 * writes into the shared questions list.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.support.model.QuestionItem;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.user.impl.callback.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class SettingsDialog extends BaseDialog {

    /**
     * Activity every row listener opens its screens on: the given context when it is an Activity,
     * else ZeusPlatform's current activity.
     */
    final Activity activity;
    /**
     * Shared with QuestionLoadCallback, which replaces its contents, and
     * CommonQuestionClickListener, which reads it; empty until a load returns items.
     */
    List<QuestionItem> questions = new ArrayList<>();

    public SettingsDialog(Context context) {
        // The theme is resolved by name at run time, so a missing style name yields id 0.
        super(context, context.getResources().getIdentifier("ZeusFullscreenTransparentTheme", "style", context.getPackageName()), true);
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The same layout name is used whether or not mLandscape is set.
        ViewGroup vgRoot = (ViewGroup) inflater.inflate(mContext.getResources().getIdentifier(mLandscape ? "zeus_dialog_settings" : "zeus_dialog_settings", "layout", mContext.getPackageName()), null, false);

        this.setContentView(vgRoot);

        Window window = this.getWindow();
        if (window != null) {
            View view = window.getDecorView();
            // Removing the decor view's padding and using MATCH_PARENT for both sizes makes the
            // content fill the screen.
            view.setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        View mClose = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_close", "id", mContext.getPackageName()));
        mClose.setOnClickListener(new CloseClickListener(this));

        View mPolicyUser = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_policy_user", "id", mContext.getPackageName()));
        mPolicyUser.setOnClickListener(new PolicyUserClickListener(this));

        View mPolicy = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_policy", "id", mContext.getPackageName()));
        mPolicy.setOnClickListener(new PolicyClickListener(this));

        // 第三方SDK
        View mThirdSdk = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_third_sdk", "id", mContext.getPackageName()));
        // Third-party SDK row shows only when isYunbu() is true; its listener is set either way.
        mThirdSdk.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            mThirdSdk.setVisibility(View.VISIBLE);
        }

        mThirdSdk.setOnClickListener(new ThirdSdkClickListener(this));

        // 个性化推荐
        View layoutPersonalized = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_personalized", "id", mContext.getPackageName()));
        // When true the row is hidden: that needs personalized_switch to be stored and false, so
        // with no stored key the row stays visible.
        boolean isShow = ZeusStorageManager.getInstance().containsKey("personalized_switch") && !ZeusStorageManager.getInstance().getBoolean("personalized_switch");
        if (isShow) {
            layoutPersonalized.setVisibility(View.GONE);
        }

        TextView mPersonalizedText = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_personalized_text", "id", mContext.getPackageName()));
        // The label text comes from storage as is.
        mPersonalizedText.setText(ZeusStorageManager.getInstance().getString("personalized_text"));

        ImageView imgPersonalized = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_personalized_switch", "id", mContext.getPackageName()));
        // Draws the switch from the current setting before the listener can toggle it.
        UserCenterHelper.updatePersonalizedSwitch(imgPersonalized);
        imgPersonalized.setOnClickListener(new PersonalizedSwitchClickListener(this, imgPersonalized));

        // 账号中心
        View mAccountItem = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_account_item", "id", mContext.getPackageName()));
        mAccountItem.setVisibility(View.GONE);
        // Account-center header follows isYunbu() alone and gets no listener here.
        if (ZeusSDK.getInstance().isYunbu()) {
            mAccountItem.setVisibility(View.VISIBLE);
        }

        // 绑定账号
        View mBindAccount = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_bind_account", "id", mContext.getPackageName()));
        mBindAccount.setVisibility(View.GONE);
        // Bind row shows when LoginManager.isPhoneBindAccount() is true.
        if (LoginManager.isPhoneBindAccount()) {
            mBindAccount.setVisibility(View.VISIBLE);
        }

        mBindAccount.setOnClickListener(new BindAccountClickListener(this));

        // 账号切换
        View mAccountSwitch = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_account_switch", "id", mContext.getPackageName()));
        mAccountSwitch.setVisibility(View.GONE);
        // Two LoginManager classes are used: the fully qualified core one for isAuth and the
        // imported user one for isSwitchAccountSupported; both must return true.
        if (com.zeus.core.impl.login.LoginManager.isAuth() && LoginManager.isSwitchAccountSupported()) {
            mAccountSwitch.setVisibility(View.VISIBLE);
        }

        mAccountSwitch.setOnClickListener(new AccountSwitchClickListener(this));

        // 注销账号
        View mAccountDestroy = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_account_destroy", "id", mContext.getPackageName()));
        mAccountDestroy.setVisibility(View.GONE);
        // Destroy row needs both isAuth() and isYunbu().
        if (com.zeus.core.impl.login.LoginManager.isAuth() && ZeusSDK.getInstance().isYunbu()) {
            mAccountDestroy.setVisibility(View.VISIBLE);
        }

        mAccountDestroy.setOnClickListener(new AccountDestroyClickListener(this));

        // 客服
        View mKefuItem = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_kefu_item", "id", mContext.getPackageName()));
        mKefuItem.setVisibility(View.GONE);
        // Support row follows isYunbu() and gets no listener here.
        if (ZeusSDK.getInstance().isYunbu()) {
            mKefuItem.setVisibility(View.VISIBLE);
        }

        // 常见问题
        View mCommonQuestion = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_common_question", "id", mContext.getPackageName()));
        mCommonQuestion.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            mCommonQuestion.setVisibility(View.VISIBLE);
            // The question request starts only when this row is shown, so otherwise questions
            // stays empty; a tap before QuestionLoadCallback fills it opens the list as it is.
            ZeusApi.loadCommonQuestions(new QuestionLoadCallback(this));
        }

        mCommonQuestion.setOnClickListener(new CommonQuestionClickListener(this));

        // 提交问题
        View mSubmitQuestion = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_submit_question", "id", mContext.getPackageName()));
        mSubmitQuestion.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            // Submit row needs isYunbu() and the stored kefu_submit_question flag both true.
            boolean isOpenQuestion = ZeusStorageManager.getInstance().getBoolean("kefu_submit_question");
            if (isOpenQuestion) {
                mSubmitQuestion.setVisibility(View.VISIBLE);
            }
        }

        mSubmitQuestion.setOnClickListener(new SubmitQuestionClickListener(this));

        // 跳转QQ频道
        View qqChannelView = vgRoot.findViewById(mContext.getResources().getIdentifier("zeus_dialog_settings_qq_channel", "id", mContext.getPackageName()));
        qqChannelView.setVisibility(View.GONE);
        boolean isQqChannelOpen = ZeusStorageManager.getInstance().getBoolean("qq_channel_switch");
        String qqChannelUrl = ZeusStorageManager.getInstance().getString("qq_channel_url");
        // Channel row needs isYunbu(), the stored switch and a non-empty URL; the listener below
        // receives the URL even when the row stays hidden.
        if (ZeusSDK.getInstance().isYunbu() && isQqChannelOpen && !TextUtils.isEmpty(qqChannelUrl)) {
            qqChannelView.setVisibility(View.VISIBLE);
        }

        qqChannelView.setOnClickListener(new QqChannelClickListener(this, qqChannelUrl));
    }
}
