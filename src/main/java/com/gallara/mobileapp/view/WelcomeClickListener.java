package com.gallara.mobileapp.view;

import android.view.View;

/**
 * Routes a click to one of three static WelcomeFragment handlers, chosen by an index set at
 * construction.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment welcomeFragment, int action) {
        this.action = action;
        this.fragment = welcomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        WelcomeFragment welcomeFragment = this.fragment;
        // 0 goes to get started and 1 to sign in. Every other value goes to onSkipClick.
        switch (action) {
            case 0:
                WelcomeFragment.onGetStartedClick(welcomeFragment, view);
                return;
            case 1:
                WelcomeFragment.onSignInClick(welcomeFragment, view);
                return;
            default:
                WelcomeFragment.onSkipClick(welcomeFragment, view);
                return;
        }
    }
}
