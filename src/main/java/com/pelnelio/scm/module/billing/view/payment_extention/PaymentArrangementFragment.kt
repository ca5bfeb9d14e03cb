/*
 * Shows whether the default service account can get a payment extension and an installment plan,
 * and offers energy assistance links and a one-time payment button. Loading runs as a chain.
 * checkPaymentExtensionEligibility resets both cards and asks PaymentArrangementViewModel for
 * extension eligibility. That reply stores its model and starts the installment request, whose
 * reply stores the second model. Each stored model is drawn by its handle method, and the energy
 * assistance card reads both models after each reply. Event bus subjects and service address
 * changes restart the chain, and one shared error observer turns error codes into messages or
 * dialogs.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.data.PaymentSourceScreenName
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.removeForegroundRipple
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentArrangementBinding
import com.pelnelio.scm.module.billing.model.InstallmentPlan
import com.pelnelio.scm.module.billing.model.InstallmentPlanEligibility
import com.pelnelio.scm.module.billing.model.PaymentExtensionEligibility
import com.pelnelio.scm.module.billing.view.BillingActivity
import com.pelnelio.scm.module.billing.view.SCMPaymentActivity
import com.pelnelio.scm.module.billing.view.adapterdeligates.InstallmentPlanAdapterDelegate
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scmdataprovider.model.AppData
import java.util.ArrayList
import org.json.JSONObject
import com.pelnelio.scm.module.app_rating.AppRatingScreen

class PaymentArrangementFragment : BaseFragment() {

    private lateinit var binding: FragmentArrangementBinding
    private lateinit var viewModelBilling: BillingViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    private lateinit var viewModel: PaymentArrangementViewModel
    /**
     * Last extension reply. It is null before the first reply and while a reload is in flight, and
     * then handleEligibilityData leaves the card in its not-eligible default.
     */
    private var extensionEligibility: PaymentExtensionEligibility? = null
    /**
     * Last installment reply. It is cleared together with extensionEligibility, so every reload
     * starts both cards from their defaults.
     */
    private var installmentPlan: InstallmentPlanEligibility? = null
    /**
     * Returns empty creation extras, so the view models built through ViewModelProvider(this) in
     * initViewModel get no extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    /**
     * Opens the REQUEST_EXTENSION module with the stored eligibility, and does nothing while no
     * reply is stored. handleEligibilityData attaches it to the card only in the eligible,
     * not-enrolled case.
     */
    private var requestExtensionListener = View.OnClickListener { view ->
        extensionEligibility?.let {
            NavigationUtils.openSelectedModule(view.context,
                "REQUEST_EXTENSION", RequestPaymentExtensionFragment.createBundle(it)
            )
        }
    }

    /**
     * Opens the REQUEST_INSTALLMENT_PLAN module with the stored plan, and does nothing while none
     * is stored. It is attached only when the plan is eligible but not enrolled.
     */
    private var requestInstallmentListener = View.OnClickListener { view ->
        installmentPlan?.let {
            NavigationUtils.openSelectedModule(view.context,
                "REQUEST_INSTALLMENT_PLAN", RequestInstallmentPlanFragment.createBundle(it)
            )
        }
    }

    /**
     * Shows the energy assistance card unless both stored models have eligibilityFlag set to true;
     * a null model counts as not true. Example: the extension reply arrives with the flag true
     * while the installment model is still null, so the card shows. The installment reply then
     * arrives with the flag true, and this second call hides the card.
     */
    private fun bindEnergyData() {
        if (extensionEligibility?.eligibilityFlag != true ||
            installmentPlan?.eligibilityFlag != true) {

            binding.cvEnergyAssistanceId?.makeVisible()
            Utility.makeTextUnderLine(binding.clickHereId)

            // Set again on each visible pass; the new listener replaces the old one and opens the
            // in-app browser at PAYMENT_ARRANGEMENT_CLICK_HERE, titled with the energy assistance
            // label.
            binding.clickHereId?.setOnClickListener {
                val context = binding.clickHereId.context
                SCMBrowserActivity.open(
                    context,
                    Utility.PAYMENT_ARRANGEMENT_CLICK_HERE,
                    Utility.getLabelText(R.string.ML_Energy_Assistance)
                )
            }
        }else{
            binding.cvEnergyAssistanceId?.makeGone()
        }
    }

    /**
     * Fills the enrolled-extension summary with the total balance, the deferral date and the
     * original due date. Both dates are parsed as MM/dd/yyyy and shown in the user's date format,
     * and the due date gets the label and ": " in front.
     */
    private fun bindExtensionData(extensionEligibility : PaymentExtensionEligibility){
        binding.layoutExtensionEnrolled.tvAmount?.text = CurrencyUtils.formatCurrency(extensionEligibility.balanceTotal)
        // The info icon is made visible here, and tapping it shows a fixed message.
        binding.layoutExtensionEnrolled.ivPaymentAmount?.apply {
           makeVisible()
            setOnClickListener{
                showMessage("Total amount required.")
            }
         }

        binding.layoutExtensionEnrolled.lblAmount?.text = getLabelText(R.string.ML_Amount_Total_Balance)
        binding.layoutExtensionEnrolled.lblExtensionDate?.text = getLabelText(R.string.ML_PAYMENT_EXTENDED_TO)
        binding.layoutExtensionEnrolled.tvExtensionDate?.text =
            SCMDateUtils.convertStringToGivenDateFormat(
                extensionEligibility.deffralDate,
                "MM/dd/yyyy", Utility.getUserFriendlyDateFormat()
            )
        binding.layoutExtensionEnrolled.tvDueDate?.text =
            getLabelText(R.string.ML_OriginalDueDate) + ": " + SCMDateUtils.convertStringToGivenDateFormat(
                extensionEligibility.dueDate,
                "MM/dd/yyyy", Utility.getUserFriendlyDateFormat()
            )
    }

    /**
     * Called only from the extension-eligibility observer, so the installment request always
     * follows an extension reply. Without a default service address it sends an empty account
     * number.
     */
    private fun checkInstallmentPlan() {
        showLoader()
        viewModel.getInstallmentPlan(
            ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        )
    }

    /**
     * Clears both models and redraws both cards with null data before the request starts, so the
     * cards show their defaults while loading. The installment request is not sent here; it
     * follows the extension reply.
     */
    internal fun checkPaymentExtensionEligibility() {
        extensionEligibility = null
        installmentPlan = null
        handleEligibilityData()
        handleInstallmentData()
        showLoader()
        viewModel.checkPaymentExtensionEligibility(
            ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        )
    }

    /**
     * First resets the card to the not-eligible default: no listener, no ripple, no chevron, with
     * the description and the not-eligible block shown. It then branches on the stored model, with
     * enrolledFlag taking precedence over eligibilityFlag. When the model is null, only the reset
     * and the access check apply.
     */
    private fun handleEligibilityData() {
        binding.cvPaymentExtension?.setOnCheckedChangeListener(null)
        binding.cvPaymentExtension?.removeForegroundRipple()
        binding.icMoreExtension?.makeGone()
        binding.tvExtensionDesc?.makeVisible()
        binding.flEligibilityContainer?.makeVisible()
        binding.llNotEligible?.makeVisible()
        extensionEligibility?.apply {
            // Enrolled: the summary block replaces the not-eligible block, and the card stays
            // non-tappable.
            if (enrolledFlag) { // Enrolled
                binding.llNotEligible?.makeGone()
                binding.llEligible?.makeVisible()
                bindExtensionData(extensionEligibility = this)
                binding.tvExtensionDesc?.makeGone()
                bindExtensionData(extensionEligibility = this)
                binding.icMoreExtension?.makeGone()
                binding.cvPaymentExtension?.removeForegroundRipple()
                binding.cvPaymentExtension?.setOnClickListener(null)
                return@apply
            }

            // Eligible but not enrolled: both summary blocks are hidden, and the card gets a
            // ripple, a chevron and the request listener.
            if (eligibilityFlag) { // Eligible
                binding.llNotEligible?.makeGone()
                binding.llEligible?.makeGone()
                bindExtensionData(extensionEligibility = this)
                binding.tvExtensionDesc?.makeVisible()
                binding.flEligibilityContainer?.makeVisible()
                binding.cvPaymentExtension?.setForegroundRipple()
                binding.icMoreExtension?.makeVisible()
                binding.cvPaymentExtension?.setOnClickListener(requestExtensionListener)
            } else {
                // Not eligible: the description's link handling is set even though the description
                // is then hidden.
                binding.tvExtensionDesc.movementMethod = LinkMovementMethod.getInstance()
                binding.tvExtensionDesc?.makeGone()
                binding.llNotEligible?.makeVisible()
                binding.llEligible?.makeGone()
                binding.cvPaymentExtension?.removeForegroundRipple()
                binding.cvPaymentExtension?.setOnClickListener(null)
            }

        }
        // Runs after the branches, so a user without Billing.PaymentExtension.Modify loses the
        // listener set in the eligible case, and the card and its texts are disabled. With access,
        // the enabled states come back, but the chevron keeps whatever the branch set.
        if (!Utility.hasAccess("Billing.PaymentExtension.Modify")) {
            binding.cvPaymentExtension?.setOnClickListener(null)
            binding.icMoreExtension?.makeGone()
            binding.tvExtensionDesc?.isEnabled = false
            binding.cvPaymentExtension?.isEnabled = false
            binding.txtVExtensionHeadingId?.isEnabled = false
        } else {
            binding.tvExtensionDesc?.isEnabled = true
            binding.txtVExtensionHeadingId?.isEnabled = true
            binding.cvPaymentExtension?.isEnabled = true
        }

    }

    /**
     * Resets the installment card to the not-eligible default, then branches on the stored plan:
     * neither flag set, enrolled (which takes precedence), or eligible only. A null plan leaves
     * the default with only the access check applied.
     */
    private fun handleInstallmentData() {
        binding.cvPaymentInstallment?.removeForegroundRipple()
        binding.cvPaymentInstallment?.setOnCheckedChangeListener(null)
        binding.cvPaymentInstallment?.setOnClickListener(null)
        binding.icMoreInstallment?.makeGone()
        binding.tvInstallmentDesc?.makeVisible()
        binding.flInstallmentEligibilityContainer?.makeVisible()
        binding.llInstallmentNotEligible?.makeVisible()
        // The amount info icon starts hidden, but its listener is set so it works whenever the
        // icon is shown.
        binding.ivInstallmentAmount?.makeGone()
        binding.ivInstallmentAmount?.setOnClickListener {
            showMessage(getLabelText(R.string.ML_This_Amount_Reflects_The))
        }
        installmentPlan?.apply {
            // Neither enrolled nor eligible: the not-eligible block stays, and the heading keeps
            // its layout text.
            if (!enrolledFlag && !eligibilityFlag) {
                binding.tvInstallmentDesc?.makeGone()
                binding.llInstallmentNotEligible?.makeVisible()
                binding.llInstallmentEligible?.makeGone()
                return@apply
            }
            // The heading label is set only when the plan is enrolled or eligible.
            binding.txtVInstallmentHeadingId.text = getLabelText(R.string.ML_Payment_Installment_Plan)
            binding.llInstallmentNotEligible?.makeGone()
            if (enrolledFlag) { // Enrolled
                binding.llInstallmentEligible?.makeVisible()
                // Parses createddate as MM/dd/yyyy and shows it with the full month name, the day
                // and the four-digit year, after the creation label.
                binding.tvInstallmentCreatedDate?.text =
                    getLabelText(R.string.ML_Create_) + " " +
                            SCMDateUtils.convertStringToGivenDateFormat(
                                createddate,
                                "MM/dd/yyyy", "MMMM dd, yyyy"
                            )
                binding.tvInstallmentAmount?.text = CurrencyUtils.formatCurrency(planAmount)
                // Only a planStatus of "p" or "P" counts as pending. Any other value, including an
                // empty one, shows the accepted text, background and check icon.
                if (planStatus.equals("p", ignoreCase = true)){
                    binding.txtInstallmentStatusId?.text = getLabelText(R.string.ML_Pending)
                    binding.llInstallmentStatus?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.status_bg_pending)
                    binding.txtVStatusIcon?.text = getString(R.string.scm_watch)
                    binding.txtVStatusIcon?.setTextColor(ColorUtils.getColor(R.color.dark_grey))
                }
                else{
                    binding.txtInstallmentStatusId?.text = getLabelText(R.string.ML_Accepted)
                    binding.llInstallmentStatus?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.status_bg)
                    binding.txtVStatusIcon?.text = getString(R.string.scm_check)
                    binding.txtVStatusIcon?.setTextColor(ColorUtils.getColor(R.color.green))
                }
                // Rebuilds the installment list from the enrolled plan's installments on every
                // enrolled redraw.
                loadInstallmentPlans(installmentPlans)
                binding.tvInstallmentPaidOver?.text =
                    (getLabelText(R.string.ML_Total_Amount_Paid_To_Date) + " " + CurrencyUtils.formatCurrency(totalamountpaid) + " ")
                return@apply
            }

            // Eligible
            binding.tvInstallmentDesc?.makeVisible()
            // Eligible but not enrolled: the card becomes tappable and opens the installment
            // request.
            binding.icMoreInstallment?.makeVisible()
            binding.llInstallmentEligible?.makeGone()
            binding.cvPaymentInstallment?.setForegroundRipple()
            binding.cvPaymentInstallment?.setOnClickListener(requestInstallmentListener)
        }
        // Runs after the branches. Without Billing.Installment.Modify, the card, heading and
        // description are disabled and the chevron is hidden; with access they are re-enabled.
        if (!Utility.hasAccess("Billing.Installment.Modify")) {
            binding.cvPaymentInstallment?.setOnCheckedChangeListener(null)
            binding.tvInstallmentDesc?.isEnabled = false
            binding.cvPaymentInstallment?.isEnabled = false
            binding.txtVInstallmentHeadingId?.isEnabled = false
            binding.icMoreInstallment?.makeGone()
        } else {
            binding.tvInstallmentDesc?.isEnabled = true
            binding.cvPaymentInstallment?.isEnabled = true
            binding.txtVInstallmentHeadingId?.isEnabled = true
        }
    }

    /**
     * Does nothing, not even showing the loader, when there is no default service address.
     * Otherwise the reply arrives through currentBillDetailAsLiveData, which opens PAY_BILL with
     * the bill.
     */
    internal fun hitApiToGetCurrentBill() {
        ServiceAddressHelper.getDefaultServiceAddress()?.let {
            showLoader()
            viewModelBilling.getCurrentBill(it.serviceAccountNumber)
        }
    }

    /**
     * Shows the one-time payment button only with Payments.MakePayment access. It also turns the
     * energy assistance label inside the details text into a link.
     */
    private fun initUI() {
        if (Utility.hasAccess("Payments.MakePayment")) {
            binding.btnMakeOneTimePayment?.makeVisible()
        } else {
            binding.btnMakeOneTimePayment?.makeGone()
        }
        Utility.makeClickableSpan(
            binding.txtVEnergyAssistanceId,
            getLabelText(R.string.ML_Energy_Assistance_Details_Text),
            getLabelText(R.string.ML_Energy_Assistance),
            object : SCMClickableSpan.OnSpanClickListener {
                // The URL is picked when the span is tapped: the VA energy assistance link if
                // Virginia is the selected state, otherwise the NC link.
                override fun onSpanClicked(widget: View) {
                    Utility.openUrlExternally(
                        requireContext(),
                        if (Utility.isVirginiaStateSelected()) Utility.energy_Assistance_VA else
                            Utility.energy_Assistance_NC
                    )
                }
            }
        )
    }

    /**
     * Sets a vertical linear layout and a 16dp spacing decoration on the installment list. It
     * registers InstallmentPlanAdapterDelegate under VIEW_INSTALLMENT_PLAN. Each InstallmentPlan
     * is wrapped in ModuleData in input order, with capacity set to the list size; an empty list
     * gives an empty adapter.
     */
    private fun loadInstallmentPlans(list: ArrayList<InstallmentPlan>) {
        binding.rcvInstallments?.run {
            layoutManager = LinearLayoutManager(context)
        }
        binding.rcvInstallments?.setHasFixedSize(true)
        val spaceDecor =
            SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_16dp))
        binding.rcvInstallments?.addItemDecoration(spaceDecor)
        val delegate = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegate.addDelegate(
            VIEW_INSTALLMENT_PLAN,
            InstallmentPlanAdapterDelegate()
        )

        binding.rcvInstallments?.adapter =
            BasicRecyclerViewAdapter(
                ArrayList<AdapterDelegateModuleItem>(list.size).apply {
                    list.forEach { add(InstallmentPlanAdapterDelegate.MyAdapterDelegateModule.ModuleData(it)) }
                },
                delegate
            )
    }

    /**
     * When the arguments carry a non-empty extraModule_DE, navigates to the dashboard. It returns
     * false in both cases.
     */
    override fun onBackPressed(): Boolean {
        val moduleName = arguments?.getString("extraModule_DE")
        if (moduleName.isNonEmptyString()) {
            NavigationUtils.navigateToDashboard(requireActivity())
        }
        return false
    }

    override val analyticsScreenName: String get() {
        return "Billing : Payment Arrangement"
    }

    /**
     * Returns no toolbar when the fragment is nested in a parent fragment; otherwise it returns
     * the common toolbar titled with the BILLING_PAYMENT_ARRANGEMENT module label.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment != null) {
            null
        } else getCommonToolBar(SCMModuleUtils.getModuleLabel("BILLING_PAYMENT_ARRANGEMENT"))
    }

    /**
     * All three view models are scoped to this fragment, so they live exactly as long as it does.
     */
    override fun initViewModel() {
        viewModelBilling = ViewModelProvider(this)[BillingViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        viewModel = ViewModelProvider(this)[PaymentArrangementViewModel::class.java]
    }

    /**
     * Subscribing here and unregistering in onDestroy ties the event subscriptions to the
     * fragment's whole lifetime, not to its view. The same statusObserver instance is used for all
     * four subjects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.subscribe(EventBus.INSTALLMENT_PLAN_CHANGED, this, statusObserver)
        EventBus.subscribe(EventBus.PAYMENT_EXTENSION_CHANGED, this, statusObserver)
        EventBus.subscribe(EventBus.MAKE_PAYMENNT_FROM_ARRANGEMENT, this, statusObserver)
        EventBus.subscribe(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK, this, statusObserver)
    }

    override fun onDestroy() {
        EventBus.unregister(EventBus.INSTALLMENT_PLAN_CHANGED, statusObserver)
        EventBus.unregister(EventBus.PAYMENT_EXTENSION_CHANGED, statusObserver)
        EventBus.unregister(EventBus.MAKE_PAYMENNT_FROM_ARRANGEMENT, statusObserver)
        EventBus.unregister(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK, statusObserver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching to the container, so the fragment manager can
        // add the root.
        binding = FragmentArrangementBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Widgets are set up before the first load, so the reset in checkPaymentExtensionEligibility
     * draws onto configured views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setListenerToWidgets()
        checkPaymentExtensionEligibility()
    }

    /**
     * The payment button opens PAY_BILL without a bill and tagged with the PaymentArrangement
     * source. The span makes only the "click here." part of txtVId's existing text open
     * PAYMENT_ARRANGEMENt_PAYMENT_OPTION in an external app.
     */
    private fun setListenerToWidgets() {
        binding.btnMakeOneTimePayment?.setOnClickListener {
            fragmentNavigationListener?.loadModuleFragment(
                "PAY_BILL",
                BillingActivity.getBundle(null, PaymentSourceScreenName.PaymentArrangement.value)
            )
        }

        binding.txtVId?.let {link->
            Utility.makeClickableSpan(link,
                link.text.toString(),
                "click here.",
                object : SCMClickableSpan.OnSpanClickListener {
                    override fun onSpanClicked(widget: View) {
                        Utility.openUrlExternally(
                            context!!,
                            Utility.PAYMENT_ARRANGEMENt_PAYMENT_OPTION
                        )
                    }
                })
        }
    }

    /**
     * Hides both eligibility containers and then reloads. The reset inside
     * checkPaymentExtensionEligibility shows both containers again at once, in their default
     * state.
     */
    override fun onDefaultServiceAddressChange() {
        binding.flEligibilityContainer?.makeGone()
        binding.flInstallmentEligibilityContainer?.makeGone()
        checkPaymentExtensionEligibility()
    }

    /**
     * All observers use the fragment itself as lifecycle owner. Each calls hideLoader first,
     * pairing with the showLoader done before its request.
     */
    override fun setObservers() {
        viewModelBilling.currentBillDetailAsLiveData.observe(this) { billSummary ->
            hideLoader()
            fragmentNavigationListener?.loadModuleFragment(
                "PAY_BILL",
                BillingActivity.getBundle(billSummary)
            )
        }
        // Opens the payment screen with the ManageWallet post-back set only for a non-empty URL;
        // an empty or null URL just hides the loader.
        paymentViewModel.paymentUrl.observe(this) {
            hideLoader()
            if (it.isNonEmptyString()) {
                SCMPaymentActivity.launch(requireActivity(), it!!, PaymentPostBackURLS.ManageWallet)
            }
        }
        // Stores the extension reply and redraws that card, then starts the installment request,
        // which shows the loader again right after it was hidden. bindEnergyData runs here with
        // the installment model still null, so the energy card shows until the installment reply
        // decides.
        viewModel.extensionEligibilityAsLiveData.observe(this) {
            hideLoader()
            extensionEligibility = it
            handleEligibilityData()
            checkInstallmentPlan()
            bindEnergyData()
        }

        // Stores the installment reply, redraws its card and re-evaluates the energy card with
        // both models now present.
        viewModel.installmentPlanAsLiveData.observe(this) {
            hideLoader()
            installmentPlan = it
            handleInstallmentData()
            bindEnergyData()
        }
        // Every error is logged and the loader hidden before branching on the error code.
        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            when (errorObserver.errorCode) {
                // Codes 102 and 103 are handled only while the fragment is attached to an
                // activity. The GET_PREFERENCE request tag gets an indefinite snack bar with a
                // retry label; any other tag gets showError.
                102, 103 -> {
                    activity?.let { fragmentActivity ->
                        if (errorObserver.requestTag != "GET_PREFERENCE") {
                            showError(errorObserver)
                        } else {
                            // The snack bar stays shown until it is dismissed
                            SCMSnackBar.showSnackBar(
                                fragmentActivity,
                                errorObserver.message,
                                SCMSnackBar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry),
                                { }
                            )
                        }
                    }
                }
                // Code 105 opens the no-connection dialog; every other code falls through to
                // showError.
                105 -> showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {}
                })
                else -> showError(errorObserver)
            }
        }
    }

    /**
     * One lazily created observer serves all four subjects, so the same instance is passed to
     * subscribe and unregister. Every subject reloads eligibility. Subject MAKE_PAYMENNT_FROM_ARRANGEMENT also fetches the
     * current bill, whose reply opens PAY_BILL.
     */
    private val statusObserver by lazy {
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(event: SCMEvent) {
                when (event.subject) {
                    EventBus.INSTALLMENT_PLAN_CHANGED -> {
                        checkPaymentExtensionEligibility()
                        // The rating prompt for the installment screen is requested right after
                        // the reload starts.
                        checkAndAskForAppRating(AppRatingScreen.PAYMENT_INSTALLMENT)
                    }
                    EventBus.PAYMENT_EXTENSION_CHANGED -> {
                        checkPaymentExtensionEligibility()
                        checkAndAskForAppRating(AppRatingScreen.PAYMENT_EXTENSION)
                    }
                    EventBus.MAKE_PAYMENNT_FROM_ARRANGEMENT -> {
                        checkPaymentExtensionEligibility()
                        // Reloads eligibility and also fetches the current bill, so two requests
                        // start and the bill reply opens PAY_BILL.
                        hitApiToGetCurrentBill()
                    }
                    // A subject of 22 only reloads eligibility and gets no rating prompt; subjects
                    // that match no branch are ignored.
                    22 -> {
                        checkPaymentExtensionEligibility()
                    }
                }
            }
        }
    }


    /**
     * Parses a fixed JSON payload into PaymentExtensionEligibility and passes it to the view
     * model's response handler under the CHECK_PAYMENT_EXTENSION_ELIGIBILITY tag. The result then
     * takes the same observer path as a network reply.
     */
    private fun testDataExtension() {
        val data = "{\"accountNumber\":\"210000036025\",\"enrollmentStatus\":\"Y\",\"balance\":0,\"dueDate\":\"\",\"balanceTotal\":1071.5,\"paymentExtensionEligibility\":false,\"extension\":{\"ProgramType\":\"PE\",\"Action\":\"3\",\"ResultCode\":\"00\",\"ReturnMessage\":\"Already Enrolled/Active Plan Exists\",\"EligExtnDt\":null,\"InstPlanCat\":\"\",\"NoOfInstallment\":\"000\",\"ReauthFlag\":\"\",\"PastDue\":\"1071.500\",\"AccountBalance\":{\"currentAmountDue\":\"0.000\",\"currentDueDate\":\"01/03/2022 00:00:00\",\"pastDue\":\"1071.500\",\"totalAmountDue\":\"1071.500\"},\"ActivePaymentExtension\":{\"results\":[{\"extnDate\":\"01/05/2022 00:00:00\",\"planAmount\":\"1071.500\",\"paidAmount\":\"0.000\"}]},\"EligiblePlan\":\"\"}}"
        viewModel.onAPIResponse(
            "CHECK_PAYMENT_EXTENSION_ELIGIBILITY",
            AppData.Success(
                PaymentExtensionEligibility.mapWithJSON(JSONObject(data))
            )
        )
    }

    /**
     * Parses a fixed JSON payload into InstallmentPlanEligibility and hands it to the view model's
     * response handler under the GET_INSTALLMENT_PLAN tag. It then reaches
     * installmentPlanAsLiveData like a real reply.
     */
    private fun testDataInstallment() {
        val data =
            "{\"accountNumber\":\"210000036025\",\"enrollStatus\":\"Y\",\"eligibilityStatus\":\"\",\"planAmount\":0,\"totalDue\":1071.5,\"extension\":{\"ProgramType\":\"IP\",\"Action\":\"3\",\"ResultCode\":\"00\",\"ReturnMessage\":\"Already Enrolled/Active Plan Exists\",\"EligExtnDt\":null,\"InstPlanCat\":\"\",\"NoOfInstallment\":\"000\",\"ReauthFlag\":\"\",\"PastDue\":\"1071.500\",\"BudgetBilling\":{\"budgetBillingAmount\":\"0.000\",\"settlementBalance\":\"0.000\"},\"AccountBalance\":{\"currentAmountDue\":\"0.000\",\"currentDueDate\":\"01/03/2022 00:00:00\",\"pastDue\":\"1071.500\",\"totalAmountDue\":\"1071.500\"},\"EligibleInstallmentPlan\":{\"results\":[]},\"EligiblePlan\":\"\",\"ActiveInstallmentPlan\":{\"results\":[{\"instplancat\":\"LP\",\"downPayDueDate\":\"06/13/2022 00:00:00\",\"planStatus\":\"P\",\"createdon\":\"06/13/2022 00:00:00\",\"totalinstallmentamt\":\"1071.500\",\"totalamountpaid\":\"0.000\",\"downpaypaid\":\"\",\"installmentDetails\":{\"results\":[{\"installmentamount\":\"535.000\",\"installmentnumber\":\"0001\",\"paidamount\":\"0.000\",\"installmentpaidint\":\"\",\"paymentdate\":null,\"downpaymentint\":\"X\"},{\"installmentamount\":\"107.000\",\"installmentnumber\":\"0002\",\"paidamount\":\"0.000\",\"installmentpaidint\":\"\",\"paymentdate\":null,\"downpaymentint\":\"\"},{\"installmentamount\":\"107.000\",\"installmentnumber\":\"0003\",\"paidamount\":\"0.000\",\"installmentpaidint\":\"\",\"paymentdate\":null,\"downpaymentint\":\"\"},{\"installmentamount\":\"107.000\",\"installmentnumber\":\"0004\",\"paidamount\":\"0.000\",\"installmentpaidint\":\"\",\"paymentdate\":null,\"downpaymentint\":\"\"},{\"installmentamount\":\"107.000\",\"installmentnumber\":\"0005\",\"paidamount\":\"0.000\",\"installmentpaidint\":\"\",\"paymentdate\":null,\"downpaymentint\":\"\"},{\"installmentamount\":\"108.500\",\"installmentnumber\":\"0006\",\"paidamount\":\"0.000\",\"installmentpaidint\":\"\",\"paymentdate\":null,\"downpaymentint\":\"\"}]}}]}}}";
        viewModel.onAPIResponse(
            "GET_INSTALLMENT_PLAN",
            AppData.Success(
                InstallmentPlanEligibility.mapWithJSON(JSONObject(data))
            )
        )
    }

    companion object {
        const val TAG_NAME = "PaymentArrangementFragment"
        /**
         * View type key under which loadInstallmentPlans registers the installment row delegate.
         */
        const val VIEW_INSTALLMENT_PLAN = 1

        /**
         * Copies every entry of the given bundle into fresh arguments; a null bundle leaves the
         * arguments empty.
         */
        fun newInstance(bundle: Bundle?): PaymentArrangementFragment {
            return PaymentArrangementFragment().apply {
                arguments = Bundle().apply {
                    bundle?.let { putAll(it) }
                }
            }
        }
    }
}
