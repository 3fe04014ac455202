/*
 * Validates the feedback form on submit and starts the submission. Checks run in a fixed order:
 * category, description, contact type, contact value, and each failure shows a toast and returns
 * before anything is sent. The optional occurrence time is parsed into a timestamp and the contact
 * is matched against a pattern chosen by its type label. Then the loading dialog is shown and
 * either the picked screenshots are uploaded first, with FeedbackUploadCallback finishing the
 * submit, or the question is submitted directly; the dialog's selectedCategory, selectedContact,
 * screenshotAdapter and mContext are read at click time.
 */
package com.zeus.core.impl.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SubmitClickListener implements View.OnClickListener {

    final SubmitQuestionDialog dialog;

    final EditText descriptionInput;

    final TextView timeText;

    final TextView contactTypeText;

    final EditText contactInput;

    SubmitClickListener(SubmitQuestionDialog dialog,
                        EditText descriptionInput,
                        TextView timeText,
                        TextView contactTypeText,
                        EditText contactInput) {
        this.dialog = dialog;
        this.descriptionInput = descriptionInput;
        this.timeText = timeText;
        this.contactTypeText = contactTypeText;
        this.contactInput = contactInput;
    }

    @Override
    public void onClick(View view) {
        if (dialog.selectedCategory == null) {
            ToastUtils.showToast("请选择问题分类");
            return;
        }
        String category = dialog.selectedCategory.value;
        String description = descriptionInput.getText().toString();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showToast("请填写问题描述");
            return;
        }

        // Defaults to the click time and is replaced only when the time field holds text that
        // parses.
        long timestamp = System.currentTimeMillis();
        String timeValue = timeText.getText().toString();
        if (!TextUtils.isEmpty(timeValue)) {
            // The time field's text must follow this pattern; text that does not parse is caught
            // below and keeps the click time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                Date date = format.parse(timeValue);
                if (date != null) {
                    timestamp = date.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String contactType = contactTypeText.getText().toString();
        // Both the label text and the dialog's selected contact must be present.
        if (TextUtils.isEmpty(contactType) || dialog.selectedContact == null) {
            ToastUtils.showToast("请选择联系方式");
            return;
        }
        String contact = contactInput.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast("请填写您的联系方式");
            return;
        }

        AnalyticsManager.getInstance().trackCustomEvent("click_submit_question");
        // Both values were already checked non-empty above, so this branch is always entered.
        if (!TextUtils.isEmpty(contactType) && !TextUtils.isEmpty(contact)) {
            // Phone label: exactly 11 digits starting with 1; a 10-digit value starting with 1
            // fails on length.
            if (contactType.equals("电话")) {
                String rule = "1[0-9]+";
                Pattern pattern = Pattern.compile(rule);
                Matcher matcher = pattern.matcher(contact);
                if (!matcher.matches() || contact.length() != 11) {
                    ToastUtils.showToast("手机号码格式错误");
                    return;
                }
            } else {
                // QQ label: digits only, at most 20 characters.
                if (contactType.equals("QQ")) {
                    String rule = "[0-9]+";
                    Pattern pattern = Pattern.compile(rule);
                    Matcher matcher = pattern.matcher(contact);
                    if (!matcher.matches() || contact.length() > 20) {
                        ToastUtils.showToast("QQ号码格式错误");
                        return;
                    }
                } else {
                    // Email label: one @ with letters, digits, dots, underscores or hyphens on
                    // each side; a second @ fails because @ is in neither class.
                    if (contactType.equals("邮箱")) {
                        String rule = "^[A-Za-z0-9\\.\\_-]+(\\@)[A-Za-z0-9\\.\\_-]+$";
                        Pattern pattern = Pattern.compile(rule);
                        Matcher matcher = pattern.matcher(contact);
                        if (!matcher.matches()) {
                            ToastUtils.showToast("邮箱地址格式错误");
                            return;
                        }
                    } else {
                        // 微信 label: letters, digits, dot, underscore or hyphen; any other label
                        // skips validation entirely.
                        if (contactType.equals("微信")) {
                            String rule = "[A-Za-z0-9\\.\\_\\-]+";
                            Pattern pattern = Pattern.compile(rule);
                            Matcher matcher = pattern.matcher(contact);
                            if (!matcher.matches()) {
                                ToastUtils.showToast("微信格式错误");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Shown before the upload or submit starts; the success and failure runnables dismiss it.
        dialog.loadingDialog.show();
        List<ScreenshotInfo> infoList = new ArrayList<>();
        if (dialog.screenshotAdapter != null) {
            List<ScreenshotInfo> screenshotList = dialog.screenshotAdapter.getItems();
            if (screenshotList != null && screenshotList.size() > 0) {
                for (ScreenshotInfo info : screenshotList) {
                    // Only deletable entries with a bitmap are real screenshots, so the add tile
                    // is skipped.
                    if (info.bitmap != null && info.showDelete) {
                        infoList.add(info);
                    }
                }
            }
        }
        if (infoList.size() > 0) {
            Context context = dialog.mContext.getApplicationContext();
            ImagePicker.UploadCallback callback = new FeedbackUploadCallback(this, category, description, contact, timestamp);
            ImagePicker.uploadImages(context, infoList, callback);
        } else {
            // Without screenshots the submit happens at once with null URLs, the same call the
            // upload callback makes on failure.
            dialog.submitQuestion(category, description, contact, timestamp, null);
        }
    }
}
