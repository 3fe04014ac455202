/*
 * On tap, logs the click_submit_question_item event and then opens a SubmitQuestionDialog on the
 * settings dialog's activity, without dismissing the settings dialog.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.feedback.SubmitQuestionDialog;

class SubmitQuestionClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    SubmitQuestionClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackCustomEvent("click_submit_question_item");
        new SubmitQuestionDialog(dialog.activity).show();
    }
}
