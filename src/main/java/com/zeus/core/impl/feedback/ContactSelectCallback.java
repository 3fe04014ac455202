/*
 * Records the picked contact type on the dialog; ContactInputFilter needs this before it accepts
 * any contact input.
 */
package com.zeus.core.impl.feedback;

class ContactSelectCallback implements ChoicePopup.ChoiceListener {
    final SubmitQuestionDialog dialog;

    ContactSelectCallback(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChoiceSelected(ChoiceOption option) {
        dialog.selectedContact = option;
    }
}
