package com.gallara.mobileapp.view;

/**
 * Navigation hooks: load Cordova or home, advance fragment, show state selector.
 */
public interface OnboardingView {
    void loadCordova();

    void loadHome();

    void nextFragment();

    void showStateSelector();
}
