/*
 * Receives observed values for the splash screen and, by an event id fixed at construction, casts
 * the untyped value before calling the matching static SplashActivity handler with the activity.
 * One class covers nine events: master data, URL info, labels, status, hide-show data, login
 * navigation, role rights, features and errors.
 */
package com.pelnelio.scm.module.splash.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.application.data.database.entities.GetAllUrlInfo;

import java.util.ArrayList;

public final class SplashActivityObserver implements Observer<Object> {
    public final int eventId;
    public final SplashActivity activity;

    public SplashActivityObserver(SplashActivity splashActivity, int i) {
        this.eventId = i;
        this.activity = splashActivity;
    }

    /**
     * Ids 0, 2, 4 and 5 expect an ArrayList, 1 a GetAllUrlInfo, and 3, 6 and 7 a Boolean. A value
     * of another type throws ClassCastException, while null passes the cast unchanged.
     */
    @Override 
    public final void onChanged(Object obj) {
        switch (this.eventId) {
            case 0:
                SplashActivity.onMasterDataLoaded(this.activity,(ArrayList) obj);
                return;
            case 1:
                SplashActivity.onAllUrlInfoLoaded(this.activity,(GetAllUrlInfo) obj);
                return;
            case 2:
                SplashActivity.onLabelDataLoaded(this.activity,(ArrayList) obj);
                return;
            case 3:
                SplashActivity.onStatusReceived(this.activity,(Boolean) obj);
                return;
            case 4:
                SplashActivity.onHideShowDataLoaded(this.activity,(ArrayList) obj);
                return;
            case 5:
                SplashActivity.onMasterDataNavigateToLogin(this.activity,(ArrayList) obj);
                return;
            case 6:
                SplashActivity.onRoleRightsLoaded(this.activity,(Boolean) obj);
                return;
            case 7:
                SplashActivity.onFeaturesLoaded(this.activity,(Boolean) obj);
                return;
            // Ids of 8 and above, or below 0, are all handled as errors.
            default:
                SplashActivity.onErrorReceived(this.activity,(ErrorObserver) obj);
                return;
        }
    }
}
