/*
 * Runs a three-state outage screen that shows a dynamic form in a RecyclerView and moves between
 * states with its two buttons. CURRENT_STATE decides which form list initRegistrationForm loads
 * from Utility. setUpRecycleView then builds a fresh adapter over the shared moduleItems list and
 * calls rearrangeItems, which turns the form at currentStep into rendering items and module items
 * through base-class helpers. onNextClick and onPreviousClick either change the state and rebuild
 * the list, or leave the screen. Most base-class hooks are answered here with fixed or empty
 * values.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.CancelOutageFragmentDetailsPostBinding
import com.pelnelio.scm.module.outage.view.BaseOutageDEFragment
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
import com.pelnelio.scm.module.registration.model.SelectSavedResponse
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.Date
import org.json.JSONObject

class VerifyLocationOutageFragment : BaseOutageDEFragment() {
    /**
     * Assigned in onCreateView, so every listener and helper that touches binding must run after
     * the view has been inflated.
     */
    private lateinit var binding: CancelOutageFragmentDetailsPostBinding
    /**
     * Index into registrationForms used by rearrangeItems. onBackPressed steps it back only while
     * it is above zero, and loadPrevPage clamps it at 0.
     */
    private var currentStep = 0
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    /**
     * Filled by getToolbarData. setUpRecycleView uses a safe call on it, so the header update is
     * skipped while it is still null.
     */
    private var toolbarArg: ToolbarUtils.ToolbarData? = null
    /**
     * Read from the EXTRA_ADDRESS argument in onViewCreated. It is shown as the location text only
     * when no user is logged in.
     */
    private var address  = ""

    // Screen states: location check, outage status, and "not my location" result
    val VERIFY_LOCATION = 1
    val CHECK_OUTAGE_STATUS = 2
    val CHECK_OUTAGE_STTAUS_NO = 3
    /**
     * Starts at VERIFY_LOCATION, and only the two button handlers change it, each followed by
     * setUpRecycleView so the forms match the new state. It is a plain field, so a newly created
     * instance of the fragment starts again at VERIFY_LOCATION.
     */
    var CURRENT_STATE = VERIFY_LOCATION

    companion object {
        const val TAG_NAME = "DECancelOutagePostLoginFragment"
        val EXTRA_ACCOUNT_TAG = "extra_account_tag"
        val EXTRA_IS_FOR_CANCEL_TAG = "EXTRA_IS_FOR_CANCEL_TAG"
        val EXTRA_ADDRESS = "EXTRA_ADDRESS"

        /**
         * Builds arguments that carry only the address. With the default value, onViewCreated
         * reads back an empty address.
         */
        fun getBundleArguments(address : String = ""): Bundle {

            val args = Bundle()
            args.putString(VerifyLocationOutageFragment.EXTRA_ADDRESS, address)
            return args
        }

        /**
         * Copies the given bundle into a new Bundle before attaching it. A null bundle yields
         * empty arguments, and onViewCreated then falls back to an empty address.
         */
        fun newInstance(bundle: Bundle?): VerifyLocationOutageFragment {
            val fragment = VerifyLocationOutageFragment()
            val args = Bundle()
            bundle?.let { args.putAll(it) }
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Holds the forms for the current state. Only initRegistrationForm refills it, by clearing it
     * first, and every lookup helper below searches it.
     */
    private val registrationForms = ArrayList<RegistrationForm>()
    private val renderingItems = ArrayList<RegistrationData>()
    /**
     * Passed to each new adapter and refilled in place by rearrangeItems just before
     * notifyDataSetChanged.
     */
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()

    override val lifeCycleOwnerBase: LifecycleOwner get() {
        return this
    }

    override val textChangeListner: InputAdapterDelegate.OnTextChangeListener get() = onTextChangeListener

    /**
     * Each read of this property constructs a new ServiceViewModel rather than returning a stored
     * one.
     */
    override val viewModelBase: ServiceViewModel get() {
        return ServiceViewModel()
    }

    override val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback get() {
        return onDatePickerDateSelected
    }

    override val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged get() {
        return onRadioGroupSelectionChanged
    }

    override val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged get() {
        return onCheckboxSelectionChanged
    }

    override val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback get() {
        return accountDropDownDelegateCallback
    }

    override val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback get() {
        return selectDelegateCallback
    }

    override val buttonClickListenerBase: ButtonAdapterDelegate.OnButtonClickListener get() {
        return object : ButtonAdapterDelegate.OnButtonClickListener {
            override fun onButtonClick(data: RegistrationData) {
            }
        }
    }

    override val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback get() {
        return object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun onTimeSlotSelected(
                registrationData: RegistrationData, optionItem: OptionItem
            ) {
            }

            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                return null
            }

            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return null
            }
        }
    }

    /**
     * Chooses the title from the state: the fixed text "Verify Location" for VERIFY_LOCATION, and
     * the CheckOutageStatus label for both other states. The non-null assertion holds because both
     * branches assign toolbarArg just before it.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        if(CURRENT_STATE == VERIFY_LOCATION)
            toolbarArg =  getCommonToolBar("Verify Location")
        else
            toolbarArg =  getCommonToolBar(getLabelText(R.string.ML_CheckOutageStatus))
        return toolbarArg!!
    }

    override fun setObservers() {

    }

    override fun initViewModel() {
    }

    private val onTextChangeListener: InputAdapterDelegate.OnTextChangeListener =
        object : InputAdapterDelegate.OnTextChangeListener {
            override fun onTextChange(data: RegistrationData) {

            }
        }

    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback = object : CalendarAdapterDelegate.SelectDateCallback {
        override fun getMinDate(registrationData: RegistrationData): Date {
            return Date()
        }

        override fun getMaxDate(registrationData: RegistrationData): Date {
            return Date()
        }

        override fun getEnabled(registrationData: RegistrationData): List<Date> {
            return ArrayList()
        }

        override fun onDateSelected(registrationData: RegistrationData, date: Date) {
        }
    }

    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            // Rebuilds the list without scrolling, so the user keeps their place when a selection
            // reveals or hides sub-items.
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                rearrangeItems(false)
            }
        }

    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged = object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {

        override fun onCheckboxSelectionChanged(
            registrationData: RegistrationData
        ) {
            // A rebuild is needed only when the checkbox has sub-forms. A null or empty
            // subFormsData leaves the list as it is.
            val checkboxListItems = registrationData.subFormsData
            checkboxListItems?.let {
                if (it.isNotEmpty()) {
                    rearrangeItems(false)
                }
            }
            // For this checkbox id, Next is enabled only while the saved value is exactly "1". Any
            // other value, including an empty one, disables it.
            if (registrationData.id == "authorize_dominion_energy_checkbox") {
                binding.btnNext.setEnabled(
                    registrationData.savedResponse.value == "1"
                )
            }
        }
    }

    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun setSelectedItem(
                registrationData: RegistrationData, selectedItem: OptionItem
            ) {
            }

            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return ArrayList()
            }

            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
                return null
            }
        }

    private val selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback =
        object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun onItemSelected(
                registrationData: RegistrationData, selectedItem: OptionItem
            ) {
            }

            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return ArrayList()
            }

            // Only the names "cancellation_reason" and "Service_Address_Select" are selectable;
            // every other select item returns false.
            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                if (registrationData.name == "cancellation_reason") {
                    return true
                } else if(registrationData.name == "Service_Address_Select") {
                    return true
                }

                return false
            }

            override fun getError(registrationData: RegistrationData): String {
                val error: String
                // For the FState parameter, the message depends on whether a "country" item exists
                // in the loaded forms. Every other parameter gets the generic message.
                if (registrationData.parameterName == "FState") {
                    error =
                        if (getRegistrationDataByParameterName("country") != null) "Please select country first." else "Some error occurred"
                } else {
                    error = "Some error occurred."
                }

                return error
            }
        }

    /**
     * Fixed answers to the base class: co-applicant and business-account checks are always true,
     * and the address, credit-profile, property, review and name hooks return new empty objects.
     */
    override fun isCoAppEnabled(): Boolean {
        return true
    }

    override val isBusinessAccountSelected: Boolean get() {
        return true
    }

    override fun getValidatedAddress(): ValidateMailingAddressData {
        return ValidateMailingAddressData()
    }

    override val experianCreditProfiles: ArrayList<ExperianCreditProfile>? get() {
        return ArrayList()
    }

    override val selectedPropertyAddressBase: PropertyAddress? get() {
        return PropertyAddress()
    }

    override fun getReviewItemsBase(registrationData: RegistrationData): ReviewItem {
        return ReviewItem(JSONObject())
    }

    override val customerName: String get() {
        return ""
    }

    /**
     * View-model factories that ask this fragment for extras receive CreationExtras.Empty, which
     * has no entries.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            return CreationExtras.Empty
        }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press after stepping to the previous form. Returning
        // false at step 0 leaves the back press to the caller.
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CancelOutageFragmentDetailsPostBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing key both end as an empty string.
        val bundle = arguments
        address = bundle?.getString(EXTRA_ADDRESS,"")?:""

        // Order matters: setUpRecycleView creates the adapter that rearrangeItems notifies, and
        // the listeners need binding. setUpRecycleView already calls rearrangeItems once, so this
        // last call rebuilds the same form a second time.
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        preFillValues()
        rearrangeItems()
    }

    private fun initViews() {
    }

    private fun loadPrevPage() {
        // Example: currentStep 1 becomes 0, and currentStep 0 stays 0 instead of going to -1.
        currentStep = Math.max(0, currentStep - 1)
        rearrangeItems()
        updateUI()
    }

    private fun preFillValues() {
    }

    /**
     * The forms for the current state must contain index currentStep, or the list access throws.
     * The form is expanded through getRenderingItemsBase and getModuleItemsBase, and both lists
     * are cleared first so no items from an earlier state remain.
     */
    private fun rearrangeItems(shouldScroll: Boolean = true) {
        updateUI()

        val currentForm = registrationForms[currentStep]
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(currentForm))

        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))

        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
        // Scrolling is posted so it runs after the adapter change has been laid out. Radio and
        // checkbox callbacks pass false so the list stays where the user is editing.
        if (shouldScroll)
            binding.rcvDynamicForms?.post { binding.rcvDynamicForms.smoothScrollToPosition(0) }
    }

    private fun setListenerOnWidgets() {
        binding.btnNext.setOnClickListener(
            View.OnClickListener { view -> onNextClick(view) }
        )
        binding.btnPrevious.setOnClickListener { view -> onPreviousClick(view) }
    }

    private fun onNextClick(view: View) {
        hideKeyboard(view)
        // Next from VERIFY_LOCATION moves to the outage status form. From CHECK_OUTAGE_STATUS it
        // finishes the activity and opens the OUTAGE_REPORT module with an empty bundle. In
        // CHECK_OUTAGE_STTAUS_NO it forwards a back press to the activity.
        if (CURRENT_STATE == VERIFY_LOCATION) {
            CURRENT_STATE = CHECK_OUTAGE_STATUS
            setUpRecycleView()
        } else if (CURRENT_STATE == CHECK_OUTAGE_STATUS) {
                activity?.finish()
                NavigationUtils.openSelectedModule(
                    requireContext(),
                    "OUTAGE_REPORT",
                    Bundle()
                );
        }
        else {
            activity?.onBackPressed()
        }
    }

    private fun onPreviousClick(view: View) {
        hideKeyboard(view)
        // Previous from VERIFY_LOCATION goes to the CHECK_OUTAGE_STTAUS_NO form, and from
        // CHECK_OUTAGE_STATUS it forwards a back press. In any other state it rebuilds the current
        // form without changing the state.
        if (CURRENT_STATE == VERIFY_LOCATION) {
            CURRENT_STATE = CHECK_OUTAGE_STTAUS_NO
            setUpRecycleView()
        } else if (CURRENT_STATE == CHECK_OUTAGE_STATUS) {
            activity?.onBackPressed()
        }
        else {
            setUpRecycleView()
        }
    }

    private fun setUpRecycleView() {
        // Previous is shown first on every rebuild, so leaving CHECK_OUTAGE_STTAUS_NO, the one
        // state that hides it below, shows it again.
        binding.btnPrevious.makeVisible()
        // The forms must be loaded before rearrangeItems indexes them. The adapter is recreated on
        // every call and always wraps the same moduleItems list.
        initRegistrationForm()
        recyclerViewAdapter = BasicRecyclerViewAdapter(
            moduleItems, getDelegateManagerListBase()
        )

        binding.rcvDynamicForms.setHasFixedSize(true)
        binding.rcvDynamicForms.setLayoutManager(LinearLayoutManager(getContext()))
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvDynamicForms)
        binding.rcvDynamicForms.setAdapter(recyclerViewAdapter)

        rearrangeItems()

        if (CURRENT_STATE == VERIFY_LOCATION) {
            binding.btnPrevious.setText(getLabelText(R.string.ML_CancelESNo))
            binding.btnNext.setText(getLabelText(R.string.ML_EFFICIENCY_Yes))
            // Logged-in users see the default service address text, or an empty string when there
            // is none. Other users see the address from the arguments. This label is written after
            // rearrangeItems has already notified the adapter.
            getRegistrationDataById("outage_status_no_icon")?.let { it.label = ( if(SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.toString() ?: "" else address)
                    }
        } else if (CURRENT_STATE == CHECK_OUTAGE_STATUS) {
            binding.btnPrevious.setText(getLabelText(R.string.check_another_outage))
            binding.btnNext.setText(getLabelText(R.string.ML_My_Power_Still_Out))
            // The state-2 and state-3 forms share the CheckOutageStatus title. manageToolbar then
            // applies the changed toolbar data.
            toolbarArg?.setCenterHeaderText(getLabelText(R.string.ML_CheckOutageStatus))
            manageToolbar()
        } else {
            binding.btnPrevious.makeGone()
            binding.btnNext.setText(getLabelText(R.string.check_another_outage))
            toolbarArg?.setCenterHeaderText(getLabelText(R.string.ML_CheckOutageStatus))
            manageToolbar()
        }
    }

    /**
     * Blanks the saved values of the readCondition and tnc items when they exist in the current
     * forms; missing items are skipped.
     */
    private fun clearTnCResponse() {
        getRegistrationDataByParameterName("readCondition")?.savedResponse?.value = (
            ""
        )
        getRegistrationDataByParameterName("tnc")?.savedResponse?.value = (
            ""
        )
    }

    /**
     * Example: if subFormsSelectIds is "a|b" and the selected option id is "B", the ids match
     * ignoring case. The result is then the option title, a comma and a space, and the
     * AccessInstructionInput value, passed through clean. Without a match only the cleaned title
     * is returned, and without an AccessInstruction item the result is empty.
     */
    private fun getDisplayableAccessInstructions(): String {
        val accessInstruction: RegistrationData? =
            getRegistrationDataByParameterName("AccessInstruction")
        accessInstruction?.let {
            val accessInstructionSavedResponse: SelectSavedResponse =
                Utility.getDynamicFormSelectSavedResponse(it)
            val accessInstructionSubFormIds: List<String> =
                it.subFormsSelectIds.split("|")
            if (accessInstructionSubFormIds.find { it.equals(accessInstructionSavedResponse.selectedItem?.optionId, ignoreCase = true) } != null) {
                return (parseString(accessInstructionSavedResponse.selectedItem?.title) + ", " +
                        parseString(getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value)).clean()
            } else {
                return accessInstructionSavedResponse.selectedItem?.title.clean()
            }
        }
        return ""
    }

    private fun getDisplayableGateCode(): String {
        val isGateCode: RegistrationData? =
            getRegistrationDataByParameterName("isGateCode")
        // The gate code is returned only when isGateCode is saved as "1". Any other value, or a
        // missing item, yields an empty string.
        if (isGateCode?.savedResponse?.value == "1") {
            val gateCode: RegistrationData? =
                getRegistrationDataByParameterName("gatecode")
            return gateCode?.savedResponse?.value.clean()
        } else {
            return ""
        }
    }

    /**
     * All three lookups turn a null key into an empty string and search only registrationForms,
     * that is, the forms of the current state.
     */
    private fun getRegistrationDataById(id: String?): RegistrationData? {
        return getRegistrationDataByIdBase(id.orEmpty(), registrationForms)
    }

    private fun getRegistrationDataByLabel(label: String?): RegistrationData? {
        return getRegistrationDataByLabelBase(label.orEmpty(), registrationForms)
    }

    private fun getRegistrationDataByParameterName(parameterName: String?): RegistrationData? {
        return getRegistrationDataByParameterNameBase(parameterName.orEmpty(), registrationForms)
    }

    /**
     * Each state maps to one form source. CHECK_OUTAGE_STTAUS_NO, and any value other than the
     * first two states, loads the "no" forms.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        if(CURRENT_STATE == VERIFY_LOCATION)
            registrationForms.addAll(Utility.getVerifyLocationOutageDynamicForms())
        else if(CURRENT_STATE == CHECK_OUTAGE_STATUS)
            registrationForms.addAll(Utility.getCheckOutageStatusDynamicForms())
        else
            registrationForms.addAll(Utility.getCheckOutageStatusNoDynamicForms())

    }

    private fun updateStepperData() {

    }

    /**
     * Currently only forwards to updateStepperData, which rearrangeItems also calls after the
     * adapter is notified.
     */
    private fun updateUI() {
        updateStepperData()
    }

    /**
     * Returns true for every item, whatever its data.
     */
    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        return true
    }

}
