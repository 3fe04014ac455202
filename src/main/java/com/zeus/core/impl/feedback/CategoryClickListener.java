/*
 * Opens the category drop-down when the category field is tapped; the popup was built in
 * SubmitQuestionDialog.onCreate and anchored to that same field.
 */
package com.zeus.core.impl.feedback;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final SubmitQuestionDialog dialog;
    final ChoicePopup categoryList;

    CategoryClickListener(SubmitQuestionDialog dialog, ChoicePopup categoryList) {
        this.dialog = dialog;
        this.categoryList = categoryList;
    }

    @Override
    public void onClick(View view) {
        categoryList.showAsDropDown();
    }
}
