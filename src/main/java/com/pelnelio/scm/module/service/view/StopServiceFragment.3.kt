package com.pelnelio.scm.module.service.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.DelegateAdapterManager
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.LinkAccountReqBody
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scmdataprovider.model.AppData
import kotlin.math.max
import kotlin.math.min

/**
 * Multi-step stop-service form. currentStep indexes registrationForms, and updateUI picks the
 * title and side calls from that index.
 */
class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {

    private var currentStep = 0

    internal lateinit var viewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel

    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private lateinit var binding: StopServiceFragmentBinding
    private val registrationForms = arrayListOf<RegistrationForm>()
    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states = arrayListOf<SCMState>()
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>
    private val accountsArrayList: ArrayList<ServiceAddress> = ArrayList()
    private val accountsArrayListOptions = ArrayList<OptionItem>()
    private var validateAccountData: ValidatedAccount? = null
    private var selectedAccount: ServiceAddress? = null
    private var selectedAccountOption: OptionItem? = null
    private var accountEligibility: AccountEligibility? = null

    override fun initDataBinding(view: View) {
        binding = StopServiceFragmentBinding.bind(view).apply {

        }
    }

    override fun initListener() {

    }

    override fun createViewModel() {
        //list of viewModels
        val rootViewModel = ViewModelProvider(this)
            .get(ServiceViewModel::class.java)
        // Both view models must exist before the steps below and the observers in addObserver use
        // them.
        viewModel = rootViewModel
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)

        stopScreenTracking()

        // Forms and account data are loaded before the first rearrange and title update.
        initRegistrationForm()

        initAccountData()
        rearrangeItems()
        updateUI()

        initCountryMap()

        initializeStepper()
    }

    override fun addObserver() {
        //To observe SaveResponse
        getSaveResponse().observe(this.viewLifecycleOwner, Observer {
            handleSaveResponse(it)
        })

        viewModel.observeServicePages().observe(this.viewLifecycleOwner, Observer {
            // Any page change re-binds the whole moduleItems list and redraws every row.
            recyclerViewAdapter?.setItems(moduleItems)
            recyclerViewAdapter?.notifyDataSetChanged()
        })

        //To observe validate Account Response
        viewModel.observeValidAccountData().observe(this.viewLifecycleOwner, Observer {
            // The loader is hidden before the handler runs, so a handler that starts another call
            // can show it again.
            hideLoader()
            handleValidateAccountDataResponse(it)

        })

        //To observe Account Summey api response
        viewModel.observeAccountSummeryResponse().observe(this.viewLifecycleOwner, Observer {
            hideLoader()
            handleAccountSummeryResponse(it)
        })

        viewModel.observeValidateMailingResponseData().observe(this.viewLifecycleOwner, Observer {
            hideLoader()
            handleValidateMailingAddressResponse(it)
        })

        //Observers for opqCreateCase response
        viewModel.observeOpqCreateCaseResponse().observe(this, Observer {
            handleOPQCreateCaseResponse(it)
        })

        //Observers for link account response
        viewModel.observeLinkAccountResponse().observe(this.viewLifecycleOwner, Observer {
            handleLinkAccountDataResponse(it)
        })
        viewModel.observeSelfServiceRoleData().observe(this.viewLifecycleOwner){
            hideLoader()
            handleSelfServiceRoleResponse(it)
        }

        viewModel.observeCalendar().observe(this.viewLifecycleOwner, Observer {
            hideLoader()
            handleCalendarResponse(it)
        })

        viewModel.observeMatCode().observe(this.viewLifecycleOwner, Observer {
            handleMatCodeResponse(it)
        })

        viewModel.observeMetersResponseData().observe(this.viewLifecycleOwner, Observer {
            hideLoader()
            handleMetersResponse(it)
        })

        //Observer for get address move out
        viewModel.observeMoveOutAddressResponse().observe(this.viewLifecycleOwner, Observer {
            hideLoader()
            handleMoveOutAddressResponse(it)
        })

        viewModel.observeMoveOutSearchAddressResponse().observe(this.viewLifecycleOwner, Observer {
            hideLoader()
            handleSearchAddressResponse(it)
        })

        // This observer is also tied to the fragment's lifecycle rather than the view's.
        outageViewModel.checkPhoneNumberLiveData.observe(this, Observer {
            hideLoader()
            handleCheckPhoneNumberResponse(it)
        })

        observeNextEvent()
    }

    override fun modifyDefaultValue(data: RegistrationData, isExecuteAgain: Boolean) {
        modifyDefaultValueBase(data, registrationForms, isExecuteAgain)
    }

    override fun getRegistrationForms(): ArrayList<RegistrationForm> {
        return registrationForms
    }

    override fun loadSubmitPin() {
        // The analytics click is logged before the submit event is dispatched.
        stopServiceAnalyticsClick(getLabelText(R.string.ML_CustomerCare_StopService))
        manageEvent(StopServiceContractEvent.TAP_SUBMIT)
    }

    override fun updateValidationPattern(
        registrationData: RegistrationData?,
        externalValidatePair: Pair<String, String>?
    ) {
        updateValidationPatternBase(registrationData, externalValidatePair, registrationForms)
    }

    override fun logR2Event(pageName: String?) {
        val categoryNmae: String = this.resources.getString(R.string.ML_CatName_Move)
        val sectionName: String = this.resources.getString(R.string.ML_SectionName_Move)
        val moduleName: String = this.resources.getString(R.string.ML_ModuleName_Move_Service)
        val eventLabel = ""
        // Page events are sent only for logged-in users, always with an empty event label.
        if (Utility.isUserLoggedIn()) {
            logR2EventBase(pageName, this.getCurrentFragment()
                ?.javaClass?.simpleName, categoryNmae, sectionName, moduleName, eventLabel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause();
    }

    //region updateUI
    private fun updateUI() {
        binding.btnNext.setText(R.string.ml_btn_submit)
        // The button label is set to submit on every step. Only the titles and side calls differ.
        when (currentStep) {
            0 -> {
                setTitleAndHeaderDesc(
                    getLabelText(R.string.ML_Moveout_ProgresssStatus_UtilityPreferences),
                    getLabelText(R.string.ML_Moveout_Description_UtilityPreferences)
                )
            }

            1 -> {
                setTitleAndHeaderDesc(
                    getLabelText(R.string.ML_Moveout_ProgresssStatus_ChoosePlan),
                    getLabelText(R.string.ML_Moveout_Description_ChoosePlan)
                )
            }

            2 -> {
                setTitleAndHeaderDesc(
                    getLabelText(R.string.ML_Moveout_ProgresssStatus_RequiredInformation),
                    getLabelText(R.string.ML_Moveout_Description_RequiredInformation)
                )
            }

            3 -> {
                setTitleAndHeaderDesc(
                    getLabelText(R.string.ML_Moveout_ProgresssStatus_PaymentDetails),
                    getLabelText(R.string.ML_Moveout_Description_PaymentDetails)
                )
                // Both run every time step 3 is entered, so going back and forward again
                // re-requests meters and re-checks the date prefill.
                preFillDateSlotsData()
                getMeter()

            }

            4 -> {
                // Step 4 shows an empty title. Any step not listed, including 5 and above, shows
                // the final review text.
                setTitleAndHeaderDesc("")
            }

            else -> {
                setTitleAndHeaderDesc(
                    getLabelText(R.string.ML_Moveout_ProgresssStatus_FinalReview),
                    getLabelText(R.string.ML_Moveout_Description_FinalReview)
                )
            }
        }
    }
    //endregion

    override fun onResume() {
        super.onResume()
        Utility.showToolbar()
    }

    //region addDefaultValues
    override fun addDefaultValues(data: RegistrationData) {
        addDefaultValuesBase(data)
        // Confirm email is prefilled only for a logged-in user with validated account data. The
        // value comes from Utility.getEmailName(), not from that data.
        if (data.parameterName == "lblConfirmEmail") {
            if (Utility.isUserLoggedIn()) {
                validateAccountData?.let {
                    data.setSavedResponse(Utility.getEmailName())
                }
            }
        }
    }
    //endregion

    //region rearrangeItems
    fun rearrangeItems(clearAll: Boolean = false) {
        rearrangeItemsBase(clearAll)
    }
    //endregion

    //region sendRequest
    override fun sendRequest() {
        sendRequestBase()
    }

    //endregion

    //region validation
    override fun isValidated(): Boolean {
        return isValidatedBase(registrationForms)
    }
    //endregion

    private fun getDummyData(): AppData<String?> {
        return AppData.Success("Move-Out success")
    }

    // Address shown depends on the address type: "1" PO box, "2" military, otherwise the full address
    private fun getHighlightedText(): String {
        // With no mailing address data selected, every branch returns "".
        if (selectedValidMailingAddressData?.addressType == "1") {
            return selectedValidMailingAddressData?.poBxCompleteAddress ?: return ""
        } else if (selectedValidMailingAddressData?.addressType == "2") {
            return selectedValidMailingAddressData?.militaryCompleteAddress ?: return ""
        } else
            return selectedValidMailingAddressData?.fullAddress ?: return ""
    }

    override fun getDelegateManagerList(delegateAdapterManager: DelegateAdapterManager) {
        getDelegateManagerListBase(delegateAdapterManager)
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
        // Without validated account data, both numbers are sent as empty strings rather than
        // skipping the call.
        val accountNumber = validateAccountData?.accountNumber ?: ""
        val contractaccountnumber = validateAccountData?.customerNumber ?: ""
        viewModel.getSelfServiceRole(accountNumber, contractaccountnumber)

    }

    private fun hitApiToSearchAddress() {
        // The typed account number is normalised with makeFixedLengthAccountNumber before
        // searching. If the field is missing, an empty string is sent.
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

    private fun hitApiTogeMatCode() {
        showLoader()
        // The appointment date is read from the form as stored. An empty string is sent if it was
        // never set.
        var date = getRegistrationDataByParameterName("appoinmentDate")?.savedResponse?.value ?: ""

        var premiseNumber = validateAccountData?.premiseNumber ?: ""
        var contractnumber = validateAccountData?.customerNumber ?: ""
        var accountNumber = validateAccountData?.accountNumber ?: ""
        // The same "MO" move-out code as the calendar request.
        viewModel.hiApiToGetMatCode(premiseNumber, "MO", contractnumber, date, accountNumber)
    }

    private fun getMeter() {
        showLoader()
        var premiseNumber = validateAccountData?.premiseNumber ?: ""
        viewModel.getMeters(premiseNumber)
    }

    private fun hitApiToGetAddress() {
        showLoader()
        // Uses the logged-in user's default service address. If there is none, an empty account
        // number is sent.
        var serviceAccountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber?: ""
        viewModel.getAddressMoveOut(serviceAccountNumber)
    }

    private fun hitApiToVerifyMobile() {
        // Without a selected mailing phone number, no loader is shown and no check is made.
        getSelectedMailingPhoneNumber(registrationForms)?.let {
            showLoader()

            outageViewModel.checkValidPhoneNumber(it)
        }
    }

    internal fun getContractAccountNumber(): String {
        // A logged-in user uses the selected account's service account number. A guest uses the
        // validated account number.
        return (if (SharedUser.isLoggedIn()) selectedAccount?.serviceAccountNumber else validateAccountData?.accountNumber).clean()
    }

    /**
     * Both branches send action code "1". A logged-in user is linked by the default service
     * address account and zip. A guest is linked by the typed account number, zip and the
     * "pinNumber" field, sent as idLastFour.
     */
    private fun hitLinkAccountApi(){
        var requestBody = LinkAccountReqBody()
        // The loader is shown before the request is built, so it is already visible in both
        // branches.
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
        // Clamped at 0 so going back from the first page stays there. The button is re-enabled
        // because step 4 can disable it until its checkbox is ticked.
        currentStep = max(0, currentStep.minus(1))
        rearrangeItems()
        updateUI()
        logR2Event("page_view")
    }
    //endregion

    //region initializeCustomStepper
    private fun initializeStepper() {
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
        // Clamped to the last form. With 6 forms, moving next from step 5 stays at 5 instead of
        // going past the list.
        currentStep = min(registrationForms.size.minus(1), currentStep.plus(1))
        rearrangeItems()
        updateUI()
        logR2Event("page_view")
    }
    //endregion

    //region manageCalledApiResponse
    override fun manageCalledApiResponse(
        data: RegistrationData,
        apiRespnse: AppData<*>,
        requiredDate: String?
    ) {

    }
    //endregion

    //region initRegistrationForm
    private fun initRegistrationForm() {
        // The list is cleared first so a repeat call does not stack a second copy of the forms.
        // Logged-in and guest users get different form sets.
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getStopServicePostLoginDynamicForms())
        } else {
            registrationForms.addAll(Utility.getStopServicePreLoginDynamicForms())
        }

        // Defaults go through the base method directly, so the confirm-email prefill in
        // addDefaultValues does not run here.
        registrationForms.forEach { registerForm ->
            registerForm.registrationData?.let { registrationData -> addDefaultValuesBase(registrationData) }
        }
    }
    //endregion

    //region account data functions
    private fun initAccountData() {

        accountsArrayList.clear()
        accountsArrayList.addAll(ServiceAddressHelper.getServiceAddressList())
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        for (serviceAddress in accountsArrayList) {
            val accountId = serviceAddress.serviceAccountNumber
            val accountNumber = serviceAddress.serviceAccountNumber
            // The option id and the second subtitle line are both the service account number.
            val optionItem = OptionItemImpl(accountId, serviceAddress.accountNickName.parseString(), "$serviceAddress\n$accountNumber")
            // The preselected account is the one whose service account number matches the default
            // service address. If none matches, both selections stay null, and if several match,
            // the last one wins.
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
        countries.clear()
        // Countries are replaced by a single entry built from the default country code, so the
        // state map is built for that one country only.
        countries.add(SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, SCMCountry.DEFAULT_COUNTRY_CODE))
        stateCountryMap = createStateCountryMapBase(countries, states)
    }
    //endregion

    //region manageFinalSubmitBtn
    private fun manageFinalSubmitBtn(data: RegistrationData) {
        // Only on step 4 the next button follows the "checkBoxTextView" value. "1" enables it, and
        // any other value, including empty, disables it.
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
        // The date is prefilled only when the field is still empty and eligibility is known, so a
        // date the user picked is never overwritten.
        val registrationData = getRegistrationDataByParameterName("appoinmentDate")
        registrationData?.let {
            val dateValue = registrationData.savedResponse.value
            if (dateValue.isEmptyString()) {
                accountEligibility?.let { accountEligibility ->
                    registrationData.setSavedResponse("", Utility.getDateString(accountEligibility.preferredDate, Utility.getUserFriendlyDateFormat()))
                    // The date-selected callback is fired as if the user had picked preferredDate,
                    // so any dependent handling runs for the prefilled date too.
                    getCalendarDatePickerCallbackBase().onDateSelected(registrationData, accountEligibility.preferredDate)
                }
            }
        }
        // "[FIRST_DATE]" in the label is replaced with the formatted start date wrapped in <b>
        // tags, e.g. "<b>formatted date</b>".
        getRegistrationDataByParameterName("lblStopServiceDate").let {
            it?.label = getLabelText(R.string.ML_The_First_Available_Stop_Service_Date)
                .replace("[FIRST_DATE]"
                , "<b>${accountEligibility?.startDateFormatted}</b>")
        }
    }
    //endregion
}
