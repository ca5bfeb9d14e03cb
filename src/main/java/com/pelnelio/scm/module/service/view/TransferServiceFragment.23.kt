package com.pelnelio.scm.module.service.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {

    private var customerDetails: ServiceCustomerDetail? = null
    private val registrationForms = arrayListOf<RegistrationForm>()
    var selectedPropertyAddressMoveIn: PropertyAddress? = null
    var selectedAccountOption: OptionItem? = null
    var selectedAccount: ServiceAddress? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    var isMeterFetchForMoveIn = false
    var isMeterNumberSelected = false
    var isUsernameAvailable = false
        private set
    private var currentStep = 0
    private var isCoAppEnabled = false
    private var isContinueCurrentCoAppEnabled = false
    private lateinit var binding: StartServiceFragmentBinding
    private var experianCreditProfiles = arrayListOf<ExperianCreditProfile>()
    var isResidentialMoveOut = false
        private set
    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()
    private var fragmentCommListener: FragmentCommListener? = null
    val propertySelectionCallback = PropertySelectionCallback()
    private lateinit var timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback
    private lateinit var onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged
    private lateinit var selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback
    lateinit var viewModel: ServiceViewModel
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private lateinit var outageViewModel: OutageViewModel
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    var bpNumber = ""

    /**
     * ViewModels created through ViewModelProvider(this) get no default extras, so this fragment
     * passes them no arguments or saved-state handle.
     */
    override fun getDefaultViewModelCreationExtras() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun getViewModelBase(): ServiceViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the host does not implement FragmentCommListener.
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * Co-applicant handling is on when either a new co-applicant or a continuing current
     * co-applicant is enabled.
     */
    override fun isCoAppEnabled() = isCoAppEnabled || isContinueCurrentCoAppEnabled

    override fun getLifeCycleOwnerBase(): LifecycleOwner = this

    /**
     * Any move-out that is not residential is treated as a business account, including the default
     * state where the flag is still false.
     */
    override fun isBusinessAccountSelected() = !isResidentialMoveOut

    override fun getRadioGroupChangeListenerBase() = onRadioGroupSelectionChanged

    override fun getSelectDelegateCallbackBase() = selectDelegateCallback

    override fun getTimeSlotCallbackBase() = timeSlotCallback

    override fun getReviewItemsBase(registrationData: RegistrationData) =
        getReviewItem(registrationData)

    /**
     * A logged-in user's name comes from the customer details. Otherwise it is built from the
     * move-out form, which holds a person's name or a company name depending on the account type.
     */
    override fun getCustomerName(): String {
        return if (Utility.isUserLoggedIn()) clean(customerDetails?.fullName)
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
            // Missing name parts become empty strings before joining. For example, first "Ann", no
            // middle name and last "Lee" join to "Ann  Lee" before clean is applied.
            if (isResidentialMoveOut) clean("$moveOutFirstName $moveOutMiddleName $moveOutLastName")
            else clean(moveOutCompanyName)
        }
    }

    override fun getExperianCreditProfiles(): ArrayList<ExperianCreditProfile> {
        return experianCreditProfiles
    }

    override fun getSelectedPropertyAddressBase(): PropertyAddress? {
        return selectedPropertyAddressMoveIn
    }

    override fun getValidatedAddress(): ValidateMailingAddressData {
        // Callers must reach this only after the validated mailing address is set; while it is
        // still null the non-null assertion throws a NullPointerException.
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
        // The form is rebuilt each time the view is created, before the adapter is built over the
        // module items.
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
        initCountryMap()
        // This must be created before the logged-in block below; otherwise its safe calls would
        // skip assigning the account fields.
        validateAccountDataMoveOut = ValidatedAccount()
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        fetchStatesForCountry()
        rearrangeItems()
        prefillUserDetails()
        if (Utility.isUserLoggedIn()) {
            validateAccountDataMoveOut?.accountNumber =
                clean(Utility.getDefaultServiceAddress()?.serviceAccountNumber)
            validateAccountDataMoveOut?.premiseNumber =
                clean(Utility.getDefaultServiceAddress()?.premiseNumber)
            validateAccountDataMoveOut?.customerNumber =
                clean(Utility.getDefaultServiceAddress()?.customerNumber)
            // Eligibility is checked only for logged-in users, after the account, premise and
            // customer numbers are filled from the default service address.
            checkPremiseEligibility()
        }
    }

    /**
     * Returns true when going back a step consumed the press. At step 0 it returns false so the
     * host handles back navigation.
     */
    override fun onBackPressed() =
        if (currentStep > 0) {
            loadPrevPage()
            true
        } else
            false

    // Moves back to the step that holds the edited field before reloading the page.
    override fun onReviewEditClick(registrationData: RegistrationData?) {
        // Review fields map to steps relative to the current one or to fixed indexes. For example,
        // at step 6, "ForwardingAddress" sets step 2 and "primaryPhone" sets step 5, while
        // "co_applicants" always sets step 1. Unlisted names keep the current step.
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
}
