/*
 * Shows a logged-in user a dynamic form for cancelling a reported outage, pre-fills it, checks it,
 * and sends the chosen cancellation reason through OutageViewModel. onCreateView loads the form
 * definitions and builds an adapter over moduleItems. onViewCreated then reads the
 * OutageTrackRequest argument and calls preFillValues, which ends by rendering the step at
 * currentStep through rearrangeItems. The delegate callbacks change saved responses and call
 * rearrangeItems again, which rebuilds renderingItems and moduleItems from registrationForms. The
 * Next button checks the fields before submitting, and LiveData observers show a confirmation
 * dialog that closes the activity, or show an error dialog.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.CancelOutageFragmentDetailsPostBinding
import com.pelnelio.scm.module.outage.model.OutageTrackRequest
import com.pelnelio.scm.module.outage.model.ReportOutageStatusDE
import com.pelnelio.scm.module.outage.view.BaseOutageDEFragment
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ButtonAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.Date
import kotlin.math.max
import org.json.JSONObject

/**
 * Supplies every callback and property that BaseOutageDEFragment needs to render the shared
 * dynamic-form widgets, and keeps the form state between callbacks in its own fields.
 */
class DECancelOutagePostLoginFragment : BaseOutageDEFragment() {
    /**
     * Inflated in onCreateView, so any method that touches the buttons or the RecyclerView must
     * run after it.
     */
    private lateinit var binding: CancelOutageFragmentDetailsPostBinding

    private lateinit var serviceViewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel

    /**
     * Index into registrationForms for the step being rendered; loadPrevPage keeps it at 0 or
     * above, and onBackPressed only steps back while it is above 0.
     */
    private var currentStep = 0
    /**
     * Filled once per onCreateView by initRegistrationForm; rearrangeItems reads the entry at
     * currentStep, so that index must stay inside this list.
     */
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    /**
     * Visible fields of the current step, rebuilt by rearrangeItems and scanned by the validation
     * helpers to find the first invalid position.
     */
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    /**
     * The same list instance is handed to BasicRecyclerViewAdapter, so it is refilled in place
     * with clear and addAll followed by notifyDataSetChanged, and is never reassigned.
     */
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()

    /**
     * Rebuilt on every getTimeSlotOptions call; the same instance is returned each time, so
     * callers see its contents change.
     */
    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()

    /**
     * Set from the option_title of the chosen Service_Address_Select entry; while it is non-empty,
     * edits to the lookup inputs or a radio change clear the search state.
     */
    private var searchedAddress = ""
    private var searchAddressList: ArrayList<OptionItem> = ArrayList()

    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    private var selectedTimeSlot: TimeSlotData? = null
    /**
     * Holds the previous time slot when a new date is picked, because selectedTimeSlot is nulled
     * at that moment.
     */
    private var oldPreferredDate: TimeSlotData? = null
    private var selectedDateSlot: DateSlotData? = null

    private var accountEligibility: AccountEligibility? = null

    private var isBusinessSelected = false
    /**
     * A constant false, so the MailingAddress review row always reads
     * selectedValidMailingAddressData.
     */
    private val isMailingSame = false

    private var selectedAccountNumber = ""
    private var outageDetails: OutageTrackRequest? = null
    private var reportOutageStatusObj: ReportOutageStatusDE? = null
    override val experianCreditProfiles = ArrayList<ExperianCreditProfile>()
    var isUsernameAvailable = false

    private var customerNumber = ""
    private var utilityAccountNumber = ""
    private var premiseNumber = ""
    var bpNumber = ""

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var fragmentCommListener: FragmentCommListener? = null

    /**
     * Feeds the time-slot widget: its options come from the selected date slot, and a pick is
     * matched back to a TimeSlotData.
     */
    private val timeSlotCallback = object : TimeSlotAdapterDelegate.TimeSlotCallback {
        override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem> {
            return getTimeSlotOptions()
        }

        override fun onTimeSlotSelected(
            registrationData: RegistrationData,
            selectedTimeSlot: OptionItem
        ) {
            // Matches the picked option id against the eligibility time slots ignoring case; the
            // result is null when eligibility is missing or no id matches.
            this@DECancelOutagePostLoginFragment.selectedTimeSlot =
                accountEligibility?.timeSlots?.firstOrNull { it.getId().equals(selectedTimeSlot.optionId, true) }
        }

        override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
            return selectedDateSlot
        }
    }

    /**
     * Acts only on step 0, only after an address search has produced a selection, and only for the
     * three lookup inputs; the search text and results are cleared and the button labels are
     * refreshed via updateUI.
     */
    private val onTextChangeListener = object : InputAdapterDelegate.OnTextChangeListener {
        override fun onTextChange(data: RegistrationData) {
            if (currentStep == 0 && searchedAddress.isNonEmptyString() && (data.id == "zip_code" || data.id == "accountNumber" || data.id == "phoneNumber")) {
                searchedAddress = ""
                searchAddressList.clear()
                updateUI()
            }
        }
    }

    /**
     * Limits the calendar to the dates carried by accountEligibility; without eligibility both
     * bounds fall back to the current time and no dates are enabled.
     */
    private val onDatePickerDateSelected = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun getEnabled(data: RegistrationData): List<Date> {
            return accountEligibility?.enabledDates ?: arrayListOf()
        }

        override fun getMaxDate(data: RegistrationData): Date {
            return accountEligibility?.toDate ?: Date()
        }

        override fun getMinDate(data: RegistrationData): Date {
            return accountEligibility?.fromDate ?: Date()
        }

        // Time slots belong to a date, so a new date clears both the chosen slot and the saved
        // appoinmentTime response, then the step is rebuilt in place without scrolling to the top.
        override fun onDateSelected(data: RegistrationData, date: Date) {
            oldPreferredDate = selectedTimeSlot
            selectedTimeSlot = null
            selectedDateSlot = accountEligibility?.getDateSlot(date)
            val appoinmentTimeData = getRegistrationDataByParameterName("appoinmentTime")
            appoinmentTimeData?.setSavedResponse("", "")
            rearrangeItems(false)
        }
    }

    /**
     * On step 0 a changed lookup choice invalidates an earlier search, so resetField wipes it and
     * the step is rebuilt to show the fields of the new option.
     */
    private val onRadioGroupSelectionChanged = object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
        override fun onRadioGroupSelectionChanged(data: RegistrationData) {
            if (currentStep == 0 && searchedAddress.isNonEmptyString()) {
                resetField()
            }
            rearrangeItems(false)
        }
    }

    /**
     * Rebuilds the step only when the checkbox owns sub-forms, so toggling can show or hide them;
     * the authorization checkbox is what enables Next, which initViews disables at start.
     */
    private val onCheckboxSelectionChanged = object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        override fun onCheckboxSelectionChanged(data: RegistrationData) {
            if (data.subFormsData.isNullOrEmpty().not()) {
                rearrangeItems(false)

            }
            if (data.id == "authorize_dominion_energy_checkbox") {
                // Next is enabled only while the saved value is exactly "1"; any other value, or a
                // null response, disables it.
                binding.btnNext.isEnabled = data.savedResponse?.value=="1"
            }
        }

    }

    private val accountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return ArrayList()
            }

            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
                return null
            }

            override fun setSelectedItem(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {

            }
        }

    /**
     * Supplies options only for the two selects this screen owns; every other select gets an empty
     * list and is reported as not eligible for selection.
     */
    private val selectDelegateCallback = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun getItems(data: RegistrationData): ArrayList<OptionItem> {
            return when (data.name) {
                "cancellation_reason" -> {
                    cancellationReason
                }
                "Service_Address_Select" -> {
                    searchAddressList
                }
                else -> {
                    arrayListOf()
                }
            }
        }

        override fun isEligibleForSelection(data: RegistrationData): Boolean {
            return data.name == "cancellation_reason" || data.name == "Service_Address_Select"
        }

        // For an FState field the message depends on whether the form defines a country field;
        // every other field gets a generic message.
        override fun getError(data: RegistrationData): String {
            return if (data.parameterName == "FState") {
                if (getRegistrationDataByParameterName("country") != null) {
                    "Please select country first."
                } else {
                    "Some error occurred"
                }
            } else {
                "Some error occurred."
            }
        }

        // Rebuilds the step when the select has child fields, so dependent inputs appear for the
        // new choice.
        override fun onItemSelected(data: RegistrationData, selectedItem: OptionItem) {
            if (data.childRegistrationData.isNullOrEmpty().not()) {
                rearrangeItems(false)

            }
            if (data.id == "Service_Address_Select") {
                // The saved value is a JSON object whose "selectedItem" member is itself a JSON
                // string; for example {"selectedItem":"{\"option_title\":\"X\"}"} gives
                // searchedAddress "X".
                val saveResponse = data.savedResponse?.value ?: ""
                if (saveResponse.isNonEmptyString()) {
                    val saveResponseData = JSONObject(saveResponse)
                    val selectedData =
                        JSONObject(saveResponseData.optString("selectedItem"))
                    searchedAddress = selectedData.optString("option_title")
                }
                rearrangeItems(false)

            }
        }
    }

    /**
     * Handles buttons rendered inside the form list; it runs the same validation as Next, but on
     * success it starts the account lookup rather than the cancellation.
     */
    private val onButtonClickListner = object : ButtonAdapterDelegate.OnButtonClickListener {
        override fun onButtonClick(data: RegistrationData) {
            activity?.hideKeyboard(activity)
            // The base helper returns -1 when every rendered field is valid, otherwise the adapter
            // position to scroll to.
            val invalidPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
            if (invalidPosition != -1) {
                // Sets the check flag on every rendered field, not only the first invalid one, so
                // all errors show once the adapter rebinds.
                renderingItems.forEach {
                    if (it.registrationValidation != null) {
                        it.registrationValidation!!.needValidationCheck = true
                    }
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(invalidPosition)
            } else {
                searchZipAccountMobileOrCheckStatus(false)
            }
        }
    }

    /**
     * Blanks the two terms-and-conditions answers so they are not kept after the user abandons the
     * flow.
     */
    private fun clearTnCResponse() {
        getRegistrationDataByParameterName("readCondition")?.savedResponse?.value = ""
        getRegistrationDataByParameterName("tnc")?.savedResponse?.value = ""
    }

    /**
     * Builds the review text for access instructions; subFormsSelectIds is a pipe-separated list
     * of option ids that also need free text.
     */
    private fun getDisplayableAccessInstructions(): String {
        val registrationData = getRegistrationDataByParameterName("AccessInstruction")
        if (registrationData != null) {
            var displayString: String? = null
            val saveResponse = Utility.getDynamicFormSelectSavedResponse(registrationData)
            val selectedAccessInsIds = registrationData.subFormsSelectIds.split("|")
            // The comparison ignores case: with subFormsSelectIds "a|b" and selected id "B", the
            // loop stops at "b" and the result becomes "<title>, <typed text>".
            for (selectId in selectedAccessInsIds) {
                if (selectId.equals(saveResponse.selectedItem?.optionId,true)) {
                    displayString = selectId
                    break
                }
            }
            if (displayString != null) {
                val itemTitle = saveResponse.selectedItem?.title.parseString()
                val accessInstructionInputData =
                    getRegistrationDataByParameterName("AccessInstructionInput")
                val accessInstructionText =
                    accessInstructionInputData?.savedResponse?.value.parseString()
                val combinedInstruction = "$itemTitle, $accessInstructionText"
                displayString = combinedInstruction
            } else {
                displayString = (saveResponse.selectedItem?.title)
            }
            return displayString.clean()
        }
        return ""
    }

    /**
     * Returns the gate code only when the isGateCode answer is exactly "1"; otherwise it returns
     * an empty string even when a code was typed.
     */
    private fun getDisplayableGateCode(): String {
        val isGateCode = getRegistrationDataByParameterName("isGateCode")?.savedResponse?.value == "1"
        if (isGateCode) {
            return getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
        }
        return ""
    }

    /**
     * Returns an empty string for a null field; otherwise it returns the phone number parsed from
     * the field's saved response, or empty if none.
     */
    private fun getPhone(data: RegistrationData?): String {
        var phone = ""
        if (data != null) {
            val selectedRaw = Utility.getDynamicFormPhoneSavedResponse(data)
            phone = selectedRaw.phoneNumber.orEmpty()
        }
        return phone

    }
    private fun getRegistrationDataById(id: String): RegistrationData? =
        getRegistrationDataByIdBase(id, registrationForms)

    private fun getRegistrationDataByLabel(label: String): RegistrationData? =
        getRegistrationDataByLabelBase(label, registrationForms)

    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? =
        getRegistrationDataByParameterNameBase(parameterName, registrationForms)

    private fun getReviewIcon(icon: String?) = getReviewIconBase(icon.orEmpty())

    /**
     * Lets the shared review builder in the base class ask this screen for the text of each review
     * row.
     */
    override fun getReviewItemsBase(data: RegistrationData): ReviewItem = getReviewItem(data)

    /**
     * Works in layers: the login-dependent names come first, then fixed parameter names override
     * them from screen state, and when the result is empty the saved answer of the form field with
     * the same parameterName is used.
     */
    private fun getReviewItem(data: RegistrationData): ReviewItem {
        val realData = getRegistrationDataByParameterName(data.parameterName)
        var answom = ""
        // For a logged-in user the full name comes from the stored user; the co-applicant rows
        // read the primary fields of the stored request builder.
        if (Utility.isUserLoggedIn()) {
            if (data.parameterName == "FullName") {
                answom = SharedUser.getLogInUser()?.getFullName().orEmpty()
            } else if (data.parameterName == "coapplicantfullName") {
                answom = "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
            } else if (data.parameterName == "coapplicantdob") {
                answom = experianRequestBuilder?.applicantDOB.orEmpty()
            } else if (data.parameterName == "coapplicantphone") {
                answom = Utility.maskText(experianRequestBuilder?.primaryPhone.orEmpty(), Utility.defaultPhoneFormatter)
            } else if (data.parameterName == "coapplicantprimaryEmail") {
                answom = experianRequestBuilder?.primaryEmail.orEmpty()
            }
        } else {
            // Without a login, FullName is the company name when business is selected and the
            // builder's first, middle and last names otherwise.
            if (data.parameterName == "FullName") {
                answom = if (!isBusinessSelected)
                    "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
                else {
                    val companyNameData = getRegistrationDataByParameterName("companyName")
                    companyNameData?.savedResponse?.value.orEmpty()
                }
            } else if (data.parameterName == "coapplicantfullName") {
                answom = "${experianRequestBuilder?.coapplicantfirstName} ${experianRequestBuilder?.coapplicantmiddleName} ${experianRequestBuilder?.coapplicantlastName}"
            } else if (data.parameterName == "coapplicantdob") {
                answom = experianRequestBuilder?.coapplicantdob.orEmpty()
            } else if (data.parameterName == "coapplicantphone") {
                answom = Utility.maskText(experianRequestBuilder?.coapplicantphone.orEmpty(), Utility.defaultPhoneFormatter)
            } else if (data.parameterName == "coapplicantprimaryEmail") {
                answom = experianRequestBuilder?.coapplicantprimaryEmail.orEmpty()
            }
        }
        if (data.parameterName == "contactPhoneNo") {
            val selRaw = Utility.getDynamicFormPhoneSavedResponse(data)
            answom = Utility.maskText(selRaw.phoneNumber, Utility.defaultPhoneFormatter)
        } else if (data.parameterName == "serviceAddress") {
            answom = selectedPropertyAddress?.fullAddress.orEmpty()
        } else if (data.parameterName == "appoinmentDateShow") {
            answom = selectedDateSlot?.orderDateFormatted.orEmpty()
        } else if (data.parameterName == "appoinmentTime") {
            answom = selectedTimeSlot?.appointmentTypeDesc.orEmpty()
        } else if (data.parameterName == "deposite") {
            // Business accounts get an all-empty ReviewItem for deposit and establishment fee,
            // returned at once so the fallback below cannot fill them.
            if (isBusinessSelected)
                return ReviewItem("", "", "")
            // The amount is placed after the prefix from Utility.getCurrencyFormat with no
            // separator.
            answom = "${Utility.getCurrencyFormat()}${accountEligibility?.depositAmount}"
        } else if (data.parameterName == "EstablishmentFee") {
            if (isBusinessSelected)
                return ReviewItem("", "", "")
            answom = "${Utility.getCurrencyFormat()}${accountEligibility?.establishFee} (Taxes may apply)"
        } else if (data.parameterName == "primaryEmail") {
            val emailAddressData = getRegistrationDataByParameterName("emailAddress")
            answom = emailAddressData?.savedResponse?.value.clean().lowercase()
        } else if (data.parameterName == "MailingAddress") {
            answom = if (isMailingSame) {
                selectedPropertyAddress?.fullAddress.orEmpty()
            } else {
                selectedValidMailingAddressData?.fullAddress.orEmpty()
            }
            // Trims the ends and replaces each non-overlapping pair of spaces with one space, so
            // three spaces inside the text become two.
            answom = answom.trim().replace("  ", " ")
        } else if (data.parameterName == "AccessInstructionPreview") {
            answom = getDisplayableAccessInstructions()
        } else if (data.parameterName == "GateCodePreview") {
            answom = getDisplayableGateCode()
        }
        // A non-empty computed answer always wins over the field's own saved value.
        return if (answom.isNonEmptyString()) {
            ReviewItem(getReviewIcon(data.icon), data.label, answom)
        } else {
            if (realData != null) {
                // Phone answers are re-masked with the default phone formatter, and password
                // answers pass through Utility.hideString, so neither is shown as typed.
                var answer = realData.savedResponse.value
                if (realData.type == "phone")
                    answer = Utility.maskText(
                        Utility.getDynamicFormPhoneSavedResponse(realData).phoneNumber,
                        Utility.defaultPhoneFormatter
                    )
                else if (realData.type == "password") {
                    answer = Utility.hideString(answer)
                }
                ReviewItem(getReviewIcon(data.icon), data.label, answer)
            } else {
                // A parameter that has no computed answer and no matching form field yields an
                // all-empty ReviewItem.
                ReviewItem("", "", "")
            }
        }
    }

    /**
     * Returns an empty list until both a date slot and eligibility data exist; otherwise it maps
     * each slot to an option keyed by its id and labelled by its description.
     */
    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        timeSlotOptions.clear()
        val dateSlot = selectedDateSlot
        if (dateSlot != null && accountEligibility != null) {
            val list = accountEligibility?.getAllTimeSlot(dateSlot, true)
            if (list != null) {
                for (item in list) {
                    timeSlotOptions.add(OptionItemImpl(item.getId(), item.appointmentTypeDesc))
                }
            }
        }
        return timeSlotOptions
    }

    /**
     * Reads the reason title out of the same nested JSON shape used by the address select, logs
     * it, then submits; an empty saved value sends an empty reason.
     */
    private fun hitApiToSubmitCancelRequest() {
        val cancelData = getRegistrationDataById("cancellation_reason")
        val saveResponse = cancelData?.savedResponse?.value.orEmpty()
        var reason = ""
        if (saveResponse.isNonEmptyString()) {
            val saveResponseData = JSONObject(saveResponse)
            val selectedData =
                JSONObject(saveResponseData.optString("selectedItem"))
            reason = selectedData.optString("option_title")
        }
        logEvent("cancel_outage_reason", "reason", reason)
        logEvent("cancel_outage_submit", "User submitted outage cancellation")
        // The loader stays up until an observer in setObservers receives the success or error
        // result.
        showLoader()
        // Uses the account number from the OutageTrackRequest argument, or an empty string when no
        // argument was passed.
        val accountNo = outageDetails?.accountNumber.orEmpty()
        outageViewModel.submitCancelRequestPostLogin(accountNo, "", "zipCod", reason)
    }

    /**
     * Clears first, so running onCreateView again after the view is recreated does not add the
     * forms twice; default values are then applied to each form that has data.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        val forms = Utility.getCancelOutageDynamicForms()
        registrationForms.addAll(forms)
        for (form in registrationForms) {
            if (form.registrationData != null) {
                addDefaultValuesBase(form.registrationData!!)
            }
        }
    }

    /**
     * Hands the default ViewModel factory empty creation extras, so no arguments or saved state
     * reach it through this path.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    /**
     * Next starts disabled and is enabled only by the authorization checkbox; customer and account
     * numbers are read only when a user is logged in.
     */
    private fun initViews() {
        binding.btnNext.isEnabled = false
        if (Utility.isUserLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber.orEmpty()
            utilityAccountNumber =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber.orEmpty()
        }
    }

    private fun loadPrevPage() {
        // Clamps at 0, so on the first step max(0, -1) keeps currentStep at 0.
        currentStep = max(0, currentStep - 1)
        rearrangeItems()
        updateUI()
        selectedValidMailingAddressData?.selectedLine = ""
    }

    /**
     * Must run after outageDetails is read and after registrationForms and the adapter exist,
     * because it formats the report date and ends by rendering the step.
     */
    private fun preFillValues() {
        // Joins the default address lines with one space; missing lines pass through clean()
        // before joining.
        getRegistrationDataById("service_address")?.setSavedResponse(
            "service_address",
            Utility.getDefaultServiceAddress()?.address1.clean() + " " + Utility.getDefaultServiceAddress()?.address2.clean()
        )
        // The email field is locked whenever the default service address already carries an email.
        getRegistrationDataById("primary_email")?.registrationValidation?.isDisabled =
            Utility.getDefaultServiceAddress()?.email.isNonEmptyString()
        getRegistrationDataById("primary_email")?.setSavedResponse(
            "primary_email",
            Utility.getDefaultServiceAddress()?.email.orEmpty()
        )
        // Reformats the reported time from the pattern yyyy-MM-dd HH:mm:ss.SSS to MM/dd/yyyy, h:mm
        // a for display.
        getRegistrationDataById("reported_submitted")?.setSavedResponse(
            "reported_submitted",
            SCMDateUtils.convertStringToGivenDateFormat(
                outageDetails?.dateReported.orEmpty(),
                "yyyy-MM-dd HH:mm:ss.SSS",
                "MM/dd/yyyy, h:mm a",
                true
            )
        )
        // Requires a cancellation_reason field in the forms and at least one reason in
        // cancellationReason, since the first reason is preselected.
        val getCancellationReason = getRegistrationDataById("cancellation_reason")!!
        val saveResponse = Utility.getDynamicFormSelectSavedResponse(getCancellationReason)
        saveResponse.selectedItem = cancellationReason[0]
        // Stores the updated selection as JSON text, or "{}" when no JSON object is available.
        getCancellationReason.setSavedResponse(getCancellationReason.id, saveResponse.jsonObject?.toString() ?: "{}")
        rearrangeItems()
    }

    /**
     * Callbacks pass false so the list keeps its position; navigation uses the default true to
     * jump to the top.
     */
    private fun rearrangeItems(scrollToTop: Boolean = true) {
        updateUI()
        val registrationForm = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(registrationForm))
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
        if (scrollToTop) {
            // The scroll is posted so it runs after the adapter's refresh has been laid out.
            binding.rcvDynamicForms?.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The address select shows only while a search result or its list exists; primary_email is
     * always hidden, and every other field is shown.
     */
    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        return when (data.id) {
            "Service_Address_Select" -> {
                searchedAddress.isNonEmptyString() || searchAddressList.isNotEmpty()
            }
            else -> {
                data.id != "primary_email"
            }
        }
    }

    /**
     * Clears the search state and the three lookup answers, so a new lookup starts empty.
     */
    private fun resetField() {
        searchedAddress = ""
        searchAddressList.clear()
        getRegistrationDataById("accountNumber")?.clearSavedResponse()
        getRegistrationDataById("phoneNumber")?.clearSavedResponse()
        getRegistrationDataById("zip_code")?.clearSavedResponse()
    }

    /**
     * Chooses the login identifier from the lookup radio; the option id check-outage-step-1-1
     * means account number, and any other id, including none, means phone number.
     */
    private fun searchZipAccountMobileOrCheckStatus(stepTwo: Boolean) {
        var userOptionAccountNumberOrMobile =
            getRegistrationDataById("accountOrMobileAndZipCode")
        val zipCode = getRegistrationDataById("zip_code")?.savedResponse?.value.orEmpty()
        var userName = ""
        var isMobileNumber = false
        when (userOptionAccountNumberOrMobile?.savedResponse?.id) {
            "check-outage-step-1-1" -> {
                userName = getRegistrationDataById("accountNumber")?.savedResponse?.value.orEmpty()
                isMobileNumber = false
            }
            else -> {
                userName = getPhone(getRegistrationDataById("phoneNumber"))
                isMobileNumber = true
            }
        }
        showLoader()
        // With stepTwo the outage status is fetched for the selected account and premise;
        // otherwise the account is searched by identifier and zip code.
        if (stepTwo) {
            outageViewModel.getOutageStatus(
                selectedAccountNumber,
                userName,
                zipCode,
                isMobileNumber,
                premiseNumber
            )
        } else {
            outageViewModel.searchZipAccountMobileNew(userName, zipCode, isMobileNumber)
        }
    }

    /**
     * The Previous button acts as abandon: it logs, clears the terms answers and leaves through
     * the activity's back handling.
     */
    private fun setListenerOnWidgets() {
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.btnPrevious.setOnClickListener { onAbandonClicked(it) }
    }

    /**
     * Attaches the adapter built in onCreateView, so it must run after onCreateView.
     */
    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.setLayoutManager(LinearLayoutManager(context))
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.setAdapter(recyclerViewAdapter)
    }

    private fun updateStepperData() {
    }

    /**
     * Sets fixed labels on both buttons whatever the current step.
     */
    private fun updateUI() {
        binding.btnNext.text = getLabelText(R.string.cancel_my_report_outage)
        binding.btnPrevious.text = getLabelText(R.string.cancel)
        updateStepperData()
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so they last
     * as long as the fragment.
     */
    override fun initViewModel() {
        serviceViewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
    }

    /**
     * Cancellation success and errors from both view models are routed to the handlers below,
     * which hide the loader before showing a dialog.
     */
    override fun setObservers() {
        outageViewModel.cancelReportOutageData.observe(this,  {
            handleCancelSubmitted(it)
        })
        serviceViewModel.errorObserver.observe(this,  {
            handleOutageStatusError(it)
        })
        outageViewModel.errorObserver.observe(this,  {
            handleCancelError(it)
        })
    }

    /**
     * Requires selectedValidMailingAddressData to be set before the call; a null value throws.
     */
    override fun getValidatedAddress(): ValidateMailingAddressData =
        selectedValidMailingAddressData!!
    /**
     * Prefers the logged-in user's name, then the company name for business, then the joined
     * personal names from the request builder.
     */
    override val customerName: String
        get() {
            return if (SharedUser.isLoggedIn()) {
                SharedUser.getLogInUser()?.getFullName().clean()
            } else if (isBusinessSelected) {
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
            } else {
                (experianRequestBuilder?.firstName.clean() + " " + experianRequestBuilder?.middleName.clean() + " " + experianRequestBuilder?.lastName.clean()).clean()
            }
        }
    override fun isCoAppEnabled(): Boolean = false

    override val isBusinessAccountSelected: Boolean
        get() = isBusinessSelected

    override val selectedPropertyAddressBase: PropertyAddress?
        get() = selectedPropertyAddress

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback
        get() = accountDropDownDelegateCallback

    override val buttonClickListenerBase: ButtonAdapterDelegate.OnButtonClickListener
        get() = onButtonClickListner

    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback
        get() = onDatePickerDateSelected

    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged
        get() = onCheckboxSelectionChanged

    override val lifeCycleOwnerBase: LifecycleOwner
        get() = this

    override val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged
        get() = onRadioGroupSelectionChanged

    override val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback
        get() = selectDelegateCallback

    override val textChangeListner: InputAdapterDelegate.OnTextChangeListener
        get() = onTextChangeListener

    override val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback
        get() = timeSlotCallback

    override fun getToolbarData(): ToolbarUtils.ToolbarData
        = getToolbarForPreLogin(getLabelText(R.string.ML_OUTAGE_Seg_Outage_Detail))

    override val viewModelBase: ServiceViewModel
        get() = serviceViewModel

    /**
     * The cast yields null when the host activity does not implement FragmentCommListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * Returning true consumes the back press only while an earlier step exists; on step 0 it is
     * left to the host.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    /**
     * The forms must be loaded before the adapter is built over moduleItems, and both must exist
     * before onViewCreated renders the first step.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initRegistrationForm()
        recyclerViewAdapter =
            BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding =
            CancelOutageFragmentDetailsPostBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        // Read before preFillValues because the report date and the submitted account number come
        // from this argument.
        outageDetails = arguments?.getParcelable(EXTRA_ACCOUNT_TAG)
        preFillValues()
    }

    companion object {
        @JvmField
        val TAG_NAME: String = "DECancelOutagePostLoginFragment"

        val EXTRA_ACCOUNT_TAG = "extra_account_tag"
        val EXTRA_IS_FOR_CANCEL_TAG: String = "EXTRA_IS_FOR_CANCEL_TAG"
        val EXTRA_RECEIVED_DATE_TAG: String = "EXTRA_RECEIVED_DATE_TAG"

        /**
         * A null isForCancel is stored as false, and receivedTime defaults to an empty string.
         */
        fun getBundleArguments(
            accountNumber: OutageTrackRequest,
            isForCancel: Boolean?,
            receivedTime: String? = "",
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ACCOUNT_TAG, accountNumber)
            bundle.putBoolean(EXTRA_IS_FOR_CANCEL_TAG, isForCancel == true)
            bundle.putString(EXTRA_RECEIVED_DATE_TAG, receivedTime)
            return bundle
        }

        /**
         * Copies the given bundle into a new one, so later changes to the caller's bundle do not
         * reach the fragment; null gives empty arguments.
         */
        fun newInstance(bundle: Bundle?): DECancelOutagePostLoginFragment {
            val fragment = DECancelOutagePostLoginFragment()
            val bb = Bundle()
            if (bundle != null) {
                bb.putAll(bundle)
            }
            fragment.arguments = bb

            return fragment
        }
    }

    /**
     * Uses the same validation as the form buttons; only a fully valid step submits the
     * cancellation.
     */
    private fun onNextClicked(v: View) {
        v.hideKeyboard()
        val invalidPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
        if (invalidPosition != -1) {
            renderingItems.forEach {
                if (it.registrationValidation != null) {
                    it.registrationValidation!!.needValidationCheck = true
                }
            }
            recyclerViewAdapter.notifyDataSetChanged()
            binding.rcvDynamicForms?.smoothScrollToPosition(invalidPosition)
        } else {
            hitApiToSubmitCancelRequest()

        }
    }

    /**
     * On success the confirmation dialog's positive button finishes the host activity, and the
     * cancel interaction is recorded right away.
     */
    private fun handleCancelSubmitted(baseData: String) {
        hideLoader()
        SCMAlertDialog.showDialog(
            message = getString(R.string.your_cancel_request_submitted),
            activity = requireActivity(),
            positiveListener = { handleCloseActivity(it) }
        )
        outageViewModel.submitUserIntraction(UserIntraction.CancelOutage.value)

    }


    private fun handleCloseActivity(view: View) {
        activity?.finish()
    }

    /**
     * Requires an attached activity, since the dialog is shown with activity!!.
     */
    private fun handleCancelError(baseData: ErrorObserver) {
        logHttpError(baseData)
        hideLoader()
        SCMAlertDialog.showDialog(baseData.message, activity!!)
    }


    /**
     * Handles errors from ServiceViewModel the same way as cancel errors: log, hide the loader,
     * show the message.
     */
    private fun handleOutageStatusError(baseData: ErrorObserver) {
        logHttpError(baseData)
        hideLoader()
        SCMAlertDialog.showDialog(baseData.message, activity!!)
    }


    /**
     * Logs the abandon event and clears the terms answers before handing the back action to the
     * activity.
     */
    private fun onAbandonClicked(view: View) {
        logEvent("cancel_outage_abandon","User abandoned outage cancellation")
        view.hideKeyboard()
        clearTnCResponse()
        activity?.onBackPressed()
    }

}
