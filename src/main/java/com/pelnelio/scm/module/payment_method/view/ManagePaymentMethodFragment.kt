/*
 * Lists the signed-in user's saved payment methods and lets them add, edit, remove or make one the
 * default. On view creation it fetches account status, and its observer then loads the payment
 * profiles. Each list row or button sets one of the paymentMethodTo* fields and calls a ViewModel
 * method; the matching LiveData observer hides the loader and shows a dialog, refreshes the list
 * or starts the next step. Calls that need a payment token store a code in pendingAction and
 * request a token first; the token observer replays that code through doPendingOperation.
 */
package com.pelnelio.scm.module.payment_method.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.databinding.FragmentManagePaymentMethodBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.payment_method.adapter.PaymentMethodAdapter
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.AddPaymentMethodAdapterDelegate
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.PaymentMethodAdapterDelegate
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import java.util.ArrayList
import java.util.Date

class ManagePaymentMethodFragment : BaseFragment(), PaymentMethodAdapter.PaymentMethodSelectedListener {
    /**
     * Built lazily on first use. Each callback stores the tapped row in a field before acting,
     * because removePaymentMethod and setPaymentMethodAsDefault take no parameter and read those
     * fields instead.
     */
    private val paymentMethodDelegate: PaymentMethodAdapterDelegate by lazy {
        PaymentMethodAdapterDelegate(object : PaymentMethodAdapterDelegate.PaymentMethodListener {
            override fun onRemovePaymentMethod(paymentMethodData: PaymentMethodData) {
                this@ManagePaymentMethodFragment.paymentMethodToRemove = paymentMethodData
                removePaymentMethod()
            }

            override fun onSetAsDefaultPaymentMethod(paymentMethodData: PaymentMethodData) {
                this@ManagePaymentMethodFragment.paymentMethodToSetDefault = paymentMethodData
                setPaymentMethodAsDefault()
            }
        })
    }
    /**
     * Sends the add-row callback to addNewPaymentMethod, the same path the add button uses.
     */
    private val newPaymentMethodDelegate: AddPaymentMethodAdapterDelegate by lazy {
        AddPaymentMethodAdapterDelegate(object : AddPaymentMethodAdapterDelegate.AddPaymentMethodListener {
            override fun onAddNewPaymentMethod() {
                addNewPaymentMethod()
            }
        })
    }
    private lateinit var viewModel: PaymentMethodViewModel
    private lateinit var billingHistoryViewModel: BillingHistoryViewModel
    private lateinit var billingViewModel: BillingViewModel
    /**
     * The same list instance is cleared and refilled by the profile observer and the error
     * observer, and bindPaymentMethodsToUI reads from it.
     */
    private var paymentMethods = arrayListOf<PaymentMethodData>()
    private lateinit var binding: FragmentManagePaymentMethodBinding
    private var paymentMethodAdapter: PaymentMethodAdapter? = null
    /**
     * Holds one of the companion action codes while a payment token is requested. The initial -1
     * matches no branch in doPendingOperation, so a token that arrives with it set does nothing.
     */
    private var pendingAction: Int = -1
    /**
     * Set by the row callbacks or the confirmation dialog and read later by asynchronous
     * observers. It is not cleared after a removal.
     */
    private var paymentMethodToRemove: PaymentMethodData?=null
    private var paymentMethodToEdit: PaymentMethodData?=null
    private var paymentMethodToSetDefault: PaymentMethodData?=null
    private var paymentMethodResult: PaymentMethodData? = null
    /**
     * Set in onActivityResult and cleared in onResume, which performs the refresh.
     */
    private var hasResult: Boolean = false

    companion object {
        /**
         * Action codes for pendingAction, dispatched by doPendingOperation.
         */
        private const val FETCH = 1
        private const val SET_DEFAULT = 2
        private const val REMOVE = 3
        private const val METHOD_DETAIL = 4
        private const val GET_FUTURE_PAYMENTS = 5
        /**
         * A null bundle leaves arguments unset instead of replacing them with null.
         */
        fun newInstance(bundle: Bundle?) = ManagePaymentMethodFragment().apply {
            if (bundle != null)
                arguments = bundle
        }

        const val TAG_NAME = "ManagePaymentMethodFragment"
        /**
         * Shared by the add, edit and row-select launches. onActivityResult checks only the result
         * code, not this value.
         */
        private const val REQUEST_ADD_UPDATE_PAYMENT_METHOD = 1002
    }

    /**
     * All three ViewModels are scoped to this fragment, so they are created on first call and kept
     * across recreations of the view.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
        billingHistoryViewModel = ViewModelProvider(this).get(BillingHistoryViewModel::class.java)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar("Payment Methods")
    }

    override fun setObservers() {
        // Step one of the load chain: the status list is forced non-null with !! and stored
        // globally in BillingUtils, then the payment profiles are requested.
        billingViewModel.accountStatusAsLiveData.observe(this) { list ->
            hideLoader()
            BillingUtils.accountStatus = list!!
            fetchPaymentProfiles()
        }
        // Replaces the list contents in place instead of appending, so repeated fetches never
        // duplicate rows.
        viewModel.getPaymentProfilesAsLiveData().observe(this) { list ->
            hideLoader()
            paymentMethods.clear()
            paymentMethods.addAll(list)
            bindPaymentMethodsToUI()
        }
        // Records the removal as a user-behaviour event through createC4CRequest, then shows a
        // success dialog whose OK button reloads the list.
        viewModel.getRemovedPaymentMethodAsLiveData().observe(this) {
            hideLoader()
            viewModel.createC4CRequest(Utility.defaultServiceAddress?.customerNumber.clean(),
                Utility.defaultServiceAddress?.serviceAccountNumber.clean(),
                moduleName = "Billing",
                screenName = "Payment Method",
                userBehaviour = UserBehaviourUtils.Billing.removePaymentMethod,
                isNewRequest = true)

            activity?.let {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_PaymentMethodRemoveSuccess), it, null, false,
                    getLabelText(R.string.ML_Others_Span_OK), { fetchPaymentProfiles() })
            }
        }
        // Pressing OK refetches the profiles so the list shows the new default.
        viewModel.getDefaultPaymentMethodChangeAsLiveData().observe(this) {
            hideLoader()
            activity?.let {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_PaymentMethodAsDefaultSuccess), it, null, false,
                    getLabelText(R.string.ML_Others_Span_OK), { fetchPaymentProfiles() })
            }
        }
        // A fresh token resumes whatever action stored its code in pendingAction before
        // createPaymentToken was called.
        viewModel.getPaymentTokenAsLiveData().observe(this) {
            hideLoader()
            doPendingOperation()
        }
        // Fields from the tapped row win over the fetched detail when they are non-null. For
        // example, a row nickName of "Home" replaces the detail's nickName, while a null
        // paymentMethodToEdit keeps all three detail values. The merged data then opens the edit
        // screen.
        viewModel.getPaymentMethodDetailAsLiveData().observe(this) { data ->
            hideLoader()
            data.nickName = paymentMethodToEdit?.nickName ?: data.nickName
            data.customerRefNumber = paymentMethodToEdit?.customerRefNumber ?: data.customerRefNumber
            data.bpNumber = paymentMethodToEdit?.bpNumber ?: data.bpNumber
            startActivityForResult(NewPaymentMethodActivity.createIntent(requireContext(),
                PaymentMethodHelper.createBundle(data, 2)),
                REQUEST_ADD_UPDATE_PAYMENT_METHOD)
        }
        // Scans the future payment activities. Only those that canCancel() count as open, and the
        // scan stops at the first whose token id equals the method being removed. Any match ends
        // the flow with the scheduled-payment message; no match moves on to the auto-pay check.
        billingHistoryViewModel.paymentActivityAsLiveData.observe(this) { paymentActivities ->
            hideLoader()
            var methodToRemoveIsUsedInOpenTransaction = false
            for (activity in paymentActivities!!) {
                if (activity.canCancel()) {
                    val paymentMethod = activity.paymentMethod
                    if (paymentMethod?.paymentTokenId == paymentMethodToRemove?.paymentTokenId) {
                        methodToRemoveIsUsedInOpenTransaction = true
                        break
                    }
                }
            }
            if (!methodToRemoveIsUsedInOpenTransaction) {
                getAutoPayDetails()
            } else {
                enrolledInAPPOrScheduledPaymentError(false)
            }
        }
        viewModel.getAutoPayDetails().observe(this) { paymentAutoPayDetails ->
            hideLoader()
            // Nullable equality: if both the auto-pay account holder and the method's
            // customerRefNumber are null, this is true and removal is blocked. Otherwise the
            // confirmation dialog is shown through removePaymentMethod.
            val isEnrolled = paymentAutoPayDetails.bankdetails?.accountHolder == paymentMethodToRemove?.customerRefNumber
            if (isEnrolled) {
                enrolledInAPPOrScheduledPaymentError(true)
            } else {
                removePaymentMethod()
            }
        }
        // One observer serves all three ViewModels. A failed profile-list load empties the list
        // and rebinds it, showing no rows instead of an error dialog. Every other request tag
        // shows an error.
        val errorObserver = Observer<ErrorObserver> {
            logHttpError(it)
            hideLoader()
            when (it.requestTag) {
                "GET_PAYMENT_PROFILE_LIST" -> {
                    paymentMethods.clear()
                    bindPaymentMethodsToUI()
                }
                else -> showError(it)
            }
        }
        viewModel.getErrorObserver().observe(this, errorObserver)
        billingHistoryViewModel.getErrorObserver().observe(this, errorObserver)
        billingViewModel.getErrorObserver().observe(this, errorObserver)
    }

    private fun initViews(rootView: View) {

    }

    private fun setListenerOnWidgets(rootView: View) {
        // The safe call allows the binding to lack this button.
        binding.btnAddNewPaymentMethod?.setOnClickListener { addNewPaymentMethod() }

    }

    /**
     * Sets a vertical layout and a 16dp spacing decoration once per created view. Adapters set
     * later reuse these settings.
     */
    private fun initRecyclerView(rootView: View) {
        val linearLayoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.rcvPaymentMethod)?.layoutManager =
            linearLayoutManager
        val itemDecor = SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_16dp))
        rootView.findViewById<RecyclerView>(R.id.rcvPaymentMethod)?.addItemDecoration(itemDecor)
    }

    /**
     * Registers only the payment-method row delegate, under view type 1.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegateManager.addDelegate(1, paymentMethodDelegate)
        return delegateManager
    }

    /**
     * Builds a new adapter on every call from the current paymentMethods list. The first call, in
     * onViewCreated, binds an empty list.
     */
    private fun bindPaymentMethodsToUI() {
        val items = ArrayList<AdapterDelegateModuleItem>(0)
        paymentMethods.forEach { items.add(PaymentMethodAdapterDelegate.MyAdapterDelegateModule.ModuleData(it)) }
        binding.rcvPaymentMethod?.adapter = BasicRecyclerViewAdapter(items, getDelegateManagerList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentManagePaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setListenerOnWidgets(view)
        initRecyclerView(view)
        bindPaymentMethodsToUI()
        fetchAccountStatus()
    }

    /**
     * If there is no default service address, no request is sent, so the account-status observer
     * never runs and the loader shown here is not hidden by it.
     */
    private fun fetchAccountStatus() {
        showLoader()
        val serviceAddress = Utility.defaultServiceAddress
        if (serviceAddress != null)
            billingViewModel.getAccountStatusData(serviceAddress.serviceAccountNumber, serviceAddress.customerNumber)
    }

    /**
     * Opens the add screen. A RESULT_OK return triggers a list refresh in onResume.
     */
    internal fun addNewPaymentMethod() {
        startActivityForResult(NewPaymentMethodActivity.createIntent(requireContext(),
            PaymentMethodHelper.createBundleForNewMethod(2)),
            REQUEST_ADD_UPDATE_PAYMENT_METHOD)
    }

    /**
     * Confirmation first. On "Remove" the call goes out only when both paymentMethodToRemove and a
     * logged-in user exist; the success or error observer hides the loader.
     */
    internal fun removePaymentMethod() {
        activity?.let {
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_RemovePaymentMethodConfirmation),
                it,"",false, getLabelText(R.string.ML_Remove), {
                    paymentMethodToRemove?.let {removedPaymentMethod->
                        SharedUser.logInUser?.let { user ->
                            showLoader()
                            viewModel.removePaymentMethod(removedPaymentMethod.bpNumber,
                                removedPaymentMethod.paymentTokenId, removedPaymentMethod.customerRefNumber,
                                user.id,
                                SharedUser.paymentToken?.accessToken.clean())
                        }
                    }
                },
                getLabelText(R.string.ML_OTP_Btn_Cancel))
        }
    }
    /**
     * Confirms, then checks future payments and auto-pay before the final removal. If no conflict
     * is found, the auto-pay observer calls removePaymentMethod, which shows its own confirmation.
     */
    private fun checkAndRemovePaymentMethod(paymentMethodData: PaymentMethodData) {
        activity?.let {
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_RemovePaymentMethodConfirmation),
                it,"",false, getLabelText(R.string.ML_Remove), {
                    paymentMethodToRemove = paymentMethodData
                    fetchFuturePayments()
                },
                getLabelText(R.string.ML_OTP_Btn_Cancel))
        }
    }

    /**
     * Sends the row's paymentProfileId and customerRefNumber. Nothing runs without a logged-in
     * user.
     */
    internal fun setPaymentMethodAsDefault() {
        SharedUser.logInUser?.let {
            showLoader()
            viewModel.setAsDefaultPaymentMethod(paymentMethodToSetDefault?.paymentProfileId.clean(),
                paymentMethodToSetDefault?.customerRefNumber.clean(), it.id, SharedUser.paymentToken?.accessToken.clean())
        }
    }

    /**
     * Requires a logged-in user. The user id is sent as a string here, while other calls pass it
     * unconverted.
     */
    private fun fetchPaymentProfiles() {
        SharedUser.logInUser?.let {
            showLoader()
            viewModel.getPaymentProfiles(it.id.toString(),
                SharedUser.paymentToken?.accessToken.clean())
        }
    }

    /**
     * With no valid payment token, this records METHOD_DETAIL and requests a token; the token
     * observer calls this method again.
     */
    private fun fetchMethodDetail() {
        val user = SharedUser
        if (user.hasValidPaymentToken) {
            showLoader()
            viewModel.getPaymentMethodDetail(paymentMethodToEdit?.bpNumber.clean(),
                paymentMethodToEdit?.paymentTokenId.clean(), user.paymentToken?.accessToken.clean())
        } else {
            pendingAction = METHOD_DETAIL
            createPaymentToken()
        }
    }

    /**
     * Queries payment activity from today up to the filter's default end date, both formatted as
     * yyyy-MM-dd. A missing service address sends empty strings for the account and customer
     * numbers.
     */
    private fun fetchFuturePayments() {
        val user = SharedUser
        if (user.hasValidPaymentToken) {
            showLoader()
            val historyFilter = HistoryFilter()
            historyFilter.historyType = HistoryFilter.HistoryType.PAYMENT_ACTIVITY
            historyFilter.startDate = Date()
            billingHistoryViewModel.getFuturePayments(
                ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: "",
                ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: "",
                SCMDateUtils.convertDateToString(historyFilter.startDate, "yyyy-MM-dd"),
                SCMDateUtils.convertDateToString(historyFilter.endDate, "yyyy-MM-dd"),
                SharedUser.paymentToken?.accessToken.clean())
        } else {
            pendingAction = GET_FUTURE_PAYMENTS
            createPaymentToken()
        }
    }

    /**
     * The loader is hidden by the token observer or the shared error observer.
     */
    private fun createPaymentToken(){
        showLoader()
        viewModel.getPaymentToken()
    }

    // Resumes the action that was waiting for a fresh payment token
    private fun doPendingOperation() {
        // Codes without a branch, including -1, fall through with no effect.
        when(pendingAction) {
            FETCH -> {
                fetchPaymentProfiles()
            }
            SET_DEFAULT -> {
                setPaymentMethodAsDefault()
            }
            REMOVE -> {
                removePaymentMethod()
            }
            METHOD_DETAIL -> {
                fetchMethodDetail()
            }
            GET_FUTURE_PAYMENTS -> fetchFuturePayments()
        }
    }

    /**
     * The loader is shown even when no default address or service account number exists, in which
     * case no request is sent.
     */
    private fun getAutoPayDetails() {
        showLoader()
        Utility.defaultServiceAddress?.apply {
            serviceAccountNumber?.let{
                viewModel.getAutoPayDetails(it)
            }
        }
    }

    /**
     * When byAPPEnrollment is true, the message names the method by replacing the [NICKNAME]
     * placeholder with its nickname. Otherwise a generic message is shown.
     */
    private fun enrolledInAPPOrScheduledPaymentError(byAPPEnrollment: Boolean) {
        activity?.let {
            val title = if (byAPPEnrollment) {
                getLabelText(R.string.ML_MethodUsedInAPP).replace("[NICKNAME]", paymentMethodToRemove?.nickName.clean())
            } else {
                getLabelText(R.string.ML_MethodUsedInAPPOrScheduledPayment)
            }
            SCMAlertDialog.showDialog(title, it)
        }
    }

    /**
     * Refreshes the list once per successful result from the add or edit screens, then clears the
     * flag so later resumes do not refetch.
     */
    override fun onResume() {
        super.onResume()
        if (hasResult){
            hasResult = false
            fetchPaymentProfiles()
        }
    }

    /**
     * Uses NewPaymentMethodActivity.createBundle, where the other launches use
     * PaymentMethodHelper.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethodData) {
        startActivityForResult(NewPaymentMethodActivity.createIntent(requireContext(),
            NewPaymentMethodActivity.createBundle(paymentMethod, 2)),
            REQUEST_ADD_UPDATE_PAYMENT_METHOD)
    }

    /**
     * Any request code is accepted. Only RESULT_OK stores the returned method and schedules the
     * refresh for onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            paymentMethodResult= PaymentMethodHelper.getPaymentMethodData(data?.extras)
            hasResult = true

        }
    }
}
