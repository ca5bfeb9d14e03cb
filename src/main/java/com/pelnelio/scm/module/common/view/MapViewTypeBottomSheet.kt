/*
 * Drives a bottom sheet where the user picks MAP, SATELLITE or HYBRID map display. show() records
 * the callback and current type, marks the matching option, expands the sheet and only then
 * attaches click handlers. A tap stores the new type, refreshes the selection and notifies the
 * callback only if the type changed, then closes. close() collapses the sheet and detaches the
 * handlers, so options do nothing until show() runs again. onBackPressed lets a host consume back
 * presses while the sheet is open.
 */
package com.pelnelio.scm.module.common.view

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseMapFragment.MapType
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior

/**
 * Bottom Sheet for Map View Selection (Map, Satellite etc)
 * @param bottomSheetView view in the hierarchy contains bottom sheet behavior
 */
class MapViewTypeBottomSheet(
    private val bottomSheetView: View, private val behavior: BottomSheetBehavior<View> =
        BottomSheetBehavior.from(bottomSheetView).apply { isGestureInsetBottomIgnored = true }
) {

    // Set on each show() call. It is the only receiver of type changes and may be null.
    private var mapTypeChangeListener: MapTypeChangeListener? = null
    // Each view may be absent from the layout, so every use below goes through a safe call and
    // silently skips missing views.
    private val itvDown = bottomSheetView.findViewById<IconTextView>(R.id.itvDown)
    private val tvMap = bottomSheetView.findViewById<TextView>(R.id.tvMap)
    private val tvSatellite = bottomSheetView.findViewById<TextView>(R.id.tvSatellite)
    private val tvHybrid = bottomSheetView.findViewById<TextView>(R.id.tvHybrid)

    // Starts as MAP but is overwritten by every show() call with the caller's current type.
    private var mapType = MapType.MAP

    // Used only with AutoCloseBottomSheetBehavior. It collapses the sheet when that behavior asks
    // for a close.
    private val autoCloseListener = object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
        override fun onCloseBottomSheet() {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    interface MapTypeChangeListener {
        fun onMapTypeChanged(mapType: MapType)
    }

    // Styling is applied once here. Later visual changes come only from the isSelected flags set
    // in updateView.
    init {
        tvMap?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))
        tvSatellite?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))
        tvHybrid?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))

        tvMap?.background = SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
        tvSatellite?.background = SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
        tvHybrid?.background = SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
    }

    private fun setListeners() {
        tvMap?.setOnClickListener(::onMapClicked)
        tvSatellite?.setOnClickListener(::onSatelliteClicked)
        tvHybrid?.setOnClickListener(::onHybridClicked)
        itvDown?.setOnClickListener(::onCloseClicked)

        // Clears each option's foreground on every show.
        tvMap?.foreground = SCMUIUtils.getTransparentDrawable()
        tvSatellite?.foreground = SCMUIUtils.getTransparentDrawable()
        tvHybrid?.foreground = SCMUIUtils.getTransparentDrawable()
    }

    private fun removeListeners() {
        tvMap?.setOnClickListener(null)
        tvSatellite?.setOnClickListener(null)
        tvHybrid?.setOnClickListener(null)
        itvDown?.setOnClickListener(null)
    }

    private fun resetProperties() {
        // Because behavior is a val, the type check smart-casts it. A plain BottomSheetBehavior
        // skips the close listener and swipe setup.
        if (behavior is AutoCloseBottomSheetBehavior) {
            behavior.setBottomSheetCloseListener(autoCloseListener)
            behavior.setSwipeEnabled(true)
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        close()
    }

    // Example: sheet shown with SATELLITE and the user taps Hybrid, so mapType becomes HYBRID and
    // the callback receives HYBRID. Tapping Satellite instead sends no callback, but the sheet
    // still closes.
    private fun onMapTypeSelected(mapType: MapType) {
        if (this.mapType != mapType) {
            this.mapType = mapType
            updateView()
            mapTypeChangeListener?.onMapTypeChanged(this.mapType)
        }
        close()
    }

    private fun onMapClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        onMapTypeSelected(MapType.MAP)
    }

    private fun onSatelliteClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        onMapTypeSelected(MapType.SATELLITE)
    }

    private fun onHybridClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        onMapTypeSelected(MapType.HYBRID)
    }

    // Exactly one of the three options ends up selected, matching mapType.
    private fun updateView() {
        tvMap?.isSelected = mapType == MapType.MAP
        tvSatellite?.isSelected = mapType == MapType.SATELLITE
        tvHybrid?.isSelected = mapType == MapType.HYBRID
    }

    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        removeListeners()
    }

    // Returns true only in STATE_EXPANDED. Collapsed, dragging, settling or half-expanded states
    // return false, leaving the back press to the host.
    fun onBackPressed(): Boolean {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            close()
            return true
        }
        return false
    }

    // The order matters. The selection is drawn before expanding, and handlers are attached last,
    // so taps are only accepted while a callback and a type are in place.
    fun show(
        mapTypeChangeListener: MapTypeChangeListener?,
        selectedMapType: MapType = MapType.MAP
    ) {
        resetProperties()
        this.mapTypeChangeListener = mapTypeChangeListener
        this.mapType = selectedMapType
        updateView()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setListeners()
    }
}
