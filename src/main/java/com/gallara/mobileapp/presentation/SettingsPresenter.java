/*
 * Holds a settings view reference, which getView returns and which may be null.
 */
package com.gallara.mobileapp.presentation;

import com.gallara.mobileapp.view.SettingsView;

import org.jetbrains.annotations.Nullable;

public final class SettingsPresenter {
    @Nullable
    private SettingsView view;

    @Nullable
    public final SettingsView getView() {
        return this.view;
    }
}
