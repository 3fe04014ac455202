/*
 * Receives the loaded common-question list for SettingsDialog and copies it into that dialog's
 * questions list, which CommonQuestionClickListener later shows.
 */
package com.zeus.core.impl.settings;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.support.model.QuestionItem;

import java.util.List;

class QuestionLoadCallback implements Callback<List<QuestionItem>> {

    final SettingsDialog dialog;

    QuestionLoadCallback(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<QuestionItem> result) {
        // A null or empty result keeps the current list; a non-empty one replaces it whole, so
        // repeated loads leave no duplicates.
        if (result != null && result.size() > 0) {
            dialog.questions.clear();
            dialog.questions.addAll(result);
        }
    }

    @Override
    public void onFailed(int code, String msg) {

    }
}
