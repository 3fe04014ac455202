/*
 * Lists detail strings in the error details dialog. createItemView inflates a row layout found by
 * name in the host package, createViewHolder wraps that row in a DetailViewHolder, and the
 * holder's bind sets the string and makes the row copy it to the clipboard on tap.
 */
package com.zeus.core.impl.errordetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zeus.core.impl.debug.BaseListAdapter;

public class DetailAdapter extends BaseListAdapter<String> {

    public DetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(Context context, int position, ViewGroup parent) {
        return inflater.inflate(context.getResources().getIdentifier("zeus_dialog_debug_tool_error_details_item",
                "layout", context.getPackageName()), parent, false);
    }

    /**
     * Caches the text view that is found by name in the row.
     */
    static class DetailViewHolder extends ViewHolder<String> {

        TextView textView;

        /**
         * The view id is resolved by name from the row's own context.
         */
        public DetailViewHolder(View itemView) {
            super(itemView);

            Context context = itemView.getContext();
            textView = (TextView) itemView.findViewById(context.getResources().getIdentifier("zeus_dialog_debug_tool_error_details_item_text",
                    "id", context.getPackageName()));
        }

        @Override
        public void bind(View itemView, String data) {
            if (data != null) {
                textView.setText(data);
            }
            itemView.setOnClickListener(new CopyClickListener(this, data));
        }
    }

    @Override
    public ViewHolder<String> createViewHolder(int position, View view) {
        return new DetailViewHolder(view);
    }
}
