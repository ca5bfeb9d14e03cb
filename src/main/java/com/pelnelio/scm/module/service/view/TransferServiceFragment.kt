/*
 * Runs a multi-page form that stops service at one premise and starts it at another, holding
 * move-out and move-in answers, eligibility, date slots and mailing addresses in fields of one
 * fragment. currentStep indexes registrationForms, whose pages differ for guests and logged-in
 * users; rearrangeItems rebuilds the adapter's items and updateStepperData sets the stepper and
 * isForMovein. Each Next click validates the page and starts a request through ServiceViewModel;
 * observers in setObservers store each reply, prefill, call loadNextPage and raise service-request
 * tickets. Guests submit through doTransferServiceExecution, logged-in users through
 * submitFinalRequest after the prerequisite check.
 */
package com.pelnelio.scm.module.service.view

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
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.network.JsonEntryFactory
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.LinkAccountReqBody
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.SearchCustomer
import com.pelnelio.scm.module.service.model.SearchServiceAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.usage.model.Meter
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString

/**
 * Form fragment for transferring service. Move-out and move-in keep separate eligibility, date and
 * time-slot state, so each calendar reads its own window and enabled dates.
 *
 * Handles two address sets: the current service (plain field names) and the move-in service (same
 * names with a "MoveIn" suffix).
 *
 * Covers the co-applicant Experian credit check, premise eligibility lookups, clearing the
 * terms and conditions answers, and building the C4C ticket for a transfer service request.
 *
 * Move-in form handling for a service transfer, prefilled from the user's account or from the
 * move-out form.
 *
 * Transfer-service screen that gathers move-in and move-out details, checks eligibility and logs
 * each outcome as a C4C service request.
 *
 * Collects move-out and move-in details for a service transfer and submits them as one request.
 *
 * One screen tracks both move-out and move-in state, and isForMovein picks which set the shared
 * responses update.
 */
class TransferServiceFragment : BaseServiceFragment() {
    /**
     * Inflated in onCreateView and read by nearly every handler that toggles btnNext or the
     * stepper; as a lateinit it throws UninitializedPropertyAccessException if any handler runs
     * before the view exists.
     */
    private lateinit var binding: StartServiceFragmentBinding

    /**
     * Serves only the phone validity check: hitApiToVerifyMobile asks it, and its getIsPoneValid
     * reply decides whether the move-in or the move-out material-code request follows.
     */
    private lateinit var outageViewModel: OutageViewModel

    /**
     * Created once in onCreateView over moduleItems; rearrangeItems clears and refills that same
     * list and then calls notifyDataSetChanged, so the adapter never needs a new list object.
     */
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    /**
     * Assigned in initViewModel through ViewModelProvider; every request in this class goes
     * through it, and its LiveData replies are observed in setObservers.
     */
    lateinit var viewModel: ServiceViewModel

    /**
     * Recomputed by updateStepperData as "stepper position greater than 3", so it turns true on
     * the move-in half of the flow; phone checks, material codes, address validation, eligibility
     * and the highlighted address text all read it to pick the move-in or the move-out set of
     * fields.
     */
    var isForMovein: Boolean = false

    /**
     * Copied from the premise eligibility watchlight flag (null counts as false);
     * shouldShowItemOnUI shows the "WatchlightTextID" and "Watchlight" items only while it is
     * true.
     */
    private var isWatchLight = false

    /**
     * Set by the radio group handler when the saved answer is "Meter Number"; it picks the meter
     * search on logged-in page 3, decides whether preFillValuesPostLogin reads the property from
     * "meter_unit" or "serviceAddressAuto", and hides the "ctr7MoveIn" item.
     */
    private var isMeterNumberSelected = false

    /**
     * Maps a country code to its states; built by initCountryMap and again by
     * createStateCountryMap once both countries and states have arrived, and cast to option lists
     * by selectDelegateCallback.getItems.
     */
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    /**
     * Snapshot taken in validateMoveInPersonalInfo of "keep the existing co-applicant and one
     * exists"; the isCoAppEnabled override ORs it with isCoAppEnabled, while the same-named
     * function below recomputes it live from the form.
     */
    private var isContinueCurrentCoAppEnabled = false

    /**
     * Account data of the current co-applicant, set by handleCoApplicantAccount; while it is null
     * rearrangeItems forces the "addCoApp" answer and removes the keep/add options, and the
     * keep-co-applicant checks return false.
     */
    private var coApplicantAccountData: AccountData? = null

    /**
     * Set to "NO_CO_APP_SSN_NO_CREDIT" in checkCoApplicantExperian and passed both to the request
     * builder and to the credit-profile request; lateinit, so it must not be read before that
     * method runs.
     */
    private lateinit var currentUserSelectionCriteria: String

    /**
     * Taken in validateMoveInPersonalInfo from the "CoAppCustomersTypes" answer; when true the
     * move-in personal-info step runs the co-applicant credit check before the account eligibility
     * check.
     */
    private var isCoAppEnabled=false

    /**
     * Result of the last username check, written by handleUsernameAvailable and reset to false
     * whenever page 1 is loaded.
     */
    private var isUsernameAvailable=false

    /**
     * Customer number sent with every service-request ticket and as the default execute
     * customerNumber; logged-in users get it from the default service address in initViews, guests
     * from the validated account's bpNumber in handleValidatedMoveOutAccount.
     */
    var customerNumber=""

    private var newAccountNumber: String? = null

    /**
     * Meters of the move-out premise, cleared and refilled by the move-out branch of
     * handleMeterList and passed into the move-out map by preFillMapMoveOut.
     */
    private val metersMoveOut: ArrayList<Meter> = ArrayList(0)

    /**
     * Initialised non-null and cleared and refilled from coApplicantsListData; a non-empty list
     * disables Next, shows the "IsEveryoneMovingOut" items and makes the "co_applicants" review
     * row read Yes.
     */
    private var coApplicantList: ArrayList<CoApplicantsData>? = ArrayList()

    /**
     * Copied from the move-in premise eligibility reply in onCustomerDelinquencyReceived and sent
     * as the "secDepAmnt" string by submitFinalRequest; without that reply it stays 0.0 and is
     * sent as "0.0".
     */
    private var secDepAmount : Double =0.0

    /**
     * Move-out material codes from matCodeDataLiveData while isForMovein is false;
     * submitFinalRequest sends their installation ids and the first entry's matCode as
     * "soMatCode".
     */
    private var matCodeData: ArrayList<MatCodeInstallment> = ArrayList()

    /**
     * Move-in material codes from matCodeDataLiveData while isForMovein is true;
     * submitFinalRequest sends their installation codes under "zMoveInInstallationsNav".
     */
    private var matCodeDataMoveIn: ArrayList<MatCodeInstallment> = ArrayList()

    /**
     * Unit typed in the address dialog for the move-out forwarding address; changeSuggestedAddress
     * writes it into the suggestion. lateinit: validateMailingAddress sets it to "" on a fresh
     * validation, and reading it before any assignment throws.
     */
    lateinit var newUnit : String

    /**
     * Suggested-address selection sent with the move-out address validation; reset to "" with
     * newUnit when validation starts without a suggestion list.
     */
    lateinit var suggAddrSelection : String

    /**
     * Move-in counterpart of newUnit, read by changeSuggestedAddressMoveIn and reset to "" by
     * validateMailingAddressMoveIn when no suggestion list is passed.
     */
    lateinit var newUnitMoveIn : String

    /**
     * Move-in counterpart of suggAddrSelection, reset to "" together with newUnitMoveIn.
     */
    lateinit var suggAddrSelectionMoveIn : String

    /**
     * Move-in premise read from the "serviceAddressAuto" answer; its premiseNumber drives the
     * move-in eligibility and meter requests, its premiseId goes on most tickets, and it is
     * exposed as selectedPropertyAddressBase.
     */
    var selectedPropertyAddressMoveIn : PropertyAddress? = null

    /**
     * Move-out service address from handleCustomerServiceAddress; its secondaryBp is sent as
     * moveOutCoApplicantId in every branch of doTransferServiceExecution.
     */
    private var customerServiceAddressMoveOut: ServiceAddress? = null

    /**
     * Move-in premise eligibility reply kept for the success message, which appends a past-due
     * line when its amountDue is above zero.
     */
    private var customerDelinquency : PremiseEligibility? = null

    /**
     * Candidate addresses from the last validation reply, cleared and refilled before the two-step
     * verification dialog shows them.
     */
    var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = ArrayList()

    /**
     * Forwarding (move-out) mailing address: read from the form by validateMailingAddress,
     * replaced by the user's chosen suggestion in setSelectedMailingAddress, and read by
     * submitFinalRequest and the review rows.
     */
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    /**
     * Move-in mailing address, created on demand with mapWithJSON(null) by several prefill paths;
     * getValidatedAddress asserts it is non-null, so one of those paths must have run first.
     */
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null

    /**
     * Mirrors the "isMailingSame" checkbox ("1" means true): the move-in mailing address then
     * copies the premise address, its type is locked to Standard, validateMailingAddressMoveIn
     * skips validation and the execute payload leaves out addressType.
     */
    private var isMailingSame= false

    /**
     * Prerequisites returned by the prerequisite submit; submitFinalRequest turns each into a
     * preReqCode/preReqText entry.
     */
    private var pendingDocs: ArrayList<PreRequisiteSubmitData> = ArrayList()

    /**
     * Set when a co-applicant credit profile passes, to true for guests and false for logged-in
     * users; isCreatingCoApplicant returns false while it is true.
     */
    private var callExperianForCustomer= false

    /**
     * Receives the result of VerifiedAddressSelectionDialogFragment; observeVerifiedAddresses also
     * calls onVerifiedAddressSelected directly when exactly one address without a selected line
     * comes back.
     */
    private val verifiedDialogListener =
        object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
            override fun onVerifiedAddressSelected(
                verifiedAddress: VerifiedAddress,
                streetNumber: String
            ) {
                // The move-in selection is the address the dialog shows as entered.
                takeVerifiedAddress(selectedValidMailingAddressDataMoveIn, verifiedAddress)
            }

            // Skipping verification moves on with the address as entered, as skipping a
            // suggestion does.
            override fun onSkipAddressVerification() {
                // Runs while currentStep still points at the page being left, because loadNextPage
                // increments it afterwards; this order holds for every preFillValues/loadNextPage
                // pair here.
                preFillValues()
                loadNextPage()
            }
        }

    /**
     * Set by observeServiceSubmit and showstraicMessage; shouldShowItemOnUI shows "ctr101000" and
     * "ctr1010001" only once it is true.
     */
    private var isFinalSuccess=false

    /**
     * Service addresses from ServiceAddressHelper, kept parallel to accountsArrayListOptions: each
     * option's id is the address's serviceAccountNumber, which is how a dropdown choice is mapped
     * back.
     */
    private val accountsArrayList: ArrayList<ServiceAddress> = ArrayList()

    /**
     * Dropdown options built by initAccountData, with the nickname as title and the address plus
     * account number on two lines as subtitle.
     */
    private val accountsArrayListOptions: ArrayList<OptionItem> = ArrayList()

    /**
     * Account chosen in the dropdown, the default account at first; for logged-in users it
     * supplies the contract account number and the account-status lookup.
     */
    private var selectedAccount: ServiceAddress? = null

    /**
     * The dropdown option last chosen, used to find the address in
     * preFillValidateAccountDataPostLogin and returned while selectedAccount is null.
     */
    private var selectedAccountOption: OptionItem? = null

    /**
     * Re-matched in handleStateList against the new list, by state code or by name equal to the
     * old code; no match leaves it null.
     */
    private var selectedState: SCMState? = null

    /**
     * Re-matched in handleCountryList by code, or by name equal to the old code; its code is also
     * the key under which handleStateList stores the states.
     */
    private var selectedCountry: SCMCountry? = null

    /**
     * Country whose code equals SCMCountry.DEFAULT_COUNTRY_CODE, found by createStateCountryMap;
     * while null the state lookups fall back to that default code as the map key.
     */
    private var countryUSA: SCMCountry? = null

    /**
     * Set in validateFirstPageInformation as the opposite of isResidentialMoveOut; createCustomer
     * then sends company values, the review hides the deposit and fee rows, and createUser sends
     * registrationType 2 instead of 1.
     */
    private var isBusinessSelected = false

    /**
     * Filled by observeMoveInEligibility while isForMovein is false; its first contractsData entry
     * supplies the move-out installation, company code, contract, division and requested amount in
     * the execute payload.
     */
    private var accountEligibilityMoveOut: AccountEligibility? = null

    /**
     * Filled by handleAccountEligibility or by observeMoveInEligibility while isForMovein is true;
     * it supplies deposit, fee, time slots and the move-in contract fields.
     */
    private var accountEligibilityMoveIn: AccountEligibility? = null

    /**
     * Validated move-out account: starts as an empty ValidatedAccount in onViewCreated and is
     * replaced by the validation, link-account, address-search and dropdown paths; premise,
     * account, customer and bp numbers and isAccountRegistered are read from it throughout.
     */
    private var validateAccountDataMoveOut: ValidatedAccount? = null

    /**
     * Move-in premise currently chosen, from the autocomplete, the meter search or the
     * premiseSelect option; it feeds the start-service map, the watchlight items and the review
     * address.
     */
    private var mSelectedPropertyMoveIn: PropertyAddress? = null

    /**
     * Property whose propertyListNew becomes the premiseSelect options in getPremises; set by the
     * autocomplete and by the meter search reply.
     */
    private var mSelectedPropertyMoveInNew: PropertyAddress? = null

    /**
     * Set from accountEligibilityMoveIn.getDateSlot for the picked move-in date; while it is null
     * getTimeSlotOptions returns an empty list.
     */
    private var selectedDateSlotMoveIn: DateSlotData? = null

    /**
     * Set by onTimeSlotSelected and cleared whenever a new move-in date is picked; null is sent as
     * "" for moveInAppointmentTimeSlot.
     */
    private var selectedTimeSlotMoveIn: TimeSlotData? = null

    /**
     * Date slot of the picked move-out date; its orderType and formatted date go into the execute
     * payload.
     */
    private var selectedDateSlotMoveOut: DateSlotData? = null

    /**
     * Chosen automatically as the first slot of the picked move-out date; null is sent as "ALLDAY"
     * for moveOutAppointmentTimeSlot.
     */
    private var selectedTimeSlotMoveOut: TimeSlotData? = null

    /**
     * Raised only by getMeterMoveIn, so handleMeterList can tell a move-in meter reply from a
     * move-out one; the handler lowers it again.
     */
    private var isMeterFetchForMoveIn: Boolean = false

    /**
     * Chosen premiseSelect option; its optionId is the premise number for the move-in eligibility,
     * calendar, material-code and hard-stop requests and the "premiseID" of submitFinalRequest.
     */
    private var selectedPemise: OptionItem? = null

    /**
     * Index into registrationForms, kept in 0..size-1 by loadNextPage and loadPrevPage; the same
     * number means different pages for guests and logged-in users.
     */
    private var currentStep: Int = 0

    /**
     * True by default, false once a guest's username check is requested on page 8, and true again
     * when that page is skipped.
     */
    private var isRegistrationSkipped=true

    /**
     * Host activity cast in onAttach with as?, so it stays null when the host does not implement
     * FragmentCommListener.
     */
    private var fragmentCommListener: FragmentCommListener? = null

    private var selectedPropertyAddress: PropertyAddress? = null

    companion object {
        /**
         * Tag under which this fragment is known, also returned by getTAG_NAME.
         */
        const val TAG_NAME: String = "TransferServiceFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            return TransferServiceFragment()
        }

        fun getTAG_NAME(): String {
            return TAG_NAME
        }

        /**
         * Handle premise eligibility response
         *
         * @param eligibility The premise eligibility data
         */
        private fun handlePremiseEligibility(
            fragment: TransferServiceFragment,
            eligibility: PremiseEligibility
        ) {
            // Next is re-enabled first so only the hard-stop branch below leaves it disabled.
            fragment.hideLoader()
            fragment.binding.btnNext.isEnabled = true
            fragment.isWatchLight = eligibility.watchlight == true

            // A null hardStop counts as eligible; only an explicit true blocks, and eligible
            // premises go on to the self-service role request.
            if (eligibility.hardStop != true) {
                // Eligible - proceed to fetch role
                fragment.hitApiGetSelfServiceRole()
            } else {
                // Not eligible
                fragment.binding.btnNext.isEnabled = false
                // A logged-in user whose hardStopText is "z" in any case is sent to the
                // service-request tracker module; currentStep is then set to 0 so the programmatic
                // Back click takes its page-0 path, which clears the terms answers and calls the
                // activity's onBackPressed.
                if (SharedUser.isLoggedIn() && eligibility.hardStopText.equals("z", ignoreCase = true)) {
                    NavigationUtils.openSelectedModule(
                        fragment.requireContext(),
                        "SERVICE_REQUEST_TRACKER"
                    )
                    fragment.currentStep = 0
                    fragment.binding.btnPrevious.performClick()
                } else {
                    // Guests, and logged-in users with any other text, see the reason in a dialog;
                    // a null reason gives an empty message, and activity!! throws if the fragment
                    // is detached.
                    val message = eligibility.hardStopReason ?: ""
                    SCMAlertDialog.showDialog(message, fragment.activity!!)
                }
            }
        }

        /**
         * Handle username availability response
         *
         * @param isAvailable Whether the username is available
         */
        fun handleUsernameAvailable(
            fragment: TransferServiceFragment,
            isAvailable: Boolean
        ) {
            // The availability is only recorded here: the flow advances either way, and the
            // username ticket is raised after the page change, with the move-in eligibility
            // window's fromDate as its preferred date.
            fragment.hideLoader()
            fragment.isUsernameAvailable = isAvailable
            fragment.preFillValues()
            fragment.loadNextPage()
            fragment.createCheckUsernameAvailableC4CTicket()
        }

        /**
         * Handle Experian credit profiles response
         *
         * @param profiles The list of credit profiles
         */
        fun handleExperianProfiles(
            fragment: TransferServiceFragment,
            profiles: ArrayList<ExperianCreditProfile>
        ) {
            // The stored profiles are replaced rather than appended, so later first() reads in
            // createCustomer and the ticket notes see only this reply.
            fragment.experianCreditProfiles.clear()
            fragment.experianCreditProfiles.addAll(profiles)
            fragment.hideLoader()
            val verificationPhoneNo =
                Utility.getLabelText(R.string.ML_DE_Phone_Number_)

            // Goes on only when at least one profile arrived and the first has a non-empty
            // uniqueConsumerIdentifier; an empty list or a blank identifier takes the failure
            // branch.
            val shouldProceed =
                profiles.isNotEmpty() && !profiles.first().uniqueConsumerIdentifier.isEmptyString()

            if (shouldProceed) {
                fragment.showLoader()
                // For guests this makes isCreatingCoApplicant return false, which is what
                // handleCoApplicantSearch later passes to createCustomer as skipCreditCheck; for
                // logged-in users it stays false.
                fragment.callExperianForCustomer = !Utility.isUserLoggedIn()
                // Searches the customer by the co-applicant's first and last name from the builder
                // and the identifier of the first profile; the request builder's names fall back
                // to "" when it was never built.
                fragment.viewModel.getSearchCustomerMoveIn(
                    fragment.experianRequestBuilder?.firstName ?: "",
                    fragment.experianRequestBuilder?.lastName ?: "",
                    fragment.experianCreditProfiles.first().uniqueConsumerIdentifier,
                    ""
                )

                // Records the passed co-applicant check with the credit-check notes, tagged Auth
                // or UnAuth by login state and keyed by the move-in premise id.
                fragment.viewModel.createC4CRequest(
                    fragment.customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    UserBehaviourUtils.Service.transferConnectCheckWithSSNForCoAppEligible,
                    extraParams = fragment.extraC4CParams(),
                    notes = fragment.getC4cTicketNotesStartServiceExperianCheck(),
                    premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                    contractAccountNumber = fragment.getContractAccountNumber()
                )
            } else {
                // The page does not advance; the user must remove or edit the co-applicant and
                // press Next again, which clears the profiles and reruns the check.
                SCMAlertDialog.showDialog(
                    "ID verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                    fragment.activity!!
                )
                // The failure is also recorded as a ticket with the same notes and premise id as
                // the passing case.
                fragment.viewModel.createC4CRequest(
                    fragment.customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    UserBehaviourUtils.Service.transferConnectCheckWithSSNForCoAppIneligible,
                    extraParams = fragment.extraC4CParams(),
                    notes = fragment.getC4cTicketNotesStartServiceExperianCheck(),
                    premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                    contractAccountNumber = fragment.getContractAccountNumber()
                )
            }
        }

        /**
         * Handle mailing address validation response
         *
         * @param data List of validated mailing addresses
         */
        fun handleMailingAddressValidation(
            fragment: TransferServiceFragment,
            data: ArrayList<ValidateMailingAddressData>
        ) {
            fragment.hideLoader()
            // The list is replaced so the dialog below only offers candidates from this reply.
            fragment.validateMailingAddressData.clear()
            fragment.validateMailingAddressData.addAll(data)

            when {
                // No candidate: an ineligible ticket is raised and a not-found dialog shown, and
                // the page does not advance.
                fragment.validateMailingAddressData.size == 0 -> {
                    // No addresses found
                    fragment.viewModel.createC4CRequest(
                        fragment.customerNumber,
                        "Service Requests",
                        if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                        UserBehaviourUtils.Service.transferServiceValidateMailingAddressIneligible,
                        extraParams = fragment.extraC4CParams(),
                        notes = fragment.getC4cTicketNotesForEligibleMailingAddress(),
                        premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                        contractAccountNumber = fragment.getContractAccountNumber()
                    )
                    SCMAlertDialog.showDialog("Mailing address not found", fragment.activity!!)
                }
                // Exactly one candidate with an empty selectedLine is accepted without asking: an
                // eligible ticket, then prefill and advance. Two or more candidates, or one with a
                // selectedLine, open the verification dialog below.
                fragment.validateMailingAddressData.size == 1 &&
                        fragment.validateMailingAddressData[0].selectedLine.isEmptyString() -> {
                    // Single address without a selected line
                    fragment.viewModel.createC4CRequest(
                        fragment.customerNumber,
                        "Service Requests",
                        if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                        UserBehaviourUtils.Service.transferServiceValidateMailingAddressEligible,
                        extraParams = fragment.extraC4CParams(),
                        notes = fragment.getC4cTicketNotesForEligibleMailingAddress(),
                        premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                        contractAccountNumber = fragment.getContractAccountNumber()
                    )
                    fragment.preFillValues()
                    fragment.loadNextPage()
                }
                else -> {
                    // Let the user pick or confirm the address
                    TwoStepAddressVerificationDialog.show(
                        fragment.childFragmentManager,
                        TwoStepAddressVerificationDialog.getBundleArgument(
                            validateDataList = fragment.validateMailingAddressData,
                            highlightedText = fragment.getHighlightedText()
                        ),
                        TransferServiceEligibleCallback(fragment)
                    )
                }
            }
        }

        /**
         * Handle co-applicant customer search response
         *
         * @param customerList List of search results
         */
        fun handleCoApplicantSearch(
            fragment: TransferServiceFragment,
            customerList: ArrayList<SearchCustomer>
        ) {
            // An empty result leaves everything as it is; otherwise only the first match's
            // customerNumber becomes the partnerId, and isCreatingCoApplicant supplies
            // skipCreditCheck.
            if (!customerList.isEmpty()) {
                val customerNumber = customerList.first().customerNumber
                fragment.createCustomer(customerNumber, fragment.isCreatingCoApplicant())
            }
        }

        /**
         * Handle co-applicant number
         *
         * @param coApplicantNumber The co-applicant number
         */
        fun handleCoApplicantNumber(
            fragment: TransferServiceFragment,
            coApplicantNumber: String
        ) {
            // Stored before the eligibility request, which sends it as the co-applicant argument;
            // doTransferServiceExecution later sends it as moveInCoApplicantId when a co-applicant
            // was added.
            fragment.coApplicantNumber = coApplicantNumber
            fragment.viewModel.checkAccountEligibilityTransferService(
                fragment.selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                fragment.customerNumber,
                fragment.coApplicantNumber
            )
        }

        /**
         * Handle validated move-out account response
         *
         * @param account The validated account data
         */
        fun handleValidatedMoveOutAccount(
            fragment: TransferServiceFragment,
            account: ValidatedAccount?
        ) {
            // Stored before the ticket so getC4cTicketNotesValidateAccount and
            // getContractAccountNumber read this account.
            fragment.validateAccountDataMoveOut = account
            fragment.viewModel.createC4CRequest(
                fragment.customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferValidateAccount,
                extraParams = fragment.extraC4CParams(),
                notes = fragment.getC4cTicketNotesValidateAccount(),
                premiseId = clean(fragment.selectedPropertyAddressMoveOut?.premiseId),
                contractAccountNumber = fragment.getContractAccountNumber()
            )
            // The validated bpNumber becomes customerNumber, customer details are requested with
            // it, and the move-out premise eligibility check starts; that check's reply is what
            // opens the next page.
            fragment.customerNumber = fragment.validateAccountDataMoveOut?.bpNumber.parseString()
            fragment.fetchCustomerDetailsIfNeeded(fragment.customerNumber)
            fragment.checkPremiseEligibility()
        }

        private fun observeMoveInEligibility(
            fragment: TransferServiceFragment,
            it: AccountEligibility?,
        ) {
            fragment.hideLoader()
            // One response type serves both halves; isForMovein decides which eligibility field
            // this reply fills before the flow advances.
            if (fragment.isForMovein) {
                fragment.accountEligibilityMoveIn = it
            } else {
                fragment.accountEligibilityMoveOut = it
            }
            fragment.preFillValues()
            fragment.loadNextPage()
        }

        private fun observeAccountStatus(
            fragment: TransferServiceFragment,
            it: java.util.ArrayList<AccountStatus>,
        ) {
            fragment.hideLoader()
            // Kept in the shared BillingUtils.accountStatus; nothing else is done with the
            // statuses in this fragment.
            BillingUtils.accountStatus = it
        }

        fun observeServiceSubmit(
            fragment: TransferServiceFragment,
            it: ServiceSubmit,
        ) {
            fragment.hideLoader()
            // Set first so rearrangeItems, when it next runs, shows the items that depend on final
            // success.
            fragment.isFinalSuccess = true
            val contract = it.contractAccount ?: ""
            // A positive deposit fills the label template's initiation charge, deposit and account
            // and blanks the watch-light and past-due placeholders; a deposit of "0" or one that
            // parses to 0.0 takes the fixed two-bullet text with only the initiation charge filled
            // in.
            var msg = if (it.depositAmount.parseDouble() > 0.0) {
                Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
                    .replace(
                        "{INITIATION_CHARGE}",
                        CurrencyUtils.formatCurrency(it.serviceFee.parseDouble()),
                        false
                    )
                    .replace(
                        "{DEPOSIT_AMOUNT}",
                        CurrencyUtils.formatCurrency(it.depositAmount.parseDouble()),
                        false
                    )
                    .replace("{WATCH_LIGHT_AMOUNT}", "", false)
                    .replace("{PAST_DUE_AMOUNT}", "", false)
                    .replace("{ACCOUNT}", it.contractAccount, false)
            } else {
                "\u2022 Service Initiation Charge: {INITIATION_CHARGE} \n\u2022 No Deposit Required".replace(
                    "{INITIATION_CHARGE}",
                    CurrencyUtils.formatCurrency(it.serviceFee.parseDouble()),
                    false
                )
            }
            // The outdoor-lighting line is added when the selected move-in premise has watchLight
            // set.
            if (fragment.mSelectedPropertyMoveIn?.watchLight.parse()) {
                msg += "\n\u2022 Additional Services:Outdoor Lighting"
            }

            // A past-due line is added only when the kept premise eligibility reply has amountDue
            // above zero; the amount is appended as plain text, not formatted as currency.
            fragment.customerDelinquency?.let {
                if (it.amountDue > 0) {
                    msg += "\nPast Due Amount: " + fragment.customerDelinquency?.amountDue + " - Account Number: " + fragment.customerDelinquency?.contractAccount
                }
            }
            // The email shown in the success text comes from the default service address, or for
            // guests from the "emailAddress" answer when that is empty.
            var email = Utility.getDefaultServiceAddress()?.email ?: ""
            if (email.isEmptyString()) {
                email =
                    fragment
                        .getRegistrationDataByParameterName("emailAddress")
                        ?.savedResponse
                        ?.value
                        .parseString()
            }

            fragment.showSuccessPage(
                Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_TRANSFER).replace(
                    "{email}",
                    email,
                    false
                ),
                fragment.renderingItems,
                3,
                segment = contract,
                isFromMoveIn = false,
                serviceCharges = msg,
                existingPremise = fragment.mSelectedPropertyMoveIn?.allConnectQueryParams.clean()
            )
            // Records the successful transfer as a user-behaviour event after the success page is
            // shown.
            fragment.createUserBehaviourRequest(
                userBehaviourType = NewUBKeys.TransferServiceRequestSuccess.value
            )
        }

        fun observeVerifiedAddresses(
            fragment: TransferServiceFragment,
            response: ArrayList<VerifiedAddress>,
        ) {
            fragment.hideLoader()
            if (response.isNotEmpty()) {
                // A single address with an empty selectedLine is taken without showing the dialog:
                // the page is prefilled, the listener stores the address as if picked, and the
                // flow advances.
                if (response.size == 1 && response.first().selectedLine.isEmptyString()) {
                    fragment.preFillValues()
                    fragment.verifiedDialogListener.onVerifiedAddressSelected(
                        response.first(),
                        ""
                    )
                    fragment.loadNextPage()
                } else {
                    // Two or more addresses, or one with a selectedLine, go to the selection
                    // dialog, whose listener takes the choice or the skip.
                    fragment.showVerifiedAddressDialog(
                        response,
                        fragment.verifiedDialogListener
                    )
                }
            } else {
                // No address at all: an ineligible mailing-address ticket and a not-found dialog,
                // with no page change.
                fragment.viewModel.createC4CRequest(
                    fragment.customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    UserBehaviourUtils.Service.transferServiceValidateMailingAddressIneligible,
                    extraParams = fragment.extraC4CParams(),
                    notes =
                        fragment
                            .getC4cTicketNotesForEligibleMailingAddress(),
                    premiseId = fragment.selectedPropertyAddressMoveIn?.premiseId.clean(),
                    contractAccountNumber = fragment.getContractAccountNumber()
                )
                SCMAlertDialog.showDialog(
                    "Mailing address not found",
                    fragment.activity!!
                )
            }
        }

        fun observeCustomerDetails(
            fragment: TransferServiceFragment,
            it: ServiceCustomerDetail?,
        ) {
            // Stored for customerName, the prefill of logged-in personal data and the
            // secondary-phone review row, then account status is requested for the current
            // account.
            fragment.customerDetails = it
            fragment.fetchAPPDetails()
        }

        fun observeCoAppDetail(
            fragment: TransferServiceFragment,
            it: ServiceCustomerDetail,
        ) {
            fragment.hideLoader()
            // Only the first co-applicant detail is read; its primaryCustomerNumber is passed as
            // gateCode, which doTransferServiceExecution sends as customerNumber when non-empty,
            // while an empty list passes null and keeps customerNumber.
            val detail = it.coAppDetails.firstOrNull()
            fragment.doTransferServiceExecution(detail?.primaryCustomerNumber)
        }

        fun observeMailSent(
            fragment: TransferServiceFragment,
            it: String?,
        ) {
            fragment.hideLoader()
            // Runs once the mail request has answered, so the success screen follows the mail.
            fragment.sendSuccessMailAndShowSuccessScreen()
        }
    }

    /**
     * Cleared whenever page 0 is loaded.
     */
    private var bpNumber="" 

    /**
     * Set by handleCoApplicantNumber and sent as the move-in co-applicant id when a new
     * co-applicant was added.
     */
    private var coApplicantNumber="" 

    /**
     * Filled by observeCustomerDetails; supplies the logged-in customer's full name, middle and
     * first name, and the guest business prefill of phones.
     */
    private var customerDetails: ServiceCustomerDetail? = null

    /**
     * Cleared at the start of validateMoveInPersonalInfo and filled by handleExperianProfiles; its
     * size decides isCreatingCoApplicant and its first entry feeds the custom attributes of
     * createCustomer.
     */
    override var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()

    /**
     * Built by checkCoApplicantExperian from the co-applicant answers; its names, email, phones
     * and date of birth are read later by the profile handler, createCustomer and the co-applicant
     * review rows.
     */
    private var experianRequestBuilder: ExperianRequestBuilder? = null

    /**
     * Compared with ServiceAddress.customerType; the code here only tests against
     * RESIDENTIAL_USER, so every other type counts as business.
     */
    private val COMMERCIAL_USER = 2

    private val RESIDENTIAL_USER = 1

    /**
     * Set from the first page's registration type for guests, and from the selected address's
     * customerType for logged-in users; it picks the name or company fields everywhere below.
     */
    private var isResidentialMoveOut: Boolean = false

    /**
     * Starts from Utility's stored countries, is reset to one default entry by initCountryMap, and
     * is refilled by handleCountryList.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()

    /**
     * Replaced wholesale by handleStateList; createStateCountryMap groups it by country code.
     */
    private var states: ArrayList<SCMState> = ArrayList()

    private var selectedPropertyAddressMoveOut : PropertyAddress? = null

    /**
     * One form per page, chosen by login state in initRegistrationForm; all answers live in these
     * forms, so removing an item from the page keeps its saved answer.
     */
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    /**
     * Items of the current page after the optional removals in rearrangeItems; the review and
     * success pages also take this list.
     */
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()

    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()

    /**
     * One list reused for every call of getTimeSlotOptions, which clears it first.
     */
    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()

    private val timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback =
        object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                // Options come from the slots of the currently chosen move-in date, so the list is
                // empty until a date is picked.
                return getTimeSlotOptions()
            }

            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return selectedDateSlotMoveIn
            }

            override fun onTimeSlotSelected(
                registrationData: RegistrationData,
                optionItem: OptionItem
            ) {
                // Looks the slot up by id, ignoring case; no match leaves it null, which the
                // payload sends as "".
                selectedTimeSlotMoveIn =
                    accountEligibilityMoveIn?.timeSlots?.find {
                        it.getId().equals(optionItem.optionId, ignoreCase = true)
                    }

            }

        }

    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback =
        object : CalendarAdapterDelegate.SelectDateCallback {
            override fun onDateSelected(registrationData: RegistrationData, date: Date) {

                // Only the field named "appoinmentDate" (any case) is the move-out calendar; every
                // other calendar field is treated as move-in, here and in the three bound methods
                // below.
                if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    // Move-out takes the first time slot of the chosen date automatically; a date
                    // with no slots leaves it null, which the payload later sends as "ALLDAY".
                    selectedTimeSlotMoveOut = null
                    selectedDateSlotMoveOut = accountEligibilityMoveOut?.getDateSlot(date)
                    if (selectedDateSlotMoveOut != null) {
                        selectedTimeSlotMoveOut =
                            accountEligibilityMoveOut?.getAllTimeSlot(selectedDateSlotMoveOut!!)
                                ?.firstOrNull()
                    }
                    // Rebuilds without scrolling so the calendar stays in view.
                    rearrangeItems(false)


                } else {

                    // Move-in clears both the time slot and the saved "appoinmentTime" answer, so
                    // a slot from the previous date cannot carry over; the user picks again from
                    // getTimeSlotOptions.
                    selectedTimeSlotMoveIn = null
                    selectedDateSlotMoveIn = accountEligibilityMoveIn?.getDateSlot(date)
                    getRegistrationDataByParameterName("appoinmentTime")?.setSavedResponse(
                        "",
                        ""
                    )
                    rearrangeItems(false)
                }
            }

            // Without an eligibility reply both bounds fall back to the current moment.
            override fun getMaxDate(registrationData: RegistrationData): Date {
                return if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    accountEligibilityMoveOut?.toDate ?: Date()
                } else {
                    accountEligibilityMoveIn?.toDate ?: Date()
                }
            }

            override fun getMinDate(registrationData: RegistrationData): Date {
                return if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    accountEligibilityMoveOut?.fromDate ?: Date()
                } else {
                    accountEligibilityMoveIn?.fromDate ?: Date()
                }

            }

            // A missing eligibility reply gives an empty list of enabled dates.
            override fun getEnabled(registrationData: RegistrationData): List<Date> {
                return if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    accountEligibilityMoveOut?.enabledDates ?: ArrayList()
                } else {
                    accountEligibilityMoveIn?.enabledDates ?: ArrayList()
                }
            }

        }

    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                // Recomputed from whichever radio group changed, so it is true only while the last
                // changed group holds "Meter Number" in any case.
                isMeterNumberSelected = (
                    (data.savedResponse.value.equals("Meter Number", ignoreCase = true))
                )

                // Only a "Yes" on the everyone-moving-out question enables Next; any other answer
                // disables it, which pairs with the co-applicants observer disabling Next when a
                // list arrives.
                if (data.id == "IsEveryoneMovingOutId") {
                    binding.btnNext.isEnabled =
                        data.savedResponse.value.equals("Yes", ignoreCase = true)
                }
                rearrangeItems(false)

                // Choosing "Foreign" fetches the country list when it holds at most one entry,
                // which is the state initCountryMap leaves it in.
                if (data.savedResponse.value.equals("Foreign", ignoreCase = true)) {
                    if (countries.isEmpty() || countries.size == 1) {
                        fetchCountries()
                    }
                }
            }

        }

    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged =
        object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {

                // Ticking "lblstartmailingservcieMoveIn" copies the account holder's details into
                // the move-in name, date of birth, email and phone fields; unticking leaves them
                // as they are.
                if (registrationData.parameterName == "lblstartmailingservcieMoveIn") {
                    if (getRegistrationDataByParameterName("lblstartmailingservcieMoveIn")?.savedResponse?.value == "1") {
                        prefillUserMoveInDetails()
                    }
                }
                if (registrationData.parameterName == "checkBoxTextView") {
                    // Next follows this checkbox: enabled only while its answer is "1".
                    binding.btnNext.isEnabled =
                        getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value == "1"
                }
                if (registrationData.parameterName == "isMailingSame") {
                    isMailingSame =
                        getRegistrationDataByParameterName("isMailingSame")?.savedResponse?.value == "1"
                    // While mailing is the same as the service address the address type cannot be
                    // changed and is forced to Standard.
                    getRegistrationDataByParameterName("addressTypeMoveIn")?.isDisabled =
                        isMailingSame

                    if (isMailingSame) {
                        getRegistrationDataByParameterName("addressTypeMoveIn")?.setSavedResponse(
                            "StandardMoveIn",
                            "Standard"
                        )
                    }

                    // The first rebuild reflects the changed address type; the prefill then writes
                    // the premise address into the move-in mailing fields, and the second rebuild
                    // shows those values.
                    rearrangeItems()

                    prefillMoveInMailingAddress(isMailingSame)

                    rearrangeItems()
                }



                // Any checkbox with sub forms rebuilds the page without scrolling so its sub form
                // appears or disappears.
                if (!registrationData.subFormsData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }

    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return accountsArrayListOptions
            }

            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
                // With an account selected the shown item is rebuilt from it, using nickname plus
                // the address text for both title and subtitle, instead of the stored option.
                if (selectedAccount != null)
                    return OptionItemImpl(
                        optionId = selectedAccount?.serviceAccountNumber.parseString(),
                        title = selectedAccount?.accountNickName.parseString() +
                                " " +
                                selectedAccount.toString().parseString(),
                        subtitle = selectedAccount?.accountNickName.parseString() +
                                " " +
                                selectedAccount.toString().parseString()
                    )
                return selectedAccountOption
            }

            override fun setSelectedItem(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                selectedAccountOption = selectedItem
                // The option is matched back to its address by service account number, ignoring
                // case; an option with no match keeps the previous selectedAccount.
                val selectedAccount =
                    accountsArrayList.firstOrNull { account ->
                        selectedAccountOption?.optionId?.equals(
                            account.serviceAccountNumber,
                            ignoreCase = true
                        ) == true
                    }
                selectedAccount?.let {
                    this@TransferServiceFragment.selectedAccount = (
                        selectedAccount
                    )
                }

                // Customer details are requested for the chosen account's customer number, then
                // the move-out account data is rebuilt and its meters requested.
                fetchCustomerDetailsIfNeeded(
                    premiseNo = selectedAccount?.customerNumber.parseString()
                )
                preFillValidateAccountDataPostLogin()
                recyclerViewAdapter.notifyDataSetChanged()
            }

        }

    private val selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback =
        object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun getError(registrationData: RegistrationData): String {
                // For "FState" the message depends on whether a "country" field exists, matching
                // isEligibleForSelection, which refuses "FState" until a country is selected.
                if (registrationData.parameterName == "FState") {
                    if (getRegistrationDataByParameterName("country") == null) {
                        return "Some error occurred"
                    } else {
                        return "Please select country first."
                    }
                }

                return "Some error occurred."
            }

            @Suppress("UNCHECKED_CAST")
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return when (registrationData.name) {

                    "AccessInstruction" -> accessInstructionsOptions

                    "FCountry", "Country", "FCountryMoveIn" -> countries as ArrayList<OptionItem>

                    "State" -> {
                        // "FState" always lists the states of the default country code; other
                        // state fields use countryUSA's code, or the default code while countryUSA
                        // is null.
                        if (registrationData.parameterName == "FState") {
                            stateCountryMap[SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        } else {
                            stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        }
                    }

                    "AE_AP_AA", "AE_AP_AAMoveIn" -> Utility.getAeApAA()
                    "APO_FPO_DPO" -> Utility.getAPO_FPO_DPO()
                    "APO_FPO_DPOMoveIn" -> Utility.getAPO_FPO_DPO()
                    "premiseSelect" -> getPremises()

                    "MilStates" -> aeAPAAOptions

                    "NAIC" -> mNAICSOptions

                    else -> stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                }
            }

            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                // Only the names listed here, plus "State", can be opened; any other select field
                // is not selectable.
                return when (registrationData.name) {
                    "AccessInstruction",
                    "NAIC",
                    "AE_AP_AAMoveIn",
                    "POBoxState",
                    "AE_AP_AA",
                    "FCountry",
                    "Country",
                    "SStateMoveIn",
                    "SState",
                    "APO_FPO_DPO",
                    "MilStates",
                    "APO_FPO_DPOMoveIn",
                    "premiseSelect", "FCountryMoveIn" -> true

                    "State" -> {
                        // "FState" needs a selected country first; other "State" fields are always
                        // selectable.
                        if (registrationData.parameterName == "FState") {
                            getRegistrationDataByParameterName("country")?.let {
                                val savedResponse = Utility.getDynamicFormSelectSavedResponse(it)
                                savedResponse.selectedItem != null || savedResponse.selectedItem?.optionId.isNonEmptyString()
                            } ?: false
                        } else {
                            true
                        }
                    }

                    else -> false
                }
            }

            override fun onItemSelected(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                // Picking a premise enables Next; when the option carries a PropertyAddress it
                // becomes the move-in premise and the start-service map is refilled before the
                // page is rebuilt.
                if (registrationData.parameterName == "premiseSelect") {
                    selectedPemise = selectedItem
                    binding.btnNext.isEnabled = true
                    if (selectedItem is OptionItemImpl) {
                        val property = selectedItem.getProperty()
                        if (property is PropertyAddress) {
                            mSelectedPropertyMoveIn = property
                            preFillMapStartService()
                            rearrangeItems()
                        }
                    }
                }
                // Any select with child items rebuilds the page without scrolling so the children
                // follow the choice.
                if (!registrationData.childRegistrationData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }

        }

    private val propertySelectionCallback: PropertySelectionCallback =
        object : PropertySelectionCallback {
            override fun onPropertyClicked(property: PropertyAddress) {
                // Both fields are set: mSelectedPropertyMoveInNew supplies the premiseSelect
                // options and mSelectedPropertyMoveIn the current choice; Next is enabled once any
                // property is clicked.
                mSelectedPropertyMoveIn = property
                mSelectedPropertyMoveInNew = property
                binding.btnNext.isEnabled = true
            }
        }

    private fun callStep1Api() {}

    private fun changeSuggestedAddress(body: ValidateMailingAddressData?) {
        // Writes the chosen suggestion back into the move-out form fields; a null body does
        // nothing. addressType "0" fills the street fields, "1" the PO box fields and "2" the
        // military fields.
        body?.let {
            // A unit typed in the dialog goes into addressLine2 after the suggestion's unit type,
            // e.g. "APT" and "4B" give "APT 4B"; when the suggestion has no unit type the unit
            // replaces houseNumber instead.
            if (it.addressType == "0") {
                if (newUnit.isNonEmptyString()) {
                    if (it.unitTypeForLine2Address.isNonEmptyString()) {
                        it.addressLine2 = it.unitTypeForLine2Address.toString() + " " + newUnit

                    } else {
                        it.houseNumber = newUnit
                    }
                }
                // The first address line is houseNumber and street joined by one space, e.g. "12"
                // and "Oak St" give "12 Oak St".
                val sAddressLineMailingData = getRegistrationDataByParameterName("SAddressLine")
                sAddressLineMailingData?.let { field ->
                    field.setSavedResponse(field.id, "${it.houseNumber} ${it.street}")
                }
                val sAddressLine2MailingData = getRegistrationDataByParameterName("SAddressLine2")
                sAddressLine2MailingData?.let { field ->
                    field.setSavedResponse(field.id, it.addressLine2)
                }
                val sCityMailingData = getRegistrationDataByParameterName("SCity")
                sCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.city)
                }
                // Select fields store JSON: the state goes in as both option id and title, and
                // "{}" is saved when the response has no JSON object.
                val sStateMailingData = getRegistrationDataByParameterName("SState")
                sStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.selectedItem = OptionItemImpl(it.state, it.state)
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val sPostalCodeMailingData = getRegistrationDataByParameterName("SPostalcode")
                sPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.postalCode)
                }
            }
            if (it.addressType == "1") {
                // For a PO box the unit replaces both po_box_number and poBox.
                if (newUnit.isNonEmptyString()) {
                    it.po_box_number = newUnit
                    it.poBox = newUnit
                }
                val pOboxNumMailingData = getRegistrationDataByParameterName("POBox")
                pOboxNumMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.poBox)
                }
                val pOboxCityMailingData = getRegistrationDataByParameterName("POBoxCity")
                pOboxCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_city)
                }
                val pOboxStateMailingData = getRegistrationDataByParameterName("POBoxState")
                pOboxStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.selectedItem = OptionItemImpl(it.po_box_state, it.po_box_state)
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val pOboxPostalCodeMailingData = getRegistrationDataByParameterName("POBoxPostalcode")
                pOboxPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_zipcode)
                }
            }
            if (it.addressType == "2") {
                if (newUnit.isNonEmptyString()) {
                    // For a military address the unit goes to cmrOrUnit when sugg_addr_range_type
                    // is "unit" in any case, otherwise to pscBox.
                    if(it.sugg_addr_range_type.equals("unit",true)) it.cmrOrUnit=newUnit.clean() else it.pscBox=newUnit.clean()
                }
                val militaryAddressPSCBox=getRegistrationDataByParameterName("militaryAddressPSCBox")
                militaryAddressPSCBox?.let { field ->
                    field.setSavedResponse(field.id, Utility.getPSCText(it.pscBox))
                }
                val militaryUnit=getRegistrationDataByParameterName("MilitaryUnit")
                militaryUnit?.let { field ->
                    field.setSavedResponse(field.id, Utility.getCMRUnitext(it.cmrOrUnit))
                }
                val militaryPostalCode=getRegistrationDataByParameterName("MilitaryPostalCode")
                militaryPostalCode?.let { field ->
                    field.setSavedResponse(field.id,  it.postalCode)
                }
            }
            // One rebuild after whichever branch ran, so the fields show the new values.
            rearrangeItems()
        }
    }

    private fun changeSuggestedAddressMoveIn(body: ValidateMailingAddressData?) {
        // Same steps as changeSuggestedAddress, but reading newUnitMoveIn and writing the "MoveIn"
        // fields.
        body?.let {
            if (it.addressType == "0") {
                if (newUnitMoveIn.isNonEmptyString()) {
                    if (it.unitTypeForLine2Address.isNonEmptyString()) {
                        it.addressLine2 = it.unitTypeForLine2Address.toString() + " " + newUnitMoveIn

                    } else {
                        it.houseNumber = newUnitMoveIn
                    }
                }
                val sAddressLineMailingData = getRegistrationDataByParameterName("SAddressLineMoveIn")
                sAddressLineMailingData?.let { field ->
                    field.setSavedResponse(field.id, "${it.houseNumber} ${it.street}")
                }
                val sAddressLine2MailingData = getRegistrationDataByParameterName("SAddressLine2MoveIn")
                sAddressLine2MailingData?.let { field ->
                    field.setSavedResponse(field.id, it.addressLine2)
                }
                val sCityMailingData = getRegistrationDataByParameterName("SCityMoveIn")
                sCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.city)
                }
                val sStateMailingData = getRegistrationDataByParameterName("SStateMoveIn")
                sStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.selectedItem = OptionItemImpl(it.state, it.state)
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val sPostalCodeMailingData = getRegistrationDataByParameterName("SPostalcodeMoveIn")
                sPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.postalCode)
                }
            }
            if (it.addressType == "1") {
                if (newUnitMoveIn.isNonEmptyString()) {
                    it.po_box_number = newUnitMoveIn
                    it.poBox = newUnitMoveIn
                }
                val pOboxNumMailingData = getRegistrationDataByParameterName("POBoxMoveIn")
                pOboxNumMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.poBox)
                }
                val pOboxCityMailingData = getRegistrationDataByParameterName("POBoxCityMoveIn")
                pOboxCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_city)
                }
                val pOboxStateMailingData = getRegistrationDataByParameterName("POBoxStateMoveIn")
                pOboxStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.selectedItem = OptionItemImpl(it.po_box_state, it.po_box_state)
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val pOboxPostalCodeMailingData = getRegistrationDataByParameterName("POBoxPostalcodeMoveIn")
                pOboxPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_zipcode)
                }
            }
            if (it.addressType == "2") {
                if (newUnitMoveIn.isNonEmptyString()) {
                    if(it.sugg_addr_range_type.equals("unit",true)) it.cmrOrUnit=newUnitMoveIn.clean() else it.pscBox=newUnitMoveIn.clean()
                }
                val militaryAddressPSCBoxMoveIn=getRegistrationDataByParameterName("militaryAddressPSCBoxMoveIn")
                militaryAddressPSCBoxMoveIn?.let { field ->
                    field.setSavedResponse(field.id, Utility.getPSCText(it.pscBox))
                }
                val militaryUnitMoveIn=getRegistrationDataByParameterName("MilitaryUnitMoveIn")
                militaryUnitMoveIn?.let { field ->
                    field.setSavedResponse(field.id, Utility.getCMRUnitext(it.cmrOrUnit))
                }
                val militaryPostalCodeMoveIn=getRegistrationDataByParameterName("MilitaryPostalCodeMoveIn")
                militaryPostalCodeMoveIn?.let { field ->
                    field.setSavedResponse(field.id,  it.postalCode)
                }
            }
            // Rebuilt once after whichever branch ran; a null body does nothing.
            rearrangeItems()
        }
    }

    private fun checkAccountEligibilityBusiness() {
        // Both phone fields must exist on the forms: the !! reads throw when either is missing.
        val companyTypeMoveOutData = getRegistrationDataByParameterName("companyName")
        val companyTypeMoveOutStr: String =
            companyTypeMoveOutData?.savedResponse?.value ?: ""
        val emailMoveOutData = getRegistrationDataByParameterName("primaryEmail")
        val emailMoveOutStr = emailMoveOutData?.savedResponse?.value
        val primaryPhoneData = getRegistrationDataByParameterName("primaryPhone")
        val phoneMoveOutStr = Utility.getDynamicFormPhoneSavedResponse(primaryPhoneData!!).phoneNumber
        val altPhoneData = getRegistrationDataByParameterName("altPhone")
        val altPhoneMoveOutStr = Utility.getDynamicFormPhoneSavedResponse(altPhoneData!!).phoneNumber
        val ssnBusinessData = getRegistrationDataByParameterNameBase("SSNMoveOut", registrationForms)
        val ssnBusinessStr: String = ssnBusinessData?.savedResponse?.value ?: ""
        showLoader()
        // Logged-in users go straight to the eligibility check with the default account's customer
        // number and no co-applicant; guests first search the customer by the "SSNMoveOut" value
        // and company name, with both names null.
        if (Utility.isUserLoggedIn()) {
            viewModel.checkAccountEligibilityTransferService(
                selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                Utility.getDefaultServiceAddress()?.customerNumber ?: "", "")
        } else {
            viewModel.getSearchCustomerMoveIn(
                null,
                null,
                ssnBusinessStr,
                companyTypeMoveOutStr
            )
        }
    }

    private fun checkCoApplicantExperian() {
        currentUserSelectionCriteria = "NO_CO_APP_SSN_NO_CREDIT"
        // The co-applicant's previous mailing address sent to the credit check is the move-in
        // premise address; each part falls back to "".
        val address1 = selectedPropertyAddressMoveIn?.address1 ?: ""
        val address2 = selectedPropertyAddressMoveIn?.address2 ?: ""
        val cityName = selectedPropertyAddressMoveIn?.cityName ?: ""
        val zipCode = selectedPropertyAddressMoveIn?.zipCode ?: ""
        val stateName = selectedPropertyAddressMoveIn?.stateName ?: ""

        val primaryfirstName =
            getRegistrationDataByParameterName("coapplicantfirstName")?.savedResponse?.value
                ?: ""
        val primarymiddleName =
            getRegistrationDataByParameterName("coapplicantmiddleName")?.savedResponse?.value
                ?: ""
        val primarylastName =
            getRegistrationDataByParameterName("coapplicantlastName")?.savedResponse?.value
                ?: ""
        val primarydob =
            getRegistrationDataByParameterName("coapplicantdob")?.savedResponse?.value ?: ""
        val ssn =
            getRegistrationDataByParameterName("coapplicantsecurityNo")?.savedResponse?.value ?: ""
        val primaryemail =
            getRegistrationDataByParameterName("coapplicantprimaryEmail")?.savedResponse?.value
                ?: ""
        // Phones are read from the phone fields' saved JSON; a missing field gives "".
        val phFinal =
            getRegistrationDataByParameterName("coapplicantphone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber } ?: ""
        val phFinal1 =
            getRegistrationDataByParameterName("coapplicantsecondaryphone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber } ?: ""

        // The builder is kept in a field because its names, email, phones and date of birth are
        // read again after the reply arrives.
        experianRequestBuilder =
            ExperianRequestBuilder().setEnableDisable(false, true, false)
                .setCriteria(currentUserSelectionCriteria).setPrimaryApplicant(
                    primaryfirstName,
                    primarylastName,
                    primarymiddleName,
                    primarydob,
                    primaryemail, phFinal, phFinal1
                ).setSSN(ssn)
                .setPreviousMailingAddress(address1, address2, cityName, stateName, zipCode)
        showLoader()
        // A builder without params sends an empty HashMap.
        viewModel.getConnectCheckExperian(experianRequestBuilder?.params ?: HashMap(), currentUserSelectionCriteria)
    }

    private fun checkPremiseEligibility() {
        // Move-out eligibility by the validated account's premise number with order type "MO"; the
        // account number comes from the default service address and is cleaned, so guests without
        // one send the cleaned default.
        showLoader()
        viewModel.getPremiseEligibilityByIdsMoveOut(
            "",
            validateAccountDataMoveOut?.premiseNumber.parseString(),
            "MO",
            Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        )
    }

    private fun checkPremiseEligibilityMoveIn() {
        // Move-in eligibility by the chosen premise option with order type "MI"; no option sends
        // "".
        showLoader()
        viewModel.getPremiseEligibilityByIdsMoveInTransfer(
            selectedPemise?.optionId ?: "",
            "", "MI"
        )
    }

    private fun clearTnCResponse() {
        // Called on every Back press, so the terms answers must be given again whenever the user
        // returns to that page.
        getRegistrationDataByParameterName("readCondition")?.savedResponse?.value =
            ""
        getRegistrationDataByParameterName("tnc")?.savedResponse?.value = ""
    }

    private fun createCheckUsernameAvailableC4CTicket() {
        // The ticket notes carry the move-in window's fromDate as "Preferred Date" and the picked
        // move-in date as "Preferred Date Changed".
        val abc = accountEligibilityMoveIn?.fromDate
        val firstName = getFirstName()
        val middleName = getMiddleName()
        val lastName = getLastName()
        viewModel.createC4CRequest(
            customerNumber,
            "Service Requests",
            if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
            UserBehaviourUtils.Service.transferServiceUserNameAvailable,
            extraParams = extraC4CParams(),
            notes = "Contract Account Number: " + getContractAccountNumber() + ";First Name : " + firstName + ";Middle Name : " + middleName + ";Last Name : " + lastName + ";Preferred Date : " + abc.formatForC4CTicket() + ";Preferred Date Changed : " + selectedDateSlotMoveIn?.date.formatForC4CTicket(),
            premiseId = selectedPropertyAddressMoveIn?.premiseId.clean(), contractAccountNumber = getContractAccountNumber()
        )
    }

    /**
     * Builds the move-in customer-creation request from the registration, credit profile and
     * mailing-address values, adds the Experian check results as custom attributes and submits it.
     */
    private fun createCustomer(
        partnerId: String,
        skipCreditCheck: Boolean
    ) {
        // Only guests can skip the credit check; for logged-in users skipCheck is always false, so
        // Z0006 then reports PASSED or FAILED.
        val isNewConnect = !Utility.isUserLoggedIn()

        val skipCheck = if (isNewConnect) {
            skipCreditCheck
        } else {
            false
        }
        showLoader()
        // These answers are read from any form, not only the current page.
        val tax =
            getRegistrationDataByParameterName("taxIdNumber")?.savedResponse?.value ?: ""
        val companyName =
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value ?: ""
        val emailId =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: ""

        val primaryPhoneNo =
            getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            } ?: ""

        val secondaryPhoneNo =
            getRegistrationDataByParameterName("altPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            } ?: ""

        val customerParams: HashMap<String, Any> = HashMap()
        // Business customers send blank names, date of birth and identification and take email and
        // phones from the form; personal customers take them from the credit-check builder.
        if (isBusinessSelected) {
            customerParams["firstName"] = ""
            customerParams["middleName"] = ""
            customerParams["lastName"] = ""
        } else {
            customerParams["firstName"] = experianRequestBuilder?.firstName ?: ""
            customerParams["middleName"] = experianRequestBuilder?.middleName ?: ""
            customerParams["lastName"] = experianRequestBuilder?.lastName ?: ""
        }
        if (isBusinessSelected) {
            customerParams["email"] = emailId.lowercase(Locale.ROOT)
        } else {
            customerParams["email"] =
                experianRequestBuilder?.primaryEmail.clean().lowercase(Locale.ROOT)

        }
        if (isBusinessSelected) {
            customerParams["identificationNumber"] = ""
        } else {
            // first() throws NoSuchElementException when the profile list is empty, so personal
            // customers need a profile by this point.
            customerParams["identificationNumber"] =
                experianCreditProfiles.first().uniqueConsumerIdentifier ?: ""
        }
        if (isBusinessSelected) {
            customerParams["secondaryPhone"] = secondaryPhoneNo
        } else {
            customerParams["secondaryPhone"] = experianRequestBuilder?.secondaryPhone ?: ""

        }
        if (isBusinessSelected) {
            customerParams["primaryPhone"] = primaryPhoneNo
        } else {
            customerParams["primaryPhone"] = experianRequestBuilder?.primaryPhone ?: ""
        }
        if (isBusinessSelected) {
            customerParams["dateOfBirth"] = ""
        } else {
            // The builder's date is turned from the user-friendly format into yyyyMMdd; e.g. under
            // MM/dd/yyyy, "03/07/1990" becomes "19900307".
            customerParams["dateOfBirth"] = SCMDateUtils.convertStringToGivenDateFormat(
                experianRequestBuilder?.applicantDOB ?: "",
                Utility.getUserFriendlyDateFormat(), "yyyyMMdd"
            )
        }
        // The address sent with the new customer is the move-in mailing address, with null fields
        // passed through parseString.
        customerParams["street"] = selectedValidMailingAddressDataMoveIn?.street.parseString()
        customerParams["city"] = selectedValidMailingAddressDataMoveIn?.city.parseString()
        customerParams["region"] = selectedValidMailingAddressDataMoveIn?.state.parseString()
        customerParams["postalCode"] =
            selectedValidMailingAddressDataMoveIn?.postalCode.parseString()
        customerParams["country"] = selectedValidMailingAddressDataMoveIn?.country.parseString()
        customerParams["poBox"] = selectedValidMailingAddressDataMoveIn?.poBox.parseString()
        customerParams["houseNumber"] =
            selectedValidMailingAddressDataMoveIn?.houseNumber.parseString()
        customerParams["partnerId"] = partnerId
        customerParams["status"] = ""
        customerParams["apartmentNumber"] =
            selectedValidMailingAddressDataMoveIn?.apartmentNumber.parseString()
        // postalCode2 carries the same postal code as postalCode.
        customerParams["postalCode2"] =
            selectedValidMailingAddressDataMoveIn?.postalCode.parseString()
        customerParams["secondaryEmail"] = ""
        customerParams["workPhone"] = ""
        if (isBusinessSelected) {
            customerParams["organizationName"] = companyName
        } else {
            customerParams["organizationName"] = ""
        }
        // Each custom attribute is a JSON object of idType, idValue and partnerId collected in
        // this array.
        val jsonArray = JSONArray()
        var customAttributeData: JSONObject? = JSONObject()
        if (isBusinessSelected) {
            // A business customer gets a single Z0002 attribute carrying the tax id.
            jsonArray.put(
                JsonPairUtils.buildJsonPair("idType", "Z0002", "idValue", tax).apply {
                    put("partnerId", partnerId)
                }
            )

        } else {
            // A sole-proprietor answer of "1" adds a KUKLA attribute with value "1", but only when
            // the first connect check's iDMatchCondition is "C".
            if (experianCreditProfiles?.firstOrNull()?.connectChecks?.firstOrNull()?.iDMatchCondition == "C") {
                val mIsSoleProprietor =
                    getRegistrationDataByParameterName("isSoleProprietor")
                if (mIsSoleProprietor != null
                    && mIsSoleProprietor.savedResponse!!.value.equals("1", ignoreCase = true)
                ) {
                    jsonArray.put(
                        JsonPairUtils.buildJsonPair("idType", "KUKLA", "idValue", "1").apply {
                            put("partnerId", partnerId)
                        }
                    )
                }
            }
            // Z0001 carries the first profile's identifier, "" when there is none.
            customAttributeData =
                JsonEntryFactory.createSingleEntryJson("idType", "Z0001").apply {
                    put(
                        "idValue",
                        experianCreditProfiles?.firstOrNull()?.uniqueConsumerIdentifier ?: ""
                    )
                    put("partnerId", partnerId)
                }

            jsonArray.put(customAttributeData)

            // Z0004 is PASSED when the first profile has a non-empty identifier, otherwise FAILED.
            jsonArray.put(
                JSONObject().apply {
                    put("idType", "Z0004")
                    put(
                        "idValue",
                        "PASSED".takeIf {
                            experianCreditProfiles?.firstOrNull()?.uniqueConsumerIdentifier.isNonEmptyString()
                        } ?: "FAILED"
                    )
                    put("partnerId", partnerId)
                }
            )
            // Z0006 is "Not Run" when the check is skipped, PASSED when the first connect check's
            // customerSalesMessage is "N", and FAILED otherwise, including a null message or "Y".
            jsonArray.put(
                JsonPairUtils.buildJsonPair(
                    "idType", "Z0006",
                    "idValue", "Not Run".takeIf { skipCheck } ?: "PASSED".takeIf {
                        (experianCreditProfiles?.firstOrNull()?.connectChecks?.firstOrNull()?.customerSalesMessage ?: "") == "N"
                    } ?: "FAILED"
                ).apply {
                    put("partnerId", partnerId)
                }
            )

            // The score attributes are added only when the sales message is "Y" and the first
            // profile has risk models.
            if (experianCreditProfiles?.firstOrNull()?.connectChecks?.firstOrNull()?.customerSalesMessage == "Y" && !experianCreditProfiles?.firstOrNull()?.riskModels.isNullOrEmpty()) {
                // For the scores 9000, 9001 and 9003 the score itself fills Z0010 to Z0014,
                // otherwise the codes of the score factors do.
                if (experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean() == "9000"
                    || experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean() == "9001"
                    || experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean() == "9003"
                ) {
                    // The same score value is repeated in all five attributes Z0010 to Z0014.
                    val scoreidValue =
                        experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean()
                    jsonArray.put(
                        JsonPairUtils.buildJsonPair("idType", "Z0010", "idValue", scoreidValue).apply {
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0011")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0012")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0013")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0014")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                } else if (!experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.scoreFactors.isNullOrEmpty()) {
                    // Each of the first five score factors fills the attribute at its position
                    // only when its importance is non-empty; e.g. three factors with a blank
                    // second importance give Z0010 and Z0012, and Z0011, Z0013 and Z0014 are
                    // skipped.
                    experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.scoreFactors?.let {
                        val zero010 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 0 && scoreFactors[0].importance.isNonEmptyString() }
                            ?.get(0)
                        if (zero010 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0010").apply {
                                    put("idValue", zero010.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero011 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 1 && scoreFactors[1].importance.isNonEmptyString() }
                            ?.get(1)
                        if (zero011 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0011").apply {
                                    put("idValue", zero011.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero012 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 2 && scoreFactors[2].importance.isNonEmptyString() }
                            ?.get(2)
                        if (zero012 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0012").apply {
                                    put("idValue", zero012.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero013 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 3 && scoreFactors[3].importance.isNonEmptyString() }
                            ?.get(3)
                        if (zero013 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0013").apply {
                                    put("idValue", zero013.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero014 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 4 && scoreFactors[4].importance.isNonEmptyString() }
                            ?.get(4)
                        if (zero014 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0014").apply {
                                    put("idValue", zero014.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }
                    }
                }
            }
        }

        // The whole array travels under the "custom_Attributes" key of the request map.
        customerParams["custom_Attributes"] = jsonArray

        showLoader()
        // The loader was already shown at the top of this method; the reply goes to the
        // create-customer observer.
        viewModel.createCustomerMoveIn(customerParams)
    }

    private fun createMoveInDateC4CTicket() {
        // The three values are first, middle and last name in that order, matching the note's
        // labels.
        val requestorEmail = getFirstName()
        val requestorPhone = getMiddleName()
        val requestorName = getLastName()
        val note = "Contract Account Number: ${getContractAccountNumber()};First Name : $requestorEmail;Middle Name : $requestorPhone;Last Name : $requestorName;Preferred Date : ${accountEligibilityMoveIn?.preferredDate.formatForC4CTicket()};Preferred Date Changed : ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}"
        // Positional arguments: the null fills the parameter before extraParams, followed by the
        // notes, the move-in premise id and the contract account.
        viewModel.createC4CRequest(customerNumber, "Service Requests", if(SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service", UserBehaviourUtils.Service.transferMoveInPreferredDate, null, extraC4CParams(), note, selectedPropertyAddressMoveIn?.premiseId.clean(),getContractAccountNumber())
    }

    private fun createMoveOutDateC4CTicket() {
        // Same note layout as the move-in ticket, but with the move-out preferred and picked dates
        // and the move-out premise id.
        val requestorEmail = getFirstName()
        val requestorPhone = getMiddleName()
        val requestorName = getLastName()
        val note = "Contract Account Number: ${getContractAccountNumber()};First Name : $requestorEmail;Middle Name : $requestorPhone;Last Name : $requestorName;Preferred Date : ${accountEligibilityMoveOut?.preferredDate.formatForC4CTicket()};Preferred Date Changed : ${selectedDateSlotMoveOut?.date.formatForC4CTicket()}"
        viewModel.createC4CRequest(customerNumber, "Service Requests", if(SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service", UserBehaviourUtils.Service.transferMoveOutPreferredDate, null, extraC4CParams(), note, selectedPropertyAddressMoveOut?.premiseId.clean(),getContractAccountNumber())
    }

    private fun createStateCountryMap() {
        // Groups states by countryCode; e.g. states S1 and S3 of code "A" and S2 of code "B" give
        // {"A": [S1, S3], "B": [S2]}.
        stateCountryMap = HashMap(countries.size)
        for (state in states) {
            var availableStates = stateCountryMap[state.countryCode]
            if (availableStates == null || availableStates.isEmpty()) {
                availableStates = ArrayList()
            }
            availableStates.add(state)
            stateCountryMap[state.countryCode] = availableStates
        }
        // countryUSA is reset first so a country list without the default code leaves it null.
        countryUSA = null
        for (country in countries) {
            if (country.countryCode.contentEquals(SCMCountry.DEFAULT_COUNTRY_CODE)) {
                countryUSA = country
                break
            }
        }
    }

    private fun createUser(email: String) {
        // Two maps are sent: the login and contact data, and the account to link with device
        // details and notification choices.
        val registerUserData = HashMap<String, Any>()
        val objectUserAccounts = HashMap<String, Any>()
        val username = getRegistrationDataByParameterName("userName")?.savedResponse?.value.clean()
        val password = getRegistrationDataByParameterName("password")?.savedResponse?.value.clean()
        val emailAddress = getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value.clean()
        val phoneNo = getRegistrationDataByParameterName("contactPhoneNo")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber.clean()
        } ?: ""

        registerUserData["username"] = username
        registerUserData["password"] = password
        registerUserData["emailAddress"] = emailAddress
        registerUserData["alternateEmailAddress"] = ""
        registerUserData["firstName"] = getFirstName()
        registerUserData["middleName"] = getMiddleName()
        registerUserData["lastName"] = getLastName()
        registerUserData["primaryPhone"] = phoneNo
        registerUserData["primaryPhoneType"] = 1
        registerUserData["secondaryPhone"] = ""
        registerUserData["secondaryPhoneType"] = 0
        // Guests whose account is not yet registered answer a separate paperless question
        val isPaperless =
            if (SharedUser.isLoggedIn() || validateAccountDataMoveOut?.isAccountRegistered.parse()) {
                getRegistrationDataByParameterName("enrollPaperlessBilling")?.savedResponse?.value.parseInt()
            } else {
                getRegistrationDataByParameterName("enrollPaperlessBillingNonRegistered")?.savedResponse?.value.parseInt()
            }

        objectUserAccounts["alias"] = ""
        objectUserAccounts["accountNumber"] = email
        objectUserAccounts["customerNumber"] = customerNumber
        objectUserAccounts["ipAddress"] = Utility.getIpAddress()
        objectUserAccounts["deviceId"] = Utility.getDeviceIdForRegistration()
        objectUserAccounts["DeviceName "] = Utility.getDeviceManufacturer()
        objectUserAccounts["deviceType"] = Utility.getDeviceType()
        objectUserAccounts["isPaperless"] = isPaperless
        objectUserAccounts["textNotification"] = 0
        objectUserAccounts["emailNotification"] = 0
        // registrationType is 2 for business and 1 for residential.
        objectUserAccounts["registrationType"] = if (isBusinessSelected) 2 else 1
        (viewModel).registerUser(registerUserData, objectUserAccounts)
    }

    private fun createUserAlreadyRegisteredC4CTicket() {
        // Raised by loadNextPage when a guest's already-registered account skips the username
        // page; the note's preferred date is the move-in window's fromDate.
        val requestorEmail = getFirstName()
        val requestorPhone = getMiddleName()
        val requestorName = getLastName()
        val note = "Contract Account Number: ${getContractAccountNumber()};First Name : $requestorEmail;Middle Name : $requestorPhone;Last Name : $requestorName;Preferred Date : ${accountEligibilityMoveIn?.fromDate.formatForC4CTicket()};Preferred Date Changed : ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}"
        viewModel.createC4CRequest(customerNumber, "Service Requests", if(SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service", UserBehaviourUtils.Service.transferUserAlreadyRegistered, null, extraC4CParams(), note, selectedPropertyAddressMoveIn?.premiseId.clean(),getContractAccountNumber())
    }

    // Builds the transfer-service request payload and sends it through the view model.
    private fun doTransferServiceExecution(gateCode: String? = null) {
        // Each key of this map becomes a field of the transfer request; values missing from the
        // form fall back to "" or 0.
        val param: HashMap<String, Any> = HashMap<String, Any>()
        param["accountCategory"] = ""
        // The premise type sent is the move-in premise's accountType.
        param["premiseType"] = selectedPropertyAddressMoveIn?.accountType.parseString()
        param["scheduleOffFlag"] = selectedDateSlotMoveIn?.schOffFlag ?: ""
        param["rateCategory"] = (accountEligibilityMoveIn?.contractsData?.firstOrNull()?.rateCategory ?: "")
        // The access instructions start from the selected option (plus free text), then may gain
        // the gate code, then always get the fixed suffix below.
        param["accessInstructions"] = getAccessInstructionsAPI()
        val isGateCode = getRegistrationDataByParameterName("isGateCode")
        // A gate-code answer of "1" appends " GC " and the code, e.g. "B side door" with code
        // "4411" becomes "B side door GC 4411".
        if (isGateCode?.savedResponse?.value == "1") {
            val gateCodeCleaned = getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
            param["accessInstructions"] = String.format(
                "%s GC %s",
                param["accessInstructions"].toString(),
                gateCodeCleaned
            ).clean()
        }
        // The suffix is appended even when no instruction was chosen, so an empty value becomes
        // the suffix alone after clean().
        param["accessInstructions"] = String.format("%s Ad Hm Adv Aftr Drk", param["accessInstructions"].toString()).clean()
        // gateCode, when non-empty, replaces customerNumber; observeCoAppDetail passes the
        // co-applicant's primaryCustomerNumber here.
        param["customerNumber"] =
            if (gateCode.isNonEmptyString()) gateCode.clean() else customerNumber
        getRegistrationDataByParameterName("contactPhoneNo")?.let {
            var moveOutPhoneData =
                Utility.getDynamicFormPhoneSavedResponse(
                    it
                )
            param["serviceOrderContactNumber"] = moveOutPhoneData.phoneNumber
        } ?: run { param["serviceOrderContactNumber"] = "" }
        // The opt-in answer is parsed as an integer; no field gives 0.
        getRegistrationDataByParameterName("optServiceOrder")?.let {
            param["optInText"] = it.savedResponse.value.parseInt()
        } ?: run { param["optInText"] = 0 }
        // A select field sends the chosen option id, any other type its raw value; no field gives
        // "".
        getRegistrationDataByParameterName("NAICCode")?.let {
            if (it.type == "select") {
                param["naicsCode"] = Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId ?: ""
            } else {
                param["naicsCode"] = it.savedResponse.value
            }
        } ?: run { param["naicsCode"] = "" }
        // An empty NAICS code is replaced with the fixed default "813990".
        if (param["naicsCode"]?.toString().isEmptyString()) {
            param["naicsCode"] = "813990"
        }

        param["houseNumber"] =
            selectedValidMailingAddressDataMoveIn?.houseNumber.parseString()
        param["street"] = selectedValidMailingAddressDataMoveIn?.street.parseString()
        param["city"] = selectedValidMailingAddressDataMoveIn?.city.parseString()
        param["country"] =
            selectedValidMailingAddressDataMoveIn?.countryForSAP.parseString()
        param["postalCode"] =
            selectedValidMailingAddressDataMoveIn?.postalCode.parseString()
        param["region"] = selectedValidMailingAddressDataMoveIn?.state.parseString()
        param["poBox"] = selectedValidMailingAddressDataMoveIn?.poBox.parseString()
        param["apartmentNumber"] =
            selectedValidMailingAddressDataMoveIn?.apartmentNumber.parseString()

        // When mailing is the same as the service address no addressType key is sent.
        if (!isMailingSame) param["addressType"] =
            selectedValidMailingAddressDataMoveIn?.addressType.parseString().parseInt()
        param["moveInDate"] = selectedDateSlotMoveIn?.orderDateFormattedAPI.parseString()
        param["moveInCareOf"] = getRegistrationDataByParameterName("careOf")?.savedResponse?.value.parseString()
        param["moveInAppointmentTimeSlot"] = selectedTimeSlotMoveIn?.appointmentType ?: ""
        param["moveInInstallationNumber"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.installation ?: ""
        // Keeps only the last three characters of the order type
        param["moveInOrderType"] = selectedDateSlotMoveIn?.orderType?.let {
            // e.g. "ABCDE" becomes "CDE", while a value of three characters or fewer is unchanged.
            Pattern.compile(".*?(.?.?.?)?$").matcher(it).replaceAll("\$1")
        }.parseString()
        param["moveInPremiseNumber"] =
            selectedPropertyAddressMoveIn?.premiseNumber.parseString()
        param["moveInCompCode"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.compCode ?: ""
        param["moveInContract"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.contract ?: ""
        param["moveInDivision"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.division ?: ""
        param["moveInRequestedAmount"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.reqAmount ?: ""
        // Both moveInAccountNumber and moveOutAccountNumber come from the validated move-out
        // account.
        param["moveInAccountNumber"] =
            validateAccountDataMoveOut?.accountNumber.parseString()
        param["moveOutRequestedAmount"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.reqAmount.parseString()
        param["moveOutDate"] =
            selectedDateSlotMoveOut?.orderDateFormattedAPI.parseString()
        param["moveOutCareOf"] = ""
        param["moveOutAccountNumber"] =
            validateAccountDataMoveOut?.accountNumber.parseString()
        param["moveOutDivision"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.division ?: ""
        param["moveOutInstallationNumber"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.installation ?: ""
        param["moveOutCompCode"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.compCode ?: ""
        param["moveOutContract"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.contract ?: ""


        // Keeps only the last three characters of the order type
        param["moveOutOrderType"] = selectedDateSlotMoveOut?.orderType?.let {
            // Same trimming as the move-in order type.
            Pattern.compile(".*?(.?.?.?)?$").matcher(it).replaceAll("\$1")
        }.parseString()
        // Without a picked move-out slot the appointment is sent as "ALLDAY".
        param["moveOutAppointmentTimeSlot"] =
            selectedTimeSlotMoveOut?.appointmentType ?: "ALLDAY"
        param["moveOutPremiseNumber"] =
            validateAccountDataMoveOut?.premiseNumber.parseString()

        param["moveOutAppointmentTimeSlot"] =
            selectedTimeSlotMoveOut?.appointmentType ?: "ALLDAY"
        param["moveOutPremiseNumber"] =
            validateAccountDataMoveOut?.premiseNumber.parseString()

        // The automatic-payment answer counts only while shouldShowAPP is true; otherwise, or
        // without the field, 0 is sent.
        getRegistrationDataByParameterName("chkAPPEnroll")?.let {
            param["moveApp"] =
                if (shouldShowAPP()) it.savedResponse.value.parseInt() else 0
        } ?: run { param["moveApp"] = 0 }

        // Logged-in users and registered accounts send the enrollPaperlessBilling answer only
        // while the option is shown, otherwise 1; unregistered guests send the non-registered
        // answer, or 0 without that field.
        if (SharedUser.isLoggedIn() || validateAccountDataMoveOut?.isAccountRegistered.parse()) {
            getRegistrationDataByParameterName("enrollPaperlessBilling")?.let {
                param["movePaperless"] =
                    if (shouldShowPaperlessOption()) it.savedResponse.value.parseInt() else 1
            } ?: run { param["movePaperless"] = 1 }
        } else {
            getRegistrationDataByParameterName("enrollPaperlessBillingNonRegistered")?.let {
                param["movePaperless"] = it.savedResponse.value.parseInt()
            } ?: run { param["movePaperless"] = 0 }
        }

        var coApplicantIdMoveOutValue: String
        var coApplicantIdMoveInValue: String
        // Move-out always sends the current secondaryBp; move-in keeps it when continuing with the
        // current co-applicant, sends the new coApplicantNumber when one was added, and sends ""
        // otherwise.
        if (isContinueCurrentCoAppEnabled()) {
            coApplicantIdMoveOutValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
            coApplicantIdMoveInValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
        } else if(isCoAppEnabled()){
            coApplicantIdMoveOutValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
            coApplicantIdMoveInValue = coApplicantNumber
        }else {
            coApplicantIdMoveOutValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
            coApplicantIdMoveInValue = ""
        }
        param["moveOutCoApplicantId"] = coApplicantIdMoveOutValue
        param["moveInCoApplicantId"] = coApplicantIdMoveInValue
        // The payload is logged as JSON before the request goes out.
        SLog.i("Payload", param.convertToJSONString())
        showLoader()
        viewModel.createTransferExecute(param)
    }

    private fun getC4cTicketNotesBPCreation(): String = ""

    /**
     * Quoted note listing the move-in mailing fields line by line; a null field prints as the text
     * "null" through the string template.
     */
    internal fun getC4cTicketNotesForEligibleMailingAddress(): String =
        "\"Contract Account Number\t: ${getContractAccountNumber()}" +
                "\nPremise Number : ${selectedPropertyAddressMoveIn?.premiseNumber}" +
                ";\nHouse Number : ${selectedValidMailingAddressDataMoveIn?.houseNumber}" +
                ";\nStreet : ${selectedValidMailingAddressDataMoveIn?.street}" +
                ";\nCity : ${selectedValidMailingAddressDataMoveIn?.city}" +
                ";\nRegion : ${selectedValidMailingAddressDataMoveIn?.state}" +
                ";\nPostal Code : ${selectedValidMailingAddressDataMoveIn?.postalCode}" +
                ";\nAddress Type : ${selectedValidMailingAddressDataMoveIn?.addressType}" +
                ";\nPOBox : ${selectedValidMailingAddressDataMoveIn?.poBox}" +
                ";\nCountry : ${selectedValidMailingAddressDataMoveIn?.country}" +
                ";\nSelected Line : ${selectedValidMailingAddressDataMoveIn?.selectedLine}" +
                ";\nApartment Number : ${selectedValidMailingAddressDataMoveIn?.apartmentNumber}" +
                ";\""

    /**
     * Includes the date of birth from the "dob" answer and the first connect check's
     * iDMatchCondition and raw JSON object, each falling back to "".
     */
    private fun getC4cTicketNotesStartServiceExperianCheck(): String =
        "Contract Account Number: ${getContractAccountNumber()};" +
                "Date of Birth : ${getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""};" +
                "First Name :${getFirstName()};" +
                "Middle Name :${getMiddleName()};" +
                "Last Name : ${getLastName()};" +
                "ID Match Condition : ${experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.iDMatchCondition ?: ""};" +
                "Experian Data : ${experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.jsonObject ?: ""}"

    /**
     * Lists stop and start addresses and dates, the move-in time slot, and deposit and
     * establishment fee formatted as currency from the move-in eligibility reply.
     */
    private fun getC4cTicketNotesTransferSuccess(contractAccount: String?): String =
        "Contract Account: $contractAccount" +
                ",${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}" +
                "Stop Service Address: ${getMoveOutAddress()};" +
                " Stop Service Date: ${selectedDateSlotMoveOut?.date.formatForC4CTicket()}" +
                "; Start Service Address: ${getMoveInAddress()}" +
                "; Start Service Date: ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}" +
                "; Time Slot: ${selectedTimeSlotMoveIn?.appointmentTypeDesc.parseString()}" +
                "; Deposit Amount: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.depositAmount.parseDouble())}" +
                "; Establishment Fee: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.establishFee.parseDouble())}"

    /**
     * Same layout as the success note, preceded by the ineligible reason and code.
     */
    private fun getC4cTicketNotesTransferFail(
        ineligibleReason: String?,
        ineligibleCode: String?
    ): String =
        "Contract Account: ${getContractAccountNumber()}" +
                ", Ineligible Reason: $ineligibleReason" +
                "; Ineligible Code: $ineligibleCode" +
                "; ${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}" +
                "Stop Service Address: ${getMoveOutAddress()}" +
                "; Stop Service Date: ${selectedDateSlotMoveOut?.date.formatForC4CTicket()}" +
                "; Start Service Address: ${getMoveInAddress()}" +
                "; Start Service Date: ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}" +
                "; Time Slot: ${selectedTimeSlotMoveIn?.appointmentTypeDesc.parseString()}" +
                "; Deposit Amount: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.depositAmount.parseDouble())}" +
                "; Establishment Fee: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.establishFee.parseDouble())}"

    private fun fetchCountries() {
        showLoader()
        viewModel.getUserCountries()
    }

    private fun fetchStatesForCountry() {
        showLoader()
        viewModel.getUserStates()
    }

    private fun fetchAPPDetails() {
        // Logged-in users use the dropdown's selected account, guests the validated move-out
        // account and bp number.
        if (Utility.isUserLoggedIn()) {
            viewModel.getAccountStatusData(
                selectedAccount?.serviceAccountNumber.clean(),
                selectedAccount?.customerNumber.clean()
            )
        } else {
            viewModel.getAccountStatusData(
                validateAccountDataMoveOut?.accountNumber.clean(),
                validateAccountDataMoveOut?.bpNumber.clean()
            )
        }
    }

    private fun getAccessInstructionsAPI(): String {
        getRegistrationDataByParameterName("AccessInstruction")?.let {
            val selectResponse= Utility.getDynamicFormSelectSavedResponse(it)


            it.subFormsSelectIds.split("|").forEach { subFormId->
                if (subFormId.equals(selectResponse.selectedItem?.optionId, true)){
                    return selectResponse.selectedItem?.optionId.parseString()+" "+
                            getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString()
                }
            }
            selectResponse.selectedItem?.let {item ->
                item.optionId?.let {
                    return it;
                }
            }
            return ""
        }
        return  ""
    }

    private fun fetchCustomerDetailsByAccountNumber() {
        showLoader()
        viewModel.getCustomerDetailsByAccountNumber(getContractAccountNumber())
    }

    private fun fetchCustomerDetailsIfNeeded(premiseNo: String?) {
            // Requests details unconditionally with the given number, or "" for null.
            viewModel.getCustomerDetails(premiseNo.orEmpty())
    }

    /**
     * Guests' names come from the move-out form; logged-in users' from the default service
     * address, and the middle name from the logged-in user.
     */
    private fun getFirstName() = if (!SharedUser.isLoggedIn())
        getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)?.savedResponse?.value.clean()
    else
        Utility.getDefaultServiceAddress()?.firstName.clean()

    private fun getMiddleName() = if (!SharedUser.isLoggedIn())
        getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)?.savedResponse?.value.clean()
    else
        SharedUser.logInUser?.middleName.clean()

    private fun getLastName() = if (!SharedUser.isLoggedIn())

        /**
         * For a guest business the "last name" is the move-out company name.
         */
        getRegistrationDataByParameterNameBase(if (isResidentialMoveOut) "lastNameMoveOut" else "CompanyNameMoveOut", registrationForms)?.savedResponse?.value.clean()
    else
        Utility.getDefaultServiceAddress()?.lastName.clean()

    /**
     * The move-out address is the validated account's toString text.
     */
    private fun getMoveOutAddress() = validateAccountDataMoveOut?.toString().parseString()

    private fun getMoveInAddress() = selectedValidMailingAddressDataMoveIn?.fullAddress.clean()

    // Address type "1" is a PO box address, "2" a military address.
    private fun getHighlightedText() = when ((if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.addressType) {
        "1" -> (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.poBxCompleteAddress
        "2" -> (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.militaryCompleteAddress
        else -> (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.fullAddress

    } ?: ""

    private fun getMeterMoveOut() {
        // The reply goes to handleMeterList's move-out branch because isMeterFetchForMoveIn stays
        // false here.
        showLoader()
        viewModel.getMeters(validateAccountDataMoveOut?.premiseNumber ?: "")
    }

    private fun getMeterMoveIn() {
        showLoader()
        // The flag is raised before the request so handleMeterList routes this reply to the
        // move-in branch.
        isMeterFetchForMoveIn = true
        viewModel.getMeters(selectedPropertyAddressMoveIn?.premiseNumber ?: "")
    }

    private fun getReviewIcon(iconName: String) = getReviewIconBase(iconName)

    private fun getDisplayableAccessInstructions(): String {
        var resultedString = ""
        // Shown text is the option title, plus ", " and the free text when the option is listed in
        // subFormsSelectIds; e.g. title "Side gate" with text "code at box" gives "Side gate, code
        // at box".
        getRegistrationDataByParameterName("AccessInstruction")?.let {

            val optionsFields = Utility.getDynamicFormSelectSavedResponse(it)
            val selectFieldId = optionsFields.selectedItem?.optionId

            val findingFielWithFormId = it.subFormsSelectIds.split("|").firstOrNull { fieldId -> fieldId.equals(selectFieldId, true) }
            resultedString = if (findingFielWithFormId != null) {
                val optionTitle: String? = optionsFields.selectedItem?.title.parseString()
                (optionTitle + ", " + getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString()).clean()
            } else {
                (optionsFields.selectedItem?.title).clean()
            }
        }
        return resultedString
    }

    private fun getDisplayableGateCode(): String {
        // The gate code is shown only when the gate-code answer is "1"; otherwise "".
        getRegistrationDataByParameterName("isGateCode")?.let {
            if (it.savedResponse?.value == "1") {
                return getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
            }
        }
        return ""
    }

    // The "Unregis-step-1-1" registration type marks a residential account, any other type a commercial one.
    private fun getC4cTicketNotesValidateAccount(): String {
        // Residential guests give account number, date of birth (converted to yyyyMMdd) and names;
        // everyone else gives the company name and an ID number.
        val isResidential = getRegistrationDataByLabelBase("RegistrationTypes", registrationForms)?.savedResponse?.id == "Unregis-step-1-1"
        var philipID: String? = ""
        var dob: String? = ""
        var fname = ""
        var lName = ""
        var mName = ""
        var cName = ""

        if (isResidential) {
            philipID = getRegistrationDataByParameterNameBase("accountNumber", registrationForms)?.savedResponse?.value
            dob = SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("dob", registrationForms)?.savedResponse?.value ?: "", Utility.getUserFriendlyDateFormat(), "yyyyMMdd")
            fname = getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
            mName = getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
            lName = getRegistrationDataByParameterNameBase("lastNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
        } else {
            philipID = getRegistrationDataByParameterNameBase("accountNumber2", registrationForms)?.savedResponse?.value
            dob = ""
            fname = ""
            mName = ""
            lName = ""
            // This overwrites the value just read from "accountNumber2", so the note's ID Number
            // is the "SSN" answer unmasked with the default SSN formatter.
            philipID = Utility.unMaskText(getRegistrationDataByParameterNameBase("SSN", registrationForms)?.savedResponse?.value ?: "", Utility.getDefaultSSNNumberFormatter())
            cName = getRegistrationDataByParameterNameBase("CompanyNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
        }
        var c4CTicketNote = ""

        if (isResidential)
            c4CTicketNote = "\"Residential : \nContract Account Number : " + getContractAccountNumber() +
                    ";\nDate of Birth : " + dob +
                    ";\nFirst Name : " + fname +
                    ";\nMiddle Name : " + mName +
                    ";\nLast Name : " + lName + ";\n"
        else
            c4CTicketNote = "Commercial : \nContract Account Number : " + getContractAccountNumber() +
                    ";\nID Number : " + philipID +
                    ";\nOrganization Name : " + cName + ";\""
        return c4CTicketNote
    }

    internal fun getContractAccountNumber(): String {
        var contractAccountNumber: String? = null
        if (SharedUser.isLoggedIn()) {
            // Logged-in users use the dropdown account, guests the validated move-out account;
            // clean() is applied to either.
            contractAccountNumber = selectedAccount?.serviceAccountNumber
        } else {
            contractAccountNumber = validateAccountDataMoveOut?.accountNumber
        }
        return contractAccountNumber.clean()
    }

    private fun getPremises(): ArrayList<OptionItem> {
        // A fresh list on every call from mSelectedPropertyMoveInNew's propertyListNew; empty
        // while no property has been chosen or found.
        val optionItemList: ArrayList<OptionItem> = ArrayList()
        mSelectedPropertyMoveInNew?.let { propertyAddress ->
            optionItemList.addAll(propertyAddress.propertyListNew)
        }
        return optionItemList
    }

    private fun getRegistrationDataById(id: String): RegistrationData? = getRegistrationDataByIdBase(id, registrationForms)

    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? = getRegistrationDataByParameterNameBase(parameterName, registrationForms)

    private fun getRegistrationDataByLabel(label: String): RegistrationData? = getRegistrationDataByLabelBase(label, registrationForms)

    private fun getReviewItem(data: RegistrationData): ReviewItem {
        // The form field with the same parameter name supplies the saved answer when no value is
        // computed below.
        val registrationData = getRegistrationDataByParameterName(data.parameterName)

        var value: String? = ""
        var labelTextStyle = ""
        when {
            // Keeping the current co-applicant shows only the stored name and blanks the other
            // co-applicant rows; otherwise the rows come from the credit-check builder, where a
            // null name part prints as "null".
            data.parameterName == "coapplicantfullName" -> {
                value =if (isContinueCurrentCoAppEnabled())
                    coApplicantAccountData?.customerName.clean()
                else
                    "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
            }
            data.parameterName == "coapplicantdob" -> {
                 value = if (isContinueCurrentCoAppEnabled())
                      ""
                else
                     experianRequestBuilder?.applicantDOB.orEmpty()

            }
            data.parameterName == "coapplicantphone" -> {
                 value = if (isContinueCurrentCoAppEnabled())
                      ""
                else
                     Utility.maskText(experianRequestBuilder?.primaryPhone.orEmpty(), Utility.defaultPhoneFormatter)


            }
            data.parameterName == "coapplicantsecondaryphone" -> {
                 value = if (isContinueCurrentCoAppEnabled())
                      ""
                else
                     Utility.maskText(experianRequestBuilder?.secondaryPhone.orEmpty(), Utility.defaultPhoneFormatter)
            }
            data.parameterName == "coapplicantprimaryEmail" -> {
                value = if (isContinueCurrentCoAppEnabled())
                    ""
                else
                    experianRequestBuilder?.primaryEmail.orEmpty()
            }
            data.parameterName == "secondaryPhone" -> {
                value = Utility.maskText(customerDetails?.secondaryPhone.orEmpty(), Utility.defaultPhoneFormatter)
            }
        }

        if (data.parameterName == "appoinmentDateShow") {
            value =
                getRegistrationDataByParameterNameBase("appoinmentDate", registrationForms)?.savedResponse?.value.orEmpty()
        } else if (data.parameterName == "serviceAddress") {
            if(validateAccountDataMoveOut !=null){
                // The service address is rebuilt from the validated move-out account each time
                // this row is drawn.
                value = PropertyAddress.mapFromValidateAddressStop(validateAccountDataMoveOut!!).fullAddress
            }
        } else if (data.parameterName == "serviceOrderContactNumberReview") {
            value = Utility.maskText(
                selectedValidMailingAddressData?.phoneNumber ?: "", Utility.defaultPhoneFormatter
            )
        } else if ( data.parameterName == "ForwardingAddress") {
                // The forwarding address text is picked by addressType "0" to "3"; any other type
                // shows "".
                value = if (selectedValidMailingAddressData?.addressType == "0")
                        selectedValidMailingAddressData?.standardCompleteAddressReview ?: ""
                    else if (selectedValidMailingAddressData?.addressType == "1")
                        selectedValidMailingAddressData?.poBxCompleteAddressReview ?: ""
                    else if (selectedValidMailingAddressData?.addressType == "2")
                        selectedValidMailingAddressData?.militaryCompleteAddress ?: ""
                    else if (selectedValidMailingAddressData?.addressType == "3"){
                        selectedValidMailingAddressData?.foreignCompleteAddress ?: ""

                    }
                    else
                        ""

            } else if (data.parameterName == "stopServiceAddress") {
            value = validateAccountDataMoveOut?.toString().parseString()
        } else if (data.parameterName == "stopServiceMailingAddress") {
            value = validateAccountDataMoveOut?.toString().parseString()
        }
        else if (data.parameterName == "co_applicants"){
        // The row reads the localized Yes label when co-applicants exist; otherwise the value
        // stays "" and the row falls back to its saved answer.
        value = if (!coApplicantList.isNullOrEmpty())
            getLabelText(R.string.ML_EFFICIENCY_Yes)
        else
            value
        } else if (data.parameterName == "appoinmentDateShowMoveIn"){
            value =
                getRegistrationDataByParameterNameBase("appoinmentDateMoveIn", registrationForms)?.savedResponse?.value.orEmpty()
        } else if (data.parameterName == "serviceOrderContactNumber") {
            val dynamicField = getRegistrationDataByParameterNameBase("serviceOrderContactPhoneMoveIn", registrationForms)
            // Side effect: the contact phone is copied into the move-in mailing address, where
            // setSelectedMailingAddress preserves it across a new suggestion; the field must exist
            // because of the !!.
            selectedValidMailingAddressDataMoveIn?.phoneNumber = Utility.getDynamicFormPhoneSavedResponse(dynamicField!!).phoneNumber
            value = Utility.maskText(if (dynamicField == null) "" else Utility.getDynamicFormPhoneSavedResponse(dynamicField).phoneNumber?:"", Utility.defaultPhoneFormatter)
        } else if (data.parameterName == "ebillEnrolment") {
            val optEbill = getRegistrationDataByParameterName("optEbill")?.savedResponse?.value
            value = if (optEbill == "1")
                "Paperless bill (eBill)"
            else
                "Paper bill"
        } else if (data.parameterName == "serviceAddressMoveIn") {
            value = mSelectedPropertyMoveIn?.fullAddress ?: ""
        } else if (data.parameterName == "appoinmentTimeValue") {
            value = selectedTimeSlotMoveIn?.appointmentTypeDesc ?: ""
        }
        else if (data.parameterName == "MoveInMailingAddress") {
            value = selectedValidMailingAddressDataMoveIn?.fullAddress.parseString().replace("  ", " ")
        } else if (data.parameterName == "continueAPP") {
            val optEbill = getRegistrationDataByParameterName("chkAPPEnroll")

            // The automatic-payment row appears only when the answer is 1 and the option is shown;
            // otherwise an empty row is returned.
            val appValue = if (optEbill != null && shouldShowAPP())
                optEbill.savedResponse.value.parseInt()
            else 0
            if (appValue == 1)
                value ="Automatic Payment Plan"
            else
                return ReviewItem("","","")
        }
        else if (data.parameterName == "deposite") {
            // Deposit and fee rows are blank for business customers; otherwise the currency prefix
            // precedes the raw amount, e.g. "150" gives the prefix plus "150 billed on first
            // bill".
            if(isBusinessSelected)
                return ReviewItem("","","")
            value = Utility.currencyFormat + accountEligibilityMoveIn?.depositAmount  + " billed on first bill"
        } else if (data.parameterName == "EstablishmentFee") {
            if(isBusinessSelected)
                return ReviewItem("","","")
            value = Utility.currencyFormat + accountEligibilityMoveIn?.establishFee + " (Taxes may apply)"
        }
        else if (data.parameterName == "MailingAddress") {

            // Side effect: with mailing the same as the service address, the move-in mailing
            // address is rebuilt from the selected premise before its review text is read.
            if(isMailingSame){
                mSelectedPropertyMoveIn?.let {
                    if (selectedValidMailingAddressDataMoveIn==null)
                        selectedValidMailingAddressDataMoveIn = ValidateMailingAddressData.mapWithJSON(null)
                    selectedValidMailingAddressDataMoveIn?.street = it.address1;
                    selectedValidMailingAddressDataMoveIn?.addressLine2= it.address2;
                    selectedValidMailingAddressDataMoveIn?.city = it.cityName;
                    selectedValidMailingAddressDataMoveIn?.postalCode = it.zipCode;
                    selectedValidMailingAddressDataMoveIn?.state = it.stateName;
                }
                value = selectedValidMailingAddressDataMoveIn?.standardCompleteAddressReview ?: ""
            }
            else{
                value = if (selectedValidMailingAddressDataMoveIn?.addressType == "0")
                    selectedValidMailingAddressDataMoveIn?.standardCompleteAddressReview ?: ""
                else if (selectedValidMailingAddressDataMoveIn?.addressType == "1")
                    selectedValidMailingAddressDataMoveIn?.poBxCompleteAddressReview ?: ""
                else if (selectedValidMailingAddressDataMoveIn?.addressType == "2")
                    selectedValidMailingAddressDataMoveIn?.militaryCompleteAddress ?: ""
                else if (selectedValidMailingAddressDataMoveIn?.addressType == "3")
                    selectedValidMailingAddressDataMoveIn?.foreignCompleteAddress ?: ""
                else
                    ""
            }


        }
        else if (data.parameterName == "primaryPhone") {
            val dynamicField = getRegistrationDataByParameterName("primaryPhoneMoveIn")
            value = Utility.maskText(if (dynamicField == null) "" else  Utility.getDynamicFormPhoneSavedResponse(dynamicField).phoneNumber?:"", Utility.defaultPhoneFormatter)
        } else if (data.parameterName == "primaryEmail") {
            value = getRegistrationDataByParameterName("emailAddressMoveIn")?.let {
                it.savedResponse.value.clean().lowercase(Locale.ROOT)
            }.toString()
        } else if (data.parameterName == "FullName") {
            // Logged-in users see the default address's customer name; residential guests see
            // first, middle and last name joined by spaces, business guests the company name.
            value = if (Utility.isUserLoggedIn())
                Utility.defaultServiceAddress?.customerName.orEmpty()
            else {
                val firstName = if (isResidentialMoveOut) getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                val midName = if (isResidentialMoveOut) getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                val lastName = if (isResidentialMoveOut) getRegistrationDataByParameterNameBase("lastNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                var companyName = if (!isResidentialMoveOut) getRegistrationDataByParameterNameBase("CompanyNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                if (isResidentialMoveOut) {
                    companyName = "$firstName $midName $lastName"
                }
                companyName
            }
        }  else if (data.parameterName == "AccessInstructionPreview") {
            value = getDisplayableAccessInstructions()
        } else if (data.parameterName == "GateCodePreview") {
            value = getDisplayableGateCode()
        } else if (data.parameterName == "labelTextStatic" || data.parameterName == "labelTextStaticSub") {
            // The row's own parameter name is passed as its label style.
            labelTextStyle = data.parameterName ?: ""
        }


        if (data.parameterName == "OutdoorLighting") {
            // The outdoor-lighting row reads the field with id "WatchlightTextIDMoveIn"; an answer
            // of "1" shows the opted string.
            val optEbill = getRegistrationDataById("WatchlightTextIDMoveIn")
            val appValue =  optEbill?.savedResponse?.value
            if (appValue == "1")
                value = getString(R.string.watchLight_Opted)
            else
                value = getString(R.string.watchLight_Not_Opted)
        }
        // A computed non-empty value wins; otherwise the same-named field's answer is shown, with
        // phones masked and passwords hidden; otherwise an empty row.
        return if (isNonEmptyString(value)) {
            ReviewItem(
                getReviewIcon(data.icon),
                data.label,
                value.orEmpty(),
                labelTextStatic = labelTextStyle,
                registrationData = data
            )
        } else if (registrationData != null) {
            val savedValue = registrationData.savedResponse.value
            ReviewItem(
                getReviewIcon(data.icon),
                data.label,
                if (registrationData.type == "phone") Utility.maskText(
                    Utility.getDynamicFormPhoneSavedResponse(registrationData).phoneNumber, Utility.defaultPhoneFormatter
                ) else if (registrationData.type == "password") Utility.hideString(savedValue) else savedValue,
                labelTextStatic = labelTextStyle,
              registrationData = data
            )
        } else {
            ReviewItem("", "", "", labelTextStatic = labelTextStyle)
        }
    }

    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        // The shared list is cleared first, so a missing date slot or eligibility reply returns it
        // empty.
        timeSlotOptions.clear()

        val allTimeSlot = selectedDateSlotMoveIn?.let {
            accountEligibilityMoveIn?.getAllTimeSlot(it,true)
        } ?: return timeSlotOptions

        for (data in allTimeSlot) {
            timeSlotOptions.add(
                OptionItemImpl(
                    data.getId(),
                    data.appointmentTypeDesc
                )

            )
        }
        return timeSlotOptions
    }

    private fun hitApiGetSelfServiceRole() {
        showLoader()
        // Both numbers come from the validated move-out account; missing ones are sent as "".
        val accountNo: String = validateAccountDataMoveOut?.accountNumber ?: ""
        val customerNo: String = validateAccountDataMoveOut?.customerNumber ?: ""
        viewModel.getSelfServiceRole(accountNo, customerNo)
    }

    private fun hitApiPreRequisiteSubmit() {
        showLoader()
        // The customer is the logged-in bp number or the validated account's customer number; the
        // prerequisites come back in preRequisiteSubmitDataListData, and a failure tagged
        // "PreRequisiteSubmit" also leads to submitFinalRequest.
        var customerNo: String? = null
        if (SharedUser.isLoggedIn) {
            customerNo = SharedUser.loggedInBPNumber
        } else {
            customerNo = validateAccountDataMoveOut?.customerNumber.clean()
        }
        val premiseNo: String = mSelectedPropertyMoveIn?.premiseNumber.clean()
        viewModel.preRequisiteSubmit(customerNo, premiseNo, "3")
    }

    private fun hitApiToGetAddress() {
        showLoader()
        // Uses the default service address's account number, "" when there is none.
        val accountNo: String = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        viewModel.getAddressMoveOut(accountNo)
    }

    private fun hitApiToGetCalendarDate() {
        showLoader()
        val premiseNo: String = validateAccountDataMoveOut?.premiseNumber ?: ""
        // Move-out calendar request for the validated premise with order type "MO".
        viewModel.hiApiTogetCalendar(premiseNo, "MO")
    }

    private fun hitApiToGetCalendarDateMoveIn() {
        showLoader()
        // Move-in calendar request for the chosen premise option with order type "MI".
        val premiseNo: String = selectedPemise?.optionId ?: ""
        viewModel.hiApiTogetCalendar(premiseNo, "MI")
    }

    private fun hitApiToSearchAddress() {
        // The address search is keyed by the "accountNumber" answer.
        var address: String =
            getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value
                ?: ""
        showLoader()
        viewModel.getSearchAddressMoveOut(address)
    }

    private fun hitApiToVerifyMobile() {
        // The move-in check reads "serviceOrderContactPhoneMoveIn", which must exist because of
        // the !!; the move-out check reads "primaryPhone", null when absent, and clean() is
        // applied before sending.
        val mobileNo: String?
        if (isForMovein) {
            mobileNo =
                Utility.getDynamicFormPhoneSavedResponse(
                    getRegistrationDataByParameterName(
                        "serviceOrderContactPhoneMoveIn"
                    )!!
                ).phoneNumber
        } else {
            mobileNo = getRegistrationDataByParameterName("primaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber }
        }
        showLoader()
        outageViewModel.checkValidPhoneNumber(mobileNo.clean())
    }

    private fun hitApiTogeMatCode() {
        // The material-code request sends the move-out date as the text saved in "appoinmentDate".
        val date =
            getRegistrationDataByParameterName("appoinmentDate")?.savedResponse?.value
                ?: ""
        showLoader()
        val premiseNo: String = validateAccountDataMoveOut?.premiseNumber ?: ""
        val orderType = "MO"
        val customerNo: String = validateAccountDataMoveOut?.customerNumber ?: ""
        val accountNo: String = validateAccountDataMoveOut?.accountNumber ?: ""
        viewModel.hiApiToGetMatCode(premiseNo, orderType, customerNo, date, accountNo)
    }

    private fun hitApiTogeMatCodeMoveIn() {
        // The move-in material-code request uses the logged-in bp number and default account, with
        // the "appoinmentDateMoveIn" text as date.
        val date =
            getRegistrationDataByParameterName("appoinmentDateMoveIn")?.savedResponse?.value
                ?: ""
        showLoader()
        val premiseNo: String = selectedPemise?.optionId ?: ""
        val orderType = "MI"
        val customerNo: String = SharedUser.loggedInBPNumber
        val accountNo: String = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        viewModel.hiApiToGetMatCode(premiseNo, orderType, customerNo, date, accountNo)
    }

    private fun hitLinkAccountApi() {
        // Both branches send action code "1"; logged-in users send the default account and zip
        // code, guests their typed account, zip code and "pinNumber" as idLastFour.
        val linkAccountReqBody = LinkAccountReqBody()
        showLoader()
        if (Utility.isUserLoggedIn()) {
            linkAccountReqBody.accountNumber =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
            linkAccountReqBody.zipCode = Utility.getDefaultServiceAddress()?.zipCode ?: ""
            linkAccountReqBody.actionCode = "1"
            viewModel.hiApiToLinkAccount(linkAccountReqBody)
        } else {
            linkAccountReqBody.actionCode = "1"
            val savedValue: String =
                getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value
                    ?: ""
            linkAccountReqBody.accountNumber = savedValue
            val savedZipCode: String =
                getRegistrationDataByParameterName("zipCode")?.savedResponse?.value
                    ?: ""
            linkAccountReqBody.zipCode = savedZipCode
            linkAccountReqBody.idLastFour =
                getRegistrationDataByParameterName("pinNumber")?.savedResponse?.value
                    ?: ""
            viewModel.hiApiToLinkAccount(linkAccountReqBody)
        }
    }

    private fun initCountryMap() {
        // Starts with a single entry whose code and name are both the default code; its size of 1
        // is what makes the "Foreign" choice fetch the full list.
        countries.clear()
        countries.add(
            SCMCountry(
                SCMCountry.DEFAULT_COUNTRY_CODE, SCMCountry.DEFAULT_COUNTRY_CODE
            )
        )
        stateCountryMap = createStateCountryMapBase(countries, states)
    }

    private fun initRegistrationForm() {
        // Forms are chosen by login state once per view creation, which is why page numbers differ
        // between guests and logged-in users.
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getTransferServicePostLoginDynamicForms())
        } else {
            registrationForms.addAll(Utility.getTransferServicePreLoginDynamicForms())
        }

        // Default values are applied to every form's data before the first render.
        for (form in registrationForms) {
            form.registrationData?.let { addDefaultValuesBase(it) }
        }
    }

    private fun initAccountData() {
        // The default account becomes the initial selection, then its customer details are
        // requested and the move-out data rebuilt.
        accountsArrayList.clear()
        accountsArrayList.addAll(ServiceAddressHelper.getServiceAddressList())
        for (serviceAddress in accountsArrayList) {

            val id: String? = serviceAddress.serviceAccountNumber
            val accountNumber = serviceAddress.serviceAccountNumber

            val addressText: String = serviceAddress.toString() + "\n" + accountNumber
            val name: String = serviceAddress.accountNickName.parseString()

            val optionItem: OptionItem = OptionItemImpl(id.orEmpty(), name, addressText)
            if (serviceAddress.isDefaultAccount) {
                selectedAccountOption = optionItem
                selectedAccount = serviceAddress
            }
            accountsArrayListOptions.add(optionItem)
        }
        fetchCustomerDetailsIfNeeded(selectedAccount?.customerNumber.parseString())
        preFillValidateAccountDataPostLogin()
    }

    private fun initViews() {
        // The stepper is set up with seven positions, the range updateStepperData maps pages to,
        // starting at the first.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(7),
            SCMStepper.StateNumber.ONE,
            this.childFragmentManager
        )

        if (Utility.isUserLoggedIn()) {
            // Logged-in users get their customer number here; guests get it later from the
            // validated account.
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
        }
    }

    private fun isContinueCurrentCoAppEnabled(): Boolean {
        // Computed live from the form, unlike the field of the same name captured in
        // validateMoveInPersonalInfo.
        return getRegistrationDataByParameterName("existingCoAppOptions")?.savedResponse?.id.equals(
            "keepCoApp",
            ignoreCase = true
        ) && coApplicantAccountData != null
    }

    private fun isCoAppAlreadyExist(): Boolean {
        return coApplicantAccountData != null
    }

    private fun isCreatingCoApplicant(): Boolean =
        experianCreditProfiles.size != 0 && !callExperianForCustomer

    private fun isLatLogValid(): Boolean {
        return true
    }

    internal fun loadNextPage() {
        // Increments and then clamps, so the last page stays put; e.g. with 10 forms and
        // currentStep 9, the increment gives 10 and min gives 9.
        currentStep = 
            Math.min(registrationForms.size - 1, ++currentStep)
        var isUserAcountAlreadyRegistered = false
        val isLoggedIn = SharedUser.isLoggedIn()

        // Skip the user name step when the account is already registered
        if (!isLoggedIn) {
            // This extra jump is not clamped, so it needs a page 9 in the guest forms.
            if (currentStep == 8) {
                if (parse(validateAccountDataMoveOut?.isAccountRegistered)) {
                    currentStep++
                    isUserAcountAlreadyRegistered = true
                }
            }
        }
        // Reaching page 0 clears bpNumber and reaching page 1 clears isUsernameAvailable.
        if (currentStep == 0) {
            bpNumber = ""
        } else if (currentStep == 1) {
            isUsernameAvailable = false
        }
        // create the move out / move in date ticket once the date page is passed
        if (!isLoggedIn && currentStep == 3) {
            // The tickets fire on arrival at the page after the date page, so they carry the dates
            // just chosen: move-out on guest page 3 or logged-in page 2, move-in on guest page 9
            // or logged-in page 7.
            createMoveOutDateC4CTicket()
        } else if (isLoggedIn && currentStep == 2) {
            createMoveOutDateC4CTicket()
        } else if (!isLoggedIn && currentStep == 9) {
            createMoveInDateC4CTicket()
        } else if (isLoggedIn && currentStep == 7) {
            createMoveInDateC4CTicket()
        }

        if (isUserAcountAlreadyRegistered) {
            createUserAlreadyRegisteredC4CTicket()
        }

        // disable the validation check of all rendered items
        for (i in renderingItems.indices) {
            val item = renderingItems[i]
            val registrationValidation = item.registrationValidation
                ?: continue
            registrationValidation.needValidationCheck = false
        }
        // Rebuilds the page with the validation flags off, so the new page does not show errors
        // before Next is pressed.
        rearrangeItems()
        updateUI()
        // The move-in mailing address's selectedLine is cleared on every page change in both
        // directions.
        selectedValidMailingAddressDataMoveIn?.selectedLine = ""
        logR2Event("page_view");
    }

    private fun loadPrevPage() {
        // Decrements and clamps at 0, so Back on page 0 stays on page 0.
        currentStep = 
            Math.max(0, --currentStep)

        val isLoggedIn = SharedUser.isLoggedIn()
        // Skip the user name step when the account is already registered
        if (!isLoggedIn) {
            // Mirrors the forward jump: a guest with a registered account steps back past page 8
            // as well.
            if (currentStep == 8) {
                if (parse(validateAccountDataMoveOut?.isAccountRegistered)) {
                    currentStep--
                }
            }
        }

        rearrangeItems()
        updateUI()
        selectedValidMailingAddressDataMoveIn?.selectedLine = ""
        logR2Event("page_view");
    }

    private fun performNextClickPostLogin() {
        when (currentStep) {
            // Logged-in page 0 fetches the move-out address.
            0 -> {
                hitApiToGetAddress()
            }

            // Nothing runs here: the Next listener already requested the move-out calendar for
            // page 1.
            1 -> {
            }

            // Page 2 fills the move-out date; the listener has already started the phone check,
            // whose reply requests material codes.
            2 -> {
                preFillDateSlotsData()
            }

            3 -> {
                // A meter search finds the premise by meter number; otherwise the page advances
                // with the typed address.
                if (isMeterNumberSelected) {
                    showLoader()
                    var meterNumber: String? = ""
                    val registrationData = getRegistrationDataByParameterName("MeterNumber")
                    if (registrationData?.savedResponse?.value != null) meterNumber =
                        registrationData.savedResponse?.value
                    viewModel.searchMeterPropertyMeter(meterNumber.orEmpty())
                } else {
                    preFillValues()
                    loadNextPage()
                }
            }

            4 -> {
                // Page 4 checks the move-in premise and copies the account holder's details into
                // the move-in fields.
                checkPremiseEligibilityMoveIn()
                prefillUserMoveInDetails()
            }

            5 -> {
                var primaryPhoneNumber: String? = null
                getRegistrationDataByParameterName("primaryPhoneMoveIn")?.let{
                    primaryPhoneNumber = Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
                }
                var secondaryPhoneNumber: String? = null
                getRegistrationDataByParameterName("secondaryPhoneMoveIn")?.let{
                    secondaryPhoneNumber = Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
                }

                // Equal primary and secondary numbers stop the flow, including two empty or two
                // missing numbers.
                if (primaryPhoneNumber == secondaryPhoneNumber) {
                    SCMAlertDialog.showDialog(
                        getLabelText(R.string.ML_Primar_And_Additional_Can_not_be_same),
                        requireActivity()
                    )
                    return
                }
                showLoader()
                val bpNumber: String? = if (SharedUser.isLoggedIn()) {
                    SharedUser.loggedInBPNumber
                } else{
                    validateAccountDataMoveOut?.customerNumber.clean()
                }
                val premise = if(selectedPemise != null) selectedPemise?.optionId.orEmpty() else ""
                // The hard-stop check sends "" when no premise option was chosen.
                viewModel.checkHardStopStatus(bpNumber.orEmpty(), premise, "2")
            }

            6 -> {
                // Next follows the terms checkbox, then the contact phone is checked.
                binding.btnNext.isEnabled = getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value == "1"
                hitApiToVerifyMobile()
            }

            7 -> {
                // The last logged-in page requests the prerequisites that submitFinalRequest
                // needs.
                hitApiPreRequisiteSubmit()
            }

            else -> {
                preFillValues()
                loadNextPage()
            }
        }
    }

    private fun performNextClickPreLogin() {
        when (currentStep) {
            0 -> {
                // Guest page 0 validates the move-out account.
                validateFirstPageInformation()
            }

            1 -> {
                preFillValues()
                loadNextPage()
            }

            2 -> {
                preFillValues()
                loadNextPage()
            }

            3 -> {
                // Guest page 3 reads the move-in address and checks its premise.
                validateMoveInServiceAddressValidation()
            }

            4 -> {
            }

            5 -> {
                // Guest page 5 runs the business or co-applicant checks and then the account
                // eligibility.
                validateMoveInPersonalInfo()
            }

            6 -> {
                preFillValues()
                loadNextPage()
            }

            7 -> {
                preFillValues()
                loadNextPage()
            }

            // The username is checked before account registration; its reply advances whether or
            // not the name is free.
            8 -> {
                var userName: String? = ""
                val registrationData = getRegistrationDataByParameterName("userName")
                if (registrationData?.savedResponse?.value != null) {
                    userName = registrationData.savedResponse.value
                }
                isRegistrationSkipped = false
                showLoader()
                viewModel.checkAvailableUserName(userName.orEmpty())
            }

            9 -> {
                // Guest page 9 sends the transfer request.
                doTransferServiceExecution()
            }

            else -> {
                preFillValues()
                loadNextPage()
            }
        }
    }

    private fun preFillDateSlotsData() {
        val data = getRegistrationDataByParameterName("appoinmentDate")
        // Only an empty date is filled: the preferred date text is saved and the calendar callback
        // runs so the move-out slot and first time are chosen as if picked.
        if (data != null) {
            if (isEmptyString(data.savedResponse.value)) {
                accountEligibilityMoveOut?.let {
                    data.setSavedResponse("",Utility.getDateString(it.preferredDate, Utility.userFriendlyDateFormat))
                    calendarDatePickerCallbackBase.onDateSelected(data, it.getPreferredDateValue())
                }
            }
        }

        val firstAvailableStopDateText = getRegistrationDataByParameterNameBase("lblStopServiceDate", registrationForms)
        if (firstAvailableStopDateText != null) {
            var label = getLabelText(R.string.ML_The_First_Available_Stop_Service_Date)
            // The label template is reread from resources on every call, so the date always
            // matches the current reply.
            label = label.replace("[FIRST_DATE]", "<b>${accountEligibilityMoveOut?.startDateFormatted}</b>", false)
            firstAvailableStopDateText.label = label
        }
    }

    private fun preFillDateSlotsDataMailingAddressMoveIn() {
        val data = getRegistrationDataByParameterName("appoinmentDateMoveIn")
        if (data != null) {
            if (isEmptyString(data.savedResponse.value)) {
                accountEligibilityMoveIn?.let {
                    data.setSavedResponse("",Utility.getDateString(it.preferredDate, Utility.userFriendlyDateFormat))
                    calendarDatePickerCallbackBase.onDateSelected(data, it.getPreferredDateValue())
                }
            }
        }

        val firstAvailableStartDateText = getRegistrationDataByParameterNameBase("lblavaildatestartservice", registrationForms)
        if (firstAvailableStartDateText != null) {
            // The placeholder is replaced in the field's current label, so only the first call
            // finds "[DATE]".
            firstAvailableStartDateText.label = firstAvailableStartDateText.label.replace("[DATE]", "<b>${accountEligibilityMoveIn?.startDateFormatted}</b>", false)
        }

        // The move-in mailing fields are refilled from the selected premise after the date.
        prefillMoveInMailingAddress()
    }

    private fun preFillDateSlotsDataMoveOut() {
        val data = getRegistrationDataByParameterName("appoinmentDate")
        if (data != null) {
            if (isEmptyString(data.savedResponse.value)) {
                accountEligibilityMoveOut?.let {
                    data.setSavedResponse("",Utility.getDateString(it.preferredDate, Utility.userFriendlyDateFormat))
                    onDatePickerDateSelected.onDateSelected(data, it.getPreferredDateValue())
                }
            }
        }
    }

    private fun preFillExistingCoAppInfo() {
        // Nothing to show without an existing co-applicant; otherwise the name is shown and
        // locked.
        coApplicantAccountData ?: return

        val data = getRegistrationDataByParameterName("existingCoApp")
        if (data != null) {
            data.setSavedResponse(data.id, coApplicantAccountData?.customerName.orEmpty())
            data.isDisabled = true
        }
    }

    private fun preFillMap() {
        // Logged-in page 0 shows the move-out premise on the map.
        if (validateAccountDataMoveOut != null) {
            val data = getRegistrationDataByParameterName("premiseMap")
            if (data != null) {
                validateAccountDataMoveOut?.let {
                    val propertyAddress = PropertyAddress.mapFromValidateAddressStop(it)
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data)
                    savedResponse.propertyAddress = propertyAddress;
                    data.setSavedResponse(data.id, "${savedResponse.jsonObject}")
                }
            }
        }
    }

    // prefill service address user want to move in
    private fun preFillMapMoveIn() {
        if (selectedPropertyAddressMoveIn != null) {
            // The residential and the community map fields both get the same move-in address.
            val dataRes = getRegistrationDataByParameterName("transferMoveInMapRes")
                val communityData = getRegistrationDataByParameterName("transferMoveInMapCom")
            if (dataRes != null) {
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(dataRes)
                    savedResponse.propertyAddress = selectedPropertyAddressMoveIn
                    dataRes.setSavedResponse(dataRes.id, "${savedResponse.jsonObject}")
            }
                if (communityData != null) {
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(communityData)
                    savedResponse.propertyAddress = selectedPropertyAddressMoveIn
                    communityData.setSavedResponse(communityData.id, "${savedResponse.jsonObject}")
                }
        }
    }

    private fun preFillMapMoveOut() {
        // The move-out map includes the meters fetched for that premise.
        if (validateAccountDataMoveOut != null) {
            val data = getRegistrationDataByParameterName("transferMoveOutMap")
            if (data != null) {
                validateAccountDataMoveOut?.let {
                    val propertyAddress = PropertyAddress.mapFromValidateAddress(it, metersMoveOut)
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data)
                    savedResponse.propertyAddress = propertyAddress;
                    data.setSavedResponse(data.id, "${savedResponse.jsonObject}")
                }
            }
        }
    }

    private fun preFillMapStartService() {
        // The start-service map shows the chosen move-in premise.
        if (mSelectedPropertyMoveIn !=null) {
            val data = getRegistrationDataByParameterName("premiseMapStart")
            if (data != null) {
                val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data);
                savedResponse.propertyAddress = mSelectedPropertyMoveIn
                data.setSavedResponse(data.id, "${savedResponse.jsonObject}")
            }
        }
    }

    // Fills in the personal information fields of the registration form for a move-in or move-out.
    private fun preFillPersonalInformation() {
        // Logged-in users need a logged-in user object; residential customers find the type field
        // by parameter name, business customers by label, and childRegistrationData!! requires
        // child items.
        if (Utility.isUserLoggedIn()) {
            if (SharedUser.getLogInUser() != null) {
                if (isResidentialMoveOut) {
                    val customerType =
                        getRegistrationDataByParameterName("CustomersTypes")
                    if (customerType != null) {
                        customerType.isDisabled = true

//SetCustomerType
                        for (childRegData in customerType.childRegistrationData!!) {
                            if (childRegData.parameterName.equals("Residential", true)) {
                                customerType.setSavedResponse(
                                    childRegData.id,
                                    childRegData.label
                                )
                            }
                        }
                    }
                    // First and middle names come from customerDetails, other fields from the
                    // default service address; each is locked after filling.
                    val firstName = getRegistrationDataByParameterName("firstName")
                    if (firstName != null) {
                        firstName.setSavedResponse(
                            firstName.id,
                            customerDetails?.firstName ?: ""
                        )
                        firstName.isDisabled = true
                    }

                    val lastName = getRegistrationDataByParameterName("lastName")
                    if (lastName != null) {
                        lastName.setSavedResponse(
                            lastName.id,
                            Utility.getDefaultServiceAddress()?.lastName ?: ""
                        )
                        lastName.isDisabled = true
                    }

                    // The date of birth is converted from MM/dd/yyyy to the user-friendly format
                    // and stays editable.
                    val dob = getRegistrationDataByParameterName("DOBMoveIn")
                    if (dob != null) {
                        dob.setSavedResponse(
                            dob.id,
                            SCMDateUtils.convertStringToGivenDateFormat(
                                Utility.getDefaultServiceAddress()?.dateOfBirth,
                                "MM/dd/yyyy",
                                Utility.getUserFriendlyDateFormat()
                            )
                        )
                    }

                    val mName = getRegistrationDataByParameterName("middleName")
                    if (mName != null) {
                        mName.setSavedResponse(
                            mName.id,
                            customerDetails?.middleName ?: ""
                        )
                        mName.isDisabled = true

                    }
                    val email = getRegistrationDataByParameterName("primaryEmail")
                    if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            Utility.getDefaultServiceAddress()?.email ?: ""
                        )
                        email.isDisabled = true
                    }

                    val mobile = getRegistrationDataByParameterName("primaryPhone")
                    if (mobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(mobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
                        mobile.setSavedResponse(
                            mobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        mobile.isDisabled = true

                    }

                    // Pre fill alternate number
                    val altMobile = getRegistrationDataByParameterName("altPhone")
                    if (altMobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(altMobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.secondaryPhone ?: ""
                        altMobile.setSavedResponse(
                            altMobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        altMobile.isDisabled = true
                    }

                } else {
                    val customerType =
                        getRegistrationDataByLabel("CustomersTypes")
                    if (customerType != null) {
                        customerType.isDisabled = true

//SetCustomerType
                        for (childRegData in customerType.childRegistrationData!!) {
                            if (childRegData.parameterName.equals("Commercial", true)) {
                                customerType.setSavedResponse(
                                    childRegData.id,
                                    childRegData.label
                                )
                            }
                        }
                    }

                    val email = getRegistrationDataByParameterName("primaryEmail")
                    if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            Utility.getDefaultServiceAddress()?.email ?: ""
                        )
                        email.isDisabled = true

                    }

                    val company = getRegistrationDataByParameterName("companyName")
                    if (company != null) {
                        company.setSavedResponse(
                            company.id,
                            Utility.getDefaultServiceAddress()?.lastName ?: ""
                        )
                        company.isDisabled = true
                    }

                    val mobile = getRegistrationDataByParameterName("primaryPhone")
                    if (mobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(mobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
                        mobile.setSavedResponse(
                            mobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        mobile.isDisabled = true
                    }

                    // Pre fill alternate number
                    val altMobile = getRegistrationDataByParameterName("altPhone")
                    if (altMobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(altMobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.secondaryPhone ?: ""
                        altMobile.setSavedResponse(
                            altMobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        altMobile.isDisabled = true
                    }
                }
            }
        } else {

            // Guests get the customer type from the move-out page and it is locked.
            if (isResidentialMoveOut) {
                val customerType =
                    getRegistrationDataByParameterName("CustomersTypes")
                if (customerType != null) {
                    customerType.isDisabled = true

//SetCustomerType
                    for (childRegData in customerType.childRegistrationData!!) {
                        if (childRegData.parameterName.equals("Residential", true)) {
                            customerType.setSavedResponse(
                                childRegData.id,
                                childRegData.label
                            )
                        }
                    }
                }

            } else {
                val customerType =
                    getRegistrationDataByLabel("CustomersTypes")
                if (customerType != null) {
                    customerType.isDisabled = true

//SetCustomerType
                    for (childRegData in customerType.childRegistrationData!!) {
                        if (childRegData.parameterName.equals("Commercial", true)) {
                            customerType.setSavedResponse(
                                childRegData.id,
                                childRegData.label
                            )
                        }
                    }
                }

            }

            // Values entered on the move-out form
            val fName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            val mName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            val lName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("lastNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            val companyNamePrefill = if (!isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("CompanyNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            // Residential guests get names, email and phones from the move-out page and validated
            // account, all still editable.
            if (isResidentialMoveOut) {
                val firstName = getRegistrationDataByParameterName("firstName")
                if (firstName != null) {
                    firstName.setSavedResponse(
                        firstName.id,
                        fName)
                }

                val lastName = getRegistrationDataByParameterName("lastName")
                if (lastName != null) {
                    lastName.setSavedResponse(
                        lastName.id,
                            lName)
                }

                val middleName = getRegistrationDataByParameterName("middleName")
                if (middleName != null) {
                    middleName.setSavedResponse(
                        middleName.id,
                            mName)

                }

                val companyName = getRegistrationDataByParameterName("companyName")
                if (companyName != null) {
                    companyName.setSavedResponse(
                        companyName.id,
                            companyNamePrefill)
                }

                val email = getRegistrationDataByParameterName("primaryEmail")
                if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            validateAccountDataMoveOut?.primaryEmail.parseString())

                }

                val mobile = getRegistrationDataByParameterName("primaryPhone")
                if (mobile != null) {
                    val phoneSavedResponse: PhoneSavedResponse =
                        Utility.getDynamicFormPhoneSavedResponse(mobile)
                    phoneSavedResponse.phoneNumber = validateAccountDataMoveOut?.primaryPhone ?: ""
                    mobile.setSavedResponse(
                        mobile.id,
                        phoneSavedResponse.jsonObject.toString())

                }

                val altMobile = getRegistrationDataByParameterName("altPhone")
                if (altMobile != null) {
                    val phoneSavedResponse: PhoneSavedResponse =
                        Utility.getDynamicFormPhoneSavedResponse(altMobile)
                    phoneSavedResponse.phoneNumber = validateAccountDataMoveOut?.secondaryPhone ?: ""
                    altMobile.setSavedResponse(
                        altMobile.id,
                        phoneSavedResponse.jsonObject.toString())

                }
            } else {
                // Business guests get email and company from the move-out data and phones from
                // customerDetails, all locked.
                val email = getRegistrationDataByParameterName("primaryEmail")
                if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            validateAccountDataMoveOut?.primaryEmail.parseString())
                            email.isDisabled = true
                }

                //CompanyName

                    val companyName = getRegistrationDataByParameterName("companyName")
                    if (companyName != null) {
                        companyName.setSavedResponse(
                            companyName.id,
                            companyNamePrefill)

                            companyName.isDisabled = true
                    }

                    val mobile = getRegistrationDataByParameterName("primaryPhone")
                    if (mobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(mobile)
                        phoneSavedResponse.phoneNumber =
                            customerDetails?.primaryPhone ?: ""
                        mobile.setSavedResponse(
                            mobile.id,
                            phoneSavedResponse.jsonObject.toString())

                        mobile.isDisabled = true
                    }

                    val altMobile = getRegistrationDataByParameterName("altPhone")
                    if (altMobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(altMobile)
                        phoneSavedResponse.phoneNumber =
                            customerDetails?.secondaryPhone ?: ""
                        altMobile.setSavedResponse(
                            altMobile.id,
                            phoneSavedResponse.jsonObject.toString())

                        altMobile.isDisabled = true
                    }

            }
        }
    }

    private fun preFillSecurityDeposit() {
        getRegistrationDataByParameterName("deposite")?.apply {
            // Placeholders are replaced in the label itself, so after the first call the text no
            // longer changes.
            label = label.replace(
                "{deposite}",
                accountEligibilityMoveIn?.depositAmount.orEmpty(),
                false
            ).replace("{EstablishmentFee}", accountEligibilityMoveIn?.establishFee.orEmpty(), false)
        }

        getRegistrationDataByParameterName("depositMessage")?.apply {
            // Scores 9000, 9001 and 9003 mean the credit report gave no usable result
            label = if (accountEligibilityMoveIn?.depositReqFlag.clean().equals("Y", true)
                && accountEligibilityMoveIn?.depositAmount.clean()
                    .parseDouble() > 0.0
                && experianCreditProfiles.any { it.riskModels.any { it.score == "9000" || it.score == "9001" || it.score == "9003" } }) {
                "We were unable to obtain the necessary information from your credit report, so a security deposit is required."
            } else if (accountEligibilityMoveIn?.depositAmount.clean()
                    .parseDouble() == 0.0
            ) {
                "At this time, no additional security deposit is required to start service."
            } else {
                "Based on your payment history, a security deposit is required."
            }
        }
    }

    private fun preFillValidateAccountDataPostLogin() {
        // The selected dropdown address becomes a registered ValidatedAccount, with address1 as
        // houseNumber and address2 as street; then the page is prefilled and the move-out meters
        // are requested.
        accountsArrayList.find { selectedAccountOption?.optionId?.equals(it.serviceAccountNumber, true) == true }?.let { address ->
            isResidentialMoveOut = address.customerType == RESIDENTIAL_USER

            validateAccountDataMoveOut =
                ValidatedAccount.mapWithJSON(JSONObject())?.apply {
                    accountNumber = address.serviceAccountNumber
                    bpNumber = address.customerNumber
                    houseNumber = address.address1
                    street = address.address2
                    city = address.city
                    region = address.state
                    country = address.country
                    postalCode = address.zipCode
                    primaryPhone = address.mobilePhone
                    primaryEmail = address.email
                    isAccountRegistered = true
                    premiseNumber = address.premiseNumber
                }
        }
        preFillValues()
        getMeterMoveOut()
    }

    fun preFillValues() {
        // Dispatches on login state; both variants fill only the page given by currentStep.
        if (Utility.isUserLoggedIn()) {
            preFillValuesPostLogin()
        } else {
            preFillValuesPreLogin()
        }
    }

    private fun preFillValuesPostLogin() {
        when (currentStep) {
            0 -> preFillMap()
            1 -> preFillDateSlotsData()
            3 -> {
                // The move-in property is read from the meter field when a meter number was
                // chosen, otherwise from the address autocomplete.
                getRegistrationDataByParameterName(if (isMeterNumberSelected) "meter_unit" else "serviceAddressAuto")?.let {
                    mSelectedPropertyMoveIn =
                        Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                            it
                        ).propertyAddress
                }
                // Next is disabled and then re-enabled only if the premiseSelect field exists.
                binding.btnNext.isEnabled = false
                showPremiseSelection()
                if (mSelectedPropertyMoveIn != null) {
                    preFillMapStartService()
                }
            }
            5 -> {
                preFillDateSlotsDataMailingAddressMoveIn()
            }
        }
    }

    private fun preFillValuesPreLogin() {
        when (currentStep) {
            // Guest page keys: 0 move-out map, 1 move-out date, 4 personal data and co-applicant,
            // 5 deposit text, 6 move-in date and mailing, 7 clears the password.
            0 -> {
                preFillMapMoveOut()
            }
            1 -> {
                preFillDateSlotsDataMoveOut()
            }
            4 -> {
                preFillPersonalInformation()
                preFillExistingCoAppInfo()
            }
            5 -> {
                preFillSecurityDeposit()
            }
            6 -> {
                preFillDateSlotsDataMailingAddressMoveIn()
            }
            7 -> {
                getRegistrationDataByParameterName("password")?.setSavedResponse(
                    "",
                    ""
                )
            }
        }
    }

    private fun prefillMoveInMailingAddress(isValidated: Boolean = false) {
        // The fields are locked while mailing equals the service address; the values are copied
        // either way.
        val moveInMailingAddrDisabled =
            getRegistrationDataByParameterName("isMailingSame")?.savedResponse?.value == "1"

        mSelectedPropertyMoveIn?.let { property ->
            if (selectedValidMailingAddressDataMoveIn == null) {
                selectedValidMailingAddressDataMoveIn =
                    ValidateMailingAddressData.mapWithJSON(null)
            }
            selectedValidMailingAddressDataMoveIn?.apply {
                street = property.address1
                addressLine2 = property.address2
                city = property.cityName
                postalCode = property.zipCode
                state = property.stateName
            }
            getRegistrationDataByParameterName("SAddressLineMoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.address1
                )
                registrationValidation?.isDisabled = moveInMailingAddrDisabled
            }
            getRegistrationDataByParameterName("SAddressLine2MoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.address2
                )
                registrationValidation?.isDisabled = moveInMailingAddrDisabled
            }
            getRegistrationDataByParameterName("SCityMoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.cityName
                )
                registrationValidation?.isDisabled = moveInMailingAddrDisabled
            }
            getRegistrationDataByParameterName("SPostalcodeMoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.zipCode
                )
                registrationValidation?.isDisabled = moveInMailingAddrDisabled
            }

            getRegistrationDataByParameterName("SStateMoveIn")?.apply {

                val response = Utility.getDynamicFormSelectSavedResponse(this)
                response.selectedItem = OptionItemImpl(property.stateName, property.stateName)
                setSavedResponse(id, response.jsonObject?.toString() ?: "{}")
                registrationValidation?.isDisabled = moveInMailingAddrDisabled
            }


        }
    }

    private fun prefillUserDetails() {
        // Each field is locked only when the default address supplies a value, so empty ones stay
        // editable.
        getRegistrationDataByParameterName("firstName")?.apply {
            setSavedResponse(id,Utility.getDefaultServiceAddress()?.firstName.orEmpty())
            registrationValidation?.isDisabled =
                Utility.getDefaultServiceAddress()?.firstName.isNonEmptyString()
        }
        getRegistrationDataByParameterName("middleName")?.apply {
            setSavedResponse(id,SharedUser.logInUser?.middleName.orEmpty())
        }
        getRegistrationDataByParameterName("lastName")?.apply {
            setSavedResponse(id,Utility.getDefaultServiceAddress()?.lastName.orEmpty())
            registrationValidation?.isDisabled =
                Utility.getDefaultServiceAddress()?.lastName.isNonEmptyString()
        }
        getRegistrationDataByParameterName("serviceAddress")?.apply {
            setSavedResponse(id,Utility.getDefaultServiceAddress()?.toString().orEmpty())
            registrationValidation?.isDisabled =
                Utility.getDefaultServiceAddress()?.address1.isNonEmptyString()
        }
    }

    private fun prefillUserMoveInDetails() {
        var registrationData = getRegistrationDataByParameterName("firstNameMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.firstName ?: ""
            )
            it.registrationValidation?.isDisabled =
                Utility.getDefaultServiceAddress()?.firstName.isNonEmptyString()
        }

        registrationData = getRegistrationDataByParameterName("middleNameMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id, SharedUser.getLogInUser()?.middleName ?: ""
            )
        }

        registrationData = getRegistrationDataByParameterName("lastNameMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.lastName ?: ""
            )
        }

        registrationData = getRegistrationDataByParameterName("DOBMoveIn")
        // The date is reparsed and reformatted with the same MM/dd/yyyy pattern.
        registrationData?.let {
            it.setSavedResponse(
                it.id, SCMDateUtils.convertStringToGivenDateFormat(
                    Utility.getDefaultServiceAddress()?.dateOfBirth.clean(),
                    "MM/dd/yyyy",
                    "MM/dd/yyyy"
                )
            )
        }

        registrationData = getRegistrationDataByParameterName("emailAddressMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.email ?: ""
            )
            it.registrationValidation?.isDisabled =
                Utility.getDefaultServiceAddress()?.email.isNonEmptyString()
        }

        registrationData = getRegistrationDataByParameterName("primaryPhoneMoveIn")
        registrationData?.let {
            val phoneSavedResponse = Utility.getDynamicFormPhoneSavedResponse(it)
            phoneSavedResponse.phoneNumber =
                Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
            it.setSavedResponse(it.id, phoneSavedResponse.jsonObject.toString())
        }
        // Applies to the primary phone field; when that field is missing nothing changes.
        registrationData?.registrationValidation?.isDisabled =
            Utility.getDefaultServiceAddress()?.mobilePhone.isNonEmptyString()
    }

    // Rebuilds the rendered items for the current step; logged-in users see the steps shifted by one.
    private fun rearrangeItems(isScrollToTop: Boolean = true) {
        // updateUI runs first so the buttons, stepper and isForMovein match the page being built.
        updateUI()
        // get throws IndexOutOfBoundsException if currentStep is outside registrationForms.
        val form = registrationForms.get(currentStep)
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        if (Utility.isUserLoggedIn()) {
            // On the co-applicant page, logged-in page 4 or guest page 5, a missing co-applicant
            // forces the "addCoApp" answer, rebuilds the list so its sub form appears, and removes
            // the keep/add choice.
            if (currentStep == 4)
            {
                if (coApplicantAccountData ==null)
                {
                    getRegistrationDataByParameterName("existingCoAppOptions")?.let { registrationData ->
                        registrationData.childRegistrationData!!.forEach {
                            if (it.parameterName.equals("addCoApp", true)) {
                                registrationData.setSavedResponse(it.id,it.label)
                            }
                        }
                    }
                    renderingItems.clear()
                    renderingItems.addAll(getRenderingItemsBase(form))
                    removeManageCoAppOptions()
                }
            }
            else if (currentStep == 5)
            {
                // On the billing page the automatic-payment and paperless choices are removed when
                // they should not be offered.
                if (!shouldShowAPP()) {
                    removeAPPOptions()
                }
                if (!shouldShowPaperlessOption()) {
                    removePaperlessOptions()
                }
            }
        } else {
            if (currentStep == 5)
            {
                if (coApplicantAccountData ==null)
                {
                    getRegistrationDataByParameterName("existingCoAppOptions")?.let { registrationData ->
                        registrationData.childRegistrationData!!.forEach {
                            if (it.parameterName.equals("addCoApp", true)) {
                                registrationData.setSavedResponse(it.id,it.label)
                            }
                        }
                    }
                    renderingItems.clear()
                    renderingItems.addAll(getRenderingItemsBase(form))
                    removeManageCoAppOptions()
                }
            }
            else if (currentStep == 6)
            {
                if (!shouldShowAPP()) {
                    removeAPPOptions()
                }
                if (!shouldShowPaperlessOption()) {
                    removePaperlessOptions()
                }
                // Unregistered guests lose the paperless choice on the deposit page and registered
                // guests lose it on the registration page, so each guest answers it on one page
                // only.
                if (!validateAccountDataMoveOut?.isAccountRegistered.parse()) {
                    removePaperLessFromSecurityDeposit()
                }
            }
            else if (currentStep == 8)
            {
                if (validateAccountDataMoveOut?.isAccountRegistered.parse()) {
                    removePaperLessFromRegistrationPage()
                }
            }
        }
        // moduleItems is rebuilt from the final renderingItems before the adapter is told.
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
        // The scroll is posted so it runs after the list has laid out the new items.
        if (isScrollToTop) {
            binding.rcvDynamicForms.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }
    }

    private fun removeAPPOptions() {
        // Removal only affects the rendered page; the fields keep their saved answers in
        // registrationForms, here and in the removal helpers below.
        val setAPPOption = getRegistrationDataByParameterName("lblAPPEnroll")
        setAPPOption?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
        val setAPPEnroll = getRegistrationDataByParameterName("chkAPPEnroll")
        setAPPEnroll?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }

    private fun removeManageCoAppOptions() {
        getRegistrationDataByParameterName("existingCoAppOptions")?.let {
            renderingItems.remove(it)
        }
        getRegistrationDataByParameterName("keepCoApp")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
        getRegistrationDataByParameterName("addCoApp")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }

    private fun removePaperLessFromRegistrationPage(){
        getRegistrationDataByParameterName("lblAccountEnrollNonRegistered")?.let {
            renderingItems.remove(it)
        }
        getRegistrationDataByParameterName("enrollPaperlessBillingNonRegistered")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }

    private fun removePaperLessFromSecurityDeposit(){
        getRegistrationDataByParameterName("lblPaperLessEnroll")?.let {
            renderingItems.remove(it)
        }
        getRegistrationDataByParameterName("enrollPaperlessBilling")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }

    private fun removePaperlessOptions() {
        val lblPaperlessEnroll = getRegistrationDataByParameterName("lblPaperlessEnroll")
        lblPaperlessEnroll?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
        val enrollPaperlessBilling = getRegistrationDataByParameterName("enrollPaperlessBilling")
        enrollPaperlessBilling?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }

    private fun sendMailStartServiceFail()
    {
        // Stop address from the validated account and start address from the move-in premise; the
        // email is the login email or the guest's "primaryEmail" answer.
        val params: HashMap<String, Any> = HashMap()
        params["stopServiceStreet"] = validateAccountDataMoveOut?.street.parseString()
        params["stopServiceUnit"] = validateAccountDataMoveOut?.houseNumber.parseString()
        params["stopServiceCity"] = validateAccountDataMoveOut?.city.parseString()
        params["stopServiceState"] = validateAccountDataMoveOut?.region.parseString()
        params["stopServiceZip"] = validateAccountDataMoveOut?.postalCode.parseString()
        params["startServiceStreet"] = selectedPropertyAddressMoveIn?.address1.parseString()
        params["startServiceUnit"] = selectedPropertyAddressMoveIn?.address2.parseString()
        params["startServiceCity"] = selectedPropertyAddressMoveIn?.cityName.parseString()
        params["startServiceState"] = selectedPropertyAddressMoveIn?.stateName.parseString()
        params["startServiceZip"] = selectedPropertyAddressMoveIn?.zipCode.parseString()
        params["name"] = customerName
        params["accountNumber"] = validateAccountDataMoveOut?.accountNumber.clean()
        params["customerNumber"] = validateAccountDataMoveOut?.bpNumber.clean()
        params["emailAddress"] = if (Utility.isUserLoggedIn()) {
            SharedUser.getLogInUser()?.email ?: ""
        } else {
            val emailData = getRegistrationDataByParameterName("primaryEmail")
            emailData?.savedResponse?.value.parseString()
        }

        viewModel.sendTransferServiceFailMail(params)
    }

    private fun sendMailTransferServiceSuccess() {
        val map = HashMap<String, Any>()
        map["accountNumber"] = validateAccountDataMoveOut?.accountNumber.clean()
        map["customerNumber"] = validateAccountDataMoveOut?.bpNumber.clean()
        val emailAddress = if (Utility.isUserLoggedIn()) {
            SharedUser.logInUser?.email ?: ""
        } else {
            getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value ?: ""
        }
        map["emailAddress"] = emailAddress
        map["name"] = customerName
        // customerType is the move-in mailing addressType parsed as an integer.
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
        // Logged-in users' email comes from the default service address, guests' from the
        // "primaryEmail" answer.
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
        binding.btnSkip.setOnClickListener {
            // Skipping the registration step of a guest user still raises the username ticket
            if (!SharedUser.isLoggedIn() && currentStep == 8) {
                createCheckUsernameAvailableC4CTicket()
                isRegistrationSkipped = true
            }
            preFillValues()
            loadNextPage()
        }
        binding.btnNext.setOnClickListener { view ->
            view.hideKeyboard()
            // -1 means every rendered field passed validation.
            val invalidFieldPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
            if (invalidFieldPosition != -1) {
                // On failure all rendered items turn their validation check on, so errors show,
                // and the list scrolls to the first invalid field.
                for (data in renderingItems) {
                    data.registrationValidation?.needValidationCheck = true
                }
                recyclerViewAdapter.notifyDataSetChanged()
                binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
            } else {
                // These requests run for both login states before the page dispatch below.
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
            // The terms answers are cleared before going back, and page 0 leaves the screen.
            clearTnCResponse()
            if (currentStep == 0) {
                activity?.onBackPressed()
            } else {
                loadPrevPage()
            }
        }
    }

    private fun setMailingAddressAsPropertyAddress() {
        if (selectedValidMailingAddressDataMoveIn == null) {
            selectedValidMailingAddressDataMoveIn = ValidateMailingAddressData.mapWithJSON(null)
        }
        selectedValidMailingAddressDataMoveIn?.let { mailingAddress ->
            mailingAddress.street = selectedPropertyAddressMoveIn?.address1?.let { address ->
                val word = selectedPropertyAddressMoveIn?.address1?.let { it.split(" ").first() as String? }
                address.removePrefix(word.parseString())
            }.parseString()
            mailingAddress.houseNumber = selectedPropertyAddressMoveIn?.address1
                ?.let { it.split(" ").first() as String? }.parseString()
            mailingAddress.apartmentNumber = selectedPropertyAddressMoveIn?.address2.parseString()
            mailingAddress.country = selectedPropertyAddressMoveIn?.country.parseString()
            mailingAddress.city = selectedPropertyAddressMoveIn?.cityName.parseString()
            mailingAddress.postalCode = selectedPropertyAddressMoveIn?.zipCode.parseString()
            mailingAddress.state = selectedPropertyAddressMoveIn?.stateName.parseString()
            // The addressType copied is the premise's accountType.
            mailingAddress.addressType = selectedPropertyAddressMoveIn?.accountType.parseString()
        }
    }

    // Observer body for the premise eligibility result: a hard stop blocks the flow and shows the reason
    private fun onCustomerDelinquencyReceived(customerDelinquency: PremiseEligibility) {
        hideLoader()
        // Kept for submitFinalRequest and the success message.
        secDepAmount = customerDelinquency.secDepAmount
        this.customerDelinquency = customerDelinquency
        // Without a hard stop the move-in calendar is requested; otherwise Next stays disabled and
        // the reason is shown.
        if (!customerDelinquency.hardStop) {
            hitApiToGetCalendarDateMoveIn()
        } else {
            binding.btnNext.isEnabled = false
            SCMAlertDialog.showDialog(customerDelinquency.hardStopReason ?: "", activity!!)
        }
    }

    fun handleAccountEligibility(
        accountEligibilityMoveIn: AccountEligibility
    ) {
        hideLoader()
        this.accountEligibilityMoveIn = accountEligibilityMoveIn
        val firstName = getFirstName()
        val middleName = getMiddleName()
        val lastName = getLastName()
        val dob = getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""
        val premiseNumber = selectedPropertyAddressMoveIn?.premiseNumber
        val accountNumber = getContractAccountNumber()
        // The ticket notes hold account, date of birth, names and premise number for both
        // outcomes.
        val address="Contract Account Number : "+accountNumber+
                ";Date of Birth : "+dob+
                ";First Name :$firstName"+
                ";Middle Name :$middleName"+
                ";Last Name : $lastName"+
                ";Premise Number : $premiseNumber"
        // Eligible users advance; otherwise an ineligible ticket and a dialog keep them on the
        // page.
        if (accountEligibilityMoveIn.isEligible()) {
            viewModel.createC4CRequest(
                this.customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServiceAccountMoveInEligible,
                extraParams = extraC4CParams(),
                notes = address,
                premiseId = clean(selectedPropertyAddressMoveIn?.premiseId),
                contractAccountNumber = getContractAccountNumber()
            )
            preFillValues()
            loadNextPage()
        } else {
            viewModel.createC4CRequest(
                this.customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServiceAccountMoveInInEligible,
                extraParams = extraC4CParams(),
                notes = address,
                premiseId =clean(selectedPropertyAddressMoveIn?.premiseId),
                contractAccountNumber = getContractAccountNumber()
            )
            //Account not Eligible
            SCMAlertDialog.showDialog("You are not eligible to start service. For assistance please call Customer Solutions at .",activity!!)
        }
    }

    fun handleCustomerServiceAddress(customerServiceAddressMoveOut: ServiceAddress?) {
        this.customerServiceAddressMoveOut = customerServiceAddressMoveOut

        // A move-out co-applicant resets the stored co-applicant data and requests fresh account
        // data for it.
        if (isNonEmptyString(customerServiceAddressMoveOut?.secondaryBp)) {
            coApplicantAccountData = null
            viewModel.getCISAccountData("", customerServiceAddressMoveOut?.secondaryBp.parseString())
        }
    }

    fun handleCoApplicantAccount(coApplicantAccountData: AccountData?) {
        this.coApplicantAccountData = coApplicantAccountData
    }

    fun handleMeterList(it: ArrayList<Meter>?) {
        hideLoader()
        // Move-in: the first meter's account and meter numbers go into the move-in property, and
        // the flow advances with or without a meter.
        if (isMeterFetchForMoveIn) {
            isMeterFetchForMoveIn = false
            hideLoader()
            if (it?.firstOrNull() != null) {
                val meter = it.firstOrNull()
                selectedPropertyAddressMoveIn?.accountNumber = meter?.accountNumber.orEmpty()
                selectedPropertyAddressMoveIn?.meterNumber = meter?.meterNumber.orEmpty()
                preFillValues()
                loadNextPage()
            } else {
                preFillValues()
                loadNextPage()
            }
        } else {// move out meters
            // Move-out: the list must be non-null because of the !!; logged-in users only refresh
            // the page, guests advance.
            metersMoveOut.clear()
            metersMoveOut.addAll(it!!)
            preFillValues()
            if (Utility.isUserLoggedIn()) {
                recyclerViewAdapter.notifyDataSetChanged()
            } else {
                loadNextPage()
            }
        }

    }

    fun handlePremiseEligibilityResult(result: PremiseEligibility) {
        hideLoader()
        preFillValues()
        // Without a hard stop an eligible ticket is raised and the move-in meters requested, whose
        // reply advances the flow.
        if (!result.hardStop) {
            val premiseNumber = selectedPropertyAddressMoveIn?.premiseNumber
            val accountNumber = getContractAccountNumber()

            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServicePremiseMoveInEligible,
                extraParams = extraC4CParams(),
                notes = "Contract Account: $accountNumber"+";Premise Number : $premiseNumber"+";",
                premiseId = clean(selectedPropertyAddressMoveIn?.premiseId), contractAccountNumber = accountNumber
            )
            getMeterMoveIn()
        } else {
            val premiseNumber = selectedPropertyAddressMoveIn?.premiseNumber
            val accountNumber = getContractAccountNumber()

            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServicePremiseMoveInInEligible,
                extraParams = extraC4CParams(),
                notes = "Contract Account: $accountNumber"+";Premise Number : $premiseNumber"+";",
                premiseId = clean(selectedPropertyAddressMoveIn?.premiseId), contractAccountNumber = accountNumber
            )
            //Premise not eligible
            SCMAlertDialog.showDialog("A request to start service has already been submitted for this account. For immediate assistance, please contact Customer Solutions at ${Utility.getLabelText(
                R.string.ML_DE_Phone_Number_)}.",activity!!)
        }
    }

    private fun handlePremiseEligibilityCheck(result: PremiseEligibility) {
        hideLoader()
        // Advances without a hard stop; otherwise Next is disabled and the reason shown.
        if (!result.hardStop) {
            loadNextPage()
        } else {
            binding.btnNext.isEnabled=false
            SCMAlertDialog.showDialog(result.hardStopReason ?: "",activity!!)
        }
    }

    fun handleCountryList(it: ArrayList<SCMCountry>?) {
        // The list must be non-null and is stored globally as well as here.
        Utility.setCountries(it!!)
        countries.clear()
        this.countries.addAll(it)
        // Match the previous selection by code, or by name against its code
        this.selectedCountry =
            this.countries.firstOrNull { scmCountry ->
                scmCountry.countryCode == selectedCountry?.countryCode || scmCountry.countryName == selectedCountry?.countryCode
            }

        // The map is built only once states have arrived too; handleStateList checks the opposite,
        // so whichever reply comes second builds it.
        if (this.states.isNotEmpty()) {
            hideLoader()
            createStateCountryMap()
        }
    }

    fun handleStateList(it: ArrayList<SCMState>?) {
        // States are stored under the selected country's code, "" when none is selected.
        this.states = it!!
        Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", it)
        // Match the previous selection by code, or by name against its code
        this.selectedState =
            this.states.firstOrNull { scmState ->
                scmState.stateCode == selectedState?.stateCode || scmState.stateName == selectedState?.stateCode
            }
        if (this.countries.isNotEmpty()) {
            createStateCountryMap()
        }
    }

    fun handleErrorObserver(it: ErrorObserver) {
        logHttpError(it)
        hideLoader()
        // A link-account failure disables Next.
        if ("LINK_ACCOUNT_API_TAG".equals(it.requestTag)) {
            binding.btnNext.isEnabled=false
        }
        // A failed prerequisite request still submits the transfer, with the pending documents
        // left as they were.
        if (it.requestTag?.equals("PreRequisiteSubmit") == true) {
            submitFinalRequest()
        } else if (it.requestTag=="TRANSFER_SERVICE_EXECUTE") {
            // A failed transfer is recorded as a failed user-behaviour event before the dialog.
            createUserBehaviourRequest(NewUBKeys.TransferServiceRequestFail.value, isSuccess = false)
            SCMAlertDialog.showDialog(it.message,activity!!)
        } else {
            SCMAlertDialog.showDialog(it.message,activity!!)
        }
    }

    private fun setResultDataAndFinish(isSuccess: Boolean = false) {

    }

    internal fun setSelectedMailingAddress(it: ValidateMailingAddressData) {

        // The chosen suggestion keeps the phone and address type of the previous selection, then
        // its values are written into the matching form fields.
        if (isForMovein) {
            selectedValidMailingAddressDataMoveIn = it.also { data ->
                data.phoneNumber = selectedValidMailingAddressDataMoveIn?.phoneNumber ?: ""
                data.addressType = selectedValidMailingAddressDataMoveIn?.addressType ?: ""
            }
            changeSuggestedAddressMoveIn(it)
        } else {
            selectedValidMailingAddressData = it.also { data ->
                data.addressType = selectedValidMailingAddressData?.addressType ?: ""
                data.phoneNumber = selectedValidMailingAddressData?.phoneNumber ?: ""
            }
            changeSuggestedAddress(it)
        }
    }

    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }

    private fun shouldShowAPP(): Boolean {
        // The automatic-payment choice needs enrollment; with an existing co-applicant it is shown
        // only when keeping that co-applicant.
        if (!BillingUtils.isAPPEnrolled()) return false
        return !isCoAppAlreadyExist() || isContinueCurrentCoAppEnabled()
    }

    private fun shouldShowPaperlessOption(): Boolean {
        return !BillingUtils.isPaperlessEnrolled()
    }

    private fun showPremiseSelection() {
        // The premise option matching the chosen property's premise number is preselected; no
        // match leaves the selection null, and Next is enabled either way.
        getRegistrationDataByParameterName("premiseSelect")?.let {
            val savedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            if (getPremises().size > 0) {
                selectedPemise =
                    getPremises().firstOrNull { it.optionId == mSelectedPropertyMoveIn?.premiseNumber }

            }
            binding.btnNext.isEnabled = true
            savedResponse.selectedItem = selectedPemise
            it.setSavedResponse(it.id, savedResponse.jsonObject?.toString() ?: "{}")
        }
    }

    // Builds the move-out and move-in transfer request, submits it, then submits the move-in date of birth.
    private fun submitFinalRequest() {
        val contractAccount: String?
        val input = HashMap<String, Any>()
        // Fixed channel and process code; the login bp and account come from the default service
        // address.
        input["channel"] = "Mob"
        input["loginUserBP"] = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
        input["processCode"] = "TRAN"
        val moveOutDataArray = JSONArray()
        val moveOutData = JSONObject()
        moveOutData.put("zMoveOutInstallationsNav", MatCodeInstallment.getOnlyInstallationId(matCodeData))
        moveOutData.put("accessInstruction", "")
        contractAccount = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        moveOutData.put("contractAccount", contractAccount)
        // The move-out date is the "appoinmentDate" field and the move-in date the
        // "appoinmentDateMoveIn" field, each converted from "MMMM dd, yyyy" to "yyyy-MM-dd".
        moveOutData.put("moveOutDate", SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("appoinmentDate",registrationForms)?.savedResponse?.value ?: "", "MMMM dd, yyyy", "yyyy-MM-dd"))
        moveOutData.put("premiseID", validateAccountDataMoveOut?.premiseNumber ?: "")
        moveOutData.put("primaryBP", validateAccountDataMoveOut?.customerNumber ?: "")
        moveOutData.put("requestorName", Utility.getDefaultServiceAddress()?.customerName ?: "")
        // The move-out requestor phone is the forwarding address phone with special characters
        // removed.
        moveOutData.put("requestorPH", Utility.removeSpecialChar(selectedValidMailingAddressData?.phoneNumber ?: ""))
        moveOutData.put("soMatCode",
                                                                          clean( matCodeData.firstOrNull()?.matCode))


        val mailingAddressObject = JSONObject()
        mailingAddressObject.put("poBoxAdress", "")
        mailingAddressObject.put("country", selectedValidMailingAddressData?.country)
        mailingAddressObject.put("careOf", selectedValidMailingAddressData?.careOf)


        // The mailingaddrType is "ST", "PO", "MI" or "IN" for addressType "0" to "3"; any other
        // type sends only the base fields.
        if(selectedValidMailingAddressData?.addressType  == "0"){
            mailingAddressObject.put("internationAddrx", "")
            mailingAddressObject.put("location", "")
            mailingAddressObject.put("mailingaddrType", "ST")
            mailingAddressObject.put("city", selectedValidMailingAddressData?.city)
            mailingAddressObject.put("street", Utility.getStreet(selectedValidMailingAddressData?.street))
            mailingAddressObject.put("houseNum1", Utility.getHouseNumber(selectedValidMailingAddressData?.street))
            mailingAddressObject.put("houseNum2", selectedValidMailingAddressData?.addressLine2)
            mailingAddressObject.put("region", selectedValidMailingAddressData?.state)
            mailingAddressObject.put("country", selectedValidMailingAddressData?.country)
            mailingAddressObject.put("zipCode", selectedValidMailingAddressData?.postalCode)
        }else{
            if(selectedValidMailingAddressData?.addressType  == "1"){
                mailingAddressObject.put("houseNum1", "")
                mailingAddressObject.put("street", "")
                mailingAddressObject.put("mailingaddrType", "PO")
                mailingAddressObject.put("poBoxAdress", Utility.removePOBOXText(selectedValidMailingAddressData?.po_box_number))
                mailingAddressObject.put("city1", selectedValidMailingAddressData?.po_box_city)
                mailingAddressObject.put("region", selectedValidMailingAddressData?.state)
                mailingAddressObject.put("zipCode", selectedValidMailingAddressData?.po_box_zipcode)
            }else{
                if(selectedValidMailingAddressData?.addressType  == "2"){
                    mailingAddressObject.put("mailingaddrType", "MI")
                    mailingAddressObject.put("street", selectedValidMailingAddressData?.cmrOrUnit)
                    mailingAddressObject.put("houseNum1", selectedValidMailingAddressData?.pscBox)
                    mailingAddressObject.put("city1", selectedValidMailingAddressData?.apoFpo)
                    mailingAddressObject.put("region", selectedValidMailingAddressData?.AeApAa)
                    mailingAddressObject.put("zipCode", selectedValidMailingAddressData?.postalCode)
                }else{
                    if(selectedValidMailingAddressData?.addressType  == "3"){
                        val intMailData = JSONObject()
                        mailingAddressObject.put("mailingaddrType", "IN")
                        intMailData.put("line1", selectedValidMailingAddressData?.street)
                        intMailData.put("line2", selectedValidMailingAddressData?.addressLine2)
                        intMailData.put("line3", selectedValidMailingAddressData?.addressLine3)
                       mailingAddressObject.put("internationAddr", intMailData)
                    }
                }
            }
        }

        val intMailData = JSONArray()

        moveOutData.put("mailingAddress", mailingAddressObject)
        // Each nav array holds a single element at index 0.
        moveOutDataArray.put(0,moveOutData)




        val moveInDataArray = JSONArray()

        val moveInInstallationdData = JSONObject()
        moveInInstallationdData.put("zMoveInInstallationsNav", MatCodeInstallment.getInstallationMacCode(matCodeDataMoveIn))
        moveInInstallationdData.put("accessInstruction", "")

        moveInInstallationdData.put("moveInDate", SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("appoinmentDateMoveIn",registrationForms)?.savedResponse?.value ?: "", "MMMM dd, yyyy", "yyyy-MM-dd"))
        // Checked answers of "1" are sent as "X", others as "".
        moveInInstallationdData.put("ebillFlag",
                                                                                    if (getRegistrationDataByParameterName("optEbill")?.savedResponse?.value == "1") "X" else "")
        moveInInstallationdData.put("amaFlag",
                                                                                    if (getRegistrationDataByParameterName("optAboutMyAccount")?.savedResponse?.value == "1") "X" else "")
            moveInInstallationdData.put("premiseID", selectedPemise?.optionId ?: "")
         moveInInstallationdData.put("primaryBp", Utility.getDefaultServiceAddress()?.customerNumber ?: "")
         moveInInstallationdData.put("requestorName", Utility.getDefaultServiceAddress()?.customerName ?: "")
         moveInInstallationdData.put("requestorPH", Utility.removeSpecialChar( clean(Utility.getDefaultServiceAddress()?.mobilePhone)))
         moveInInstallationdData.put("secDepAmnt", secDepAmount.toString())

        // The base fields are set first and the type branch below overwrites those it covers.
        val mailingAddressObject1 = JSONObject()
        mailingAddressObject1.put("poBoxAdress", "")
        mailingAddressObject1.put("careOf", selectedValidMailingAddressDataMoveIn?.careOf)
        mailingAddressObject1.put("country", selectedValidMailingAddressDataMoveIn?.country)
        mailingAddressObject1.put("houseNum1", selectedValidMailingAddressDataMoveIn?.addressLine2)
        mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.state)
        mailingAddressObject1.put("street", selectedValidMailingAddressDataMoveIn?.street)


        if(selectedValidMailingAddressDataMoveIn?.addressType  == "0"){
            mailingAddressObject1.put("internationAddrx", "")
            mailingAddressObject1.put("location", "")
            mailingAddressObject1.put("mailingaddrType", "ST")
            mailingAddressObject1.put("city", selectedValidMailingAddressDataMoveIn?.city)
            mailingAddressObject1.put("street", Utility.getStreet(selectedValidMailingAddressDataMoveIn?.street))
            mailingAddressObject1.put("houseNum1", Utility.getHouseNumber(selectedValidMailingAddressDataMoveIn?.street))
            mailingAddressObject1.put("houseNum2", selectedValidMailingAddressDataMoveIn?.addressLine2)
            mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.state)
            mailingAddressObject1.put("country", selectedValidMailingAddressDataMoveIn?.country)
            mailingAddressObject1.put("zipCode", selectedValidMailingAddressDataMoveIn?.postalCode)
        }else{
            if(selectedValidMailingAddressDataMoveIn?.addressType  == "1"){
                mailingAddressObject1.put("mailingaddrType", "PO")
                mailingAddressObject1.put("houseNum1", "")
                mailingAddressObject1.put("street", "")
                mailingAddressObject1.put("poBoxAdress", Utility.removePOBOXText(selectedValidMailingAddressDataMoveIn?.po_box_number))
                mailingAddressObject1.put("city1", selectedValidMailingAddressDataMoveIn?.po_box_city)
                mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.state)
                mailingAddressObject1.put("zipCode", selectedValidMailingAddressDataMoveIn?.po_box_zipcode)
            }else{
                if(selectedValidMailingAddressDataMoveIn?.addressType  == "2"){
                    mailingAddressObject1.put("mailingaddrType", "MI")
                    mailingAddressObject1.put("street", selectedValidMailingAddressDataMoveIn?.cmrOrUnit)
                    mailingAddressObject1.put("houseNum1", selectedValidMailingAddressDataMoveIn?.pscBox)
                    mailingAddressObject1.put("city1", selectedValidMailingAddressDataMoveIn?.apoFpo)
                    mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.AeApAa)
                    mailingAddressObject1.put("zipCode", selectedValidMailingAddressDataMoveIn?.postalCode)
                }else{
                    if(selectedValidMailingAddressDataMoveIn?.addressType  == "3"){
                        val intMailData1 = JSONObject()
                        mailingAddressObject1.put("mailingaddrType", "IN")
                        intMailData1.put("line1", selectedValidMailingAddressDataMoveIn?.street)
                        intMailData1.put("line2", selectedValidMailingAddressDataMoveIn?.addressLine2)
                        intMailData1.put("line3", selectedValidMailingAddressDataMoveIn?.addressLine3)
                        mailingAddressObject1.put("internationAddr", intMailData1)
                    }
                }
            }
        }

        moveInInstallationdData.put("mailingAddress", mailingAddressObject1)


        val preRequisit = JSONArray()




        //zPreRequisitesNav

        for (item in pendingDocs) {
            // Each pending document becomes one entry of "zPreRequisitesNav".
            val preRequisiteData = JSONObject()
            preRequisiteData.put("preReqCode", clean(item.preReqCode))
            preRequisiteData.put("preReqText", clean(item.preReq_Header))
            preRequisit.put(preRequisiteData)
        }
        moveInInstallationdData.put("zPreRequisitesNav", preRequisit)
        moveInDataArray.put(0,moveInInstallationdData)


        input["zMoveOutNav"] = moveOutDataArray
        input["zMoveInNav"] = moveInDataArray
        showLoader()
        // The transfer and the date-of-birth request are sent back to back; the second does not
        // wait for the first reply.
        viewModel.submitTransferReq(input)

        val dobMoveInData = getRegistrationDataByParameterName("DOBMoveIn")
        var strDate: String? = null
        if(dobMoveInData != null){
            strDate = dobMoveInData.savedResponse?.value
        }

        viewModel.submitDOBInExecute( SCMDateUtils.convertStringToGivenDateFormat(
            clean(strDate),
            Utility.userFriendlyDateFormat,
            "MM-dd-yyyy"
        ))

    }

    private fun updateStepperData() {
        // The stepper title is the current form's title.
        binding.stepperContainer.txtStepperTitle?.text = registrationForms[currentStep].title

        // Maps the form page index to the position shown on the stepper
        val stepperPosition = if (Utility.isUserLoggedIn()) {
            // e.g. logged-in pages 3 and 4 both show position 4, while guest pages 5 and 6 both
            // show position 4.
            when (currentStep) {
                1 -> 2
                2 -> 3
                3, 4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                else -> 1
            }
        } else {
            when (currentStep) {
                2 -> 2
                3, 4 -> 3
                5, 6 -> 4
                7 -> 5
                8 -> 6
                9 -> 7
                else -> 1
            }
        }
        binding.stepperContainer.stepper?.setCurrentStateNumber(SCMStepper.getStateNumberByPosition(stepperPosition))
        // e.g. guest page 3 gives position 3 and false, guest page 5 gives position 4 and true.
        isForMovein = stepperPosition > 3
    }

    private fun updateUI() {
        // Page 0's Back button reads "Cancel" because Back there leaves the screen.
        if (currentStep == 0) {
            binding.btnPrevious.text ="Cancel"
            binding.btnPrevious.makeVisible()
        } else {
            binding.btnPrevious.text = "Back"
            binding.btnPrevious.makeVisible()
        }
        // Next reads "SUBMIT" only on the last page, never on page 0.
        if (currentStep == 0 || currentStep != registrationForms.size - 1) binding.btnNext.text = "Next"
        else binding.btnNext.text = "SUBMIT"

        updateStepperData()
        // Skip is offered only to guests on page 8, the username page.
        if (currentStep == 8 && !Utility.isUserLoggedIn()) {
            binding.laySkip.makeVisible()
        } else binding.laySkip.makeGone()

        // Pages 4 and 6 always start with Next enabled.
        if (currentStep == 6
            || currentStep == 4) {
            binding.btnNext.isEnabled = true
        }


    }

    private fun validateFirstPageInformation() {


        // Residential when the registration type's answer id is "transfer_service_residential";
        // anything else is business.
        isResidentialMoveOut =
            getRegistrationDataByLabelBase(
                "RegistrationTypes",
                registrationForms
            )?.savedResponse?.id == "transfer_service_residential"

        isBusinessSelected = !isResidentialMoveOut
        var accountNum = ""

        if (isResidentialMoveOut) {
            accountNum =
                getRegistrationDataByParameterNameBase(
                    "accountNumber",
                    registrationForms
                )?.savedResponse?.value ?: ""
        } else {
            accountNum = getRegistrationDataByParameterNameBase(
                "accountNumber2",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        var dob = ""
        if (isResidentialMoveOut) {
            //------------DOB-------------
            dob = getRegistrationDataByParameterNameBase(
                "dob",
                registrationForms
            )?.savedResponse?.value ?: ""
            dob = SCMDateUtils.convertStringToGivenDateFormat(
                dob,
                Utility.getUserFriendlyDateFormat(),
                "yyyyMMdd"
            )
        }


        //----FirstNameMoveOut---

        var firstName = ""
        if (isResidentialMoveOut) {
            firstName = getRegistrationDataByParameterNameBase(
                "firstNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        var middleName = ""
        if (isResidentialMoveOut) {
            middleName = getRegistrationDataByParameterNameBase(
                "middleNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }


        //-------------LastNameMoveOut-----------------
        var lastName = ""
        if (isResidentialMoveOut) {
            lastName = getRegistrationDataByParameterNameBase(
                "lastNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }


        // Residential sends account type 0 with date of birth and names; business sends 1 with the
        // unmasked SSN and company name.
        var accountType =
            if (isResidentialMoveOut) 0 else 1
        var ssn = ""
        if (!isResidentialMoveOut) {
            ssn = Utility.unMaskText(
                getRegistrationDataByParameterNameBase(
                    "SSNMoveOut",
                    registrationForms
                )?.savedResponse?.value ?: "",
                Utility.getDefaultSSNNumberFormatter()
            )

        }


        var companyName = ""
        if (!isResidentialMoveOut) {
            companyName = getRegistrationDataByParameterNameBase(
                "CompanyNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        showLoader()
        viewModel.validateUserAccount(
            accountNum,
            dob,
            firstName,
            lastName,
            accountType,
            ssn,
            companyName,
            null,
            false,
            true
        )

    }

    fun validateMailingAddress(validateMailingAddressData: ValidateMailingAddressData? = null) {
        // The forwarding address is rebuilt from the form each time.
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        // For a military address the unit, box, region and post office fields move into
        // addressLine2, street, state and city before validation.
        if (selectedValidMailingAddressData?.addressType == "2") {
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit.orEmpty()
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox.orEmpty()
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.AeApAa.orEmpty()
            selectedValidMailingAddressData?.city = selectedValidMailingAddressData?.apoFpo.orEmpty()
        }
        // An addressType of "3" advances without validation.
        if (selectedValidMailingAddressData?.addressType == "3") {
            preFillValues()
            loadNextPage()
        } else {
            showLoader()
            // With a suggestion list the stored selection and unit are resent; without one both
            // are reset to "" first. The reply goes to validateAddressStrData.
            if (validateMailingAddressData != null) {
                validateMailingAddressData?.addressType =
                    selectedValidMailingAddressData?.addressType.toString()
                viewModel.validateMixedDQMAddressDE(
                    address1 = selectedValidMailingAddressData?.street.orEmpty(),
                    address2 = selectedValidMailingAddressData?.addressLine2.orEmpty(),
                    postalCode = selectedValidMailingAddressData?.postalCode.orEmpty(),
                    city = selectedValidMailingAddressData?.city.orEmpty(),
                    country = selectedValidMailingAddressData?.country.orEmpty(),
                    state = selectedValidMailingAddressData?.state.orEmpty(),
                    data = selectedValidMailingAddressData,
                    addressSelection = suggAddrSelection,
                    newUnit = newUnit,
                    addressList = validateMailingAddressData
                )
            } else {
                suggAddrSelection = ""
                newUnit = ""
                viewModel.validateMixedDQMAddressDE(
                    address1 = selectedValidMailingAddressData?.street.orEmpty(),
                    address2 = selectedValidMailingAddressData?.addressLine2.orEmpty(),
                    postalCode = selectedValidMailingAddressData?.postalCode.orEmpty(),
                    city = selectedValidMailingAddressData?.city.orEmpty(),
                    country = selectedValidMailingAddressData?.country.orEmpty(),
                    state = selectedValidMailingAddressData?.state.orEmpty(),
                    data = selectedValidMailingAddressData,
                    addressSelection = suggAddrSelection,
                    newUnit = newUnit,
                    addressList = null
                )
            }
        }
    }

    fun validateMailingAddressMoveIn(data: ValidateMailingAddressData? = null) {
        // The move-in military address is remapped the same way before validation.
        if (selectedValidMailingAddressDataMoveIn?.addressType == "2") {
            selectedValidMailingAddressDataMoveIn?.addressLine2 =
                selectedValidMailingAddressDataMoveIn?.cmrOrUnit ?: ""
            selectedValidMailingAddressDataMoveIn?.street =
                selectedValidMailingAddressDataMoveIn?.pscBox ?: ""
            selectedValidMailingAddressDataMoveIn?.state =
                selectedValidMailingAddressDataMoveIn?.AeApAa ?: ""
            selectedValidMailingAddressDataMoveIn?.city =
                selectedValidMailingAddressDataMoveIn?.apoFpo ?: ""
        }

        // Same mailing address or addressType "3" advance without validation or prefill.
        if (isMailingSame || selectedValidMailingAddressDataMoveIn?.addressType == "3") {
            loadNextPage()
        } else {
            showLoader()
            if (data != null) {
                data.addressType =
                    selectedValidMailingAddressDataMoveIn?.addressType.toString()
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressDataMoveIn?.street ?: "",
                    selectedValidMailingAddressDataMoveIn?.addressLine2 ?: "",
                    selectedValidMailingAddressDataMoveIn?.postalCode ?: "",
                    selectedValidMailingAddressDataMoveIn?.city ?: "",
                    selectedValidMailingAddressDataMoveIn?.country ?: "",
                    selectedValidMailingAddressDataMoveIn?.state ?: "",
                    selectedValidMailingAddressDataMoveIn,
                    suggAddrSelection,
                    newUnitMoveIn,
                    data
                )
            } else {
                newUnitMoveIn = ""
                suggAddrSelectionMoveIn = ""
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressDataMoveIn?.street ?: "",
                    selectedValidMailingAddressDataMoveIn?.addressLine2 ?: "",
                    selectedValidMailingAddressDataMoveIn?.postalCode ?: "",
                    selectedValidMailingAddressDataMoveIn?.city ?: "",
                    selectedValidMailingAddressDataMoveIn?.country ?: "",
                    selectedValidMailingAddressDataMoveIn?.state ?: "",
                    selectedValidMailingAddressDataMoveIn,
                    suggAddrSelectionMoveIn,
                    newUnitMoveIn,
                    null
                )
            }
        }
    }

    private fun validateMoveInPersonalInfo() {
        showLoader()
        // The ctr44 answer with id ctr67 takes the business eligibility path.
        val isCustomerTypeOwner =
            getRegistrationDataById("ctr44")?.savedResponse?.id == "ctr67"
        // Old profiles are cleared so isCreatingCoApplicant starts false.
        experianCreditProfiles.clear()
        if (isCustomerTypeOwner) {
            checkAccountEligibilityBusiness()
        } else {
            isCoAppEnabled = getRegistrationDataByParameterName("CoAppCustomersTypes")?.savedResponse?.id.equals(
                "ctr56",
                ignoreCase = true
            )

            // Snapshot of the keep choice, true only with an existing co-applicant.
            isContinueCurrentCoAppEnabled =
                getRegistrationDataByParameterName("existingCoAppOptions")?.savedResponse?.id
                    ?.equals("keepCoApp", ignoreCase = true) == true
                    && coApplicantAccountData != null

            // Both login states run the same checks; only the customer number differs, the default
            // address's for logged-in users and the validated bpNumber for guests.
            if (Utility.isUserLoggedIn()) {
                showLoader()
                if (isCoAppEnabled) {
                    checkCoApplicantExperian()
                } else {
                    showLoader()
                    viewModel.checkAccountEligibilityTransferService(
                        selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                        Utility.getDefaultServiceAddress()?.customerNumber ?: "",
                        ""
                    )
                }
            } else {
                if (isCoAppEnabled) {
                    checkCoApplicantExperian()
                } else {
                    viewModel.checkAccountEligibilityTransferService(
                        selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                        validateAccountDataMoveOut?.bpNumber ?: "",
                        ""
                    )
                }
            }
        }
    }

    private fun validateMoveInServiceAddressValidation() {
        // Without the autocomplete field nothing happens; otherwise the premise becomes the
        // move-in mailing address and its eligibility is checked.
        getRegistrationDataByParameterName("serviceAddressAuto")?.let {
            selectedPropertyAddressMoveIn = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                it
            ).propertyAddress
            setMailingAddressAsPropertyAddress()
            showLoader()
            viewModel.getPremiseEligibilityByIdsTransferMoveIn(
                selectedPropertyAddressMoveIn?.premiseNumber ?: ""
            )
        }
    }

    override val analyticsScreenName: String get() {
        // Pages 0 to 6 are named Step 1 to 7; later pages share the plain name.
        return when (currentStep) {
            0 -> "Transfer Service : Step 1"
            1 -> "Transfer Service : Step 2"
            2 -> "Transfer Service : Step 3"
            3 -> "Transfer Service : Step 4"
            4 -> "Transfer Service : Step 5"
            5 -> "Transfer Service : Step 6"
            6 -> "Transfer Service : Step 7"
            else -> "Transfer Service"
        }
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> {
        return coApplicantList ?: arrayListOf()
    }

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback get() {
        return accountDropDownDelegateCallback
    }

    /**
     * The same callback that preFillDateSlotsData calls directly.
     */
    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback get() {
        return onDatePickerDateSelected
    }

    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged get() {
        return onCheckboxSelectionChanged
    }

    override fun getAutoCompleteSelectionCallback(): PropertySelectionCallback {
        return propertySelectionCallback
    }

    override val defaultViewModelCreationExtras get() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override val viewModelBase: ServiceViewModel get() {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * True when a co-applicant was added or the current one is kept, using the values captured in
     * validateMoveInPersonalInfo.
     */
    override fun isCoAppEnabled() = isCoAppEnabled || isContinueCurrentCoAppEnabled

    override val lifeCycleOwnerBase: LifecycleOwner get() = this

    override val isBusinessAccountSelected get() = !isResidentialMoveOut

    override val radioGroupChangeListenerBase get() = onRadioGroupSelectionChanged

    override val selectDelegateCallbackBase get() = selectDelegateCallback

    override val timeSlotCallbackBase get() = timeSlotCallback

    override fun getReviewItemsBase(registrationData: RegistrationData) =
        getReviewItem(registrationData)

    override val customerName: String get() {
        // Logged-in users use customerDetails' full name; guests the move-out names or company
        // name.
        return if (Utility.isUserLoggedIn()) clean(customerDetails?.getFullName())
        else {
            val moveOutFirstName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase(
                    "firstNameMoveOut",
                    registrationForms
                )?.savedResponse?.value ?: "" else ""
            val moveOutMiddleName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase(
                    "middleNameMoveOut", registrationForms
                )?.savedResponse?.value ?: "" else ""
            val moveOutLastName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase(
                    "lastNameMoveOut", registrationForms
                )?.savedResponse?.value ?: "" else ""
            val moveOutCompanyName =
                if (isResidentialMoveOut) "" else getRegistrationDataByParameterNameBase(
                    "CompanyNameMoveOut", registrationForms
                )?.savedResponse?.value ?: ""
            if (isResidentialMoveOut) clean("$moveOutFirstName $moveOutMiddleName $moveOutLastName")
            else clean(moveOutCompanyName)
        }
    }

    override val selectedPropertyAddressBase: PropertyAddress? get() {
        return selectedPropertyAddressMoveIn
    }

    override fun getValidatedAddress(): ValidateMailingAddressData {
        // Throws when no move-in mailing address has been built yet.
        return selectedValidMailingAddressDataMoveIn!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SCMAnalyticsUtils.logR2Event("page_view", "Transfer Service")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The forms are built before the adapter so its first bind sees them.
        initRegistrationForm()
        recyclerViewAdapter =
            BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding = StartServiceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getToolbarForPreLogin(getLabelText(R.string.ML_Transfer_Service))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state map must exist before rearrangeItems renders select fields.
        initCountryMap()
        // An empty account lets the ?. writes below and the later handlers fill it.
        validateAccountDataMoveOut = ValidatedAccount()
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        fetchStatesForCountry()
        rearrangeItems()
        prefillUserDetails()
        // Logged-in users fill the move-out account from the default service address and start the
        // premise check at once.
        if (Utility.isUserLoggedIn()) {
            validateAccountDataMoveOut?.accountNumber =
                clean(Utility.getDefaultServiceAddress()?.serviceAccountNumber)
            validateAccountDataMoveOut?.premiseNumber =
                clean(Utility.getDefaultServiceAddress()?.premiseNumber)
            validateAccountDataMoveOut?.customerNumber =
                clean(Utility.getDefaultServiceAddress()?.customerNumber)
            checkPremiseEligibility()
        }
    }

    override fun onBackPressed() =
        if (currentStep > 0) {
            loadPrevPage()
            true
        } else
            false

    // Moves back to the step that holds the edited field before reloading the page.
    override fun onReviewEditClick(registrationData: RegistrationData?) {
        // e.g. "appoinmentDateShow" sets currentStep - 4 and loadPrevPage subtracts one more, so
        // five pages back; "OutdoorLighting" sets 5 and lands on 4; "co_applicants" sets 1 and
        // lands on 0.
        currentStep = when (registrationData?.parameterName) {
            "appoinmentDateShow", "ForwardingAddress", "serviceOrderContactNumberReview" -> currentStep - 4
            "co_applicants" -> 1
            "appoinmentDateShowMoveIn", "serviceOrderContactNumber", "ebillEnrolment", "MailingAddress" -> currentStep
            "primaryPhone" -> currentStep - 1
            "OutdoorLighting" -> 5
            else -> currentStep
        }
        loadPrevPage()
    }

    override fun setObservers() {

        outageViewModel.getIsPoneValid().observe(this) {
            hideLoader()
            // Neither mobile nor landline shows a dialog with Next enabled; a valid number
            // requests material codes, whose reply starts the mailing address validation.
            if (!it.isMobile && !it.islandline) {
                binding.btnNext.isEnabled = true
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_Invalid_Mobile_Phone), requireActivity())
            } else {
                if (isForMovein) {
                    hitApiTogeMatCodeMoveIn()
                } else {
                    hitApiTogeMatCode()
                }
            }
        }

        viewModel.meterNumberSearchDataListData.observe(this) {
            hideLoader()
            // The first meter match becomes both move-in properties, the premise option is
            // preselected and the flow advances.
            if (it.isNotEmpty()) {
                mSelectedPropertyMoveInNew = it.get(0)
                mSelectedPropertyMoveIn = mSelectedPropertyMoveInNew
                showPremiseSelection()
                loadNextPage()

            } else {
                SCMAlertDialog.showDialog("Unable to find any Equipment.", requireActivity())
            }
        }

        // The hard-stop check of the move: without a hard stop the move-in calendar is requested,
        // whose reply fills the move-in dates and opens the next page
        viewModel.premiseEligibilityMoveInAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            // A resultCode of "02" shows the return message and stays on the page.
            if (it.resultCode == "02") {
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                onCustomerDelinquencyReceived(it)
            }
        }

        viewModel.linkAccountDataLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it?.resultCode == "02") {
                binding.btnNext.isEnabled = false
                SCMAlertDialog.showDialog(it?.returnMessage ?: "", requireActivity())
            } else {
                // The linked account's details update the move-out account, whose premise comes
                // from the default service address, then the premise check runs.
                validateAccountDataMoveOut = LinkAccount.updateAccountDetails(it, validateAccountDataMoveOut)
                validateAccountDataMoveOut?.premiseNumber = Utility
                    .defaultServiceAddress?.premiseNumber
                    ?: ""
                checkPremiseEligibility()

            }
        }

        viewModel.premiseEligibilityMoveOutAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                loadNextPage()
            }
        }

        viewModel.premiseEligibilityTransferAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                loadNextPage()
            }
        }

        viewModel.coApplicantsListData.observe(this) {
            hideLoader()
            coApplicantList?.clear()
            coApplicantList?.addAll(it.orEmpty())

            // A non-empty list disables Next until the everyone-moving-out answer is Yes; an empty
            // one lets guests go on to the address search.
            if ((coApplicantList?.size ?: 0) > 0) {
                binding.btnNext.isEnabled = false
                rearrangeItems()
            } else {
                binding.btnNext.isEnabled = true
                if (!SharedUser.isLoggedIn()) {
                    hitApiToSearchAddress()
                }
            }
        }

        viewModel.searchAddressDataLiveData.observe(this) {
            hideLoader()
            // Both values must be non-null because of the !!; the search result updates the
            // move-out account and the flow advances.
            validateAccountDataMoveOut = SearchServiceAddress.updateValidationAccountData(it!!, validateAccountDataMoveOut!!)

            preFillValues()
            loadNextPage()

        }

        viewModel.matCodeDataLiveData.observe(this) {
            hideLoader()
            // Material codes land in the half given by isForMovein, then that half's mailing
            // address is validated.
            if (isForMovein) {
                matCodeDataMoveIn = it!!
                validateMailingAddressMoveIn()
            } else {
                matCodeData = it!!
                validateMailingAddress()
            }
        }

        viewModel.preRequisiteSubmitDataListData.observe(this) {
            hideLoader()
            pendingDocs.clear()
            pendingDocs.addAll(it)
            // Pending documents are replaced before the final submit.
            submitFinalRequest()
        }

        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(this) {
            observeMoveInEligibility(this, it)
        }

        viewModel.accountStatusAsLiveData.observe(this) {
            observeAccountStatus(this, it ?: arrayListOf())
        }

        viewModel.validateAddressStrData.observe(this) {

            val jsonResponse = JSONObject(it)
            // The current half's selected address must exist because of the !!.
            val list = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                jsonResponse,
                if (isForMovein) selectedValidMailingAddressDataMoveIn!!.addressType ?: "" else selectedValidMailingAddressData!!.addressType ?: ""
            )
            hideLoader()

            // No candidate shows a not-found dialog and stays.
            if (list == null || list.isEmpty()) {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_DQM_Address_Not_Found), requireActivity())

            } else {

                // When the first candidate matches the entered address the flow advances;
                // otherwise the dialog offers the candidates.
                if (list.firstOrNull()?.isEnteredAndDqmSameAddress(
                        if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData
                    ) == true
                ) {
                    preFillValues()
                    loadNextPage()

                } else {
                    validateMailingAddressData.clear()
                    validateMailingAddressData.addAll(list)
                    TwoStepAddressVerificationDialog.show(childFragmentManager, TwoStepAddressVerificationDialog.getBundleArgument(validateMailingAddressData, getHighlightedText(), (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)!!), TransferServiceValidateCallback(this))
                }

            }

        }

        // The remaining responses are handled by TransferServiceObserver, selected by index
        viewModel.transferServiceExecuteResponseAsLiveData.observe(this,  TransferServiceObserver(this, 11))
        viewModel.verifiedAddressResultAsLiveData.observe(this,  TransferServiceObserver(this, 12))
        viewModel.customerDetailsAsLiveData.observe(this, TransferServiceObserver(this, 13))
        viewModel.customerDetailsByAccountAsLiveData.observe(this,  TransferServiceObserver(this, 14))
        viewModel.accountRegistrationMessageAsLiveData.observe(this,  TransferServiceObserver(this, 15))
        viewModel.isUserNameAvailableAsLiveData.observe(this, TransferServiceObserver(this, 16))
        viewModel.experianCreditProfileResponseAsLiveData.observe(this,  TransferServiceObserver(this, 17))
        viewModel.validMailingAddressResponseAsLiveData.observe(this,  TransferServiceObserver(this, 18))
        viewModel.searchCustomerResponseAsLiveData.observe(this,  TransferServiceObserver(this, 19))
        viewModel.createCustomerResponseAsLiveData.observe(this,  TransferServiceObserver(this, 20))
        viewModel.validatedAccountResultAsLiveData.observe(this,  TransferServiceObserver(this, 21))
        viewModel.accountEligibilityResponseAsLiveData.observe(this, TransferServiceObserver(this, 22))
        viewModel.serviceAddressAsLiveData.observe(this, TransferServiceObserver(this, 23))
        viewModel.accountDataAsLiveData.observe(this, TransferServiceObserver(this, 0))
        viewModel.premiseEligibilityAsLiveData.observe(this, TransferServiceObserver(this, 1))
        viewModel.metersAsLiveData.observe(this, TransferServiceObserver(this, 3))
        viewModel.userCountriesResultAsLiveData.observe(this,  TransferServiceObserver(this, 4))
        viewModel.userStatesResultAsLiveData.observe(this,  TransferServiceObserver(this, 5))
        viewModel.errorObserver.observe(this, TransferServiceObserver(this, 6))
    }

    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        when (data.id) {
            "ctr7MoveIn" -> return !isMeterNumberSelected && isLatLogValid()
            "WatchlightMoveIn", "OutdoorLighting", "WatchlightTextIDMoveIn" -> return mSelectedPropertyMoveIn != null && mSelectedPropertyMoveIn?.watchLight ?: false
            "IsEveryoneMovingOutId", "IsEveryoneMovingOutLabelId" -> {
                val coApplicant = coApplicantList
                return coApplicant != null && coApplicant.isNotEmpty()
            }
            "WatchlightTextID" -> return isWatchLight
            "ctr101000" -> {
                return isFinalSuccess
            }
            "ctr1010001" -> {
                return isFinalSuccess
            }
            "Watchlight" -> {
                return isWatchLight
            }
            else -> return true
        }
    }

    @Throws(JSONException::class)
    fun showstraicMessage() {
        // Final success is set and the page rebuilt before the message is built.
        isFinalSuccess = true
        rearrangeItems()
        // The submit values come from mapWithJsonTransferLocal, not from a server reply.
        val serviceSubmit = ServiceSubmit.mapWithJsonTransferLocal()

        var bottomText: String
        var depositAmount = serviceSubmit.depositAmount.parseDouble()
        // Same deposit rule as observeServiceSubmit: positive deposit uses the label template,
        // otherwise the fixed two-bullet text.
        if (depositAmount > 0.0) {
            bottomText = Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
                .replace("{INITIATION_CHARGE}", CurrencyUtils.formatCurrency(serviceSubmit.serviceFee.parseDouble()), false)
                .replace("{DEPOSIT_AMOUNT}", CurrencyUtils.formatCurrency(serviceSubmit.depositAmount.parseDouble()), false)
                .replace("{WATCH_LIGHT_AMOUNT}", "", false)
                .replace("{PAST_DUE_AMOUNT}", "", false)
                .replace("{ACCOUNT}", serviceSubmit.contractAccount, false)
        } else {
            bottomText =
                "\u2022 Service Initiation Charge: {INITIATION_CHARGE} \n\u2022 No Deposit Required".replace(
                    "{INITIATION_CHARGE}", CurrencyUtils.formatCurrency(serviceSubmit.serviceFee.parseDouble()), false)
        }

        val cisMaxRepositoryDefaultServiceAddress = Utility.getDefaultServiceAddress()
        // Email falls back from the default address to the "emailAddress" answer.
        var email = cisMaxRepositoryDefaultServiceAddress?.email ?: ""
        if (email.isEmptyString()) {
            var regEntity = getRegistrationDataByParameterName("emailAddress")
            email = regEntity?.savedResponse?.value.parseString()
        }

        val isRequestNewLabel = false

        val description =
            Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_IN).replace(
                "{email}",
                email,
                false
            )

        // The success page title is the move-in premise's full address.
        var title = mSelectedPropertyMoveIn?.fullAddress.clean()

        val label = "210000530233"

        showSuccessPage(
            description,
            renderingItems,
            3,
            isRequestNewLabel,
            label,
            false,
            bottomText = bottomText,
            title = title
        )
    }
}
