/*
 * Full-screen debug tool dialog that shows the SDK version, a close icon, a link to the SDK
 * parameter dialog and an expandable list of check results in five groups. onCreate computes every
 * status once, from static state kept by DebugLogManager, LoginLogCache, LoginManager and
 * PayDebugHelper. A dialog that is already open therefore does not pick up later changes. Layout,
 * theme, views and drawables are looked up by name at runtime through getIdentifier, so those
 * resources must exist in the host package under these names.
 */
package com.zeus.core.impl.debug;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.paramdialog.ParamsDialog;
import com.zeus.core.impl.debugtool.CheckItem;
import com.zeus.core.impl.debugtool.DebugItem;
import com.zeus.core.impl.debugtool.DebugToolAdapter;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.user.impl.LoginLogCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DebugDialog extends BaseDialog {

    /**
     * Created once per debug dialog in the constructor; ShowDialogClickListener reads this field
     * directly, which is why it is package-visible.
     */
    final ParamsDialog sdkParamsDialog;

    public DebugDialog(Context context) {
        // The theme is found by name in the host package, and the final true is passed through to
        // BaseDialog.
        super(context, context.getResources().getIdentifier("ZeusFullscreenTransparentTheme", "style",
                context.getPackageName()), true);
        sdkParamsDialog = new ParamsDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        Resources resources = mContext.getResources();
        ViewGroup contentView = (ViewGroup) inflater.inflate(resources.getIdentifier("zeus_dialog_debug_tool",
                "layout", mContext.getPackageName()), null, false);
        setContentView(contentView);
        Window window = getWindow();
        if (null != window) {
            View decorView = window.getDecorView();
            // Clears the decor padding and stretches the window to match the parent, so the layout
            // fills the whole screen.
            decorView.setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        TextView sdkVerTv = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_sdk_ver", "id",
                mContext.getPackageName()));
        sdkVerTv.setText("Zeus SDK " + ZeusSDK.getInstance().getSdkVersionName());

        ImageView closeIv = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_close",
                "id", mContext.getPackageName()));
        closeIv.setOnClickListener(new DismissClickListener(this));

        final TextView sdkParamsTv = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_sdk_params",
                "id", mContext.getPackageName()));
        sdkParamsTv.setOnClickListener(new ShowDialogClickListener(this));

        ExpandableListView debugToolCategoryList = contentView.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_category_list",
                "id", mContext.getPackageName()));

        // Groups appear in the list in the order they are added here.
        List<DebugItem> categorys = new ArrayList<>();
        List<CheckItem> checkItems;

        // 基础检查项
        checkItems = new ArrayList<>();
        // Each base check is prepared by DebugLogManager and only collected here.
        checkItems.add(DebugLogManager.application());
        checkItems.add(DebugLogManager.sdkInit());
        checkItems.add(DebugLogManager.isAgreePrivacyPolicy());
        checkItems.add(DebugLogManager.activityLifecycle());
        checkItems.add(DebugLogManager.exitGame());
        categorys.add(new DebugItem(DebugItem.Category.BASE, checkItems));

        //账号系统检查项
        checkItems = new ArrayList<>();
        List<String> loginEntries = LoginLogCache.getEntries();
        CheckItem.Status loginStatus;
        // Login is OK once authenticated. Otherwise it is ERROR if the login log cache holds any
        // entry, and UNKNOWN when nothing was recorded.
        if (LoginManager.isAuth()) {
            loginStatus = CheckItem.Status.OK;
        } else if (null != loginEntries && loginEntries.size() > 0) {
            loginStatus = CheckItem.Status.ERROR;
        } else {
            loginStatus = CheckItem.Status.UNKNOWN;
        }
        checkItems.add(new CheckItem(CheckItem.CheckKind.LOGIN, loginStatus));
        categorys.add(new DebugItem(DebugItem.Category.ACCOUNT, checkItems));

        //支付系统检查项
        checkItems = new ArrayList<>();
        checkItems.add(DebugLogManager.payPlatInit());
        List<String> payErrors = PayDebugHelper.getPayErrors();
        CheckItem.Status payStatus;
        // Recorded pay errors win over a success, so one error plus an earlier success still shows
        // ERROR; with no errors and no success the status is UNKNOWN.
        if (null != payErrors && payErrors.size() > 0) {
            payStatus = CheckItem.Status.ERROR;
        } else if (PayDebugHelper.paySucceeded) {
            payStatus = CheckItem.Status.OK;
        } else {
            payStatus = CheckItem.Status.UNKNOWN;
        }
        checkItems.add(new CheckItem(CheckItem.CheckKind.PAY, payStatus));

        // 补单检查结果
        CheckItem.Status completeOrderStatus;
        Map<String, PayOrderInfo> incompleteOrderMap = PayDebugHelper.getIncompleteOrders();
        // Same precedence for pending orders: any entry in the incomplete-order map gives ERROR
        // even if a payment succeeded.
        if (null != incompleteOrderMap && incompleteOrderMap.size() > 0) {
            completeOrderStatus = CheckItem.Status.ERROR;
        } else if (PayDebugHelper.paySucceeded) {
            completeOrderStatus = CheckItem.Status.OK;
        } else {
            completeOrderStatus = CheckItem.Status.UNKNOWN;
        }
        checkItems.add(new CheckItem(CheckItem.CheckKind.ORDER_COMPLETE, completeOrderStatus));
        checkItems.add(DebugLogManager.queryPayOrderInfo());
        categorys.add(new DebugItem(DebugItem.Category.IAP, checkItems));

        //实名认证检查项
        checkItems = new ArrayList<>();
        checkItems.add(DebugLogManager.isRealNameCertification());
        categorys.add(new DebugItem(DebugItem.Category.REAL_NAME, checkItems));

        //数据分析检查项
        checkItems = DebugLogManager.getAnalyticsCheckResult();
        categorys.add(new DebugItem(DebugItem.Category.ANALYTICS, checkItems));

        DebugToolAdapter adapter = new DebugToolAdapter(mContext, categorys);
        debugToolCategoryList.setAdapter(adapter);
        // Expands every group so all checks are visible without tapping a header.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            debugToolCategoryList.expandGroup(i);
        }

    }

}
