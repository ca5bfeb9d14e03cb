/*
 * Runs a multi-step outage report form: each step is a RegistrationForm whose visible
 * RegistrationData rows are flattened into a RecyclerView by rearrangeItems, and the widget
 * callbacks write selections back into fragment fields before rebuilding those rows. On step 0 the
 * service address is found, either from the logged-in user's default address or through an
 * account/phone plus zip search. Next then runs an eligibility check. Step 1 and step 2 collect
 * the outage type and the contact choices, and the final Next either validates the callback phone
 * or goes straight to submitReportOutage. Network results come back on LiveData that setObservers
 * hands to DEReportOutageLiveDataObserver, which advances the step, shows errors or opens the
 * success dialog, and that dialog's dismissal decides where to navigate. currentStep is the shared
 * cursor read by the analytics name, stepper, button labels, listener behaviour and submit logic.
 */
package com.pelnelio.scm.module.outage.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ReportOutageDeFragmentBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.outage.model.OutageEligibility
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
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment is its own OnBackPressListener and DialogListener, so both hardware back and the
 * success dialog's dismissal come back into the step logic below.
 */
class DEReportOutageFragment : BaseOutageDEFragment(), OnBackPressListener, DialogListener {
    /**
     * Source of the applicant and co-applicant name, birth date, phone and email that
     * getReviewItem shows; every read of it here is null-safe.
     */
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    /**
     * When true, getReviewItem shows the company name for FullName and returns an empty ReviewItem
     * for the deposit and establishment fee rows.
     */
    private var isBusinessSelected = false
    private var isCoAppEnabled = false
    /**
     * Recomputed by updateUI while on step 1 from whether the outage-type radio group holds a
     * value; it gates the Next button there.
     */
    private var isFullOrPartialChecked: Boolean = false
    /**
     * Set by the search methods: true for a phone search, false for an account-number search.
     * shouldShowItemOnUI reads it for the phone disclaimer row.
     */
    private var isPhoneSelected: Boolean = false
    /**
     * Chooses which address getReviewItem shows for MailingAddress: the property address when
     * true, the validated mailing address otherwise.
     */
    private var isMailingSame = false
    /**
     * Zero-based index into registrationForms. Only loadNextPage and loadPrevPage change it, and
     * they clamp it to the range 0 to registrationForms.size - 1.
     */
    private var currentStep = 0
    /**
     * Supplies calendar bounds, enabled dates and time slots. While it is null, the calendar's min
     * and max both fall back to the current time and no time slots are offered.
     */
    private var accountEligibility: AccountEligibility? = null
    private lateinit var outageViewModel: OutageViewModel
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var selectedPropertyAddress: PropertyAddress? = null

    /**
     * Overwritten by submitReportOutage before the request is sent, so the success branch of the
     * observer can log a full or partial outage event.
     */
    private var outageEventType: OutageActivity.EventType = OutageActivity.EventType.Full

    private lateinit var serviceViewModel: ServiceViewModel


    /**
     * Address lookup results. Their size picks the address widget: exactly one shows the read-only
     * label, more than one shows the dropdown. updateUiOnAddress replaces the reference, and
     * getItems hands this same list to the dropdown.
     */
    private var searchAddressList: ArrayList<OptionItem> = arrayListOf()
    /**
     * getValidatedAddress force-unwraps this, so callers must only ask after it has been set.
     * loadNextPage and loadPrevPage blank its selectedLine on every step change.
     */
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    /**
     * Keeps the time slot that was selected before the user picked a new date, because
     * onDateSelected clears selectedTimeSlot.
     */
    private var oldPreferredDate: TimeSlotData? = null
    /**
     * Display title of the chosen address. A non-empty value enables Next on step 0; it is also
     * passed to the eligibility check, shown on the success screen and, when logged out, sent as
     * address1.
     */
    private var searchedAddress = ""
    /**
     * Premise of the chosen address option. It is passed to the logged-out eligibility check and
     * sent as customAttribute1 when logged out.
     */
    private var premiseNumber = ""
    /**
     * optionId of the chosen address option. It is used as the account number for a phone-mode
     * eligibility check and as accountNumber in a logged-out submission.
     */
    private var selectedAccountNumber = ""
    /**
     * Cleared by loadNextPage when the clamped step comes out as 0.
     */
    var bpNumber = ""
    /**
     * Filled from the default service address by initViews for logged-in users; otherwise it stays
     * empty.
     */
    private var customerNumber = ""
    private var utilityAccountNumber = ""

    /**
     * Starts empty; it is exposed to the base class through the override.
     */
    override val experianCreditProfiles: ArrayList<ExperianCreditProfile> = arrayListOf()

    /**
     * Lets the base class read the address picked on this screen.
     */
    override val selectedPropertyAddressBase: PropertyAddress? get() = selectedPropertyAddress

    /**
     * Throws a NullPointerException if no mailing address has been validated yet.
     */
    override fun getValidatedAddress(): ValidateMailingAddressData = selectedValidMailingAddressData!!

    /**
     * Returning CreationExtras.Empty means the ViewModelProvider(this) calls in initViewModel get
     * none of the fragment's default creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Set in onAttach only when the host context implements FragmentCommListener; otherwise it is
     * null.
     */
    private var fragmentCommListener: FragmentCommListener? = null
    /**
     * Built in onCreateView around the moduleItems list itself, so rearrangeItems updates the
     * screen by refilling that list and calling notifyDataSetChanged.
     */
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    override val viewModelBase: ServiceViewModel get() = serviceViewModel
    /**
     * Maps steps 0, 1 and 2 to the "Step 1" to "Step 3" screen names; any other step, for example
     * 3, yields an empty name.
     */
    override val analyticsScreenName: String
        get() = when (currentStep) {
            0 -> "Report outage : Step 1"
            1 -> "Report outage : Step 2"
            2 -> "Report outage : Step 3"
            else -> ""
        }


    /**
     * Assigned in onCreateView; any method that touches it before then, including rearrangeItems
     * and updateUI, throws an UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportOutageDeFragmentBinding

    /**
     * The forms and adapter are prepared before inflation so that onViewCreated can attach the
     * adapter immediately.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before the adapter exists and before rearrangeItems indexes
        // registrationForms[currentStep].
        initRegistrationForm()
        // moduleItems is still empty here; the first rearrangeItems call fills it.
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding = ReportOutageDeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the stepper and account fields are set up first, then the RecyclerView
     * gets its adapter, then the listeners, and only then are rows built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        // Logged-in users skip the search. A one-option list is built from the default service
        // address, with the account number as id, its string form as title and the premise number,
        // so updateUiOnAddress auto-selects it into the label and enables Next.
        if (SharedUser.isLoggedIn) {

            val list = ArrayList<OptionItem>()
            list.add(
                OptionItemImpl(
                    Utility.defaultServiceAddress?.serviceAccountNumber ?: "",
                    Utility.defaultServiceAddress?.toString() ?: "",
                    Utility.defaultServiceAddress?.premiseNumber ?: ""
                )
            )
            updateUiOnAddress(list)
        }
        // Builds the first step's rows. For logged-in users updateUiOnAddress has already built
        // them once, and this call rebuilds them from the same state.
        rearrangeItems()
        SLog.d(TAG_NAME, "")
    }

    /**
     * Visibility rule keyed on RegistrationData.id; any id not listed is shown. With 0 results
     * neither address widget shows, with 1 only the label shows, and with 3 only the dropdown
     * shows.
     */
    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        return when (data.id) {


            "Service_Address_Select_Label" -> {
                searchAddressList.size == 1
            }

            "Service_Address_Select" -> {
                // Equivalent to size > 1.
                if (searchAddressList.isNotEmpty() && searchAddressList.size > 1) {
                    true
                } else
                    false
            }

            "ctrPhoneDisclaimer" -> {
                // The phone disclaimer appears only after a phone-mode search that returned at
                // least one address.
                isPhoneSelected && searchAddressList.size > 0
            }

            else -> {
                true
            }
        }
    }


    /**
     * Visible rows of the current step. onNextClicked and onButtonClick validate this same list
     * and use the returned position to scroll the RecyclerView.
     */
    private val renderingItems = ArrayList<RegistrationData>()
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()
    /**
     * Rebuilds the whole list for the current step. Widget callbacks pass false so the user's
     * scroll position is kept while a sub-form opens or closes.
     */
    private fun rearrangeItems(scrollToTop: Boolean = true) {
        // Buttons and the stepper are refreshed for currentStep before the rows are rebuilt.
        updateUI()
        val registrationForm = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(registrationForm))

        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
        if (scrollToTop) {
            // Posted so the scroll runs after the RecyclerView has processed notifyDataSetChanged.
            binding.rcvDynamicForms?.post(Runnable {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            })
        }
    }

    /**
     * Sets the stepper to three positions starting at ONE, and caches the logged-in user's
     * customer and account numbers from the default address.
     */
    private fun initViews() {
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(3),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
        // For logged-out users both fields stay empty.
        if (Utility.isUserLoggedIn) {
            customerNumber = Utility.defaultServiceAddress?.customerNumber ?: ""
            utilityAccountNumber = Utility.defaultServiceAddress?.serviceAccountNumber ?: ""
        }
    }


    /**
     * Layout manager, animator and adapter are all attached before any rows are built.
     */
    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }

    /**
     * A single observer type serves four LiveData sources. dataType picks the branch and the cast
     * applied to obj: 0 is the address list, 1 the eligibility result, 2 the submit result string
     * and 3 an ErrorObserver. Pairing a tag with the wrong LiveData throws a ClassCastException.
     */
    private inner class DEReportOutageLiveDataObserver(
        private val fragment: DEReportOutageFragment,
        private val dataType: Int) :
        androidx.lifecycle.Observer<Any> {
        override fun onChanged(obj: Any) {
            when (dataType) {
                0 -> {
                    // Unchecked cast; the loader shown by the search is hidden once the list has
                    // been applied.
                    val searchAddressList = obj as ArrayList<OptionItem>
                    fragment.updateUiOnAddress(searchAddressList)
                    fragment.hideLoader()
                }

                1 -> {
                    fragment.hideLoader()
                    val eligibility = obj as OutageEligibility
                    // When eligible, it calls preFillValues and then loadNextPage to leave step 0.
                    // Otherwise it shows the server's returnMessage and the user stays on the
                    // current step.
                    if (eligibility.outageEligibility) {
                        fragment.preFillValues()
                        fragment.loadNextPage()
                    } else {
                        SCMAlertDialog.showDialog(
                            eligibility.returnMessage,
                            requireActivity()
                        )
                    }
                }

                2 -> {
                    fragment.hideLoader()
                    // The string is treated as the estimated restoration time: createReviewItems
                    // turns "3" into "3 Hours" and an empty string into "No ETR currently
                    // available".
                    val submitReportOutageData = obj as String
                    fragment.showMessageSuccessScreen(submitReportOutageData)
                    fragment.logR2Event("reported_outage")
                    if (fragment.outageEventType == OutageActivity.EventType.Full) {
                        fragment.logEvent("report_outage_full_outage", "User reported full outage")
                    } else {
                        fragment.logEvent(
                            "report_outage_partial_outage",
                            "User reported partial outage"
                        )
                    }
                    // Logged-in users also get a CreateOutage user interaction recorded through
                    // hitApiForOutage.
                    if (SharedUser.isLoggedIn) {
                        fragment.hitApiForOutage()
                    }
                    fragment.createUserBehaviourRequest(NewUBKeys.ReportAnOutageSuccess.value)

                }

                // Errors are logged and an alert is shown; activity!! requires the fragment to
                // still be attached. Two request tags get extra handling.
                3 -> {
                    val value = obj as ErrorObserver
                    fragment.logHttpError(value)
                    fragment.hideLoader()
                    SCMAlertDialog.showDialog(value.message, activity!!)

                    // A failed submission records a failed user-behaviour event; a failed address
                    // search resets the results to an empty list and records an exception carrying
                    // the reference id.
                    if (value.requestTag.equals("SUBMIT_REPORT_OUTAGE_DE")) {
                        fragment.createUserBehaviourRequest(
                            NewUBKeys.ReportAnOutageFailed.value
                        )
                    } else if (value.requestTag.equals("GET_SEARCH_ADDRESS_NEW")) {
                        // updateUiOnAddress with an empty list rebuilds the rows so that neither
                        // address widget is shown.
                        fragment.updateUiOnAddress(arrayListOf())
                        FirebaseCrashlytics.getInstance()
                            .recordException(Throwable("{ReferenceId :" + value.referenceId))
                    }
                }
            }
        }
    }

    /**
     * Chosen on each onCreateView by login state, so logged-in and logged-out users can get
     * different step lists; default values are then applied to every form's data.
     */
    private val registrationForms = java.util.ArrayList<RegistrationForm>()
    private fun initRegistrationForm() {
        registrationForms.clear()
        if (Utility.isUserLoggedIn) {
            registrationForms.addAll(Utility.getReportOutagePostLoginDynamicForms())
        } else {
            registrationForms.addAll(Utility.getReportOutagePreLoginDynamicForms())
        }
        registrationForms.forEach { registrationForm ->

            registrationForm.registrationData?.let { addDefaultValuesBase(it) }

        }
    }

    /**
     * All three lookups search every step's forms, so a value entered on one step can be read
     * while on any other step.
     */
    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? {
        return getRegistrationDataByParameterNameBase(parameterName, registrationForms)
    }

    private fun getRegistrationDataByLabel(label: String): RegistrationData? {
        return getRegistrationDataByLabelBase(label, registrationForms)
    }

    private fun getRegistrationDataById(id: String): RegistrationData? {
        return getRegistrationDataByIdBase(id, registrationForms)
    }

    /**
     * The "Outage somewhere else" span logs the user out locally and reopens this module with
     * extraModule_DE set. finishAffinity then closes the current task's activities, so the new
     * screen starts logged out.
     */
    private fun setListenerOnWidgets() {
        binding.lblReportAsUnAuthCustomer?.let {
            Utility.makeClickableSpan(it, it.text.toString(),
                "Outage somewhere else", object : SCMClickableSpan.OnSpanClickListener {
                    override fun onSpanClicked(widget: View) {
                        logEvent("report_outage_other_address", "Lookup another address")
                        SharedUser.clearLoginDetails()
                        val bundle = Bundle()
                        // Because this extra is present, back on step 0 and the success dialog's
                        // dismissal in the new instance go to dashboard or login instead of just
                        // finishing.
                        bundle.putString("extraModule_DE", "OUTAGE_REPORT")
                        NavigationUtils.openSelectedModule(
                            requireActivity(),
                            "OUTAGE_REPORT",
                            bundle
                        )
                        requireActivity().finishAffinity()
                    }
                })
        }



        binding.btnNext.setOnClickListener(this::onNextClicked)
        binding.btnPrevious.setOnClickListener(this::onPreviousClicked)
    }

    /**
     * Validates the current step first. Only when every rendered row passes does it run the step's
     * action, and step 0 advances later, from the eligibility observer.
     */
    private fun onNextClicked(view: View) {
        view.hideKeyboard()


        // -1 means no rendered row is invalid.
        val invalidFieldPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
        if (invalidFieldPosition != -1) {
            // Turns on validation display for every row, so all errors show at once rather than
            // only the first one.
            renderingItems.forEach { registrationData ->
                registrationData.registrationValidation?.let { registrationValidation ->
                    registrationValidation.needValidationCheck = true
                }
            }
            recyclerViewAdapter.notifyDataSetChanged()
            binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
        } else {
            // On step 1 and step 3 it pre-fills and advances; on step 2 it goes to submission,
            // with a phone check first when a callback is requested.
            when (currentStep) {
                0 -> {
                    checkEligibility()
                }

                1 -> {
                    preFillValues()
                    loadNextPage()
                }

                2 -> {
                    // "1" is the saved value of a checked checkbox. When it is checked, the phone
                    // validation observer calls submitReportOutage only if the number is a mobile
                    // number.
                    val isCheckedCallme = getRegistrationDataById("call_me_checkbox")?.savedResponse?.value
                    if (isCheckedCallme == "1") {
                        checkMobileNumberValidation()
                    } else {
                        submitReportOutage()
                    }
                }

                3 -> {
                    preFillValues()
                    loadNextPage()
                }

                else -> {
                    preFillValues()
                }
            }
        }
    }

    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged
        get() = onCheckboxSelectionChanged
    /**
     * Only checkboxes that carry sub-forms change the layout. On step 2 the callback phone is
     * pre-filled before the rows are rebuilt, so the newly shown phone field displays it.
     */
    private val onCheckboxSelectionChanged =
        object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {
                if (registrationData.subFormsData?.isNotEmpty() == true) {
                    if (currentStep == 2)
                        prefilledMobielNumber()
                    rearrangeItems(false)
                }
            }
        }

    /**
     * Overwrites the callback phone's saved JSON with the default address's mobile phone each time
     * it runs; without a default address the number becomes empty. The outer null check only
     * decides whether the row exists.
     */
    private fun prefilledMobielNumber() {
        if (getRegistrationDataById("personal_detail_call_phone") != null) {
            getRegistrationDataById("personal_detail_call_phone")?.let { rdata ->
                val phoneSavedResponse =
                    Utility.getDynamicFormPhoneSavedResponse(rdata)
                phoneSavedResponse.phoneNumber = (Utility.defaultServiceAddress?.mobilePhone ?: "")
                rdata.setSavedResponse(rdata.id, phoneSavedResponse.jsonObject.toString())
            }
        }
    }

    override val textChangeListner: InputAdapterDelegate.OnTextChangeListener
        get() = onTextChangeListener

    /**
     * On step 0, once an address has been found, editing zip_code, accountNumber or phoneNumber
     * invalidates it. The found address and results are cleared and updateUI disables Next, but
     * the rows are not rebuilt here.
     */
    private val onTextChangeListener = object : InputAdapterDelegate.OnTextChangeListener {
        override fun onTextChange(data: RegistrationData) {
            if (currentStep == 0 && searchedAddress.isNonEmptyString()) {
                if (
                    data.id == "zip_code" ||
                    data.id == "accountNumber" ||
                    data.id == "phoneNumber"
                ) {
                    searchedAddress = ""
                    searchAddressList.clear()
                    updateUI()
                }
            }
        }
    }

    override val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback
        get() = selectDelegateCallback

    /**
     * Serves the address dropdown only: it supplies the search results as options and tracks the
     * chosen address, premise and account number.
     */
    private val selectDelegateCallback = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun onItemSelected(registrationData: RegistrationData, selectedItem: OptionItem) {
            // Selects that drive child rows need the list rebuilt so the children appear or
            // disappear.
            if (registrationData.childRegistrationData?.isNotEmpty() == true) {
                rearrangeItems(false)
            }


            if (registrationData.id == "Service_Address_Select") {

                // The cast requires the option to be an OptionItemImpl; any other OptionItem type
                // throws a ClassCastException.
                premiseNumber = (selectedItem as OptionItemImpl).getPremise() ?: ""
                var addressData = registrationData.savedResponse?.value ?: ""
                selectedAccountNumber = selectedItem.optionId
                // The saved value is JSON whose selectedItem, read as a string, is itself JSON.
                // For example, {"selectedItem":{"option_title":"12 Main St"}} gives
                // searchedAddress "12 Main St".
                if (addressData.isNonEmptyString()) {
                    val jsonObj = JSONObject(addressData)
                    searchedAddress = JSONObject(jsonObj.optString("selectedItem")).optString(
                        "option_title"
                    )
                }

                rearrangeItems(false)
            }
        }

        // Returns the live searchAddressList for the address dropdown and a fresh empty list for
        // any other select.
        override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
            if (registrationData.name == "Service_Address_Select") {
                return searchAddressList
            } else {
                return java.util.ArrayList<OptionItem>()
            }


        }

        // For FState the message depends only on whether a country row exists in any form, not on
        // what was chosen in it.
        override fun getError(registrationData: RegistrationData): String {
            if (registrationData.parameterName == "FState") {
                if (getRegistrationDataByParameterName("country") != null) {
                    return "Please select country first."
                } else {
                    return "Some error occurred"
                }
            } else {
                return "Some error occurred."
            }
        }

        // Only the address dropdown allows a selection from this callback's items.
        override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
            return registrationData.name == "Service_Address_Select"
        }
    }

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback
        get() = accountDropDownDelegateCallback

    private val accountDropDownDelegateCallback = DEReportOutageAccountDropDownCallback()


    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback
        get() = onDatePickerDateSelected
    /**
     * Calendar limits come from accountEligibility; without it, both bounds are the current time
     * and no dates are enabled.
     */
    private val onDatePickerDateSelected = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun getMinDate(registrationData: RegistrationData): Date {
            return accountEligibility?.fromDate ?: Date()
        }

        override fun getMaxDate(registrationData: RegistrationData): Date {
            return accountEligibility?.toDate ?: Date()
        }

        override fun getEnabled(registrationData: RegistrationData): List<Date> {
            return accountEligibility?.enabledDates ?: arrayListOf()
        }

        // Picking a new date invalidates the time slot. The old one is kept in oldPreferredDate,
        // the selection and the saved appoinmentTime are cleared, and the new date's slot is
        // looked up before the rows are rebuilt with its options.
        override fun onDateSelected(registrationData: RegistrationData, date: Date) {
            oldPreferredDate = selectedTimeSlot
            selectedTimeSlot = null
            selectedDateSlot = accountEligibility?.getDateSlot(date)
            getRegistrationDataByParameterName("appoinmentTime")?.setSavedResponse("", "")
            rearrangeItems(false)
        }
    }

    private val onRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            // On step 0 with an address already found, switching between account and phone mode
            // wipes the search and its inputs. The rows are rebuilt in every case, which also lets
            // updateUI re-check the outage-type choice on step 1.
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                if (currentStep == 0 && searchedAddress.isNonEmptyString()) {
                    resetField()
                }
                rearrangeItems(false)
            }
        }

    override val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged
        get() = onRadioGroupSelectionChanged

    override val buttonClickListenerBase: ButtonAdapterDelegate.OnButtonClickListener
        get() = onButtonClickListener
    override val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback
        get() = timeSlotCallback

    /**
     * A single list reused across calls: getTimeSlotOptions clears and refills it, so a list
     * returned earlier changes contents on the next call.
     */
    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()
    private val timeSlotCallback = object : TimeSlotAdapterDelegate.TimeSlotCallback {

        override fun onTimeSlotSelected(registrationData: RegistrationData, optionItem: OptionItem) {
            // Case-insensitive match on the slot id; if nothing matches, selectedTimeSlot becomes
            // null.
            selectedTimeSlot = accountEligibility?.timeSlots?.find {
                it.getId().equals(optionItem.optionId, ignoreCase = true)
            }
        }

        override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem> {
            return getTimeSlotOptions()
        }

        override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
            return selectedDateSlot
        }
    }

    /**
     * With no date selected this returns an empty list. Otherwise it lists every slot of that date
     * slot, with id as option id and appointmentTypeDesc as title.
     */
    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        timeSlotOptions.clear()
        selectedDateSlot?.let {
            accountEligibility?.getAllTimeSlot(it, true)?.forEach { timeSlotData ->
                timeSlotOptions.add(OptionItemImpl(timeSlotData.getId(), timeSlotData.appointmentTypeDesc))
            }
        }
        return timeSlotOptions
    }


    /**
     * Search button on step 0. Validation blocks the search unless no row is invalid or the first
     * invalid row is at position 4: a first invalid row at 2 scrolls there, while one at 4 still
     * searches.
     */
    private val onButtonClickListener = object : ButtonAdapterDelegate.OnButtonClickListener {
        override fun onButtonClick(data: RegistrationData) {
            activity?.hideKeyboard(activity)
            val invalidFieldPosition =
                getInvalidFieldPositionBase(renderingItems, registrationForms)
            if (invalidFieldPosition != -1 && invalidFieldPosition != 4) {
                renderingItems.forEach { registrationData ->
                    registrationData.registrationValidation?.let { registrationValidation ->
                        registrationValidation.needValidationCheck = true
                    }
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
            } else {
                searchZipAccountMobileNew()
            }

        }
    }

    /**
     * Inputs of the last search sent by searchZipAccountMobileNew.
     */
    var accountOrPhone = ""
    var selectedZipCode = ""

    /**
     * Same input selection as searchZipAccountMobileNew, but the account number is sent as typed
     * and the inputs are not kept in accountOrPhone and selectedZipCode.
     */
    private fun searchZipAccountMobile() {
        val accountNumberOrMobileSearch =
            getRegistrationDataById("accountOrMobileAndZipCode")
        val accountNumberSearch =
            getRegistrationDataById("phoneNumber")
        val zipCodeSearch =
            getRegistrationDataById("zip_code")
        var accountNumberVal = ""
        var zipCodeVal =
            zipCodeSearch?.savedResponse?.value ?: ""

        // The saved id "regis-step-1-1" selects account-number mode; any other id, or no row,
        // selects phone mode.
        if (accountNumberOrMobileSearch?.savedResponse?.id == "regis-step-1-1") {
            isPhoneSelected = false
            accountNumberVal =
                getRegistrationDataById("accountNumber")?.savedResponse?.value ?: ""
        } else {
            isPhoneSelected = true
            accountNumberVal = getPhone(accountNumberSearch)
        }
        showLoader()
        outageViewModel.searchZipAccountMobile(
            accountNumberVal,
            zipCodeVal,
            isPhoneSelected
        )
    }

    /**
     * Reads the mode radio and inputs, stores them in accountOrPhone and selectedZipCode, and
     * starts the lookup. The result arrives at observer tag 0, or tag 3 on error, which hides the
     * loader.
     */
    private fun searchZipAccountMobileNew() {
        val accountNumberOrMobileSearch =
            getRegistrationDataById("accountOrMobileAndZipCode")
        val accountNumberSearch =
            getRegistrationDataById("phoneNumber")
        val zipCodeSearch =
            getRegistrationDataById("zip_code")
        var accountNumberVal = ""
        var zipCodeVal =
            zipCodeSearch?.savedResponse?.value ?: ""
        selectedZipCode = zipCodeVal

        if (accountNumberOrMobileSearch?.savedResponse?.id == "regis-step-1-1") {
            isPhoneSelected = false
            // In account mode the typed number is passed through makeFixedLengthAccountNumber; in
            // phone mode the number is unmasked by getPhone.
            accountNumberVal =
                getRegistrationDataById("accountNumber")?.savedResponse?.value
                    ?.makeFixedLengthAccountNumber() ?: ""
        } else {
            isPhoneSelected = true
            accountNumberVal = getPhone(accountNumberSearch)
        }
        accountOrPhone = accountNumberVal
        showLoader()
        outageViewModel.searchZipAccountMobileNew(
            accountOrPhone,
            selectedZipCode,
            isPhoneSelected
        )
    }

    /**
     * Clears the found address, the results and the three search inputs. It does not rebuild the
     * rows; the radio callback does that right after.
     */
    private fun resetField() {
        searchedAddress = ""
        searchAddressList.clear()
        getRegistrationDataById("accountNumber")?.clearSavedResponse()
        getRegistrationDataById("phoneNumber")?.clearSavedResponse()
        getRegistrationDataById("zip_code")?.clearSavedResponse()
    }

    /**
     * Takes the given list as the new results. One result becomes the read-only label. Several
     * results fill the dropdown with the first one preselected. An empty list only clears the
     * dropdown: searchedAddress, premise and account number keep whatever they held.
     */
    private fun updateUiOnAddress(searchAddressList: ArrayList<OptionItem>) {
        this.searchAddressList = searchAddressList
        if (searchAddressList.isNotEmpty() && this.searchAddressList.size == 1) {
            searchedAddress = searchAddressList.first().title

            premiseNumber = (searchAddressList.first() as OptionItemImpl).getPremise() ?: ""
            selectedAccountNumber = (searchAddressList.first() as OptionItemImpl).optionId ?: ""
            getRegistrationDataById("Service_Address_Select_Label")?.let {
                // The label's saved response uses its id passed through clean() and the address
                // title as value.
                it.setSavedResponse(it.id.clean(), searchedAddress)
            }
        } else {

            getRegistrationDataById("Service_Address_Select")?.let {
                it.clearSavedResponse()
                if (this.searchAddressList.isNotEmpty()) {
                    searchedAddress = searchAddressList.first().title

                    // The first result is written into the dropdown's saved JSON so it shows as
                    // selected, and its premise and account number become current.
                    val selectSavedResponse = Utility.getDynamicFormSelectSavedResponse(it)
                    selectSavedResponse.selectedItem = searchAddressList.first()
                    it.setSavedResponse(
                        it.id,
                        selectSavedResponse.jsonObject?.toString() ?: "{}"
                    )
                    premiseNumber =
                        (selectSavedResponse.selectedItem as OptionItemImpl).getPremise() ?: ""
                    selectedAccountNumber =
                        (selectSavedResponse.selectedItem as OptionItemImpl).optionId ?: ""
                }
                it.registrationValidation?.isDisabled = this.searchAddressList.size == 1

            }

        }
        // Rebuilds and scrolls to the top, then Next is enabled exactly when an address title is
        // held.
        rearrangeItems()
        binding.btnNext.isEnabled = searchedAddress.isNonEmptyString()
    }

    /**
     * Previous is always visible, labelled "Cancel" on step 0 and "Back" elsewhere. Next is
     * enabled on step 1 only after an outage type is picked, and on step 0 only once an address is
     * held. On any other step its enabled state is left as it was.
     */
    private fun updateUI() {
        if (currentStep == 0) {
            binding.btnPrevious.text = "Cancel"
            binding.btnPrevious.makeVisible()
        } else {
            binding.btnPrevious.text = "Back"
            binding.btnPrevious.makeVisible()
        }

        if (currentStep == 1) {
            binding.btnNext.text = "Next"
            isFullOrPartialChecked =
                getRegistrationDataById("fullOrPartialRadioGRPId")?.savedResponse?.value.isNonEmptyString()
            binding.btnNext.isEnabled = isFullOrPartialChecked
        } else if (currentStep != 0 && currentStep == registrationForms.size - 1) {
            binding.btnNext.text = getLabelText(R.string.ML_submit)
        } else {
            binding.btnNext.text = "Next"
            if (currentStep == 0) {
                binding.btnNext.isEnabled = searchedAddress.isNonEmptyString()

            }
        }
        updateStepperData()

        // The skip layout appears only on step 3 for logged-out users.
        if (currentStep == 3 && !Utility.isUserLoggedIn) {
            binding.laySkip.makeVisible()
        } else {
            binding.laySkip.makeGone()
        }
        // The "Outage somewhere else" link is offered only to logged-in users on step 0.
        if (Utility.isUserLoggedIn && currentStep == 0) {
            binding.lblReportAsUnAuthCustomer?.let { it.makeVisible() }
        } else {
            binding.lblReportAsUnAuthCustomer?.let { it.makeGone() }
        }
    }

    /**
     * The title comes from the current form. Steps 0, 1 and 2 map to stepper positions 1, 2 and 3,
     * and any other step maps to position 0.
     */
    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.text = registrationForms[currentStep].title
        binding.stepperContainer.stepper?.setCurrentStateNumber(
            SCMStepper.getStateNumberByPosition(
                when (currentStep) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 0
                }
            )
        )
    }


    /**
     * T&C responses are cleared before either leaving (step 0 goes through the activity's back
     * handling) or moving back one step.
     */
    private fun onPreviousClicked(view: View) {
        view.hideKeyboard()
        clearTnCResponse()
        if (currentStep == 0) {
            activity?.onBackPressed()
        } else {
            loadPrevPage()
        }
    }


    /**
     * Adds one and clamps to the last form: with three forms, a call on step 2 stays on step 2.
     * Reaching step 3 submits immediately, and afterwards the rows and buttons are rebuilt for the
     * new step.
     */
    private fun loadNextPage() {
        currentStep =
            currentStep
                .plus(1)
                .coerceAtMost(registrationForms.size - 1)
        when (currentStep) {
            0 -> {
                bpNumber = ""

            }

            1 -> {
                // Reset whenever step 1 is entered.
                isUsernameAvailable = false
            }
        }

        if (currentStep == 3) {
            submitReportOutage()
        }

        rearrangeItems()
        updateUI()
        selectedValidMailingAddressData?.selectedLine = ""
    }

    /**
     * Subtracts one, never going below 0, then rebuilds the rows and buttons for that step.
     */
    private fun loadPrevPage() {
        currentStep =
            currentStep
                .minus(1)
                .coerceAtLeast(0)
        rearrangeItems()
        updateUI()
        selectedValidMailingAddressData?.selectedLine = ""
    }


    private fun callStep1Api() {
    }

    var isUsernameAvailable: Boolean = false


    /**
     * Acts only when currentStep is 1. It copies the found address into street_address and, for
     * logged-in users, fills the reporter name from the default address and makes it read-only.
     * Any other step leaves the forms unchanged.
     */
    private fun preFillValues() {
        when (currentStep) {
            1 -> {
                val streetAddress =
                    getRegistrationDataById("street_address")
                streetAddress?.setSavedResponse("street_address", searchedAddress)
                if (SharedUser.isLoggedIn) {
                    getRegistrationDataById("personal_detail_name")?.apply {
                        setSavedResponse(
                            this.id,
                            Utility.defaultServiceAddress?.customerName ?: ""
                        )
                        this.registrationValidation?.isDisabled = true
                    }
                }
            }
        }

    }

    /**
     * Does nothing while the fragment has no context. The success dialog lists the review rows,
     * adds the SMS opt-in disclaimer only when that checkbox is checked, and passes this fragment
     * as the listener so onDialogDismissed runs on close.
     */
    private fun showMessageSuccessScreen(string: String) {
        context?.let {
            var smsNotificationText = ""

            if (getRegistrationDataById("status_update_sms_checkbox")?.savedResponse?.value == "1") {
                smsNotificationText = getLabelText(R.string.you_have_opted_in_to)
            }
            val bundle = SuccessExtrasBuilder()
                .transactionStatusLabel("Outage Reported!")
                .transactionID(getString(R.string.you_have_successfully_reported))
                .transactionMessage(getLabelText(R.string.ML_Fore_Safty_Message))
                .statusIconCode(getString(R.string.scm_success))
                .items(createReviewItems(string))
                .disclaimer(smsNotificationText)
                .setOutage(true)
                .build()
            SuccessDialogFragment.show(
                childFragmentManager, bundle,
                this
            ) { }
        }
    }

    /**
     * shouldFinish is not read. Launched with extraModule_DE, the dismissal goes to dashboard or
     * login; otherwise the hosting activity finishes.
     */
    override fun onDialogDismissed(shouldFinish: Boolean) {
        val bundle = arguments
        if (bundle?.getString("extraModule_DE").isNonEmptyString()) {
            navigateToDashboardOrLogin()
        } else {
            activity?.finish()
        }
    }


    /**
     * Builds the success rows in a fixed order. Address, submission time (formatted "MM/dd/yyyy,
     * h:mm a"), outage type and restoration time always appear. The account number, name and
     * callback rows appear only when their data exists.
     */
    private fun createReviewItems(string: String): ArrayList<ReviewItem> {
        val items: ArrayList<ReviewItem> = arrayListOf()

        items.add(
            ReviewItem(
                icon = getString(R.string.scm_address_pin),
                title = getLabelText(R.string.service_address),
                subTitle = searchedAddress
            )
        )

        items.add(
            ReviewItem(
                icon = getString(R.string.scm_thumb_down_filled),
                title = getLabelText(R.string.report_submitted),
                subTitle = SCMDateUtils.convertDateToString(
                    Calendar.getInstance().time,
                    "MM/dd/yyyy, h:mm a"
                )
            )
        )

        items.add(
            ReviewItem(
                icon = getString(R.string.scm_tesla_electric),
                title = getLabelText(R.string.type_of_outage),
                subTitle = if (getRegistrationDataById("fullOrPartialRadioGRPId")?.savedResponse?.id == "full_outage") getLabelText(
                    R.string.ML_Full
                ) else getLabelText(R.string.ML_Partial)
            )
        )

        items.add(
            ReviewItem(
                icon = getString(R.string.scm_battery_half),
                title = getLabelText(R.string.estimated_time_of_restoration),
                subTitle = if (string.isNonEmptyString()) "$string Hours" else "No ETR currently available",
            )
        )
        // Logged-in users see the default address's account number. Logged-out users see the
        // chosen option's number, passed through makeFixedLengthAccountNumber, and only if one was
        // chosen.
        if (SharedUser.isLoggedIn) {
            items.add(
                ReviewItem(
                    icon = getString(R.string.scm_profile),
                    title = getLabelText(R.string.ML_ES_ENROLL_ACCOUNT_NUMBER),
                    subTitle = Utility.defaultServiceAddress?.serviceAccountNumber.clean(),
                )
            )
        } else {
            if (selectedAccountNumber.isNonEmptyString()) {
                items.add(
                    ReviewItem(
                        icon = getString(R.string.scm_profile),
                        title = getLabelText(R.string.ML_ES_ENROLL_ACCOUNT_NUMBER),
                        subTitle = selectedAccountNumber.clean().makeFixedLengthAccountNumber(),
                    )
                )
            }
        }

        if (getRegistrationDataById("personal_detail_name")?.savedResponse?.value.isNonEmptyString()) {
            items.add(
                ReviewItem(
                    icon = getString(R.string.scm_tesla_electric_half),
                    title = getLabelText(R.string.name),
                    subTitle = getRegistrationDataById("personal_detail_name")?.savedResponse?.value
                        ?: "",
                )
            )
        }

        // The callback row shows the masked callback number, a comma, then the saved value of the
        // any_time_or_only_between choice.
        if (getRegistrationDataById("call_me_checkbox")?.savedResponse?.value == "1") {
            val callBackNumber = SCMUIUtils.maskText(
                getPhone(getRegistrationDataById("personal_detail_call_phone")),
                SCMDefaultFiltersUtils.defaultPhoneFormatter
            )
            items.add(
                ReviewItem(
                    icon = getString(R.string.review_icon_phone),
                    title = getLabelText(R.string.call_back_number),
                    subTitle = "$callBackNumber, ${getRegistrationDataById("any_time_or_only_between")?.savedResponse?.value}",
                )
            )
        }


        return items
    }

    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem {
        return getReviewItem(registrationData)
    }

    /**
     * Computes the subtitle in two passes. The first pass picks name and co-applicant values by
     * login state; the second replaces the text for the specific parameter names it lists. A
     * non-empty result is used directly. Otherwise the saved response of the row with the same
     * parameterName is shown, with phones masked and passwords hidden, or an empty item is
     * returned.
     */
    private fun getReviewItem(registrationData: RegistrationData): ReviewItem {

        val realRegData = getRegistrationDataByParameterName(registrationData.parameterName)
        var textData = ""
        if (Utility.isUserLoggedIn) {
            textData = when (registrationData.parameterName) {
                "FullName" -> {
                    SharedUser.logInUser?.getFullName() ?: ""
                }

                "coapplicantfullName" -> {
                    "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
                }

                "coapplicantdob" -> {
                    experianRequestBuilder?.applicantDOB ?: ""
                }

                "coapplicantphone" -> {
                    Utility.maskText(
                        experianRequestBuilder?.primaryPhone ?: "",
                        Utility.defaultPhoneFormatter
                    )
                }

                "coapplicantprimaryEmail" -> {
                    experianRequestBuilder?.primaryEmail ?: ""
                }

                else -> {
                    ""
                }
            }
        } else {
            textData = when (registrationData.parameterName) {
                "FullName" -> {
                    if (isBusinessSelected.not()) {
                        "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
                    } else {
                        getRegistrationDataByParameterName("companyName")?.savedResponse?.value
                            ?: ""
                    }
                }

                "coapplicantfullName" -> {
                    "${experianRequestBuilder?.coapplicantfirstName} ${experianRequestBuilder?.coapplicantmiddleName} ${experianRequestBuilder?.coapplicantlastName}"
                }

                "coapplicantdob" -> {
                    experianRequestBuilder?.coapplicantdob ?: ""
                }

                "coapplicantphone" -> {
                    Utility.maskText(
                        experianRequestBuilder?.coapplicantphone ?: "",
                        Utility.defaultPhoneFormatter
                    )
                }

                "coapplicantprimaryEmail" -> {
                    experianRequestBuilder?.coapplicantprimaryEmail ?: ""
                }

                else -> {
                    ""
                }
            }
        }

        // The else branch keeps the first pass's text, so only the names listed here override it.
        textData = when (registrationData.parameterName) {
            "contactPhoneNo" -> {
                Utility.maskText(
                    Utility.getDynamicFormPhoneSavedResponse(registrationData).phoneNumber,
                    Utility.defaultPhoneFormatter
                )
            }

            "serviceAddress" -> selectedPropertyAddress?.fullAddress ?: ""


            "appoinmentDateShow" -> selectedDateSlot?.orderDateFormatted ?: ""

            "appoinmentTime" -> selectedTimeSlot?.appointmentTypeDesc ?: ""


            "deposite" -> {
                // For business accounts the deposit and establishment fee rows return an empty
                // item before the shared return below.
                if (isBusinessSelected) {
                    return ReviewItem("", "", "")
                } else {
                    "${Utility.currencyFormat}${accountEligibility?.depositAmount}"
                }
            }

            "EstablishmentFee" -> {
                if (isBusinessSelected) {
                    return ReviewItem("", "", "")
                } else {
                    "${Utility.currencyFormat}${accountEligibility?.establishFee} (Taxes may apply)"
                }
            }

            "primaryEmail" -> {
                var emailId =
                    getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
                // The email is lowercased with Locale.ROOT, so the result does not depend on the
                // device language.
                emailId.clean().lowercase(Locale.ROOT)
            }

            "MailingAddress" -> {
                val address =
                    if (isMailingSame) selectedPropertyAddress?.fullAddress ?: ""
                    else
                        selectedValidMailingAddressData?.fullAddress ?: ""
                // Each double space becomes one space: "a  b" becomes "a b", while four spaces
                // become two because replaced pairs are not scanned again.
                address.trim().replace("  ", " ")
            }

            "AccessInstructionPreview" -> {
                getDisplayableAccessInstructions()
            }

            "GateCodePreview" -> {
                getDisplayableGateCode()
            }

            else -> {
                textData
            }
        }

        // Precedence: computed text, then the matching row's own saved value, then an empty
        // ReviewItem.
        return if (textData.isNonEmptyString()) {
            val text = textData
            ReviewItem(
                icon = getReviewIcon(registrationData.icon),
                title = registrationData.label,
                subTitle = text
            )
        } else if (realRegData != null) {
            var text = realRegData.savedResponse?.value
            // Phone rows show the masked number from their JSON; password rows are passed through
            // Utility.hideString rather than shown as typed.
            if (realRegData.type == "phone") {
                text = Utility.maskText(
                    Utility.getDynamicFormPhoneSavedResponse(realRegData).phoneNumber,
                    Utility.defaultPhoneFormatter
                )
            } else if (realRegData.type == "password") {
                text = Utility.hideString(text)
            }
            ReviewItem(
                icon = getReviewIcon(registrationData.icon),
                title = registrationData.label,
                subTitle = text.orEmpty()
            )
        } else {
            ReviewItem("", "", "")
        }
    }

    private fun getReviewIcon(icon: String?): String {
        return getReviewIconBase(icon.orEmpty())
    }


    /**
     * Logged-in users with an auto-selected address get the default account number. Logged-in
     * users whose property address has no account number also get the default. Everyone else gets
     * the property address's account number.
     */
    private fun getContractAccountNumber(isAddressAutoSelected: Boolean = true): String {
        return if (SharedUser.isLoggedIn && isAddressAutoSelected) {
            Utility.defaultServiceAddress?.serviceAccountNumber.clean()
        } else {
            if (SharedUser.isLoggedIn && selectedPropertyAddress?.accountNumber.isEmptyString()) {
                Utility.defaultServiceAddress?.serviceAccountNumber.clean()
            } else {
                selectedPropertyAddress?.accountNumber.clean()
            }
        }
    }

    /**
     * Returns the selected option id. If that id appears, case-insensitively, in the
     * pipe-separated subFormsSelectIds, the free text is appended after a space. With
     * "OTHER|GATE", a selection of "other" and the input "Knock twice", the result is "other Knock
     * twice".
     */
    private fun getAccessInstructionsAPI(): String {
        var accessInstructionsAPI = ""

        val instructionRegistrationData =
            getRegistrationDataByParameterName("AccessInstruction")

        instructionRegistrationData?.let {
            val savedResponse =
                Utility.getDynamicFormSelectSavedResponse(it)

            val showAdditionalField =
                it.subFormsSelectIds.split("|").find {
                    it.equals(savedResponse.selectedItem?.optionId, ignoreCase = true)
                } != null

            if (showAdditionalField) {
                val selectedItemNameForAPI =
                    savedResponse.selectedItem?.optionId.parseString()

                val accessInstructionInputData =
                    getRegistrationDataByParameterName(
                        "AccessInstructionInput"
                    )

                val instructionText =
                    accessInstructionInputData?.savedResponse?.value.parseString()

                accessInstructionsAPI = "$selectedItemNameForAPI $instructionText"

            } else {
                accessInstructionsAPI =
                    savedResponse.selectedItem?.optionId ?: ""
            }
        }
        return accessInstructionsAPI
    }

    /**
     * Same rule as getAccessInstructionsAPI, but it uses the option title and joins with ", ". For
     * example, "Other" and "Knock twice" become "Other, Knock twice" before clean().
     */
    private fun getDisplayableAccessInstructions(): String {
        var instructionStringDisplayable = ""

        val instructionRegistrationData =
            getRegistrationDataByParameterName("AccessInstruction")

        instructionRegistrationData?.let {
            val savedResponse =
                Utility.getDynamicFormSelectSavedResponse(it)

            val showAdditionalField =
                it.subFormsSelectIds.split("|").find {
                    it.equals(savedResponse.selectedItem?.optionId, ignoreCase = true)
                } != null

            if (showAdditionalField) {

                val selectedItemNameForAPI =
                    savedResponse.selectedItem?.title.parseString()

                val accessInstructionInputData =
                    getRegistrationDataByParameterName(
                        "AccessInstructionInput"
                    )

                val instructionText =
                    accessInstructionInputData?.savedResponse?.value.parseString()

                instructionStringDisplayable =
                    "$selectedItemNameForAPI, $instructionText".clean()
            } else {
                instructionStringDisplayable =
                    savedResponse.selectedItem?.title.clean()
            }
        }
        return instructionStringDisplayable
    }

    /**
     * The gate code is shown only when the isGateCode checkbox is saved as "1"; otherwise the
     * result is empty.
     */
    private fun getDisplayableGateCode(): String {
        var gateCodeDisplayableValue = ""
        val addditionalGateCodeRegistrationData =
            getRegistrationDataByParameterName(
                "isGateCode"
            )

        if (
            addditionalGateCodeRegistrationData
                ?.savedResponse?.value == "1"
        ) {
            val gateCodeRegistrationData =
                getRegistrationDataByParameterName(
                    "gatecode"
                )
            gateCodeDisplayableValue =
                gateCodeRegistrationData?.savedResponse?.value.clean()
        }

        return gateCodeDisplayableValue
    }

    private fun getHighlightedText(): String {
        return selectedValidMailingAddressData?.fullAddress ?: ""
    }

    /**
     * Reads the phone from the row's saved JSON, cleans it and strips the default phone mask. A
     * null row yields an empty string.
     */
    private fun getPhone(registrationData: RegistrationData?): String {
        return if (registrationData != null) {
            Utility.unMaskText(
                Utility.getDynamicFormPhoneSavedResponse(
                    registrationData
                ).phoneNumber
                    .clean(),
                Utility.defaultPhoneFormatter
            )
        } else {
            ""
        }
    }

    override val isBusinessAccountSelected: Boolean get() {
        return isBusinessSelected
    }

    override fun isCoAppEnabled(): Boolean {
        return isCoAppEnabled
    }

    /**
     * Always returns an empty name.
     */
    override val customerName: String get() {
        return ""
    }

    private fun hitApiForOutage() {
        // Records a CreateOutage user interaction; it is called only after a successful logged-in
        // submission.
        outageViewModel.submitUserIntraction(UserIntraction.CreateOutage.value)
    }


    /*
     *   Toolbar methods
     * */
    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        // The pre-login toolbar is used whether or not the user is logged in.
        return getToolbarForPreLogin(getLabelText(R.string.ML_Report_An_outage))
    }

    /**
     * Both view models are scoped to this fragment, so they last as long as the fragment and not
     * the activity.
     */
    override fun initViewModel() {
        outageViewModel =
            ViewModelProvider(this).get(OutageViewModel::class.java)
        serviceViewModel =
            ViewModelProvider(this).get(ServiceViewModel::class.java)
    }


    /**
     * The fragment itself is the lifecycle owner for every observer. The four tagged observers
     * route the address, eligibility, submit and error results; the phone check result gates
     * submission.
     */
    override fun setObservers() {
        outageViewModel.getIsPoneValid().observe(this) { validatePhone ->
            hideLoader()
            // A mobile number continues to submitReportOutage; any other result shows
            // ML_Invalid_Phone and stays on the step.
            if (validatePhone.isMobile) {
                submitReportOutage()
            } else {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_Invalid_Phone),
                    requireActivity()
                )
            }
        }

        // The submit confirmation only hides the loader.
        outageViewModel.reportOutageSubmitConfirmData.observe(this) {
            hideLoader()
        }

        outageViewModel.reportOutageAddress.observe(
            this,
            DEReportOutageLiveDataObserver(this, 0)
        )
        outageViewModel.eligibilityReportOutageData.observe(
            this,
            DEReportOutageLiveDataObserver(this, 1)
        )
        outageViewModel.reportOutageSubmitData.observe(
            this,
            DEReportOutageLiveDataObserver(this, 2)
        )
        outageViewModel.errorObserver.observe(
            this,
            DEReportOutageLiveDataObserver(this, 3)
        )


    }

    override val lifeCycleOwnerBase: LifecycleOwner
        get() = this


    /**
     * Shows the loader until observer tag 1 or tag 3 hides it. Logged-in users are checked with
     * the default account number and zip and no mobile number or premise. Logged-out users are
     * checked with the search inputs, the found address and its premise.
     */
    private fun checkEligibility() {
        showLoader()
        if (SharedUser.isLoggedIn) {
            outageViewModel.checkEligibility(
                Utility.defaultServiceAddress?.serviceAccountNumber ?: "",
                "",
                Utility.defaultServiceAddress?.zipCode ?: "",
                searchedAddress
            )
        } else {
            val accountNumberOrMobileSearch =
                getRegistrationDataById("accountOrMobileAndZipCode")
            val zipCodeSearch = getRegistrationDataById("zip_code")
            val zipCode = zipCodeSearch?.savedResponse?.value ?: ""

            var accountNumber = ""
            var mobileNo = ""
            // In phone mode the account number comes from the chosen address option and the typed
            // phone is sent as well. In account mode only the typed account number is used, not
            // passed through makeFixedLengthAccountNumber here.
            if (accountNumberOrMobileSearch?.savedResponse?.id == "regis-step-1-1") {
                accountNumber = getRegistrationDataById("accountNumber")?.savedResponse?.value ?: ""
            } else {
                accountNumber = selectedAccountNumber
                mobileNo = getPhone(
                    getRegistrationDataById("phoneNumber")
                )
            }


            outageViewModel.checkEligibility(
                accountNumber,
                mobileNo,
                zipCode,
                searchedAddress,
                premiseNumber
            )
        }

    }

    /**
     * Checks the callback phone; the result arrives at the getIsPoneValid observer in
     * setObservers.
     */
    private fun checkMobileNumberValidation() {
        val mobileNo = getPhone(
            getRegistrationDataById("personal_detail_call_phone")
        )
        showLoader()
        outageViewModel.checkValidPhoneNumber(mobileNo)
    }

    /**
     * Builds the report request map from the forms and the found address. Logged-in users take
     * address and account fields from the default service address; logged-out users send blanks
     * for city, state, country and customer number. The result arrives at observer tag 2 or tag 3.
     */
    private fun submitReportOutage() {

        var reportOutageRequest: HashMap<String, Any> = HashMap<String, Any>()
        // Logged-in users send address1 and address2 joined by ", "; logged-out users send the
        // found address title.
        val address = if (SharedUser.isLoggedIn) {
            "${Utility.defaultServiceAddress?.address1}, " +
                    "${Utility.defaultServiceAddress?.address2}"
        } else {
            searchedAddress
        }
        reportOutageRequest["address1"] = address
        val attachmentArray = JSONArray()
        val attachmentObject = JSONObject()
        attachmentObject.put("attachmentName", "")
        attachmentObject.put("attachmentType", 0)
        attachmentObject.put("fileData", "")
        attachmentArray.put(0, attachmentObject)

        // Sends "MOB".
        reportOutageRequest["channel"] = "Mob".uppercase(Locale.ROOT)
        // The push token and device type "2" are sent only when the SMS status checkbox is
        // checked. The cast requires the stored preference to be a String.
        if (getRegistrationDataById("status_update_sms_checkbox")?.savedResponse?.value == "1") {
            reportOutageRequest["pushToken"] =
                PreferenceHelper.getPreference("KEY_PUSH_TOKEN", "") as String
            reportOutageRequest["deviceType"] = "2"
        }

        // Any saved id other than "full_outage" sends Partial.
        var eventType =
            if (getRegistrationDataById("fullOrPartialRadioGRPId")?.savedResponse?.id == "full_outage") {
                OutageActivity.EventType.Full
            } else {
                OutageActivity.EventType.Partial
            }

        outageEventType = eventType
        reportOutageRequest["eventType"] = eventType.value

        // Callback phone plus the callback time choice, lowercased with the default locale.
        val callMeDataJson = JSONObject()
        val phoneNumber = getPhone(
            getRegistrationDataById("personal_detail_call_phone")
        )
        callMeDataJson.put("callbackPhone", phoneNumber)
        callMeDataJson.put(
            "callbackTime",
            (getRegistrationDataById("any_time_or_only_between")?.savedResponse?.value ?: "")
                .lowercase(Locale.getDefault())
        )

        val extensionObject = JSONObject()
        // customAttribute1 carries the premise number: from the default address when logged in, or
        // from the chosen option otherwise.
        if (SharedUser.isLoggedIn) {
            extensionObject.put(
                "customAttribute1",
                Utility.defaultServiceAddress?.premiseNumber.clean()
            )
        } else {
            extensionObject.put(
                "customAttribute1",
                premiseNumber
            )
        }

        // customAttribute2 is the SMS checkbox's saved value, or "0" when it has none;
        // customAttribute3 is always "0".
        if (getRegistrationDataById("status_update_sms_checkbox")?.savedResponse?.value.isNonEmptyString()) {
            extensionObject.put(
                "customAttribute2",
                getRegistrationDataById("status_update_sms_checkbox")?.savedResponse?.value ?: 0
            )
        } else {
            extensionObject.put(
                "customAttribute2",
                "0"
            )
        }

        extensionObject.put("customAttribute3", "0")

        // customAttribute4 carries the unmasked SMS phone, or an empty string.
        if (getPhone(
                getRegistrationDataById("personal_detail_sms_phone")
            ).isNonEmptyString()
        ) {
            extensionObject.put(
                "customAttribute4",
                getPhone(getRegistrationDataById("personal_detail_sms_phone"))
            )
        } else {
            extensionObject.put(
                "customAttribute4",
                ""
            )
        }

        // customAttribute5 is the callback JSON when either a callback phone or a callback time is
        // present; "{}" only when both are empty.
        if (getPhone(
                getRegistrationDataById("personal_detail_call_phone")
            ).isNonEmptyString()
        ) {
            extensionObject.put("customAttribute5", callMeDataJson.toString())
        } else {
            if (!getRegistrationDataById("any_time_or_only_between")?.savedResponse?.value.isNonEmptyString()) {
                extensionObject.put("customAttribute5", "{}")
            } else {
                extensionObject.put("customAttribute5", callMeDataJson.toString())
            }
        }

        extensionObject.put("isAuthenticated", SharedUser.isLoggedIn)

        reportOutageRequest["extension"] =
            extensionObject

        // True only when the call-me checkbox is saved as "1".
        reportOutageRequest["isContact"] =
            getRegistrationDataById("call_me_checkbox")?.savedResponse?.value == "1"

        if (SharedUser.isLoggedIn) {
            reportOutageRequest["customerNumber"] = SharedUser.getLoggedInBPNumber()
            reportOutageRequest["uuId"] = SharedUser.logInUser?.id.clean()
            reportOutageRequest["city"] = Utility.defaultServiceAddress?.city ?: ""
            reportOutageRequest["country"] =
                Utility.defaultServiceAddress?.country ?: ""
            reportOutageRequest["state"] =
                Utility.defaultServiceAddress?.state ?: ""
            reportOutageRequest["postalCode"] =
                Utility.defaultServiceAddress?.zipCode ?: ""
            reportOutageRequest["accountNumber"] =
                Utility.defaultServiceAddress?.serviceAccountNumber?.makeFixedLengthAccountNumber()
                    ?: ""
        } else {
            reportOutageRequest["customerNumber"] = ""
            reportOutageRequest["city"] = ""
            reportOutageRequest["country"] = ""
            reportOutageRequest["state"] = ""
            reportOutageRequest["accountNumber"] =
                selectedAccountNumber.makeFixedLengthAccountNumber()

            // The logged-out zip is formatted with the mailing-address zip mask.
            reportOutageRequest["postalCode"] = Utility.maskText(
                getRegistrationDataById("zip_code")?.savedResponse?.value.clean(),
                Utility.mailingAddressZipFormatter
            )
        }
        // The phone typed in the step-0 search field; empty for account-number searches or when
        // that row is absent.
        reportOutageRequest["primaryPhoneNumber"] =
            getPhone(
                getRegistrationDataById("phoneNumber")
            )
        reportOutageRequest["reporterName"] =
            getRegistrationDataById("personal_detail_name")?.savedResponse?.value ?: ""

        logEvent("report_outage_submit", "Submit")

        // The loader stays until the submit observer or the error observer hides it.
        showLoader()
        outageViewModel.submitReportOutage(reportOutageRequest)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Safe cast: a host that does not implement FragmentCommListener leaves the field null.
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * On later steps back moves one step back and is consumed. On step 0 it is consumed only when
     * launched with extraModule_DE, in which case it navigates; otherwise false lets the host
     * handle back.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            loadPrevPage()
        } else {
            return if (arguments?.getString("extraModule_DE").isNonEmptyString()) {
                navigateToDashboardOrLogin()
                true
            } else {
                false
            }
        }
        return true
    }

    private fun navigateToDashboardOrLogin() {
        // Logged-in users go to the dashboard and everyone else to login.
        if (SharedUser.isLoggedIn) {
            NavigationUtils.navigateToDashboard(requireActivity())
        } else {
            NavigationUtils.navigateToLogin(requireActivity())
        }
    }

    /**
     * Blanks the readCondition and tnc values in place; rows without a saved response are left as
     * they are.
     */
    private fun clearTnCResponse() {
        val readCondition = getRegistrationDataByParameterName("readCondition")
        readCondition?.savedResponse?.value = ""
        val tnc = getRegistrationDataByParameterName("tnc")
        tnc?.savedResponse?.value = ""
    }


    companion object {
        val TAG_NAME: String = DEReportOutageFragment::class.java.simpleName
        /**
         * The arguments may carry extraModule_DE, which changes what back on step 0 and the
         * success dialog's dismissal do.
         */
        fun newInstance(args: Bundle?): DEReportOutageFragment {
            val fragment = DEReportOutageFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
