package com.gallara.mobileapp.view;

/**
 * Hooks to load home or timeout, close, and report visibility.
 */
public interface CordovaView {
    void loadHome();

    void loadTimeout();

    void closeCordova();

    boolean isVisible();
}
