/*
 * Full-screen feedback form where the user picks a category and a contact type from drop-downs,
 * adds screenshots, describes the problem, sets when it happened and enters contact details.
 * onCreate inflates the layout and wires each view to a listener or input filter.
 * ContactSelectCallback writes the chosen contact type into selectedContact, which
 * ContactInputFilter checks. submitQuestion turns the collected values into a JSON request. The
 * theme, layout and views are looked up by resource name in the app's package, so those names must
 * exist there.
 */
package com.zeus.core.impl.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.callback.ZeusApi;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.core.impl.ui.dialog.LoadingDialog;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.log.api.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitQuestionDialog extends BaseDialog {
    ChoiceOption selectedCategory;
    /**
     * Set by ContactSelectCallback; while it is null, ContactInputFilter rejects every contact
     * entry.
     */
    ChoiceOption selectedContact;
    /**
     * Created in onCreate, so it is null until the dialog has been created.
     */
    LoadingDialog loadingDialog;
    ScreenshotAdapter screenshotAdapter;

    /**
     * The theme is resolved by name, and getIdentifier returns 0 if no such style exists.
     */
    public SubmitQuestionDialog(Context context) {
        super(context, context.getResources().getIdentifier("ZeusFullscreenTransparentTheme", "style", context.getPackageName()), false);
    }

    /**
     * Builds the request from SDK identity, app and device details plus the form values, logs it,
     * and sends it through ZeusApi.submitQuestion with a FeedbackDialogHolder wrapping this dialog
     * as the callback. A null contact is sent as an empty string.
     */
    final void submitQuestion(String category, String desc, String contact, long date, List<String> images) {
        JSONObject params = new JSONObject();
        params.put("appKey", ZeusSDK.getInstance().getAppKey());
        params.put("channel", ZeusSDK.getInstance().getChannelName());
        params.put("version", AppUtils.getAppVersionName(ZeusSDK.getInstance().getContext()));
        params.put("sdkVersion", ZeusSDK.getInstance().getSdkVersionName());
        params.put("device", ZeusSDK.getInstance().getAID());
        params.put("brand", DeviceUtils.getManufacture());
        params.put("model", DeviceUtils.getModel());
        params.put("userId", ZeusSDK.getInstance().getAppUserId());
        params.put("category", category);
        params.put("question", desc);
        params.put("contactWay", contact == null ? "" : contact);
        params.put("occurTime", date);
        // When images is null, imagesList is left out rather than sent as null.
        if (images != null) {
            params.put("imagesList", images);
        }
        LogUtils.d(TAG, "[submit question] " + params);
        ZeusApi.submitQuestion(params.toString(), new FeedbackDialogHolder(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext, "正在提交...");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int layId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question", "layout", mContext.getPackageName());
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set explicitly below instead.
        ViewGroup content = (ViewGroup) inflater.inflate(layId, null, false);
        setContentView(content);
        Window window = getWindow();
        // Clearing the decor padding and setting MATCH_PARENT on both axes makes the form fill the
        // whole screen.
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setOnDismissListener(new DialogDismissListener(this));

        View closeBtn = content.findViewById(mContext.getResources().getIdentifier(
                "zeus_dialog_kefu_submit_question_close", "id", mContext.getPackageName()));
        closeBtn.setOnClickListener(new SubmitQuestionCloseListener(this));

        int categoryViewId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question_category", "id", mContext.getPackageName());
        final TextView categoryView = (TextView) content.findViewById(categoryViewId);
        // Each label appears in the list; its paired value is a short code such as pay or other.
        List<ChoiceOption> categories = new ArrayList<ChoiceOption>();
        categories.add(new ChoiceOption("充值不到账", "pay"));
        categories.add(new ChoiceOption("账号丢失", "account_lost"));
        categories.add(new ChoiceOption("游戏BUG", "game_bug"));
        categories.add(new ChoiceOption("举报", "report"));
        categories.add(new ChoiceOption("更新问题", "game_update"));
        categories.add(new ChoiceOption("玩法攻略", "game_strategy"));
        categories.add(new ChoiceOption("未成年充值", "juveniles_pay"));
        categories.add(new ChoiceOption("功能异常", "function_exception"));
        categories.add(new ChoiceOption("其他", "other"));
        // Tapping a row sets the category field's text to the label and hands the option to
        // CategorySelectCallback.
        ChoicePopup categoryList = new ChoicePopup(mContext, categoryView, categories, new CategorySelectCallback(this));
        categoryView.setOnClickListener(new CategoryClickListener(this, categoryList));

        int screenshotGridId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question_screenshot", "id", mContext.getPackageName());
        GridView screenshotGrid = (GridView) content.findViewById(screenshotGridId);
        // Six columns in landscape, three in portrait.
        screenshotGrid.setNumColumns(mLandscape ? 6 : 3);
        // Extra item given to the adapter, with showDelete false and the zeus_ic_kefu_screenshot
        // drawable.
        ScreenshotInfo lastItem = new ScreenshotInfo();
        lastItem.showDelete = false;
        lastItem.resourceId = mContext.getResources().getIdentifier("zeus_ic_kefu_screenshot", "drawable", mContext.getPackageName());
        screenshotAdapter = new ScreenshotAdapter(mContext, lastItem, 3);
        screenshotGrid.setAdapter(screenshotAdapter);
        ArrayList<ScreenshotInfo> itemList = new ArrayList<ScreenshotInfo>();
        // The grid starts with an empty screenshot list.
        screenshotAdapter.setItems(itemList);

        int descViewId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question_desc", "id", mContext.getPackageName());
        final EditText descView = (EditText) content.findViewById(descViewId);
        // setFilters replaces any filters set in the layout, including a maxLength attribute, with
        // DescriptionInputFilter's 300-character cap.
        descView.setFilters(new InputFilter[]{new DescriptionInputFilter(this)});

        int dateViewId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question_date", "id", mContext.getPackageName());
        final TextView dateView = (TextView) content.findViewById(dateViewId);
        // The field starts at the current time in yyyy-MM-dd HH:mm. DatePickerDialog parses it
        // back with the same pattern, so the two must stay in sync.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dateView.setText(format.format(new Date()));
        dateView.setOnClickListener(new DateClickListener(this, dateView));

        int contactSelectId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question_contact_select", "id", mContext.getPackageName());
        final TextView contactSelectView = (TextView) content.findViewById(contactSelectId);
        List<ChoiceOption> contacts = new ArrayList<ChoiceOption>();
        // Contact types have empty values. ContactInputFilter checks the label text 电话 (phone) and
        // QQ, so these labels must match its checks.
        contacts.add(new ChoiceOption("电话", ""));
        contacts.add(new ChoiceOption("QQ", ""));
        contacts.add(new ChoiceOption("微信", ""));
        contacts.add(new ChoiceOption("邮箱", ""));
        ChoicePopup contactList = new ChoicePopup(mContext, contactSelectView, contacts, new ContactSelectCallback(this));
        contactSelectView.setOnClickListener(new ContactClickListener(this, contactList));

        int contactId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question_contact", "id", mContext.getPackageName());
        final EditText contactView = (EditText) content.findViewById(contactId);
        // The filter reads the type from contactSelectView's text, which ChoiceItemClickListener
        // overwrites with the chosen label.
        contactView.setFilters(new InputFilter[]{new ContactInputFilter(this, contactSelectView)});

        int contactUsId = mContext.getResources().getIdentifier("zeus_dialog_kefu_contact_us", "id", mContext.getPackageName());
        View contactUsView = content.findViewById(contactUsId);
        contactUsView.setOnClickListener(new ContactUsClickListener(this));

        int submitId = mContext.getResources().getIdentifier("zeus_dialog_kefu_submit_question", "id", mContext.getPackageName());
        View submitView = content.findViewById(submitId);
        // The submit listener gets the description, date, contact-type and contact views so it can
        // read the form when tapped.
        submitView.setOnClickListener(new SubmitClickListener(this, descView, dateView, contactSelectView, contactView));
    }
}
