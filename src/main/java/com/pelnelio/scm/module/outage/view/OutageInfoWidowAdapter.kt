/*
 * Supplies a map info-window adapter that returns null from both methods, so Google Maps shows its
 * default info window for every marker.
 */
package com.pelnelio.scm.module.outage.view

import android.content.Context
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class OutageInfoWidowAdapter(private var context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
