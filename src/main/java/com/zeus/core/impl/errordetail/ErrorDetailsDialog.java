/*
 * Full-screen dialog listing detail strings, with a title, a close button and an optional clear
 * button. The constructors only store the list, title and callback; onCreate builds the views and
 * the adapter, and ShowListener hands the list to the adapter when the dialog is shown, so adapter
 * stays null until onCreate has run. Clearing goes through ClearClickListener, which empties the
 * list in place, refreshes the adapter and then calls the callback.
 */
package com.zeus.core.impl.errordetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

import java.util.List;

public class ErrorDetailsDialog extends BaseDialog {

    /**
     * The caller's list, kept by reference; pressing clear empties it in place.
     */
    List<String> details;
    private String title;
    /**
     * Created in onCreate; ShowListener and ClearClickListener both read it.
     */
    DetailAdapter adapter;
    /**
     * When non-null, the clear button is visible and this is called after the list is emptied.
     */
    ErrorDetailsDialog.ClearCallback clearCallback;

    public ErrorDetailsDialog(Context context, List<String> details) {
        this(context, details, null, null);
    }


    public ErrorDetailsDialog(Context context, List<String> details, ErrorDetailsDialog.ClearCallback clearCallback) {
        this(context, details, null, clearCallback);
    }

    public ErrorDetailsDialog(Context context, List<String> details, String title) {
        this(context, details, title, null);
    }

    /**
     * Every other constructor delegates here with null for the missing title or callback; the
     * theme style is resolved by name in the host package.
     */
    public ErrorDetailsDialog(Context context, List<String> details, String title, ErrorDetailsDialog.ClearCallback clearCallback) {
        super(context, context.getResources().getIdentifier("ZeusFullscreenTransparentTheme", "style", context.getPackageName()), true);

        this.details = details;
        this.title = title;
        this.clearCallback = clearCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup container = (ViewGroup) LayoutInflater.from(mContext).inflate(
                mContext.getResources().getIdentifier("zeus_dialog_debug_tool_error_details", "layout", mContext.getPackageName()),
                null, false);
        setContentView(container);
        // 修改dialog窗口宽高
        Window window = getWindow();
        if (window != null) {
            // Decor padding is zeroed so that MATCH_PARENT reaches the screen edges.
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        TextView titleView = container.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_error_details_title",
                "id", mContext.getPackageName()));
        // A null or empty title keeps the text that the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        ImageView clearView = container.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_error_details_clear",
                "id", mContext.getPackageName()));
        // Without a callback the clear button is hidden, though its listener is still attached.
        if (clearCallback != null) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
        clearView.setOnClickListener(new ClearClickListener(this));

        ImageView closeView = container.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_error_details_close",
                "id", mContext.getPackageName()));
        closeView.setOnClickListener(new CloseClickListener(this));


        ListView listView = (ListView) container.findViewById(mContext.getResources().getIdentifier("zeus_dialog_debug_tool_error_details_list",
                "id", mContext.getPackageName()));

        // 设置adapter
        adapter = new DetailAdapter(mContext);
        listView.setAdapter(adapter);
        // The list is given to the adapter on show, not here.
        setOnShowListener(new ShowListener(this));
    }

    /**
     * Each data source implements this to clear the store behind the shown list.
     */
    public interface ClearCallback {
        void onClear();
    }
}
