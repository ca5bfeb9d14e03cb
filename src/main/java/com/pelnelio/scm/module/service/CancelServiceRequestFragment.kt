/*
 * Lets the user choose a reason for cancelling a service order and then sends the cancel request.
 * A caller packs the order data with createArguments and newInstance. onViewCreated builds the
 * reason picker, copies the arguments into the string fields and wires the Next button. The picker
 * dialog writes selectedReason through onItemSelected, and the validator passes only once that
 * field is set. After that, cancelServiceOrder shows the loader and posts a request map through
 * the view model, whose success or error LiveData hides the loader and shows a dialog.
 */
package com.pelnelio.scm.module.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentCancelServiceRequestBinding
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONObject

class CancelServiceRequestFragment : BaseFragment(), SingleChoiceItemSelectionListener {

    /**
     * These lateinit fields are assigned in onCreateView, initViewModel and initViews, so reading
     * any of them before its assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCancelServiceRequestBinding
    private lateinit var viewModel: ServiceViewModel
    private lateinit var icvCancellationReason: ItemContentView

    /**
     * Each field starts as "" and is overwritten by parseArguments; a key missing from the
     * arguments leaves the field as "".
     */
    private var customerNumber: String = ""
    private var premiseId: String = ""
    private var actionCodeId: String = ""
    private var serviceOrder: String = ""
    private var customerName: String = ""
    private var scheduleDate: String = ""
    private var phoneNumber: String = ""
    private var utilityAccountNumber: String = ""
    /**
     * Stays empty until a reason is picked in the dialog; the validation rule in initViews checks
     * this field rather than the text shown in the input.
     */
    private var selectedReason: String = ""
    val listOfOptionItems: ArrayList<OptionItem> = arrayListOf()
    /**
     * Hides the keyboard and then opens a single-choice dialog that calls back onItemSelected on
     * this fragment; the first option is preselected, and getOrNull passes null if the list is
     * empty.
     */
    private val cancellationReasonListener = View.OnClickListener {
        binding.eltCancellationReason?.hideKeyboard(it.context)
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Cancellation_Reason))
            .singleChoice(listOfOptionItems, this, listOfOptionItems.getOrNull(0)).show(childFragmentManager)
    }

    /**
     * Only the title is kept; the option id ("0", "1" or "2") is dropped.
     */
    override fun onItemSelected(item: OptionItem) {
        selectedReason = item.title
        icvCancellationReason.setText(selectedReason)
    }

    /**
     * Builds the cancel payload: a flat map with nested JSONObjects. The only filled values are
     * the customer, premise, account, service order number, schedule date and phone; every other
     * key is sent as "". actionCode is always "03", whatever actionCodeId holds.
     */
    private fun cancelServiceOrder() {
        val requestBodyMap = hashMapOf<String, Any>().apply {
            put("customerNumber", customerNumber)
            // Gives "MOB".
            put("channel", "Mob".uppercase())
            put("premiseId", premiseId)
            put("accountNumber", utilityAccountNumber.makeFixedLengthAccountNumber())
            put("actionCode", "03")

            val serviceOrderDetails = JSONObject().apply {
                put("orderType", "")
                put("requestedBy", "")
                put("serviceOrderStatus", "")
                put("changeAllowed", "")
                put("preReqHold", "")
                put("holdReason", "")
                put("serviceOrderNumber", serviceOrder)
                // Turns scheduleDate from the MM/dd/yyyy pattern into MM-dd-yyyy, so slashes
                // become dashes and field order stays the same.
                put("scheduleDate", SCMDateUtils.convertStringToGivenDateFormat(scheduleDate, "MM/dd/yyyy", "MM-dd-yyyy"))
                put("contactPhone", phoneNumber)

                val serviceAddress = JSONObject().apply {
                    put("city", "")
                    put("zipCode", "")
                    put("street", "")
                    put("houseNum1", "")
                    put("houseNum2", "")
                    put("country", "")
                    put("state", "")
                    put("poBox", "")
                }

                put("serviceAddress", serviceAddress)

                val mailingAddress = JSONObject().apply {
                    put("careOf", "")
                    put("country", "")
                    put("mailingAddrType", "")
                    put("location", "")
                    put("houseNum1", "")
                    put("street", "")
                    put("houseNum2", "")
                    put("city", "")
                    put("zipCode", "")
                    put("region", "")
                    put("poBoxAdress", "")
                    // The blank string "internationAddrx" and the nested object "internationAddr"
                    // are two separate keys.
                    put("internationAddrx", "")

                    val internationalAddress = JSONObject().apply {
                        put("line1", "")
                        put("line2", "")
                        put("line3", "")
                        put("line4", "")
                        put("line5", "")
                        put("line6", "")
                    }

                    put("internationAddr", internationalAddress)
                }

                put("mailingAddress", mailingAddress)
            }

            put("serviceOrderDetails", serviceOrderDetails)

            // Every reconnect field, including its nested address, is sent blank.
            val reconnectDetails = JSONObject().apply {
                put("contactPhoneNo", "")
                put("dateCreated", "")
                put("orderType", "")
                put("requestedBy", "")
                put("serviceOrderNo", "")
                put("serviceOrderStatus", "")
                put("time", "")

                val serviceAddress = JSONObject().apply {
                    put("city", "")
                    put("country", "")
                    put("houseNum1", "")
                    put("houseNum2", "")
                    put("poBox", "")
                    put("state", "")
                    put("street", "")
                    put("zipCode", "")
                }

                put("serviceAddress", serviceAddress)
            }

            put("reconnectDetails", reconnectDetails)
        }

        // The loader stays up until createServiceOrderResult or handleError hides it.
        showLoader()
        viewModel.createServiceOrder(requestBodyMap)
    }

    /**
     * Adds three reason options with ids "0" to "2", relabels the bottom buttons and builds the
     * reason input. Tapping the input opens the picker, and the input's validation is what
     * validateAndSubmit runs.
     */
    private fun initViews() {
        listOfOptionItems.add(OptionItemImpl("0", getLabelText(R.string.ML_No_Longer)))
        listOfOptionItems.add(OptionItemImpl("1", getLabelText(R.string.ML_Cancel_Plan)))
        listOfOptionItems.add(OptionItemImpl("2", getLabelText(R.string.ML_Other)))

        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CancelESNo)
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_EFFICIENCY_Yes)

        icvCancellationReason = ItemContentView(requireActivity(), binding.eltCancellationReason)
                .setInputType(9)
                .setOnClickListener(cancellationReasonListener)
                .setEndIconSCMFont(SCMUIUtils.getRightArrowText(), iconColor = ColorUtils.getPrimaryTextColor(requireContext()))
                .addValidationRule(object : BaseRule(getLabelText(R.string.ML_Please_Select_Cancellation_Reason)) {
                    // Ignores input and passes only when selectedReason is non-empty, so the user
                    // cannot type a reason that satisfies the rule.
                    override fun validate(input: String?): Boolean {
                        return selectedReason.length > 0
                    }
                })
    }


    //region parse arguments
    private fun parseArguments() {
        // arguments is null when newInstance got no bundle; orEmpty then turns the null result
        // into "".
        utilityAccountNumber = arguments?.getString("com.pelnelio.scm.ACCOUNT_NUMBER", "").orEmpty()
        customerNumber = arguments?.getString("com.pelnelio.scm.CUSTOMER_NUMBER", "").orEmpty()
        // premiseId is read from the KEY_CUSTOMER_NUMBER key, which is the key createArguments
        // fills with its premiseId parameter.
        premiseId  = arguments?.getString("com.pelnelio.scm.KEY_CUSTOMER_NUMBER", "").orEmpty()
        actionCodeId = arguments?.getString("com.pelnelio.scm.KEY_ACTIONCODE", "").orEmpty()
        serviceOrder = arguments?.getString("com.pelnelio.scm.KEY_SERVICEORDERNUMBER", "").orEmpty()
        phoneNumber = arguments?.getString("com.pelnelio.scm.KEY_PHONE_NUMBER", "").orEmpty()
        customerName = arguments?.getString("com.pelnelio.scm.KEY_CUSTOMER_NAME", "").orEmpty()
        scheduleDate = arguments?.getString("com.pelnelio.scm.KEY_SCHEDULE_DATE", "").orEmpty()
    }

    companion object {
        const val TAG_NAME = "CancelServiceRequestFragment"

        /**
         * Arguments are set only for a non-null bundle; with null, every parsed field stays "".
         */
        fun newInstance(bundle: Bundle?): CancelServiceRequestFragment {
            val fragment = CancelServiceRequestFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }

        /**
         * The keys here must match parseArguments one for one. For example, bpNumber goes under
         * CUSTOMER_NUMBER and so becomes customerNumber.
         */
        fun createArguments(accountNumber: String, bpNumber: String, premiseId: String, actionCode: String, serviceOrderNumber: String,
                            phoneNumber: String, cusomerName: String, scheduleDate: String): Bundle = Bundle().apply {
            putString("com.pelnelio.scm.ACCOUNT_NUMBER", accountNumber)
            putString("com.pelnelio.scm.CUSTOMER_NUMBER", bpNumber)
            putString("com.pelnelio.scm.KEY_CUSTOMER_NUMBER", premiseId)
            putString("com.pelnelio.scm.KEY_ACTIONCODE", actionCode)
            putString("com.pelnelio.scm.KEY_SERVICEORDERNUMBER", serviceOrderNumber)
            putString("com.pelnelio.scm.KEY_PHONE_NUMBER", phoneNumber)
            putString("com.pelnelio.scm.KEY_CUSTOMER_NAME", cusomerName)
            putString("com.pelnelio.scm.KEY_SCHEDULE_DATE", scheduleDate)
        }
    }
    //endregion

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        // Scopes ServiceViewModel to this fragment, so the instance is shared with the observers
        // registered in setObservers.
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Supplies a toolbar titled with the cancel label only when the fragment is not nested;
        // inside a parent fragment it returns null.
        return if (parentFragment == null) getCommonToolBar(
                Utility.getLabelText(R.string.ML_CancelServiceRequest)
                ) else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCancelServiceRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews reads no argument fields, so it can run before parseArguments. The click
        // listener is attached last, so a submit always sees the parsed values.
        initViews()
        parseArguments()
        binding.bottomCTA.btnNext?.setOnClickListener { validateAndSubmit(it) }
    }

    /**
     * Validates only the reason input; cancelServiceOrder runs only from the success callback, so
     * a missing reason never sends a request.
     */
    private fun validateAndSubmit(it: View) {
        Validator.with(it.context)
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                       cancelServiceOrder()
                    }
                })
                .validate(icvCancellationReason.validation)
    }

    override fun setObservers() {
        // Routes each successful create result to createServiceOrderResult.
        viewModel.createServiceOrderAsLiveData.observe(this, Observer {
        createServiceOrderResult(it)
        })
        // Routes each error emission to handleError, which also ends the loader shown in
        // cancelServiceOrder.
        viewModel.errorObserver.observe(this, Observer {
        handleError(it)
        })
    }

    private fun handleError(observer: ErrorObserver) {
        logHttpError(observer)
        hideLoader()
        // activity!! throws NullPointerException if the error arrives while the fragment is
        // detached.
        SCMAlertDialog.showDialog(observer.message, activity!!)
    }

    /**
     * The message argument is not used; the dialog always shows the fixed cancelled label and
     * continues only through its positive button.
     */
    private fun createServiceOrderResult(message: String) {
        hideLoader()
        SCMAlertDialog.showDialog(getLabelText(R.string.ML_You_Have_Cancelled_service_Request), requireActivity(),
                positiveListener = { onSuccessDialogConfirmed() })
    }

    /**
     * Publishes EDIT_TRACK_SERVICE_REQUEST before leaving, so any subscriber hears the event
     * before back navigation.
     */
    private fun onSuccessDialogConfirmed() {
        EventBus.publish(EventBus.EDIT_TRACK_SERVICE_REQUEST)
        activity?.onBackPressed()
    }
}
