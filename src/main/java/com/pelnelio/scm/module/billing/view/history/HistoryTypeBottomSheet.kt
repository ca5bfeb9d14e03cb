/*
 * Drives a bottom sheet for picking one of four billing history types from text items in the given
 * view. show() stores the listener and starting type, highlights the matching item, expands the
 * sheet and then attaches click handlers. A tap goes through onHistoryTypeSelected, which reports
 * the type only if it changed and then calls close(), which collapses the sheet and detaches the
 * handlers.
 */
package com.pelnelio.scm.module.billing.view.history

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.module.billing.model.HistoryFilter

class HistoryTypeBottomSheet constructor(
    private val bottomSheetView: View,
    private val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView).apply {
        isGestureInsetBottomIgnored = true
    }
) {
    private var historyTypeListener: HistoryTypeChangeListener? = null

    // Lookups are nullable, so a layout lacking one of these ids just skips that item everywhere.
    private val tvBillingHistory: TextView? = bottomSheetView.findViewById(R.id.tvBillingHistory)
    private val tvAccountOverviewId: TextView? = bottomSheetView.findViewById(R.id.tvAccountOverviewId)
    private val tvUsageId: TextView? = bottomSheetView.findViewById(R.id.tvUsageId)
    private val tvTaxesId: TextView? = bottomSheetView.findViewById(R.id.tvTaxesId)

    // show() always overwrites this before any click handler exists.
    private var historyType: HistoryFilter.HistoryType =
        HistoryFilter.HistoryType.BILLING_HISTORY

    private val autoCloseListener = object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
        override fun onCloseBottomSheet() {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    // Styling is applied once at construction; updateView later toggles only each item's selected
    // state.
    init {
        tvBillingHistory?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))

        tvAccountOverviewId?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))
        tvUsageId?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))
        tvTaxesId?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))
        tvBillingHistory?.background =
                SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
        tvAccountOverviewId?.background =
                SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
        tvUsageId?.background =
                SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
        tvTaxesId?.background =
                SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
    }

    private fun onHistoryTypeSelected(historyType: HistoryFilter.HistoryType) {
        // Example: after show(listener, USAGE), tapping Taxes selects TAXES and reports it, while
        // tapping Usage reports nothing. Either way the sheet closes.
        if (this.historyType != historyType) {
            this.historyType = historyType
            updateView()
            historyTypeListener?.onHistoryTypeChanged(this.historyType)
        }
        close()
    }

    // With handlers detached, taps do nothing until the next show() reattaches them.
    private fun removeListeners() {
        tvBillingHistory?.setOnClickListener(null)
        tvAccountOverviewId?.setOnClickListener(null)
        tvUsageId?.setOnClickListener(null)
        tvTaxesId?.setOnClickListener(null)
    }

    // Re-applied on every show(), since the same behavior object persists between openings.
    private fun resetProperties() {
        if (behavior is AutoCloseBottomSheetBehavior) {
            behavior.setBottomSheetCloseListener(autoCloseListener)
            behavior.setSwipeEnabled(true)
        }
    }

    private fun setListeners() {
        tvBillingHistory?.setOnClickListener { onHistoryTypeSelected(HistoryFilter.HistoryType.BILLING_HISTORY) }

        tvAccountOverviewId?.setOnClickListener { onHistoryTypeSelected(HistoryFilter.HistoryType.ACCOUNT_OVERVIEW) }
        tvUsageId?.setOnClickListener { onHistoryTypeSelected(HistoryFilter.HistoryType.USAGE) }
        tvTaxesId?.setOnClickListener { onHistoryTypeSelected(HistoryFilter.HistoryType.TAXES) }
        tvBillingHistory?.foreground = SCMUIUtils.getTransparentDrawable()
        tvAccountOverviewId?.foreground = SCMUIUtils.getTransparentDrawable()
        tvUsageId?.foreground = SCMUIUtils.getTransparentDrawable()
        tvTaxesId?.foreground = SCMUIUtils.getTransparentDrawable()
    }

    // Marks only the item matching historyType as selected; a type outside these four leaves all
    // of them unselected.
    private fun updateView() {
        tvBillingHistory?.isSelected = historyType == HistoryFilter.HistoryType.BILLING_HISTORY


        tvAccountOverviewId?.isSelected =
            historyType == HistoryFilter.HistoryType.ACCOUNT_OVERVIEW
        tvUsageId?.isSelected = historyType == HistoryFilter.HistoryType.USAGE
        tvTaxesId?.isSelected = historyType == HistoryFilter.HistoryType.TAXES
    }


    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        removeListeners()
    }

    // Returns true only when it consumed back by collapsing an expanded sheet; otherwise the
    // caller handles back.
    fun onBackPressed(): Boolean {
        return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            close()
            true
        } else {
            false
        }
    }

    fun show(
        historyTypeListener: HistoryTypeChangeListener?,
        selectedHistoryType: HistoryFilter.HistoryType = HistoryFilter.HistoryType.BILLING_HISTORY
    ) {
        resetProperties()

        this.historyTypeListener = historyTypeListener
        // Set before updateView so the highlighted item matches the caller's choice.
        this.historyType = selectedHistoryType

        updateView()

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setListeners()
    }

    // Called only for a tap that picks a type different from the current one.
    interface HistoryTypeChangeListener {
        fun onHistoryTypeChanged(historyType: HistoryFilter.HistoryType)
    }
}
