/*
 * Sends clicks on the app settings screen to static handlers on the fragment, passing the fragment
 * and the view. A code fixed at construction picks language, theme, notifications or privacy
 * policy for ids 0 to 3.
 */
package com.pelnelio.scm.module.settings_legal.view;

import android.view.View;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final int clickId;
    public final AppSettingsFragment fragment;

    public AppSettingsClickListener(AppSettingsFragment appSettingsFragment, int i) {
        this.clickId = i;
        this.fragment = appSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                AppSettingsFragment.onLanguageClick(this.fragment,view);
                return;
            case 1:
                AppSettingsFragment.onThemeClick(this.fragment,view);
                return;
            case 2:
                AppSettingsFragment.onNotificationsClick(this.fragment,view);
                return;
            case 3:
                AppSettingsFragment.onPrivacyPolicyClick(this.fragment,view);
                return;
            // All ids outside 0 to 3 open the terms handler.
            default:
                AppSettingsFragment.onTermsClick(this.fragment,view);
                return;
        }
    }
}
