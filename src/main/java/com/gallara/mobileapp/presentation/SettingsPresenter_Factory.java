/*
 * Supplies SettingsPresenter objects; it has no dependencies, so one shared factory instance
 * serves all callers.
 */
package com.gallara.mobileapp.presentation;

public final class SettingsPresenter_Factory implements javax.inject.Provider {
    private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();

    public static SettingsPresenter_Factory create() {
        return INSTANCE;
    }

    public static SettingsPresenter newInstance() {
        return new SettingsPresenter();
    }

    @Override // javax.inject.Provider
    public SettingsPresenter get() {
        // The factory is shared, but each get() builds a new presenter.
        return newInstance();
    }
}
