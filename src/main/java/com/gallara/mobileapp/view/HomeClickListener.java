package com.gallara.mobileapp.view;

import android.view.View;

/**
 * Lets one class serve five HomeActivity buttons: the index set at construction picks which static
 * handler gets the click.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        HomeActivity homeActivity = this.activity;
        // 0 to 3 go to settings, account, outages and carousel. 4, and any other value including
        // negatives, reach onServiceSwitchClick, so a new index needs its own case above the
        // default.
        switch (action) {
            case 0:
                HomeActivity.onSettingsClick(homeActivity, view);
                return;
            case 1:
                HomeActivity.onAccountClick(homeActivity, view);
                return;
            case 2:
                HomeActivity.onOutagesClick(homeActivity, view);
                return;
            case 3:
                HomeActivity.onCarouselClick(homeActivity, view);
                return;
            default:
                HomeActivity.onServiceSwitchClick(homeActivity, view);
                return;
        }
    }
}
