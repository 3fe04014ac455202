/*
 * List adapter behind a ListPopupWindow of ChoiceOption entries. The row layout and the label's id
 * are looked up by name at runtime through Resources.getIdentifier, so those names must exist in
 * the host app's package. Each holder wires its row to a PopupClickListener, which hands the tap
 * back to the popup's own item-click handling, so the popup's listener decides what a selection
 * does.
 */
package com.zeus.core.impl.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zeus.core.impl.debug.BaseListAdapter;

import java.util.List;

public class PopupAdapter extends BaseListAdapter<ChoiceOption> {

    private ListPopupWindow popupWindow;

    public PopupAdapter(Context context, ListPopupWindow popupWindow, List<ChoiceOption>
            options) {
        super(context, options);
        this.popupWindow = popupWindow;
    }

    @Override
    public View createItemView(Context context, int position, ViewGroup parent) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the name is not found in the package.
        int layoutId = res.getIdentifier("zeus_dialog_kefu_popup_window_item",
                "layout", context.getPackageName());
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public ViewHolder<ChoiceOption> createViewHolder(int position, View itemView) {
        // The position passed here is the one the row's click listener will report to the popup.
        return new PopupItemHolder(popupWindow, position, itemView);
    }

    static class PopupItemHolder extends BaseListAdapter.ViewHolder<ChoiceOption> {

        TextView label;

        public PopupItemHolder(ListPopupWindow popupWindow, int position, View view) {
            super(view);
            Context context = view.getContext();
            Resources res = context.getResources();
            label = (TextView) view.findViewById(res.getIdentifier("zeus_dialog_kefu_popup_window_item_text"
                    , "id", context.getPackageName()));
            view.setOnClickListener(new PopupClickListener(this, popupWindow, position));
        }

        @Override
        public void bind(View view, ChoiceOption option) {
            // A null option leaves the label's previous text in place.
            if (option != null) {
                label.setText(option.label);
            }
        }
    }
}
