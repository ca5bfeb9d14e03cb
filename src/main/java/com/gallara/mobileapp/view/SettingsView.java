package com.gallara.mobileapp.view;

import org.jetbrains.annotations.NotNull;

/**
 * One hook that shows a non-null text message.
 */
public interface SettingsView {
    void showToast(@NotNull String message);
}
