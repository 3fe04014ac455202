/*
 * Feeds an expandable list: each DebugItem is a group row and each of its CheckItem states is a
 * child row. Layouts, view ids and icons are looked up by resource name in the host package at
 * runtime, and each row keeps its view holder in the view tag so recycled views are only rebound.
 * Group rows show the category name and an open or closed arrow; child rows show a label and a
 * status text with icon, and some rows also get a click listener that opens an ErrorDetailsDialog
 * fed from pay logs, uncompleted orders, login logs or the item's own detail.
 */
package com.zeus.core.impl.debugtool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.user.impl.LoginLogCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DebugToolAdapter extends BaseExpandableListAdapter {

    /**
     * The list passed in, kept by reference; when it is null, every count is zero.
     */
    protected List<DebugItem> groups;
    protected Context context;
    protected LayoutInflater inflater;

    public DebugToolAdapter(Context context, List<DebugItem> data) {
        this.context= context;
        this.groups = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * The checks only cover a null list, null group or null states; a position outside the list
     * still throws from List.get.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null && groups.get(groupPosition) != null &&
                groups.get(groupPosition).states != null){
            return groups.get(groupPosition).states.get(childPosition);
        }
        return null;
    }

    /**
     * Ids are just positions, which is why hasStableIds returns false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        if (groups != null && groups.get(groupPosition) != null && groups.get(groupPosition).states != null) {
            return groups.get(groupPosition).states.size();
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        if (groups != null){
            return groups.get(groupPosition);
        }
        return null;
    }

    public int getGroupCount() {
        if (groups != null){
            return groups.size();
        }
        return 0;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Only a new view gets a fresh holder; a recycled view reuses the holder in its tag and is
     * rebound here to the current position. The groupPosition passed to the holder is not stored,
     * so binding always uses this call's position.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // getIdentifier returns 0 when no resource with this name exists in the host package.
            convertView = inflater.inflate(context.getResources().getIdentifier("zeus_dialog_debug_tool_category_item",
                    "layout", context.getPackageName()), parent, false);
            convertView.setTag(new CategoryViewHolder(groupPosition, convertView));
        }
        CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
        holder.bind(convertView, (DebugItem) getGroup(groupPosition), isExpanded);

        return convertView;
    }

    /**
     * Same reuse pattern as group rows: the holder is created once per inflated view and rebound
     * on every call with the current group and child.
     */
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(context.getResources().getIdentifier("zeus_dialog_debug_tool_state_item",
                    "layout", context.getPackageName()), parent, false);
            convertView.setTag(new StateViewHolder(context, groupPosition, childPosition, convertView));
        }
        StateViewHolder holder = (StateViewHolder) convertView.getTag();
        holder.bind(convertView, (DebugItem) getGroup(groupPosition), (CheckItem) getChild(groupPosition, childPosition));

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the name and arrow views and both arrow icon ids, so bind only swaps the text and the
     * icon.
     */
    static class CategoryViewHolder {
        int openIconId;
        int closedIconId;
        TextView nameView;
        ImageView stateView;

        CategoryViewHolder(int groupPosition, View convertView) {
            Context context = convertView.getContext();
            this.nameView = convertView.findViewById(context.getResources().getIdentifier("zeus_dialog_debug_tool_category_item_name",
                    "id", context.getPackageName()));

            this.stateView = convertView.findViewById(context.getResources().getIdentifier("zeus_dialog_debug_tool_category_item_state",
                    "id", context.getPackageName()));
            closedIconId = context.getResources().getIdentifier("zeus_ic_debug_item_close", "drawable",
                    context.getPackageName());
            // Shows the closed arrow until bind applies the current expansion state.
            stateView.setImageResource(closedIconId);
            openIconId = context.getResources().getIdentifier("zeus_ic_debug_item_open", "drawable", context.getPackageName());
        }

        /**
         * A null group leaves the text and icon from the view's earlier row.
         */
        void bind(View itemView, DebugItem data, boolean isExpanded) {
            if (data != null) {
                nameView.setText(data.name);
                int id = isExpanded ? openIconId : closedIconId;
                stateView.setImageResource(id);
            }
        }
    }

    /**
     * Holds the row's views, the three status icon ids and the Context that the click listeners
     * use to open dialogs.
     */
    static class StateViewHolder {

        Context context;
        TextView nameView;
        TextView resultView;

        int okIconId;
        int errorIconId;
        int unknownIconId;

        StateViewHolder(Context context, int groupPosition, int childPosition, View itemView) {
            this.context = context;
            nameView = itemView.findViewById(context.getResources().getIdentifier("zeus_dialog_debug_tool_state_item_name", "id",
                    context.getPackageName()));

            resultView = itemView.findViewById(context.getResources().getIdentifier("zeus_dialog_debug_tool_state_item_result", "id",
                    context.getPackageName()));

            // Gap in pixels between the status icon and its text.
            resultView.setCompoundDrawablePadding(20);

            okIconId = context.getResources().getIdentifier("zeus_ic_debug_result_ok", "drawable",
                    context.getPackageName());
            errorIconId = context.getResources().getIdentifier("zeus_ic_debug_result_error", "drawable",
                    context.getPackageName());
            unknownIconId = context.getResources().getIdentifier("zeus_ic_debug_result_unknown", "drawable",
                    context.getPackageName());
        }

        /**
         * Sets the label and status text, draws the status icon left of the text, then attaches a
         * click listener only for failing rows with logs or detail, or for analytics rows that
         * passed with detail.
         */
        public void bind(View itemView, DebugItem content, CheckItem data) {
            if (data != null) {
                nameView.setText(data.label);

                int id;
                // Null and UNKNOWN both fall through to the not-checked text and icon.
                if (data.status == CheckItem.Status.OK){
                    resultView.setText("检测通过");
                    id = okIconId;
                } else if (data.status == CheckItem.Status.ERROR){
                    resultView.setText("检测未通过");
                    id = errorIconId;
                } else {
                    resultView.setText("未检测");
                    id = unknownIconId;
                }
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height first.
                Drawable drawable = itemView.getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                resultView.setCompoundDrawables(drawable, null, null, null);

                // Which source feeds the dialog depends on kind: PAY uses the pay log list,
                // ORDER_COMPLETE the uncompleted-order map, LOGIN the login log cache, and any
                // other kind its own detail text.
                if (data.status == CheckItem.Status.ERROR){
                    if (data.kind == CheckItem.CheckKind.PAY){
                        List actions = PayDebugHelper.getPayLogs();
                        // A null or empty log list leaves the row without a listener.
                        if (actions != null && actions.size() > 0){
                            itemView.setOnClickListener(new PayActionClickListener(this, actions));
                        }
                    } else if (data.kind == CheckItem.CheckKind.ORDER_COMPLETE){
                        Map<String, PayOrderInfo> notifyErrors = PayDebugHelper.getUncompletedOrders();
                        if (notifyErrors != null && notifyErrors.size() > 0){
                            // Each uncompleted order becomes one line: a fixed prefix saying no
                            // order-complete call was detected for this order, followed by the
                            // order value's string form.
                            List temps = new ArrayList<>();
                            for (Map.Entry<String, PayOrderInfo> entry : notifyErrors.entrySet()) {
                                temps.add("此订单检测到未调用订单核销接口：" + entry.getValue());
                            }

                            if (temps.size() > 0){
                                itemView.setOnClickListener(new PayQueryClickListener(this, temps));
                            }
                        }
                    } else if (data.kind == CheckItem.CheckKind.LOGIN){
                        List actions = LoginLogCache.getEntries();
                        if (actions != null && actions.size() > 0){
                            itemView.setOnClickListener(new UserActionClickListener(this, actions));
                        }
                    } else {
                        // A null or empty detail leaves the row without a listener; otherwise the
                        // dialog shows that single line.
                        if (!TextUtils.isEmpty(data.detail)){
                            List temp = new ArrayList<>();
                            temp.add(data.detail);
                            itemView.setOnClickListener(new ShowDetailsClickListener(this, temp));
                        }
                    }
                } else if (data.status == CheckItem.Status.OK){
                    // Rows that passed get a listener only in the ANALYTICS group and only with a
                    // non-empty detail, shown as one line under a title built from the row's
                    // label.
                    if (content != null && content.category == DebugItem.Category.ANALYTICS){
                        if (!TextUtils.isEmpty(data.detail)) {
                            List temp = new ArrayList<>();
                            temp.add(data.detail);
                            itemView.setOnClickListener(new AnalyticsClickListener(this, temp, data));
                        }
                    }
                }
            }
        }


    }
}
