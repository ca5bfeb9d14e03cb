package com.gallara.mobileapp.view;

import android.view.View;

/**
 * Lets one class serve seven SettingsActivity buttons: the index set at construction picks the
 * static handler.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity settingsActivity = this.activity;
        // 0 to 5 go to back, change state, change location, outages, account and privacy. 6, and
        // any other value including negatives, reach onFeedbackClick, so a new index needs its own
        // case above the default.
        switch (action) {
            case 0:
                SettingsActivity.onBackClick(settingsActivity, view);
                return;
            case 1:
                SettingsActivity.onChangeStateClick(settingsActivity, view);
                return;
            case 2:
                SettingsActivity.onChangeLocationClick(settingsActivity, view);
                return;
            case 3:
                SettingsActivity.onOutagesClick(settingsActivity, view);
                return;
            case 4:
                SettingsActivity.onAccountClick(settingsActivity, view);
                return;
            case 5:
                SettingsActivity.onPrivacyClick(settingsActivity, view);
                return;
            default:
                SettingsActivity.onFeedbackClick(settingsActivity, view);
                return;
        }
    }
}
