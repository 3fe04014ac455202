package com.zeus.core.impl.feedback;

class CategorySelectCallback implements ChoicePopup.ChoiceListener {
    final SubmitQuestionDialog dialog;

    CategorySelectCallback(SubmitQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChoiceSelected(ChoiceOption option) {
        dialog.selectedCategory = option;
    }
}
