/*
 * Click handler that records a "click_contact_us" analytics event and then opens a new
 * ContactsDialog built on the owning SubmitQuestionDialog's context.
 */
package com.zeus.core.impl.feedback;

import android.view.View;

import com.zeus.analytics.impl.event.AnalyticsManager;
import com.zeus.core.impl.settings.ContactsDialog;

class ContactUsClickListener implements View.OnClickListener {

    /**
     * Only its mContext is read, as the context for the contacts dialog.
     */
    final SubmitQuestionDialog dialog;

    ContactUsClickListener(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackCustomEvent("click_contact_us");
        ContactsDialog contactDialog = new ContactsDialog(dialog.mContext);
        contactDialog.show();
    }
}
