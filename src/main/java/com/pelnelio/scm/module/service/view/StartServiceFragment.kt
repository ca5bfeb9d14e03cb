/*
 * Runs the start-service form as a series of pages taken from Utility.getStartServiceDynamicForms.
 * currentStep picks the page in registrationForms, and rearrangeItems rebuilds the recycler list
 * from that page. Next validates the page. It then either moves ahead locally or starts a
 * ServiceViewModel request whose LiveData observer carries the chain on: customer search or
 * creation, eligibility, then calendar; address check, then a callback or the suggestion dialog;
 * review, then the start order and the success page. The steps share customerNumber,
 * selectedPropertyAddress, accountEligibility, calendarDates and selectedValidMailingAddressData.
 * initViewModel must have set viewModel before onViewCreated sends its first request.
 */
package com.pelnelio.scm.module.service.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.Date
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * Start-service flow: the user picks the property, says who is starting service (a guest is
 * looked up, or created, as a customer), gets the customer's eligibility at the premise and the
 * days service can start, gives the mailing address, which is validated before moving on, and
 * sends the start order from the review. Opened from ServiceActivity's "START_SERVICE".
 */
class StartServiceFragment : BaseServiceFragment() {

    /**
     * Argument keys and the factory used to open the fragment with a preselected property.
     */
    companion object {
        @JvmField
        val TAG_NAME: String = "StartServiceFragment"

        private const val KEY_SELECTED_PROPERTY = "com.pelnelio.scm.SELECTED_PROPERTY"
        private const val KEY_IS_METER_NUMBER_SELECTED = "com.pelnelio.scm.IS_METER_NUMBER_SELECTED"
        private const val KEY_IS_PROPERTY_SELECTED = "com.pelnelio.scm.IS_PROPERTY_SELECTED"
        private const val KEY_SKIP_PROPERTY_STEP = "com.pelnelio.scm.SKIP_PROPERTY_STEP"
        private const val KEY_IS_COMMERCIAL = "com.pelnelio.scm.IS_COMMERCIAL"

        /**
         * selectedProperty is a PropertyAddress serialized with Gson; an empty string means none.
         */
        fun createBundle(
            selectedProperty: String = "",
            isMeterNumberSelected: Boolean = false,
            isPropertySelected: Boolean = false,
            skipPropertyStep: Boolean = false,
            isCommercial: Boolean = false
        ): Bundle {
            // Every key is always written, so the reader gets the same defaults ("" and false) as
            // when the caller passes nothing.
            val bundle = Bundle()
            bundle.putString(KEY_SELECTED_PROPERTY, selectedProperty)
            bundle.putBoolean(KEY_IS_METER_NUMBER_SELECTED, isMeterNumberSelected)
            bundle.putBoolean(KEY_IS_PROPERTY_SELECTED, isPropertySelected)
            bundle.putBoolean(KEY_SKIP_PROPERTY_STEP, skipPropertyStep)
            bundle.putBoolean(KEY_IS_COMMERCIAL, isCommercial)
            return bundle
        }

        /**
         * The incoming bundle is copied into a new Bundle; a null input yields empty arguments.
         */
        fun newInstance(bundleIn: Bundle?) = StartServiceFragment().apply {
            // putAll copies the entries into a fresh Bundle, so the fragment does not share the
            // caller's Bundle object.
            arguments = Bundle().apply {
                bundleIn?.let { putAll(it) }
            }
        }
    }

    /**
     * Set in onCreateView. rearrangeItems reads it, so preFillValues and rearrangeItems can only
     * run after the view exists.
     */
    private lateinit var binding: StartServiceFragmentBinding
    /**
     * Wraps moduleItems itself. The list is refilled in place and the adapter is then told the
     * data changed, so the list instance must never be replaced.
     */
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    lateinit var viewModel: ServiceViewModel

    /**
     * Empty until onViewCreated takes the signed-in customer's number, or the search or create
     * response supplies one. checkAccountEligibility and startService send whatever it holds.
     */
    var customerNumber: String = ""
    /**
     * Every assignment shown sets this together with selectedPropertyAddress.
     */
    var mSelectedProperty: PropertyAddress? = null
    var selectedPropertyAddress: PropertyAddress? = null
    /**
     * Holds the suggestions from the latest address check. It is cleared and refilled on each
     * non-empty response and handed to TwoStepAddressVerificationDialog.
     */
    var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = ArrayList()
    /**
     * Replaced by validateMailingAddress and setSelectedMailingAddress. startService, the C4C
     * notes and the review row read it.
     */
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    /**
     * newUnit and suggAddrSelection are passed to validateMixedDQMAddressDE. Both are reset to ""
     * when a validation starts without data.
     */
    var newUnit: String = ""
    var suggAddrSelection: String = ""

    private var isMeterNumberSelected = false
    private var isBusinessSelected = false
    /**
     * Index into registrationForms. loadNextPage caps it at the last page, and onBackPressed never
     * takes it below 0.
     */
    private var currentStep = 0

    // The customer's eligibility at the premise (deposit), and the days service can start there.
    private var accountEligibility: AccountEligibility? = null
    /**
     * The calendar response, with the same type as the eligibility. Its fromDate, toDate and
     * enabledDates drive the date picker and the default start day.
     */
    private var calendarDates: AccountEligibility? = null
    /**
     * Filled by the getUserStates response and offered only to the select field named "State".
     */
    private var states: ArrayList<SCMState> = ArrayList()

    /**
     * registrationForms holds one form per page, renderingItems holds the fields of the current
     * page, and moduleItems holds the adapter rows built from them.
     */
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()
    override val experianCreditProfiles = ArrayList<ExperianCreditProfile>()

    /**
     * Ticket notes sent with the C4C request once a mailing address was found eligible.
     */
    val c4cTicketNotesForEligibleMailingAddress: String
        get() = "Contract Account Number: " + getContractAccountNumber() +
                ";\nPremise Number : " + selectedPropertyAddress?.premiseNumber +
                ";\nHouse Number : " + selectedValidMailingAddressData?.houseNumber +
                ";\nStreet : " + selectedValidMailingAddressData?.street +
                ";\nCity : " + selectedValidMailingAddressData?.city +
                ";\nRegion : " + selectedValidMailingAddressData?.state +
                ";\nPostal Code : " + selectedValidMailingAddressData?.postalCode +
                ";\nAddress Type : " + selectedValidMailingAddressData?.addressType +
                ";\nPOBox : " + selectedValidMailingAddressData?.poBox +
                ";\nCountry : " + selectedValidMailingAddressData?.country +
                ";\nSelected Line : " + selectedValidMailingAddressData?.selectedLine +
                ";\nApartment Number : " + selectedValidMailingAddressData?.apartmentNumber + ";\""

    fun isMeterNumberSelected(): Boolean = isMeterNumberSelected

    /**
     * A logged-in user gets the default service address's account; otherwise the selected
     * property's account is used.
     */
    fun getContractAccountNumber(): String {
        // For a signed-in user the account comes from the default service address, even if another
        // property was picked.
        if (SharedUser.isLoggedIn()) {
            // clean() turns the possibly null value into the String this method returns.
            return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        }
        return selectedPropertyAddress?.accountNumber.clean()
    }

    /**
     * The new selection does not carry addressType or phoneNumber, so they are copied from the
     * previous selection before it is replaced.
     */
    fun setSelectedMailingAddress(selectedValidMailingAddressData: ValidateMailingAddressData) {
        // orEmpty makes both fields "" instead of null when there was no previous selection.
        selectedValidMailingAddressData.addressType =
            this.selectedValidMailingAddressData?.addressType.orEmpty()
        selectedValidMailingAddressData.phoneNumber =
            this.selectedValidMailingAddressData?.phoneNumber.orEmpty()
        this.selectedValidMailingAddressData = selectedValidMailingAddressData
        // Writes the new address into the mailing form fields.
        setMailingAddressToView(selectedValidMailingAddressData, registrationForms)
    }

    /**
     * Writes the known values (selected property, a signed-in customer's details, the first day
     * service can start and the deposit) into the form before it is shown; a value the user
     * already gave is kept.
     */
    fun preFillValues() {
        // Rebuilds the autocomplete field's saved JSON so it carries the selected property.
        // Nothing changes when no property is known.
        getRegistrationDataByIdBase("serviceAddressAuto", registrationForms)?.let {
            selectedPropertyAddress?.let { property ->
                val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(it)
                savedResponse.propertyAddress = property
                it.setSavedResponse(it.id, savedResponse.jsonObject.toString())
            }
        }
        // Only a signed-in user has default-address details to copy.
        if (SharedUser.isLoggedIn()) {
            Utility.getDefaultServiceAddress()?.let { address ->
                fillIfEmpty("firstName", address.firstName)
                fillIfEmpty("lastName", address.lastName)
                fillIfEmpty("emailAddress", address.email)
                getRegistrationDataByParameterNameBase("primaryPhone", registrationForms)?.let {
                    val phone = Utility.getDynamicFormPhoneSavedResponse(it)
                    // The phone field stores JSON, so emptiness is checked on its phoneNumber
                    // rather than on the raw value.
                    if (phone.phoneNumber.isEmptyString()) {
                        phone.phoneNumber = address.mobilePhone
                        it.setSavedResponse(it.id, "${phone.jsonObject}")
                    }
                }
            }
        }
        // Formats the earliest start day in the user-friendly format. startService parses it back
        // with the same format, so the two must stay in step.
        calendarDates?.let { dates ->
            fillIfEmpty("appoinmentDate", Utility.getDateString(dates.fromDate, Utility.getUserFriendlyDateFormat()))
        }
        // Unlike the other values, this label is rewritten on every call. A flag of "y" or "Y"
        // with an amount of 50 gives the required-deposit sentence with 50 formatted as currency;
        // any other flag gives the no-deposit sentence.
        accountEligibility?.let { eligibility ->
            getRegistrationDataByParameterNameBase("lblDeposit", registrationForms)?.label =
                if (eligibility.depositReqFlag.equals("Y", true))
                    "A deposit of ${CurrencyUtils.formatCurrency(eligibility.depositAmount.parseDouble())} is required to start service."
                else "No deposit is required to start service."
        }
        // Redraws the current page so the filled values show.
        rearrangeItems()
    }

    /**
     * Writes only when the field's current value is empty, so anything the user typed survives
     * repeated prefills. An unknown parameter name does nothing.
     */
    private fun fillIfEmpty(parameterName: String, value: String) {
        getRegistrationDataByParameterNameBase(parameterName, registrationForms)?.let {
            if (it.savedResponse.value.isEmptyString()) it.setSavedResponse("", value)
        }
    }

    /**
     * A missing field also yields a String through clean().
     */
    private fun getFormValue(parameterName: String): String =
        getRegistrationDataByParameterNameBase(parameterName, registrationForms)?.savedResponse?.value.clean()

    fun loadNextPage() {
        // With 4 pages, step 3 stays at min(3, 4) = 3. With no pages, max(-1, 0) caps the step at
        // 0.
        currentStep = min(max(registrationForms.size - 1, 0), currentStep + 1)
        rearrangeItems()
    }

    /**
     * With data, the earlier suggestion choice and unit are kept; without it both are reset before
     * a fresh validation.
     */
    fun validateMailingAddress(data: ValidateMailingAddressData? = null) {
        // Re-reads the address from the form each time, which replaces any selection made earlier.
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        // Without data, this is a fresh check from the Next button, so earlier suggestion choices
        // must not leak into it.
        if (data == null) {
            suggAddrSelection = ""
            newUnit = ""
        } else {
            // Copies the entered address type onto the passed address before it goes to the check.
            data.addressType = selectedValidMailingAddressData?.addressType.toString()
        }
        // The loader stays up until validateAddressStrData or errorObserver hides it.
        showLoader()
        viewModel.validateMixedDQMAddressDE(
            selectedValidMailingAddressData?.street ?: "",
            selectedValidMailingAddressData?.addressLine2 ?: "",
            selectedValidMailingAddressData?.postalCode ?: "",
            selectedValidMailingAddressData?.city ?: "",
            selectedValidMailingAddressData?.country ?: "",
            selectedValidMailingAddressData?.state ?: "",
            selectedValidMailingAddressData, suggAddrSelection, newUnit, data
        )
    }

    /**
     * A signed-in customer is known; anyone else is looked up by name, and created when not
     * found, before the customer's eligibility at the premise is checked.
     */
    private fun findCustomer() {
        // The loader stays up through the whole chain. It is hidden only by a not-eligible result,
        // the calendar response or an error.
        showLoader()
        if (SharedUser.isLoggedIn()) {
            checkAccountEligibility()
        } else {
            // The answer arrives in searchCustomerResponseAsLiveData, which either takes the first
            // match or calls createCustomer.
            viewModel.getSearchCustomerMoveIn(getFormValue("firstName"), getFormValue("lastName"), "", "")
        }
    }

    private fun createCustomer() {
        // The new customer's address is the selected property's address, and the contact details
        // come from the form.
        val params = HashMap<String, Any>()
        params["firstName"] = getFormValue("firstName")
        params["lastName"] = getFormValue("lastName")
        params["email"] = getFormValue("emailAddress")
        params["primaryPhone"] = getRegistrationDataByParameterNameBase("primaryPhone", registrationForms)
            ?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber }.clean()
        params["street"] = selectedPropertyAddress?.address1.clean()
        params["city"] = selectedPropertyAddress?.cityName.clean()
        params["region"] = selectedPropertyAddress?.stateName.clean()
        params["postalCode"] = selectedPropertyAddress?.zipCode.clean()
        params["country"] = selectedPropertyAddress?.country.clean()
        showLoader()
        // The new customer number arrives in createCustomerResponseAsLiveData, which then checks
        // eligibility.
        viewModel.createCustomerMoveIn(params)
    }

    private fun checkAccountEligibility() {
        // customerNumber must already be set by the signed-in path, the search or the creation.
        // Otherwise "" is sent.
        viewModel.checkAccountEligibilityMoveIn(selectedPropertyAddress?.premiseNumber.clean(), customerNumber, "")
    }

    /**
     * The start order: the premise, the customer, the start day (yyyy-MM-dd) and the mailing
     * address, with the requester's name and phone in the extension.
     */
    private fun startService() {
        // All the address fields below are read from this one reference.
        val address = selectedValidMailingAddressData
        val serviceMap = hashMapOf<String, Any>()
        serviceMap["accountNumber"] = getContractAccountNumber()
        serviceMap["customerNumber"] = customerNumber
        serviceMap["premiseNumber"] = selectedPropertyAddress?.premiseNumber.clean()
        // Rewrites the day from the user-friendly display format into year-month-day form for the
        // request.
        serviceMap["moveInDate"] = SCMDateUtils.convertStringToGivenDateFormat(
            getFormValue("appoinmentDate"), Utility.getUserFriendlyDateFormat(), "yyyy-MM-dd"
        )
        serviceMap["houseNumber"] = address?.houseNumber.clean()
        serviceMap["street"] = address?.street.clean()
        serviceMap["apartmentNumber"] = address?.apartmentNumber.clean()
        serviceMap["poBox"] = address?.poBox.clean()
        serviceMap["city"] = address?.city.clean()
        serviceMap["region"] = address?.state.clean()
        serviceMap["cityPostalCode"] = address?.postalCode.clean()
        // The country is sent in its countryForSAP form rather than the plain country field.
        serviceMap["country"] = address?.countryForSAP.clean()
        // Requester and deposit details travel as a nested JSON object under "extension".
        val extension = JSONObject()
        extension.put("channel", "Mob")
        extension.put("requestorName", "${getFormValue("firstName")} ${getFormValue("lastName")}")
        // The phone is sent with special characters removed.
        extension.put("requestorPH", getRegistrationDataByParameterNameBase("primaryPhone", registrationForms)
            ?.let { Utility.removeSpecialChar(Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber) }.clean())
        // Sends "" when no eligibility was received.
        extension.put("secDepAmnt", accountEligibility?.depositAmount.clean())
        extension.put("addressType", address?.addressType.clean())
        serviceMap["extension"] = extension
        showLoader()
        viewModel.createMoveInExecute(serviceMap)
    }

    private fun rearrangeItems() {
        // The first page offers Cancel, and later pages offer Back. Next turns into Submit only on
        // the last page, and never on page 0. With 4 pages, steps 0 to 2 show Next and step 3
        // shows Submit; with 1 page, step 0 shows Next.
        binding.btnPrevious.text = getLabelText(if (currentStep == 0) R.string.ML_CANCEL else R.string.ML_Back)
        binding.btnNext.text = getLabelText(if (currentStep == 0 || currentStep != registrationForms.size - 1) R.string.ML_NEXT else R.string.ML_submit)
        // Both lists are cleared and rebuilt every time. With no forms, the recycler ends up
        // empty.
        renderingItems.clear()
        if (registrationForms.isNotEmpty()) {
            renderingItems.addAll(getRenderingItemsBase(registrationForms[currentStep]))
        }
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
    }

    private fun onNextClick(view: View) {
        view.hideKeyboard()
        // -1 means every field on the page passed.
        val invalidPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
        if (invalidPosition != -1) {
            // Flags every field, not only the first invalid one, so all errors show after the
            // redraw.
            renderingItems.forEach { it.registrationValidation?.needValidationCheck = true }
            recyclerViewAdapter.notifyDataSetChanged()
            binding.rcvDynamicForms.smoothScrollToPosition(invalidPosition)
            return
        }
        // These three pages wait for server responses, and their observers decide whether to move
        // on. Every other page advances at once.
        when (registrationForms[currentStep].id) {
            "start_service_customer" -> findCustomer()
            "start_service_mailing" -> validateMailingAddress()
            "start_service_review" -> startService()
            else -> loadNextPage()
        }
    }

    override fun onBackPressed(): Boolean {
        // Steps back within the form. Returning false on the first page lets the caller hand the
        // back press to the activity, as btnPrevious does.
        if (currentStep > 0) {
            currentStep--
            rearrangeItems()
            return true
        }
        return false
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this fragment, so its LiveData ends with it.
        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
    }

    override fun setObservers() {
        // The states response hides the loader shown in onViewCreated.
        viewModel.userStatesResultAsLiveData.observe(this) {
            hideLoader()
            states = it
        }
        viewModel.searchCustomerResponseAsLiveData.observe(this) {
            // Only the first match is used. An empty result leads to creating a customer.
            val found = it.firstOrNull()
            if (found != null) {
                customerNumber = found.customerNumber
                checkAccountEligibility()
            } else {
                createCustomer()
            }
        }
        viewModel.createCustomerResponseAsLiveData.observe(this) {
            customerNumber = it
            checkAccountEligibility()
        }
        viewModel.accountEligibilityResponseAsLiveData.observe(this) {
            accountEligibility = it
            // An eligible customer leads to the calendar request with "MI". The loader stays up
            // until the calendar answer arrives.
            if (it.isEligible()) {
                viewModel.hiApiTogetCalendar(selectedPropertyAddress?.premiseNumber.clean(), "MI")
            } else {
                hideLoader()
                SCMAlertDialog.showDialog(
                    "The address you entered is not eligible to start service. For immediate assistance call Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ".",
                    requireActivity()
                )
            }
        }
        // The calendar response comes through the move-out LiveData. Prefill runs first so the
        // default start day exists on the page that loadNextPage shows.
        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(this) {
            hideLoader()
            calendarDates = it
            preFillValues()
            loadNextPage()
        }
        // Parses the check result together with the entered address type.
        viewModel.validateAddressStrData.observe(this) {
            hideLoader()
            val list = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                JSONObject(it.orEmpty()),
                selectedValidMailingAddressData?.addressType ?: ""
            )
            // With no candidates, the user is told and the earlier suggestion list stays as it
            // was.
            if (list.isEmpty()) {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_DQM_Address_Not_Found), requireActivity())
                return@observe
            }
            validateMailingAddressData.clear()
            validateMailingAddressData.addAll(list)
            // An address the check confirms goes on with a C4C ticket; otherwise the user picks a
            // suggestion, which is validated again.
            if (list.first().isEnteredAndDqmSameAddress(selectedValidMailingAddressData)) {
                // The callback is built with this fragment and invoked directly, as if the user
                // had chosen the confirmed address.
                StartServiceEligibleCallback(this).value("", list.first())
            } else {
                TwoStepAddressVerificationDialog.show(
                    childFragmentManager,
                    TwoStepAddressVerificationDialog.getBundleArgument(
                        validateMailingAddressData, "", selectedValidMailingAddressData
                    ),
                    StartServiceValidateCallback(this)
                )
            }
        }
        // Fills the charges template with the fee, deposit and account. The watch-light and
        // past-due placeholders are blanked.
        viewModel.startServiceExecuteResponseAsLiveData.observe(this) { result ->
            hideLoader()
            val chargesMessage = Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
                .replace("{INITIATION_CHARGE}", CurrencyUtils.formatCurrency(result.serviceFee.parseDouble()))
                .replace("{DEPOSIT_AMOUNT}", CurrencyUtils.formatCurrency(result.depositAmount.parseDouble()))
                .replace("{WATCH_LIGHT_AMOUNT}", "")
                .replace("{PAST_DUE_AMOUNT}", "")
                .replace("{ACCOUNT}", result.contractAccount)
            // Passes renderingItems, which at this point holds the review page's fields.
            showSuccessPage(
                Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_IN).replace("{email}", getFormValue("emailAddress"), false),
                renderingItems,
                1,
                SharedUser.isLoggedIn(),
                result.contractAccount,
                bottomText = chargesMessage
            )
        }
        // Any request failure hides the loader and shows the message, whatever step was running.
        viewModel.errorObserver.observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing first keeps a recreated view from doubling the pages. Every form then gets its
        // default values.
        registrationForms.clear()
        registrationForms.addAll(Utility.getStartServiceDynamicForms())
        registrationForms.forEach { form -> form.registrationData?.let { addDefaultValuesBase(it) } }
        // The adapter is created before the binding so onViewCreated can attach it.
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding = StartServiceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument compares as not true, so it reads as false.
        isMeterNumberSelected = arguments?.getBoolean(KEY_IS_METER_NUMBER_SELECTED) == true
        isBusinessSelected = arguments?.getBoolean(KEY_IS_COMMERCIAL) == true
        val property = arguments?.getString(KEY_SELECTED_PROPERTY).clean()
        if (property.isNotEmpty()) {
            // The property is parsed only when the argument is non-empty.
            mSelectedProperty = Gson().fromJson(property, PropertyAddress::class.java)
            selectedPropertyAddress = mSelectedProperty
        }
        // A property picked before this screen opened skips the property step.
        if (arguments?.getBoolean(KEY_SKIP_PROPERTY_STEP) == true && selectedPropertyAddress != null) {
            // The property page is skipped only when a property was actually parsed.
            currentStep = 1
        }
        if (SharedUser.isLoggedIn()) {
            // Lets findCustomer go straight to the eligibility check for a signed-in user.
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber.clean()
        }
        binding.rcvDynamicForms.setHasFixedSize(true)
        binding.rcvDynamicForms.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms.adapter = recyclerViewAdapter
        binding.btnNext.setOnClickListener { onNextClick(it) }
        // Steps back if possible; otherwise the activity handles the back press.
        binding.btnPrevious.setOnClickListener { if (!onBackPressed()) activity?.onBackPressed() }
        // Prefill runs before the states request. The states response hides the loader shown next.
        preFillValues()
        showLoader()
        viewModel.getUserStates()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = getCommonToolBar("Start Service")

    override val accountDropDownDelegateCallbackBase get() = StartServiceAccountDropDownCallback()

    override val lifeCycleOwnerBase: LifecycleOwner get() = this

    /**
     * No time slots are offered: selection does nothing and the lists are empty.
     */
    override val timeSlotCallbackBase get() = object : TimeSlotAdapterDelegate.TimeSlotCallback {
        override fun onTimeSlotSelected(data: RegistrationData, item: OptionItem) {
        }

        override fun getTimeSlots(data: RegistrationData): ArrayList<OptionItem>? = ArrayList()

        override fun getSelectedDateSlot(data: RegistrationData): DateSlotData? = null
    }

    /**
     * Before the calendar response arrives, both bounds fall back to the current moment and no
     * dates are enabled.
     */
    override val calendarDatePickerCallbackBase get() = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun onDateSelected(data: RegistrationData, date: Date) {
        }

        override fun getEnabled(registrationData: RegistrationData): List<Date> = calendarDates?.enabledDates ?: arrayListOf()

        override fun getMaxDate(registrationData: RegistrationData): Date = calendarDates?.toDate ?: Date()

        override fun getMinDate(registrationData: RegistrationData): Date = calendarDates?.fromDate ?: Date()
    }

    /**
     * Only the "State" select field gets options. Every other select field is empty and not
     * selectable.
     */
    override val selectDelegateCallbackBase get() = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun getItems(data: RegistrationData): ArrayList<OptionItem> =
            if (data.name == "State") ArrayList(states) else ArrayList()

        override fun isEligibleForSelection(data: RegistrationData): Boolean = data.name == "State"

        override fun getError(data: RegistrationData): String = "Some error occurred."

        // Redraws the page after a choice.
        override fun onItemSelected(data: RegistrationData, item: OptionItem) {
            rearrangeItems()
        }
    }

    /**
     * The signed-in user's full name, or the clean() result of null.
     */
    override val customerName: String get() = SharedUser.getLogInUser()?.getFullName().clean()

    /**
     * A checkbox or radio change rebuilds the current page's items.
     */
    override val checkBoxChangeListenerBase get() =
        CheckboxAdapterDelegate.OnCheckboxSelectionChanged { rearrangeItems() }

    override val radioGroupChangeListenerBase get() =
        RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged { rearrangeItems() }

    override val viewModelBase: ServiceViewModel get() = viewModel

    /**
     * The tapped property replaces both property fields. preFillValues later writes it into the
     * autocomplete field.
     */
    override fun getAutoCompleteSelectionCallback() = object : PropertySelectionCallback {
        override fun onPropertyClicked(propertyAddress: PropertyAddress) {
            mSelectedProperty = propertyAddress
            selectedPropertyAddress = propertyAddress
        }
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> = ArrayList()

    /**
     * Review rows show the picked property, the start day, the checked mailing address and the
     * deposit; any other row shows its own answer.
     */
    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem =
        ReviewItem(
            getReviewIconBase(registrationData.icon), registrationData.label,
            when (registrationData.parameterName) {
                "serviceAddress" -> selectedPropertyAddress?.fullAddress.clean()
                "appoinmentDateShow" -> getFormValue("appoinmentDate")
                "MailingAddress" -> selectedValidMailingAddressData?.standardCompleteAddressReview.clean()
                "depositAmount" -> CurrencyUtils.formatCurrency(accountEligibility?.depositAmount.parseDouble())
                else -> registrationData.savedResponse.value
            }
        )

    override val selectedPropertyAddressBase: PropertyAddress? get() = selectedPropertyAddress

    override val isBusinessAccountSelected: Boolean get() = isBusinessSelected

    /**
     * Whichever row is edited, the flow returns to the first page.
     */
    override fun onReviewEditClick(registrationData: RegistrationData?) {
        currentStep = 0
        rearrangeItems()
    }
}
