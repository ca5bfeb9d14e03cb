package com.pelnelio.scm.module.usage.view

import android.view.View
import com.github.mikephil.charting.components.MarkerView
import com.pelnelio.scm.application.utils.makeVisible

object MarkerViewVisibleHelper {

    /**
     * Shows one child of the marker by id. resourceName only labels the exception.
     */
    @JvmStatic
    fun showMarkerChild(marker: MarkerView, id :Int , resourceName : String){

        // Fails with the given expression text when the child view is missing
        val markerView = marker.findViewById<View>(id)
            ?: throw NullPointerException("$resourceName must not be null")
        markerView.makeVisible()
    }
}
