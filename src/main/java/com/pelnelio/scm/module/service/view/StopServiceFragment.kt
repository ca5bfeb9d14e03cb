/*
 * Runs a stop-service stepper whose pages come from the logged-in or logged-out dynamic form
 * lists. It renders the page at currentStep through one BasicRecyclerViewAdapter and the delegate
 * callbacks it hands to BaseServiceFragment. A valid Next click usually only starts a request, and
 * the page moves when the matching LiveData reply reaches setObservers; page 2 is the only one
 * that advances on the click itself. Mutable fields such as validateAccountData,
 * selectedValidMailingAddressData, accountEligibility, matCodeData and the chosen date and time
 * slot are filled along the way. The review rows, the C4C ticket notes, the e-mail parameters and
 * the payload of submitFinalRequestDE all read them later.
 */
package com.pelnelio.scm.module.service.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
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
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.LinkAccountReqBody
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.SearchServiceAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.usage.model.Meter
import com.pelnelio.scmdataprovider.model.AppData
import java.util.ArrayList
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseString

/**
 * Multi-step stop-service form. currentStep indexes registrationForms, and updateUI picks the
 * title and side calls from that index.
 *
 * Stop-service screen. Each observer below starts the next request, so the steps run one after
 * another: account validation, co-applicants, address search, mat codes, mailing address check,
 * eligibility, and finally the request itself.
 *
 * Fragment that builds and submits a stop-service (move-out) request from the answers held in
 * registrationForms.
 */
class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {
    /**
     * Set in onCreateView and used for nearly all view access afterwards, so no method that
     * touches it may run before onCreateView.
     */
    private lateinit var binding: StopServiceFragmentBinding

    /**
     * The account being stopped. onViewCreated replaces it with a blank ValidatedAccount, and the
     * link-account, search-address or selected-account paths then fill it in. Its premiseNumber,
     * accountNumber and customerNumber feed most later requests and the final payload.
     */
    private var validateAccountData: ValidatedAccount? = null

    /**
     * Set only by the calendar callback's onDateSelected, from accountEligibility.getDateSlot. The
     * time-slot callback, the ticket notes and the success mail's stopFormattedDate read it.
     */
    private var selectedDateSlot: DateSlotData? = null

    /**
     * Picking a date clears this and then defaults it to the first time slot of that date.
     * onTimeSlotSelected replaces it with the eligibility time slot whose getId() matches the
     * option id, ignoring case, or with null when none matches.
     */
    private var selectedTimeSlot: TimeSlotData? = null

    /**
     * Stored by onAccountEligibilityChanged. It supplies the calendar bounds, the enabled dates,
     * the preferred date, the time slots and the deposit amount. While it is null the calendar
     * uses today as both minimum and maximum and has no enabled dates.
     */
    private var accountEligibility: AccountEligibility? = null

    /**
     * Maps a country code to its states. initCountryMap builds it first, and createStateCountryMap
     * rebuilds it once countries and states have both loaded. The select callback reads it, so it
     * has to exist before any State select is drawn.
     */
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    /**
     * Declared nullable but starts as an empty list. A non-empty list holds Next disabled and
     * makes the everyone-moving-out items visible through shouldShowItemOnUI.
     */
    private var coApplicantList:  ArrayList<CoApplicantsData>? = arrayListOf()

    /**
     * Replaced by the mat code observer. submitFinalRequestDE sends the installation ids of all
     * entries and takes soMatCode from the first entry.
     */
    private var matCodeData: ArrayList<MatCodeInstallment> = arrayListOf()

    /**
     * One RegistrationForm per page, indexed by currentStep. initRegistrationForm fills it, and
     * the lookup helpers and ticket notes receive it whole.
     */
    private val registrationForms : ArrayList<RegistrationForm> = arrayListOf()

    /**
     * The same list instance the adapter was built with. rearrangeItems clears and refills it in
     * place instead of assigning a new list, so the adapter keeps seeing the current page.
     */
    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()

    /**
     * Index of the current page. loadNextPage and loadPrevPage keep it between 0 and
     * registrationForms.size - 1. Page numbers 0 to 4 are also fixed in onStepButtonClicked,
     * preFillValues, manageFinalSubmitBtn, updateStepperData and analyticsScreenName.
     */
    private var currentStep = 0

    /**
     * Items of the current page from getRenderingItemsBase. They are checked when Next is pressed
     * and passed to showSuccessPage after the request succeeds.
     */
    private val renderingItems = arrayListOf<RegistrationData>()

    /**
     * Starts from Utility.getUserCountries(), but initCountryMap immediately cuts it down to the
     * single default country. For that reason the radio listener treats a size of 0 or 1 as not
     * yet loaded.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()

    private var selectedCountry: SCMCountry? = null

    private var selectedState: SCMState? = null

    /**
     * Found by DEFAULT_COUNTRY_CODE in createStateCountryMap. While it is null, the select
     * callback uses DEFAULT_COUNTRY_CODE directly as the map key.
     */
    private var countryUSA: SCMCountry? = null

    /**
     * onStatesLoaded replaces this list with the reply list itself. The state map is built only
     * once both this list and countries are non-empty, whichever of the two replies arrives
     * second.
     */
    private var states : java.util.ArrayList<SCMState> = arrayListOf()

    private lateinit var outageViewModel: OutageViewModel

    internal lateinit var viewModel: ServiceViewModel

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    /**
     * The logged-in user's service addresses, loaded by initAccountData. accountsArrayListOptions
     * holds one option per address, in the same order, with serviceAccountNumber as the option id.
     */
    private val accountsArrayList: java.util.ArrayList<ServiceAddress> = arrayListOf()

    private val accountsArrayListOptions: java.util.ArrayList<OptionItem> = arrayListOf()

    /**
     * The drop-down choice and the ServiceAddress behind it are kept as a pair and matched by
     * serviceAccountNumber. selectedAccount also decides getAccountNumber and
     * getContractAccountNumber when the user is logged in.
     */
    private var selectedAccountOption: OptionItem? = null

    private var selectedAccount: ServiceAddress? = null

    private var bpNumber = ""

    /**
     * Filled by onMetersLoaded, which clears the list and copies the reply into it.
     */
    private val meters: ArrayList<Meter> = ArrayList(0)

    /**
     * Internal. Within this class it is only read, for the premiseId and premiseNumber in every
     * C4C ticket and for the MailingAddress review row.
     */
    internal var selectedPropertyAddress: PropertyAddress? = null

    /**
     * The watchlight flag from premise eligibility. shouldShowItemOnUI uses it for logged-in
     * users; logged-out users use validateAccountData.watchlight instead.
     */
    private var isWatchLight = false

    /**
     * Candidate addresses from the last address check, passed to TwoStepAddressVerificationDialog.
     * It is cleared and refilled, never reassigned.
     */
    internal var validateMailingAddressData : java.util.ArrayList<ValidateMailingAddressData> = arrayListOf()

    /**
     * The mailing address entered or accepted. validateMailingAddress, the
     * serviceOrderContactNumberReview row and submitFinalRequestDE all re-read it from the form. A
     * suggestion set through setSelectedMailingAddress therefore lasts past the next re-read only
     * because changeSuggestedAddress writes it back into the form fields.
     */
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    /**
     * Unit typed while choosing a suggestion, and the suggestion choice on the next line.
     * validateMailingAddress resets both to "" when called without data, and
     * changeSuggestedAddress applies newUnit to the accepted address.
     */
    internal var newUnit: String = ""

    internal var suggAddrSelection = ""

    /**
     * Writes the accepted suggestion back into the form so later reads of the form return it. It
     * branches on addressType: "0" fills the street fields, "1" the PO box fields, "2" the
     * military fields. Any other type, or no selected address, changes nothing, and then
     * rearrangeItems is not called either.
     */
    private fun changeSuggestedAddress() {
        selectedValidMailingAddressData?.let {
            if(it.addressType == "0") {
                // A non-empty newUnit overrides the unit first. With unitTypeForLine2Address "APT"
                // and newUnit "4B", addressLine2 becomes "APT 4B". With no unit type, newUnit
                // replaces houseNumber instead.
                if(isNonEmptyString(newUnit)) {
                    if(isNonEmptyString(it.unitTypeForLine2Address)){
                        it.addressLine2 = "${it.unitTypeForLine2Address} $newUnit"
                    } else
                        it.houseNumber = newUnit
                }
                // The form's street line is houseNumber, a space, then street, so "12" and "Main
                // St" give "12 Main St".
                getRegistrationDataByParameterName("SAddressLine")?.run {
                    setSavedResponse(id, "${it.houseNumber} ${it.street}")
                }
                getRegistrationDataByParameterName("SAddressLine2")?.run {
                    setSavedResponse(id, it.addressLine2)
                }
                getRegistrationDataByParameterName("SCity")?.run {
                    setSavedResponse(id, it.city)
                }
                // Select fields keep JSON. The saved response gets a new item with the state as
                // both id and text, and the JSON is saved back, or "{}" when jsonObject is null.
                getRegistrationDataByParameterName("SState")?.run {
                    Utility.getDynamicFormSelectSavedResponse(this).run {
                        val item = OptionItemImpl(it.state, it.state)
                        selectedItem = item
                        setSavedResponse(id, jsonObject?.toString() ?: "{}")
                    }
                }
                getRegistrationDataByParameterName("SPostalcode")?.run {
                    setSavedResponse(id, it.postalCode)
                }
            }
            if(it.addressType == "1"){
                if(isNonEmptyString(newUnit)) {
                    // The typed unit replaces both PO box fields, so the saved POBox value below
                    // and anything read from poBox agree.
                    it.po_box_number = newUnit
                    it.poBox = newUnit
                }
                getRegistrationDataByParameterName("POBox")?.run {
                    setSavedResponse(id, it.po_box_number)
                }
                getRegistrationDataByParameterName("POBoxCity")?.run {
                    setSavedResponse(id, it.po_box_city)
                }
                getRegistrationDataByParameterName("POBoxState")?.run {
                    Utility.getDynamicFormSelectSavedResponse(this).run {
                        val item = OptionItemImpl(it.po_box_state, it.po_box_state)
                        selectedItem = item
                        setSavedResponse(id, jsonObject.toString())
                    }
                }
                getRegistrationDataByParameterName("POBoxPostalcode")?.run {
                    setSavedResponse(id, it.po_box_zipcode)
                }
            }
            if(it.addressType == "2"){
                if(isNonEmptyString(newUnit)){
                    // newUnit goes to cmrOrUnit when sugg_addr_range_type is "unit" in any case,
                    // and to pscBox otherwise; in both cases it first passes through clean().
                    if(it.sugg_addr_range_type.equals("unit", ignoreCase = true))
                        it.cmrOrUnit = newUnit.clean()
                    else
                        it.pscBox = newUnit.clean()
                }
                // Military values are saved through Utility.getPSCText and getCMRUnitext, so the
                // form holds their returned text rather than the raw field values.
                getRegistrationDataByParameterName("militaryAddressPSCBox")?.run {
                    setSavedResponse(id, Utility.getPSCText(it.pscBox))
                }
                getRegistrationDataByParameterName("MilitaryUnit")?.run {
                    setSavedResponse(id, Utility.getCMRUnitext(it.cmrOrUnit))
                }
                getRegistrationDataByParameterName("MilitaryPostalCode")?.run {
                    setSavedResponse(id, it.postalCode)
                }
            }
            // Redraws the current page so the rewritten fields show, scrolling back to the top.
            rearrangeItems()
        }
    }

    /**
     * Listener for VerifiedAddressSelectionDialogFragment. Picking an address copies its parts
     * over the current mailing address, clears selectedLine, pushes the result into the form, logs
     * an eligible-mailing-address ticket and moves one page forward. Skipping verification only
     * redraws and moves forward.
     */
    private var verifiedDialogListener =
        object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
            override fun onVerifiedAddressSelected(
                verifiedAddress: VerifiedAddress,
                streetNumber: String
            ) {
                selectedValidMailingAddressData?.selectedLine = ""
                selectedValidMailingAddressData?.apartmentNumber = verifiedAddress.apartmentNumber
                selectedValidMailingAddressData?.city = verifiedAddress.city
                selectedValidMailingAddressData?.houseNumber = verifiedAddress.houseNumber
                selectedValidMailingAddressData?.poBox = verifiedAddress.poBox
                selectedValidMailingAddressData?.state = verifiedAddress.region
                selectedValidMailingAddressData?.postalCode = verifiedAddress.postalCode
                selectedValidMailingAddressData?.country = verifiedAddress.country
                selectedValidMailingAddressData?.street = verifiedAddress.street
               // When no mailing address is selected, the copy and setMailingAddressToView are
               // skipped, but the ticket, the redraw and the page change below still run.
               selectedValidMailingAddressData?.let { setMailingAddressToView(it, registrationForms) }
                viewModel.createC4CRequest(getAccountNumber(), "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.stopEligibleMailingAddress, null, extraC4CParams(),
                    getC4cTicketNotesForEligibleMailingAddress(),
                    selectedPropertyAddress?.premiseId.clean(),
                    getContractAccountNumber())
                rearrangeItems()
                loadNextPage()
            }
            override fun onSkipAddressVerification() {
                rearrangeItems()
                loadNextPage()
            }
        }

    /**
     * Handed to the address autocomplete delegate through getAutoCompleteSelectionCallback.
     */
    private val propertySelectionCallback = StopServicePropertySelectionCallback()

    /**
     * Shows the loader and asks for move-out premise eligibility with an empty first argument, the
     * premise number and the account number padded by makeFixedLengthAccountNumber.
     * onPremiseEligibilityChanged receives the reply and hides the loader. It runs at view
     * creation for logged-in users and after a successful link-account reply.
     */
    private fun checkPremiseEligibility() {
        showLoader()
        viewModel.getPremiseEligibilityByIdsMoveOut("", validateAccountData?.premiseNumber.parseString(), "MO", validateAccountData?.accountNumber?.makeFixedLengthAccountNumber().clean())

    }

    /**
     * Feeds the logged-in account drop-down. Every row is one of accountsArrayListOptions, and the
     * selection is stored back into the fragment.
     */
    private val accountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return accountsArrayListOptions
            }

            // With a ServiceAddress selected, a new option is built on each call: its id is
            // serviceAccountNumber, and both text fields are the nickname, a space and the
            // address's toString. Without one, the stored option is returned, which may be null.
            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {

                return if(selectedAccount != null) {
                    val text =selectedAccount?.accountNickName.parseString() + " " + selectedAccount.toString().parseString()
                    OptionItemImpl(selectedAccount?.serviceAccountNumber.parseString(), text, text)
                } else
                 selectedAccountOption
            }

            override fun setSelectedItem(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                // Stores the option, then looks up the ServiceAddress whose serviceAccountNumber
                // equals its id, ignoring case. If none matches, selectedAccount keeps its earlier
                // value. validateAccountData is then rebuilt from the choice and the whole list
                // redrawn.
                selectedAccountOption= selectedItem
                accountsArrayList.find { selectedAccountOption?.optionId?.equals(it.serviceAccountNumber, ignoreCase = true) == true }?.let {
                    selectedAccount = it
                }
                preFillValidateAccountDataPostLogin()
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Holds the factory and the handlers that setObservers delegates to. The handlers are
     * extension functions on StopServiceFragment declared inside the class, so they can reach its
     * private fields and methods.
     */
    companion object {
         val TAG_NAME: String = "StopServiceFragment"

        /**
         * Arguments are set only when args is non-null; otherwise the fragment keeps its default
         * arguments.
         */
        fun newInstance(args: Bundle?): StopServiceFragment {
            return StopServiceFragment().apply {
                args?.let {
                    arguments = it
                }
            }
        }

        /**
         * On the first page the button leaves through the activity's back handling; on any later
         * page it steps back one page.
         */
        private fun StopServiceFragment.onBackButtonClick(view: View) {
            if (currentStep == 0) {
                activity?.onBackPressed()
            } else {
                loadPrevPage()
            }
        }

        /**
         * Re-enables Next and stores the watchlight flag before branching. Without a hard stop,
         * the flow continues with the self-service role request. With a hard stop, Next stays
         * enabled only for logged-out users. A logged-in user with hardStopText other than "z"
         * sees hardStopReason, and error analytics are sent for the current screen name, as they
         * are for a logged-out user.
         */
        private fun StopServiceFragment.onPremiseEligibilityChanged(it: PremiseEligibility) {
            hideLoader()
            binding.btnNext.isEnabled = true
            isWatchLight = it.watchlight
            if (!it.hardStop) {
                hitApiGetSelfServiceRole()
            } else {
                binding.btnNext.isEnabled = !SharedUser.isLoggedIn()

                // A hard stop marked "z" sends a logged-in user to the service request tracker
                if (SharedUser.isLoggedIn() && it.hardStopText.equals("z", true)) {
                    NavigationUtils.openSelectedModule(
                        requireContext(),
                        "SERVICE_REQUEST_TRACKER"
                    )
                    // Setting currentStep to 0 before the programmatic click makes the previous
                    // button's handler take the first-page branch. That branch hands the back
                    // press to the activity instead of calling loadPrevPage.
                    currentStep = 0
                    binding.btnPrevious.performClick()
                } else {
                    SCMAlertDialog.showDialog(it.hardStopReason ?: "", activity!!)
                    callErrorTrackApis(analyticsScreenName)
                }
            }
        }

        /**
         * The e-mail comes from the default service address when logged in, or from the
         * requesterEmailAddress field otherwise. A non-empty e-mail selects the message with
         * {email} filled in. An empty one selects the other label, and replacing {email} there
         * inserts an empty string. The current renderingItems become the content of the success
         * page.
         */
        private fun StopServiceFragment.onSuccessMessageReady(it: String?) {
            val email: String = if (Utility.isUserLoggedIn()) {
                Utility.getDefaultServiceAddress()?.email.clean()
            } else {
                getRegistrationDataByParameterNameBase(
                    "requesterEmailAddress",
                    registrationForms
                )?.savedResponse?.value ?: ""
            }
            showSuccessPage(
                if (email.isNonEmptyString()) Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_OUT_AUTH)
                    .replace(
                        "{email}",
                        email
                    ) else Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_OUT)
                    .replace("{email}", email),
                renderingItems,
                2,
                SharedUser.isLoggedIn()
            )
            createUserBehaviourRequest(NewUBKeys.StopServiceRequestSuccess.value)
        }

        /**
         * Besides the common error handling, two request tags get extra steps. A
         * MOVE_OUT_SERVICE_EXECUTE failure records the stop-service failure behaviour. A
         * LINK_ACCOUNT_API_TAG failure disables Next for a logged-in user, so the page cannot be
         * submitted again until something re-enables it.
         */
        private fun StopServiceFragment.onErrorReceived(it: ErrorObserver) {
            logHttpError(it)
            hideLoader()
            activity?.let { activity ->
                SCMAlertDialog.showDialog(it.message, activity)
            }
            // Only this tag produces the failed-request behaviour record; every other failure just
            // logs the HTTP error and shows the dialog.
            if (it.requestTag == "MOVE_OUT_SERVICE_EXECUTE") {
                createUserBehaviourRequest(NewUBKeys.StopServiceRequestFail.value, isSuccess = false)
            }
            if ("LINK_ACCOUNT_API_TAG".equals(it.requestTag) && SharedUser.isLoggedIn()) {
                binding.btnNext.isEnabled = false
            }
        }

        /**
         * Replaces the country list, stores it in Utility and finds selectedCountry again by
         * matching either the code or the name against the old code. The loader is hidden and the
         * map rebuilt only if states arrived first; otherwise onStatesLoaded does the rebuild.
         */
        private fun StopServiceFragment.onCountriesLoaded(it: ArrayList<SCMCountry>) {
            Utility.setCountries(it)
            countries.clear()
            countries.addAll(it)
            selectedCountry =
                countries.find { c -> c.countryCode == selectedCountry?.countryCode || c.countryName == selectedCountry?.countryCode }
            if (states.isNotEmpty()) {
                hideLoader()
                createStateCountryMap()
            }
        }

        /**
         * Hides the loader only for logged-out users. While logged in, the loader shown for the
         * premise eligibility request stays up until a handler such as onPremiseEligibilityChanged
         * hides it.
         */
        private fun StopServiceFragment.onStatesLoaded(it: ArrayList<SCMState>) {
            if (!SharedUser.isLoggedIn()) {
                hideLoader()
            }
            states = it
            // The states are cached under the selected country's code, or under "" when no country
            // is selected.
            Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", it)
            selectedState =
                states.find { c -> c.stateCode == selectedState?.stateCode || c.stateName == selectedState?.stateCode }
            if (countries.isNotEmpty()) {
                createStateCountryMap()
            }
        }

        /**
         * Stores the validated account and records a validate-account ticket. It neither hides the
         * loader nor changes the page.
         */
        private fun StopServiceFragment.onValidatedAccountChanged(it: ValidatedAccount) {
            validateAccountData = it
            viewModel.createC4CRequest(
                getAccountNumber(),
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                UserBehaviourUtils.Service.stopValidateAccount,
                extraParams = extraC4CParams(),
                notes = getC4cTicketNotesValidateAccount(),
                premiseId = selectedPropertyAddress?.premiseId.clean(),
                contractAccountNumber = getContractAccountNumber()
            )

        }

        /**
         * Branches on the number of addresses returned.
         */
        private fun StopServiceFragment.onMailingAddressesLoaded(it: ArrayList<ValidateMailingAddressData>) {
            hideLoader()
            validateMailingAddressData.clear()
            validateMailingAddressData.addAll(it)
            // No address logs an ineligible-mailing-address ticket and shows a fixed "Mailing
            // address not found" dialog, staying on the page. Exactly one logs an eligible ticket,
            // prefills and advances.
            if (validateMailingAddressData.size == 0) {
                viewModel.createC4CRequest(
                    getAccountNumber(),
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.stopIneligibleMailingAddress,
                    extraParams = extraC4CParams(),
                    notes = getC4cTicketNotesForEligibleMailingAddress(),
                    premiseId = selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
                SCMAlertDialog.showDialog("Mailing address not found", activity!!)
            } else if (validateMailingAddressData.size == 1) {

                viewModel.createC4CRequest(
                    getAccountNumber(),
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.stopEligibleMailingAddress,
                    extraParams = extraC4CParams(),
                    notes = getC4cTicketNotesForEligibleMailingAddress(),
                    premiseId = selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
                preFillValues()
                loadNextPage()
            } else {
                // Two or more candidates open the two-step verification dialog. It needs
                // selectedValidMailingAddressData to be set, because the bundle is built from it
                // with a non-null assertion.
                TwoStepAddressVerificationDialog.show(
                    childFragmentManager,
                    TwoStepAddressVerificationDialog.getBundleArgument(
                        validateMailingAddressData,
                        getHighlightedText(),
                        selectedValidMailingAddressData!!
                    ),
                    StopServiceEligibleCallback(this)
                )
            }
        }

        /**
         * The eligibility is stored before preFillValues, so that a prefill on page 1 can read the
         * preferred date, and only then does the page advance.
         */
        private fun StopServiceFragment.onAccountEligibilityChanged(it: AccountEligibility) {
            accountEligibility = it
            hideLoader()
            preFillValues()
            loadNextPage()
        }

        /**
         * Logged-out users advance and get an unauthenticated confirm-address ticket. Logged-in
         * users stay on the page and only see the list redrawn with the prefilled values.
         */
        private fun StopServiceFragment.onMetersLoaded(it: ArrayList<Meter>) {
            hideLoader()
            meters.clear()
            meters.addAll(it)
            preFillValues()
            if (!Utility.isUserLoggedIn()) {
                loadNextPage()
                viewModel.createC4CRequest(
                    getAccountNumber(),
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.unAuthConfirmStopServiceAddress,
                    extraParams = extraC4CParams(),
                    notes = getC4cTicketNotesForConfirmStopServiceAddress(),
                    premiseId = selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
            }else{
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Note text wrapped in double quotes, one field per line. Nulls are printed by string
     * concatenation as the word null, so a missing house number gives "House Number : null;".
     */
    internal fun getC4cTicketNotesForEligibleMailingAddress(): String {
        return "\"Contract Account Number\t: " + getContractAccountNumber() +
                "\nPremise Number : " + selectedPropertyAddress?.premiseNumber + "" +
                ";\nHouse Number : " + selectedValidMailingAddressData?.houseNumber + ";" +
                "\nStreet : " + selectedValidMailingAddressData?.street + ";" +
                "\nCity : " + selectedValidMailingAddressData?.city + ";" +
                "\nRegion : " + selectedValidMailingAddressData?.state + ";" +
                "\nPostal Code : " + selectedValidMailingAddressData?.postalCode + ";" +
                "\nAddress Type : " + selectedValidMailingAddressData?.addressType + ";" +
                "\nPOBox : " + selectedValidMailingAddressData?.poBox + ";" +
                "\nCountry : " + selectedValidMailingAddressData?.country + ";" +
                "\nSelected Line : " + selectedValidMailingAddressData?.selectedLine + ";" +
                "\nApartment Number : " + selectedValidMailingAddressData?.apartmentNumber + ";\""
    }

    /**
     * Groups the states by countryCode, starting a new list when a key is missing or its list is
     * empty. States with codes US, US, CA give two keys holding two states and one state. The
     * country count is only a capacity hint for the HashMap.
     */
    private fun createStateCountryMap() {
        stateCountryMap = HashMap(countries.size)
        states.forEach {
            var listOfState: ArrayList<SCMState>? = stateCountryMap.get(it.countryCode)
            if (listOfState.isNullOrEmpty()) {
                listOfState = ArrayList()
            }
            listOfState.add(it)
            stateCountryMap[it.countryCode] = listOfState
        }
        // countryUSA is looked up only here. Until this runs it stays null, and the select
        // callback then uses DEFAULT_COUNTRY_CODE.
        countryUSA = countries.find { it.countryCode == SCMCountry.DEFAULT_COUNTRY_CODE }
    }

    /**
     * onCountriesLoaded receives the reply; it hides this loader only if states are already
     * present.
     */
    private fun fetchCountries() {
        showLoader()
        viewModel.getUserCountries()
    }

    /**
     * onStatesLoaded receives the reply. Every user calls this at the end of onViewCreated.
     */
    private fun fetchStatesForCountry() {
        showLoader()
        viewModel.getUserStates()
    }

    /**
     * Customer-level number for the tickets: the selected account's customerNumber when logged in,
     * otherwise validateAccountData.bpNumber, passed through clean().
     */
    internal fun getAccountNumber(): String {
        return (
            if (SharedUser.isLoggedIn()) {
                selectedAccount?.customerNumber
            } else {
                validateAccountData?.bpNumber
            }
        ).clean()
    }

    private fun getC4cTicketNotesForEligibleAccount(): String {
        return "Contract Account: ${getContractAccountNumber()}; Premise Number : ${selectedPropertyAddress?.premiseNumber}"
    }

    private fun getC4cTicketNotesForConfirmStopServiceAddress(): String {
        return "Premise Number : ${selectedPropertyAddress?.premiseNumber};"
    }

    /**
     * Two layouts, chosen by whether the RegistrationTypes answer id is "Unregis-step-1-1". That
     * id gives the residential layout, with the date of birth converted from the user-friendly
     * format to yyyyMMdd and the three names. Any other id gives the commercial layout, with the
     * SSN unmasked through the default SSN formatter and CompanyName.
     */
    private fun getC4cTicketNotesValidateAccount(): String {
        val hasUnRegistered = getRegistrationDataByLabelBase("RegistrationTypes", registrationForms)?.savedResponse?.id == "Unregis-step-1-1"
        val accountNumber = if (hasUnRegistered) {
            getRegistrationDataByParameterNameBase("accountNumber", registrationForms)?.savedResponse?.value
        } else {
            getRegistrationDataByParameterNameBase("accountNumber2", registrationForms)?.savedResponse?.value
        }
        val dateOfBirth = if (hasUnRegistered)
            SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("dob", registrationForms)?.savedResponse?.value ?: "", Utility.getUserFriendlyDateFormat(), "yyyyMMdd") else ""
        val firstName = if (hasUnRegistered) getRegistrationDataByParameterNameBase("firstName", registrationForms)?.savedResponse?.value ?: "" else ""
        val middleName = if (hasUnRegistered) getRegistrationDataByParameterNameBase("middleName", registrationForms)?.savedResponse?.value ?: "" else ""
        val lastName = if (hasUnRegistered) getRegistrationDataByParameterNameBase("lastName", registrationForms)?.savedResponse?.value ?: "" else ""
        val idNumber = if (hasUnRegistered) "" else Utility.unMaskText(getRegistrationDataByParameterNameBase("SSN", registrationForms)?.savedResponse?.value ?: "", Utility.getDefaultSSNNumberFormatter())
        val companyName = if (hasUnRegistered) "" else getRegistrationDataByParameterNameBase("CompanyName", registrationForms)?.savedResponse?.value ?: ""

        if (hasUnRegistered) {
            return "\"Residential : \n" +
                    "Contract Account Number : " + getContractAccountNumber() + ";\n" +
                    "Date of Birth : " + dateOfBirth + ";\n" +
                    "First Name : " + firstName + ";\n" +
                    "Middle Name : " + middleName + ";\n" +
                    "Last Name : " + lastName + ";\n"
        } else {
            return "Commercial : \n" +
                    "Contract Account Number : " + getContractAccountNumber() + ";\n" +
                    "ID Number : " + idNumber + ";\n" +
                    "Organization Name : " + companyName + ";\""
        }

    }

    /**
     * Success notes use the validated account's toString as the stop address and
     * formatForC4CTicket for the chosen date slot; the login state is written as Authenticated or
     * Unauthenticated.
     */
    private fun getC4cTicketNotesStopSuccess(): String {
        return  "Contract Account: " + getContractAccountNumber() + ", " +
                "${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}Stop Service Address: ${validateAccountData?.toString().parseString()}; Stop Service Date: ${formatForC4CTicket(selectedDateSlot?.date)}"
    }

    /**
     * Failure notes follow the same layout as the success notes, with the ineligible reason and
     * code inserted as given, nulls included.
     */
    private fun getC4cTicketNotesStopFail(errorDescription: String?, errorCode: String?): String {
        return "Contract Account: ${getContractAccountNumber()}, " +
                "Ineligible Reason: $errorDescription; " +
                "Ineligible Code: $errorCode; " +
                "${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}Stop Service Address: ${validateAccountData?.toString().parseString()}; Stop Service Date: ${formatForC4CTicket(selectedDateSlot?.date)}"
    }

    /**
     * Records the preferred move-out date and the date actually chosen, together with the
     * requester's name. Names come from the logged-in user or from the form fields.
     */
    private fun createMoveOutDateC4CTicket() {
        val preferredDate = accountEligibility?.preferredDate
        // With no selectedAccount, which is the case when logged out, accountType is null rather
        // than 2, so the account counts as residential.
        val isResidential = !(selectedAccount?.accountType == 2)
        val firstName: String = if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.firstName.clean()
        } else {
            getRegistrationDataByParameterNameBase("firstName", registrationForms)?.savedResponse?.value ?: ""
        }
        val middleName: String = if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.middleName.clean()
        } else {
            getRegistrationDataByParameterNameBase("middleName", registrationForms)?.savedResponse?.value ?: ""
        }
        val lastName: String = if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.lastName.clean()
        } else {
            getRegistrationDataByParameterNameBase("lastName", registrationForms)?.savedResponse?.value ?: ""
        }

        var finalFirstName = firstName
        var finalMiddleName = middleName
        var finalLastName = lastName
        val organizationName = getRegistrationDataByParameterNameBase("CompanyName", registrationForms)?.savedResponse?.value ?: ""

        // A non-empty CompanyName replaces the first name and blanks the middle and last names.
        if (organizationName.isNonEmptyString()) {
            finalFirstName = organizationName
            finalLastName = ""
            finalMiddleName = ""
        }
        // A non-residential account folds the three names into the first name, joined by spaces
        // and passed through clean(), and blanks the other two.
        if (!isResidential) {
            finalFirstName = "$finalFirstName $finalMiddleName $finalLastName".clean()
            finalMiddleName = ""
            finalLastName = ""
        }

        viewModel.createC4CRequest(
            accountNumber = getAccountNumber(),
            moduleName = "Service Requests",
            screenName = if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
            userBehaviour = UserBehaviourUtils.Service.stopPreferredMoveInDate,
            extraParams = extraC4CParams(),
            notes = "Contract Account Number: ${getContractAccountNumber()}" +
                    ";First Name : $finalFirstName" +
                    ";Middle Name : $finalMiddleName" +
                    ";Last Name : $finalLastName" +
                    ";Preferred Date : ${formatForC4CTicket(preferredDate)}" +
                    ";Preferred Date Changed : ${formatForC4CTicket(selectedDateSlot?.date)}",
            premiseId = selectedPropertyAddress?.premiseId.clean(),
            contractAccountNumber = getContractAccountNumber()
        )
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause();
    }

    //region updateUI
    private fun updateUI() {
        // For Previous Button
        if (currentStep == 0) {
            // The first page's previous button cancels the flow; its click handler then hands the
            // back press to the activity.
            binding.btnPrevious.text = "Cancel"
            binding.btnPrevious.makeVisible()
        } else {
            binding.btnPrevious.text = "Back"
            binding.btnPrevious.makeVisible()
        }

        // For Next Button
        if (currentStep == 0 || currentStep != (registrationForms.size - 1)) {
            // Only the last page shows Submit, and never page 0, even if the form list had just
            // one page.
            binding.btnNext.text = "Next"
        } else {
            binding.btnNext.text = "Submit"
        }
        updateStepperData()
    }

    //endregion

    override fun onResume() {
        super.onResume()
        Utility.showToolbar()
    }

    /**
     * Rebuilds the current page. It relabels the buttons, recomputes renderingItems from the
     * current form and refreshes the shared moduleItems list. Callers reacting to a field change
     * pass false, which keeps the user's scroll position on the same page.
     */
    private fun rearrangeItems(
        scrollToTop: Boolean = true,
    ) {
        updateUI()
        val form = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        // adding modules for the rendering items
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))

        recyclerViewAdapter.notifyDataSetChanged()
        // The scroll is posted to the view's queue, so it runs after the current data change has
        // been handled.
        if (scrollToTop) {
            binding.rcvDynamicForms?.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }
    }

    //endregion

    private fun getDummyData(): AppData<String?> {
        return AppData.Success("Move-Out success")
    }

    // Address shown depends on the address type: "1" PO box, "2" military, otherwise the full address
    private fun getHighlightedText(): String {
        // Returns "" when no address is selected or when the chosen completed-address field is
        // null.
        if (selectedValidMailingAddressData?.addressType == "1") {
            return selectedValidMailingAddressData?.poBxCompleteAddress ?: return ""
        } else if (selectedValidMailingAddressData?.addressType == "2") {
            return selectedValidMailingAddressData?.militaryCompleteAddress ?: return ""
        } else
            return selectedValidMailingAddressData?.fullAddress ?: return ""
    }

    private fun getRegistrationDataById(id: String): RegistrationData? {
        return getRegistrationDataByIdBase(id, registrationForms)
    }

    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? {
        return getRegistrationDataByParameterNameBase(parameterName, registrationForms)
    }

    private fun getRegistrationDataByLabel(label: String): RegistrationData? {
        return getRegistrationDataByLabelBase(label, registrationForms)
    }

    private fun initRecycleViewAdapter() {
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding.rcvDynamicForms.adapter = recyclerViewAdapter
    }

    //region hit Apis
    private fun hitApiGetSelfServiceRole() {
        showLoader()
        val accountNumber = validateAccountData?.accountNumber ?: ""
        val contractaccountnumber = validateAccountData?.customerNumber ?: ""
        viewModel.getSelfServiceRole(accountNumber, contractaccountnumber)

    }

    /**
     * Reads the typed accountNumber and pads it with makeFixedLengthAccountNumber. The
     * searchAddressDataLiveData observer receives the reply and merges it into
     * validateAccountData.
     */
    private fun hitApiToSearchAddress() {
        val accountNumber = getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value
            ?.makeFixedLengthAccountNumber() ?: ""

         showLoader()
        viewModel.getSearchAddressMoveOut(accountNumber)
    }

    private fun hitApiToGetCalendarDate() {
        showLoader()
        var premiseNumber = validateAccountData?.premiseNumber ?: ""
        viewModel.hiApiTogetCalendar(premiseNumber, "MO") //for Code "MO" for moveout
    }

    /**
     * Sends the appointment date exactly as saved in the form text, together with the premise,
     * customer and account numbers of the validated account. The reply starts the mailing address
     * check.
     */
    private fun hitApiTogeMatCode() {
        showLoader()
        var date = getRegistrationDataByParameterName("appoinmentDate")?.savedResponse?.value ?: ""

        var premiseNumber = validateAccountData?.premiseNumber ?: ""
        var contractnumber = validateAccountData?.customerNumber ?: ""
        var accountNumber = validateAccountData?.accountNumber ?: ""
        viewModel.hiApiToGetMatCode(premiseNumber, "MO", contractnumber, date, accountNumber)
    }

    private fun getMeter() {
        showLoader()
        var premiseNumber = validateAccountData?.premiseNumber ?: ""
        viewModel.getMeters(premiseNumber)
    }

    /**
     * Logged-in path of page 0, keyed by the default service address's serviceAccountNumber.
     */
    private fun hitApiToGetAddress() {
        showLoader()
        var serviceAccountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber?: ""
        viewModel.getAddressMoveOut(serviceAccountNumber)
    }

    private fun hitApiToVerifyMobile() {
        // Without a primaryPhone field, no loader is shown and no check is made.
        getRegistrationDataByParameterName("primaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber }?.let {
            showLoader()

            // The getIsPoneValid observer receives the reply and fetches mat codes unless the
            // number is neither mobile nor landline.
            outageViewModel.checkValidPhoneNumber(it)
        }
    }

    /**
     * The selected account's serviceAccountNumber when logged in, otherwise the validated
     * accountNumber. Unlike getAccountNumber, it gives the account-level number rather than the
     * customer-level one.
     */
    internal fun getContractAccountNumber(): String {
        return (if (SharedUser.isLoggedIn()) selectedAccount?.serviceAccountNumber else validateAccountData?.accountNumber).clean()
    }

    /**
     * actionCode is "1" on both paths. Logged in, the account and ZIP come from the default
     * service address. Logged out, they come from the accountNumber (padded) and zipCode fields,
     * and the pinNumber field is sent as idLastFour. linkAccountDataLiveData receives the reply.
     */
    private fun hitLinkAccountApi(){
        var requestBody = LinkAccountReqBody()
        showLoader()
        if (Utility.isUserLoggedIn()){
            var accountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""

            requestBody.accountNumber = accountNumber

            var zipcode = Utility.getDefaultServiceAddress()?.zipCode ?: ""
            requestBody.zipCode = zipcode

            requestBody.actionCode = "1"

        } else {
            requestBody.actionCode = "1"

            var accountNumber = getRegistrationDataByParameterName(
                "accountNumber"
            )?.savedResponse?.value?.makeFixedLengthAccountNumber() ?: ""

            requestBody.accountNumber = accountNumber

            var zipcode = getRegistrationDataByParameterName(
                "zipCode"
            )?.savedResponse?.value ?: ""
            requestBody.zipCode = zipcode

            var idLastFour = getRegistrationDataByParameterName(
                "pinNumber"
            )?.savedResponse?.value ?: ""
            requestBody.idLastFour = idLastFour
        }

        viewModel.hiApiToLinkAccount(requestBody)
    }

    //endregion

    //region loadPrevPage
    private fun loadPrevPage() {
        binding.btnNext.isEnabled = true
        // Clamped at 0, so going back from page 0 stays on 0. rearrangeItems already calls
        // updateUI, so the buttons are relabelled twice.
        currentStep = max(0, currentStep.minus(1))
        rearrangeItems()
        updateUI()
        logR2Event("page_view")
    }

    //endregion

    //region initializeCustomStepper
    private fun initializeStepper() {
        // Uses the fragment's view, so it has to run after onCreateView. It passes
        // getStateNumberByPosition(5) together with StateNumber.ONE.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(5),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
    }

    //endregion

    //region loadNextPage
    internal fun loadNextPage() {
        // Clamped at the last index: with five forms and currentStep 4, it stays 4. Unlike
        // loadPrevPage, it does not re-enable Next.
        currentStep = min(registrationForms.size.minus(1), currentStep.plus(1))
        rearrangeItems()
        updateUI()
        logR2Event("page_view")
    }

    //endregion

    //region initRegistrationForm
    private fun initRegistrationForm() {
        // The page list is chosen once, by the login state at view creation.
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getStopServicePostLoginDynamicForms())
        } else {
            registrationForms.addAll(Utility.getStopServicePreLoginDynamicForms())
        }

        // Defaults go through the base method directly.
        registrationForms.forEach { registerForm ->
            registerForm.registrationData?.let { registrationData -> addDefaultValuesBase(registrationData) }
        }
    }

    //endregion

    //region account data functions
    private fun initAccountData() {

        // Each option has the serviceAccountNumber as id, the nickname as text, and the address's
        // toString followed by the number on a second line as description.
        accountsArrayList.clear()
        accountsArrayList.addAll(ServiceAddressHelper.getServiceAddressList())
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        for (serviceAddress in accountsArrayList) {
            val accountId = serviceAddress.serviceAccountNumber
            val accountNumber = serviceAddress.serviceAccountNumber
            val optionItem = OptionItemImpl(accountId, serviceAddress.accountNickName.parseString(), "$serviceAddress\n$accountNumber")
            // The entry matching the default service address becomes the initial choice. Without a
            // match, both selections stay as they were.
            if (serviceAddress.serviceAccountNumber == defaultServiceAddress?.serviceAccountNumber) {
                selectedAccountOption = optionItem
                selectedAccount = serviceAddress
            }
            accountsArrayListOptions.add(optionItem)
        }
    }

    //endregion

    //region countries
    private fun initCountryMap() {
        // Starts with only the default country, using DEFAULT_COUNTRY_CODE for both fields, and
        // builds a map from the states held at that moment. This gives stateCountryMap a value
        // before the first render.
        countries.clear()
        countries.add(SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, SCMCountry.DEFAULT_COUNTRY_CODE))
        stateCountryMap = createStateCountryMapBase(countries, states)
    }

    //endregion

    //region manageFinalSubmitBtn
    private fun manageFinalSubmitBtn(data: RegistrationData) {
        // Acts only on page 4 and only for the checkBoxTextView field. Next is enabled exactly
        // when the saved value is "1".
        if (currentStep == 4 && data.parameterName == "checkBoxTextView") {
            val registrationData = getRegistrationDataByParameterName("checkBoxTextView")
            registrationData?.let {
                val selectedValue = registrationData.savedResponse.value
                binding.btnNext?.isEnabled = selectedValue == "1"
            }
        }
    }

    //endregion

    //region preFillDateSlotsData
    private fun preFillDateSlotsData() {
        // Runs only if no date is saved yet and eligibility is known. It saves the preferred date
        // in the user-friendly format and runs the calendar callback as if the user had picked it,
        // which sets the date slot and the default time slot.
        val registrationData = getRegistrationDataByParameterName("appoinmentDate")
        registrationData?.let {
            val dateValue = registrationData.savedResponse.value
            if (dateValue.isEmptyString()) {
                accountEligibility?.let { accountEligibility ->
                    registrationData.setSavedResponse("", Utility.getDateString(accountEligibility.preferredDate, Utility.getUserFriendlyDateFormat()))
                    calendarDatePickerCallbackBase.onDateSelected(registrationData, accountEligibility.getPreferredDateValue())
                }
            }
        }
        // Puts the first available date, in bold tags, in place of [FIRST_DATE] in the label,
        // every time this prefill runs.
        getRegistrationDataByParameterName("lblStopServiceDate").let {
            it?.label = getLabelText(R.string.ML_The_First_Available_Stop_Service_Date)
                .replace("[FIRST_DATE]"
                , "<b>${accountEligibility?.startDateFormatted}</b>")
        }
    }

    //endregion

    private fun preFillMap() {
        // Writes the validated account into the premiseMap field as an autocomplete saved response
        // whose propertyAddress comes from mapFromValidateAddressStop. It does nothing without
        // both the account and the field.
        validateAccountData?.let { validatedAccount ->
            getRegistrationDataByParameterName("premiseMap")?.let { registrationData ->
                validateAccountData?.let {
                    val propertyAddress =
                        PropertyAddress.mapFromValidateAddressStop(validatedAccount)
                    val savedResponse =
                        Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                            registrationData,
                        )
                    savedResponse.propertyAddress = propertyAddress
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
        val serviceAddress = accountsArrayList.firstOrNull {
            selectedAccountOption?.optionId?.equals(it.serviceAccountNumber, true) == true
        }
        serviceAddress?.let { address ->
            val account = ValidatedAccount.mapWithJSON(JSONObject())
            // Assigned before the fields are copied, so validateAccountData becomes null if
            // mapWithJSON returns null. If no address matched, the old account is kept and
            // preFillValues still runs.
            validateAccountData = account
            account?.let {
                it.accountNumber = address.serviceAccountNumber
                it.bpNumber = address.customerNumber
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
        preFillValues()
    }

    /**
     * The branch depends on the page at the moment of the call: 0 fills the map and, when logged
     * in, the user details; 1 fills the date; 3 syncs Next with checkBoxTextView being "1". Other
     * pages change nothing. When it is followed by loadNextPage, the branch taken is the one for
     * the page being left.
     */
    fun preFillValues() {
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
                    binding.btnNext?.isEnabled = it.savedResponse.value == "1"
                }
            }
        }
    }

    /**
     * First name, last name and service address come from the default service address, and each is
     * locked when that value is non-empty. The middle name comes from the logged-in user and is
     * never locked.
     */
    private fun prefillUserDetails() {
        getRegistrationDataByParameterName("firstName")?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.firstName ?: "",
            )
            it.registrationValidation?.let { validation ->
                validation.isDisabled = Utility.getDefaultServiceAddress()?.firstName.isNonEmptyString()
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
                validation.isDisabled = Utility.getDefaultServiceAddress()?.lastName.isNonEmptyString()
            }
        }
        getRegistrationDataByParameterName("serviceAddress")?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.toString() ?: "",
            )
            it.registrationValidation?.let { validation ->
                validation.isDisabled = Utility.getDefaultServiceAddress()?.address1.isNonEmptyString()
            }
        }
    }

    /**
     * Failure mail parameters from the validated account. houseNumber is sent as
     * stopServiceStreet, street as stopServiceUnit, and customerName as the name.
     */
    private fun sendMailStopServiceFail() {
        val params = HashMap<String, Any>()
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

    /**
     * Same address mapping as the failure mail. The e-mail comes from the logged-in user or the
     * validated account, and the mailing city, state and ZIP come from the selected mailing
     * address.
     */
    private fun sendMailStopServiceSuccess() {
        val params = HashMap<String, Any>()
        params["accountNumber"] = validateAccountData?.accountNumber.clean()
        params["customerNumber"] = validateAccountData?.bpNumber.clean()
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
            onBackButtonClick(it)
        }
    }

    /**
     * Hides the keyboard, then checks the visible fields; -1 from getInvalidFieldPositionBase
     * means all of them pass. Each valid page starts its own request; only page 2, or any page not
     * listed, prefills and advances on the click itself.
     */
    private fun onStepButtonClicked(view: View) {
        view.hideKeyboard()
        val invalidFieldPosition =
            getInvalidFieldPositionBase(renderingItems, registrationForms)
        // Marks every current field for validation display, so all errors show at once, and
        // scrolls to the first invalid position.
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
            when (currentStep) {
                4 -> {
                    submitFinalRequestDE()
                }

                0 -> {
                    if (Utility.isUserLoggedIn()) {
                        hitApiToGetAddress()
                    } else {
                        // Logged out: "Yes" to IsEveryoneMovingOutId, in any case, goes straight
                        // to the address search. Any other answer, including none, first goes
                        // through link-account and premise eligibility.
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

    /**
     * The suggestion takes the current address type, because changeSuggestedAddress branches on
     * it. With no current address the type becomes "" and none of its branches match.
     */
    fun setSelectedMailingAddress(data: ValidateMailingAddressData) {
        data.addressType = selectedValidMailingAddressData?.addressType ?: ""
        selectedValidMailingAddressData = data
        changeSuggestedAddress()
    }

    private fun setUpRecycleView() {
        // Fixed size tells RecyclerView that adapter changes do not resize the RecyclerView
        // itself.
        binding.rcvDynamicForms.setHasFixedSize(true)
        binding.rcvDynamicForms.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvDynamicForms)
    }

    /**
     * The stepper shows currentStep + 1 for pages 1 to 4 and 1 for anything else, so page 3 shows
     * step 4. The title comes from the current form.
     */
    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.text =
            registrationForms[currentStep].title

        val stepNumber = when (currentStep) {
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 1
        }
        binding.stepperContainer.stepper?.setCurrentStateNumber(
            SCMStepper.getStateNumberByPosition(stepNumber))
    }

    /**
     * Branches on the RegistrationTypes answer id, like the validate-account notes.
     * "Unregis-step-1-1" sends accountNumber, the date of birth as yyyyMMdd and the first and last
     * names, with flag 0. Any other id sends accountNumber2, the unmasked SSN and CompanyName,
     * with flag 1.
     */
    private fun validateFirstPageInformation() {
        val type = getRegistrationDataByLabelBase(
            "RegistrationTypes",
            registrationForms
        )?.savedResponse?.id

        val isIndividual = type == "Unregis-step-1-1"

        val accountNumber = if (isIndividual) {
            getRegistrationDataByParameterNameBase(
                "accountNumber",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        } else {
            getRegistrationDataByParameterNameBase(
                "accountNumber2",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        }

        var dob = ""
        var firstName = ""
        var middleName = ""
        var lastName = ""
        var ssn = ""
        if (isIndividual) {
            dob = SCMDateUtils.convertStringToGivenDateFormat(
                getRegistrationDataByParameterNameBase(
                    "dob",
                    registrationForms
                )?.savedResponse?.value
                    ?: "",
                Utility.getUserFriendlyDateFormat(),
                "yyyyMMdd"
            )
            firstName = getRegistrationDataByParameterNameBase(
                "firstName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
            middleName = getRegistrationDataByParameterNameBase(
                "middleName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
            lastName = getRegistrationDataByParameterNameBase(
                "lastName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        } else {
            ssn = Utility.unMaskText(
                getRegistrationDataByParameterNameBase(
                    "SSN",
                    registrationForms
                )?.savedResponse?.value
                    ?: "", Utility.getDefaultSSNNumberFormatter()
            )
        }

        val isCompany = !isIndividual

        val companyName = if (isCompany) {
            getRegistrationDataByParameterNameBase(
                "CompanyName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        } else {
            ""
        }

        showLoader()
        viewModel.validateUserAccount(
            accountNumber,
            dob,
            firstName,
            lastName,
            if (isCompany) 1 else 0,
            ssn,
            companyName,
            null,
            false, true
        )
    }

    /**
     * Re-reads the mailing address from the form. Type "3" skips the check and just prefills and
     * advances. Other types start the address validation, whose reply reaches the
     * validateAddressStrData observer. With data, the current suggestion choice and unit are sent
     * and data takes the current type; without it, as from the mat code observer, both are cleared
     * first.
     */
    fun validateMailingAddress(data: ValidateMailingAddressData? = null) {
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        // The form's unit is read into apartmentNumber; the address check and the review read addressLine2
        selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.apartmentNumber ?: ""
        // Military addresses keep their parts in dedicated fields; map them onto the regular ones
        if (selectedValidMailingAddressData?.addressType == "2") {
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit ?: ""
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox ?: ""
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.AeApAa ?: ""
            selectedValidMailingAddressData?.city = selectedValidMailingAddressData?.apoFpo ?: ""
        }
        if (selectedValidMailingAddressData?.addressType == "3") {
            preFillValues()
            loadNextPage()
        } else {
            showLoader()
            if (data != null) {
                data.addressType = selectedValidMailingAddressData?.addressType.toString()
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressData?.street ?: "",
                    selectedValidMailingAddressData?.addressLine2 ?: "",
                    selectedValidMailingAddressData?.postalCode ?: "",
                    selectedValidMailingAddressData?.city ?: "",
                    selectedValidMailingAddressData?.country ?: "",
                    selectedValidMailingAddressData?.state ?: "",
                    selectedValidMailingAddressData,
                    suggAddrSelection,
                    newUnit,
                    data
                )
            } else {
                suggAddrSelection = ""
                newUnit = ""
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressData?.street ?: "",
                    selectedValidMailingAddressData?.addressLine2 ?: "",
                    selectedValidMailingAddressData?.postalCode ?: "",
                    selectedValidMailingAddressData?.city ?: "",
                    selectedValidMailingAddressData?.country ?: "",
                    selectedValidMailingAddressData?.state ?: "",
                    selectedValidMailingAddressData,
                    suggAddrSelection,
                    newUnit,
                    null
                )
            }
        }
    }

    /**
     * All observers use the fragment itself as lifecycle owner. Several of them chain into the
     * next request, so each reply drives the following step.
     */
    override fun setObservers() {

        outageViewModel.getIsPoneValid().observe(this, Observer {
            hideLoader()
            // Stops only when the number is flagged as neither mobile nor landline. Any other
            // result moves on to mat codes.
            if (!it.isMobile && !it.islandline) {
                SCMAlertDialog.showDialog(
                    message = getLabelText(R.string.ML_Invalid_Mobile_Phone),
                    activity = requireActivity()
                )
                return@Observer
            }
            hitApiTogeMatCode()
        })

        viewModel.linkAccountDataLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            // Any resultCode other than "02", including a null reply, counts as linked. Account
            // details are merged, and the premise number is taken from the reply, or for logged-in
            // users from the default service address, before premise eligibility is checked.
            if (it?.resultCode != "02") {
                validateAccountData =
                    LinkAccount.updateAccountDetails(it, validateAccountData)
                validateAccountData?.premiseNumber = it?.premiseId ?: ""
                if (SharedUser.isLoggedIn()) {
                    validateAccountData?.premiseNumber = Utility.getDefaultServiceAddress()?.premiseNumber ?: ""
                }
                checkPremiseEligibility()
            } else {
                // For "02", logged-in users have Next disabled and everyone sees the returned
                // message.
                if (SharedUser.isLoggedIn()) {
                    binding.btnNext.isEnabled = false
                }
                SCMAlertDialog.showDialog(
                    message = it?.returnMessage ?: "",
                    activity = requireActivity()
                )
            }


        }

        viewModel.premiseEligibilityMoveOutAsLiveData.observe(this) {
            onPremiseEligibilityChanged(it)
        }

        viewModel.searchAddressDataLiveData.observe(this) {
            hideLoader()
            validateAccountData =
                SearchServiceAddress.updateValidationAccountData(it!!, validateAccountData!!)
            preFillValues()
            loadNextPage()
        }

        // A non-empty list holds the user on the page with Next disabled and redraws it so the
        // everyone-moving-out question shows; a "Yes" answer re-enables Next through the radio
        // listener. An empty list lets logged-out users go straight to the address search.
        viewModel.coApplicantsListData.observe(this) {
            hideLoader()
            coApplicantList?.clear()
            coApplicantList?.addAll(it.orEmpty())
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
        viewModel.matCodeDataLiveData.observe(this) {
            hideLoader()
            // Replaces matCodeData, then starts a fresh mailing address check without suggestion
            // data.
            matCodeData = it!!
            validateMailingAddress()
        }
        viewModel.validateAddressStrData.observe(this) {
            // The reply is parsed with the current address type. No candidates shows a not-found
            // dialog and stays on the page. A first candidate matching the entered address
            // advances. Otherwise the candidates go to the two-step dialog with
            // StopServiceValidateCallback.
            val mAddressList = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                JSONObject(it),
                addressType = selectedValidMailingAddressData?.addressType ?: ""
            )
            hideLoader()
            if (mAddressList.isNullOrEmpty()) {
                SCMAlertDialog.showDialog(
                    message = getLabelText(R.string.ML_DQM_Address_Not_Found),
                    activity = requireActivity()
                )
            } else if (mAddressList.first()
                    ?.isEnteredAndDqmSameAddress(selectedValidMailingAddressData) == true
            ) {
                preFillValues()
                loadNextPage()
            } else {
                validateMailingAddressData.clear()
                validateMailingAddressData.addAll(mAddressList)
                TwoStepAddressVerificationDialog.show(
                    childFragmentManager,
                    data = TwoStepAddressVerificationDialog.getBundleArgument(
                        validateMailingAddressData,
                        getHighlightedText(),
                        selectedValidMailingAddressData!!
                    ), StopServiceValidateCallback(this)
                )
            }
        }

        viewModel.stopServiceExecuteResponseAsLiveData.observe(this) {
            onSuccessMessageReady(it)
        }

        viewModel.userCountriesResultAsLiveData.observe(this) { data ->
            onCountriesLoaded(data)
        }

        viewModel.userStatesResultAsLiveData.observe(this) { data ->
            onStatesLoaded(data)
        }

        viewModel.validatedAccountResultAsLiveData.observe(this) { data ->
            onValidatedAccountChanged(data)
        }
        viewModel.validMailingAddressResponseAsLiveData.observe(this) { data ->
            onMailingAddressesLoaded(data)
        }

        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(this) { data ->
            onAccountEligibilityChanged(data)
        }

        viewModel.metersAsLiveData.observe(this) { data ->
            onMetersLoaded(data)
        }
        // Any reported error hides the loader and shows the server's message on the form.
        viewModel.errorObserver.observe(this) {
            onErrorReceived(it)
        }
    }

    /**
     * Computed on each read, so it follows the current page: currentStep 2 gives "Stop Service :
     * Step 3", and anything outside 0 to 4 gives "Stop Service".
     */
    override val analyticsScreenName: String get() {
        return when (currentStep) {
            0 -> "Stop Service : Step 1"
            1 -> "Stop Service : Step 2"
            2 -> "Stop Service : Step 3"
            3 -> "Stop Service : Step 4"
            4 -> "Stop Service : Step 5"
            else -> "Stop Service"
        }
    }

    override fun getAutoCompleteSelectionCallback(): PropertySelectionCallback {
        return propertySelectionCallback
    }

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback get() {
        return accountDropDownDelegateCallback
    }

    override val lifeCycleOwnerBase: LifecycleOwner get() {
        return this
    }

    /**
     * A new callback object is created on every read of this property. It keeps no state of its
     * own and works on the fragment's fields.
     */
    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback get() =
        object : CalendarAdapterDelegate.SelectDateCallback {
            override fun getMinDate(data: RegistrationData): Date {
                return accountEligibility?.fromDate ?: Date()
            }

            override fun getMaxDate(data: RegistrationData): Date {
                return accountEligibility?.toDate ?: Date()
            }

            override fun getEnabled(data: RegistrationData): List<Date> {
                return accountEligibility?.enabledDates ?: arrayListOf()
            }

            // Clears the time slot first, so a date with no slot in the eligibility leaves it
            // null.
            override fun onDateSelected(data: RegistrationData, date: Date) {

                selectedTimeSlot = null
                selectedDateSlot = accountEligibility?.getDateSlot(date)
                selectedTimeSlot = selectedDateSlot?.let { dateSlot ->
                    accountEligibility?.getAllTimeSlot(dateSlot)?.firstOrNull()
                }

                // Clears the saved appointmentTime answer so the time field starts empty for the
                // new date, then redraws without scrolling.
                getRegistrationDataByParameterNameBase(
                    "appoinmentTime", registrationForms
                )?.setSavedResponse("", "")

                rearrangeItems(false)
            }
        }

    override val experianCreditProfiles: ArrayList<ExperianCreditProfile>? get() = null

    /**
     * Logged-in users' names come from the user, others' from the form.
     */
    override val customerName: String get() {
        val firstName = if (SharedUser.isLoggedIn()) {
            SharedUser.getLogInUser()?.firstName.clean()
        } else {
            getRegistrationDataByParameterNameBase(
                "firstName", registrationForms
            )?.savedResponse?.value ?: ""
        }
        val middleName = if (SharedUser.isLoggedIn()) {
            SharedUser.getLogInUser()?.middleName.clean()
        } else {
            getRegistrationDataByParameterNameBase(
                "middleName", registrationForms
            )?.savedResponse?.value ?: ""
        }
        val lastName = if (SharedUser.isLoggedIn()) {
            SharedUser.getLogInUser()?.lastName.clean()
        } else {
            getRegistrationDataByParameterNameBase(
                "lastName",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        val companyNameFromForm = getRegistrationDataByParameterNameBase(
            "CompanyName", registrationForms
        )?.savedResponse?.value ?: ""

        // A CompanyName that is non-empty after clean() wins. Otherwise the three names are joined
        // with single spaces and only the ends are trimmed, so "Ann", "", "Lee" give "Ann  Lee"
        // with two inner spaces.
        return if (companyNameFromForm.clean().isNonEmptyString()) {
            companyNameFromForm.clean()
        } else {
            return "$firstName $middleName $lastName".trim()
        }
    }

    /**
     * Some rows are computed from fragment state. When the computed text is empty, the row falls
     * back to the form field with the same parameterName, masking phone numbers and hiding
     * passwords. With neither, an empty ReviewItem is returned.
     */
    override fun getReviewItemsBase(data: RegistrationData): ReviewItem {

        val formData = getRegistrationDataByParameterNameBase(
            data.parameterName,
            registrationForms
        )

        val result = when {
            data.parameterName == "appoinmentDateShow" -> getRegistrationDataByParameterNameBase(
                "appoinmentDate",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "premise" -> selectedAccount.toString()
                .parseString()

            data.parameterName == "serviceAddress" -> this.validateAccountData?.let {
                PropertyAddress.mapFromValidateAddressStop(
                    it
                )
            }?.fullAddress ?: ""

            // The forwarding address text depends on the address type; an unknown type or no
            // address gives "", which then falls back to the form field.
            data.parameterName == "ForwardingAddress" ->
                if (selectedValidMailingAddressData?.addressType == "0") selectedValidMailingAddressData?.standardCompleteAddressReview ?: ""
            else if (selectedValidMailingAddressData?.addressType == "1") selectedValidMailingAddressData?.poBxCompleteAddressReview ?: ""
            else if (selectedValidMailingAddressData?.addressType == "2") selectedValidMailingAddressData?.militaryCompleteAddress ?: ""
            else if (selectedValidMailingAddressData?.addressType == "3") selectedValidMailingAddressData?.foreignCompleteAddress ?: ""
            else ""

            data.parameterName == "appoinmentTime" -> selectedTimeSlot?.appointmentType ?: ""

            data.parameterName == "deposite" -> "${Utility.currencyFormat}${accountEligibility?.depositAmount}"

            // The establishment fee is shown with the deposit amount as well
            data.parameterName == "EstablishmentFee" -> "${Utility.currencyFormat}${accountEligibility?.depositAmount}"

            data.parameterName == "MailingAddress" -> selectedPropertyAddress?.fullAddress ?: ""

            data.parameterName == "FullName" -> getRegistrationDataByParameterNameBase(
                "companyName",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "requestorNameReview" -> getRegistrationDataByParameterNameBase(
                "requesterName",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "requestorEmailAddressReview" -> getRegistrationDataByParameterNameBase(
                "requesterEmailAddress",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "serviceOrderContactNumberReview" -> {
                // Reading this row re-reads the mailing address from the form and replaces
                // selectedValidMailingAddressData as a side effect.
                selectedValidMailingAddressData =
                    getSelectedValidMailingAddressData(registrationForms)
                Utility.maskText(
                    selectedValidMailingAddressData?.phoneNumber ?: "",
                    Utility.defaultPhoneFormatter
                )
            }

            else -> {
                ""
            }
        }
        // Only a non-empty computed value is used; an empty computed value makes the row fall back
        // to the form field.
        return if (result.isNonEmptyString()) {
            ReviewItem(
                getReviewIconBase(data.icon),
                data.label,
                result,
                registrationData = data
            )
        } else {
            if (formData != null) {
                val type = formData.type
                val response = formData.savedResponse.value
                ReviewItem(
                    getReviewIconBase(data.icon),
                    data.label,
                    when (type) {
                        "phone" -> {
                            Utility.maskText(
                                Utility.getDynamicFormPhoneSavedResponse(
                                    formData
                                )
                                    .phoneNumber, Utility.defaultPhoneFormatter
                            )
                        }

                        "password" -> {
                            Utility.hideString(response)
                        }

                        else -> {
                            response
                        }
                    },
                    registrationData = data
                )
            } else {
                ReviewItem("", "", "")
            }
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * For IsEveryoneMovingOutId, Next is enabled only when the answer is "Yes", in any case. Every
     * radio change redraws the page without scrolling.
     */
    override val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged get() =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                if (data.id == "IsEveryoneMovingOutId") {
                    binding.btnNext.isEnabled = data.savedResponse.value?.equals(
                        "Yes",
                        ignoreCase = true
                    ) == true
                }
                rearrangeItems(false)
                // Choosing "Foreign" on any radio group fetches countries when none, or only the
                // default one, is loaded.
                if (data.savedResponse.value?.equals("Foreign", true) == true
                ) {
                    if (countries.isEmpty() || countries.size == 1) {
                        fetchCountries()
                    }
                }
            }
        }

    /**
     * Syncs Next with the consent checkbox, then redraws only when the box has sub-forms that can
     * appear or vanish.
     */
    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged get() {
        return object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {
                manageFinalSubmitBtn(registrationData)
                if (!registrationData.subFormsData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> {
        return coApplicantList ?: arrayListOf()
    }

    override val viewModelBase: ServiceViewModel get() {
        return viewModel
    }

    override fun getValidatedAddress(): ValidateMailingAddressData {
        return selectedValidMailingAddressData!!
    }

    override val selectedPropertyAddressBase: PropertyAddress? get() {
        return selectedPropertyAddress
    }

    override val isBusinessAccountSelected: Boolean get() {
        return false
    }

    /**
     * Option lists by field name. FState, POBoxState and SState use the default-country states, or
     * an empty list until that key exists. Other State selects and unknown names use the entry for
     * countryUSA's code, or DEFAULT_COUNTRY_CODE when countryUSA is null.
     */
    override val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback get() {
        return object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return when (registrationData.name) {
                    "State" -> {
                        when (registrationData.parameterName) {
                            "FState", "POBoxState", "SState" -> {
                                if (stateCountryMap.isNotEmpty() && stateCountryMap.containsKey(SCMCountry.DEFAULT_COUNTRY_CODE)) {
                                    stateCountryMap[SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                                } else ArrayList()
                            }
                            else -> stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        }
                    }
                    "Country", "FCountry" -> countries as ArrayList<OptionItem>
                    "MilStates" -> aeAPAAOptions
                    "AE_AP_AA" -> Utility.getAeApAA()
                    "APO_FPO_DPO" -> Utility.getAPO_FPO_DPO()
                    "AccessInstruction" -> accessInstructionsOptions
                    "NAIC" -> mNAICSOptions
                    else -> stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                }
            }

            /**
             * State selects are enabled except FState, which needs a selected item in the country
             * field. The other listed names are always enabled, and unlisted names never are.
             */
            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                return when (registrationData.name) {
                    "State" -> {
                        if (registrationData.parameterName == "FState") {
                            val countryRegData = getRegistrationDataByParameterNameBase("country", registrationForms)
                            if (countryRegData != null) {
                                val response =
                                    Utility.getDynamicFormSelectSavedResponse(countryRegData)
                                response.selectedItem != null || isNonEmptyString(response.selectedItem?.optionId)
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }
                    "Country", "FCountry", "MilStates", "AE_AP_AA", "APO_FPO_DPO", "AccessInstruction", "NAIC", "SState", "POBoxState" -> true
                    else -> false
                }
            }

            /**
             * FState with a country field present asks the user to pick a country first;
             * everything else gets a generic message.
             */
            override fun getError(registrationData: RegistrationData): String {
                return when (registrationData.parameterName) {
                    "FState" -> {
                        if (getRegistrationDataByParameterNameBase("country", registrationForms) != null) {
                            "Please select country first."
                        } else {
                            "Some error occurred"
                        }
                    }
                    else -> "Some error occurred."
                }
            }

            /**
             * Redraws only for selects with non-empty sub-forms, since only they change which
             * fields are shown.
             */
            override fun onItemSelected(registrationData: RegistrationData, selectedItem: OptionItem) {
                registrationData.subFormsData?.let {
                    if (it.isNotEmpty()) {
                        rearrangeItems(false)
                    }
                }
            }
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.ML_Stop_Service))
    }

    /**
     * Consumes back, by returning true, only when a previous page exists; on page 0 the host
     * handles it.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SCMAnalyticsUtils.logR2Event("page_view", "Stop Service")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = StopServiceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters. The country map exists before the first render, the adapter before
     * rearrangeItems, and the forms before preFillValues. Logged-in users then get their default
     * account's numbers and a premise eligibility check. States are fetched last for every user.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCountryMap()
        // A blank account, so the field writes that follow have a target.
        validateAccountData = ValidatedAccount()
        if (Utility.isUserLoggedIn()) {
            initAccountData()
        }
        initializeStepper()
        setUpRecycleView()
        initRecycleViewAdapter()
        initRegistrationForm()
        rearrangeItems()
        if (Utility.isUserLoggedIn()) {
            preFillValues()
            validateAccountData?.accountNumber =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            validateAccountData?.premiseNumber =
                Utility.getDefaultServiceAddress()?.premiseNumber.clean()
            validateAccountData?.customerNumber =
                Utility.getDefaultServiceAddress()?.customerNumber.clean()

            checkPremiseEligibility()
        }
        setListenerOnWidgets()
        fetchStatesForCountry()
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this).
     */
    override fun initViewModel() {

        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]

    }

    override fun onMailingAddressClick(dada: ValidateMailingAddressData) {
    }

    /**
     * The time-slot list is built from the current date slot and eligibility each time it is asked
     * for.
     */
    override val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback get() {
        return object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return selectedDateSlot
            }

            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                return getTimeSlotOptionsBase(selectedDateSlot, accountEligibility)
            }

            /**
             * Finds the eligibility slot whose id equals the option id, ignoring case; with no
             * match, the selection becomes null.
             */
            override fun onTimeSlotSelected(registrationData: RegistrationData, optionItem: OptionItem) {
                selectedTimeSlot =
                    accountEligibility?.timeSlots?.firstOrNull { it.getId().equals(optionItem.optionId, ignoreCase = true) }
            }
        }
    }

    /**
     * The appointment date row steps back two pages, the extra decrement plus loadPrevPage; any
     * other row steps back one. loadPrevPage's clamp keeps the result at 0 or more.
     */
    override fun onReviewEditClick(item: RegistrationData?) {

        if(item?.id == "reviewAppointmentDate"){
            currentStep--
        }

        loadPrevPage()
    }

    /**
     * Watchlight items follow the eligibility flag when logged in and the validated account's flag
     * otherwise. Everyone-moving-out items show only when co-applicants exist; all other items
     * always show.
     */
    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        return when (data.id) {
            "WatchlightTextID", "Watchlight" ->
                return if (SharedUser.isLoggedIn()) {
                    isWatchLight
                } else {
                    validateAccountData?.watchlight ?: false
                }

            "IsEveryoneMovingOutId", "IsEveryoneMovingOutLabelId" -> {
                return (coApplicantList?.size ?: 0) > 0
            }

            else -> true
        }
    }

  /**
   * Builds the move-out request as a map holding the installation ids, the account number, the
   * date converted from "MMMM dd, yyyy" to "yyyy-MM-dd", the auth flag and the user id. Requester
   * and mailing-address fields go into a JSONObject under "extension". The loader is shown and
   * createMoveOutExecute is called.
   */
  public fun submitFinalRequestDE() {
    val jsonObject: HashMap<String, Any> = HashMap()
    jsonObject["contractId"] = ""

    jsonObject["installationNumbers"] = MatCodeInstallment.getOnlyInstallationId(matCodeData)
    jsonObject["accountNumber"] = validateAccountData?.accountNumber ?: ""

    jsonObject["moveOutDate"] =
        SCMDateUtils.convertStringToGivenDateFormat(
            getRegistrationDataByParameterName("appoinmentDate")?.savedResponse?.value ?: "",
            "MMMM dd, yyyy",
            "yyyy-MM-dd"
        )
    var uuid: String
    var isAuth = false
    // Logged in, IsAuth is true and Uuid is the user's id as text; logged out, they are false and
    // "".
    if (SharedUser.isLoggedIn) {
      isAuth = true
      uuid = SharedUser.logInUser?.id.toString()
    } else {
      uuid = ""
    }

    jsonObject["IsAuth"] = isAuth
    jsonObject["Uuid"] = uuid

    val jsonInstallObject = JSONObject()
    jsonInstallObject.put(
        "customerNumber",
        if (SharedUser.isLoggedIn) {
          SharedUser.loggedInBPNumber
        } else {
          validateAccountData?.customerNumber ?: ""
        })
    jsonInstallObject.put(
        "primaryBP",
        if (SharedUser.isLoggedIn) {
          Utility.defaultServiceAddress?.customerNumber ?: ""
        } else {
          validateAccountData?.customerNumber ?: ""
        })
    // addressType and country are read from the address held before the form re-read below, while
    // the type-specific fields further down use the re-read one. With no address, addressType is
    // the number 0, not a string.
    jsonInstallObject.put("addressType", selectedValidMailingAddressData?.addressType ?: 0)
    // These empty defaults are overwritten for type "1", because JSONObject.put replaces an
    // existing key.
    jsonInstallObject.put("poPostalCode", "")

    jsonInstallObject.put("poBox", "")
    jsonInstallObject.put("country", selectedValidMailingAddressData?.country ?: "")

    jsonInstallObject.put("premiseNumber", validateAccountData?.premiseNumber ?: "")
    jsonInstallObject.put("channel", "Mob")

    // Replaces the selected mailing address with a fresh read of the form.
    selectedValidMailingAddressData =
        getSelectedValidMailingAddressData(registrationForms)
    // The form's unit is read into apartmentNumber; the success screen reads addressLine2
    selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.apartmentNumber ?: ""
    // The requestor's phone is the form's primaryPhone (the mailing address read from the form has none)
    jsonInstallObject.put(
        "requestorPH",
        Utility.removeSpecialChar(getRegistrationDataByParameterName("primaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber } ?: "")
    )
    jsonInstallObject.put(
        "soMatCode",
        matCodeData.firstOrNull()?.matCode.clean()
    )
    jsonInstallObject.put("accessInstruction", "")
    jsonInstallObject.put(
        "requestorName",
        if (SharedUser.isLoggedIn) {
          Utility.defaultServiceAddress?.customerName ?: ""
        } else {
          getRegistrationDataByParameterNameBase("requesterName", registrationForms)?.savedResponse?.value
              ?: ""
        }
    )

    jsonInstallObject.put("careOf", selectedValidMailingAddressData?.careOf ?: "")

    if (selectedValidMailingAddressData?.addressType == "0") {
      // Street is split into house number and the rest of the street name
      val splitAddress = selectedValidMailingAddressData?.street?.trim()
          ?.split(" ", limit = 2)
      // "12 Main St" gives houseNumber "12" and street "Main St". A street without a space goes
      // whole into street, with an empty houseNumber.
      if (splitAddress != null && splitAddress.size == 2) {
        jsonInstallObject.put("street", splitAddress[1])
        jsonInstallObject.put("houseNumber", splitAddress[0])
      } else {
        jsonInstallObject.put(
            "street", selectedValidMailingAddressData?.street ?: ""
        )
        jsonInstallObject.put("houseNumber", "")
      }
      jsonInstallObject.put(
          "apartmentNumber",
          selectedValidMailingAddressData?.apartmentNumber ?: ""
      )

      jsonInstallObject.put("city", selectedValidMailingAddressData?.city ?: "")
      jsonInstallObject.put("region", selectedValidMailingAddressData?.state ?: "")

      jsonInstallObject.put(
          "cityPostalCode",
          selectedValidMailingAddressData?.postalCode ?: ""
      )
    } else if (selectedValidMailingAddressData?.addressType == "1") {
      jsonInstallObject.put(
          "city", selectedValidMailingAddressData?.po_box_city ?: ""
      )

      // PO box number passes through Utility.removePOBOXText; city and ZIP come from the po_box
      // fields, while region reuses state.
      jsonInstallObject.put(
          "poBox",
          Utility.removePOBOXText(selectedValidMailingAddressData?.po_box_number ?: "")
      )
      jsonInstallObject.put("region", selectedValidMailingAddressData?.state ?: "")

      jsonInstallObject.put(
          "poPostalCode",
          selectedValidMailingAddressData?.po_box_zipcode ?: ""
      )
    } else if (selectedValidMailingAddressData?.addressType == "2") {
      jsonInstallObject.put("houseNumber", selectedValidMailingAddressData?.pscBox ?: "")
      jsonInstallObject.put("street", selectedValidMailingAddressData?.cmrOrUnit ?: "")
      jsonInstallObject.put("city", selectedValidMailingAddressData?.apoFpo ?: "")

      jsonInstallObject.put("region", selectedValidMailingAddressData?.AeApAa ?: "")

      jsonInstallObject.put(
          "cityPostalCode",
          selectedValidMailingAddressData?.postalCode ?: ""
      )
    } else if (selectedValidMailingAddressData?.addressType == "3") {
      // The three free-text lines become houseNumber, street and city, and the apartment number,
      // postal code and region are sent empty.
      jsonInstallObject.put("houseNumber", selectedValidMailingAddressData?.street ?: "")
      jsonInstallObject.put(
          "street",
          selectedValidMailingAddressData?.addressLine2 ?: ""
      )
      jsonInstallObject.put(
          "city",
          selectedValidMailingAddressData?.addressLine3 ?: ""
      )

      jsonInstallObject.put("apartmentNumber", "")

      jsonInstallObject.put("cityPostalCode", "")
      jsonInstallObject.put("region", "")
    }

    jsonObject["extension"] = jsonInstallObject

    showLoader()
    viewModel.createMoveOutExecute(jsonObject)
  }
}
