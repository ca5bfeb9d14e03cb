/*
 * Shows the automatic payment plan screen for the default service address: an eligibility panel
 * when the account is not enrolled, or an enrolled panel with payment source, amount and date
 * rows. Data arrives through LiveData observed in setObservers. An account-status emission
 * requests auto pay details, and a details emission renders eligibility, then enrollment, then may
 * look up the linked bank account, which renders again. Unenrolling runs a confirm dialog, then
 * setupAutoPay; on success it sends an email, calls deletAutoPay, shows a dialog and logs a C4C
 * request. An EventBus subscription held from onCreate to onDestroy resets the layout whenever the
 * auto pay status changes.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.databinding.FragmentAutoPayBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import java.util.ArrayList
import java.util.HashMap

class AutoPayFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAutoPayBinding
    private lateinit var viewModel: PaymentMethodViewModel
    private lateinit var billingviewModel: BillingViewModel
    /**
     * Cached sub-views of the three rows in the enrolled panel, filled by initViews. While they
     * are null, the ?. writes in handleAutopayData skip those rows without error.
     */
    private var nextPaymentDetailContainer: View? = null
    private var paymentAmountContainer: View? = null
    private var paymentMethodContainer: View? = null
    private var edit_layout: View? = null
    private var tvNextPaymentDetail: TextView? = null
    private var tvPaymentAmount: TextView? = null
    private var tvPaymentMethod: TextView? = null
    private var lblNextPaymentDetail: TextView? = null
    private var lblPaymentAmount: TextView? = null
    private var lblPaymentMethod: TextView? = null
    /**
     * Latest auto pay details emitted by the view model. The bank list observer also writes its
     * bankdetails field after matching the incoming bank payment id.
     */
    private var autoPayDetail: PaymentAutoPayDetails? = null
    /**
     * Lazy, so one instance is created at subscribe time in onCreate and that same instance is
     * passed to unregister in onDestroy.
     */
    private val statusObserver: EventObserver<SCMEvent> by lazy {
        object : EventObserver<SCMEvent>() {

            override fun onDataChanged(event: SCMEvent) {

                onDefaultServiceAddressChange()
            }
        }
    }
    /**
     * Mirrors autoPayDetail.bankdetails and is refreshed after the bank list lookup. It supplies
     * the payment method name, the Edit navigation bundle and the ids for deletAutoPay.
     */
    var bankdetails: AutoPayBankData? = null

    private fun accountStatus() {
    }

    /**
     * Fills the account header from the default service address and does nothing when there is
     * none. An empty nickname is shown as blank text.
     */
    private fun bindTextToUI() {
        val address = ServiceAddressHelper.getDefaultServiceAddress()
        address?.let {
            var nickName = ""
            if (isNonEmptyString(address.accountNickName))
                nickName = address.accountNickName
            binding.tvAccountNickName?.text = nickName
            binding.tvAccountAddress?.text = address.toString()
            binding.tvAccountNumber?.let {
                it.text = getLabelText(R.string.ML_Account) + ": " + address.serviceAccountNumber
            }
        }

    }


    /**
     * Runs only when the details carry no bank account but do carry a non-empty
     * incomingBankPaymentId, meaning the account is enrolled but its bank is unresolved. The
     * loader shown here is hidden by the bank list observer or by the error observer.
     */
    private fun checkAndFetchBankAccount() {
        if (autoPayDetail?.bankdetails == null) {
            autoPayDetail?.let { appDetails ->
                if (isNonEmptyString(appDetails.incomingBankPaymentId)) {
                    showLoader()
                    autoPayDetail?.let { autoPayDetail?.accountNumber?.let { viewModel.getPaymentProfilesforAutoPay(it) } }
                }
            }
        }
    }

    /**
     * Also reached through requestAPI when "DELETE_AUTO_PAY" is retried after an error. It sends
     * the account and bank ids of the cached bankdetails.
     */
    private fun deleteAutoPayStatus() {
        showLoader()
        bankdetails?.let {
            viewModel.deletAutoPay(
                it.accountID,
                it.bankAccountID
            )
        }

    }

    /**
     * Shows a confirm dialog only when BillingUtils allows unenrolling; its UnEnroll button starts
     * removeAutoPayData. Otherwise it shows an informational dialog that includes the support
     * phone label.
     */
    fun deleteautoPay() {
        if (BillingUtils.isEligibleForAutoPayUnEnroll()) {
            SCMAlertDialog.showDialog(
                "By stopping participation in our Automatic Payment Plan, you will be responsible for making payments as we will no longer automatically withdrawal funds from your bank account.",
                requireActivity(),
                "Are you sure you want to unenroll from Automatic Payment Plan (APP)?",
                false,
                getLabelText(R.string.ML_UnEnroll),
                View.OnClickListener { removeAutoPayData() },
                getLabelText(R.string.ML_OTP_Btn_Cancel)
            )
        } else {
            val message =
                "Sorry, this account is not eligible to unenroll from Automatic Payment Plan (APP). For further assistance call " + Utility.getLabelText(
                    R.string.ML_DE_Phone_Number_
                ) + "."
            SCMAlertDialog.showDialog(
                message,
                requireActivity()
            )
        }
    }

    /**
     * Extra parameter map attached to both createC4CRequest calls in setObservers, holding a
     * single entry taken from the default address.
     */
    private fun extraC4CParams(): HashMap<String, Any> {
        val extraParams = HashMap<String, Any>()
        val address = Utility.getDefaultServiceAddress()
        extraParams["email"] = address?.customerName.clean()
        return extraParams
    }

    /**
     * Requests details for the default address's service account number. The result reaches the
     * getAutoPayDetails() observer, and a failure reaches the error observer with tag
     * "AUTOPAY_DETAILS".
     */
    private fun getAutoPayDetails() {
        val address = Utility.getDefaultServiceAddress()
        showLoader()
        address?.let {
            address.serviceAccountNumber?.let {
                viewModel.getAutoPayDetails(
                    it
                )
            }
        }
    }


    /**
     * Renders the enrollment state, and only for users with the view permission. An empty
     * incomingBankPaymentId means not enrolled, so the eligibility panel is shown; otherwise the
     * enrolled panel is shown. It runs after handleEligibilityData, so an enrolled account gets
     * the enrolled panel even when isEligible is false.
     */
    private fun handleAutopayData() {

        if (Utility.hasAccess("Billing.AutoPayments.ViewAutoPayOfOwner")) {
            if (isEmptyString(autoPayDetail?.incomingBankPaymentId)) {

                binding.llEligibilityContainer?.let { makeVisible(it) }
                makeGone(binding.enrolledAutoPay!!.llEnrolled)

                binding.llEligible?.let { makeVisible(it) }
                binding.llNotEligible?.let { makeGone(it) }
                // Viewing does not imply editing: the Enroll button appears only with the separate
                // edit permission.
                if (Utility.hasAccess("Billing.AutoPayments.EditAutoPayOfOwner")) {
                    binding.btnEnroll?.let { makeVisible(it) }
                }
            } else {
                makeGone(binding.llEligibilityContainer)
                binding.enrolledAutoPay!!.llEnrolled?.let { makeVisible(it) }
                makeGone(binding.llNotEligible)
                makeGone(binding.btnEnroll)

                val accountId = Utility.getDefaultServiceAddress()?.customerNumber.clean()
                // The payment method row is shown only to the payer of record. For a primary BP
                // with no alternate payer, the row shows. If alternatePayerId is "B" and the
                // primary customer is "A", it is hidden, but it shows when a non-primary customer
                // "B" is viewing. The Edit menu item uses the same rule.
                if ((BillingUtils.isPrimaryBP(accountId) && isEmptyString(autoPayDetail?.alternatePayerId)) ||
                    (!BillingUtils.isPrimaryBP(accountId) && accountId == autoPayDetail?.alternatePayerId.clean())
                ) {
                    paymentMethodContainer?.let { makeVisible(it) }
                } else {
                    paymentMethodContainer?.let { makeGone(it) }
                }

                lblPaymentMethod?.text = getLabelText(R.string.ML_APPPaymentFromLabel)
                // Blank until the bank list lookup fills bankdetails; that observer then calls
                // this method again.
                tvPaymentMethod?.text = bankdetails?.bankAccountName ?: ""
                // The more-options icon needs both the edit permission and unenroll eligibility.
                // The menu it opens rechecks these conditions for each item.
                if (Utility.hasAccess("Billing.AutoPayments.EditAutoPayOfOwner") && BillingUtils.isEligibleForAutoPayUnEnroll()) {
                    binding.enrolledAutoPay?.icMoreOptions?.let { makeVisible(it) }
                } else {
                    binding.enrolledAutoPay?.icMoreOptions?.let { makeGone(it) }
                }
                lblPaymentAmount?.text = getLabelText(R.string.ML_APPAmountLabel)
                tvPaymentAmount?.text = getLabelText(R.string.ML_APPStatementBalance)
                lblNextPaymentDetail?.text = getLabelText(R.string.ML_APPDateLabel)
                tvNextPaymentDetail?.text = getLabelText(R.string.ML_APPOccurOn)
                val address = ServiceAddressHelper.getDefaultServiceAddress()
                address?.let {
                    var nickName = ""
                    if (isNonEmptyString(address.accountNickName))
                        nickName = address.accountNickName
                    binding.enrolledAutoPay?.tvAddressNickname?.text = nickName
                    binding.enrolledAutoPay?.tvAddress?.text = address.toString()
                    binding.enrolledAutoPay?.tvAddressAccountNumber?.let {
                        it.text = getLabelText(R.string.ML_APPAccount) + ": " + address.serviceAccountNumber
                    }
                }
            }
        }
    }

    /**
     * Expects autoPayDetail and its isEligible to be non-null, since the !! throws otherwise. It
     * hides the more-options icon first so that handleAutopayData alone decides whether it shows
     * again.
     */
    private fun handleEligibilityData() {
        binding.enrolledAutoPay?.icMoreOptions?.let { makeGone(it) }
        if (autoPayDetail?.isEligible!!) {
            binding.llEligibilityContainer?.let { makeVisible(it) }
            makeGone(binding.enrolledAutoPay.llEnrolled)
            binding.llNotEligible?.let { makeGone(it) }
            binding.llEligible?.let { makeVisible(it) }
            binding.llAddress?.let { makeVisible(it) }
            binding.llenableApp?.let { makeVisible(it) }
            if (Utility.hasAccess("Billing.AutoPayments.EditAutoPayOfOwner")) {
                binding.btnEnroll?.let { makeVisible(it) }
            }
        } else {
            binding.llEligibilityContainer?.let { makeVisible(it) }
            makeGone(binding.llenableApp)
            makeGone(binding.enrolledAutoPay.llEnrolled)
            binding.llEligible?.let { makeGone(it) }
            binding.llNotEligible?.let { makeVisible(it) }
            binding.btnEnroll?.let { makeGone(it) }
            binding.llAddress?.let { makeGone(it) }
        }

        handleEligibilityCallback@ {
            binding.enrolledAutoPay.llEnrolled?.let { makeGone(it) }
            binding.llEligibilityContainer?.let { makeVisible(it) }
            binding.llEligible?.let { makeGone(it) }
            binding.llNotEligible?.let { makeVisible(it) }
            binding.btnEnroll?.let { makeGone(it) }
        }
    }

    /**
     * Each included row uses the same lblTitle and tvSubTitle ids, so each lookup is scoped to
     * that row's root so it does not return the first match in the layout.
     */
    private fun initViews() {
        this.paymentAmountContainer = binding.enrolledAutoPay.clPaymentAmount.root
        this.lblPaymentAmount = paymentAmountContainer?.findViewById(R.id.lblTitle)
        this.tvPaymentAmount = paymentAmountContainer?.findViewById(R.id.tvSubTitle)

        this.nextPaymentDetailContainer = binding.enrolledAutoPay.clNextPaymentDetail.root
        this.lblNextPaymentDetail =
            nextPaymentDetailContainer?.findViewById(R.id.lblTitle)
        this.tvNextPaymentDetail =
            nextPaymentDetailContainer?.findViewById(R.id.tvSubTitle)

        this.paymentMethodContainer = binding.enrolledAutoPay.clPaymentModeDetail.root
        this.lblPaymentMethod = paymentMethodContainer?.findViewById(R.id.lblTitle)
        this.tvPaymentMethod = paymentMethodContainer?.findViewById(R.id.tvSubTitle)

        this.edit_layout = paymentMethodContainer?.findViewById(R.id.edit_layout)
    }

    /**
     * The ViewModelProvider calls in initViewModel receive no creation extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Returns a toolbar only when the fragment stands alone; when it is nested, it returns null
     * and leaves the toolbar to the parent.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null) {
            val toolbarData = getCommonToolBar(
                Utility.getLabelText(R.string.ML_Billing_RecurringBill_Title))
            toolbarData
        } else
            null
    }

    override fun initViewModel() {
        // Scoped to this fragment, so these view models are not shared with a parent fragment or
        // the activity.
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
        billingviewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed for the fragment's whole life. The id AUTOPAY_STATUS_CHANGED must match the one passed to
        // unregister in onDestroy.
        EventBus.subscribe(EventBus.AUTOPAY_STATUS_CHANGED, this, statusObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout params; the fragment manager attaches the
        // returned view.
        binding = FragmentAutoPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Puts the screen in a neutral state: the eligibility container, address and enable-app rows
     * are visible, while the eligible, not-eligible, enrolled and Enroll views are hidden until
     * new data renders. The statusObserver also calls this.
     */
    override fun onDefaultServiceAddressChange() {
        binding.enrolledAutoPay.llEnrolled?.let { makeGone(it) }
        binding.llNotEligible?.let { makeGone(it) }
        binding.llEligible?.let { makeGone(it) }
        binding.llAddress?.let { makeVisible(it) }
        binding.llenableApp?.let { makeVisible(it) }
        binding.btnEnroll?.let { makeGone(it) }
        binding.llEligibilityContainer?.let { makeVisible(it) }
        bindTextToUI()
        accountStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(EventBus.AUTOPAY_STATUS_CHANGED, statusObserver)
    }

    /**
     * initViews runs first so that the row views exist before any observer renders into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindTextToUI()
        setListenerOnWidgets()
        accountStatus()
    }

    override fun setObservers() {
        // Requires a non-null list. Storing it in BillingUtils and then requesting details chains
        // the two calls, so details are fetched only after account status arrives.
        billingviewModel.accountStatusAsLiveData.observe(this) { list ->
            hideLoader()
            BillingUtils.accountStatus = list!!
            getAutoPayDetails()
        }
        // The fields are assigned before rendering because both handlers read them. Eligibility
        // renders before enrollment so the enrollment state decides the panel, and the bank lookup
        // comes last.
        viewModel.getAutoPayDetails().observe(this) { details ->
            hideLoader()
            autoPayDetail = details
            bankdetails = details.bankdetails
            handleEligibilityData()
            handleAutopayData()
            checkAndFetchBankAccount()
        }
        // Requires a non-null list. If no bank matches the incoming payment id, firstOrNull gives
        // null and the payment method name stays blank.
        viewModel.getAutoPayBankList().observe(this) { bankList ->
            hideLoader()
            // Pick the bank account that the auto pay enrollment draws from
            autoPayDetail?.bankdetails = bankList!!.firstOrNull { bank ->
                bank.bankAccountID == autoPayDetail?.incomingBankPaymentId
            }
            bankdetails = autoPayDetail?.bankdetails
            handleAutopayData()
        }
        viewModel.isAUtoPayDeleted().observe(this) {
            hideLoader()
            it!!
        }
        viewModel.isMailSent().observe(this) {
            hideLoader()
        }
        // Success of the unenroll request made by removeAutoPayData. It sends the confirmation
        // email, deletes the bank link with a false third argument, shows the unenrolled dialog
        // when attached to an activity, and logs an unenroll C4C event.
        viewModel.isAutoPaysetUp().observe(this) {
            hideLoader()
            sendMail()
            bankdetails?.let {
                viewModel.deletAutoPay(it.accountID, it.bankAccountID, false)
            }
            activity?.let {
                accountStatus()
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_APPUnenrolled), it)
            }
            val accountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            viewModel.createC4CRequest(
                Utility.getDefaultServiceAddress()?.customerNumber.clean(),
                accountNumber,
                "Billing",
                "AutoPay",
                UserBehaviourUtils.Billing.unenrolledAutoPay,
                null,
                extraC4CParams(),
                "Contract Account: $accountNumber",
                "",
                true
            )
        }
        // Shared by both view models. Codes 102 and 103 offer a snackbar retry, and code 105 opens
        // the no-connection dialog; both re-run the request through requestAPI and require a
        // non-null requestTag. Any other code goes to the else branch.
        val errorObserver = Observer<ErrorObserver> { error ->
            logHttpError(error)
            hideLoader()
            when (error.errorCode) {
                102, 103 -> {
                    activity?.let { activity ->
                        SCMSnackBar.showSnackBar(
                            activity,
                            error.message,
                            SCMSnackBar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener { requestAPI(error.requestTag!!) }
                        )
                    }
                }

                105 -> {
                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            requestAPI(error.requestTag!!)
                        }
                    })
                }

                else -> {
                    // A failed setupAutoPay call, which here is the unenroll request, is logged to
                    // C4C with the server message and then still reaches showError.
                    if (error.requestTag == "SETUP_AUTOPAY_ENROLLMENT") {
                        val accountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                        viewModel.createC4CRequest(
                            Utility.getDefaultServiceAddress()?.customerNumber.clean(),
                            accountNumber,
                            "Billing",
                            "AutoPay",
                            UserBehaviourUtils.Billing.unennrollAPPFailed,
                            null,
                            extraC4CParams(),
                            "Contract Account: $accountNumber;Message: ${error.message.clean()}",
                            "",
                            true
                        )
                    }
                    // Email failures are not shown to the user; every other tag in this branch is
                    // passed to showError.
                    if (error.requestTag == "SENDEMAIL") {
                        accountStatus()
                    } else {
                        showError(error)
                    }
                }
            }
        }
        viewModel.getErrorObserver().observe(this, errorObserver)
        billingviewModel.getErrorObserver().observe(this, errorObserver)

    }

    /**
     * Unenrolls by calling setupAutoPay with the two bank fields empty. Both branches of each
     * conditional give the parent BP number's value: when it equals customerNumber, the two are
     * the same string. Nothing happens without a default address.
     */
    private fun removeAutoPayData() {
        val address = Utility.getDefaultServiceAddress()
        if (address != null) {
            showLoader()
            val billingUtils = BillingUtils
            viewModel.setupAutoPay(
                address.serviceAccountNumber,
                if (billingUtils.getParentBPNUmber() == address.customerNumber) address.customerNumber else billingUtils.getParentBPNUmber(),
                "",
                if (billingUtils.getParentBPNUmber() == address.customerNumber) address.customerNumber else billingUtils.getParentBPNUmber(),
                ""
            )
        }

    }

    /**
     * Retry dispatcher for the error observer. Tags other than these three, such as "SENDEMAIL",
     * do nothing.
     */
    fun requestAPI(requestTag: String) {
        when (requestTag) {
            "GET_ACCOUNT_STATUS" -> {
                accountStatus()
            }

            "AUTOPAY_DETAILS" -> {
                getAutoPayDetails()
            }

            "DELETE_AUTO_PAY" -> {
                deleteAutoPayStatus()
            }
        }
    }

    /**
     * Sends nothing unless both a default address and a logged-in user id exist.
     */
    private fun sendMail() {
        val address = Utility.getDefaultServiceAddress() ?: return
        val logInUser = SharedUser.getLogInUser()
        logInUser?.id?.let {
            viewModel.sendEmail(
                address.serviceAccountNumber,
                it, 0, address.customerNumber
            )
        }

    }

    private fun setListenerOnWidgets() {
        binding.btnEnroll?.setOnClickListener {
            startEnrollAutoPayFlow()
        }
        // The menu is rebuilt on every tap, so its items reflect the current autoPayDetail and
        // eligibility.
        binding.enrolledAutoPay?.icMoreOptions?.setOnClickListener { view ->
            val menuItems = ArrayList<SCMMenuItem>()
            val accountId = Utility.getDefaultServiceAddress()?.customerNumber.clean()
            if ((BillingUtils.isPrimaryBP(accountId) && isEmptyString(autoPayDetail?.alternatePayerId)) ||
                (!BillingUtils.isPrimaryBP(accountId) && accountId == autoPayDetail?.alternatePayerId.clean())
            ) {
                menuItems.add(SCMMenuItem(EDIT, Utility.getLabelText(R.string.ML_Edit)))
            }
            if (BillingUtils.isEligibleForAutoPayUnEnroll()) {
                menuItems.add(SCMMenuItem(REMOVE, Utility.getLabelText(R.string.ML_UnEnroll)))
            }
            val menu = SCMPopupMenu(view.context, view)
            menu.setMenuItems(menuItems)
            menu.setMenuItemClickListener(object : SCMPopupMenu.OnSCMMenuItemClickListener {
                override fun onSCMMenuItemClick(item: SCMMenuItem) {
                    when (item.id) {
                        EDIT -> {
                            activity?.let {
                                val bundle = Bundle()
                                // Edit opens the enroll module with the current bank details in
                                // the bundle, while the Enroll button opens the same module with
                                // no bundle.
                                bundle.putParcelable(AUTOPAY_BANK_DETAILS, bankdetails)
                                context?.let {
                                    NavigationUtils.openSelectedModule(requireContext(), "ENROLL_AUTO_PAY", bundle)
                                }
                            }
                        }

                        REMOVE -> {
                            deleteautoPay()
                        }
                    }
                }
            })
            menu.show()
        }
    }

    private fun startEnrollAutoPayFlow() {
        context?.let {
            NavigationUtils.openSelectedModule(requireContext(), "ENROLL_AUTO_PAY")
        }

    }

    companion object {

        const val AUTOPAY_BANK_DETAILS = "AUTOPAY_BANK_DETAILS"
        private const val EDIT = "edit"
        private const val REMOVE = "remove"
        const val TAG_NAME = "AutoPayFragment"
        /**
         * Copies the given bundle into a fresh arguments bundle; a null bundle leaves the
         * arguments empty.
         */
        fun newInstance(bundle: Bundle?): AutoPayFragment {
            val myFragment = AutoPayFragment()
            val args = Bundle()
            if (bundle != null)
                args.putAll(bundle)
            myFragment.arguments = args
            return myFragment
        }
    }

}
