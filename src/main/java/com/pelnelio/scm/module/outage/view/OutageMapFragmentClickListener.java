/*
 * Serves the six clickable controls of OutageMapFragment with one listener class, where the mode
 * chosen at construction picks the static handler. The handlers cover the legend toggle, the map
 * type sheet, current location, reporting an outage and two ways of hiding a message.
 */
package com.pelnelio.scm.module.outage.view;

import android.view.View;

public final class OutageMapFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final OutageMapFragment fragment;

    public OutageMapFragmentClickListener(OutageMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OutageMapFragment.onLegendToggleClick(this.fragment, view);
                return;
            case 1:
                OutageMapFragment.showMapViewTypeSheet(this.fragment, view);
                return;
            case 2:
                OutageMapFragment.onCurrentLocationClick(this.fragment, view);
                return;
            case 3:
                OutageMapFragment.onReportOutageClick(this.fragment, view);
                return;
            case 4:
                OutageMapFragment.hideOutageAreaMessage(this.fragment, view);
                return;
            // Modes 5 and above reach the second message-hiding handler.
            default:
                OutageMapFragment.hideOutageMessageOnClick(this.fragment, view);
                return;
        }
    }
}
