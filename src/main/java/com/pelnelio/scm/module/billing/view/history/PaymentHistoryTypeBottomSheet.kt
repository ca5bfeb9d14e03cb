/*
 * Drives a bottom sheet with two items for choosing between payment history and future payment.
 * show() sets the listener and starting type, highlights the match, expands the sheet and then
 * attaches click handlers. A tap reports the type only if it differs from the current one, then
 * close() collapses the sheet and detaches the handlers.
 */
package com.pelnelio.scm.module.billing.view.history

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.module.billing.model.HistoryFilter

class PaymentHistoryTypeBottomSheet constructor(
    private val bottomSheetView: View,
    private val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView).apply {
        /**
         * Defaults to the view's own behavior with bottom gesture insets ignored.
         */
        isGestureInsetBottomIgnored = true
    }
) {
    private var historyTypeListener: HistoryTypeChangeListener? = null

    // Nullable lookups; a missing id only disables that item.
    private val tvPaymentHistory: TextView? = bottomSheetView.findViewById(R.id.tvPaymentHistory)
    private val tvFuturePayment: TextView? = bottomSheetView.findViewById(R.id.tvFuturePayment)

    // Neither item matches this starting value; show() replaces it before any tap can happen.
    private var historyType: HistoryFilter.HistoryType =
        HistoryFilter.HistoryType.BILLING_HISTORY

    // Registered on an AutoCloseBottomSheetBehavior by resetProperties; it only collapses the
    // sheet.
    private val autoCloseListener = object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
        override fun onCloseBottomSheet() {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    init {
        tvFuturePayment?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))
        tvPaymentHistory?.setTextColor(SCMUIUtils.getColorStateListForSelectorPrimary(bottomSheetView.context))


        tvPaymentHistory?.background =
                SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
        tvFuturePayment?.background =
                SCMUIUtils.getOptionItemDrawable(bottomSheetView.context)
    }

    private fun onHistoryTypeSelected(historyType: HistoryFilter.HistoryType) {
        // Example: shown with PAYMENT_HISTORY, tapping Future Payment switches the highlight and
        // reports FUTURE_PAYMENT, while tapping Payment History again just closes.
        if (this.historyType != historyType) {
            this.historyType = historyType
            updateView()
            historyTypeListener?.onHistoryTypeChanged(this.historyType)
        }
        close()
    }

    private fun removeListeners() {
        tvFuturePayment?.setOnClickListener(null)
        tvPaymentHistory?.setOnClickListener(null)

    }

    private fun resetProperties() {
        if (behavior is AutoCloseBottomSheetBehavior) {
            behavior.setBottomSheetCloseListener(autoCloseListener)
            behavior.setSwipeEnabled(true)
        }
    }

    private fun setListeners() {
        tvFuturePayment?.setOnClickListener { onHistoryTypeSelected(HistoryFilter.HistoryType.FUTURE_PAYMENT) }
        tvPaymentHistory?.setOnClickListener { onHistoryTypeSelected(HistoryFilter.HistoryType.PAYMENT_HISTORY) }


        tvPaymentHistory?.foreground = SCMUIUtils.getTransparentDrawable()
        tvFuturePayment?.foreground = SCMUIUtils.getTransparentDrawable()
    }

    private fun updateView() {
        // At most one item is selected; any other type, including the default BILLING_HISTORY,
        // leaves both unselected.
        tvPaymentHistory?.isSelected = historyType == HistoryFilter.HistoryType.PAYMENT_HISTORY
        tvFuturePayment?.isSelected = historyType == HistoryFilter.HistoryType.FUTURE_PAYMENT
    }


    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        removeListeners()
    }

    // Consumes back only while expanded, collapsing the sheet; otherwise returns false for the
    // caller to handle.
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
        this.historyType = selectedHistoryType

        updateView()

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Handlers go on last, so taps are live only after the sheet is expanded with the right
        // item highlighted.
        setListeners()
    }

    interface HistoryTypeChangeListener {
        fun onHistoryTypeChanged(historyType: HistoryFilter.HistoryType)
    }
}
