/*
 * Drop-down list of ChoiceOption rows with a light gray background, shown under an anchor view.
 * PopupAdapter supplies the rows, and ChoiceItemClickListener handles taps by reading anchorView
 * and listener directly from this popup.
 */
package com.zeus.core.impl.feedback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChoicePopup extends ListPopupWindow {
    View anchorView;
    ChoiceListener listener;

    public ChoicePopup(@NonNull Context context, View anchor, List<ChoiceOption> options, ChoiceListener listener) {
        super(context);
        this.anchorView = anchor;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D3D3D3")));
        // The adapter and the click listener get the same options list, so a tapped row's position
        // indexes the matching option.
        setAdapter(new PopupAdapter(context, this, options));
        setOnItemClickListener(new ChoiceItemClickListener(this, options));
    }

    public void showAsDropDown() {
        // The width is read when the popup is shown, so it matches the anchor's width after
        // layout.
        setWidth(anchorView.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnchorView(anchorView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setDropDownGravity(Gravity.START);
        }
        setModal(true);
        setHorizontalOffset(0);
        setVerticalOffset(0);
        show();
    }

    public interface ChoiceListener {
        void onChoiceSelected(ChoiceOption option);
    }
}
