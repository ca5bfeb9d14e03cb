package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.checkAndAdd
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.outage.view.BaseOutageDEFragment
import com.pelnelio.scm.module.registration.adapter_delegates.ButtonAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewClickListener
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragmentDE
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress

/**
 * Base of the start, stop, transfer and edit service-request screens. The dynamic-form rules
 * (flattening, lookups, validation, adapter items, option lists) are the outage base's; this adds
 * the service screens' hooks: the address search's selection callback, the edit action of review
 * rows, the co-applicant list, and the result screen of a service request.
 */
abstract class BaseServiceFragment : BaseOutageDEFragment(), DialogListener {

    /** Whether closing the result screen opens the request tracker; saved with the screen, as the result screen is. */
    private var showRequestTrackerOption = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showRequestTrackerOption = savedInstanceState?.getBoolean("showRequestTrackerOption") == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showRequestTrackerOption", showRequestTrackerOption)
    }

    /**
     * The verified address a user picks overwrites the selection field by field, its region
     * becoming state.
     */
    protected fun takeVerifiedAddress(
        selection: ValidateMailingAddressData?,
        verifiedAddress: VerifiedAddress
    ) {
        selection?.apply {
            selectedLine = ""
            apartmentNumber = verifiedAddress.apartmentNumber
            city = verifiedAddress.city
            houseNumber = verifiedAddress.houseNumber
            poBox = verifiedAddress.poBox
            state = verifiedAddress.region
            postalCode = verifiedAddress.postalCode
            country = verifiedAddress.country
            street = verifiedAddress.street
        }
    }

    abstract fun getAutoCompleteSelectionCallback(): PropertySelectionCallback

    abstract fun getCoaAplicantsListData(): ArrayList<CoApplicantsData>

    /**
     * Called with the row behind a review item whose edit action was tapped.
     */
    abstract fun onReviewEditClick(registrationData: RegistrationData?)

    override val autoCompleteSelectionCallbackBase: PropertySelectionCallback?
        get() = getAutoCompleteSelectionCallback()

    override val reviewClickListenerBase: ReviewClickListener?
        get() = ReviewClickListener { onReviewEditClick(it) }

    override val coApplicantsBase: ArrayList<CoApplicantsData>?
        get() = getCoaAplicantsListData()

    /** A "CoApp" list is one row that shows the co-applicants; other lists show their children. */
    override fun listRowBase(item: RegistrationData): RegistrationData? =
        if (item.listType.equals("CoApp", true)) item else null

    /** The service forms have no action buttons and react to no typing. */
    override val buttonClickListenerBase = object : ButtonAdapterDelegate.OnButtonClickListener {
        override fun onButtonClick(view: RegistrationData) {
        }
    }

    override val textChangeListner = object : InputAdapterDelegate.OnTextChangeListener {
        override fun onTextChange(registrationData: RegistrationData) {
        }
    }

    /**
     * Shows the result of a service request. serviceType picks the cards of the result screen
     * (1 start, 2 stop, 3 transfer); only "listItem" rows become review items, in rendering order.
     */
    fun showSuccessPage(
        successMessage: String,
        renderingItems: ArrayList<RegistrationData>,
        serviceType: Int,
        showRequestTrackerOption: Boolean = false,
        accountNumber: String = "",
        isFailure: Boolean = false,
        bottomText: String = "",
        title: String = "",
        segment: String = "",
        isFromMoveIn: Boolean = false,
        serviceCharges: String = "",
        existingPremise: String = ""
    ) {
        this.showRequestTrackerOption = showRequestTrackerOption
        val items = ArrayList<ReviewItem>()
        for (item in renderingItems) {
            if (item.type == "listItem") {
                items.checkAndAdd(getReviewItemsBase(item))
            }
        }

        val extras = SuccessExtrasBuilder()
            .items(items)
            .transactionStatusLabel("Success!")
            .actionLabel(
                if (showRequestTrackerOption)
                    "Request Tracker"
                else
                    Utility.getLabelText(R.string.ML_Common_Done)
            )
            .transactionMessage(successMessage)
            .serviceType(serviceType)
            .accountNumber(accountNumber)
            .isFailure(isFailure)
            .otherCharges(if (bottomText.isNonEmptyString()) bottomText else serviceCharges)
            .pageTitle(title)
            .newServiceAddress(existingPremise)
            .build()
        SuccessDialogFragmentDE.show(childFragmentManager, extras, this)
    }

    /**
     * Dismissing the result dialog always finishes the host activity. When
     * showRequestTrackerOption is true, the request tracker is opened first.
     */
    override fun onDialogDismissed(isSuccess: Boolean) {
        if (showRequestTrackerOption)
            NavigationUtils.openSelectedModule(
                requireActivity(),
                "SERVICE_REQUEST_TRACKER",
                null
            )
        activity?.finish()
    }
}
