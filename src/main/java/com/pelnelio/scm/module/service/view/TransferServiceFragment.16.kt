package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {
    private lateinit var binding: StartServiceFragmentBinding
    /**
     * Step 0 is the first page, so Previous leaves the screen there. Step 8 is the guest
     * registration page.
     */
    private var currentStep: Int = 0
    private var customerDelinquency: PremiseEligibility? = null
    private var newAccountNumber: String? = null
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private var secDepAmount: Double = 0.0
    private var selectedDateSlotMoveIn: DateSlotData? = null
    private var selectedDateSlotMoveOut: DateSlotData? = null
    var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var selectedTimeSlotMoveIn: TimeSlotData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    lateinit var viewModel: ServiceViewModel
    private var isRegistrationSkipped = true
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()

    companion object {
        private val TAG_NAME: String = "TransferServiceFragment"

        fun getTAG_NAME(): String {
            return TAG_NAME
        }

        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            return TransferServiceFragment()
        }
    }

    /**
     * Builds the transfer-complete mail payload. Stop-service fields come from the validated
     * move-out account and start-service fields from the chosen move-in property.
     */
    private fun sendMailTransferServiceSuccess() {
        val map = HashMap<String, Any>()
        map["accountNumber"] = validateAccountDataMoveOut?.accountNumber.clean()
        map["customerNumber"] = validateAccountDataMoveOut?.bpNumber.clean()
        // A logged-in user's email comes from the login profile. A guest's comes from their
        // "primaryEmail" form answer, and it is empty if neither is set.
        val emailAddress = if (Utility.isUserLoggedIn()) {
            SharedUser.logInUser?.email ?: ""
        } else {
            getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value ?: ""
        }
        map["emailAddress"] = emailAddress
        map["name"] = getCustomerName()
        // Reads the address type that setMailingAddressAsPropertyAddress copies from the
        // property's account type.
        map["customerType"] = selectedValidMailingAddressDataMoveIn?.addressType.parseInt()
        map["stopServiceStreet"] = validateAccountDataMoveOut?.street.parseString()
        map["stopServiceUnit"] = validateAccountDataMoveOut?.houseNumber.parseString()
        map["stopServiceCity"] = validateAccountDataMoveOut?.city.parseString()
        map["stopServiceState"] = validateAccountDataMoveOut?.region.parseString()
        map["stopServiceZip"] = validateAccountDataMoveOut?.postalCode.parseString()
        map["stopFormattedDate"] = selectedDateSlotMoveOut?.date.formatForC4CTicket()
        map["startServiceStreet"] = selectedPropertyAddressMoveIn?.address1.parseString()
        map["startServiceUnit"] = selectedPropertyAddressMoveIn?.address2.parseString()
        map["startServiceCity"] = selectedPropertyAddressMoveIn?.cityName.parseString()
        map["startServiceState"] = selectedPropertyAddressMoveIn?.stateName.parseString()
        map["startServiceZip"] = selectedPropertyAddressMoveIn?.zipCode.parseString()
        map["startFormattedDate"] = selectedDateSlotMoveIn?.date.formatForC4CTicket()
        map["startFormattedApptTime"] = selectedTimeSlotMoveIn?.appointmentTypeDesc.parseString()
        viewModel.sendTransferServiceCompleteMail(map)
    }

    private fun sendSuccessMailAndShowSuccessScreen() {
        // Logged-in users get the default service address email here, not the login profile email
        // used in the mail payload.
        val email = if (Utility.isUserLoggedIn()) {
            Utility.getDefaultServiceAddress()?.email ?: ""
        } else {
            getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value ?: ""
        }
        showSuccessPage(
            Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_IN).replace("{email}", email, false),
            renderingItems,
            3,
            accountNumber = newAccountNumber.clean()
        )
    }

    private fun setListenerOnWidgets() {
        setMeterInfoCallback(object : RadioGroupAdapterDelegate.InfoCallback {
            override fun onInfoCallback() {
                NavigationUtils.openSelectedModule(requireContext(), "METER_INFO_FRAGMENT")
            }
        })
        binding.btnSkip.setOnClickListener {
            // Skipping the registration step of a guest user still raises the username ticket
            if (!SharedUser.isLoggedIn() && currentStep == 8) {
                createCheckUsernameAvailableC4CTicket()
                isRegistrationSkipped = true
            }
            // Values are pre-filled before advancing so the next page opens populated even though
            // this page was skipped.
            preFillValues()
            loadNextPage()
        }
        binding.btnNext.setOnClickListener { view ->
            view.hideKeyboard()
            // -1 means every field passed validation.
            val invalidFieldPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
            if (invalidFieldPosition != -1) {
                // Every item is flagged, not just the invalid one, so all field errors show at
                // once. The full refresh redraws them, then the list scrolls to the first bad
                // field.
                for (data in renderingItems) {
                    data.registrationValidation?.needValidationCheck = true
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
            } else {
                // These step-specific calls run in addition to the login-dependent next-page
                // handling below, on the same click.
                when (currentStep) {
                    1 -> hitApiToGetCalendarDate()
                    2 -> hitApiToVerifyMobile()
                }
                if (Utility.isUserLoggedIn()) {
                    performNextClickPostLogin()
                } else {
                    performNextClickPreLogin()
                }
            }
        }
        binding.btnPrevious.setOnClickListener { view ->
            view.hideKeyboard()
            // The terms response is cleared on every Previous press, including when leaving the
            // screen.
            clearTnCResponse()
            if (currentStep == 0) {
                activity?.onBackPressed()
            } else {
                loadPrevPage()
            }
        }
    }

    private fun setMailingAddressAsPropertyAddress() {
        // Creates an empty mailing address when none exists yet, so the property address has
        // something to be copied into.
        if (selectedValidMailingAddressDataMoveIn == null) {
            selectedValidMailingAddressDataMoveIn = ValidateMailingAddressData.mapWithJSON(null)
        }
        selectedValidMailingAddressDataMoveIn?.let { mailingAddress ->
            mailingAddress.street = selectedPropertyAddressMoveIn?.address1?.let { address ->
                val word = selectedPropertyAddressMoveIn?.address1?.let { b2.k_2.j0(it.split(" ")) as String? }
                x2.m_2.p(address, word.parseString())
            }.parseString()
            mailingAddress.houseNumber = selectedPropertyAddressMoveIn?.address1
                ?.let { b2.k_2.j0(it.split(" ")) as String? }.parseString()
            mailingAddress.apartmentNumber = selectedPropertyAddressMoveIn?.address2.parseString()
            mailingAddress.country = selectedPropertyAddressMoveIn?.country.parseString()
            mailingAddress.city = selectedPropertyAddressMoveIn?.cityName.parseString()
            mailingAddress.postalCode = selectedPropertyAddressMoveIn?.zipCode.parseString()
            mailingAddress.state = selectedPropertyAddressMoveIn?.stateName.parseString()
            // The property's account type becomes the mailing address type.
            mailingAddress.addressType = selectedPropertyAddressMoveIn?.accountType.parseString()
        }
    }

    // Observer body for the premise eligibility result: a hard stop blocks the flow and shows the reason
    private fun onCustomerDelinquencyReceived(customerDelinquency: PremiseEligibility) {
        hideLoader()
        // The deposit and eligibility result are stored before the hard-stop check, so they are
        // kept in both branches.
        secDepAmount = customerDelinquency.secDepAmount
        this.customerDelinquency = customerDelinquency
        if (!customerDelinquency.hardStop) {
            hitApiToGetCalendarDateMoveIn()
        } else {
            // Nothing in this class re-enables Next after a hard stop.
            binding.btnNext.isEnabled = false
            // A missing reason shows an empty dialog. This throws if the fragment is no longer
            // attached to an activity.
            SCMAlertDialog.showDialog(customerDelinquency.hardStopReason ?: "", activity!!)
        }
    }
}
