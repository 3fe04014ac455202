/*
 * Logs an analytics event, then opens a CommonQuestionDialog on the settings dialog's activity
 * with that dialog's question list.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.settings.question.CommonQuestionDialog;

class CommonQuestionClickListener implements View.OnClickListener {

    final SettingsDialog dialog;

    CommonQuestionClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackCustomEvent("click_common_question_item");
        // QuestionLoadCallback fills this list only after a non-empty load, so a tap before that
        // passes it still empty.
        new CommonQuestionDialog(dialog.activity, dialog.questions).show();
    }
}
