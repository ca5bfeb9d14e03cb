package com.pelnelio.scm.module.outage.view.reportoutage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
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
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.OutageFragmentDetailsBinding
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
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.Date
import org.json.JSONObject

/**
 * Detail of one tracked outage report (logged-in user): shows the service address, the report
 * time and the current status, and lets the user cancel the report with a reason.
 */
class DEOutageDetailFragment : BaseOutageDEFragment() {
    private lateinit var binding: OutageFragmentDetailsBinding

    private lateinit var serviceViewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel

    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var searchAddressList: ArrayList<OptionItem> = ArrayList()
    private var outageDetails: OutageTrackRequest? = null
    private var reportOutageStatusObj: ReportOutageStatusDE? = null
    private var isForCancel = false

    override val experianCreditProfiles = ArrayList<ExperianCreditProfile>()

    override fun getValidatedAddress(): ValidateMailingAddressData =
        ValidateMailingAddressData.mapWithJSON(null)

    override val customerName: String
        get() = SharedUser.getLogInUser()?.getFullName().clean()

    override val selectedPropertyAddressBase: PropertyAddress?
        get() = null

    override val isBusinessAccountSelected: Boolean = false

    override val viewModelBase: ServiceViewModel
        get() = serviceViewModel

    override val lifeCycleOwnerBase: LifecycleOwner
        get() = this

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        DEOutageDetailFragmentAccountDropDownDelegateCallback()

    override val buttonClickListenerBase = object : ButtonAdapterDelegate.OnButtonClickListener {
        override fun onButtonClick(view: RegistrationData) {
        }
    }

    override val timeSlotCallbackBase = object : TimeSlotAdapterDelegate.TimeSlotCallback {
        override fun onTimeSlotSelected(data: RegistrationData, item: OptionItem) {
        }

        override fun getTimeSlots(data: RegistrationData): ArrayList<OptionItem>? = ArrayList()

        override fun getSelectedDateSlot(data: RegistrationData): DateSlotData? = null
    }

    override val calendarDatePickerCallbackBase = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun onDateSelected(data: RegistrationData, date: Date) {
        }

        override fun getEnabled(registrationData: RegistrationData): List<Date> = arrayListOf()

        override fun getMaxDate(registrationData: RegistrationData): Date = Date()

        override fun getMinDate(registrationData: RegistrationData): Date = Date()
    }

    override val selectDelegateCallbackBase = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun getItems(data: RegistrationData): ArrayList<OptionItem> {
            return when (data.name) {
                "cancellation_reason" -> cancellationReason
                "Service_Address_Select" -> searchAddressList
                else -> arrayListOf()
            }
        }

        override fun isEligibleForSelection(data: RegistrationData): Boolean {
            return data.name == "cancellation_reason" || data.name == "Service_Address_Select"
        }

        override fun getError(data: RegistrationData): String = "Some error occurred."

        override fun onItemSelected(data: RegistrationData, item: OptionItem) {
            rearrangeItems()
        }
    }

    override val checkBoxChangeListenerBase =
        CheckboxAdapterDelegate.OnCheckboxSelectionChanged { rearrangeItems() }

    override val textChangeListner = object : InputAdapterDelegate.OnTextChangeListener {
        override fun onTextChange(registrationData: RegistrationData) {
        }
    }

    override val radioGroupChangeListenerBase =
        RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged { rearrangeItems() }

    override fun getReviewItemsBase(data: RegistrationData): ReviewItem =
        ReviewItem(getReviewIconBase(data.icon), data.label, data.savedResponse.value)

    override fun getToolbarData(): ToolbarUtils.ToolbarData =
        getToolbarForPreLogin(getLabelText(R.string.ML_OUTAGE_Seg_Outage_Detail))

    override fun initViewModel() {
        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun setObservers() {
        outageViewModel.reportOutageAddress.observe(this, DEOutageDetailObserver(this, 0))
        outageViewModel.reportOutageSubmitStatus.observe(this, DEOutageDetailObserver(this, 1))
        outageViewModel.cancelReportOutageData.observe(this, DEOutageDetailObserver(this, 2))
        outageViewModel.errorObserver.observe(this, DEOutageDetailObserver(this, 3))
        serviceViewModel.errorObserver.observe(this, DEOutageDetailObserver(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        registrationForms.clear()
        registrationForms.addAll(Utility.getCancelOutageDynamicForms())
        registrationForms.forEach { form -> form.registrationData?.let { addDefaultValuesBase(it) } }
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerListBase())
        binding = OutageFragmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        outageDetails = arguments?.getParcelable(EXTRA_ACCOUNT_TAG)
        isForCancel = arguments?.getBoolean(EXTRA_IS_FOR_CANCEL_TAG) == true
        binding.rcvDynamicForms.setHasFixedSize(true)
        binding.rcvDynamicForms.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvDynamicForms)
        binding.rcvDynamicForms.adapter = recyclerViewAdapter
        binding.btnNext.text = getLabelText(R.string.cancel_my_report_outage)
        binding.btnPrevious.text = getLabelText(R.string.cancel)
        binding.btnNext.setOnClickListener(DEOutageDetailClickListener(this, 0))
        binding.btnPrevious.setOnClickListener(DEOutageDetailClickListener(this, 1))
        preFillValues()
        // The current status of the report is fetched for its account.
        showLoader()
        outageViewModel.getOutageStatus(outageDetails?.accountNumber.orEmpty(), "", "", false)
    }

    private fun getRegistrationDataById(id: String): RegistrationData? =
        getRegistrationDataByIdBase(id, registrationForms)

    private fun preFillValues() {
        val address = Utility.getDefaultServiceAddress()
        getRegistrationDataById("service_address")?.setSavedResponse(
            "service_address", address?.address1.clean() + " " + address?.address2.clean()
        )
        getRegistrationDataById("reported_submitted")?.setSavedResponse(
            "reported_submitted",
            SCMDateUtils.convertStringToGivenDateFormat(
                outageDetails?.dateReported.orEmpty(), "yyyy-MM-dd HH:mm:ss.SSS", "MM/dd/yyyy, h:mm a", true
            )
        )
        getRegistrationDataById("cancellation_reason")?.let {
            val saveResponse = Utility.getDynamicFormSelectSavedResponse(it)
            saveResponse.selectedItem = cancellationReason[0]
            it.setSavedResponse(it.id, saveResponse.jsonObject?.toString() ?: "{}")
        }
        rearrangeItems()
    }

    private fun rearrangeItems() {
        if (registrationForms.isEmpty()) return
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(registrationForms[0]))
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        recyclerViewAdapter.notifyDataSetChanged()
    }

    private fun submitCancel() {
        val saved = getRegistrationDataById("cancellation_reason")?.savedResponse?.value.orEmpty()
        val reason = if (saved.isNonEmptyString()) {
            JSONObject(JSONObject(saved).optString("selectedItem")).optString("option_title")
        } else {
            cancellationReason[0].title
        }
        logEvent("cancel_outage_submit", "User submitted outage cancellation")
        showLoader()
        outageViewModel.submitCancelRequestPostLogin(outageDetails?.accountNumber.orEmpty(), "", "", reason)
    }

    companion object {
        @JvmField
        val TAG_NAME: String = "DEOutageDetailFragment"

        const val EXTRA_ACCOUNT_TAG = "extra_account_tag"
        const val EXTRA_IS_FOR_CANCEL_TAG = "EXTRA_IS_FOR_CANCEL_TAG"

        fun getBundleArguments(outageTrackRequest: OutageTrackRequest, isForCancel: Boolean?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ACCOUNT_TAG, outageTrackRequest)
            bundle.putBoolean(EXTRA_IS_FOR_CANCEL_TAG, isForCancel == true)
            return bundle
        }

        fun newInstance(bundle: Bundle?): DEOutageDetailFragment {
            val fragment = DEOutageDetailFragment()
            fragment.arguments = Bundle().apply { if (bundle != null) putAll(bundle) }
            return fragment
        }

        @JvmStatic
        fun onAddressesLoaded(fragment: DEOutageDetailFragment, list: ArrayList<OptionItem>) {
            fragment.hideLoader()
            fragment.searchAddressList = list
            fragment.rearrangeItems()
        }

        @JvmStatic
        fun onOutageStatusLoaded(fragment: DEOutageDetailFragment, status: ReportOutageStatusDE) {
            fragment.hideLoader()
            fragment.reportOutageStatusObj = status
            fragment.getRegistrationDataById("outage_status")?.setSavedResponse("outage_status", status.outageStatus)
            fragment.rearrangeItems()
        }

        @JvmStatic
        fun onCancelSubmitted(fragment: DEOutageDetailFragment, message: String) {
            fragment.hideLoader()
            SCMAlertDialog.showDialog(
                message = fragment.getString(R.string.your_cancel_request_submitted),
                activity = fragment.requireActivity(),
                positiveListener = DEOutageDetailClickListener(fragment, 2)
            )
            fragment.outageViewModel.submitUserIntraction(UserIntraction.CancelOutage.value)
        }

        @JvmStatic
        fun handleHttpError(fragment: DEOutageDetailFragment, error: ErrorObserver) {
            fragment.logHttpError(error)
            fragment.hideLoader()
            SCMAlertDialog.showDialog(error.message, fragment.requireActivity())
        }

        @JvmStatic
        fun handleRequestError(fragment: DEOutageDetailFragment, error: ErrorObserver) {
            fragment.hideLoader()
            SCMAlertDialog.showDialog(error.message, fragment.requireActivity())
        }

        @JvmStatic
        fun onCancelClick(fragment: DEOutageDetailFragment, view: View) {
            view.hideKeyboard()
            fragment.submitCancel()
        }

        @JvmStatic
        fun onBackClick(fragment: DEOutageDetailFragment, view: View) {
            view.hideKeyboard()
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        fun onSubmittedDialogDismissed(fragment: DEOutageDetailFragment, view: View) {
            fragment.activity?.finish()
        }
    }
}
