/*
 * Lets the user pick one saved payment method from a list filtered by the visible-methods type
 * read from the arguments. After the view is created the list is bound empty and account status is
 * requested. Its LiveData result is stored in BillingUtils and starts the payment profile request,
 * whose result is filtered, copied into paymentMethods and rebound. Continue, add, manage and row
 * selection events are passed to a PaymentMethodListener resolved in onAttach. setObservers reads
 * the lateinit view models, so initViewModel must run before it.
 */
package com.pelnelio.scm.module.payment_method.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.databinding.FragmentChoosePaymentMethodBinding
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.payment_method.adapter.PaymentMethodAdapter
import com.pelnelio.scm.module.payment_method.callback.PaymentMethodListener
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper
import com.pelnelio.scm.module.payment_method.model.PaymentToken
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.AddPaymentMethodAdapterDelegate
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.PaymentMethodAdapterDelegate
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel

/**
 * Implements PaymentMethodSelectedListener so that a selection made in PaymentMethodAdapter lands
 * in onPaymentMethodSelected below.
 */
class ChoosePaymentMethodFragment : BaseFragment(), PaymentMethodAdapter.PaymentMethodSelectedListener {

    // 1 = bank accounts only, 2 = cards only, 3 = all methods
    private var visibleMethodsType: Int = 3

    /**
     * Only read in onPaymentMethodSelected; while it is null, the safe calls there skip the
     * adapter refresh.
     */
    private var paymentMethodAdapter: PaymentMethodAdapter? = null
    /**
     * Holds the filtered list currently on screen; it is cleared and refilled on every profile
     * load.
     */
    private var paymentMethods: ArrayList<PaymentMethodData> = ArrayList(0)
    private lateinit var binding: FragmentChoosePaymentMethodBinding
    private lateinit var viewModel: PaymentMethodViewModel
    private lateinit var billingViewModel: BillingViewModel
    private var paymentMethodListener: PaymentMethodListener? = null
    /**
     * Starts from the arguments in onCreate, is pushed to the row delegate on each bind so that
     * row shows as selected, and is what Continue sends; while null, Continue does nothing.
     */
    private var selectedPaymentMethod: PaymentMethodData? = null

    /**
     * Builds a fresh adapter on every call instead of updating the old one, wrapping each method
     * as a module item rendered by the delegate registered under key 1.
     */
    private fun bindPaymentMethodsToUI() {
        val itemList = ArrayList<AdapterDelegateModuleItem>(0)
        paymentMethods.forEach { pmd ->
            itemList.add(PaymentMethodAdapterDelegate.MyAdapterDelegateModule.ModuleData(pmd))
        }
        // Set before the adapter is created so the rows render with the current selection already
        // marked.
        paymentMethodDelegate.selectedPaymentMethodData = selectedPaymentMethod
        binding.rcvPaymentMethod?.adapter = BasicRecyclerViewAdapter(itemList, getDelegateManagerList())
    }

    /**
     * All four observers use the fragment as lifecycle owner, so their callbacks stop once it is
     * destroyed.
     */
    override fun setObservers() {
        billingViewModel.accountStatusAsLiveData.observe(this) { onAccountStatusLoaded(it) }
        viewModel.getPaymentProfilesAsLiveData().observe(this) { onPaymentMethodsLoaded(it) }
        viewModel.getPaymentTokenAsLiveData().observe(this) { onPaymentTokenReceived(it) }
        viewModel.getErrorObserver().observe(this) { onErrorReceived(it) }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    /**
     * The title follows the filter, for example type 1 gives the bank account label, 2 the card
     * label, and 3 or any other value the saved method label.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            when (visibleMethodsType) {
                1 -> getLabelText(R.string.ML_SelectBankAccount)
                2 -> getLabelText(R.string.ML_SelectCard)
                else -> getLabelText(R.string.ML_SelectSavedMethod)
            }

        )
    }

    /**
     * Returning the empty extras means the view models created through ViewModelProvider(this)
     * receive no default extras, such as the fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Lazy, so every rebind reuses this one instance and the selection set on it in
     * bindPaymentMethodsToUI carries over; row taps are forwarded straight to the listener.
     */
    private val paymentMethodDelegate: PaymentMethodAdapterDelegate by lazy {
        PaymentMethodAdapterDelegate(
            forSelection = true,
            paymentMethodSelectionListener = object : PaymentMethodAdapterDelegate.PaymentMethodSelectionListener {
                override fun onPaymentMethodSelected(paymentMethodData: PaymentMethodData) {
                    paymentMethodListener?.onPaymentMethodSelected(paymentMethodData)
                }
            }
        )
    }


    /**
     * Same lazy reuse; the add row forwards its tap to the listener like the Add button does.
     */
    private val newPaymentMethodDelegate: AddPaymentMethodAdapterDelegate by lazy {
        AddPaymentMethodAdapterDelegate(
            object : AddPaymentMethodAdapterDelegate.AddPaymentMethodListener {
                override fun onAddNewPaymentMethod() {
                    paymentMethodListener?.onAddNewPaymentMethod()
                }
            }
        )
    }

    /**
     * Keys 1 and 2 tie each item's view type to its delegate; a new manager is built per bind, but
     * it wraps the same two delegate instances.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(
                1,
                paymentMethodDelegate
            )
            addDelegate(
                2,
                newPaymentMethodDelegate
            )
        }
    }

    /**
     * Sets a vertical linear layout and a 16dp gap between rows; it runs once per created view, so
     * the decoration is not stacked.
     */
    private fun initRecyclerView(view: View) {
        LinearLayoutManager(context).also { layoutManager ->
            view.findViewById<RecyclerView>(R.id.rcvPaymentMethod).apply {
                this?.layoutManager = layoutManager
            }?.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_16dp)))
        }
    }

    /**
     * Prefers the parent fragment as listener, then the host context; if neither implements the
     * interface, the previous value, possibly null, is kept and every forwarded event is dropped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        paymentMethodListener = when (parentFragment) {
            is PaymentMethodListener -> parentFragment as PaymentMethodListener
            else -> when (context) {
                is PaymentMethodListener -> context
                else -> paymentMethodListener
            }
        }
    }

    /**
     * Both values come from the arguments before any view exists, so the first bind and the filter
     * already use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPaymentMethod = PaymentMethodHelper.getPaymentMethodData(arguments)
        visibleMethodsType = PaymentMethodHelper.getVisibleMethodType(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here because the fragment manager adds the returned root
        // itself.
        binding = FragmentChoosePaymentMethodBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListenerOnWidgets(view)
        initRecyclerView(view)
        // Binds the selection-only state first, then starts the account status, profile chain that
        // fills the list.
        bindPaymentMethodsToUI()
        fetchAccountStatus()
    }

    /**
     * Shows the loader and requests a token; the observer then calls onPaymentTokenReceived, which
     * hides the loader and reloads the profiles.
     */
    private fun createPaymentToken() {
        showLoader()
        viewModel.getPaymentToken()
    }

    /**
     * The request is sent, and the loader shown, only when a default service address exists.
     */
    private fun fetchAccountStatus() {
        // Inside apply the account and customer numbers are read from the default address itself.
        Utility.getDefaultServiceAddress()?.apply {
            showLoader()
            billingViewModel.getAccountStatusData(serviceAccountNumber, customerNumber)
        }
    }

    /**
     * Without a logged-in user nothing is requested and no loader is shown; a missing stored token
     * still sends the request, with the access token passed through clean().
     */
    private fun fetchPaymentProfiles() {
        SharedUser.getLogInUser()?.also { user ->
            showLoader()
            SharedUser.getPaymentToken().also { token ->
                viewModel.getPaymentProfiles(user.id.toString(), token?.accessToken.clean())
            }
        }
    }

    private fun setListenerOnWidgets(view: View) {
        view.findViewById<View>(R.id.btnContinue)?.setOnClickListener { onContinueClick(it) }
        view.findViewById<View>(R.id.btnAddNewPaymentMethod)?.setOnClickListener { onAddNewClick(it) }
        view.findViewById<View>(R.id.btnManagePaymentMethod)?.setOnClickListener { onManageClick(it) }
    }

    private fun onManageClick(view: View) {
        paymentMethodListener?.onManagePaymentMethod()
    }

    /**
     * Sends the current selection, whether from the arguments or from a row tap.
     */
    private fun onContinueClick(view: View) {
        selectedPaymentMethod?.apply {
            paymentMethodListener?.onPaymentMethodSelected(this)
        }
    }

    private fun onAddNewClick(view: View) {
        paymentMethodListener?.onAddNewPaymentMethod()
    }

    /**
     * Hides the loader shown by fetchAccountStatus, stores the list in shared BillingUtils state,
     * then starts the profile request, so the two calls always run one after the other.
     */
    private fun onAccountStatusLoaded(data: ArrayList<*>?) {
        hideLoader()
        BillingUtils.accountStatus = data as ArrayList<AccountStatus>
        fetchPaymentProfiles()
    }

    /**
     * With BANK, an expired CARD and a valid CARD returned, type 1 keeps the BANK, type 2 keeps
     * only the valid CARD, type 3 keeps all three, and any other type shows nothing.
     */
    private fun onPaymentMethodsLoaded(data: ArrayList<PaymentMethodData>) {
        hideLoader()
        paymentMethods.clear()

        val newPaymentMethods: ArrayList<PaymentMethodData> = when {

            visibleMethodsType == 1 -> {
                //Add only BANK type Payment Method
                ArrayList<PaymentMethodData>().apply {
                    data.forEach { pmd ->
                        if (pmd.type == "BANK") add(pmd)
                    }
                }
            }

            visibleMethodsType == 2 -> {
                //Add only CARD type Payment Method
                ArrayList<PaymentMethodData>().apply {
                    data.forEach { pmd ->
                        if (pmd.type == "CARD" && !pmd.isExpired()) add(pmd)
                    }
                }
            }

            visibleMethodsType == 3 -> {
                //Add All Payment Methods
                data
            }

            else -> ArrayList(0)
        }

        //Data is already filtered.
        paymentMethods.addAll(newPaymentMethods)
        bindPaymentMethodsToUI()
        // Runs after the rebind, so the empty list is on screen under the dialog; no dialog
        // appears while the fragment is detached from its activity.
        if (paymentMethods.isEmpty()) {
            activity?.apply { SCMAlertDialog.showDialog("No Payment Method found.", this) }
        }
    }

    /**
     * The token payload itself is not read; its arrival only triggers a profile reload.
     */
    private fun onPaymentTokenReceived(data: PaymentToken) {
        hideLoader()
        fetchPaymentProfiles()
    }

    /**
     * Logs and hides the loader before showing the error, so a failed request never leaves the
     * spinner up.
     */
    private fun onErrorReceived(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        showError(errorObserver!!)
    }

    /**
     * Records the choice for Continue and refreshes the adapter so the marked row moves.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethodData) {
        selectedPaymentMethod = paymentMethod
        paymentMethodAdapter?.selectedItem = paymentMethod
        paymentMethodAdapter?.notifyDataSetChanged()
    }

    companion object {
        const val TAG_NAME = "ChoosePaymentMethodFragment"

        /**
         * A null bundle leaves arguments unset, and onCreate then reads the selection and type
         * from null arguments.
         */
        fun newInstance(bundle: Bundle?): ChoosePaymentMethodFragment {
            return ChoosePaymentMethodFragment().apply {
                bundle?.also { arguments = it }
            }
        }
    }
}
