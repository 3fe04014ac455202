/*
 * Handles a tap on a ChoicePopup row by copying the option's label into the anchor view, passing
 * the option to the popup's listener, and then closing the popup.
 */
package com.zeus.core.impl.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final ChoicePopup list;
    final List options;

    ChoiceItemClickListener(ChoicePopup list, List options) {
        this.list = list;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The anchor text is set before the listener runs, so code that reads the anchor, such as
        // ContactInputFilter, already sees the new label.
        if (list.anchorView instanceof TextView) {
            ((TextView) list.anchorView).setText(((ChoiceOption) options.get(index)).label);
        }
        if (list.listener != null) {
            list.listener.onChoiceSelected((ChoiceOption) options.get(index));
        }
        list.dismiss();
    }
}
