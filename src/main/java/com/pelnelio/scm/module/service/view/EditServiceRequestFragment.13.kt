package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.EditServiceRequestFragmentBinding
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

/**
 * Edits a service request as a multi-step dynamic form. currentStep indexes registrationForms, and
 * renderingItems and moduleItems hold what the list shows for that step.
 */
class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var viewModel: ServiceViewModel
    private lateinit var binding: EditServiceRequestFragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private var customerNumber: String = ""

    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()
    private var currentStep = 0
    private var accountEligibility: AccountEligibility? = null

    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var selectedPemise: OptionItem? = null

    private var mSelectedProperty: PropertyAddress? = null

    /**
     * Fills in saved responses for the current step before it is shown. Steps without a branch are
     * left untouched.
     */
    private fun preFillValues() {
        when (currentStep) {
            0 -> {
                val selectRegistrationData = getRegistrationDataByParameterName("premiseSelect")
                selectRegistrationData?.let { registrationData ->
                    val selectedModel =
                            Utility.getDynamicFormSelectSavedResponse(registrationData)
                    // When premises is empty, selectedPemise keeps its earlier value. When no
                    // premise matches, it becomes null and an empty selection is saved.
                    if (premises.size > 0) {
                        selectedPemise = premises.find {
                            it.optionId == mSelectedProperty?.premiseNumber
                        }
                    }
                    // The update button is enabled at step 0 even if no premise was matched.
                    binding.btnUpdate.isEnabled = true
                    selectedModel.selectedItem =
                            selectedPemise
                    registrationData.setSavedResponse(
                            registrationData.id,
                            selectedModel.jsonObject?.toString() ?: "{}"
                    )
                }
                prefillMapData()
            }
            1 -> {
                // Enabled only when the credit-check box is saved as exactly "1".
                binding.btnUpdate.isEnabled = getRegistrationDataByParameterName("agreeToCreditCheck")
                    ?.savedResponse?.value == "1"
                // Prefill happens only for a logged-in user with a session user present. Otherwise
                // the fields keep whatever the user entered.
                if (Utility.isUserLoggedIn() && SharedUser.getLogInUser() != null) {
                    Utility.getDefaultServiceAddress()?.getCustomerType()
                    val customerTypeField = getRegistrationDataByLabel("CustomersTypes")
                    customerTypeField?.let { field ->
                        field.isDisabled = true
                        // The customer-type field is assumed to have child options; the non-null
                        // assertion throws if it has none. The match ignores case, and the field
                        // is locked so the user cannot change it.
                        field.childRegistrationData!!.forEach {
                            if (it.parameterName.equals("Residential", true)) {
                                field.setSavedResponse(it.id, it.label)
                            }
                        }
                    }
                    val firstNameRegsData = getRegistrationDataByParameterName("firstName")
                    firstNameRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.getFirstName() ?: ""
                        )
                    }

                    val lastNameRegsData = getRegistrationDataByParameterName("lastName")
                    lastNameRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.getLastName() ?: ""
                        )
                    }

                    val middleNameRegsData = getRegistrationDataByParameterName("middleName")
                    middleNameRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.getMiddleName() ?: ""
                        )
                    }
                    val emailAddressRegsData =
                            getRegistrationDataByParameterName("emailAddress")
                    emailAddressRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.getEmail() ?: ""
                        )
                    }

                }
            }
            2 -> {
                preFillDateSlotsData()
            }

            3 -> {
                binding.btnUpdate.isEnabled =
                        getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value == "1"
            }
            4 -> {
                // Clears the password every time step 4 is prefilled, so a returning user must
                // retype it.
                getRegistrationDataByParameterName("password")?.setSavedResponse("", "")
            }

        }
    }

    private fun prefillMapData() {
        // Does nothing until a property address has been chosen, so the existing saved response is
        // kept.
        if(selectedPropertyAddress != null) {
            getRegistrationDataById("ctr7")?.let { registrationData ->

                val selectAddressResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                    registrationData
                )
                selectAddressResponse.propertyAddress = selectedPropertyAddress
                registrationData.setSavedResponse(
                    registrationData.id,
                    selectAddressResponse.jsonObject.toString()
                )
            }
        }
    }

    private fun rearrangeItems(setToTop: Boolean = true) {
        // currentStep must be a valid index into registrationForms, or this throws.
        val form = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        // Module items are built from renderingItems, so renderingItems must be rebuilt first.
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
        if (setToTop) {
            // Posting delays the scroll until the list has laid out the new items.
            binding.rcvDynamicForms?.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }

    }

    private fun sendMailStartServiceFail() {
        val paramsMap = HashMap<String, Any>()
        paramsMap["accountNumber"] = getContractAccountNumber()
        paramsMap["customerNumber"] = customerNumber
        // A logged-in user's email comes from the session, and a guest's from the form. It becomes
        // an empty string when absent.
        paramsMap["emailAddress"] =
                if (Utility.isUserLoggedIn()) SharedUser.getLogInUser()?.email ?: "" else getRegistrationDataByParameterName(
                        "emailAddress"
                )?.savedResponse?.value.parseString()
        paramsMap["name"] =customerName
        paramsMap["startServiceStreet"] =
                selectedPropertyAddress?.address1.parseString()
        paramsMap["startServiceUnit"] =
                selectedPropertyAddress?.address2.parseString()
        paramsMap["startServiceCity"] =
                selectedPropertyAddress?.cityName.parseString()
        paramsMap["startServiceState"] =
                selectedPropertyAddress?.stateName.parseString()
        paramsMap["startServiceZip"] =
                selectedPropertyAddress?.zipCode.parseString()

        viewModel.sendStartServiceFailMail(paramsMap)

    }

    private fun sendMailStartServiceSuccess(s: String?) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["accountNumber"] = getContractAccountNumber()
        paramsMap["customerNumber"] = customerNumber
        paramsMap["emailAddress"] =
                if (Utility.isUserLoggedIn()) SharedUser.getLogInUser()?.email
                        ?: "" else getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
                        ?: ""
        paramsMap["name"] = customerName
        // Always sent as true for the success mail.
        paramsMap["isDeposite"] = true
        paramsMap["customerType"] =
                selectedValidMailingAddressData?.addressType.parseInt()
        paramsMap["startFormattedApptTime"] =
                (selectedTimeSlot?.appointmentTypeDesc).clean()
        paramsMap["startFormattedDate"] =
                (selectedDateSlot?.date).formatForC4CTicket()
        paramsMap["deposit"] =
                accountEligibility?.depositAmount.parseString()

        paramsMap["startServiceStreet"] =
                selectedPropertyAddress?.address1.parseString()
        paramsMap["startServiceUnit"] =
                selectedPropertyAddress?.address2.parseString()
        paramsMap["startServiceCity"] =
                selectedPropertyAddress?.cityName.parseString()
        paramsMap["startServiceState"] =
                selectedPropertyAddress?.stateName.parseString()
        paramsMap["startServiceZip"] =
                selectedPropertyAddress?.zipCode.parseString()

        viewModel.sendStartServiceCompleteMail(paramsMap)

    }

    private fun setListenerOnWidgets() {
        binding.btnUpdate.setOnClickListener {
            it.hideKeyboard()
            val unValidatedItemPosition =
                getInvalidFieldPositionBase(renderingItems, registrationForms)
            // -1 means every field passed validation.
            if (unValidatedItemPosition != -1) {
                // Mark every field for validation and scroll to the first invalid one
                renderingItems.forEach { item ->
                    item.registrationValidation?.needValidationCheck = true
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(unValidatedItemPosition)
            } else {
                // The mailing address is read only after the whole step has validated.
                selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
                validateMailingAddress()
            }
        }
        binding.btnCancel.setOnClickListener {
            it.hideKeyboard()
            activity?.onBackPressed()
        }
    }
}
