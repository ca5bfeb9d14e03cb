/*
 * Shows the budget billing (EPP) status of the default service account and lets the user enroll or
 * unenroll, and also turns paperless e-bill on or off. When the view is created it binds static
 * text, wires its listeners, and then starts two requests: eligibility from EPPViewModel and the
 * e-bill preference from NotificationPreferenceViewModel. The LiveData observers in setObservers
 * receive the results, hide the loader and rebuild the matching section. The last eligibility
 * response (eppEligibility) and the e-bill flag (isEbillEnrolled) are shared state: the enroll
 * button, the update request, the success screen and the paperless popup all read them, so they
 * depend on the earlier responses having arrived.
 */
package com.pelnelio.scm.module.billing.view.epp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.SCMSwitchButton
import com.pelnelio.scm.databinding.FragmentEppBinding
import com.pelnelio.scm.module.billing.model.EPPEligibility
import com.pelnelio.scm.module.billing.viewmodel.EPPViewModel
import com.pelnelio.scm.module.billing.viewmodel.SharedViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

import org.json.JSONArray

/**
 * Acts as the EPPStatusChangeListener for the unenroll confirmation and as the DialogListener for
 * the success dialog, which it opens itself.
 */
class EPPFragment : BaseFragment(), EPPStatusChangeListener, DialogListener {

    private lateinit var viewModel: EPPViewModel
    private lateinit var binding: FragmentEppBinding
    /**
     * Null until the first eligibility response; while null, the enroll button does nothing and
     * updateEPP is sent with cleaned (blank) account and contract ids.
     */
    private var eppEligibility: EPPEligibility? = null
    /**
     * Next bill date after conversion, kept so createReviewItems can show it on the success
     * screen.
     */
    private var efectiveNextBillDueDat: String = ""

    /**
     * Mirrors the server's e-bill status; it is set from the fetched preference and flipped when
     * an update response arrives.
     */
    var isEbillEnrolled = false
    private lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        {
            // A toolbar is supplied only when this fragment is hosted directly; nested inside a
            // parent fragment it returns null, so the parent's toolbar stays in charge.
            return if (parentFragment == null) {
                getCommonToolBar(getLabelText(R.string.ML_EPPVerbiage))
            } else {
                null
            }
        }

    override fun initViewModel() {
        // Both view models are scoped to this fragment, so they and their LiveData last only as
        // long as this fragment instance.
        viewModel = ViewModelProvider(this)[EPPViewModel::class.java]
        notificationPreferenceViewModel =
            ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindTextToUI hides the paperless section first, so it stays hidden until
        // fetchNotificationPreference gets a response and manageEbillView shows it.
        bindTextToUI()
        setListenerToWidgets()
        checkEligibility()
        fetchNotificationPreference()
    }

    /**
     * Returning empty extras means view models made through this fragment get no arguments bundle,
     * application or saved-state entries from the default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override val analyticsScreenName: String
        get() = "Billing : Budget Billing"

    companion object {
        const val TAG_NAME = "EPPFragment"

        /**
         * Caller entries are copied into a new Bundle, so a null argument still leaves the
         * fragment with an empty, non-null arguments bundle.
         */
        fun newInstance(bundle: Bundle?): EPPFragment {
            return EPPFragment().apply {
                val dataBundle = Bundle()
                bundle?.let { dataBundle.putAll(it) }
                arguments = dataBundle
            }
        }
    }

    override fun onDefaultServiceAddressChange() {
        // Rebinds address text and reloads eligibility for the newly selected account.
        bindTextToUI()
        checkEligibility()
    }

    /**
     * Fills in the account address and number when a default address exists, and turns the
     * ML_EPPVerbiage text inside the description into a link whose target depends on
     * Utility.isVirginiaStateSelected().
     */
    private fun bindTextToUI() {
        makeGone(binding.llPaperlessBilling.root)
        ServiceAddressHelper.getDefaultServiceAddress()?.let {
            binding.tvAccountAddress?.text = it.toString()
            binding.tvAccountNumber?.text = it.serviceAccountNumber
        }
        Utility.makeClickableSpan(
            binding.txtBudgetText,
            Utility.getLabelText(R.string.ML_EPPDesc),
            Utility.getLabelText(R.string.ML_EPPVerbiage),
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    val urlToOpen = if (Utility.isVirginiaStateSelected()) {
                        Utility.BUDGET_BILLING_CLICK_HERE_LINK
                    } else {
                        Utility.BUDGET_BILLING_CLICK_HERE_LINK_NC
                    }
                    NavigationUtils.openExternalBrowser(urlToOpen)
                }
            })
    }

    private fun checkEligibility() {
        // The eligibility container is hidden while loading; handleEligibilityData shows it again
        // only when a non-null response arrives.
        binding.flEligibilityContainer?.let { makeGone(it) }
        showLoader()
        viewModel.checkEPPEligibility(
            ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        )
    }

    private fun fetchNotificationPreference() {
        // The preference request needs a logged-in user id and BP number, so it is skipped for
        // guests and the paperless section stays hidden.
        if (SharedUser.isLoggedIn()) {
            val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
            notificationPreferenceViewModel.getPreference(
                defaultServiceAddress?.serviceAccountNumber ?: "",
                SharedUser.getLogInUser()?.id.clean(),
                SharedUser.getLoggedInBPNumber(),
                ServiceAddressHelper.getDefaultServiceAddress()?.isOwner ?: false
            )
        }
    }

    override fun setObservers() {
        notificationPreferenceViewModel.getUpdatePreferenceDataAsLiveData().observe(
            this@EPPFragment
        ) { _ ->
            hideLoader()
            // The flag is flipped, not re-read, because an update is only sent to move to the
            // other state. For example, false plus a confirmed enroll gives true and the enroll
            // success message.
            isEbillEnrolled = !isEbillEnrolled
            manageEbillView()
            val message =
                if (isEbillEnrolled) getLabelText(R.string.ML_PaperlessEnrollSuccessMessage) else getLabelText(
                    R.string.ML_PaperlessUnEnrollSuccessMessage
                )
            SCMAlertDialog.showDialog(
                message, requireActivity(), null, false, null,
                View.OnClickListener { }
            )
        }
        notificationPreferenceViewModel.getPreferenceDataAsLiveData().observe(this) { it ->
            val preferencesCategoryData = it?.preferencesCategoryData
            // Only the "BILL_PRGM-EBILL" category counts. A missing category, empty preferences or
            // a null response all give emailStatus != 1, so the account shows as not enrolled.
            val firstOrNull = preferencesCategoryData?.firstOrNull { type ->
                type.notificationType == "BILL_PRGM-EBILL"
            }
            val preferenceData = firstOrNull?.preferences?.firstOrNull()
            isEbillEnrolled = preferenceData?.emailStatus == 1
            manageEbillView()
        }

        // Eligibility responses, including the first load and reloads after status changes, all go
        // through onEligibilityLoaded.
        viewModel.getEPPEligibilityAsLiveData().observe(this) { eppEligibility ->
            onEligibilityLoaded(eppEligibility)
        }

        // Result of updateEPP, which is started by the SharedViewModel observer in
        // setListenerToWidgets.
        viewModel.getUpdateEPPDataAsLiveData().observe(this) { success ->
            onEnrollResult(success)
        }

        notificationPreferenceViewModel.errorObserver.observe(this) { errorObserver ->
            onErrorReceived(errorObserver)
        }

        viewModel.errorObserver.observe(this) { errorObserver ->
            onNotificationError(errorObserver)
        }
    }

    /**
     * Logs and hides the loader first, so a failed request never leaves the spinner showing. Codes
     * 102 and 103 show an indefinite snackbar for the "GET_PREFERENCE" request and the generic
     * error otherwise; 105 opens the no-connection dialog; any other code falls back to showError.
     */
    private fun onNotificationError(errorObserver: ErrorObserver)
    {
        logHttpError(errorObserver)
        hideLoader()
        when (errorObserver.errorCode) {
            102, 103 -> {
                activity?.let { safeActivity ->
                    if (errorObserver.requestTag == "GET_PREFERENCE") {
                        SCMSnackBar.showSnackBar(
                            safeActivity,
                            errorObserver.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener {

                            }
                        )
                    } else {
                        showError(errorObserver)

                    }
                }
            }

            105 -> {
                showNoConnectionDialog(object :
                    NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {}
                })
            }

            else -> {
                showError(errorObserver)
            }
        }
    }

    /**
     * Errors from the notification preference view model: logged, loader hidden, then shown
     * through showError.
     */
    private fun onErrorReceived(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        showError(errorObserver!!)
    }

    private fun setListenerToWidgets() {
        // The activity-scoped SharedViewModel is observed with the view lifecycle. Any emission
        // sends updateEPP with action 1 for the current eligibility. LiveData hands its latest
        // value to a new observer, so a value already held runs this as soon as the view starts.
        ViewModelProvider(requireActivity())[SharedViewModel::class.java].data.observe(
            viewLifecycleOwner
        ) { _ ->
            showLoader()
            viewModel.updateEPP(
                eppEligibility?.accountNumber.clean(),
                eppEligibility?.contractID.clean(), 1
            )
        }

        binding.txtInfoIconsId?.setOnClickListener {

            // The listener casts the icon's context to Activity for the dialog, so the icon must
            // sit in an Activity-based context.
            val context = binding.txtInfoIconsId.context
            SCMAlertDialog.showDialog(
                "This is an average of your previous 12 bills.",
                context as Activity
            )
        }


        // The button's enabled state comes from the "Billing.BudgetBill.Modify" access right and
        // is checked once, when listeners are set.
        binding.btnEEPEnrollUnEnroll.isEnabled =
            Utility.hasAccess("Billing.BudgetBill.Modify")
        binding.btnEEPEnrollUnEnroll.setOnClickListener {
            // Enrolled accounts get the stop confirmation. Eligible, unenrolled accounts open the
            // enrollment module with a bundle built from the eligibility. Any other case, or no
            // response yet, does nothing.
            eppEligibility?.let {

                if (it.enrolledFlag) {
                    showStopEPPConfirmation(it)
                } else if (it.eligibilityFlag) {
                    fragmentNavigationListener?.loadModuleFragment(
                        "BILLING_BUDGET_MY_BILL_ENROLL",
                        BudgetBillingEnrollNew.getBundle(it)
                    )
                }
            }
        }
        binding.llPaperlessBilling.switchPaperlessBilling.setOnClickListener { view ->
            val isEnrolling = (view as SCMSwitchButton).isChecked
            if (isEnrolling) {
                enroll()
            } else {
                unenroll()
            }
        }
    }

    private fun onEligibilityLoaded(eppEligibility: EPPEligibility?) {
        hideLoader()
        this.eppEligibility = eppEligibility
        // A missing date is passed on as an empty string, not null.
        val effectiveNextBillDate = eppEligibility?.effectiveNextBillDate ?:""
        efectiveNextBillDueDat = SCMDateUtils.convertStringToGivenDateFormat(effectiveNextBillDate,"MM/dd/yyyy","MM/dd/yyyy")
        handleEligibilityData()
    }

    /**
     * Picks one of three layouts: eligible and enrolled, eligible and not enrolled, or not
     * eligible. With no response nothing is changed and the container stays hidden.
     */
    private fun handleEligibilityData() {
        eppEligibility?.let { eppEligibility ->
            binding.flEligibilityContainer?.let { makeVisible(it) }
            if (eppEligibility.eligibilityFlag) {
                binding.llEligible?.let { makeVisible(it) }
                binding.btnEEPEnrollUnEnroll?.let { makeVisible(it) }
                binding.llNotEligible?.let { makeGone(it) }
                // The past-due rows are hidden first on every pass, so values from an earlier
                // account can't remain; only the enrolled branch shows them again, when pastDue >
                // 0.
                makeGone(binding.txtPastDueBudgetId)
                makeGone(binding.txtVPastDueBudgetId)
                makeGone(binding.txtVPastDueBudgetIdAmountId)
                makeGone(binding.txtVTotalBudgetBillId)
                makeGone(binding.txtVTotalBudgetBillAmountId)
                if (eppEligibility.enrolledFlag) {
                    // The deferred text row is shown only when Utility.isVirginiaStateSelected()
                    // is true.
                    if (Utility.isVirginiaStateSelected()){
                        makeVisible(binding.txtvDeferred)
                    }else{
                        makeGone(binding.txtvDeferred)
                    }
                    binding.llEnrollId?.let { makeGone(it) }
                    binding.llEnrolledId?.let { makeVisible(it) }
                    binding.llEnrollStatus?.let { makeVisible(it) }
                    binding.btnEEPEnrollUnEnroll?.text =
                        getLabelText(R.string.ML_EPPUnEnroll)
                    // tvEnrolledAmount shows the cancel amount here but the plan preview amount in
                    // the not-enrolled branch; the same view is reused.
                    binding.tvEnrolledAmount?.text =
                        CurrencyUtils.formatCurrency(eppEligibility.unEnrollCancelAmount)
                    binding.txtvMonthlYNew.text = SCMDateUtils.convertStringToGivenDateFormat(eppEligibility.BBStartDate.clean(),"MM/dd/yyyy","MM/dd/yyyy")

                    binding.txtvMonthlYAmountNew.text = CurrencyUtils.formatCurrency(eppEligibility.enrollPlanAmount)
                    binding.tvEnrolledAmountNew.text = getLabelText(R.string.actual_account_balance)
                    binding.tvEnrolledActualAmountNew?.text = CurrencyUtils.formatCurrency(eppEligibility.actualAmount)

                    // For example, pastDue 25.0 fills [AMOUNT] with the formatted 25.0 and [DATE]
                    // with the converted pastDueDate; the total row then shows reminderAmount.
                    if(eppEligibility.pastDue > 0){
                        binding.txtPastDueBudgetId.text =
                            Utility.fromHtml( getLabelText(R.string.your_account_has_a_past_due).replace("[AMOUNT]",
                                CurrencyUtils.formatCurrency(eppEligibility.pastDue)).replace("[DATE]",SCMDateUtils.convertStringToGivenDateFormat(eppEligibility.pastDueDate.clean(),"MM/dd/yyyy","MM/dd/yyyy") ))
                        makeVisible(binding.txtPastDueBudgetId)
                        makeVisible(binding.txtVPastDueBudgetId)
                        binding.txtVPastDueBudgetIdAmountId.text =  CurrencyUtils.formatCurrency(eppEligibility.pastDue)
                        makeVisible(binding.txtVPastDueBudgetIdAmountId)
                        makeVisible(binding.txtVTotalBudgetBillId)
                        makeVisible(binding.txtVTotalBudgetBillAmountId)
                        binding.txtVTotalBudgetBillAmountId.text =  CurrencyUtils.formatCurrency(eppEligibility.reminderAmount)
                    }
                    binding.btnEEPEnrollUnEnroll?.let { makeVisible(it) }
                    // Set on every enrolled bind; each call replaces the previous listener, so
                    // repeated reloads don't stack dialogs.
                    binding.txtInfoIconsNewId.setOnClickListener {
                        SCMAlertDialog.showDialog(
                            getLabelText(R.string.actual_account_balance_info),
                            requireActivity()
                        )
                    }
                } else {
                    binding.llEnrollId?.let { makeVisible(it) }
                    binding.llEnrolledId?.let { makeGone(it) }
                    binding.llEnrollStatus?.let { makeGone(it) }
                    // Unenrolled accounts see the request label and a preview of enrollPlanAmount
                    // as the monthly amount.
                    binding.btnEEPEnrollUnEnroll?.text = getLabelText(R.string.request_budget_billing)
                    binding.txtvMonthlY?.text = getLabelText(R.string.ML_Preview_Of_Monthly_Budget_Billing)
                    binding.tvEnrolledAmount?.text= CurrencyUtils.formatCurrency(eppEligibility.enrollPlanAmount)
                    binding.btnEEPEnrollUnEnroll?.let { makeVisible(it) }
                }
            } else {
                // Ineligible accounts get the not-eligible block and no enroll button at all.
                binding.llNotEligible?.let { makeVisible(it) }
                binding.llEligible?.let { makeGone(it) }
                binding.btnEEPEnrollUnEnroll?.let { makeGone(it) }
            }
        }
    }

    private fun showEnrollEPPConfirmation(eligibility: EPPEligibility) {
        val bundle = EPPEnrollConfirmation.createBundleArgs(
            eligibility.enrollPlanAmount,
            eligibility.contractID,
            eligibility.accountNumber
        )
        val confirmation = EPPEnrollConfirmation.newInstance(bundle)
        confirmation.listener = this
        confirmation.show(childFragmentManager, "EPPEnrollConfirmation")
    }

    private fun showStopEPPConfirmation(eligibility: EPPEligibility) {
        // The actual amount comes from the field, not the argument, and falls back to 0.0 when no
        // response is held.
        val bundle = EPPUnEnrollConfirmation.createBundleArgs(
            eligibility.unEnrollCancelAmount,
            eligibility.contractID,
            eligibility.accountNumber,
            eppEligibility?.actualAmount ?: 0.0
        )
        val confirmation = EPPUnEnrollConfirmation.newInstance(bundle)
        // This fragment is set as the dialog's listener, so onEPPStatusChanged can reload
        // eligibility.
        confirmation.listener = this
        confirmation.show(childFragmentManager, "EEPUnEnrollConfirmation")
    }

    override fun onEPPStatusChanged() {
        // Reloads from the server instead of patching local state, so the layout follows the
        // server's new flags.
        checkEligibility()
    }

    private fun onEnrollResult(success: Boolean) {
        hideLoader()
        if (success) {
            showSuccessScreen()
        } else {
            val errorMsg =
                "We ran into a problem. Please try again. If you need immediate assistance, contact Customer Solutions at ${Utility.getLabelText(
                    R.string.ML_DE_Phone_Number_
                )}."
            activity?.let {
                SCMAlertDialog.showDialog(
                    errorMsg, it, null, false, null,
                    View.OnClickListener { }
                )
            }
        }
    }

    private fun showSuccessScreen() {
        // Skipped when the fragment has no context. The message embeds enrollPlanAmount, or 0.0
        // when no eligibility is held.
        context?.let {
            val reviewItems = createReviewItems()
            val bundle = SuccessExtrasBuilder().items(reviewItems)
                .transactionStatusLabel("Success").isMakeBtnShow(true)
                .transactionMessage(
                    "You have successfully enrolled in Budget Billing. Your plan will start with your next invoice.\n\n Budget Billing Amount\n\n ${
                        CurrencyUtils.formatCurrency(eppEligibility?.enrollPlanAmount ?: 0.0)
                    }"
                ).build()

            // Passing this fragment as listener routes the dialog's close to onDialogDismissed.
            SuccessDialogFragment.show(childFragmentManager, bundle, this)
        }
    }

    override fun onDialogDismissed(isPayNowClicked: Boolean) {

        // Closes the success dialog with state loss allowed, then either opens the "PAY_BILL"
        // module or offers paperless billing. After that it pops the activity back stack
        // immediately and reloads eligibility.
        val dialogInstance = SuccessDialogFragment.geDialogInstance()
        dialogInstance?.dismissAllowingStateLoss()
        if (isPayNowClicked) {
            fragmentNavigationListener?.loadModuleFragment("PAY_BILL", null);
        } else {
            showPaperLessPopup()
        }
        requireActivity().supportFragmentManager.popBackStackImmediate()
        checkEligibility();
    }

    private fun createReviewItems(): ArrayList<ReviewItem> {
        val items = arrayListOf<ReviewItem>()
        val button = getString(R.string.scm_payment_arrangement)
        val review_icon_text = getLabelText(R.string.effective_with_next_bill) + " " + efectiveNextBillDueDat
        // The first review item is always present: the label plus the next bill date saved in
        // onEligibilityLoaded.
        items.add(ReviewItem(button, review_icon_text, ""))
        // A second item is added only when reminderAmount > 0. For example, 40.5 gives two items
        // with [AMOUNT] and [DATE] filled from reminderAmount and currentDueDate; 0 or a null
        // response gives one item.
        if((eppEligibility?.reminderAmount ?: 0.0) > 0){
            val currency =  getString(R.string.review_icon_dollar)
            val currencyamount = getLabelText(R.string.is_due_to_avoid_late).replace(
                "[AMOUNT]",
                CurrencyUtils.formatCurrency(eppEligibility?.reminderAmount ?: 0.0)
            ).replace("[DATE]",SCMDateUtils.convertStringToGivenDateFormat(eppEligibility?.currentDueDate.clean(),"MM/dd/yyyy","MM/dd/yyyy"))
            items.add(ReviewItem(currency, currencyamount, ""))

        }
        return items;
    }

    private fun enroll() {
        // The confirmation text fills {EMAIL} from the default service address, or with an empty
        // string when there is none.
        val formattedText = getLabelText(R.string.ML_Overview_EBILL_DETAIL).replace(
            "{EMAIL}",
            Utility.getDefaultServiceAddress()?.email ?: ""
        );
        SCMAlertDialog.showDialog(
            formattedText,
            requireActivity(), getLabelText(R.string.ML_PaperlessEnrollConfirmationTitle), false,
            getLabelText(R.string.ML_Enroll),
            View.OnClickListener {
                // The request is sent only for a logged-in user.
                if (SharedUser.getLogInUser() != null) {
                    hitApiToEnrollEbill(true)
                    SCMAnalyticsUtils.logR2Event("ebill_enroll_account_overview", "Account Overview")
                }
            },
            getLabelText(R.string.ML_OTP_Btn_Cancel),
            View.OnClickListener {
                // Cancel unchecks the switch again, because the click has already checked it.
                binding.llPaperlessBilling.switchPaperlessBilling.isChecked = false
            }
        )
    }

    private fun unenroll() {
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_PaperlessUnEnrollConfirmationMessage),
            requireActivity(), getLabelText(R.string.ML_PaperlessUnEnrollConfirmationTitle), false,
            getLabelText(R.string.ML_UnEnroll),
            View.OnClickListener {
                if (SharedUser.getLogInUser() != null) {
                    hitApiToEnrollEbill(false)
                    SCMAnalyticsUtils.logR2Event("ebill_unenroll_account_overview", "Account Overview")
                }
            },
            getLabelText(R.string.ML_OTP_Btn_Cancel),
            View.OnClickListener {
                // Cancel re-checks the switch, undoing the click that unchecked it.
                binding.llPaperlessBilling.switchPaperlessBilling.isChecked = true
            }
        )
    }

    /**
     * Builds a one-element JSON array for "BILL_PRGM-EBILL". Enrolling adds one MAIL entry with
     * status "1" and the lowercased account email; unenrolling sends an empty details array.
     * Action "1" or "2" and the preference type (enroll only) travel as separate arguments.
     */
    private fun hitApiToEnrollEbill(enroll: Boolean) {
        if (SharedUser.getLogInUser() != null) {
            // The loader is hidden again by the update observer or by the error handler.
            showLoader()
            val preferenceArray = JSONArray()
            val `object` = JsonPairUtils.buildJsonPair(
                "programID",
                "BILL_PRGM-EBILL",
                "thresholdValue",
                ""
            )
            val preferenceCommunicationDetails = JSONArray()
            if (enroll) {
                val emailDetails = JsonPairUtils.buildJsonPair(
                    "communicationStatus",
                    "1",
                    "medium",
                    "MAIL"
                )
                emailDetails.put(
                    "value",
                    Utility.getDefaultServiceAddress()?.email.clean().lowercase()
                )
                preferenceCommunicationDetails.put(0, emailDetails)
            }
            `object`.put(
                "preferenceCommunicationDetails",
                preferenceCommunicationDetails
            )
            preferenceArray.put(0, `object`)
            notificationPreferenceViewModel.updatePreferenceDE(
                preferenceArray,
                Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "",
                SharedUser.getLoggedInBPNumber(), if (enroll) "1" else "2",
                if (enroll) Utility.EBILPreferenceType.MPROF_PROFIL_ACCOUNT.value else ""
            )
        }
    }

    /**
     * Calling isChecked in code does not fire the switch's OnClickListener, so syncing the switch
     * here never opens the enroll or unenroll dialogs.
     */
    fun manageEbillView() {
        makeVisible(binding.llPaperlessBilling.root)
        binding.llPaperlessBilling.let {
            it.tvPaperlessBillingEnrollStatus.text = if (isEbillEnrolled) {
                it.switchPaperlessBilling.isChecked = true
                getLabelText(R.string.ML_Enrolled)
            } else {
                it.switchPaperlessBilling.isChecked = false
                getLabelText(R.string.ML_NotEnrolled)
            }
        }
    }

    private fun showPaperLessPopup() {
        // Offered only to accounts not yet on e-bill; a missing default address still gets the
        // prompt.
        if (!isEbillEnrolled) {
            val defaultServiceAddress = Utility.getDefaultServiceAddress()
            // Accounts with role 38 are not offered the paperless billing prompt
            if (defaultServiceAddress == null || defaultServiceAddress.roleId != 38) {
                SCMAlertDialog.showDialog(getLabelText(R.string.Simplyfy_Your_Billing_Detail),
                    requireActivity(),
                    getLabelText(R.string.Simplyfy_Your_Billing),
                    false,
                    getLabelText(R.string.enroll_in_eBill),
                    View.OnClickListener {
                        SCMAnalyticsUtils.logR2Event(
                            "enroll_ebill_popup",
                            analyticsScreenName
                        )
                        // Confirming sends the same enroll request as the switch; "may be later"
                        // closes without a request.
                        hitApiToEnrollEbill(true)
                    },
                    getLabelText(R.string.may_be_later),
                    View.OnClickListener {

                    })
            }
        }
    }
}
