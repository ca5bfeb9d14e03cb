package com.pelnelio.scm.module.service.view

import android.view.View
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONObject

class StopServiceFragment :
    BaseServiceFragment(), MailingAddressCallBack {

    private lateinit var binding: StopServiceFragmentBinding
    private var currentStep = 0
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private var selectedAccountOption: OptionItem? = null
    private var selectedDateSlot: DateSlotData? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var validateAccountData: ValidatedAccount? = null
    lateinit var viewModel: ServiceViewModel
    private val registrationForms = ArrayList<RegistrationForm>()
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()
    private val renderingItems = ArrayList<RegistrationData>()
    private val accountsArrayList = ArrayList<ServiceAddress>()


    private fun preFillMap() {
        // Acts only when there is a validated account and the form has a "premiseMap" field. It
        // writes the account's address into that field's saved JSON response.
        validateAccountData?.let { validatedAccount ->
            getRegistrationDataByParameterName("premiseMap")?.let { registrationData ->
                validateAccountData?.let {
                    val propertyAddress =
                        PropertyAddress.mapFromValidateAddressStop(validatedAccount)
                    val savedResponse =
                        Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                            registrationData,
                        )
                    savedResponse.setPropertyAddress(propertyAddress)
                    registrationData.setSavedResponse(
                        registrationData.id,
                        savedResponse.jsonObject.toString(),
                    )
                }
            }
        }
    }

    // Builds the validated account from the account selected after login
    private fun preFillValidateAccountDataPostLogin() {
        // Matches the selected option to an account ignoring case; with no selected option or no
        // match, validateAccountData is left as it was.
        val serviceAddress = accountsArrayList.firstOrNull {
            selectedAccountOption?.optionId?.equals(it.serviceAccountNumber, true) == true
        }
        serviceAddress?.let { address ->
            val account = ValidatedAccount.mapWithJSON(JSONObject())
            validateAccountData = account
            account?.let {
                it.accountNumber = address.serviceAccountNumber
                it.bpNumber = address.customerNumber
                // address1 goes to houseNumber and address2 to street; the stop-service mails read
                // these two fields back as street and unit.
                it.houseNumber = address.address1
                it.street = address.address2
                it.city = address.city
                it.region = address.state
                it.country = address.country
                it.postalCode = address.zipCode
                it.primaryPhone = address.mobilePhone
                it.primaryEmail = address.email
                it.isAccountRegistered = true
                it.premiseNumber = address.premiseNumber
            }
        }
        // Runs even when no account matched, so the current step is still prefilled from whatever
        // validateAccountData already holds.
        preFillValues()
    }

    fun preFillValues() {
        // Only steps 0, 1 and 3 prefill anything; other steps keep what the user entered.
        when (currentStep) {
            0 -> {
                preFillMap()
                if (Utility.isUserLoggedIn()) {
                    prefillUserDetails()
                }
            }

            1 -> {
                preFillDateSlotsData()
            }

            3 -> {
                val model = getRegistrationDataByParameterName("checkBoxTextView")
                model?.let {
                    // Next stays disabled until the checkbox's saved value is exactly "1".
                    binding.btnNext?.isEnabled = it.savedResponse.value == "1"
                }
            }
        }
    }

    private fun prefillUserDetails() {
        getRegistrationDataByParameterName("firstName")?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.firstName ?: "",
            )
            // A field is locked only when the default address supplies a non-empty value, so blank
            // fields stay editable.
            it.registrationValidation?.let { validation ->
                validation.setDisabled(Utility.getDefaultServiceAddress()?.firstName.isNonEmptyString())
            }
        }
        getRegistrationDataByParameterName("middleName")?.let {
            it.setSavedResponse(
                it.id,
                SharedUser.getLogInUser()?.middleName ?: "",
            )
        }
        getRegistrationDataByParameterName("lastName")?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.lastName ?: "",
            )
            it.registrationValidation?.let { validation ->
                validation.setDisabled(Utility.getDefaultServiceAddress()?.lastName.isNonEmptyString())
            }
        }
        getRegistrationDataByParameterName("serviceAddress")?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.toString() ?: "",
            )
            // Locking depends on address1 alone, though the saved value is the whole address
            // string.
            it.registrationValidation?.let { validation ->
                validation.setDisabled(Utility.getDefaultServiceAddress()?.address1.isNonEmptyString())
            }
        }
    }

    private fun rearrangeItems(
        scrollToTop: Boolean = true,
    ) {
        updateUI()
        // Throws if currentStep is outside registrationForms, so the step must be valid before
        // this is called.
        val form = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        // adding modules for the rendering items
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))

        recyclerViewAdapter.notifyDataSetChanged()
        if (scrollToTop) {
            // Posted so the scroll runs after the rebuilt list has been laid out.
            binding.rcvDynamicForms?.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }
    }

    private fun sendMailStopServiceFail() {
        val params = HashMap<String, Any?>()
        params["accountNumber"] = validateAccountData?.accountNumber.clean()
        params["customerNumber"] = validateAccountData?.bpNumber.clean()
        params["emailAddress"] = validateAccountData?.primaryEmail ?: ""
        params["name"] = customerName
        params["stopServiceStreet"] = validateAccountData?.houseNumber ?: ""
        params["stopServiceUnit"] = validateAccountData?.street ?: ""
        params["stopServiceCity"] = validateAccountData?.city ?: ""
        params["stopServiceState"] = validateAccountData?.region ?: ""
        params["stopServiceZip"] = validateAccountData?.postalCode ?: ""
        viewModel.sendStopServiceFailMail(params)
    }

    private fun sendMailStopServiceSuccess() {
        val params = HashMap<String, Any?>()
        params["accountNumber"] = validateAccountData?.accountNumber.clean()
        params["customerNumber"] = validateAccountData?.bpNumber.clean()
        // Logged-in users get the mail at their account email. Otherwise it goes to the email on
        // the validated account.
        params["emailAddress"] = if (Utility.isUserLoggedIn()) {
            SharedUser.getLogInUser()?.email ?: ""
        } else {
            validateAccountData?.primaryEmail ?: ""
        }
        params["name"] = customerName
        params["stopServiceStreet"] = validateAccountData?.houseNumber ?: ""
        params["stopServiceUnit"] = validateAccountData?.street ?: ""
        params["stopServiceCity"] = validateAccountData?.city ?: ""
        params["stopServiceState"] = validateAccountData?.region ?: ""
        params["stopServiceZip"] = validateAccountData?.postalCode ?: ""
        params["stopFormattedDate"] = selectedDateSlot?.date.formatForC4CTicket()
        params["mailingCity"] = selectedValidMailingAddressData?.city ?: ""
        params["mailingState"] = selectedValidMailingAddressData?.state ?: ""
        params["mailingZip"] = selectedValidMailingAddressData?.postalCode ?: ""
        viewModel.sendStopServiceCompleteMail(params)
    }

    private fun setListenerOnWidgets() {
        binding.btnNext.setOnClickListener { view ->
            onStepButtonClicked(view)
        }
        binding.btnPrevious.setOnClickListener {
            loadPreviousPage()
        }
    }

    private fun onStepButtonClicked(view: View) {
        view.hideKeyboard()
        // -1 means every field on the current page passed validation.
        val invalidFieldPosition =
            getInvalidFieldPositionBase(renderingItems, registrationForms)
        if (invalidFieldPosition != -1) {
            // show errors if any
            renderingItems.forEach {
                it.registrationValidation?.let { validation ->
                    validation.needValidationCheck = true
                }
            }
            recyclerViewAdapter.notifyDataSetChanged()
            binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
        } else {
            // Steps 0, 1, 3 and 4 call an API here instead of calling loadNextPage. Every other
            // step advances at once without one.
            when (currentStep) {
                4 -> {
                    submitFinalRequestDE()
                }

                0 -> {
                    if (Utility.isUserLoggedIn()) {
                        hitApiToGetAddress()
                    } else {
                        // Compared ignoring case; a missing answer counts as not "Yes" and goes to
                        // the link-account call.
                        if (getRegistrationDataById("IsEveryoneMovingOutId")?.savedResponse?.value.equals(
                                "Yes",
                                true
                            )
                        ) {
                            hitApiToSearchAddress()
                        } else {
                            hitLinkAccountApi()
                        }

                    }
                }

                1 -> {
                    hitApiToGetCalendarDate()
                }

                3 -> {
                    hitApiToVerifyMobile()
                }

                else -> {
                    preFillValues()
                    loadNextPage()
                }
            }
        }
    }

}
