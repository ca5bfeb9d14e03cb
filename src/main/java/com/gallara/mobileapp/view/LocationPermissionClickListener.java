package com.gallara.mobileapp.view;

import android.view.View;

/**
 * Turns a click into a call on the fragment's callback. Index 0 triggers the permission check; any
 * other value reports a skip.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final int action;
    public final LocationPermissionFragment fragment;

    public LocationPermissionClickListener(LocationPermissionFragment locationPermissionFragment, int action) {
        this.action = action;
        this.fragment = locationPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        LocationPermissionFragment locationPermissionFragment = this.fragment;
        switch (action) {
            case 0:
                // getCallback() is read at click time, not at construction, so a callback set on
                // the fragment later is the one that receives the call.
                locationPermissionFragment.getCallback().onLocationPermissionCheck();
                return;
            default:
                locationPermissionFragment.getCallback().onLocationPermissionSkipped();
                return;
        }
    }
}
