/*
 * Passes SharedPreferences change callbacks to one of two presenters, chosen by an index fixed at
 * construction; the listener holds no other state.
 */
package com.gallara.mobileapp.presentation;

import android.content.SharedPreferences;

public final class PresenterPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int presenterIndex;
    public final Object presenter;

    /**
     * The object must match the index: index 0 needs a HomePresenter and any other value an
     * ODACordovaPresenter, or the cast in the callback throws ClassCastException.
     */
    public PresenterPrefsListener(Object obj, int i) {
        this.presenterIndex = i;
        this.presenter = obj;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // 0 forwards to the home presenter, any other index to the Cordova presenter
        switch (this.presenterIndex) {
            case 0:
                HomePresenter.handlePreferenceChange((HomePresenter) this.presenter, sharedPreferences, str);
                return;
            default:
                ODACordovaPresenter.handlePreferenceChange((ODACordovaPresenter) this.presenter, sharedPreferences, str);
                return;
        }
    }
}
