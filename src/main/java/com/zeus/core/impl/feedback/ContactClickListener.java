/*
 * Opens the contact-type drop-down when its field is tapped; ContactSelectCallback stores the row
 * the user picks.
 */
package com.zeus.core.impl.feedback;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final SubmitQuestionDialog dialog;
    final ChoicePopup contactList;

    ContactClickListener(SubmitQuestionDialog dialog, ChoicePopup contactList) {
        this.dialog = dialog;
        this.contactList = contactList;
    }

    @Override
    public void onClick(View view) {
        contactList.showAsDropDown();
    }
}
