/*
 * Drives a multi-step dynamic form that changes an existing service order. The fragment reads
 * account, premise, order and contact values from its arguments and loads the step definitions
 * into registrationForms. It renders the step at currentStep through a delegate-based RecyclerView
 * adapter. Adapter delegates reach the fragment through callback objects exposed as overridden
 * base properties; these write picks into shared fields such as selectedPropertyAddress,
 * selectedDateSlot, selectedTimeSlot and selectedValidMailingAddressData, then rebuild the list
 * with rearrangeItems. Pressing Update validates the visible fields, collects and validates the
 * mailing address, and ends in createServiceOrder, which sends an address-only order when the
 * chosen date equals the eligibility's preferred date and a date-only order otherwise. View-model
 * results come back through LiveData observers registered in setObservers, some handled inline and
 * the rest through EditServiceRequestObserver instances.
 */
package com.pelnelio.scm.module.service.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.BuildConfig
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.Utility.Companion.defaultServiceAddress
import com.pelnelio.scm.application.utils.Utility.Companion.getCMRUnitext
import com.pelnelio.scm.application.utils.Utility.Companion.getDynamicFormPhoneSavedResponse
import com.pelnelio.scm.application.utils.Utility.Companion.getDynamicFormSelectSavedResponse
import com.pelnelio.scm.application.utils.Utility.Companion.getPSCText
import com.pelnelio.scm.application.utils.Utility.Companion.isUserLoggedIn
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.setDefaultItemAnimator
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.EditServiceRequestFragmentBinding
import com.pelnelio.scm.module.billing.network.JsonEntryFactory
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DQMMixedData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.SearchCustomer
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import com.pelnelio.scm.module.usage.model.Meter
import com.pelnelio.scmdataprovider.model.AppData
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseInt

/**
 * Each selection that needs server data first calls showProgress() and then starts a view-model
 * request.
 *
 * Edits a service request as a multi-step dynamic form. currentStep indexes registrationForms, and
 * renderingItems and moduleItems hold what the list shows for that step.
 */
class EditServiceRequestFragment : BaseServiceFragment() {
    companion object {
        /**
         * Log tag written by onViewCreated after setup finishes.
         */
        const val TAG_NAME = "EditServiceRequestFragment"

        /**
         * Packs the values that parseArguments reads back into a Bundle under fixed string keys,
         * so a key renamed here must be renamed there too. The premiseId argument is stored under
         * the KEY_CUSTOMER_NUMBER key while bpNumber goes under CUSTOMER_NUMBER; parseArguments
         * maps each key back to the same field, so the pairing stays consistent as long as both
         * sides change together.
         */
        fun createArguments(
            accountNumber: String,
            bpNumber: String,
            premiseId: String,
            actionCode: String,
            serviceOrderNumber: String,
            phoneNumber: String,
            cusomerName: String,
            address: MailingAddress?
        ): Bundle {
            val ar = Bundle()
            // The mailing address is optional: when it is null no key is written, parseArguments
            // later yields null, and preFillMailingAddress falls into its empty branch and fills
            // no address fields.
            address?.let {
                ar.putSerializable("com.pelnelio.scm.MAILING_ADDRESS", it)
            }
            ar.putString("com.pelnelio.scm.ACCOUNT_NUMBER", accountNumber)
            ar.putString("com.pelnelio.scm.CUSTOMER_NUMBER", bpNumber)
            ar.putString("com.pelnelio.scm.KEY_CUSTOMER_NUMBER", premiseId)
            ar.putString("com.pelnelio.scm.KEY_ACTIONCODE", actionCode)
            ar.putString("com.pelnelio.scm.KEY_SERVICEORDERNUMBER", serviceOrderNumber)
            ar.putString("com.pelnelio.scm.KEY_PHONE_NUMBER", phoneNumber)
            ar.putString("com.pelnelio.scm.KEY_CUSTOMER_NAME", cusomerName)
            return ar
        }

        /**
         * Copies the caller's entries into a fresh Bundle, so entries later added to or removed
         * from bundleIn do not reach the fragment's arguments. A null bundle gives empty
         * arguments, and every string read by parseArguments then falls back to an empty string.
         */
        fun newInstance(bundleIn: Bundle?) = EditServiceRequestFragment().apply {
            arguments = Bundle().apply {
                bundleIn?.let { putAll(it) }
            }
        }
    }

    /**
     * Existing mailing address from the arguments; its addressType ("0" to "3") chooses which
     * group of form fields preFillMailingAddress fills and which AddressTypes radio entry it
     * saves.
     */
    private var mailingAddress: MailingAddress? = null

    /**
     * Assigned in onCreateView; every callback that touches btnUpdate or rcvDynamicForms relies on
     * the view having been created first.
     */
    private lateinit var binding: EditServiceRequestFragmentBinding

    /**
     * Set in onAttach when the host context implements FragmentCommListener, otherwise left null.
     */
    private var fragmentCommListener: FragmentCommListener? = null

    /**
     * Replaced with an empty ValidatedAccount in onViewCreated and then merged with link-account
     * results; for users who are not logged in it supplies the account and customer numbers used
     * by the move-in payload, prerequisite submit and material code request.
     */
    private var validateAccountData: ValidatedAccount? = null

    /**
     * Eligibility result that drives the calendar (enabled dates, minimum and maximum date), the
     * time slots of each date and the preferred date compared in createServiceOrder. It is cleared
     * whenever onCoApplicantNumberChanged runs, so slots from an earlier customer are not reused.
     */
    private var accountEligibility: AccountEligibility? = null

    /**
     * Records the answer to the previous-customer question in onCoApplicantNumberChanged (true for
     * yes, false for no or no prompt) before eligibility is checked again.
     */
    private var needToOverrideDepositAmount: Boolean = false

    /**
     * Holds the time slot that was selected just before the latest date pick replaced it.
     */
    private var oldPreferredDate: TimeSlotData? = null

    //Set form fields
    private var currentStep: Int = 0

    /**
     * Built in onCreateView over the moduleItems list; rearrangeItems refills that same list in
     * place and notifies this adapter, so the list instance must never be swapped for another.
     */
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var bpNumber: String = ""

    /**
     * Service requests of this screen; created in initViewModel and also exposed to the base class
     * as viewModelBase.
     */
    private lateinit var viewModel: ServiceViewModel

    /**
     * Used for the account mailing-address update and for its own error stream.
     */
    private lateinit var serviceViewModel: ServiceAccountViewModel

    private var isRegistrationSkipped: Boolean = true

    /**
     * Customer number sent with orders, tickets and eligibility checks. parseArguments sets it
     * from the arguments, initViews replaces it with the default service address's customer number
     * for a logged-in user, and onCoApplicantNumberChanged may replace it again.
     */
    private var customerNumber: String = ""

    /**
     * Premise identifier from the arguments; sent as premiseId in both service order payloads and
     * used for the calendar request.
     */
    private var premiseId: String = ""

    private var actionCodeId: String = ""

    /**
     * Service order number from the arguments. The address-only order sends it back, and when it
     * is empty shouldShowItemOnUI hides the primaryPhone field.
     */
    private var serviceOrder: String = ""

    /**
     * Sent as the string form of the double in the extension object of doStartServiceExecutionDE,
     * for example "0.0" at its initial value.
     */
    private var secDepAmount: Double = 0.0

    /**
     * Customer name from the arguments; preFillMailingAddress writes it into the customerName
     * field and locks that field when it is non-empty, and both service mails send it as the name.
     */
    private var customerNameArgument: String = ""

    /**
     * Phone number from the arguments, written into the primaryPhone answer by
     * preFillMailingAddress.
     */
    private var phoneNumber: String = ""

    /**
     * Account number from the arguments, replaced by the default service address's account for a
     * logged-in user in initViews; it goes through makeFixedLengthAccountNumber before each order
     * or mailing-address request.
     */
    private var utilityAccountNumber: String = ""

    /**
     * Set by onCoApplicantNumberChanged once credit profiles exist and no applicant search is
     * pending; sent with eligibility checks and move-in execution, empty until then.
     */
    private var coApplicantNumber: String = ""

    /**
     * Date slot chosen in the calendar; its time slots fill getTimeSlotOptions, and its date,
     * orderType and schOffFlag feed move-in payloads, mails and ticket notes.
     */
    private var selectedDateSlot: DateSlotData? = null

    /**
     * Time slot chosen for the current date; a new date preselects that date's first slot, and a
     * pick in the time widget replaces it by id.
     */
    private var selectedTimeSlot: TimeSlotData? = null

    /**
     * Starts from the cached country list, is cut down to one default-country entry by
     * initCountryMap and then replaced by onCountriesLoaded. The Foreign radio choice fetches
     * countries again while this holds zero or one entry.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()

    /**
     * States for all countries, filled by onStatesLoaded; createStateCountryMap groups them by
     * country code and the mailing prefill looks states up here by code.
     */
    private var states: ArrayList<SCMState> = ArrayList<SCMState>()

    /**
     * Country code to its list of states; first built by initCountryMap and rebuilt by
     * createStateCountryMap, then read by the select callback, which casts the lists to
     * ArrayList<OptionItem>.
     */
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    /**
     * Credit profiles from the last verification, replaced as a whole in handleExperianProfiles;
     * the first entry is treated as the applicant's and the last as the co-applicant's.
     */
    override var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()

    /**
     * Details of a logged-in customer, stored by handleCustomerDetails and used for the name
     * fields of several tickets.
     */
    private var customerDetails: ServiceCustomerDetail? = null

    /**
     * True while the isMailingSame checkbox holds "1"; the mailing fields are then copied from the
     * property and disabled, validateMailingAddress skips address validation, and
     * doStartServiceExecutionDE leaves addressType out of the extension.
     */
    private var isMailingSame: Boolean = false

    /**
     * True while the radio group's saved value is "Meter Number" in any case; shouldShowItemOnUI
     * then hides the field with id ctr7.
     */
    private var isMeterNumberSelected: Boolean = false

    /**
     * Chooses business fields (company name, tax id) over personal ones in customer creation,
     * registration, ticket notes and review rows, and blanks the deposit and fee review rows.
     */
    private var isBusinessSelected: Boolean = false

    /**
     * Set by handleSearchCustomer when the applicant's search returns a non-empty customer number;
     * read when choosing the previous-customer question.
     */
    private var isApplicantBPFound: Boolean = false

    /**
     * Same as isApplicantBPFound for the co-applicant's search, chosen through
     * isCreatingCoApplicant.
     */
    private var isCoApplicantBPFound: Boolean = false

    /**
     * Set by doSearchCustomerMoveIn for a user who is not logged in. While it is true the next
     * customer number received counts as the applicant's, isCreatingCoApplicant returns false, and
     * with two or more profiles a co-applicant search follows.
     */
    private var callExperianForCustomer: Boolean = false

    /**
     * Returned by isCoAppEnabled() and read when choosing which previous-customer question to ask.
     */
    private var isCoAppEnabled: Boolean = false

    /**
     * Country whose code equals the default code, found by createStateCountryMap; its code selects
     * the state list for State fields other than FState, POBoxState and SState.
     */
    private var countryUSA: SCMCountry? = null

    /**
     * Rebound to the matching loaded entry each time countries arrive; its code is the key under
     * which loaded states are cached.
     */
    private var selectedCountry: SCMCountry? = null

    /**
     * Rebound to the matching entry when states load, and set from the property's state when the
     * mailing address is the same as the property.
     */
    private var selectedState: SCMState? = null

    /**
     * Option chosen in the premiseSelect field; its optionId is the premise id for the premise
     * eligibility, hard-stop and material code requests, and an empty string is sent when nothing
     * is chosen.
     */
    private var selectedPemise: OptionItem? = null

    /**
     * Source of applicant and co-applicant names, contact data and birth dates for customer
     * creation, searches, tickets and review rows; most reads fall back to an empty string when it
     * is null.
     */
    private var experianRequestBuilder: ExperianRequestBuilder? = null

    //verify mailing address
    private var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = ArrayList()

    /**
     * Mailing address being worked on. Update and validation rebuild it from the forms,
     * setSelectedMailingAddress replaces it with a chosen suggestion, and the order, customer,
     * mail and ticket builders read it. Most reads are null-safe, but getValidatedAddress and some
     * builders assert that it is set.
     */
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    // mSelectedProperty view
    private var mSelectedProperty: PropertyAddress? = null

    /**
     * Property picked through the premise select; supplies the premise number and id, the service
     * address text and, after getMeter, the account and meter numbers of its first meter.
     */
    private var selectedPropertyAddress: PropertyAddress? = null

    // user Type
    private val COMMERCIAL_USER: Int = 2

    private val RESIDENTIAL_USER: Int = 1

    // selection criteria
    private var currentUserSelectionCriteria: String = ""

    /**
     * lateinit, so reading it before the first assignment throws
     * UninitializedPropertyAccessException; validateMailingAddress sets it to empty when called
     * without suggestion data, and changeSuggestedAddress reads it.
     */
    lateinit var newUnit: String

    /**
     * lateinit like newUnit; reset to empty when validateMailingAddress runs without data,
     * otherwise passed through unchanged to the address validation request.
     */
    lateinit var suggAddrSelection: String

    /**
     * Listener for the verified-address dialog; both of its outcomes end in createServiceOrder,
     * which then picks the address-only or date-only order.
     */
    private val verifiedDialogListener =
        object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
            override fun onVerifiedAddressSelected(
                verifiedAddress: VerifiedAddress,
                streetNumber: String
            ) {
                // The order goes out with the verified address.
                takeVerifiedAddress(selectedValidMailingAddressData, verifiedAddress)
                // Runs after takeVerifiedAddress, so the order payload is built from the address
                // state that call leaves behind.
                createServiceOrder()
            }

            // Skipping verification sends the order with the address as entered.
            override fun onSkipAddressVerification() {
                createServiceOrder()
            }
        }

    /**
     * Set from the username availability response in handleUsernameAvailable; that handler
     * requires a non-null status.
     */
    private var isUsernameAvailable: Boolean = false

    /**
     * Step definitions, one form per step, filled in initRegistrationForm; currentStep indexes it,
     * and every getRegistrationDataBy* lookup searches all of its forms, not just the current
     * step.
     */
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    /**
     * Items of the current step that getRenderingItemsBase keeps for display; validation runs over
     * this list and the success page receives it.
     */
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()

    /**
     * Adapter rows built from renderingItems; the adapter holds this same instance, so it is
     * cleared and refilled rather than reassigned.
     */
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()

    /**
     * One shared list, cleared and refilled by getTimeSlotOptions on every call, so earlier
     * results change when it runs again.
     */
    private var timeSlotOptions = ArrayList<OptionItem>()

    /**
     * Prerequisite documents from the prerequisite submit; handleServiceSubmit passes whether the
     * list is non-empty to the success page.
     */
    private var pendingDocs = ArrayList<PreRequisiteSubmitData>()

    /**
     * Material code data stored by the material code observer; the first entry supplies
     * installationId and matCode to the move-in payload, and an empty list sends empty values.
     */
    private var matCodeData = ArrayList<MatCodeInstallment>()

    /**
     * Time-slot delegate callback; both the offered options and the selection depend on
     * selectedDateSlot and accountEligibility rather than on the field passed in.
     */
    private val timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback =
        object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                // Ignores registrationData and rebuilds the shared option list from the selected
                // date slot on every call.
                return getTimeSlotOptions()
            }

            // Null until a date has been picked or prefilled from the preferred date.
            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return selectedDateSlot
            }

            override fun onTimeSlotSelected(
                registrationData: RegistrationData,
                optionItem: OptionItem
            ) {
                // Finds the eligibility time slot whose id equals the option id ignoring case; no
                // match, or no eligibility, leaves selectedTimeSlot null.
                selectedTimeSlot =
                    accountEligibility?.timeSlots?.find { it.getId().equals(optionItem.optionId, true) }
            }
        }

    /**
     * Calendar callback; without an eligibility result the picker gets no enabled dates and both
     * bounds fall back to the current moment.
     */
    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback =
        object : CalendarAdapterDelegate.SelectDateCallback {
            // Enabled dates come straight from the eligibility result, so a new result changes
            // what the calendar offers.
            override fun getEnabled(registrationData: RegistrationData): List<Date> {
                return accountEligibility?.enabledDates ?: arrayListOf()
            }

            override fun getMinDate(registrationData: RegistrationData): Date {
                return accountEligibility?.fromDate ?: Date()
            }

            override fun getMaxDate(registrationData: RegistrationData): Date {
                return accountEligibility?.toDate ?: Date()
            }

            override fun onDateSelected(registrationData: RegistrationData, date: Date) {
                // The old slot is kept before the reset because a new date invalidates the
                // previous time choice.
                oldPreferredDate = selectedTimeSlot
                selectedTimeSlot = null

                // Looks up the slot for the picked date and preselects its first time slot; a date
                // with no slot leaves both selections null.
                selectedDateSlot = accountEligibility?.getDateSlot(date)
                selectedDateSlot?.apply {
                    selectedTimeSlot =
                        accountEligibility?.getAllTimeSlot(this)?.firstOrNull()
                }
                // Clears the saved time answer so the time field does not show a value from the
                // previous date.
                getRegistrationDataByParameterName("appoinmentTime")?.setSavedResponse(
                    "",
                    ""
                )
                // Rebuilds without scrolling so the user stays at the calendar.
                rearrangeItems(false)
            }
        }

    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                // Any radio change recomputes the flag from that group's value: "meter number" in
                // any case sets it and every other value clears it, so the ctr7 field appears or
                // disappears on the rebuild below.
                isMeterNumberSelected = (
                    data.savedResponse.value.equals(
                        "Meter Number",
                        true
                    )
                )
                rearrangeItems(false)
                // A foreign address needs the full country list; with zero or one country loaded
                // (one is the default entry from initCountryMap) the countries are fetched, and
                // their callback also loads states when none are present.
                if (data.savedResponse.value.equals(
                        "Foreign",
                        true
                    ) && (countries.isEmpty() || countries.size == 1)
                ) {
                    fetchCountries()
                }
            }
        }

    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged =
        object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {
                // The credit-check agreement gates Update: the button is enabled only while its
                // saved value is exactly "1".
                if (registrationData.parameterName.equals("agreeToCreditCheck", false)
                ) {
                    binding.btnUpdate.isEnabled =
                        getRegistrationDataByParameterName("agreeToCreditCheck")?.savedResponse?.value?.equals(
                            "1"
                        ) == true
                }
                // Same gating for the checkBoxTextView confirmation used on the later step.
                if (registrationData.parameterName.equals("checkBoxTextView", false)
                ) {
                    binding.btnUpdate.isEnabled =
                            getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value?.equals(
                                "1"
                            ) == true
                }
                // Checking makes the mailing address match the property: the address type field is
                // disabled, mailing fields are filled from selectedPropertyAddress and locked, and
                // the list is rebuilt from the top. Unchecking re-enables and refills the same
                // fields from the property.
                if (registrationData.parameterName.equals("isMailingSame", true)) {
                    isMailingSame =
                        getRegistrationDataByParameterName("isMailingSame")?.savedResponse?.value=="1"
                    val addressTypesData = getRegistrationDataByParameterName("AddressTypes")
                    addressTypesData?.isDisabled = isMailingSame
                    // Only checking forces the standard address type; unchecking leaves whatever
                    // type was saved before.
                    if (isMailingSame == true) addressTypesData?.setSavedResponse("ctr22","Standard")
                    fillMailingAddress(isMailingSame)
                    rearrangeItems()
                }
                // Checkboxes with sub-forms change which fields are visible, so the list is
                // rebuilt without moving the scroll position.
                if (!registrationData.subFormsData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }

    /**
     * Callback for account drop-down delegates, handed to the base class through
     * accountDropDownDelegateCallbackBase.
     */
    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        AccountDropDownDelegateCallbackImpl()

    /**
     * Select-field callback: decides which select fields may open a picker, supplies their options
     * and reacts to picks.
     */
    private val selectDelegateCallback =
        object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun getError(registrationData: RegistrationData): String {
                // For FState the message depends only on whether a country field exists in the
                // forms, not on what it holds.
                if (registrationData.parameterName == "FState") {
                    val countryData = getRegistrationDataByParameterName("country")
                    return if (countryData != null) {
                        "Please select country first."
                    } else {
                        "Some error occurred"
                    }
                }
                return "Some error occurred."
            }

            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                // Names in the first group are always selectable; State depends on the checks
                // below; any other name, including unlisted selects, cannot be opened.
                return when (registrationData.name) {
                    "AccessInstruction",
                    "APO_FPO_DPO",
                    "AE_AP_AA",
                    "MilStates",
                    "SState",
                    "FCountry", "Country",
                    "NAIC", "premiseSelect" -> true

                    "State" -> {
                        // FState needs a country field in the forms; when that field has no item
                        // chosen the null-safe check evaluates to false and the state picker stays
                        // closed, and with an item chosen it opens. Other State fields are always
                        // selectable.
                        if (registrationData.parameterName == "FState") {
                            val countryData = getRegistrationDataByParameterName("country")
                            if (countryData != null) {
                                val selectedSavedResponse =
                                    Utility.getDynamicFormSelectSavedResponse(countryData)
                                if (selectedSavedResponse.selectedItem == null) {
                                    selectedSavedResponse.selectedItem?.optionId.isNonEmptyString()
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }
                    else -> false
                }
            }

            // Picks the option list by field name; the country and state model lists are cast to
            // OptionItem lists.
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return when (registrationData.name) {
                    "AccessInstruction" -> accessInstructionsOptions
                    "NAIC" -> mNAICSOptions
                    "Country", "FCountry" -> countries as ArrayList<OptionItem>
                    "State" -> {
                        // FState, POBoxState and SState use the default country's states; other
                        // State fields use countryUSA's code, falling back to the default code
                        // when countryUSA is null.
                        when (registrationData.parameterName) {
                            "FState", "POBoxState", "SState" ->
                                stateCountryMap[SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                            else -> stateCountryMap[countryUSA?.countryCode
                                ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        }
                    }
                    "MilStates" -> aeAPAAOptions
                    "AE_AP_AA" -> Utility.getAeApAA()
                    "APO_FPO_DPO" -> Utility.getAPO_FPO_DPO()
                    "premiseSelect" -> getPremises()
                    else -> stateCountryMap[countryUSA?.countryCode
                        ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                }
            }

            override fun onItemSelected(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                // Choosing a premise enables Update; when the option carries a PropertyAddress it
                // becomes selectedPropertyAddress, prefillMapData writes it into the ctr7 answer
                // and the list is rebuilt from the top.
                if (registrationData.parameterName.equals("premiseSelect", false)) {
                    selectedPemise = selectedItem
                    binding.btnUpdate.isEnabled = true
                    (selectedItem as? OptionItemImpl)?.getProperty()?.let {
                        if (it is PropertyAddress) {
                            selectedPropertyAddress = it
                            prefillMapData()
                            rearrangeItems()
                        }
                    }
                }

                // Selects with child fields may reveal or hide those children, so the list is
                // rebuilt in place.
                if (!registrationData.childRegistrationData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }

    /**
     * Autocomplete callback; the clicked property becomes mSelectedProperty, whose propertyListNew
     * feeds getPremises for the premise select, and Update becomes enabled.
     */
    private val propertySelectionCallback = object : PropertySelectionCallback {
        override fun onPropertyClicked(property: PropertyAddress) {
            mSelectedProperty = property
            binding.btnUpdate.isEnabled = true
        }
    }

    /**
     * Success dialog; confirming publishes EDIT_TRACK_SERVICE_REQUEST on the event bus and then
     * navigates back.
     */
    val onUpdateSuccess: (String) -> Unit = {
        hideLoader()
        SCMAlertDialog.showDialog(
            activity = requireActivity(),
            message = getLabelText(R.string.Ml_You_have_Updated_Service_Request),
            positiveListener = {
                EventBus.publish(EventBus.EDIT_TRACK_SERVICE_REQUEST)
                activity?.onBackPressed()
            })
    }

    /**
     * Receives a customer number and decides whether it belongs to the applicant or the
     * co-applicant, then either starts a co-applicant search or checks account eligibility again.
     * accountEligibility is cleared first, so the calendar and slots have no data until the new
     * eligibility result arrives.
     */
    val onCoApplicantNumberChanged: (String) -> Unit = {
        accountEligibility = null
        if (experianCreditProfiles.isEmpty() || callExperianForCustomer) {
            // With no profiles yet, or with the applicant search pending, the number is the
            // applicant's; a logged-in user keeps the default service address's customer number
            // instead of the one received.
            customerNumber = if (Utility.isUserLoggedIn()) {
                Utility.getDefaultServiceAddress()?.customerNumber ?: ""
            } else {
                it
            }
        } else {
            coApplicantNumber = it
        }
        if (callExperianForCustomer && experianCreditProfiles.size > 1) {
            callExperianForCustomer = false
            viewModel.getSearchCustomerMoveIn(
                experianRequestBuilder?.coapplicantfirstName ?: "",
                experianRequestBuilder?.coapplicantlastName ?: "",
                experianCreditProfiles.last().uniqueConsumerIdentifier,
                ""
            )
        } else {

            // Chooses the question: no applicant BP with co-applicants enabled and no co-applicant
            // BP asks whether either applicant was a customer before; no applicant BP without
            // co-applicants asks about the applicant alone; any other combination asks nothing.
            val message = run {
                when {
                    !isApplicantBPFound && isCoAppEnabled && !isCoApplicantBPFound -> "Is either of the applicants a previous Example Utility customer?"
                    !isApplicantBPFound && !isCoAppEnabled -> "Are you a previous Example Utility customer?"
                    else -> ""
                }
            }

            // Logged-in users or an empty question skip the prompt; each dialog answer records
            // needToOverrideDepositAmount and then checks eligibility, and with no activity
            // attached the check runs with the flag false.
            if (!SharedUser.isLoggedIn() && message.isNonEmptyString()) {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        message = message,
                        activity = it,
                        positiveListener = {
                            needToOverrideDepositAmount = true
                            checkAccountEligibilityRes()
                        },
                        negativeTitle = getLabelText(R.string.ML_CustomerRegistration_rdb_Poolno),
                        negativeListener = {
                            needToOverrideDepositAmount = false
                            checkAccountEligibilityRes()
                        },
                        positiveTitle = getLabelText(R.string.ML_EFFICIENCY_Yes)
                    )
                } ?: run {
                    needToOverrideDepositAmount = false
                    checkAccountEligibilityRes()
                }
            } else {
                needToOverrideDepositAmount = false
                checkAccountEligibilityRes()
            }
        }
    }

    /**
     * Handles the premise eligibility result: the form is prefilled and a ticket is logged in both
     * cases. An eligible premise continues to the meter lookup, while a hard stop shows the
     * ineligible message with the support phone label and stops there.
     */
    val onPremiseEligibility: (PremiseEligibility) -> Unit = { eligibility ->
        hideLoader()
        preFillValues()
        if (!eligibility.hardStop) {
            // The default contract account number prefers the default service address for
            // logged-in users, while the notes use the false variant, which prefers the property's
            // own account.
            val contractAccountNumber = getContractAccountNumber()
            viewModel.createC4CRequest(
                accountNumber = customerNumber,
                moduleName = "Service Requests",
                screenName = if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                userBehaviour = UserBehaviourUtils.Service.eligiblePremiseCheck,
                extraParams = extraC4CParams(),
                notes = "Contract Account: ${getContractAccountNumber(false)};Premise Number : ${selectedPropertyAddress?.premiseNumber};",
                premiseId = clean(selectedPropertyAddress?.premiseId),
                contractAccountNumber = contractAccountNumber
            )
            // The meter lookup continues the flow; onMeterListLoaded prefills again once meter
            // data is known.
            getMeter()
        } else {
            val contractAccountNumber = getContractAccountNumber()
            viewModel.createC4CRequest(
                accountNumber = customerNumber,
                moduleName = "Service Requests",
                screenName = if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                userBehaviour = UserBehaviourUtils.Service.ineligiblePremiseCheck,
                extraParams = extraC4CParams(),
                notes = "Contract Account: ${getContractAccountNumber(false)};Premise Number : ${selectedPropertyAddress?.premiseNumber};",
                premiseId = clean(selectedPropertyAddress?.premiseId),
                contractAccountNumber = contractAccountNumber
            )
            SCMAlertDialog.showDialog(
                message = "The address you entered is not eligible to start service. For immediate assistance call Customer Solutions at " +
                        Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ".",
                activity = activity!!
            )
        }

    }

    /**
     * Copies the first meter's account and meter numbers onto the selected property; a null or
     * empty list skips the copy but still prefills with the current values.
     */
    val onMeterListLoaded: (ArrayList<Meter>?) -> Unit = {
        hideLoader()
        it?.firstOrNull()?.let {
            selectedPropertyAddress?.accountNumber = it.accountNumber
            selectedPropertyAddress?.meterNumber = it.meterNumber
            preFillValues()
        } ?: kotlin.run {
            preFillValues()
        }
    }

    /**
     * Once the service address is saved the address-only order is sent directly, without comparing
     * dates.
     */
    val onServiceAddressSaved: (String) -> Unit = {
        hideLoader()
        createServiceOrderAddressOnly()
    }

    /**
     * Caches the loaded countries, replaces the list contents and rebinds selectedCountry. States
     * are fetched only when none are loaded yet; otherwise the loader is hidden and the state map
     * rebuilt at once.
     */
    val onCountriesLoaded: (ArrayList<SCMCountry>) -> Unit = { result ->
        Utility.setCountries(result)
        countries.clear()
        countries.addAll(result)
        // Match by code first; the stored code may also hold a country name
        selectedCountry = countries.find {
            it.countryCode == selectedCountry?.countryCode || it.countryName == selectedCountry?.countryCode
        }

        if (states.isNotEmpty()) {
            hideLoader()
            createStateCountryMap()
        } else {

            // The loader stays visible here; onStatesLoaded hides it and builds the map once
            // states arrive.
            fetchStatesForCountry()
        }
    }

    /**
     * Stores the states, caches them under the selected country's code (an empty key when no
     * country is selected) and rebinds selectedState. Every states load also starts the calendar
     * request for premiseId.
     */
    val onStatesLoaded: (ArrayList<SCMState>) -> Unit = { result ->
        hideLoader()
        hitApiToGetCalendarDate()

        states = result
        Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", result)

        // Match by code first; the stored code may also hold a state name
        selectedState = states.find {
            it.stateCode == selectedState?.stateCode || it.stateName == selectedState?.stateCode
        }

        if (countries.isNotEmpty()) {
            hideLoader()
            createStateCountryMap()
        }
    }

    /**
     * Stores the eligibility and must do so before the date prefill, which reads it; the preferred
     * date then fills the appointment date, the phone, name and mailing fields are prefilled, and
     * the list is rebuilt from the top.
     */
    val onAccountEligibilityLoaded: (AccountEligibility?) -> Unit = { result ->
        accountEligibility = result
        hideLoader()
        preFillDateSlotsData()
        preFillMailingAddress()
        rearrangeItems()
    }

    /**
     * Logs the error, hides the loader and shows the error message; it requires an attached
     * activity.
     */
    val onHttpErrorFirst: (ErrorObserver) -> Unit = {
        logHttpError(it)
        hideLoader()
        SCMAlertDialog.showDialog(
            activity = activity!!,
            message = it.message
        )
    }

    /**
     * Handles errors exactly like onHttpErrorFirst.
     */
    val onHttpErrorSecond: (ErrorObserver) -> Unit = {
        logHttpError(it)
        hideLoader()
        SCMAlertDialog.showDialog(
            activity = activity!!,
            message = it.message
        )
    }

    /**
     * The Boolean value is ignored; any result, including null, proceeds to createServiceOrder.
     */
    val onBooleanUpdate: (Boolean?) -> Unit = {
        hideLoader()
        createServiceOrder()
    }

    /**
     * Supplies no creation extras to view-model factories.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Exposes the same ServiceViewModel to the base class; valid only after initViewModel has run.
     */
    override val viewModelBase: ServiceViewModel
        get() = viewModel

    /**
     * Requests premise eligibility for the chosen premise option with the "MI" code; without a
     * chosen premise an empty id is sent.
     */
    private fun checkPremiseEligibility() {
        showLoader()
        viewModel.getPremiseEligibilityByIdsMoveOut(
            selectedPemise?.optionId ?: "",
            "",
            "MI"
        )
    }

    private fun callStep1Api() {
    }

    /**
     * Clears the saved answers of both terms fields by writing the value directly instead of
     * through setSavedResponse.
     */
    private fun clearTnCResponse() {
        getRegistrationDataByParameterName("readCondition")?.savedResponse?.value = ""
        getRegistrationDataByParameterName("tnc")?.savedResponse?.value = ""
    }

    /**
     * Eligibility check for the selected premise with the current applicant and co-applicant
     * numbers; the result arrives through the view model's LiveData.
     */
    private fun checkAccountEligibilityRes() {
        viewModel.checkAccountEligibilityMoveIn(
            selectedPropertyAddress?.premiseNumber ?: "",
            customerNumber,
            coApplicantNumber
        )
    }

    /**
     * A logged-in user gets an eligibility check with the default service address's customer;
     * otherwise a customer search runs by tax id and business name, with null first and last
     * names.
     */
    private fun checkAccountEligibilityBusiness() {
        val taxpayerId: String =
            getRegistrationDataByParameterName("taxIdNumber")?.savedResponse?.value.orEmpty()
        val businessName =
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value.orEmpty()
        val emailId =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty()
        // Both phone lookups are asserted non-null, so the primaryPhone and secondaryPhone fields
        // must exist in the forms before this runs.
        val primaryPhoneNo = getDynamicFormPhoneSavedResponse(
            getRegistrationDataByParameterName("primaryPhone")!!
        ).phoneNumber
        val alternatePhoneNo = getDynamicFormPhoneSavedResponse(
            getRegistrationDataByParameterName("secondaryPhone")!!
        ).phoneNumber
        showLoader()
        if (isUserLoggedIn) {
            viewModel.checkAccountEligibilityMoveIn(
                selectedPropertyAddress?.premiseNumber ?: "",
                defaultServiceAddress?.customerNumber ?: "", ""
            )
        } else {
            viewModel.getSearchCustomerMoveIn(
                null,
                null,
                taxpayerId,
                businessName
            )
        }
    }

    // Copies the chosen suggested mailing address into the form fields of its address type
    // ("0" street address, "1" PO box, "2" military address), applying the new unit if given.
    private fun changeSuggestedAddress() {
        // Works on the stored object itself, so the unit changes below also reach the payload
        // builders that later read selectedValidMailingAddressData.
        val baseRegistrationData = selectedValidMailingAddressData
        if (baseRegistrationData != null) {
            if (baseRegistrationData.addressType == "0") {
                if (isNonEmptyString(newUnit)) {
                    if (isNonEmptyString(baseRegistrationData.unitTypeForLine2Address)) {
                        baseRegistrationData.addressLine2 =
                        clean(baseRegistrationData.unitTypeForLine2Address) + " " + clean(newUnit)
                    } else {
                        baseRegistrationData.houseNumber = clean(newUnit)
                    }
                }
                val businessRegistrationData = getRegistrationDataByParameterName("SAddressLine")
                businessRegistrationData?.setSavedResponse(
                    businessRegistrationData.id,
                    baseRegistrationData.houseNumber + " " + baseRegistrationData.street
                )
                val businessRegistrationData2 = getRegistrationDataByParameterName("SAddressLine2")
                businessRegistrationData2?.setSavedResponse(
                    businessRegistrationData2.id,
                    baseRegistrationData.addressLine2
                )
                val businessRegistrationData3 = getRegistrationDataByParameterName("SCity")
                businessRegistrationData3?.setSavedResponse(
                    businessRegistrationData3.id,
                    baseRegistrationData.city
                )
                val businessRegistrationData4 = getRegistrationDataByParameterName("SState")
                if (businessRegistrationData4 != null) {
                    // Select answers are stored as JSON; the state code serves as both id and
                    // title of the chosen option, and a missing JSON object is saved as "{}".
                    val dynamicFormSelectSavedResponse =
                        getDynamicFormSelectSavedResponse(businessRegistrationData4)
                    dynamicFormSelectSavedResponse.selectedItem = (
                        OptionItemImpl(
                            baseRegistrationData.state,
                            baseRegistrationData.state
                        )
                    )
                    businessRegistrationData4.setSavedResponse(
                        businessRegistrationData4.id,
                        dynamicFormSelectSavedResponse.jsonObject?.toString() ?: "{}"
                    )
                }
                val businessRegistrationData5 = getRegistrationDataByParameterName("SPostalcode")
                businessRegistrationData5?.setSavedResponse(
                    businessRegistrationData5.id,
                    baseRegistrationData.postalCode
                )
            }
            // PO box: a new unit replaces both the number and the box fields before they are
            // copied into the form.
            if (baseRegistrationData.addressType == "1") {
                if (isNonEmptyString(newUnit)) {
                    baseRegistrationData.po_box_number = newUnit
                    baseRegistrationData.poBox = newUnit
                }
                val businessRegistrationData6 = getRegistrationDataByParameterName("POBox")
                businessRegistrationData6?.setSavedResponse(
                    businessRegistrationData6.id,
                    baseRegistrationData.po_box_number
                )
                val businessRegistrationData7 = getRegistrationDataByParameterName("POBoxCity")
                businessRegistrationData7?.setSavedResponse(
                    businessRegistrationData7.id,
                    baseRegistrationData.po_box_city
                )
                val businessRegistrationData8 = getRegistrationDataByParameterName("POBoxState")
                if (businessRegistrationData8 != null) {
                    val dynamicFormSelectSavedResponse2 =
                        getDynamicFormSelectSavedResponse(businessRegistrationData8)
                    dynamicFormSelectSavedResponse2.selectedItem = (
                        OptionItemImpl(
                            baseRegistrationData.po_box_state,
                            baseRegistrationData.po_box_state
                        )
                    )
                    businessRegistrationData8.setSavedResponse(
                        businessRegistrationData8.id,
                        dynamicFormSelectSavedResponse2.jsonObject?.toString() ?: "{}"
                    )
                }
                val businessRegistrationData9 = getRegistrationDataByParameterName("POBoxPostalcode")
                businessRegistrationData9?.setSavedResponse(
                    businessRegistrationData9.id,
                    baseRegistrationData.po_box_zipcode
                )
            }
            if (baseRegistrationData.addressType == "2") {
                if (isNonEmptyString(newUnit)) {
                    // For military addresses the suggestion's range type chooses the target:
                    // "unit" in any case updates cmrOrUnit, any other type updates pscBox.
                    if (baseRegistrationData.sugg_addr_range_type.equals("unit", true)) {
                        baseRegistrationData.cmrOrUnit = clean(newUnit)
                    } else {
                        baseRegistrationData.pscBox = clean(newUnit)
                    }
                }
                val businessRegistrationData10 =
                    getRegistrationDataByParameterName("militaryAddressPSCBox")
                businessRegistrationData10?.setSavedResponse(
                    businessRegistrationData10.id,
                    getPSCText(baseRegistrationData.pscBox)
                )
                val businessRegistrationData11 = getRegistrationDataByParameterName("MilitaryUnit")
                businessRegistrationData11?.setSavedResponse(
                    businessRegistrationData11.id,
                    getCMRUnitext(baseRegistrationData.cmrOrUnit)
                )
                val businessRegistrationData12 =
                    getRegistrationDataByParameterName("MilitaryPostalCode")
                businessRegistrationData12?.setSavedResponse(
                    businessRegistrationData12.id,
                    baseRegistrationData.postalCode
                )
            }
            // Rebuilds from the top so the replaced values are visible.
            rearrangeItems()
        }
    }

    /**
     * Builds the create-customer payload. Personal fields come from the business form or from
     * experianRequestBuilder, choosing co-applicant values when coApplicant is true; address
     * fields come from selectedValidMailingAddressData; identity and credit results go into
     * custom_Attributes before createCustomerMoveIn is called.
     */
    private fun createCustomer(partnerId: String, isCoApplicantRegistered: Boolean) {
        // Co-applicant values are used only when the caller marks a co-applicant and nobody is
        // logged in.
        val coApplicant: Boolean = isCoApplicantRegistered && !Utility.isUserLoggedIn()
        showLoader()

        val taxId =
            getRegistrationDataByParameterName("taxIdNumber")?.savedResponse?.value
                ?: ""
        val name =
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value
                ?: ""
        val email =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
                ?: ""
        val primaryPhone =
            getRegistrationDataByParameterName("primaryPhone")?.let(
                Utility.Companion::getDynamicFormPhoneSavedResponse
            )
                ?.phoneNumber ?: ""
        val secondaryPhone =
            getRegistrationDataByParameterName("secondaryPhone")?.let(
                Utility.Companion::getDynamicFormPhoneSavedResponse
            )
                ?.phoneNumber ?: ""
        var personalInfoDynamicFormSavedResponse = HashMap<String, Any>()

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["firstName"] = ""
            personalInfoDynamicFormSavedResponse["middleName"] = ""
            personalInfoDynamicFormSavedResponse["lastName"] = ""
        } else {
            personalInfoDynamicFormSavedResponse["firstName"] =
                if (coApplicant) experianRequestBuilder?.coapplicantfirstName ?: ""
                else experianRequestBuilder?.firstName ?: ""
            personalInfoDynamicFormSavedResponse["middleName"] =
                if (coApplicant) experianRequestBuilder?.coapplicantmiddleName ?: ""
                else experianRequestBuilder?.middleName ?: ""
            personalInfoDynamicFormSavedResponse["lastName"] =
                if (coApplicant) experianRequestBuilder?.coapplicantlastName ?: ""
                else experianRequestBuilder?.lastName ?: ""
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["email"] = email.lowercase(
                Locale.ROOT
            )
        } else {
            personalInfoDynamicFormSavedResponse["email"] =
                if (coApplicant) experianRequestBuilder?.coapplicantprimaryEmail ?: ""
                else experianRequestBuilder?.primaryEmail ?: ""
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["identificationNumber"] = ""
        } else {
            // Individual requests need credit profiles: a co-applicant takes the last profile and
            // an applicant the first, and an empty list makes first() or last() throw
            // NoSuchElementException.
            personalInfoDynamicFormSavedResponse["identificationNumber"] = clean(
                if (coApplicant) experianCreditProfiles.last().uniqueConsumerIdentifier else experianCreditProfiles.first().uniqueConsumerIdentifier
            )
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["secondaryPhone"] = clean(secondaryPhone)
            personalInfoDynamicFormSavedResponse["primaryPhone"] = clean(primaryPhone)
        } else {
            personalInfoDynamicFormSavedResponse["secondaryPhone"] =
                if (coApplicant) experianRequestBuilder?.coapplicantsecondaryphone ?: ""
                else experianRequestBuilder?.secondaryPhone ?: ""
            personalInfoDynamicFormSavedResponse["primaryPhone"] =
                if (coApplicant) experianRequestBuilder?.coapplicantphone ?: ""
                else experianRequestBuilder?.primaryPhone ?: ""
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["dateOfBirth"] = ""
        } else {
            personalInfoDynamicFormSavedResponse["dateOfBirth"] =
                if (coApplicant) SCMDateUtils.convertStringToGivenDateFormat(
                    experianRequestBuilder?.coapplicantdob ?: "",
                    Utility.getUserFriendlyDateFormat(),
                    "yyyyMMdd"
                )
                else SCMDateUtils.convertStringToGivenDateFormat(
                    experianRequestBuilder?.applicantDOB ?: "",
                    Utility.getUserFriendlyDateFormat(),
                    "yyyyMMdd"
                )
        }

        // Address fields come from the selected mailing address for business and individual
        // requests alike.
        personalInfoDynamicFormSavedResponse["street"] =
            parseString(selectedValidMailingAddressData?.street)
        personalInfoDynamicFormSavedResponse["city"] =
            parseString(selectedValidMailingAddressData?.city)
        personalInfoDynamicFormSavedResponse["region"] =
            parseString(selectedValidMailingAddressData?.state)
        personalInfoDynamicFormSavedResponse["postalCode"] =
            parseString(selectedValidMailingAddressData?.postalCode)
        personalInfoDynamicFormSavedResponse["country"] =
            parseString(selectedValidMailingAddressData?.country)
        personalInfoDynamicFormSavedResponse["poBox"] =
            parseString(selectedValidMailingAddressData?.poBox)
        personalInfoDynamicFormSavedResponse["houseNumber"] =
            parseString(selectedValidMailingAddressData?.houseNumber)

        personalInfoDynamicFormSavedResponse["partnerId"] = partnerId
        personalInfoDynamicFormSavedResponse["status"] = ""
        personalInfoDynamicFormSavedResponse["apartmentNumber"] =
            clean(selectedValidMailingAddressData?.apartmentNumber)
        personalInfoDynamicFormSavedResponse["postalCode2"] =
            parseString(selectedValidMailingAddressData?.postalCode)

        personalInfoDynamicFormSavedResponse["secondaryEmail"] = ""
        personalInfoDynamicFormSavedResponse["workPhone"] = ""
        personalInfoDynamicFormSavedResponse["organizationName"] =
            if (isBusinessSelected) name else ""

        // Each attribute is a JSON object with idType, idValue and partnerId, appended in a fixed
        // order.
        val custom_Attributes = JSONArray()
        var custom_Attribute = JSONObject()

        if (isBusinessSelected) {
            // Business service request: tax ID as Z0002.
            custom_Attribute = JsonPairUtils.buildJsonPair(
                "idType", "Z0002",
                "idValue", taxId
            )
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)
        } else {
            // The sole-proprietor attribute is added only when the first profile's first connect
            // check has match condition "C" and the isSoleProprietor answer is "1".
            val connectCheck = experianCreditProfiles.firstOrNull()?.connectChecks
                ?.firstOrNull()
            if (connectCheck?.iDMatchCondition == "C") {
                val regData =
                    getRegistrationDataByParameterName("isSoleProprietor")
                if (regData?.savedResponse?.value.equals("1", ignoreCase = true)) {
                    custom_Attribute = JsonPairUtils.buildJsonPair("idType", "KUKLA", "idValue", "1")
                    custom_Attribute.put("partnerId", partnerId)
                    custom_Attributes.put(custom_Attribute)
                }
            }

            // Individual service request: consumer identifier as Z0001.
            custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0001")
            custom_Attribute.put(
                "idValue",
                experianCreditProfiles.firstOrNull()?.uniqueConsumerIdentifier ?: ""
            )
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)

            // Z0004: PASSED when a consumer identifier is present
            custom_Attribute = JSONObject()
            custom_Attribute.put("idType", "Z0004")
            custom_Attribute.put(
                "idValue",
                if (experianCreditProfiles.firstOrNull()?.uniqueConsumerIdentifier.isNonEmptyString()) "PASSED" else "FAILED"
            )
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)

            // Z0006: result of the connect check when the ctr64 check was run, otherwise "Not Run"
            val ctrCheck = getRegistrationDataById("ctr64")
            // The check counts as run only for the applicant and when the ctr64 field's saved id
            // equals "ctr65" ignoring case; then "N" in the sales message gives PASSED and any
            // other value FAILED, otherwise "Not Run" is sent.
            val ctrPerformed = !coApplicant
                && ctrCheck?.savedResponse?.id?.equals("ctr65", true) == true
            val ofacCheckValue = if (ctrPerformed) {
                val ofacPassed = experianCreditProfiles.firstOrNull()
                    ?.connectChecks
                    ?.firstOrNull()
                    ?.customerSalesMessage ?: ""
                when (ofacPassed) {
                    "N" -> "PASSED"
                    else -> "FAILED"
                }
            } else {
                "Not Run"
            }
            custom_Attribute = JsonPairUtils.buildJsonPair("idType", "Z0006", "idValue", ofacCheckValue)
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)

            // Score attributes are sent only when the first connect check's sales message is "Y"
            // and the first profile has risk models.
            val blockCheck =
                experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.customerSalesMessage
                    ?: ""
            if (blockCheck == "Y") {

                if (!experianCreditProfiles.firstOrNull()?.riskModels.isNullOrEmpty()) {

                    // Only the first risk model of the first profile is compared against the three
                    // listed scores.
                    if (clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score) == "9000"
                        || clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score) == "9001"
                        || clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score) == "9003"
                    ) {

                        // Knock-out score: the score itself is sent for Z0010-Z0014.
                        val zeus0010Data = JsonPairUtils.buildJsonPair("idType", "Z0010", "idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score)).apply {  put("partnerId", partnerId) }
                        custom_Attributes.put(zeus0010Data)

                        val zeus0011Data = JSONObject().apply {
                            put("idType", "Z0011")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)
                        }
                        custom_Attributes.put(zeus0011Data)

                        val zeus0012Data = JSONObject().apply {
                            put("idType", "Z0012")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)

                        }
                        custom_Attributes.put(zeus0012Data)

                        val zeus0013Data = JSONObject().apply {
                            put("idType", "Z0013")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)

                        }
                        custom_Attributes.put(zeus0013Data)

                        val zeus0014Data = JSONObject().apply {
                            put("idType", "Z0014")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)
                        }
                        custom_Attributes.put(zeus0014Data)


                    } else {
                        // Non-knock-out score: send the score factor codes.
                        val riskModelsAndScores =
                            experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()

                        // Up to five score factors map by position to Z0010 through Z0014; for
                        // example factors coded A and B give Z0010=A and Z0011=B. A factor with
                        // empty importance is skipped and its id left out, and a missing code is
                        // sent as an empty string.
                        val scoreFactors = riskModelsAndScores?.scoreFactors

                        // Map Risk Score Factors
                        if (scoreFactors != null) {
                            if (scoreFactors.size > 0) {
                                if (scoreFactors[0].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0010")
                                    custom_Attribute.put("idValue", scoreFactors[0].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 1) {
                                if (scoreFactors[1].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0011")
                                    custom_Attribute.put("idValue", scoreFactors[1].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 2) {
                                if (scoreFactors[2].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0012")
                                    custom_Attribute.put("idValue", scoreFactors[2].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 3) {
                                if (scoreFactors[3].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0013")
                                    custom_Attribute.put("idValue", scoreFactors[3].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 4) {
                                if (scoreFactors[4].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0014")
                                    custom_Attribute.put("idValue", scoreFactors[4].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                        }
                    }
                }
            }

        }

        // The JSONArray goes into the map as is, so the view model receives a JSON array value
        // inside the HashMap.
        personalInfoDynamicFormSavedResponse["custom_Attributes"] = custom_Attributes

        showLoader()
        viewModel.createCustomerMoveIn(personalInfoDynamicFormSavedResponse)
    }

    /**
     * Ticket for a changed move-in date. Names come from customer details when logged in;
     * otherwise a business request uses the company name as first name, and other requests use
     * experianRequestBuilder. The notes pair the eligibility's preferred date with the chosen
     * slot's date.
     */
    private fun createMoveInDateC4CTicket() {
        var firstName: String = if (SharedUser.isLoggedIn()) {
            customerDetails?.firstName.clean()
        } else if (isBusinessSelected) {
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
        } else {
            experianRequestBuilder?.firstName.clean()
        }
        var middleName: String = if (SharedUser.isLoggedIn()) {
            customerDetails?.middleName.clean()
        } else {
            experianRequestBuilder?.middleName.clean()
        }
        var lastName: String = if (SharedUser.isLoggedIn()) {
            customerDetails?.lastName.clean()
        } else {
            experianRequestBuilder?.lastName.clean()
        }

        viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                UserBehaviourUtils.Service.preferredMoveInDate,
                null,
                extraC4CParams(),
                "Contract Account Number: ${getContractAccountNumber(false)};First Name : $firstName;Middle Name : $middleName;Last Name : $lastName;Preferred Date : ${formatForC4CTicket(accountEligibility?.preferredDate)};Preferred Date Changed : ${formatForC4CTicket(selectedDateSlot?.date)}",
                selectedPropertyAddress?.premiseId.clean(),
                getContractAccountNumber()
        )

    }

    /**
     * Picks the order type by parsing the appointmentDate answer with "MMMM dd, yyyy" and
     * comparing it with the eligibility's preferred date. Equal dates send the address-only order;
     * a different date, or no preferred date (for example before eligibility loads), sends the
     * date-only order.
     */
    internal fun createServiceOrder() {
        val changedMoveInDate = SCMDateUtils.convertToDate(
                getRegistrationDataByParameterName("appointmentDate")?.savedResponse?.value ?: "", "MMMM dd, yyyy"
        )
        val preferredDate = accountEligibility?.getPreferredDateValue()
        when {
            (preferredDate != null && preferredDate == changedMoveInDate) -> createServiceOrderAddressOnly()
            else -> createServiceOrderDateOnly()
        }
    }

    /**
     * Address-change payload with action code "02", the existing serviceOrder number and the
     * primary phone. The mailing address block comes from selectedValidMailingAddressData, while
     * the service address and reconnect blocks are sent with empty values.
     */
    private fun createServiceOrderAddressOnly() {

        val jbody = hashMapOf<String, Any>()
        jbody["channel"] = "Mob".uppercase()
        jbody["customerNumber"] = customerNumber
        jbody["premiseId"] = premiseId
        jbody["accountNumber"] = utilityAccountNumber?.makeFixedLengthAccountNumber().clean()
        jbody["actionCode"] = "02"


        var serviceOrderDetails = JSONObject().apply {

            put("serviceOrderNumber", serviceOrder)
            put("scheduleDate", "")
            val primaryPhoneData = getRegistrationDataByParameterName("primaryPhone")
            // Contact phone is the number part of the primaryPhone answer, or empty when that
            // field is absent.
            put("contactPhone", if (primaryPhoneData != null) Utility.getDynamicFormPhoneSavedResponse(primaryPhoneData).phoneNumber else "")
            put("changeAllowed", "")
            put("holdReason", "")
            put("orderType", "")
            put("preReqHold", "")
            put("requestedBy", "")
            put("serviceOrderStatus", "")

            put("serviceAddress", JSONObject().apply {
                put("city", "")
                put("country", "")
                put("houseNum1", "")
                put("houseNum2", "")
                put("poBox", "")
                put("state", "")
                put("street", "")
                put("zipCode", "")
            })
            put("mailingAddress", JSONObject().apply {
                put("houseNum1", "")
                put("street", "")
                put("poBoxAdress", "")
                put("careOf", selectedValidMailingAddressData?.careOf.clean())
                put("city", selectedValidMailingAddressData?.city.clean())
                put("country", selectedValidMailingAddressData?.country.clean())
                put("houseNum2", "")
                put("internationAddrx", "")
                put("location", "")
                put("mailingAddrType", selectedValidMailingAddressData?.addressTypeStr())
                put("region", selectedValidMailingAddressData?.state.clean())
                put("zipCode", selectedValidMailingAddressData?.postalCode.clean())

                val internationalAddress = JSONObject().apply {
                    put("line1", "")
                    put("line2", "")
                    put("line3", "")
                    put("line4", "")
                    put("line5", "")
                    put("line6", "")
                }
                // Address type codes: "0" street, "1" PO box, "2" PSC, "3" international
                when (selectedValidMailingAddressData?.addressType) {
                    "0" -> {

                        // Split a leading house number off the street, keeping the rest as the street name
                        val houseNum1Split = selectedValidMailingAddressData?.street?.clean()!!.split(" ", limit = 2)
                        // A first word made only of digits becomes the house number, for example
                        // street "12 Main St" gives house "12" and street "Main St"; otherwise the
                        // whole street is sent with an empty house number. The assertion above
                        // requires an address with a street.
                        if (houseNum1Split.size > 1 && TextUtils.isDigitsOnly(houseNum1Split[0])) {
                            put("houseNum1", houseNum1Split[0])
                            put("street", houseNum1Split[1])

                        } else {
                            put("houseNum1", "")
                            put("street", selectedValidMailingAddressData?.street)
                        }
                    }

                    "1" ->
                        put("poBoxAdress", Utility.removePOBOXText(selectedValidMailingAddressData?.poBox.clean()))

                    "2" -> {
                        put("houseNum1", selectedValidMailingAddressData?.pscBox)
                        put("street", selectedValidMailingAddressData?.cmrOrUnit.clean())
                    }

                    "3" -> {
                        internationalAddress.put("line1", selectedValidMailingAddressData?.street)
                        internationalAddress.put("line2", selectedValidMailingAddressData?.addressLine2)
                        internationalAddress.put("line3", selectedValidMailingAddressData?.addressLine3)
                    }

                }
                // The international object is attached for every type but filled only for type
                // "3".
                put("internationAddr", internationalAddress)
            })


        }
        jbody["reconnectDetails"] = JSONObject().apply {
            put(
                    "serviceAddress",
                    JsonPairUtils.buildJsonPair(
                            "city",
                            "",
                            "country",
                            ""
                    ).apply {
                        put("houseNum1", "")
                        put("houseNum2", "")
                        put("poBox", "")
                        put("state", "")
                        put("street", "")
                        put("zipCode", "")
                    }
            )
            put("contactPhoneNo", "")
            put("dateCreated", "")
            put("orderType", "")
            put("requestedBy", "")
            put("serviceOrderNo", "")
            put("serviceOrderStatus", "")
            put("time", "")
        }
        jbody["serviceOrderDetails"] = serviceOrderDetails

        showLoader()
        viewModel.createServiceOrder(jbody)

    }

    /**
     * Date-change payload with action code "01" and no order number; the appointment answer is
     * reformatted from "MMMM dd, yyyy" to "MM-dd-yyyy" as the schedule date, and every address
     * field is sent empty.
     */
    private fun createServiceOrderDateOnly() {
        val jbody = hashMapOf<String, Any>()
        jbody["channel"] = "Mob".uppercase()
        jbody["customerNumber"] = customerNumber
        jbody["premiseId"] = premiseId
        jbody["accountNumber"] = utilityAccountNumber?.makeFixedLengthAccountNumber().clean()
        jbody["actionCode"] = "01"

        val serviceOrderDetails = JSONObject().apply {

            put("serviceOrderNumber", "")
            put(
                    "scheduleDate", SCMDateUtils.convertStringToGivenDateFormat(
                    getRegistrationDataByParameterName("appointmentDate")?.savedResponse?.value ?: "", "MMMM dd, yyyy", "MM-dd-yyyy"
            )
            )
            put("contactPhone", "")
            put("changeAllowed", "")
            put("holdReason", "")
            put("orderType", "")
            put("preReqHold", "")
            put("requestedBy", "")
            put("serviceOrderStatus", "")

            put("serviceAddress", JSONObject().apply {
                put("city", "")
                put("country", "")
                put("houseNum1", "")
                put("houseNum2", "")
                put("poBox", "")
                put("state", "")
                put("street", "")
                put("zipCode", "")
            })
            put("mailingAddress", JSONObject().apply {

                put("houseNum1", "")
                put("street", "")
                put("poBoxAdress", "")
                put("careOf", "")
                put("city", "")
                put("country", "")
                put("houseNum2", "")
                put("internationAddrx", "")
                put("location", "")
                put("mailingAddrType", "")
                put("region", "")
                put("zipCode", "")

                put("internationAddr", JSONObject().apply {
                    put("line1", "")
                    put("line2", "")
                    put("line3", "")
                    put("line4", "")
                    put("line5", "")
                    put("line6", "")
                })
            })

        }
        jbody["reconnectDetails"] = JSONObject().apply {
            put(
                    "serviceAddress",
                    JsonPairUtils.buildJsonPair(
                            "city",
                            "",
                            "country",
                            ""
                    ).apply {
                        put("houseNum1", "")
                        put("houseNum2", "")
                        put("poBox", "")
                        put("state", "")
                        put("street", "")
                        put("zipCode", "")
                    }
            )
            put("contactPhoneNo", "")
            put("dateCreated", "")
            put("orderType", "")
            put("requestedBy", "")
            put("serviceOrderNo", "")
            put("serviceOrderStatus", "")
            put("time", "")
        }
        jbody["serviceOrderDetails"] = serviceOrderDetails
        showLoader()
        viewModel.createServiceOrderOnlyDate(jbody)


    }

    /**
     * Groups states by countryCode into fresh lists, for example two states with code X and one
     * with code Y give X to the first two and Y to the third; an existing empty list is replaced.
     * It then looks up the default-code country as countryUSA, which stays null if no such country
     * is loaded.
     */
    private fun createStateCountryMap() {
        stateCountryMap = HashMap(countries.size)

        for (tempSate in states) {
            var list = stateCountryMap[tempSate.countryCode]
            if (list == null || list.isEmpty()) {
                list = ArrayList()
            }

            list.add(tempSate)
            stateCountryMap[tempSate.countryCode] = list
        }

        //Get & Set USA country
        countryUSA = countries.firstOrNull { it.countryCode == SCMCountry.DEFAULT_COUNTRY_CODE }

    }

    /**
     * Builds the registration and request maps from form answers and registers through the view
     * model; business registrations use type 2 with the company name as last name, individuals
     * type 1, and text and email notifications are sent as 0.
     */
    private fun createUser(accountNumber: String) {
        val registrationParam = HashMap<String, Any>()
        val request = HashMap<String, Any>()
        val userName = getRegistrationDataByParameterName("userName")?.savedResponse?.value.clean()
        val password = getRegistrationDataByParameterName("password")?.savedResponse?.value.clean()
        val emailAddress = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
        val primaryPhone = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }.orEmpty()

        registrationParam["username"] = userName
        registrationParam["password"] = password
        registrationParam["emailAddress"] = emailAddress
        registrationParam["alternateEmailAddress"] = ""
        registrationParam["firstName"] = getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        registrationParam["middleName"] = getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        // Business registrations send the company name in the last name field
        registrationParam["lastName"] = getRegistrationDataByParameterName(
            if (isBusinessSelected) "companyName" else "lastName"
        )?.savedResponse?.value.clean()
        registrationParam["primaryPhone"] = primaryPhone
        registrationParam["primaryPhoneType"] = 1
        registrationParam["secondaryPhone"] = ""
        registrationParam["secondaryPhoneType"] = 0

        // Paperless enrolment is sent as the checkbox value parsed to an integer, for example "1"
        // gives 1.
        val isPaperless = getRegistrationDataByParameterName("enrollPaperlessBilling")?.savedResponse?.value.parseInt()

        request["alias"] = ""
        request["accountNumber"] = accountNumber
        request["customerNumber"] = customerNumber
        request["ipAddress"] = Utility.getIpAddress()
        request["deviceId"] = Utility.getDeviceIdForRegistration()
        request["DeviceName "] = Utility.getDeviceManufacturer()
        request["deviceType"] = Utility.getDeviceType()
        request["isPaperless"] = isPaperless
        request["textNotification"] = 0
        request["emailNotification"] = 0
        request["registrationType"] = if (isBusinessSelected) 2 else 1

        viewModel.registerUser(registrationParam, request)
    }

    /**
     * Creates a C4C ticket for the "user name available" case; name fields come from the customer details
     * when logged in, otherwise from the registration form (business) or the Experian request.
     */
    private fun createUserNameAvailableC4CTicket() {
        val firstName = (if (SharedUser.isLoggedIn()) {
            customerDetails?.firstName
        } else if (isBusinessSelected) {
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value
        } else {
            experianRequestBuilder?.firstName
        }).clean()
        val middleName = (if (SharedUser.isLoggedIn()) {
            customerDetails?.middleName
        } else {
            experianRequestBuilder?.middleName
        }).clean()
        val lastName = (if (SharedUser.isLoggedIn()) {
            customerDetails?.lastName
        } else {
            experianRequestBuilder?.lastName
        }).clean()
        val custNum = customerNumber
        val title: String = if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service"
        val ticketType = UserBehaviourUtils.Service.startServiceUserNameAvailable
        val extra = extraC4CParams()
        val contract = getContractAccountNumber(false)
        // Preferred Date uses the eligibility's fromDate, while Preferred Date Changed uses the
        // chosen slot's date.
        val fromDate = formatForC4CTicket(accountEligibility?.fromDate)
        val preferredDate = formatForC4CTicket(selectedDateSlot?.date)
        var description = "Contract Account Number: $contract;"
        description += "First Name : $firstName;"
        description += "Middle Name : $middleName;"
        description += "Last Name : $lastName;"
        description += "Preferred Date : $fromDate;"
        description += "Preferred Date Changed : $preferredDate"
        viewModel.createC4CRequest(
            custNum,
            "Service Requests",
            title,
            ticketType,
            extraParams = extra,
            notes = description,
            premiseId = selectedPropertyAddress?.premiseId.clean(),
            contractAccountNumber = getContractAccountNumber()
        )
    }

    /**
     * Calls the server customer move-in search API.
     */
    private fun doSearchCustomerMoveIn() {
        showLoader()
        // For a user who is not logged in this marks that the next customer number belongs to the
        // applicant; onCoApplicantNumberChanged reads and clears the flag.
        callExperianForCustomer = !Utility.isUserLoggedIn()
        val lastName = experianRequestBuilder?.lastName ?: ""
        val firstName = experianRequestBuilder?.firstName ?: ""
        // Requires at least one credit profile; the first one is the applicant's.
        val experianId = experianCreditProfiles.first().uniqueConsumerIdentifier
        viewModel.getSearchCustomerMoveIn(firstName, lastName, experianId, "")
    }

  // Builds the move-in request payload from the selected address, slots, property and
  // account data and submits it.
  private fun doStartServiceExecution() {
    val params = HashMap<String, Any>()
    params["customerNumber"] = customerNumber
    params["houseNumber"] = selectedValidMailingAddressData?.houseNumber.parseString()
    params["street"] = selectedValidMailingAddressData?.street.parseString()
    params["city"] = selectedValidMailingAddressData?.city.parseString()
    params["country"] = selectedValidMailingAddressData?.countryForSAP.parseString()
    params["postalCode"] = selectedValidMailingAddressData?.postalCode.parseString()
    params["region"] = selectedValidMailingAddressData?.state.parseString()
    params["poBox"] = selectedValidMailingAddressData?.poBox.parseString()
    params["apartmentNumber"] = selectedValidMailingAddressData?.apartmentNumber.parseString()

    params["addressType"] =
      selectedValidMailingAddressData?.street.parseString().parseInt()

    params["moveInDate"] = selectedDateSlot?.orderDateFormattedAPI ?: ""
        params["coApplicantId"] = coApplicantNumber
        params["accountNumber"] = ""
        params["accountCategory"] = ""
    params["careOf"] =
      getRegistrationDataByParameterName("careOf")?.savedResponse?.value.parseString()
        // Keeps only the last three characters of the order type
        params["orderType"] =
            selectedDateSlot?.orderType?.let {
                // For example "ABC1234" becomes "234", and a value of three or fewer characters is
                // kept whole.
                Pattern.compile(".*?(.?.?.?)?$").matcher(it)
                    .replaceAll("\$1")
            }.parseString()

    params["appointmentTimeSlot"] = selectedTimeSlot?.appointmentType ?: ""
    val contactPhoneNo: RegistrationData? = getRegistrationDataByParameterName("contactPhoneNo")
    if (contactPhoneNo != null) {
      params["serviceOrderContactNumber"] =
        Utility.getDynamicFormPhoneSavedResponse(contactPhoneNo).phoneNumber
    } else {
      params["SserviceOrderContactPhone"] = ""
    }

    val optServiceOrder: RegistrationData? = getRegistrationDataByParameterName("optServiceOrder")
    if (optServiceOrder != null) {
      params["optInText"] =
        optServiceOrder.savedResponse.value.parseDouble()
    } else {
      params["optInText"] = 0
    }
    params["accessInstructions"] = getAccessInstructionsAPI()
    // With the gate code box set to "1", " GC " and the code are appended to the instructions; the
    // fixed suffix on the next step is then appended in every case, for example "X" and code "99"
    // give "X GC 99 Ad Hm Adv Aftr Drk" before clean.
    if (getRegistrationDataByParameterName("isGateCode")?.savedResponse?.value == "1") {
      val clean =
        getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
      params["accessInstructions"] =
        String.format("%s GC %s", params["accessInstructions"].toString(), clean).clean()
    }
    params["accessInstructions"] =
      String.format("%s Ad Hm Adv Aftr Drk", params["accessInstructions"].toString()).clean()
    params["scheduleOffFlag"] = selectedDateSlot?.schOffFlag ?: ""
    val NAICCode = getRegistrationDataByParameterName("NAICCode")
    if (NAICCode != null) {
      if (NAICCode.type == "select") {
        params["naicsCode"] = Utility.getDynamicFormSelectSavedResponse(NAICCode).selectedItem?.optionId ?: ""
      } else {
        params["naicsCode"] = NAICCode.savedResponse.value
      }
    } else {
      params["naicsCode"] = ""
    }
    // An empty NAICS value, from a missing field, an empty answer or no selected option, falls
    // back to the fixed default code.
    if (params["naicsCode"]?.toString().isEmptyString()) {
      params["naicsCode"] = "813990"
    }
    // Contract, installation, company code, division, amount and rate category come from the first
    // contracts entry; each is empty when there are no contracts.
    params["contract"] = accountEligibility?.contractsData?.firstOrNull()?.contract ?: ""
    params["installationNumber"] =
      accountEligibility?.contractsData?.firstOrNull()?.installation ?: ""
    params["premiseNumber"] = selectedPropertyAddress?.premiseNumber ?: ""
    params["compCode"] = accountEligibility?.contractsData?.firstOrNull()?.compCode ?: ""
    params["division"] = accountEligibility?.contractsData?.firstOrNull()?.division ?: ""
    params["premiseType"] = selectedPropertyAddress?.accountType ?: ""
    params["requestedAmount"] = accountEligibility?.contractsData?.firstOrNull()?.reqAmount ?: ""
    params["rateCategory"] = accountEligibility?.contractsData?.firstOrNull()?.rateCategory ?: ""
    SLog.i("Payload", params.convertToJSONString())
    showLoader()
    viewModel.createMoveInExecute(params)
  }

    /**
     * Builds the other move-in execution payload. Account and customer numbers come from the
     * default service address when logged in and from validateAccountData otherwise; the move-in
     * date is the appoinmentDate answer reformatted to "yyyy-MM-dd"; the channel, e-bill flag,
     * requestor and deposit go into the extension object.
     */
    private fun doStartServiceExecutionDE() {
        val serviceMap = hashMapOf<String, Any>()

        val accountNumber = if (SharedUser.isLoggedIn()) {
            Utility.defaultServiceAddress?.serviceAccountNumber ?: ""
        } else {
            validateAccountData?.accountNumber ?: ""

        }

        serviceMap["accountNumber"] = accountNumber

        serviceMap["apartmentNumber"] =
            selectedValidMailingAddressData?.apartmentNumber.parseString()
        serviceMap["country"] = selectedValidMailingAddressData?.countryForSAP.parseString()
        val customerNumber = if (SharedUser.isLoggedIn()) {
            this.customerNumber
        } else {
            validateAccountData?.customerNumber ?: ""

        }

        serviceMap["customerNumber"] = customerNumber
        serviceMap["division"] = ""
        serviceMap["installationNumber"] =
            matCodeData.firstOrNull()?.installationId.clean()
        val appointmentDate =
            getRegistrationDataByParameterNameBase("appoinmentDate", registrationForms)

        serviceMap["moveInDate"] = SCMDateUtils.convertStringToGivenDateFormat(
            appointmentDate?.savedResponse?.value ?: "",
            "MMMM dd, yyyy", "yyyy-MM-dd"
        )
        serviceMap["premiseNumber"] = selectedPropertyAddress?.premiseNumber ?: ""
        serviceMap["rateCategory"] = ""
        serviceMap["requestedAmount"] = ""
        serviceMap["cityPostalCode"] = ""
        serviceMap["apartmentNumber"] = ""
        serviceMap["poPostalCode"] = ""
        serviceMap["street"] = ""
        serviceMap["region"] = ""
        serviceMap["poBox"] = ""
        // Address keys are first reset to empty strings and then filled by address type: street
        // address, PO box, military or foreign, so keys unused by a type stay empty.
        when {
            selectedValidMailingAddressData?.addressType == "0" -> {
                serviceMap["street"] = selectedValidMailingAddressData?.street ?: ""
                serviceMap["houseNumber"] = selectedValidMailingAddressData?.addressLine2.parseString()
                serviceMap["city"] = selectedValidMailingAddressData?.city.parseString()
                serviceMap["cityPostalCode"] = selectedValidMailingAddressData?.postalCode.parseString()
                serviceMap["region"] = selectedValidMailingAddressData?.state.parseString()
            }

            selectedValidMailingAddressData?.addressType == "1" -> {
                val street = selectedValidMailingAddressData?.street ?: ""
                serviceMap["poBox"] = Utility.removePOBOXText(street)
                serviceMap["poPostalCode"] = selectedValidMailingAddressData?.postalCode ?: ""
                serviceMap["city"] = selectedValidMailingAddressData?.city.parseString()
                serviceMap["region"] = selectedValidMailingAddressData?.state.parseString()
            }

            selectedValidMailingAddressData?.addressType == "2" -> {
                serviceMap["houseNumber"] = selectedValidMailingAddressData?.pscBox ?: ""
                serviceMap["street"] = selectedValidMailingAddressData?.cmrOrUnit ?: ""
                serviceMap["city"] = selectedValidMailingAddressData?.apoFpo ?: ""
                serviceMap["region"] = selectedValidMailingAddressData?.AeApAa ?: ""
                serviceMap["cityPostalCode"] = selectedValidMailingAddressData?.postalCode ?: ""
            }

            selectedValidMailingAddressData?.addressType == "3" -> {
                serviceMap["houseNumber"] = selectedValidMailingAddressData?.street ?: ""
                serviceMap["street"] = selectedValidMailingAddressData?.addressLine2 ?: ""
                serviceMap["city"] = selectedValidMailingAddressData?.addressLine3 ?: ""

            }

        }
        val extensionData = JsonEntryFactory.createSingleEntryJson("channel", "Mob")



        // E-bill flag: "1" gives "X", anything else, including a missing field, gives an empty
        // string.
        val optEbill =
            getRegistrationDataByParameterName("optEbill")?.savedResponse?.value.let {
                when {
                    it == "1" -> "X"
                    else -> ""
                }
            }
        extensionData.put("ebillFlag", optEbill)
        extensionData.put(
            "requestorName",
            if (SharedUser.isLoggedIn()) Utility.defaultServiceAddress?.customerName ?: "" else getRegistrationDataByParameterName(
                "requesterName"
            )?.savedResponse?.value ?: ""
        )
        extensionData.put("accessInstruction", "")
        // The address is re-read from the forms here; the phone, care-of and address type below
        // come from this refreshed value.
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        extensionData.put(
            "requestorPH",
            Utility.removeSpecialChar(selectedValidMailingAddressData?.phoneNumber ?: "")
        )
        extensionData.put("secDepAmnt", secDepAmount.toString())
        extensionData.put("semacode", matCodeData.firstOrNull()?.matCode.clean())
        extensionData.put("careOf", selectedValidMailingAddressData?.careOf ?: "")
        // The address type is sent only when the mailing address differs from the service address;
        // an absent address sends 0.
        if (!isMailingSame)
            extensionData.put("addressType", selectedValidMailingAddressData?.addressType ?: 0)
        serviceMap["extension"] = extensionData
        SLog.i("Payload", serviceMap.convertToJSONString())
        showLoader()
        viewModel.createMoveInExecute(serviceMap)
    }

    /**
     * Only a logged-in user has details to fetch; the result arrives through
     * customerDetailsAsLiveData.
     */
    private fun fetchCustomerDetailsIfNeeded() {
        if (Utility.isUserLoggedIn()) {
            viewModel.getCustomerDetails()
        }
    }

    /**
     * Countries and states show the loader; their result callbacks hide it again.
     */
    private fun fetchCountries() {
        showLoader()
        viewModel.getUserCountries()
    }

    private fun fetchStatesForCountry() {
        showLoader()
        viewModel.getUserStates()
    }

    /**
     * Copies the selected property's address into the standard mailing fields and sets their
     * disabled flag from the argument, so the same method both fills and locks or unlocks them.
     */
    private fun fillMailingAddress(disableMailingAddress: Boolean) {
        getRegistrationDataByParameterName("SAddressLine")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.address1 ?: ""
            )
            it.registrationValidation?.isDisabled = disableMailingAddress
        }
        getRegistrationDataByParameterName("SAddressLine2")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.address2 ?: ""
            )
            it.registrationValidation?.isDisabled = disableMailingAddress
        }
        getRegistrationDataByParameterName("SCity")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.cityName ?: ""
            )
            it.registrationValidation?.isDisabled = disableMailingAddress
        }
        // The state is the loaded state whose code or name equals the property's stateName; it is
        // saved as JSON, or "{}" when none is available.
        getRegistrationDataByParameterName("SState")?.let {
            selectedState =
                states.firstOrNull { state -> state.stateCode == selectedPropertyAddress?.stateName || state.stateName == selectedPropertyAddress?.stateName }
            val selectSavedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            selectSavedResponse.selectedItem = selectedState
            it.setSavedResponse(
                it.id,
                selectSavedResponse.jsonObject?.toString() ?: "{}"
            )
            it.registrationValidation?.isDisabled = disableMailingAddress
        }
        getRegistrationDataByParameterName("SPostalcode")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.zipCode ?: ""
            )
            it.registrationValidation?.isDisabled = disableMailingAddress
        }

    }

    private fun getDummyData(): AppData<Boolean> {
        return AppData.Success(true)
    }

    /**
     * Verification ticket notes as semicolon-separated label and value pairs; business requests
     * blank the birth date and first and middle names and put the company name under Last Name.
     * The first connect check's match condition and its JSON are appended.
     */
    private fun getC4cTicketNotesStartServiceExperianCheck(): String {
        val dateOfBirth = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("applicantDOB")?.savedResponse?.value.clean()
        val contractAccount = getContractAccountNumber(false)
        val firstName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        val middleName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        val lastName = (
            if (isBusinessSelected)
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value
            else
                getRegistrationDataByParameterName("lastName")?.savedResponse?.value
        ).clean()
        val idMatchCondition =
            experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.iDMatchCondition ?: ""
        val experianData =
            experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.jsonObject ?: ""

        return "Contract Account Number: "+contractAccount+";"+
                "Date of Birth : "+dateOfBirth+";"+
                "First Name : "+firstName+";"+
                "Middle Name : "+middleName+";"+
                "Last Name : "+lastName+";"+
                "ID Match Condition : "+idMatchCondition+";"+
                "Experian Data : "+experianData+";"
    }

    private fun getC4cTicketNotesBPCreation(): String {
        return ""
    }

    /**
     * Same personal pairs as the verification notes plus the premise number; with no selected
     * property the premise number prints as "null" through string concatenation.
     */
    private fun getC4cTicketNotesForEligibleAccount(): String {
        val dateofBirth = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("applicantDOB")?.savedResponse?.value.clean()
        val contractAccountNumber = getContractAccountNumber(false)
        val firstName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        val middleName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        val lastName = (
            if (isBusinessSelected)
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value
            else
                getRegistrationDataByParameterName("lastName")?.savedResponse?.value
        ).clean()
        val premiseNumber = selectedPropertyAddress?.premiseNumber

        return "Contract Account Number : " + contractAccountNumber +
                ";Date of Birth : " + dateofBirth +
                ";First Name : " + firstName +
                ";Middle Name : " + middleName +
                ";Last Name : " + lastName +
                ";Premise Number : " + premiseNumber
    }

    /**
     * Mailing address notes for the ineligible mailing-address ticket, one pair per line; any null
     * field appears as "null".
     */
    private fun getC4cTicketNotesForEligibleMailingAddress(): String {
        val contractAccount = getContractAccountNumber(false)
        val premiseNumber = selectedPropertyAddress?.premiseNumber
        val houseNumber = selectedValidMailingAddressData?.houseNumber
        val street = selectedValidMailingAddressData?.street
        val city = selectedValidMailingAddressData?.city
        val state = selectedValidMailingAddressData?.state
        val postalCode = selectedValidMailingAddressData?.postalCode
        val addressType = selectedValidMailingAddressData?.addressType
        val poBox = selectedValidMailingAddressData?.poBox
        val country = selectedValidMailingAddressData?.country
        val selectedLine = selectedValidMailingAddressData?.selectedLine
        val apartmentNumber = selectedValidMailingAddressData?.apartmentNumber

        return "Contract Account Number: " + contractAccount +
                ";\nPremise Number : " + premiseNumber +
                ";\nHouse Number : " + houseNumber +
                ";\nStreet : " + street +
                ";\nCity : " + city +
                ";\nRegion : " + state +
                ";\nPostal Code : " + postalCode +
                ";\nAddress Type : " + addressType +
                ";\nPOBox : " + poBox +
                ";\nCountry : " + country +
                ";\nSelected Line : " + selectedLine +
                ";\nApartment Number : " + apartmentNumber+";\""
    }

    // When true, a logged-in user always gets the default service address's account number.
    private fun getContractAccountNumber(isPremiseAddress: Boolean = true): String {
        // A logged-in user with isPremiseAddress false gets the property's account when it has
        // one, for example "123", and the default service address's account when it is empty; a
        // user who is not logged in always gets the property's account.
        if (SharedUser.isLoggedIn()) {
            if (isPremiseAddress) {
                return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            } else {
                if (isEmptyString(selectedPropertyAddress?.accountNumber)) {
                    return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                }
            }
        }
        return selectedPropertyAddress?.accountNumber.clean()
    }

    /**
     * Returns the selected access instruction id, appending the AccessInstructionInput text after
     * a space when that id is one of the pipe-separated subFormsSelectIds; for example ids "A|B",
     * selection "B" and input "side door" give "B side door". No field gives an empty string.
     */
    private fun getAccessInstructionsAPI(): String {
        getRegistrationDataByParameterName("AccessInstruction")?.let {
            val selectedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            // The return inside forEach leaves the whole function, because forEach is inlined.
            it.subFormsSelectIds.split("|").forEach { item ->
                if (item.equals(selectedResponse.selectedItem?.optionId, ignoreCase = true)) {
                    return (selectedResponse.selectedItem?.optionId.parseString() + " " +
                            getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString())
                }
            }
            return selectedResponse.selectedItem?.optionId ?: ""
        }
        return ""
    }

    /**
     * Same rule for display, using the option title and a comma, for example "Back gate, side
     * door"; without a match only the title is returned.
     */
    private fun getDisplayableAccessInstructions(): String {
        getRegistrationDataByParameterName("AccessInstruction")?.let {
            val selectedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            it.subFormsSelectIds.split("|").forEach { item ->
                if (item.equals(selectedResponse.selectedItem?.optionId, ignoreCase = true)) {
                    return (selectedResponse.selectedItem?.title.parseString() + ", " +
                            getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString())
                        .clean()
                }
            }
            return selectedResponse.selectedItem?.title.clean()
        }
        return ""
    }

    /**
     * The gate code is shown only while the isGateCode answer is exactly "1".
     */
    private fun getDisplayableGateCode(): String {
        return if (getRegistrationDataByParameterName("isGateCode")?.savedResponse?.value == "1")
            getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
        else ""
    }

    /**
     * Failure notes: the reason and code as passed (null prints as "null"), the login state,
     * service address, date, slot description, and deposit and establishment fee formatted as
     * currency.
     */
    private fun getC4cTicketNotesStartFail(
        eligibilityReason: String?,
        eligibilityCode: String?
    ): String {
        val c4cTicketNotes: String
        val contractAccountNumber = getContractAccountNumber(false)
        val isUserLoggedIn = Utility.isUserLoggedIn()
        val startServiceAddress = selectedPropertyAddress?.fullAddress.parseString()
        val approxDate = formatForC4CTicket(selectedDateSlot?.date)
        val selectSlotTime = selectedTimeSlot?.appointmentTypeDesc.clean()
        val depositAmount = CurrencyUtils.formatCurrency(
            (accountEligibility?.depositAmount).parseDouble()
        )
        val establishmentFees = CurrencyUtils.formatCurrency(
            (accountEligibility?.establishFee).parseDouble()
        )
        val loggedIn: String = if (isUserLoggedIn) {
            "Authenticated; "
        } else {
            "Unauthenticated; "
        }

        c4cTicketNotes = "Contract Account: $contractAccountNumber; Ineligible Reason: $eligibilityReason; Ineligible Code: $eligibilityCode; $loggedIn" +
                "Start Service Address: $startServiceAddress; Start Service Date: $approxDate; Time Slot: $selectSlotTime; Deposit Amount: $depositAmount; Establishment Fee: $establishmentFees"

        return c4cTicketNotes
    }

    /**
     * Success notes carry the same fields without reason and code, with the contract account
     * placed last.
     */
    private fun getC4cTicketNotesStartSuccess(contractAccountNumber: String?): String {
        val c4cTicketNotes: String
        val isUserLoggedIn = Utility.isUserLoggedIn()
        val startServiceAddress = selectedPropertyAddress?.fullAddress.parseString()
        val approxDate = formatForC4CTicket(selectedDateSlot?.date)
        val selectSlotTime = selectedTimeSlot?.appointmentTypeDesc.clean()
        val depositAmount = CurrencyUtils.formatCurrency(
            (accountEligibility?.depositAmount).parseDouble()
        )
        val establishmentFees = CurrencyUtils.formatCurrency(
            (accountEligibility?.establishFee).parseDouble()
        )
        val loggedIn: String = if (isUserLoggedIn) {
            "Authenticated; "
        } else {
            "Unauthenticated; "
        }

        c4cTicketNotes = "$loggedIn" +
                "Start Service Address: $startServiceAddress; " +
                "Start Service Date: $approxDate; " +
                "Time Slot: $selectSlotTime; " +
                "Deposit Amount: $depositAmount; " +
                "Establishment Fee: $establishmentFees;"+"Contract Account: $contractAccountNumber"

        return c4cTicketNotes
    }

    private fun getRegistrationDataById(id: String): RegistrationData? {
        return getRegistrationDataByIdBase(id, registrationForms)
    }

    private fun getRegistrationDataByLabel(label: String): RegistrationData? {
        return getRegistrationDataByLabelBase(label, registrationForms)
    }

    /**
     * A null parameter name is searched as an empty string across all forms.
     */
    private fun getRegistrationDataByParameterName(parameterName: String?): RegistrationData? {
        return getRegistrationDataByParameterNameBase(parameterName.orEmpty(), registrationForms)
    }

    /**
     * Returns a new list of the clicked property's premises on each call, empty when no property
     * has been clicked.
     */
    private fun getPremises(): ArrayList<OptionItem> {
        val premises = ArrayList<OptionItem>()
        mSelectedProperty?.let { premises.addAll(it.propertyListNew) }
        return premises
    }

    /**
     * Requests meters for the selected premise number, empty when none is selected;
     * onMeterListLoaded applies the first meter.
     */
    private fun getMeter() {
        showLoader()
        val premiseNumber = selectedPropertyAddress?.premiseNumber ?: ""
        viewModel.getMeters(premiseNumber)
    }

    private fun getReviewIcon(icon: String?): String {
        return getReviewIconBase(icon.orEmpty())
    }

    /**
     * Display text of the entered address by type: PO box and military have their own composite
     * strings, every other type the full address; passed to the verification dialog.
     */
    private fun getHighlightedText(): String {
        return when (selectedValidMailingAddressData?.addressType) {
            "1" -> selectedValidMailingAddressData?.poBxCompleteAddress
            "2" -> selectedValidMailingAddressData?.militaryCompleteAddress
            else -> selectedValidMailingAddressData?.fullAddress
        } ?: ""
    }

    /**
     * Returns a [ReviewItem] object containing review information for the specified [data].
     *
     * @param data The [RegistrationData] object to extract review information from.
     * @return A [ReviewItem] object containing the review information.
     */
    private fun getReviewItem(data: RegistrationData): ReviewItem {
        var value: String?
        val registrationData = getRegistrationDataByParameterName(data.parameterName)

        // Values first come from per-parameter rules that differ by login state; the generic rules
        // below may overwrite them, and an empty result falls back to the field's own saved
        // answer.
        value = if (Utility.isUserLoggedIn()) {
            when (data.parameterName) {
                "FullName" -> {
                    if (!SharedUser.isLoggedIn()) "" else {
                        Utility.defaultServiceAddress?.customerName ?: ""
                    }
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
            when (data.parameterName) {
                "FullName" -> {
                    val firstName =
                        getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
                    val lastName =
                        getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""
                    val middleName =
                        getRegistrationDataByParameterName("middleName")?.savedResponse?.value ?: ""
                    firstName + " " + (if (middleName.isNonEmptyString()) "${middleName} " else "") + lastName
                }

                "coapplicantfullName" -> {
                    "${experianRequestBuilder?.coapplicantfirstName} ${experianRequestBuilder?.coapplicantmiddleName} ${experianRequestBuilder?.coapplicantlastName}"
                }

                "coapplicantdob" -> {
                    (experianRequestBuilder?.coapplicantdob) ?: ""
                }

                "coapplicantphone" -> {
                    Utility.maskText(
                        experianRequestBuilder?.coapplicantphone ?: "",
                        Utility.defaultPhoneFormatter
                    )
                }

                "coapplicantprimaryEmail" -> {
                    (experianRequestBuilder?.coapplicantprimaryEmail) ?: ""
                }

                "requestorNameReview" -> {
                    getRegistrationDataByParameterName("requesterName")?.savedResponse?.value
                        ?: ""
                }

                "requestorEmailAddressReview" -> {
                    getRegistrationDataByParameterName("requesterEmailAddress")?.savedResponse?.value
                        ?: ""
                }

                else -> {
                    ""
                }
            }
        }

        // These parameters override the login-dependent value; several keep the earlier value when
        // their own source is null.
        when (data.parameterName) {
            "serviceAddress" -> {
                value = selectedPropertyAddress?.fullAddress ?: value
            }

            "appoinmentDateShow" -> {
                val appointmentDateData =
                    getRegistrationDataByParameterNameBase("appoinmentDate", registrationForms)
                value = appointmentDateData?.savedResponse?.value ?: value
            }

            "appoinmentTime" -> {
                value = selectedTimeSlot?.appointmentTypeDesc ?: value
            }

            "serviceOrderContactNumber" -> {
                value = selectedValidMailingAddressData?.phoneNumber ?: ""
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            }

            "contactPhoneNo" -> {
                value = Utility.getDynamicFormPhoneSavedResponse(data).phoneNumber
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            }

            "ebillEnrolment" -> {
                val ebillData = getRegistrationDataByParameterName("optEbill")
                value = ebillData?.savedResponse?.value ?: ""
                value = if (value == "1") "Enrolled" else "Un-Enrolled"
            }

            "EstablishmentFee" -> {
                // Business requests return an empty review item for the establishment fee and the
                // deposit.
                if (isBusinessSelected) {
                    return ReviewItem("", "", "")
                } else {
                    // The fee text is the currency prefix followed directly by the raw fee and a
                    // note that taxes may apply.
                    value = Utility.currencyFormat + accountEligibility?.establishFee + " (Taxes may apply)"
                }
            }

            "deposite" -> {
                if (isBusinessSelected) {
                    return ReviewItem("", "", "")
                } else {
                    value = Utility.currencyFormat + accountEligibility?.depositAmount
                }
            }

            "primaryPhone" -> {
                val phoneData = getRegistrationDataByParameterName("primaryPhone")
                value = phoneData?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber }.toString()
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            }

            "primaryEmail" -> {
                val emailData = getRegistrationDataByParameterName("emailAddress")
                value = emailData?.let { it.savedResponse.value.clean().lowercase() }.toString()
            }

            "primaryEmail" -> {
                value = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
            }

            "MailingAddress" -> {
                when (selectedValidMailingAddressData?.addressType) {
                    "0" -> value =
                        selectedValidMailingAddressData?.standardCompleteAddressReview ?: value
                    "1" -> value = selectedValidMailingAddressData?.poBxCompleteAddressReview ?: value
                    "2" -> value = selectedValidMailingAddressData?.militaryCompleteAddress ?: value
                    "3" -> value = selectedValidMailingAddressData?.foreignCompleteAddress ?: value
                }
            }

            "AccessInstructionPreview" -> {
                value = getDisplayableAccessInstructions()
            }

            "GateCodePreview" -> {
                value = getDisplayableGateCode()
            }
        }

        // A non-empty value wins; otherwise the field's saved value is shown, masked for phone
        // fields and hidden for password fields, and a parameter with no matching field gives an
        // empty item.
        return if (value.isNonEmptyString()) {
            ReviewItem(
                icon = getReviewIcon(data.icon),
                title = data.label,
                subTitle = value,
                registrationData = data
            )
        } else {
            if (registrationData != null) {
                value = registrationData.savedResponse.value
                when (registrationData.type) {
                    "phone" -> {
                        val phoneNumber =
                            Utility.getDynamicFormPhoneSavedResponse(registrationData).phoneNumber
                        value = Utility.maskText(phoneNumber, Utility.defaultPhoneFormatter)
                    }

                    "password" -> {
                        value = Utility.hideString(value)
                    }
                }
                ReviewItem(
                    icon = getReviewIcon(data.icon),
                    title = data.label,
                    subTitle = value,
                    registrationData = data
                )
            } else {
                ReviewItem("", "", "")
            }
        }
    }

    /**
     * Rebuilds the shared options from the selected date slot, one option per time slot with its
     * id and description; no selected date gives an empty list.
     */
    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        timeSlotOptions.clear()
        selectedDateSlot?.let { dateSlot ->
            accountEligibility?.getAllTimeSlot(dateSlot, true)?.forEach {
                timeSlotOptions.add(OptionItemImpl(it.getId(), it.appointmentTypeDesc))
            }
        }
        return timeSlotOptions
    }

    /**
     * Customer number from the default service address when logged in, otherwise from
     * validateAccountData; the prerequisite observer stores the result and then runs
     * doStartServiceExecutionDE.
     */
    private fun hitApiPreRequisiteSubmit() {
        showLoader()
        val customerNumber: String? = clean(if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.customerNumber else validateAccountData?.customerNumber)
        val premiseNumber = clean(selectedPropertyAddress?.premiseNumber)
        viewModel.preRequisiteSubmit(customerNumber.orEmpty(), premiseNumber, "4")
    }

    /**
     * Calendar request for premiseId with the "MI" code; onStatesLoaded starts it after every
     * states load.
     */
    private fun hitApiToGetCalendarDate() {
        showLoader()
        viewModel.hiApiTogetCalendar(premiseId, "MI")
    }

    /**
     * Material code request with the chosen premise, customer, appointment date answer and default
     * account; its observer stores the data and then calls validateMailingAddress.
     */
    private fun hitApiTogeMatCode() {
        val value = (getRegistrationDataByParameterName("appoinmentDate"))?.savedResponse?.value ?: ""
        showLoader()
        viewModel.hiApiToGetMatCode(selectedPemise?.optionId ?: "", "MI", if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.customerNumber ?: "" else
            validateAccountData?.customerNumber ?: "", value, Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "")
    }

    /**
     * Starts with one default-country entry whose code and name are both the default code and
     * builds an initial state map, so select fields have data before network lists arrive.
     */
    private fun initCountryMap() {
        countries.clear()
        countries.add(SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, SCMCountry.DEFAULT_COUNTRY_CODE))
        stateCountryMap = createStateCountryMapBase(countries, states)
    }

    /**
     * Loads the edit-request form set for both login states and applies default values to every
     * form's fields.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getEditServiceRequestDynamicForms())
        } else {
            registrationForms.addAll(Utility.getEditServiceRequestDynamicForms())
        }

        registrationForms.forEach { it.registrationData?.let { it1 -> addDefaultValuesBase(it1) } }

    }

    /**
     * Shows the stepper at the state number for position 4; for a logged-in user it replaces the
     * customer and account numbers from the arguments, so it must run after parseArguments.
     */
    private fun initViews() {

        val postion = SCMStepper.getStateNumberByPosition(4)
        SCMUIUtils.initializeStepper(
            view, postion, SCMStepper.StateNumber.ONE, childFragmentManager
        )
        if (Utility.isUserLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber.orEmpty()
            val defaultServiceAddress = Utility.getDefaultServiceAddress()
            utilityAccountNumber = defaultServiceAddress?.serviceAccountNumber.orEmpty()
        }
    }

    /**
     * True once credit profiles exist and no applicant search is pending; handleSearchCustomer
     * uses it to decide whose BP flag to set and whether the new customer is the co-applicant.
     */
    private fun isCreatingCoApplicant(): Boolean =
        experianCreditProfiles.size != 0 && !callExperianForCustomer

    /**
     * Reads the keys written by createArguments; each missing string becomes empty and a missing
     * address becomes null.
     */
    private fun parseArguments() {
       mailingAddress = arguments?.getSerializable("com.pelnelio.scm.MAILING_ADDRESS") as MailingAddress?
        utilityAccountNumber = arguments?.getString("com.pelnelio.scm.ACCOUNT_NUMBER", "") ?: ""
        customerNumber = arguments?.getString("com.pelnelio.scm.CUSTOMER_NUMBER", "") ?: ""
        premiseId = arguments?.getString("com.pelnelio.scm.KEY_CUSTOMER_NUMBER", "") ?: ""
        actionCodeId = arguments?.getString("com.pelnelio.scm.KEY_ACTIONCODE", "") ?: ""
        serviceOrder = arguments?.getString("com.pelnelio.scm.KEY_SERVICEORDERNUMBER", "") ?: ""
        phoneNumber = arguments?.getString("com.pelnelio.scm.KEY_PHONE_NUMBER", "") ?: ""
        customerNameArgument = arguments?.getString("com.pelnelio.scm.KEY_CUSTOMER_NAME", "") ?: ""

    }

    /**
     * Fills only an empty appointmentDate answer: the preferred date is saved in the user-friendly
     * format and the calendar callback then runs as if that date were picked, selecting its slot
     * and first time slot.
     */
    private fun preFillDateSlotsData() {
        val registrationData = getRegistrationDataByParameterName("appointmentDate")
        registrationData?.let {
            if (registrationData.savedResponse.value.isEmptyString() && accountEligibility != null) {
                registrationData.setSavedResponse("", Utility.getDateString(accountEligibility!!.preferredDate, Utility.userFriendlyDateFormat))
                    .also { calendarDatePickerCallbackBase.onDateSelected(registrationData, accountEligibility!!.getPreferredDateValue()) }
            }
        }
    }

    /**
     * This function will prefill all address types with existing mailing address values
     * for registration form
     */
    private fun preFillMailingAddress() {

        //pre fill mailing address logic from saved response
        getRegistrationDataByParameterName("primaryPhone")?.let { phoneNumsData ->
            val selectPhoneNumberModel =
                Utility.getDynamicFormPhoneSavedResponse(phoneNumsData).apply {
                    // The argument phone replaces the number in the saved phone answer, keeping
                    // the rest of that answer's JSON.
                    phoneNumber = this@EditServiceRequestFragment.phoneNumber
                }
            phoneNumsData.setSavedResponse(
                phoneNumsData.id,
                "${selectPhoneNumberModel.jsonObject}"
            )
        }

        getRegistrationDataByParameterName("customerName")?.let { registrationdata ->
            registrationdata.setSavedResponse(
                registrationdata.id,
                customerNameArgument
            )
            // The name field is locked only when a non-empty name was passed in.
            registrationdata.registrationValidation?.isDisabled = customerNameArgument.isNonEmptyString()
        }

        // Each address type saves its AddressTypes radio entry and fills its own group of fields;
        // an unknown or missing type fills nothing.
        when (mailingAddress?.addressType) {
            "0" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr22", "Standard")
                getRegistrationDataByParameterName("SAddressLine")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address1.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("SAddressLine2")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address2.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("SCity")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.city.orEmpty()
                    )
                }

                getRegistrationDataByParameterName("SState")?.let { dynForm ->
                    val scmStates = states.find { it.stateCode.equals(mailingAddress?.state, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(scmStates?.stateCode.orEmpty(), scmStates?.stateName.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("SPostalcode")?.let { dynForm ->
                    dynForm.setSavedResponse(dynForm.id, mailingAddress?.zipCode.orEmpty())
                }
            }

            "1" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr28", "P.O. Box")
                getRegistrationDataByParameterName("POBox")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.poBoxAdress.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("POBoxCity")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.city.orEmpty()
                    )
                }

                getRegistrationDataByParameterName("POBoxState")?.let { dynForm ->
                    val scmStates = states.find { it.stateCode.equals(mailingAddress?.state, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(scmStates?.stateCode.orEmpty(), scmStates?.stateName.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("POBoxPostalcode")?.let { dynForm ->
                    dynForm.setSavedResponse(dynForm.id, mailingAddress?.zipCode.orEmpty())
                }
            }

            "2" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr33", "Military")
                getRegistrationDataByParameterName("militaryAddressPSCBox")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        Utility.getPSCText(mailingAddress?.address1.orEmpty())
                    )
                }
                getRegistrationDataByParameterName("MilitaryUnit")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        Utility.getCMRUnitext(mailingAddress?.address2.orEmpty())
                    )
                }

                // Military options are matched ignoring case, APO/FPO/DPO against the address city
                // and AE/AP/AA against its state.
                getRegistrationDataByParameterName("APO_FPO_DPO")?.let { dynForm ->
                    val titledItem =
                        Utility.getAPO_FPO_DPO().find { it.optionId.equals(mailingAddress?.city, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(titledItem?.optionId.orEmpty(), titledItem?.title.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("AE_AP_AA")?.let { dynForm ->
                    val titledItem = Utility.getAeApAA().find { it.optionId.equals(mailingAddress?.state, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(titledItem?.optionId.orEmpty(), titledItem?.title.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("MilitaryPostalCode")?.let { dynForm ->
                    dynForm.setSavedResponse(dynForm.id, mailingAddress?.zipCode.orEmpty())
                }
            }

            "3" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr397", "Foreign")
                getRegistrationDataByParameterName("FAddressLine")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address1.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("FAddressLine2")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address2.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("FAddressLine3")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address3.orEmpty()
                    )
                }

                getRegistrationDataByParameterName("FCountry")?.let { dynForm ->
                    val country = countries.find { it.countryCode.equals(mailingAddress?.country, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem =
                            OptionItemImpl(country?.countryCode.orEmpty(), country?.countryName.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }
            }

            else -> {

            }
        }

        // Rebuilds the list from the top so the prefilled values appear.
        rearrangeItems()
    }

    /**
     * Per-step prefill keyed by currentStep: step 0 restores the premise choice, step 1 gates
     * Update on the credit agreement and fills identity fields for logged-in users, step 2 fills
     * the appointment date, step 3 gates Update on the confirmation checkbox and step 4 clears the
     * password; any other step does nothing.
     */
    private fun preFillValues() {
        when (currentStep) {
            0 -> {
                val selectRegistrationData = getRegistrationDataByParameterName("premiseSelect")
                selectRegistrationData?.let { registrationData ->
                    val selectedModel =
                            Utility.getDynamicFormSelectSavedResponse(registrationData)
                    // The premise is matched by option id against the clicked property's premise
                    // number; no match saves a null selection while Update is still enabled.
                    if (getPremises().size > 0) {
                        selectedPemise = getPremises().find {
                            it.optionId == mSelectedProperty?.premiseNumber
                        }
                    }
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
                binding.btnUpdate.isEnabled = getRegistrationDataByParameterName("agreeToCreditCheck")
                    ?.savedResponse?.value == "1"
                if (Utility.isUserLoggedIn() && SharedUser.getLogInUser() != null) {
                    Utility.getDefaultServiceAddress()?.customerType
                    val customerTypeField = getRegistrationDataByLabel("CustomersTypes")
                    customerTypeField?.let { field ->
                        field.isDisabled = true
                        // Asserts that the customer type field has child options; the Residential
                        // option becomes the saved answer and the field is locked.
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
                                Utility.getDefaultServiceAddress()?.firstName ?: ""
                        )
                    }

                    val lastNameRegsData = getRegistrationDataByParameterName("lastName")
                    lastNameRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.lastName ?: ""
                        )
                    }

                    val middleNameRegsData = getRegistrationDataByParameterName("middleName")
                    middleNameRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.middleName ?: ""
                        )
                    }
                    val emailAddressRegsData =
                            getRegistrationDataByParameterName("emailAddress")
                    emailAddressRegsData?.let { registrationData ->
                        registrationData.setSavedResponse(
                                registrationData.id,
                                Utility.getDefaultServiceAddress()?.email ?: ""
                        )
                    }

                }
            }
            // Step 2 only fills the appointment date when its answer is empty and eligibility has
            // loaded.
            2 -> {
                preFillDateSlotsData()
            }

            3 -> {
                binding.btnUpdate.isEnabled =
                        getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value == "1"
            }
            4 -> {
                getRegistrationDataByParameterName("password")?.setSavedResponse("", "")
            }

        }
    }

    /**
     * Writes the selected property into the ctr7 autocomplete answer as JSON; nothing happens when
     * no property is selected.
     */
    private fun prefillMapData() {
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

    /**
     * Rebuilds the current step's visible items and adapter rows from scratch and notifies the
     * whole adapter. It scrolls to the top by default; callers reacting to in-place edits pass
     * false to keep the position. currentStep must be a valid index of registrationForms.
     */
    private fun rearrangeItems(setToTop: Boolean = true) {
        val form = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
        if (setToTop) {
            // Posting defers the scroll until the adapter change has been applied.
            binding.rcvDynamicForms?.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }

    }

    /**
     * Failure mail request: the email comes from the logged-in user or from the emailAddress
     * answer, the name from the arguments and the service address from the selected property.
     */
    private fun sendMailStartServiceFail() {
        val paramsMap = HashMap<String, Any>()
        paramsMap["accountNumber"] = getContractAccountNumber()
        paramsMap["customerNumber"] = customerNumber
        paramsMap["emailAddress"] =
                if (Utility.isUserLoggedIn()) SharedUser.getLogInUser()?.email ?: "" else getRegistrationDataByParameterName(
                        "emailAddress"
                )?.savedResponse?.value.parseString()
        paramsMap["name"] =customerNameArgument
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

    /**
     * Success mail request: adds a deposit flag, the slot time and date and the deposit amount to
     * the failure mail's fields.
     */
    private fun sendMailStartServiceSuccess(s: String?) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["accountNumber"] = getContractAccountNumber()
        paramsMap["customerNumber"] = customerNumber
        paramsMap["emailAddress"] =
                if (Utility.isUserLoggedIn()) SharedUser.getLogInUser()?.email
                        ?: "" else getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
                        ?: ""
        paramsMap["name"] = customerNameArgument
        paramsMap["isDeposite"] = true
        // The address type is sent as customerType after parsing it to an integer.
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

    /**
     * Update validates first; on success it collects the mailing address from the forms and starts
     * address validation, which leads on to the order request. Cancel hides the keyboard and
     * navigates back.
     */
    private fun setListenerOnWidgets() {
        binding.btnUpdate.setOnClickListener {
            it.hideKeyboard()
            val unValidatedItemPosition =
                getInvalidFieldPositionBase(renderingItems, registrationForms)
            // A position other than -1 marks every visible item for a validation check, refreshes
            // the list and scrolls to the first invalid field.
            if (unValidatedItemPosition != -1) {
                // Mark every field for validation and scroll to the first invalid one
                renderingItems.forEach { item ->
                    item.registrationValidation?.needValidationCheck = true
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(unValidatedItemPosition)
            } else {
                selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
                validateMailingAddress()
            }
        }
        binding.btnCancel.setOnClickListener {
            it.hideKeyboard()
            activity?.onBackPressed()
        }
    }

    /**
     * Fills the mailing address from the selected property, creating it from null JSON when none
     * exists yet. The first word of address1 is the house number, and the street is what remains
     * after removing it, for example "12 Main St" gives "12" and " Main St" with its leading space
     * before parseString.
     */
    private fun setMailingAddressAsPropertyAddress() {

        if (selectedValidMailingAddressData == null) {
            selectedValidMailingAddressData = ValidateMailingAddressData.mapWithJSON(null)
        }
        selectedValidMailingAddressData?.apply {
            // The first word of address1 is the house number, the rest is the street
            street = selectedPropertyAddress?.address1?.removePrefix(
                selectedPropertyAddress?.address1?.split(" ")?.first().parseString()
            ).parseString()

            houseNumber = selectedPropertyAddress?.address1?.split(" ")?.first().parseString()

            apartmentNumber = selectedPropertyAddress?.address2.parseString()
            country = selectedPropertyAddress?.country.parseString()
            city = selectedPropertyAddress?.cityName.parseString()
            postalCode = selectedPropertyAddress?.zipCode.parseString()
            state = selectedPropertyAddress?.stateName.parseString()
            addressType = selectedPropertyAddress?.accountType.parseString()

        }

    }

    /**
     * One verified address with an empty selectedLine is taken at once through the dialog
     * listener; one with a selected line, or several, opens the selection dialog. No addresses
     * logs an ineligible mailing-address ticket and shows a not-found message.
     */
    fun handleVerifiedAddresses(
        editServiceRequestFragment: EditServiceRequestFragment,
        verifiedAddresses: ArrayList<VerifiedAddress>
    ) {
        hideLoader()
        if (verifiedAddresses.isNotEmpty()) {
            if (verifiedAddresses.size == 1) {
                if (verifiedAddresses.first().selectedLine.isEmptyString()) {
                    preFillValues()
                    verifiedDialogListener.onVerifiedAddressSelected(
                        verifiedAddresses.first(),
                        ""
                    )
                } else {
                    showVerifiedAddressDialog(verifiedAddresses, verifiedDialogListener)
                }
            } else {
                showVerifiedAddressDialog(verifiedAddresses, verifiedDialogListener)
            }
        } else {
            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service"
                else "UnAuth Start Service",
                UserBehaviourUtils.Service.ineligibleMailingAddress,
                extraParams = extraC4CParams(),
                notes = getC4cTicketNotesForEligibleMailingAddress(),
                premiseId = selectedPropertyAddress?.premiseId.clean(),
                contractAccountNumber = getContractAccountNumber()
            )
            SCMAlertDialog.showDialog(
                "Mailing address not found",
                activity!!
            )
        }
    }

    /**
     * Stores the details for the ticket name fields.
     */
    fun handleCustomerDetails(
        servicesFragment: EditServiceRequestFragment,
        result: ServiceCustomerDetail
    ) {
        customerDetails = result
    }

    /**
     * Builds the charges text by replacing placeholders with the formatted fee and deposit and the
     * contract account, with the watch-light and past-due placeholders emptied. The success
     * message gets the user's email, and the success page receives the current items plus whether
     * documents are pending.
     */
    fun handleServiceSubmit(
        servicesFragment: EditServiceRequestFragment,
        result: ServiceSubmit
    ) {
        val chargesMessage = Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
            .replace(
                "{INITIATION_CHARGE}",
                CurrencyUtils.formatCurrency(result.serviceFee.parseDouble())
            )
            .replace(
                "{DEPOSIT_AMOUNT}",
                CurrencyUtils.formatCurrency(result.depositAmount.parseDouble())
            )
            .replace("{WATCH_LIGHT_AMOUNT}", "")
            .replace("{PAST_DUE_AMOUNT}", "")
            .replace("{ACCOUNT}", result.contractAccount)
        var email = ""
        if (Utility.isUserLoggedIn()) {
            email = Utility.defaultServiceAddress?.email.orEmpty()
        } else {
            email =
                getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.parseString()
        }

        val successMessage =
            Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_IN).replace("{email}", email, false)
        showSuccessPage(
            successMessage,
            renderingItems,
            1,
            false,
            "",
            !pendingDocs.isNullOrEmpty(),
            chargesMessage
        )
    }

    /**
     * Requires a non-null status; after storing it the form is prefilled and a username-available
     * ticket is logged.
     */
    fun handleUsernameAvailable(
        fragment: EditServiceRequestFragment,
        status: Boolean?
    ) {
        hideLoader()
        isUsernameAvailable = status!!
        preFillValues()
        createUserNameAvailableC4CTicket()
    }

    /**
     * Replaces the stored profiles, then decides whether verification passed. With credit checking
     * enabled the first profile needs an identifier, and a second profile, if present, needs one
     * too; otherwise two profiles both need identifiers and one profile needs its own. Passing
     * starts the customer search, failing shows a message, and either way a ticket records the
     * outcome for the current selection criteria.
     */
    fun handleExperianProfiles(
        editServiceRequestFragment: EditServiceRequestFragment,
        creditProfiles: ArrayList<ExperianCreditProfile>
    ) {
        experianCreditProfiles.clear()
        experianCreditProfiles.addAll(creditProfiles)

        hideLoader()
        val idFailedMessage =
            "Your ID verification failed. For assistance please call Customer Solutions at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
        val coApplicantIdFailedMessage =
            "Your ID verification failed. For assistance please call Customer Solutions at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
        val creditFailedMessage =
            "Your credit verification failed. For assistance please call Customer Solutions at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
        // True once every applicant passed verification and the move-in customer search was started
        var isVerified = false
        // Branch order matters: the credit branch wins whenever the builder has credit enabled,
        // and the both-identifiers-empty case must come before the general two-profile case.
        when {
            experianRequestBuilder != null && experianRequestBuilder?.isCreditEnabled == true -> {
                if (creditProfiles.isNotEmpty() && !creditProfiles.first().uniqueConsumerIdentifier.isEmptyString()) {
                    if (creditProfiles.size > 1 && creditProfiles[1].uniqueConsumerIdentifier.isEmptyString()) {
                        SCMAlertDialog.showDialog(
                            "Credit verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                            activity!!
                        )
                    } else {
                        doSearchCustomerMoveIn()
                        isVerified = true
                    }
                } else {
                    SCMAlertDialog.showDialog(
                        if (!Utility.isUserLoggedIn()) creditFailedMessage
                        else
                            "Credit verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                        activity!!
                    )
                }
            }
            creditProfiles.size > 1 && (creditProfiles[0].uniqueConsumerIdentifier.isEmptyString() && creditProfiles[1].uniqueConsumerIdentifier.isEmptyString()) -> {
                SCMAlertDialog.showDialog(
                    coApplicantIdFailedMessage,
                    activity!!
                )
            }
            creditProfiles.size > 1 -> {
                if (creditProfiles[0].uniqueConsumerIdentifier.isEmptyString())
                    SCMAlertDialog.showDialog(idFailedMessage, activity!!)
                else if (creditProfiles[1].uniqueConsumerIdentifier.isEmptyString())
                    SCMAlertDialog.showDialog(
                        "Verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                        activity!!
                    )
                else {
                    doSearchCustomerMoveIn()
                    isVerified = true
                }
            }
            else -> {
                // One or no profile: an identifier on the first passes; otherwise users who are
                // not logged in see the ID failure message and logged-in users the co-applicant
                // message.
                if (creditProfiles.isNotEmpty() && !creditProfiles.first().uniqueConsumerIdentifier.isEmptyString()) {
                    doSearchCustomerMoveIn()
                    isVerified = true
                } else
                    SCMAlertDialog.showDialog(
                        if (!Utility.isUserLoggedIn()) idFailedMessage
                        else
                            "Verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                        activity!!
                    )
            }
        }

        if (isVerified) {
            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                UserBehaviourUtils.Service.getConnectCheckEligibleBehaviourForStartService(
                    currentUserSelectionCriteria
                ),
                extraParams = extraC4CParams(),
                notes = getC4cTicketNotesStartServiceExperianCheck(),
                premiseId = selectedPropertyAddress?.premiseId.clean(),
                contractAccountNumber = getContractAccountNumber()
            )
        } else {
            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                UserBehaviourUtils.Service.getConnectCheckInEligibleBehaviourForStartService(
                    currentUserSelectionCriteria
                ),
                extraParams = extraC4CParams(),
                notes = getC4cTicketNotesStartServiceExperianCheck(),
                premiseId = selectedPropertyAddress?.premiseId.clean(),
                contractAccountNumber = getContractAccountNumber()
            )
        }
    }

    /**
     * Records whether the search found a customer number for the applicant or the co-applicant,
     * then creates the customer with the first result's number; an empty result stops there.
     */
    fun handleSearchCustomer(
        fragment: EditServiceRequestFragment,
        result: ArrayList<SearchCustomer>
    ) {
        if (isCreatingCoApplicant()) {
            isCoApplicantBPFound = result.firstOrNull()?.customerNumber.clean().isNonEmptyString()
        } else {
            isApplicantBPFound = result.firstOrNull()?.customerNumber.clean().isNonEmptyString()
        }
        if (result.isNotEmpty()) {
            createCustomer(result.first().customerNumber, isCreatingCoApplicant())
        }
    }

    private fun setResultDataAndFinish(isClose: Boolean = false) {
    }

    /**
     * Takes a suggestion chosen in the dialog: the current address type and phone are copied onto
     * it before it replaces the stored address, so both survive the swap, and
     * changeSuggestedAddress then writes it into the form.
     */
    internal fun setSelectedMailingAddress(selectedValidMailingAddressData: ValidateMailingAddressData) {
        selectedValidMailingAddressData.addressType =
            this.selectedValidMailingAddressData?.addressType.orEmpty()
        selectedValidMailingAddressData.phoneNumber =
            this.selectedValidMailingAddressData?.phoneNumber.orEmpty()
        this.selectedValidMailingAddressData = selectedValidMailingAddressData
        changeSuggestedAddress()
    }

    /**
     * The adapter must already exist, so this runs after onCreateView.
     */
    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.setDefaultItemAnimator()
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }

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
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.AeApAa ?: ""
            selectedValidMailingAddressData?.postalCode = selectedValidMailingAddressData?.postalCode ?: ""
        }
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

    /**
     * Re-reads the address from the forms and maps military fields into the generic slots, then
     * either updates the mailing address directly or requests address validation. With data, the
     * stored suggestion choice and unit are sent along; without it, both are reset to empty first.
     */
    internal fun validateMailingAddress(data: ValidateMailingAddressData? = null) {

        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)

        if (selectedValidMailingAddressData?.addressType == "2") {
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit ?: ""
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox ?: ""
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.AeApAa ?: ""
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

    override val lifeCycleOwnerBase: LifecycleOwner get() {
        return this
    }

    fun getBpNumber(): String {
        return bpNumber
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> {
        return ArrayList()
    }

    override val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback get() {
        return selectDelegateCallback
    }

    override fun getAutoCompleteSelectionCallback(): PropertySelectionCallback {
        return propertySelectionCallback
    }

    override val selectedPropertyAddressBase: PropertyAddress? get() {
        return selectedPropertyAddress
    }

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback get() {
        return accountDropDownDelegateCallback
    }

    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged get() {
        return onCheckboxSelectionChanged
    }

    override val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged get() {
        return onRadioGroupSelectionChanged
    }

    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback get() {
        return onDatePickerDateSelected
    }

    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem {
        return getReviewItem(registrationData)
    }

    /**
     * Logged in: the default address's customer name; business: the company name; otherwise the
     * three name parts joined with spaces.
     */
    override val customerName: String get() {
        return if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.customerName.clean() else {
            if (isBusinessSelected) {
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
            } else {
                (experianRequestBuilder?.firstName.clean() + " " + experianRequestBuilder?.middleName.clean() + " " + experianRequestBuilder?.lastName.clean()).clean()

            }
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.edit_service_request))
    }

    override val analyticsScreenName: String get() {
        return "Service : Request Tracker Edit"
    }

    override val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback get() {
        return timeSlotCallback
    }

    /**
     * Asserts that a mailing address has been collected; calling this before Update or validation
     * has set it throws.
     */
    override fun getValidatedAddress(): ValidateMailingAddressData {
        return selectedValidMailingAddressData!!
    }

    override val isBusinessAccountSelected get() = isBusinessSelected

    override fun isCoAppEnabled() = isCoAppEnabled

    /**
     * Both view models are scoped to this fragment.
     */
    override fun initViewModel() {
        serviceViewModel = ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * Forms are loaded before the adapter is built over moduleItems, and binding is assigned here
     * before onViewCreated uses it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initRegistrationForm()

        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        return EditServiceRequestFragmentBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root
    }

    override fun onReviewEditClick(data: RegistrationData?) {
        TODO("Not yet implemented")
    }

    /**
     * Order matters: arguments are read before initViews so logged-in values can replace them, the
     * country map exists before any select needs it, and the adapter is attached before the first
     * rearrangeItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateAccountData = ValidatedAccount()
        parseArguments()
        initCountryMap()
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        fetchCountries()
        rearrangeItems()
        SLog.d(TAG_NAME, "")
    }

    /**
     * Binds each response stream to this fragment's lifecycle; most go through
     * EditServiceRequestObserver with distinct numbers, while link-account, material code, address
     * validation and prerequisite results are handled inline.
     */
    override fun setObservers() {
        viewModel.createServiceOrderAsLiveData.observe(this, EditServiceRequestObserver(this, 13))
        viewModel.createServiceOrderOnlyDateAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 4)
        )
        serviceViewModel.getCISMailingAddressResultAsLiveData().observe(
            this,
            EditServiceRequestObserver(this, 5)
        )
        // Merges the link-account result into validateAccountData; with a customer number and
        // premise id the hard-stop check runs, otherwise Update is disabled and the returned
        // message shown.
        viewModel.linkAccountDataLiveData.observe(this, {
            binding.btnUpdate.isEnabled = true
            hideLoader()
            validateAccountData = LinkAccount.updateAccountDetails(it, validateAccountData)
            if (validateAccountData?.customerNumber.isNonEmptyString() && it?.premiseId.isNonEmptyString()) {
                showLoader()
                viewModel.checkHardStopStatus(
                    validateAccountData?.customerNumber ?: "",
                    selectedPemise?.optionId ?: "",
                    "1"
                )
            } else {
                binding.btnUpdate.isEnabled = false
                SCMAlertDialog.showDialog(
                    it?.returnMessage ?: "",
                    requireActivity()
                )
            }
        })

        // Requires a non-null list; after storing it the mailing address is validated.
        viewModel.matCodeDataLiveData.observe(this) {
            hideLoader()
            matCodeData = it!!
            validateMailingAddress()
        }
        viewModel.validateAddressStrData.observe(this) {
            // Parses the raw response as JSON and maps it by the entered address type. No
            // suggestions shows a not-found message; a first suggestion matching the entered
            // address sends the order directly; otherwise the suggestions are kept and the
            // two-step dialog opens with the entered address highlighted.
            val jObj = JSONObject(it)
            val validatedAddresses = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                jObj,
                selectedValidMailingAddressData?.addressType ?: ""
            )
            hideLoader()
            if (validatedAddresses.isEmpty()) {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_DQM_Address_Not_Found),
                    requireActivity()
                )
                return@observe
            }
            var item = validatedAddresses.firstOrNull()
            if (item?.isEnteredAndDqmSameAddress(selectedValidMailingAddressData) == true) {
                createServiceOrder()
                return@observe
            }
            validateMailingAddressData.clear()
            validateMailingAddressData.addAll(validatedAddresses)
            TwoStepAddressVerificationDialog.show(
                childFragmentManager,
                TwoStepAddressVerificationDialog.getBundleArgument(
                    validateMailingAddressData,
                    getHighlightedText(),
                    selectedValidMailingAddressData!!
                ),
                MailingAddressInputListener(this)
            )


        }

        // Stores the pending documents and then runs the move-in execution that reads them.
        viewModel.preRequisiteSubmitDataListData.observe(this) {
            hideLoader()
            pendingDocs.clear()
            pendingDocs.addAll(it)
            doStartServiceExecutionDE()
        }
        viewModel.verifiedAddressResultAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 6)
        )
        viewModel.customerDetailsAsLiveData.observe(this, EditServiceRequestObserver(this, 7))
        viewModel.startServiceExecuteResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 8)
        )
        viewModel.isUserNameAvailableAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 9)
        )
        viewModel.experianCreditProfileResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 10)
        )
        viewModel.searchCustomerResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 11)
        )
        viewModel.createCustomerResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 12)
        )
        viewModel.premiseEligibilityAsLiveData.observe(this, EditServiceRequestObserver(this, 14))
        viewModel.metersAsLiveData.observe(this, EditServiceRequestObserver(this, 15))
        viewModel.userCountriesResultAsLiveData.observe(
            this,
            EditServiceRequestObserver(
                this,
                16
            )
        )
        viewModel.userStatesResultAsLiveData.observe(this, EditServiceRequestObserver(this, 0))
        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 1)
        )
        viewModel.errorObserver.observe(this, EditServiceRequestObserver(this, 2))
        serviceViewModel.errorObserver.observe(this, EditServiceRequestObserver(this, 3))
    }

    /**
     * Hides ctr7 while meter number is selected and primaryPhone when there is no service order
     * number; every other field is shown.
     */
    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {

        if (isMeterNumberSelected && data.id.equals("ctr7", true)) {
            return false
        }

        if (data.parameterName.equals("primaryPhone", true) && serviceOrder.isEmptyString()
        ) {
            return false
        }

        return true
    }
}
