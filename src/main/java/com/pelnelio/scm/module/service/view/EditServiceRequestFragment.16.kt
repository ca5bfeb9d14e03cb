package com.pelnelio.scm.module.service.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.SavedResponse
import com.pelnelio.scm.module.registration.model.ValuesItem
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DQMMixedData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

import java.util.ArrayList

class EditServiceRequestFragment : BaseServiceFragment() {

    /**
     * Rows shown only for a business customer; they are spliced into forms at position 3 and are
     * also the source read for the mailing address.
     */
    private val registrationForms = ArrayList<RegistrationForm>()

    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback =
        object : CalendarAdapterDelegate.SelectDateCallback() {

            override fun selectDate(registerForm: RegistrationForm, it: View) {
                onFormItemClicked(registerForm, it)
            }
        }

    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged = object :
        RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
        override fun onRadioGroupSelectionChanged(
            registeredForm: RegistrationForm,
            position: Int,
            value: ValuesItem
        ) {
            // Throws if the selected value has no parent parameter name.
            if (value.parentParameterName!!.equals("isBusinessOrResidence")) {
                // A business is chosen when the saved value is "Business Responsible" or the row
                // renders as an input, compared ignoring case.
                isBusinessSelected =
                    registeredForm.savedResponse?.value == "Business Responsible" || registeredForm.savedResponse?.renderType.equals(
                        "input",
                        true
                    )
                val registerForm = getRegistrationFormByParameterName("isBusinessOrResidence")
                if (isBusinessSelected) {
                    // Removing before inserting keeps repeated Business selections from adding the
                    // rows twice; the insert needs forms to hold at least 3 rows.
                    forms.removeAll(registrationForms)
                    forms.addAll(3, registrationForms)
                } else {
                    forms.removeAll(registrationForms)
                }

                // Refreshes from the row after the radio group to the end, and is skipped when
                // that row is not in forms.
                forms.indexOf(registerForm).takeIf { it != -1 }?.let {
                    notifyAdapterChange(it + 1, forms.size)
                }
            }
            val form = forms.firstOrNull { it.parameterName == "mailingAddressChecked" }
            // The listener is not called again for the mailingAddressChecked row itself.
            if (form != null && registeredForm != form) {
                radioGroupChangeListener?.onRadioGroupSelectionChanged(form, position, value)
            }
            // A "Y" choice stores "false"; any other choice stores "true" and starts a fresh
            // mailing address validation.
            if (form != null && value.displayText == "Y") {
                form.savedResponse = SavedResponse(value = "false")
            } else if (form != null) {
                form.savedResponse = SavedResponse(value = "true")
                getSelectedValidMailingAddressData(registrationForms)
                validateMailingAddress(null)
            }
            // The changed row's own value is stored last, after the mailing address handling.
            registeredForm.savedResponse = SavedResponse(value = value.value)
            notifyAdapterSelection()
        }

    }

    /**
     * Checkbox changes are ignored in this screen.
     */
    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged =
        object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registeredForm: RegistrationForm, value: ValuesItem) {
            }
        }

    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback() {
            override fun onAccountDropDownClick(registerForm: RegistrationForm, value: ValuesItem, view: View) {
                clickAccountSelector(view)
            }
        }

    private val selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback =
        object : SelectAdapterDelegate.SelectDelegateCallback() {
            override fun selectItem(registerForm: RegistrationForm, value: ValuesItem, view: View?) {
                onFormItemClicked(registerForm, null)
            }
        }


    private val timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback =
        object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun onTimeSlotClicked(paramName: String, value: ValuesItem?) {
                // Only the first row with this parameter name is updated; a null value clears its
                // saved value.
                adapter.items.find { it.parameterName == paramName }?.savedResponse = SavedResponse(value = value?.value)
                notifyAdapterSelection()
            }
        }

    private val propertySelectionCallback = object : PropertySelectionCallback {
        override fun onPropertySelected(property: PropertyAddress) {
            getRegistrationDataByParameterName("accountNumber")?.let { registrationData ->
                getAdapter().items.find { it.parameterName == registrationData.parameterName }
                    ?.let { registerForm: RegistrationForm ->
                        val fixedLengthAccountNumber =
                            property.contractAccountNumber.makeFixedLengthAccountNumber()
                        // Keeps the last minLength characters of the padded number, e.g.
                        // "0012345678" with minLength 8 gives "12345678"; with no minLength the
                        // value becomes null.
                        val accountNumber = registrationData.validation?.minLength?.let {
                            fixedLengthAccountNumber.takeLast(
                                it
                            )
                        }
                        (registerForm.savedResponse ?: SavedResponse()).value = accountNumber
                        val ebillSubscribe =
                            property.ebillSubscribe.clean()
                        val param = getRegistrationFormByParameterName(EBILL_NOTIFY)
                        param?.let {
                            (it.savedResponse ?: SavedResponse()).value = ebillSubscribe
                        }
                        // Both changed rows are redrawn before the selection state is refreshed.
                        registrationData.parameterName.notifyItemChange()
                        param?.parameterName?.notifyItemChange()
                        notifyAdapterSelection()
                    }
            }


        }

    }

    /**
     * When alerts are on, the mobile row is dropped and email leads; email and mobile rows are
     * always handed to supportDeActivateForm.
     */
    override fun rearrangeItems() {
        val removeIndex = arrayListOf<Int>()
        getItems().forEach {
            if (it.parameterName == "useySEWAlerts") {
                if (it.parameterName == "useySEWAlerts" && it.savedResponse?.value == "true") {
                    rearrangeByParameterName = KEY_EMAIL_ADDR
                    registrationForms.removeAll { form -> form.parameterName == KEY_MOBILE_NUM }
                } else {
                    rearrangeByParameterName =
                        if (it.savedResponse?.value?.isBlank() != false && it.savedResponse?.value == "true") KEY_MOBILE_NUM else KEY_EMAIL_ADDR
                }
            }
            if (it.parameterName == KEY_EMAIL_ADDR || it.parameterName == KEY_MOBILE_NUM) {
                supportDeActivateForm?.add(it)
                // The index is taken before the base class rearranges the list, so the removals
                // are announced against the current positions.
                removeIndex.add(items.indexOf(it))
            }
        }
        removeIndex.forEach { index ->
            adapter.notifyItemRemoved(index)
        }
        // The base rearrangement runs only after the removals have been announced.
        super.rearrangeItems()
    }

    private var isBusinessSelected = false

    private lateinit var viewModel: ServiceViewModel

    private lateinit var serviceViewModel: ServiceAccountViewModel


    /**
     * Rebuilds the address from the forms on every call; data, when given, replaces only street
     * and the second line.
     */
    private fun updateCISMailingAddress(data: DQMMixedData? = null) {
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        showLoader()
        val accountNumberList = ArrayList<String>()
        accountNumberList.add(utilityAccountNumber.makeFixedLengthAccountNumber().clean())


        data?.let {
            selectedValidMailingAddressData?.street = data.addressLine1
            selectedValidMailingAddressData?.addressLine2 = data.addressLine2
        }

        if (selectedValidMailingAddressData?.addressType.parseInt() == 2) {
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox ?: ""
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit ?: ""
            selectedValidMailingAddressData?.city = selectedValidMailingAddressData?.apoFpo ?: ""
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.aeApAa ?: ""
            selectedValidMailingAddressData?.postalCode = selectedValidMailingAddressData?.postalCode ?: ""
        }
        // With no logged-in user, the user id sent is the text "null".
        serviceViewModel.updateCISMailingAddress(

            selectedValidMailingAddressData?.careOf ?: "",
            SharedUser.getLogInUser()?.id.toString(),
            selectedValidMailingAddressData?.addressType.parseInt(),
            selectedValidMailingAddressData?.street ?: "",
            selectedValidMailingAddressData?.poBox ?: "",
            selectedValidMailingAddressData?.addressLine3 ?: "",
            selectedValidMailingAddressData?.addressLine2 ?: "",
            selectedValidMailingAddressData?.city ?: "",
            selectedValidMailingAddressData?.state ?: "",
            selectedValidMailingAddressData?.country ?: "",
            selectedValidMailingAddressData?.postalCode ?: "",
            customerNumber,
            accountNumberList
        )
    }

    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    var newUnit: String = ""
    private var isMailingSame: Boolean = false

    var suggAddrSelection = ""
    /**
     * With data, the earlier suggestion choice and unit are kept; without it both are reset before
     * a fresh validation.
     */
    private fun validateMailingAddress(data: ValidateMailingAddressData? = null) {

        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)

        // Type 2 is compared as text here, while the update path parses it to an Int.
        if (selectedValidMailingAddressData?.addressType == "2") {
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit ?: ""
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox ?: ""
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.aeApAa ?: ""
            selectedValidMailingAddressData?.city = selectedValidMailingAddressData?.apoFpo ?: ""
        }
        // Address type "3" and a same-as-service mailing address skip the DQM validation
        when {
            isMailingSame || selectedValidMailingAddressData?.addressType == "3" -> {
                updateCISMailingAddress()
            }
            else -> {
                showLoader()
                data?.let {
                    // The address type on data is set to match the form before it is sent, as
                    // "null" when no address was read.
                    data.addressType = selectedValidMailingAddressData?.addressType.toString()
                    viewModel.validateMixedDQMAddressDE(
                        selectedValidMailingAddressData?.street ?: "",
                        selectedValidMailingAddressData?.addressLine2 ?: "",
                        selectedValidMailingAddressData?.postalCode ?: "",
                        selectedValidMailingAddressData?.city ?: "",
                        selectedValidMailingAddressData?.country ?: "",
                        selectedValidMailingAddressData?.state ?: "",
                        selectedValidMailingAddressData, suggAddrSelection, newUnit, data
                    )
                } ?: run {
                    suggAddrSelection = ""
                    newUnit = ""
                    viewModel.validateMixedDQMAddressDE(
                        selectedValidMailingAddressData?.street ?: "",
                        selectedValidMailingAddressData?.addressLine2 ?: "",
                        selectedValidMailingAddressData?.postalCode ?: "",
                        selectedValidMailingAddressData?.city ?: "",
                        selectedValidMailingAddressData?.country ?: "",
                        selectedValidMailingAddressData?.state ?: "",
                        selectedValidMailingAddressData, suggAddrSelection, newUnit, null
                    )
                }
            }
        }


    }

    private var bpNumber = ""
    private var customerNumber = ""
    private var utilityAccountNumber = ""
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = arrayListOf()
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    /**
     * ViewModels made through the default factory receive no creation extras, so they cannot read
     * fragment arguments or a SavedStateHandle from them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private var selectedPropertyAddress: PropertyAddress? = null

    override fun getLifeCycleOwnerBase(): LifecycleOwner {
        return this
    }

    fun getBpNumber(): String {
        return bpNumber
    }

    /**
     * Always a new empty list, so this screen never supplies co-applicants.
     */
    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> {
        return ArrayList()
    }

    override fun getSelectDelegateCallbackBase(): SelectAdapterDelegate.SelectDelegateCallback {
        return selectDelegateCallback
    }

    override fun getExperianCreditProfiles(): ArrayList<ExperianCreditProfile>? {
        return experianCreditProfiles
    }

    override fun getAutoCompleteSelectionCallback(): PropertySelectionCallback {
        return propertySelectionCallback
    }

    override fun getSelectedPropertyAddressBase(): PropertyAddress? {
        return selectedPropertyAddress
    }

    override fun getAccountDropDownDelegateCallbackBase(): AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
        return accountDropDownDelegateCallback
    }

    override fun getCheckBoxChangeListenerBase(): CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        return onCheckboxSelectionChanged
    }

    override fun getRadioGroupChangeListenerBase(): RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
        return onRadioGroupSelectionChanged
    }

    override fun getCalendarDatePickerCallbackBase(): CalendarAdapterDelegate.SelectDateCallback {
        return onDatePickerDateSelected
    }

    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem {
        return getReviewItem(registrationData)
    }

    override fun getCustomerName(): String {
        // A logged-in user gets the default service address name; otherwise the company name for a
        // business, else first, middle and last name joined by spaces.
        return if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.customerName.clean() else {
            if (isBusinessSelected) {
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
            } else {
                (experianRequestBuilder?.firstName.clean() + " " + experianRequestBuilder?.middleName.clean() + " " + experianRequestBuilder?.lastName.clean()).clean()

            }
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The pre-login toolbar is used for this screen.
        return getToolbarForPreLogin(getLabelText(R.string.edit_service_request))
    }

    override fun getAnalyticsScreenName(): String {
        return "Service : Request Tracker Edit"
    }

    override fun getTimeSlotCallbackBase(): TimeSlotAdapterDelegate.TimeSlotCallback {
        return timeSlotCallback
    }

    override fun getValidatedAddress(): ValidateMailingAddressData {
        // Throws unless a mailing address has been read by an earlier validate or update call.
        return selectedValidMailingAddressData!!
    }
}
