/*
 * Click handler for the personalized-recommendation switch: it toggles the stored setting through
 * UserCenterHelper first, then redraws the given switch image so it shows the new state.
 */
package com.zeus.core.impl.settings;

import android.view.View;
import android.widget.ImageView;

class PersonalizedSwitchClickListener implements View.OnClickListener {

    final SettingsDialog dialog;
    final ImageView switchView;

    PersonalizedSwitchClickListener(SettingsDialog dialog, ImageView switchView) {
        this.dialog = dialog;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        UserCenterHelper.togglePersonalized();
        UserCenterHelper.updatePersonalizedSwitch(switchView);
    }
}
