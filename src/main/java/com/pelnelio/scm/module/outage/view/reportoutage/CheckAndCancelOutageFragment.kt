/*
 * Runs a three-page flow for checking the outage status at an address and cancelling a reported
 * outage. Each page's fields come from a list of dynamic registration forms and are drawn by a
 * delegate-based RecyclerView adapter. On the first page the user searches by zip code plus an
 * account or phone number, picks one of the returned addresses, and asks for its status. The
 * status observer fills the next page's fields and moves forward, and the last page sends a
 * cancellation request. The listeners, observers and page-change methods all share currentStep,
 * the search results and the chosen address, premise and account, and rearrangeItems redraws the
 * list after any change to which fields are visible.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.CheckAndCancelOutageFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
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
import com.pelnelio.scm.module.registration.model.AccountDropdownItem
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

/**
 * Fragment hosting the outage check and cancel pages; it plugs its own listeners, callbacks and
 * view model into the hooks that BaseOutageDEFragment exposes as overridable members.
 */
class CheckAndCancelOutageFragment : BaseOutageDEFragment() {
    /**
     * Cleared whenever loadNextPage lands on step 0.
     */
    var bpNumber: String = ""
    /**
     * Latest outage status result; preFillValues reads its status, cause, estimate and retrieval
     * time.
     */
    private var reportOutageStatusObj: ReportOutageStatusDE? = null
    private var isRegistrationSkipped: Boolean = true

    private var customerNumber: String = ""
    private var utilityAccountNumber: String = ""
    private var coApplicantNumber: String = ""
    private var isMailingSame: Boolean = false
    private var isBusinessSelected = false
    private var isApplicantBPFound = false
    private var isCoApplicantBPFound = false
    private var callExperianForCustomer = false
    private var accountEligibility: AccountEligibility? = null
    private var selectedPropertyAddress: PropertyAddress? = null
    private var oldPreferredDate: TimeSlotData? = null
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var validateMailingAddressData = ArrayList<ValidateMailingAddressData>()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var customerDetails: ServiceCustomerDetail? = null
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var selectedCountry: SCMCountry? = null
    private var selectedState: SCMState? = null
    var isPhone = false
    /**
     * Loaded once when the fragment is constructed, from Utility.getUserCountries().
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states = ArrayList<SCMState>()
    override val experianCreditProfiles = ArrayList<ExperianCreditProfile>()
    private val COMMERCIAL_USER = 2
    private val RESIDENTIAL_USER = 1

    var isUsernameAvailable = false

    private lateinit var binding: CheckAndCancelOutageFragmentBinding
    private var fragmentCommListener: FragmentCommListener? = null
    override fun isCoAppEnabled(): Boolean = false

    private var currentUserSelectionCriteria = "NO_CO_APP_SSN_NO_CREDIT"

    // CONFIG
    private var isOutageCompleted = false
    /**
     * Index into registrationForms of the page on screen, kept within 0 to size minus 1 by
     * loadPrevPage and loadNextPage; it also picks the button labels, the analytics name and the
     * branch taken by the Next button.
     */
    private var currentStep = 0

    // DATA VARIABLES
    private var searchedAddress = ""
    /**
     * Premise of the chosen address option; sent with both the status request and the cancel
     * request.
     */
    private var premiseNumber = ""
    /**
     * Option id of the chosen address. This value, not the number the user typed, is the account
     * sent to the status and cancel requests.
     */
    private var selectedAccountNumber = ""
    /**
     * Options from the last address search. Its size decides whether the address shows as a
     * dropdown (more than one) or as a fixed label (exactly one).
     */
    private var searchAddressList = ArrayList<OptionItem>()
    /**
     * The typed account number, or the phone number when no account was given; sent to the address
     * search.
     */
    var accountOrPhone = ""
    /**
     * Zip code read from the form at the last search; sent to both the search and the status
     * request.
     */
    var selectedZipCode = ""


    // VIEW MODEL
    private lateinit var serviceViewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel

    /**
     * All pages of the flow, in order. Field lookups by id, label or parameter name search every
     * page, not only the current one.
     */
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    /**
     * Fields of the current page that are to be drawn; rebuilt from registrationForms[currentStep]
     * by rearrangeItems.
     */
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    /**
     * Adapter rows built from renderingItems; the adapter holds this same list, so it is refilled
     * in place and never replaced.
     */
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()
    /**
     * Reused list that getTimeSlotOptions clears and refills on each call.
     */
    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()

    override val viewModelBase: ServiceViewModel
        get() = serviceViewModel

    override val buttonClickListenerBase: ButtonAdapterDelegate.OnButtonClickListener
        get() = onButtonClickListner

    override val analyticsScreenName: String
        get() {
            // Maps the page index to its analytics name, so step 0 reports as "Step 1"; any index
            // past 2 gives an empty name.
            return when (currentStep) {
                0 -> "Check outage status : Step 1"
                1 -> "Check outage status : Step 2"
                2 -> "Check outage status : Step 3"
                else -> ""
            }
        }

    /**
     * Throws if no validated mailing address has been chosen, so callers must pick one first.
     */
    override fun getValidatedAddress(): ValidateMailingAddressData =
        selectedValidMailingAddressData!!

    override val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged
        get() = onRadioGroupSelectionChanged

    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback
        get() = onDatePickerDateSelected

    override val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback
        get() = timeSlotCallback

    override val lifeCycleOwnerBase: LifecycleOwner
        get() = this

    override val customerName: String
        get() {
            // Signed-in users get their profile name; otherwise a business selection uses the
            // company name field, and a person gets first, middle and last name from the request
            // builder, joined with spaces and passed through clean().
            return if (SharedUser.isLoggedIn()) {
                SharedUser.getLogInUser()?.getFullName().clean()
            } else {
                if (isBusinessAccountSelected) {
                    getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
                } else {
                    val firstName = experianRequestBuilder?.firstName.clean()
                    val middleName = experianRequestBuilder?.middleName.clean()
                    val lastName = experianRequestBuilder?.lastName.clean()
                    "$firstName $middleName $lastName".clean()
                }
            }
        }

    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem {
        return getReviewItem(registrationData)
    }

    private fun getRegistrationDataById(id: String): RegistrationData? {
        return getRegistrationDataByIdBase(id, registrationForms)
    }

    private fun getRegistrationDataByLabel(label: String): RegistrationData? {
        return getRegistrationDataByLabelBase(label, registrationForms)
    }

    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? {
        return getRegistrationDataByParameterNameBase(parameterName, registrationForms)
    }

    /**
     * Decides visibility per field id. For example, two search results show the address dropdown
     * and hide the label, one result does the reverse, and no results hide both. The
     * estimated-time field is never shown here.
     */
    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        return when (data.id) {
            "Service_Address_Select" -> {
                searchAddressList.isNotEmpty() && searchAddressList.size > 1
            }

            "Service_Address_Select_Label" -> {
                searchAddressList.size == 1
            }

            "ctrPhoneDisclaimer" -> {
                // The phone disclaimer appears only for a phone search that returned at least one
                // address.
                isPhone && searchAddressList.size > 0
            }

            "Outage_Estimate_Time" -> false

            else -> true
        }
    }

    override val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback
        get() = selectDelegateCallback

    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged
        get() = onCheckboxSelectionChanged

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback
        get() = accountDropDownDelegateCallback

    override val isBusinessAccountSelected: Boolean
        get() = isBusinessSelected

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            // Supplies no creation extras, so view models made through ViewModelProvider(this) get
            // none from this fragment.
            return CreationExtras.Empty
        }

    override val textChangeListner: InputAdapterDelegate.OnTextChangeListener
        get() = onTextChangeListener

    override val selectedPropertyAddressBase: PropertyAddress?
        get() = selectedPropertyAddress


    override fun initViewModel() {
        // Both view models are scoped to this fragment, so they live exactly as long as it does.
        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that does not implement FragmentCommListener leaves the listener null
        // instead of crashing.
        this.fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * Returns true when the back press was used to go to the previous page; on the first page it
     * returns false so the host handles it.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getToolbarForPreLogin(
            getLabelText(R.string.ML_CheckOutageStatus)
        )
    }

    private fun setResultDataAndFinish(isCanceledRequest: Boolean = false) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The forms must be loaded before the adapter is built, because the adapter is created
        // around moduleItems and later redraws read registrationForms.
        initRegistrationForm()
        recyclerViewAdapter =
            BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding = CheckAndCancelOutageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the stepper and account data come first, then the RecyclerView gets its
        // adapter, then the buttons get listeners, and only then does rearrangeItems draw the
        // first page, which reads registrationForms[currentStep] and the binding.
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        rearrangeItems()
        SLog.d(TAG_NAME, "")
    }

    override fun setObservers() {
        // Address search results redraw the first page through updateUiOnAddress before the loader
        // is hidden.
        outageViewModel.reportOutageAddress.observe(this) { addressList ->
            updateUiOnAddress(addressList)
            hideLoader()
        }

        outageViewModel.reportOutageSubmitStatus.observe(this) { reportOutageStatusDE ->
            hideLoader()
            // Stored before branching so preFillValues can read the new status.
            reportOutageStatusObj = reportOutageStatusDE

            // With return code 8, a "y" restoration flag and no work order, the flow leaves this
            // screen for the re-report detail page and passes the searched address along.
            if (reportOutageStatusDE.returnCode == 8 && reportOutageStatusDE.restoration
                    .equals("y", ignoreCase = true) && reportOutageStatusDE.workOrderNumber.isEmptyString()
            ) {
                fragmentNavigationListener?.loadModuleFragment(
                    "RE_REPORT_OUTAGE_DETAIL_DE",
                    VerifyLocationOutageFragment.getBundleArguments(searchedAddress)
                )
            } else if (reportOutageStatusObj != null && reportOutageStatusObj!!.returnCode == 8 && reportOutageStatusObj?.workOrderNumber
                    .isEmptyString()
            ) {
                // With return code 8 and no work order, the outage is marked complete. That swaps
                // the status text for the no-outage message and disables the cancel button on the
                // next page.
                isOutageCompleted = true
                // Runs while currentStep is still 0, which selects the status-filling branch. The
                // fields are found across all forms, so the values land on the page that
                // loadNextPage then shows.
                preFillValues()
                loadNextPage()
            } else if (reportOutageStatusObj != null && reportOutageStatusObj!!.status == 1) {
                // Status 1 and every other result both fill the status page and move forward the
                // same way.
                preFillValues()
                loadNextPage()
            } else {
                preFillValues()
                loadNextPage()
            }
        }

        outageViewModel.cancelReportOutageData.observe(this) { resultData ->
            hideLoader()
            // A successful cancellation shows a confirmation; tapping its positive button closes
            // the hosting activity.
            val bodyText = getString(R.string.your_cancel_request_submitted)
            SCMAlertDialog.showDialog(
                message = bodyText,
                activity = requireActivity(),
                positiveListener = View.OnClickListener {
                    activity?.finish()
                },
            )
            // Records the cancel as a user interaction after the dialog is shown.
            outageViewModel.submitUserIntraction(UserIntraction.CancelOutage.value)
        }

        serviceViewModel.getErrorObserver().observe(this) { error ->
            logHttpError(error)
            hideLoader()
            // Shows the service view model's error text; activity!! means this runs only while
            // attached.
            SCMAlertDialog.showDialog(message = error.message, activity = activity!!)
        }

        outageViewModel.getErrorObserver().observe(this) { error ->
            logHttpError(error)
            hideLoader()
            SCMAlertDialog.showDialog(message = error.message, activity = activity!!)
            // A failed address search is treated as "no results", so the address fields hide and
            // Next stays disabled. The error's reference id is also sent to Crashlytics.
            if (error.requestTag == "GET_SEARCH_ADDRESS_NEW") {
                updateUiOnAddress(ArrayList())
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable("{ReferenceId :" + error.referenceId)
                )
            }
        }
    }

    private fun initViews() {
        // Sets up a stepper with three states, starting on the first.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(3),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
        // Only signed-in users have a default service address to take the customer and service
        // account numbers from; otherwise both stay empty.
        if (Utility.isUserLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
            utilityAccountNumber = Utility.getDefaultServiceAddress()
                ?.serviceAccountNumber ?: ""
        }
    }

    private fun setUpRecycleView() {
        // Each call uses a safe call on rcvDynamicForms, so a layout without the list skips the
        // setup quietly.
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }

    private fun setListenerOnWidgets() {
        // Next first validates the current page. On failure every rendered field is flagged to
        // show its error and the list scrolls to the first bad field; otherwise the step decides
        // the action.
        binding.btnNext.setOnClickListener { view ->
            view.hideKeyboard()
            val invalidFieldPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
            if (invalidFieldPosition != -1) {
                for (rData in renderingItems) {
                    // Marks every rendered field so the adapter shows its error state on the next
                    // redraw.
                    rData.registrationValidation?.needValidationCheck = true
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
            } else {
                // Step 0 asks for the outage status, step 1 fills the cancel page and moves to it,
                // and step 2 submits the cancellation.
                when (currentStep) {
                    0 -> searchZipAccountMobileOrCheckStatus(true)
                    1 -> {
                        preFillValues()
                        loadNextPage()
                    }
                    2 -> hitApiToSubmitCancelRequest()
                    else -> {
                        preFillValues()
                        loadNextPage()
                    }
                }
            }
        }
        binding.btnPrevious.setOnClickListener { view ->
            view.hideKeyboard()
            // Terms responses are cleared on every Previous press, so they must be given again
            // after going back.
            clearTnCResponse()
            if (currentStep == 0) {
                // On the first page Previous acts as Cancel and hands the back press to the
                // activity.
                activity?.onBackPressed()
            } else {
                loadPrevPage()
            }
        }
    }

    /**
     * Refreshes the buttons, rebuilds the rows of the current page from its form through the base
     * helpers, and redraws the whole list. Callers pass false when a change inside the page should
     * keep the scroll position.
     */
    private fun rearrangeItems(isScrollToTop: Boolean = true) {
        updateUI()
        val form = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
        if (isScrollToTop) {
            // Posted so the scroll runs after the adapter has laid out the new rows.
            binding.rcvDynamicForms?.post {
                binding.rcvDynamicForms?.smoothScrollToPosition(0)
            }
        }
    }

    private val onTextChangeListener = object : InputAdapterDelegate.OnTextChangeListener {
        override fun onTextChange(data: RegistrationData) {
            if (currentStep == 0) {
                // Editing zip, account or phone after an address was found throws the result away,
                // and updateUI then disables Next until a new search is made.
                if (searchedAddress.isNonEmptyString() && (data.id.equals("zip_code") ||
                            data.id.equals("accountNumber") ||
                            data.id.equals("phoneNumber"))
                ) {
                    searchedAddress = ""
                    searchAddressList.clear()
                    updateUI()
                }
            }
        }
    }

    private fun preFillValues() {
        // The branch follows the page being left: leaving step 0 fills the status page, and
        // leaving step 1 fills the cancel page.
        when (currentStep) {
            0 -> {
                // A completed outage shows the no-outage text followed by the address, in place of
                // the status returned by the service.
                if (isOutageCompleted) {
                    getRegistrationDataById("outage_status_value")?.label =
                        getLabelText(R.string.ML_No_Outage) + " " + searchedAddress
                } else {
                    getRegistrationDataById("outage_status_value")?.label =
                        reportOutageStatusObj?.outageStatus.clean()
                }
                getRegistrationDataById("outage_address")?.setSavedResponse("outage_address", searchedAddress)

                getRegistrationDataById("Outage_Estimate_Time")?.setSavedResponse(
                    "Outage_Estimate_Time", reportOutageStatusObj?.avgEtrHours.orEmpty()
                )
                // The cause is shown only when a status text exists; otherwise it reads "N/A".
                getRegistrationDataById("outage_cause")?.setSavedResponse(
                    "outage_cause",
                    if (reportOutageStatusObj?.outageStatus.isNonEmptyString()) reportOutageStatusObj?.outageCause.clean() else "N/A",
                )
                // Reformats the retrieval time from the service's timestamp pattern with
                // milliseconds into month/day/year with 12-hour time; an empty value is passed in
                // when no status is stored.
                getRegistrationDataById("status_retrieved_at")?.setSavedResponse(
                    "status_retrieved_at",
                    SCMDateUtils.convertStringToGivenDateFormat(
                        reportOutageStatusObj?.statusReceived.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd/yyyy, h:mm a", true
                    ),
                )
            }

            1 -> {
                // The cancel page shows the address found on the first page.
                getRegistrationDataById("street_address")?.setSavedResponse("street_address", searchedAddress)

                // The reason dropdown must exist (the !! throws otherwise), and it is preset to
                // the first entry of cancellationReason, which therefore needs at least one
                // option.
                val dropdownData = getRegistrationDataById("cancellation_reason")
                val savedResponse = Utility.getDynamicFormSelectSavedResponse(dropdownData!!)
                savedResponse.selectedItem = cancellationReason[0]
                // Stores the selection as JSON text, or "{}" when the saved response gives no JSON
                // object.
                dropdownData.setSavedResponse(dropdownData.id, savedResponse.jsonObject?.toString() ?: "{}")
            }
        }
    }

    /**
     * Reads the number held in a phone field's saved response; a missing field or number gives an
     * empty string.
     */
    private fun getPhone(registrationData: RegistrationData?): String {
        return if (registrationData != null) {
            val savedResponse = Utility.getDynamicFormPhoneSavedResponse(registrationData)
            savedResponse.phoneNumber.orEmpty()
        } else {
            ""
        }
    }

    private fun getHighlightedText(): String {
        return selectedValidMailingAddressData?.fullAddress.orEmpty()
    }


    /**
     * Handler for the search button inside the first page's form; it runs the address search
     * instead of the status check.
     */
    private val onButtonClickListner = object : ButtonAdapterDelegate.OnButtonClickListener {
        override fun onButtonClick(data: RegistrationData) {
            activity?.hideKeyboard(activity)
            val invalidFieldPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
            // An invalid field at rendered position 4 does not block the search; any other invalid
            // position flags all fields and scrolls to it.
            if (invalidFieldPosition != -1 && invalidFieldPosition != 4) {
                for (rData in renderingItems) {
                    rData.registrationValidation?.needValidationCheck = true
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
            } else {
                searchZipAccountMobileOrCheckStatus(false)
            }
        }
    }

    /**
     * Clears the saved answers of the fields with parameter names readCondition and tnc, wherever
     * they sit in the forms.
     */
    private fun clearTnCResponse() {
        val readTnC = getRegistrationDataByParameterName("readCondition")
        readTnC?.savedResponse?.value = ""
        val signTnC = getRegistrationDataByParameterName("tnc")
        signTnC?.savedResponse?.value = ""
    }

    /**
     * Replaces any previously loaded pages with the check and cancel outage forms, so running it
     * twice does not duplicate pages.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getCheckCancelOutageDynamicForms())
        } else {
            registrationForms.addAll(Utility.getCheckCancelOutageDynamicForms())
        }
        // Applies each form's default values through the base class before anything is drawn.
        for (registrationForm in registrationForms) {
            val registrationData = registrationForm.registrationData
            registrationData?.let {
                addDefaultValuesBase(it)
            }
        }
    }

    /**
     * On step 0 Previous reads "Cancel", and on later steps it reads "Back".
     */
    private fun updateUI() {
        if (currentStep == 0) {
            binding.btnPrevious.text = "Cancel"
            binding.btnPrevious.makeVisible()
        } else {
            binding.btnPrevious.text = "Back"
            binding.btnPrevious.makeVisible()
        }

        binding.btnNext.isEnabled = true
        // With three forms, step 2 is the last and shows the submit label; step 1 shows the cancel
        // label, and Previous becomes "check another outage". The last-page test comes first, so
        // if step 1 were the last page it would get the submit label.
        if (currentStep != 0 && currentStep == registrationForms.size - 1) {
            binding.btnNext.text = getLabelText(R.string.ML_submit)
        } else if (currentStep == 1) {
            binding.btnNext.text = getLabelText(R.string.cancel_my_report_outage)
            binding.btnPrevious.text = getLabelText(R.string.check_another_outage)
            // The cancel button is disabled when the status check found the outage already
            // complete.
            binding.btnNext.isEnabled = !isOutageCompleted
        } else {
            binding.btnNext.text = "Next"
            if (currentStep == 0) {
                // Next on the first page needs an address to be found first.
                binding.btnNext.isEnabled = searchedAddress.isNonEmptyString()
            }
        }
        updateStepperData()
    }

    /**
     * The stepper is 1-based, so step index 0 shows state one; the title comes from the current
     * form.
     */
    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.text = registrationForms[currentStep].title
        binding.stepperContainer.stepper?.setCurrentStateNumber(SCMStepper.getStateNumberByPosition(currentStep + 1))
    }

    /**
     * Reads zip and account or phone from the first page. It then sends either the status check
     * (isForNext true, for the chosen address) or the address search (false, for the typed
     * values).
     */
    private fun searchZipAccountMobileOrCheckStatus(isForNext: Boolean) {
        val accountOrPhoneFC = getRegistrationDataById("accountOrMobileAndZipCode")
        val zipCode = getRegistrationDataById("zip_code")?.savedResponse?.value.orEmpty()
        selectedZipCode = zipCode

        var account: String = ""
        var phone = ""
        // The saved id of the radio group tells whether the user searches by account or by phone;
        // any id other than the account one is treated as phone.
        when (accountOrPhoneFC?.savedResponse?.id) {
            // 2- account is selected
            "check-outage-step-1-1" -> {
                isPhone = false
                account = getRegistrationDataById("accountNumber")?.savedResponse?.value
                    ?: account
            }
            // 3- phone is selected
            else -> {
                isPhone = true
                phone = getPhone(getRegistrationDataById("phoneNumber"))
            }
        }
        // For example, account "123" with no phone gives "123"; an empty account falls back to the
        // phone number.
        accountOrPhone = account.ifEmpty { phone }
        // Reset so a stale completed flag from an earlier check does not carry over.
        isOutageCompleted = false
        showLoader()
        if (isForNext)
            // The status request uses the account and premise of the chosen address, plus the
            // phone and zip.
            outageViewModel.getOutageStatus(selectedAccountNumber, phone, selectedZipCode, isPhone, premiseNumber)
        else
            outageViewModel.searchZipAccountMobileNew(accountOrPhone, selectedZipCode, isPhone)
    }

    /**
     * Applies a new address search result and redraws the first page. The branches below handle
     * none, one, or several results.
     */
    private fun updateUiOnAddress(addressList: ArrayList<OptionItem>) {
        searchAddressList = addressList
        // With no results the dropdown is emptied. With several, the first option is preselected
        // and its premise and account are taken.
        if (searchAddressList.isEmpty() || searchAddressList.size > 1) {
            val registrationData = getRegistrationDataById("Service_Address_Select")
            if (registrationData != null) {
                registrationData.clearSavedResponse()
                if (searchAddressList.isNotEmpty()) {
                    // The address text is the option title.
                    searchedAddress = searchAddressList.first().title

                    val savedResponse = Utility.getDynamicFormSelectSavedResponse(registrationData)
                    savedResponse.selectedItem = addressList.first()
                    registrationData.setSavedResponse(
                        registrationData.id,
                        savedResponse.jsonObject?.toString() ?: "{}",
                    )
                    // Search options are expected to be OptionItemImpl; the cast throws for any
                    // other type.
                    premiseNumber = (savedResponse.selectedItem as OptionItemImpl).getPremise().orEmpty()
                    selectedAccountNumber = (savedResponse.selectedItem as OptionItemImpl).optionId.orEmpty()
                }
                registrationData.registrationValidation?.isDisabled = searchAddressList.size == 1
            }
        } else {
            // With exactly one result there is nothing to choose, so its address, premise and
            // account are taken directly and shown in the label field.
            searchedAddress = searchAddressList.first().title
            premiseNumber = (searchAddressList.first() as OptionItemImpl).getPremise().orEmpty()
            selectedAccountNumber = (searchAddressList.first() as OptionItemImpl).optionId.orEmpty()
            getRegistrationDataById("Service_Address_Select_Label")?.let {
                it.setSavedResponse(it.id.clean(), searchedAddress)
            }
        }
        rearrangeItems()
        // Set after rearrangeItems, which calls updateUI, so this leaves Next enabled only when an
        // address was found.
        binding.btnNext.isEnabled = searchedAddress.isNonEmptyString()
    }

    private fun loadPrevPage() {
        // Never goes below the first page.
        currentStep = max(0, currentStep - 1)
        rearrangeItems()
        updateUI()
        // Clears the line chosen on the mailing address on every page change.
        selectedValidMailingAddressData?.selectedLine = ""
    }

    private fun loadNextPage() {
        // Never goes past the last page; on the last page the step stays the same.
        currentStep = min(registrationForms.size - 1, currentStep + 1)
        if (currentStep == 0) {
            bpNumber = ""
        } else if (currentStep == 1) {
            isUsernameAvailable = false
        }
        // This ticket is created only when the flow reaches index 5, which needs at least six
        // forms.
        if (currentStep == 5) {
            createMoveInDateC4CTicket()
        }
        rearrangeItems()
        updateUI()
        selectedValidMailingAddressData?.selectedLine = ""
    }

    /**
     * Builds the cancel request from the first page's inputs and the reason chosen on the cancel
     * page.
     */
    private fun hitApiToSubmitCancelRequest() {
        val accountOrPhoneFC =
            getRegistrationDataById("accountOrMobileAndZipCode")
        val cancellationReason =
            getRegistrationDataById("cancellation_reason")?.savedResponse?.value.orEmpty()
        // The reason field stores JSON whose selectedItem is itself a JSON string, so it is parsed
        // twice to read option_title. An empty field sends an empty code.
        val cancellationCode = if (cancellationReason.isNonEmptyString()) {
            JSONObject(cancellationReason).run {
                JSONObject(optString("selectedItem")).optString("option_title")
            }
        } else {
            ""
        }
        // The zip is masked with the mailing address zip format before sending.
        val zipCode =
            Utility.maskText(
                getRegistrationDataById("zip_code")?.savedResponse?.value.clean(),
                Utility.mailingAddressZipFormatter
            )
        var account = ""
        var phone = ""
        when (accountOrPhoneFC?.savedResponse?.id) {
            // 2- account is selected
            "check-outage-step-1-1" -> {
                account = getRegistrationDataById("accountNumber")?.savedResponse?.value
                    ?: account

            }
            // 3- phone is selected
            else -> {
                phone = getPhone(getRegistrationDataById("phoneNumber"))
            }
        }

        showLoader()
        // Sends the chosen address's account and premise; the outcome arrives through
        // cancelReportOutageData or the error observer.
        outageViewModel.submitCancelRequest(selectedAccountNumber, phone, zipCode, cancellationCode, premiseNumber)
    }

    /**
     * Date bounds and enabled dates come from the account eligibility; without one, both bounds
     * are the current time and no dates are enabled.
     */
    private val onDatePickerDateSelected = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun getMinDate(registrationData: RegistrationData): Date {
            return accountEligibility?.fromDate ?: Date()
        }

        override fun getMaxDate(registrationData: RegistrationData): Date {
            return accountEligibility?.toDate ?: Date()
        }

        override fun getEnabled(registrationData: RegistrationData): List<Date> {
            return accountEligibility?.enabledDates ?: ArrayList()
        }

        override fun onDateSelected(registrationData: RegistrationData, date: Date) {
            // A new date drops the chosen time slot and clears the appointment time field, since
            // slots belong to one date.
            oldPreferredDate = selectedTimeSlot
            selectedTimeSlot = null
            selectedDateSlot = accountEligibility?.getDateSlot(date)
            getRegistrationDataByParameterName("appoinmentTime")?.setSavedResponse("", "") // Reset on change of date
            rearrangeItems(false)
        }
    }
    /**
     * Provides the time slot options for the chosen date and records the slot the user picks.
     */
    private val timeSlotCallback = object : TimeSlotAdapterDelegate.TimeSlotCallback {
        override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem> {
            return getTimeSlotOptions()
        }

        override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
            return selectedDateSlot
        }

        override fun onTimeSlotSelected(
            registrationData: RegistrationData,
            optionItem: OptionItem
        ) {
            // Matches the picked option to an eligibility slot by id, ignoring case; no match
            // leaves it null.
            selectedTimeSlot =
                accountEligibility?.timeSlots?.find { it.getId().equals(optionItem.optionId, true) }
        }
    }
    private val onRadioGroupSelectionChanged = object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
        override fun onRadioGroupSelectionChanged(data: RegistrationData) {
            // Switching between account and phone on the first page, after an address was found,
            // clears the inputs and results.
            if (currentStep == 0) {
                if (searchedAddress.isNonEmptyString()) {
                    resetField()
                }
            }
            rearrangeItems(false)
        }
    }

    private val onCheckboxSelectionChanged = object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {
            // Redraws only when the checkbox has sub-forms, since only then can the visible fields
            // change.
            val subFormContexts = registrationData.subFormsData
            if (!subFormContexts.isNullOrEmpty()) {
                rearrangeItems(false)

            }
        }
    }

    private val selectDelegateCallback = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun onItemSelected(registrationData: RegistrationData, selectedItem: OptionItem) {
            if (registrationData.childRegistrationData != null) {
                // A choice in a field with child fields may change which fields show, so the page
                // is redrawn.
                if (!registrationData.childRegistrationData.isNullOrEmpty())
                    rearrangeItems(false)
            }
            // Choosing an address updates the premise and account. The address text is read back
            // from the saved JSON, whose selectedItem is a nested JSON string holding
            // option_title.
            if (registrationData.id == "Service_Address_Select") {
                premiseNumber = (selectedItem as OptionItemImpl).getPremise().orEmpty()
                selectedAccountNumber = selectedItem.optionId.orEmpty()
                val saveResponse = registrationData.savedResponse?.value ?: ""
                if (saveResponse.isNonEmptyString()) {
                    searchedAddress =
                        JSONObject(saveResponse).run {
                            JSONObject(optString("selectedItem")).optString("option_title")
                        }
                }
                rearrangeItems(false)
            }
        }

        // Only the cancellation reason and address dropdowns have options here; every other select
        // gets an empty list.
        override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
            return when (registrationData.name) {
                "cancellation_reason" -> cancellationReason
                "Service_Address_Select" -> searchAddressList
                else -> ArrayList()
            }
        }

        // Only these two dropdowns accept a selection.
        override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
            return (registrationData.name == "cancellation_reason") || (registrationData.name == "Service_Address_Select")
        }

        override fun getError(registrationData: RegistrationData): String {
            // The state field asks for a country first when a country field exists; every other
            // error gets a generic message.
            return if (registrationData.parameterName == "FState") {
                (if (getRegistrationDataByParameterName("country") != null) "Please select country first." else "Some error occurred")
            } else {
                "Some error occurred."
            }
        }
    }

    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        CheckAndCancelOutageFragmentAccountDropDownDelegateCallback()


    private fun createUserNameAvailableC4CTicket() {
        // A signed-in user's name comes from customer details. Otherwise a business uses its
        // company name as the first name and a person uses the request builder's names.
        val firstName = if (SharedUser.isLoggedIn()) customerDetails?.firstName.clean() else {
            if (isBusinessAccountSelected) {
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
            } else {
                experianRequestBuilder?.firstName.clean()
            }
        }
        val middleName = if (SharedUser.isLoggedIn()) customerDetails?.middleName.clean() else experianRequestBuilder?.middleName.clean()
        val lastName = if (SharedUser.isLoggedIn()) customerDetails?.lastName.clean() else experianRequestBuilder?.lastName.clean()

        val customerNumber = customerNumber
        val noteType = if (SharedUser.isLoggedIn())
            "Start Service"
        else
            "UnAuth Start Service"
        val subject: UserBehaviourUtils.UserBehaviour = UserBehaviourUtils.Service.startServiceUserNameAvailable
        val attributes = extraC4CParams()
        // The notes carry the unvalidated contract account, while the request field uses the
        // validated one; for signed-in users these can differ.
        val refObject = getContractAccountNumber(false)
        val existingPreferredDate = accountEligibility?.fromDate.formatForC4CTicket()
        val newPreferredDate = selectedDateSlot?.date.formatForC4CTicket()
        // Notes are label/value pairs joined by semicolons; null values are added as text through
        // plus.
        val notes =
            "Contract Account Number: ".plus(refObject)
                .plus(";First Name : ")
                .plus(firstName)
                .plus(";Middle Name : ")
                .plus(middleName)
                .plus(";Last Name : ")
                .plus(lastName)
                .plus(";Preferred Date : ")
                .plus(existingPreferredDate)
                .plus(";Preferred Date Changed : ")
                .plus(newPreferredDate)
        val premiseID = selectedPropertyAddress?.premiseId.clean()

        serviceViewModel.createC4CRequest(
            accountNumber = customerNumber,
            moduleName = "Service Requests",
            screenName = noteType,
            userBehaviour = subject,
            extraParams = attributes,
            notes = notes,
            premiseId = premiseID,
            contractAccountNumber = getContractAccountNumber()
        )
    }

    /**
     * Same ticket layout as the user name one, but it records a change of the preferred move-in
     * date against the eligibility's preferred date.
     */
    private fun createMoveInDateC4CTicket() {
        val firstName = if (SharedUser.isLoggedIn()) customerDetails?.firstName.clean() else {
            if (isBusinessAccountSelected) {
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
            } else {
                experianRequestBuilder?.firstName.clean()
            }
        }
        val middleName =
            if (SharedUser.isLoggedIn()) customerDetails?.middleName.clean() else experianRequestBuilder?.middleName.clean()
        val lastName =
            if (SharedUser.isLoggedIn()) customerDetails?.lastName.clean() else experianRequestBuilder?.lastName.clean()

        val customerNumber = customerNumber
        val noteType = if (SharedUser.isLoggedIn())
            "Start Service"
        else
            "UnAuth Start Service"
        val subject: UserBehaviourUtils.UserBehaviour = UserBehaviourUtils.Service.preferredMoveInDate

        val attributes = extraC4CParams()
        val refObject = getContractAccountNumber(false)
        val existingPreferredDate = accountEligibility?.preferredDate.formatForC4CTicket()
        val newPreferredDate = selectedDateSlot?.date.formatForC4CTicket()

        val notes =
            "Contract Account Number: ".plus(refObject)
                .plus(";First Name : ")
                .plus(firstName)
                .plus(";Middle Name : ")
                .plus(middleName)
                .plus(";Last Name : ")
                .plus(lastName)
                .plus(";Preferred Date : ")
                .plus(existingPreferredDate)
                .plus(";Preferred Date Changed : ")
                .plus(newPreferredDate)
        val premiseID = selectedPropertyAddress?.premiseId.clean()

        serviceViewModel.createC4CRequest(
            accountNumber = customerNumber,
            moduleName = "Service Requests",
            screenName = noteType,
            userBehaviour = subject,
            extraParams = attributes,
            notes = notes,
            premiseId = premiseID,
            contractAccountNumber = getContractAccountNumber()
        )
    }

    private fun getC4cTicketNotesBPCreation(): String {
        return ""
    }

    /**
     * Joins sign-in state, address, date, time slot, deposit and establishment fee, and the given
     * account, into semicolon-separated notes; deposit and fee are parsed to numbers and formatted
     * as currency.
     */
    private fun getC4cTicketNotesStartSuccess(bpNumber: String): String {
        val authStatus = if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "
        val address = selectedPropertyAddress?.fullAddress.parseString()
        val preferredDate = selectedDateSlot?.date.formatForC4CTicket()
        val apptTimeDesc = selectedTimeSlot?.appointmentTypeDesc.clean()
        val depositAmount = CurrencyUtils.formatCurrency(accountEligibility?.depositAmount.parseDouble())
        val estabilishFee = CurrencyUtils.formatCurrency(accountEligibility?.establishFee.parseDouble())

        return authStatus
            .plus("Start Service Address: ")
            .plus(address)
            .plus("; Start Service Date: ")
            .plus(preferredDate)
            .plus("; Time Slot: ")
            .plus(apptTimeDesc)
            .plus("; Deposit Amount: ")
            .plus(depositAmount)
            .plus("; Establishment Fee: ")
            .plus(estabilishFee)
            .plus(";Contract Account: ")
            .plus(bpNumber)
    }

    /**
     * For a business, birth date, first and middle names are left empty and the company name goes
     * in the last name slot.
     */
    private fun getC4cTicketNotesForEligibleAccount(): String {
        val dob = if (isBusinessAccountSelected) {
            ""
        } else {
            getRegistrationDataByParameterName("applicantDOB")?.savedResponse?.value.clean()
        }
        val contractAccountNumber = getContractAccountNumber(false)
        val fName = if (isBusinessAccountSelected) {
            ""
        } else {
            getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        }
        val mName = if (isBusinessAccountSelected) {
            ""
        } else {
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        }
        val lName = if (isBusinessAccountSelected) {
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
        } else {
            getRegistrationDataByParameterName("lastName")?.savedResponse?.value.clean()
        }
        val premiseNumber = selectedPropertyAddress?.premiseNumber
        return "Contract Account Number : ".plus(contractAccountNumber)
            .plus(";Date of Birth : ")
            .plus(dob)
            .plus(";First Name : ")
            .plus(fName)
            .plus(";Middle Name : ")
            .plus(mName)
            .plus(";Last Name : ")
            .plus(lName)
            .plus(";Premise Number : ")
            .plus(premiseNumber)

    }

    private fun getC4cTicketNotesStartServiceExperianCheck(): String {
        val dob = if (isBusinessAccountSelected) {
            ""
        } else {
            getRegistrationDataByParameterName("applicantDOB")?.savedResponse?.value.clean()
        }
        val contractAccountNumber = getContractAccountNumber(false)
        val fName = if (isBusinessAccountSelected) {
            ""
        } else {
            getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        }
        val mName = if (isBusinessAccountSelected) {
            ""
        } else {
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        }
        val lName = if (isBusinessAccountSelected) {
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
        } else {
            getRegistrationDataByParameterName("lastName")?.savedResponse?.value.clean()
        }
        // Only the first check of the first credit profile is used; none gives an empty condition
        // and empty data.
        val idMatchCondition = experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.iDMatchCondition.orEmpty()
        val experianData: Any = experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.jsonObject ?: ""
        val result: String = "Contract Account Number: ".plus(contractAccountNumber)
            .plus(";Date of Birth : ")
            .plus(dob)
            .plus(";First Name : ")
            .plus(fName)
            .plus(";Middle Name : ")
            .plus(mName)
            .plus(";Last Name : ")
            .plus(lName)
            .plus(";ID Match Condition : ")
            .plus(idMatchCondition)
            .plus(";Experian Data : ")
            .plus(experianData)
            .plus(";")
        return result
    }

    private fun getC4cTicketNotesStartFail(
        selectedReason: String,
        selectedReasonCode: String
    ): String {
        // Adds the ineligible reason and code ahead of the same start service details.
        val contractAccountNumber = getContractAccountNumber(false)
        val authStatus = if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "
        val address = selectedPropertyAddress?.fullAddress.parseString()
        val preferredDate = selectedDateSlot?.date.formatForC4CTicket()
        val apptTimeDesc = selectedTimeSlot?.appointmentTypeDesc.clean()
        val depositAmount = CurrencyUtils.formatCurrency(accountEligibility?.depositAmount.parseDouble())
        val estabilishFee = CurrencyUtils.formatCurrency(accountEligibility?.establishFee.parseDouble())

        return "Contract Account: ".plus(contractAccountNumber)
            .plus("; Ineligible Reason: ")
            .plus(selectedReason)
            .plus("; Ineligible Code: ")
            .plus(selectedReasonCode)
            .plus("; ")
            .plus(authStatus)
            .plus("Start Service Address: ")
            .plus(address)
            .plus("; Start Service Date: ")
            .plus(preferredDate)
            .plus("; Time Slot: ")
            .plus(apptTimeDesc)
            .plus("; Deposit Amount: ")
            .plus(depositAmount)
            .plus("; Establishment Fee: ")
            .plus(estabilishFee)
    }

    /**
     * Returns the chosen access option id. If that id is one of the pipe-separated ids that open a
     * sub-form, the typed instruction follows after a space. For example, ids "A|B" with option
     * "b" match regardless of case and give "b" plus the text.
     */
    private fun getAccessInstructionsAPI(): String {
        val uItem = getRegistrationDataByParameterName("AccessInstruction")
        if (uItem == null) {
            return ""
        }
        val savedResponse = Utility.getDynamicFormSelectSavedResponse(uItem)
        val subFormIds = uItem.subFormsSelectIds.split("|")

        val selectKey = subFormIds.find { it.equals(savedResponse.selectedItem?.optionId, true) }
        if (selectKey != null) {
            val accessInstructionResponse = getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value
            return savedResponse.selectedItem?.optionId.parseString() + " " + accessInstructionResponse.parseString()
        } else {
            return savedResponse.selectedItem?.optionId.orEmpty()
        }
    }

    /**
     * Same match as getAccessInstructionsAPI, but it uses the option title and joins the typed
     * text with a comma for display.
     */
    private fun getDisplayableAccessInstructions(): String {
        val uItem = getRegistrationDataByParameterName("AccessInstruction")
            ?: return ""
        val savedResponse = Utility.getDynamicFormSelectSavedResponse(uItem)
        val subFormIds = uItem.subFormsSelectIds.split("|")

        val selectKey = subFormIds.find { it.equals(savedResponse.selectedItem?.optionId, true) }
        return if (selectKey != null) {
            val accessInstructionResponse =
                getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value
            (savedResponse.selectedItem?.title.parseString() + ", " + accessInstructionResponse.parseString()).clean()
        } else {
            savedResponse.selectedItem?.title.clean()
        }
    }

    private fun getDisplayableGateCode(): String {
        val isGateStr =
            getRegistrationDataByParameterName("isGateCode")?.savedResponse?.value
        // The gate code is shown only when the isGateCode answer is exactly "1".
        return if (isGateStr == "1") {
            val gateCode =
                getRegistrationDataByParameterName("gatecode")?.savedResponse?.value
            gateCode.clean()
        } else ""
    }

    /**
     * Lists the chosen mailing address part by part, one labelled line each, for ticket notes.
     */
    private fun getC4cTicketNotesForEligibleMailingAddress(): String {
        val contractAccountNumber = getContractAccountNumber(false)
        val premiseNumber = selectedPropertyAddress?.premiseNumber
        val houseNumber = selectedValidMailingAddressData?.houseNumber
        val street = selectedValidMailingAddressData?.street
        val city = selectedValidMailingAddressData?.city
        val region = selectedValidMailingAddressData?.state
        val postalCode = selectedValidMailingAddressData?.postalCode
        val addressType = selectedValidMailingAddressData?.addressType
        val poBox = selectedValidMailingAddressData?.poBox
        val country = selectedValidMailingAddressData?.country
        val selectedLine = selectedValidMailingAddressData?.selectedLine
        val apartmentNumber = selectedValidMailingAddressData?.apartmentNumber
        return "Contract Account Number: ".plus(contractAccountNumber)
            .plus(";\nPremise Number : ")
            .plus(premiseNumber)
            .plus(";\nHouse Number : ")
            .plus(houseNumber)
            .plus(";\nStreet : ")
            .plus(street)
            .plus(";\nCity : ")
            .plus(city)
            .plus(";\nRegion : ")
            .plus(region)
            .plus(";\nPostal Code : ")
            .plus(postalCode)
            .plus(";\nAddress Type : ")
            .plus(addressType)
            .plus(";\nPOBox : ")
            .plus(poBox)
            .plus(";\nCountry : ")
            .plus(country)
            .plus(";\nSelected Line : ")
            .plus(selectedLine)
            .plus(";\nApartment Number : ")
            .plus(apartmentNumber)
            .plus(";\"")
    }

    private fun sendMailStartServiceFail() {
        // Builds the attribute map for the failure mail; unsigned users' emails come from the
        // form, lowercased.
        val mapOfAttribute = HashMap<String, Any>()
        mapOfAttribute["accountNumber"] = getContractAccountNumber()
        mapOfAttribute["customerNumber"] = customerNumber
        mapOfAttribute["emailAddress"] =
            if (Utility.isUserLoggedIn()) SharedUser.getLogInUser()?.email.orEmpty() else getRegistrationDataByParameterName(
                "emailAddress"
            )?.savedResponse?.value.clean().lowercase()
        mapOfAttribute["name"] = customerName
        mapOfAttribute["startServiceStreet"] = selectedPropertyAddress?.address1.parseString()
        mapOfAttribute["startServiceUnit"] = selectedPropertyAddress?.address2.parseString()
        mapOfAttribute["startServiceCity"] = selectedPropertyAddress?.cityName.parseString()
        mapOfAttribute["startServiceState"] = selectedPropertyAddress?.stateName.parseString()
        mapOfAttribute["startServiceZip"] = selectedPropertyAddress?.zipCode.parseString()
        serviceViewModel.sendStartServiceFailMail(mapOfAttribute)
    }

    private fun sendMailStartServiceSuccess(accountNumber: String) {
        val mapOfAttribute = HashMap<String, Any>()
        mapOfAttribute["accountNumber"] = getContractAccountNumber()
        mapOfAttribute["customerNumber"] = customerNumber
        mapOfAttribute["emailAddress"] =
            if (Utility.isUserLoggedIn()) SharedUser.getLogInUser()?.email.orEmpty() else getRegistrationDataByParameterName(
                "emailAddress"
            )?.savedResponse?.value.clean().lowercase()
        mapOfAttribute["name"] = customerName
        // Unlike the failure mail, the success mail adds deposit, appointment and customer type
        // details; the customer type is parsed as an integer from the mailing address type.
        mapOfAttribute["isDeposite"] = true
        mapOfAttribute["customerType"] = selectedValidMailingAddressData?.addressType.parseInt()
        mapOfAttribute["startFormattedApptTime"] = selectedTimeSlot?.appointmentTypeDesc.clean()
        mapOfAttribute["startFormattedDate"] = selectedDateSlot?.date.formatForC4CTicket()
        mapOfAttribute["deposit"] = accountEligibility?.depositAmount.parseString()
        mapOfAttribute["startServiceStreet"] = selectedPropertyAddress?.address1.parseString()
        mapOfAttribute["startServiceUnit"] = selectedPropertyAddress?.address2.parseString()
        mapOfAttribute["startServiceCity"] = selectedPropertyAddress?.cityName.parseString()
        mapOfAttribute["startServiceState"] = selectedPropertyAddress?.stateName.parseString()
        mapOfAttribute["startServiceZip"] = selectedPropertyAddress?.zipCode.parseString()
        serviceViewModel.sendStartServiceCompleteMail(mapOfAttribute)
    }

    private fun getReviewIcon(icon: String?): String = getReviewIconBase(icon.orEmpty())

    /**
     * Builds the review row for a field. Values that depend on sign-in state or computed values
     * are tried first, then the field's own saved response; if neither gives anything, an empty
     * row is returned.
     */
    private fun getReviewItem(registrationData: RegistrationData): ReviewItem {
        val item = getRegistrationDataByParameterName(registrationData.parameterName)
        var value = ""
        if (Utility.isUserLoggedIn()) {
            // For signed-in users the co-applicant rows read the request builder's main applicant
            // fields; unsigned users read its co-applicant fields.
            if (registrationData.parameterName == "FullName") {
                value = SharedUser.getLogInUser()?.getFullName() ?: ""
            } else if (registrationData.parameterName == "coapplicantfullName") {
                val firstName = experianRequestBuilder?.firstName
                val middleName = experianRequestBuilder?.middleName
                val lastName = experianRequestBuilder?.lastName
                value = "$firstName $middleName $lastName"
            } else if (registrationData.parameterName == "coapplicantdob") {
                value = experianRequestBuilder?.applicantDOB ?: ""
            } else if (registrationData.parameterName == "coapplicantphone") {
                value = experianRequestBuilder?.primaryPhone ?: ""
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            } else if (registrationData.parameterName == "coapplicantprimaryEmail") {
                value = experianRequestBuilder?.primaryEmail ?: ""
            }
        } else {
            if (registrationData.parameterName == "FullName") {
                value = if (!isBusinessAccountSelected) {
                    val firstName = experianRequestBuilder?.firstName
                    val middleName = experianRequestBuilder?.middleName
                    val lastName = experianRequestBuilder?.lastName
                    "$firstName $middleName $lastName"
                } else {
                    getRegistrationDataByParameterName("companyName")?.savedResponse?.value.orEmpty()
                }
            } else if (registrationData.parameterName == "coapplicantfullName") {
                val firstName = experianRequestBuilder?.coapplicantfirstName
                val middleName = experianRequestBuilder?.coapplicantmiddleName
                val lastName = experianRequestBuilder?.coapplicantlastName
                value = "$firstName $middleName $lastName"
            } else if (registrationData.parameterName == "coapplicantdob") {
                value = experianRequestBuilder?.coapplicantdob ?: ""
            } else if (registrationData.parameterName == "coapplicantphone") {
                value = experianRequestBuilder?.coapplicantphone ?: ""
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            } else if (registrationData.parameterName == "coapplicantprimaryEmail") {
                value = experianRequestBuilder?.coapplicantprimaryEmail ?: ""
            }
        }
        // These rows are computed the same way whatever the sign-in state, and they override the
        // values above.
        if (registrationData.parameterName == "contactPhoneNo") {
            value = Utility.maskText(
                Utility.getDynamicFormPhoneSavedResponse(registrationData).phoneNumber,
                Utility.defaultPhoneFormatter
            )
        } else if (registrationData.parameterName == "serviceAddress") {
            value = selectedPropertyAddress?.fullAddress ?: ""

        } else if (registrationData.parameterName == "appoinmentDateShow") {
            value = selectedDateSlot?.orderDateFormatted ?: ""
        } else if (registrationData.parameterName == "appoinmentTime") {
            value = selectedTimeSlot?.appointmentTypeDesc ?: ""
        } else if (registrationData.parameterName == "deposite") {
            // Business accounts get an empty row for the deposit and the establishment fee.
            if (isBusinessAccountSelected) {
                return ReviewItem("", "", "")
            }
            value = "${Utility.getCurrencyFormat()}${accountEligibility?.depositAmount}"
        } else if (registrationData.parameterName == "EstablishmentFee") {
            if (isBusinessAccountSelected) {
                return ReviewItem("", "", "")
            }
            value = "${Utility.getCurrencyFormat()}${accountEligibility?.establishFee} (Taxes may apply)"

        } else if (registrationData.parameterName == "primaryEmail") {
            value = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        } else if (registrationData.parameterName == "MailingAddress") {
            if (isMailingSame) {
                value = selectedPropertyAddress?.fullAddress ?: ""
            } else {
                value = selectedValidMailingAddressData?.fullAddress ?: ""
            }
            // Collapses each pair of spaces once; for example, three spaces become two.
            value = value.trim().replace("  ", " ")
        } else if (registrationData.parameterName == "AccessInstructionPreview") {
            value = getDisplayableAccessInstructions()
        } else if (registrationData.parameterName == "GateCodePreview") {
            value = getDisplayableGateCode()
        }

        // A computed non-empty value wins; otherwise the field's own saved response is used.
        if (value.isNonEmptyString()) {
            return ReviewItem(getReviewIcon(registrationData.icon), registrationData.label, value)
        }

        if (item != null) {
            var value = item.savedResponse?.value

            // Phone fields are shown masked in the default phone format, and password fields are
            // hidden through Utility.hideString.
            if (item.type == "phone") {
                value = Utility.maskText(
                    Utility.getDynamicFormPhoneSavedResponse(item).phoneNumber,
                    Utility.defaultPhoneFormatter
                )
            } else if (item.type == "password") {
                value = Utility.hideString(value)
            }

            return ReviewItem(
                getReviewIcon(registrationData.icon),
                registrationData.label,
                value.orEmpty()
            )
        }


        return ReviewItem("", "", "")
    }

    /**
     * Clears the search state and the three first-page inputs, so a new search starts from empty
     * fields.
     */
    private fun resetField() {
        searchedAddress = ""
        searchAddressList.clear()
        getRegistrationDataById("accountNumber")?.clearSavedResponse()
        getRegistrationDataById("phoneNumber")?.clearSavedResponse()
        getRegistrationDataById("zip_code")?.clearSavedResponse()

    }

    /**
     * Signed-in users get the default service account when validated is true. When it is false,
     * they get the selected address's account unless that is empty, in which case the default is
     * used. Everyone else gets the selected address's account.
     */
    private fun getContractAccountNumber(validated: Boolean = true): String {
        if (SharedUser.isLoggedIn()) {
            if (validated) return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            if (selectedPropertyAddress?.accountNumber.isEmptyString()) {
                return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            }
        }
        return selectedPropertyAddress?.accountNumber.clean()
    }

    /**
     * Rebuilds the options from the eligibility's slots for the chosen date, using each slot's id
     * and description; with no date chosen the list is empty.
     */
    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        timeSlotOptions.clear()
        if (selectedDateSlot != null) {
            accountEligibility?.getAllTimeSlot(selectedDateSlot!!, true)
                ?.forEach { timeSlotOptions.add(OptionItemImpl(it.getId(), it.appointmentTypeDesc)) }
        }

        return timeSlotOptions
    }

    companion object {
        const val TAG_NAME = "CheckAndCancelOutageFragment"
        fun newInstance(bundle: Bundle?): CheckAndCancelOutageFragment {
            return CheckAndCancelOutageFragment()
        }
    }


}
