/*
 * List adapter for feedback screenshots that keeps a shared "add" placeholder entry as the last
 * item. setItems appends the placeholder when the list does not already end with it.
 * ScreenshotHolder then binds each entry either as a removable screenshot or as the add tile,
 * attaching ScreenshotDeleteListener or ScreenshotAddListener. Those listeners change this
 * adapter, and the placeholder and maxCount are passed to every holder so they can restore or drop
 * the add tile as the count changes.
 */
package com.zeus.core.impl.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zeus.core.impl.debug.BaseListAdapter;

import java.util.List;

public class ScreenshotAdapter extends BaseListAdapter<ScreenshotInfo> {

    /**
     * Sentinel item for the add tile; matched through ScreenshotInfo.equals, which compares a
     * non-empty path.
     */
    ScreenshotInfo addPlaceholder;
    /**
     * Limit on item count read by the add and pick listeners.
     */
    int maxCount;

    public ScreenshotAdapter(Context context, ScreenshotInfo addPlaceholder, int maxCount) {
        super(context);
        this.addPlaceholder = addPlaceholder;
        this.maxCount = maxCount;
    }

    @Override
    public View createItemView(Context context, int position, ViewGroup parent) {
        Resources res = context.getResources();
        int layoutId = res.getIdentifier("zeus_dialog_kefu_screenshot_item",
                "layout", context.getPackageName());
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public ViewHolder<ScreenshotInfo> createViewHolder(int position, View itemView) {
        return new ScreenshotHolder(this, addPlaceholder, maxCount, position, itemView);
    }

    @Override
    public void setItems(List<ScreenshotInfo> items) {
        if (items != null) {
            if (addPlaceholder != null) {
                // Only the last element is checked, so a placeholder elsewhere does not stop
                // another one being appended; for an empty list the size test short-circuits
                // before get. Example: [a, b] becomes [a, b, placeholder].
                boolean hasAdded = items.size() != 0 &&
                        addPlaceholder.equals(items.get(Math.max(items.size() - 1, 0)));
                if (!hasAdded) {
                    // The caller's list is changed in place before it is handed to the base class.
                    items.add(addPlaceholder);
                }
            }
        }
        super.setItems(items);
    }

    static class ScreenshotHolder extends ViewHolder<ScreenshotInfo> {

        /**
         * Log tag used by ScreenshotPickListener.
         */
        static final String TAG = "com.zeus.core.impl.d.b.p$a";

        ScreenshotAdapter adapter;

        int maxCount;

        /**
         * Holds the add placeholder, not the bound item; the delete listener re-adds it from here.
         */
        ScreenshotInfo info;

        ImageView imageView;

        ImageView deleteView;

        public ScreenshotHolder(ScreenshotAdapter adapter, ScreenshotInfo addPlaceholder, int
                maxCount, int position, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.info = addPlaceholder;
            this.maxCount = maxCount;
            Context context = itemView.getContext();
            Resources res = context.getResources();
            imageView = (ImageView) itemView.findViewById(res.getIdentifier("zeus_dialog_kefu_screenshot_item_image", "id", context.getPackageName()));
            deleteView = (ImageView) itemView.findViewById(res.getIdentifier("zeus_dialog_kefu_screenshot_item_delete", "id", context.getPackageName()));
            // Stays hidden until bind learns whether the entry is deletable.
            deleteView.setVisibility(View.GONE);
        }

        @Override
        public void bind(View view, ScreenshotInfo info) {
            Context context = view.getContext();
            if (info != null) {
                // A bitmap takes precedence over a resource id; when neither is set the view keeps
                // the image it already showed.
                if (info.bitmap != null) {
                    imageView.setImageBitmap(info.bitmap);
                } else if (info.resourceId != 0) {
                    imageView.setImageResource(info.resourceId);
                }
                deleteView.setVisibility(info.showDelete ? View.VISIBLE : View.GONE);
                // Both listeners are cleared first so one left from an earlier bind does not stay
                // on the other view; only one is attached below.
                deleteView.setOnClickListener(null);
                imageView.setOnClickListener(null);
                // showDelete decides the role: true marks a picked screenshot, false the add tile.
                if (info.showDelete) {
                    deleteView.setOnClickListener(new ScreenshotDeleteListener(this, info));
                } else {
                    imageView.setOnClickListener(new ScreenshotAddListener(this, context, info));
                }
            }
        }
    }
}
