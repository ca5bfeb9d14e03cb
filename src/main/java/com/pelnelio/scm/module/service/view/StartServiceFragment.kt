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
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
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
 * Start-service flow: the user picks the property (by address or meter number), then the mailing
 * address, which is validated before moving on. Opened from ServiceActivity's "START_SERVICE".
 */
class StartServiceFragment : BaseServiceFragment() {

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
            arguments = Bundle().apply {
                bundleIn?.let { putAll(it) }
            }
        }
    }

    private lateinit var binding: StartServiceFragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    lateinit var viewModel: ServiceViewModel

    var customerNumber: String = ""
    var mSelectedProperty: PropertyAddress? = null
    var selectedPropertyAddress: PropertyAddress? = null
    var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = ArrayList()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    var newUnit: String = ""
    var suggAddrSelection: String = ""

    private var isMeterNumberSelected = false
    private var isBusinessSelected = false
    private var currentStep = 0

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
        if (SharedUser.isLoggedIn()) {
            return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        }
        return selectedPropertyAddress?.accountNumber.clean()
    }

    /**
     * The new selection does not carry addressType or phoneNumber, so they are copied from the
     * previous selection before it is replaced.
     */
    fun setSelectedMailingAddress(selectedValidMailingAddressData: ValidateMailingAddressData) {
        selectedValidMailingAddressData.addressType =
            this.selectedValidMailingAddressData?.addressType.orEmpty()
        selectedValidMailingAddressData.phoneNumber =
            this.selectedValidMailingAddressData?.phoneNumber.orEmpty()
        this.selectedValidMailingAddressData = selectedValidMailingAddressData
        setMailingAddressToView(selectedValidMailingAddressData, registrationForms)
    }

    /**
     * Writes the known values (customer, selected property) into the form before it is shown.
     */
    fun preFillValues() {
        getRegistrationDataByIdBase("serviceAddressAuto", registrationForms)?.let {
            selectedPropertyAddress?.let { property -> it.setSavedResponse(it.id, property.fullAddress) }
        }
        rearrangeItems()
    }

    fun loadNextPage() {
        currentStep = min(max(registrationForms.size - 1, 0), currentStep + 1)
        rearrangeItems()
    }

    /**
     * With data, the earlier suggestion choice and unit are kept; without it both are reset before
     * a fresh validation.
     */
    fun validateMailingAddress(data: ValidateMailingAddressData? = null) {
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        if (data == null) {
            suggAddrSelection = ""
            newUnit = ""
        } else {
            data.addressType = selectedValidMailingAddressData?.addressType.toString()
        }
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

    private fun rearrangeItems() {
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
        val invalidPosition = getInvalidFieldPositionBase(renderingItems, registrationForms)
        if (invalidPosition != -1) {
            renderingItems.forEach { it.registrationValidation?.needValidationCheck = true }
            recyclerViewAdapter.notifyDataSetChanged()
            binding.rcvDynamicForms.smoothScrollToPosition(invalidPosition)
        } else if (currentStep == registrationForms.size - 1 || registrationForms.isEmpty()) {
            validateMailingAddress()
        } else {
            loadNextPage()
        }
    }

    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            currentStep--
            rearrangeItems()
            return true
        }
        return false
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
    }

    override fun setObservers() {
        viewModel.validateAddressStrData.observe(this) {
            hideLoader()
            val list = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                JSONObject(it.orEmpty()),
                selectedValidMailingAddressData?.addressType ?: ""
            )
            if (list.isEmpty()) {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_DQM_Address_Not_Found), requireActivity())
                return@observe
            }
            validateMailingAddressData.clear()
            validateMailingAddressData.addAll(list)
            // An eligible address goes on with a C4C ticket; a suggestion re-runs validation.
            TwoStepAddressVerificationDialog.show(
                childFragmentManager,
                TwoStepAddressVerificationDialog.getBundleArgument(
                    validateMailingAddressData, "", selectedValidMailingAddressData
                ),
                if (list.first().isEnteredAndDqmSameAddress(selectedValidMailingAddressData)) {
                    StartServiceEligibleCallback(this)
                } else {
                    StartServiceValidateCallback(this)
                }
            )
        }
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
        registrationForms.clear()
        registrationForms.addAll(Utility.getEditServiceRequestDynamicForms())
        registrationForms.forEach { form -> form.registrationData?.let { addDefaultValuesBase(it) } }
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding = StartServiceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isMeterNumberSelected = arguments?.getBoolean(KEY_IS_METER_NUMBER_SELECTED) == true
        isBusinessSelected = arguments?.getBoolean(KEY_IS_COMMERCIAL) == true
        val property = arguments?.getString(KEY_SELECTED_PROPERTY).clean()
        if (property.isNotEmpty()) {
            mSelectedProperty = Gson().fromJson(property, PropertyAddress::class.java)
            selectedPropertyAddress = mSelectedProperty
        }
        if (SharedUser.isLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber.clean()
        }
        binding.rcvDynamicForms.setHasFixedSize(true)
        binding.rcvDynamicForms.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms.adapter = recyclerViewAdapter
        binding.btnNext.setOnClickListener { onNextClick(it) }
        binding.btnPrevious.setOnClickListener { if (!onBackPressed()) activity?.onBackPressed() }
        preFillValues()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = getCommonToolBar("Start Service")

    override val accountDropDownDelegateCallbackBase get() =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> = ArrayList()

            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? = null

            override fun setSelectedItem(registrationData: RegistrationData, selectedItem: OptionItem) {
            }
        }

    override val lifeCycleOwnerBase: LifecycleOwner get() = this

    override val timeSlotCallbackBase get() = object : TimeSlotAdapterDelegate.TimeSlotCallback {
        override fun onTimeSlotSelected(data: RegistrationData, item: OptionItem) {
        }

        override fun getTimeSlots(data: RegistrationData): ArrayList<OptionItem>? = ArrayList()

        override fun getSelectedDateSlot(data: RegistrationData): DateSlotData? = null
    }

    override val calendarDatePickerCallbackBase get() = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun onDateSelected(data: RegistrationData, date: Date) {
        }

        override fun getEnabled(registrationData: RegistrationData): List<Date> = arrayListOf()

        override fun getMaxDate(registrationData: RegistrationData): Date = Date()

        override fun getMinDate(registrationData: RegistrationData): Date = Date()
    }

    override val selectDelegateCallbackBase get() = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun getItems(data: RegistrationData): ArrayList<OptionItem> = ArrayList()

        override fun isEligibleForSelection(data: RegistrationData): Boolean = false

        override fun getError(data: RegistrationData): String = "Some error occurred."

        override fun onItemSelected(data: RegistrationData, item: OptionItem) {
            rearrangeItems()
        }
    }

    override val customerName: String get() = SharedUser.getLogInUser()?.getFullName().clean()

    override val checkBoxChangeListenerBase get() =
        CheckboxAdapterDelegate.OnCheckboxSelectionChanged { rearrangeItems() }

    override val radioGroupChangeListenerBase get() =
        RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged { rearrangeItems() }

    override val viewModelBase: ServiceViewModel get() = viewModel

    override fun getAutoCompleteSelectionCallback() = object : PropertySelectionCallback {
        override fun onPropertyClicked(propertyAddress: PropertyAddress) {
            mSelectedProperty = propertyAddress
            selectedPropertyAddress = propertyAddress
        }
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> = ArrayList()

    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem =
        ReviewItem(getReviewIconBase(registrationData.icon), registrationData.label, registrationData.savedResponse.value)

    override val selectedPropertyAddressBase: PropertyAddress? get() = selectedPropertyAddress

    override val isBusinessAccountSelected: Boolean get() = isBusinessSelected

    override fun onReviewEditClick(registrationData: RegistrationData?) {
        currentStep = 0
        rearrangeItems()
    }
}
