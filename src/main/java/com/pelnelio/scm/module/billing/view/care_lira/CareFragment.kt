/*
 * Shows whether the default service address is enrolled in the CARE program, and offers apply,
 * recertify or stop buttons based on that status and the user's access rights. checkStatus hides
 * the status text and both buttons, then asks BillingViewModel for the account status. The
 * observer set in setObservers stores the result, and handleProgramStatusData picks the label, the
 * visible buttons and the action code that Apply passes to the enrollment screen. Stopping goes
 * through a confirmation dialog and then stopBillProgram. A success dialog re-runs checkStatus, as
 * do the status-change event, a change of default address and the retry offered on some errors.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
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
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentCareBinding
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

class CareFragment : BaseFragment() {

    private lateinit var binding: FragmentCareBinding
    private lateinit var viewModel: BillingViewModel

    /**
     * Code handed to the enrollment screen when Apply is tapped. It starts as "E" and is set to
     * "E", "U" or "R" by handleProgramStatusData; the pending and not-eligible statuses leave it
     * at its previous value.
     */
    private lateinit var action: String

    /**
     * Replaced whole each time account status arrives, and read only by handleProgramStatusData.
     */
    private var accountStatus: ArrayList<AccountStatus> = arrayListOf()

    /**
     * The CARE toolbar is used only when this fragment stands alone; when it is nested, null is
     * returned so the parent's toolbar stays in charge.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = if (parentFragment == null) getCommonToolBar("CARE").setElevation() else null


    companion object {

        const val TAG_NAME = "CareFragment"

        /**
         * All entries of the given bundle are copied into a fresh one, so a null bundle still
         * yields non-null, empty arguments.
         */
        fun newInstance(bundle: Bundle?): CareFragment {
            val fragment = CareFragment()
            val args: Bundle = Bundle()
            bundle?.let { args.putAll(it) }
            fragment.arguments = args
            return fragment
        }
    }

    init {
        action = "E"
    }

    /**
     * Lazy, so the same observer instance is passed to subscribe in onCreate and to unregister in
     * onDestroy.
     */
    private val statusObserver by lazy {
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(event: SCMEvent) {
                checkStatus()
            }
        }
    }

    /**
     * No default creation extras are offered, so the view model built in initViewModel gets none
     * of this fragment's defaults, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, not just the view's.
        EventBus.subscribe(EventBus.LIRA_CARE_STATUS_CHANGED, this, statusObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTextToUI()
        setListenerToWidgets()
        // The first status load runs only after the labels and click listeners are in place.
        checkStatus()
    }

    /**
     * On default service address change.
     */
    override fun onDefaultServiceAddressChange() {
        bindTextToUI()
        checkStatus()
    }

    private fun bindTextToUI() {
        // With no default address, the address and account labels keep whatever text they already
        // had.
        val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        defaultServiceAddress?.let { serviceAddress ->
            binding.tvAccountAddress?.text = serviceAddress.toString()

            binding.tvAccountNumber?.apply {
                text = buildString {
                    append(getLabelText(R.string.ML_Account))
                    append(": ")
                    append(serviceAddress.serviceAccountNumber)
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.unregister(EventBus.LIRA_CARE_STATUS_CHANGED, statusObserver)
        super.onDestroy()
    }

    override fun setObservers() {
        viewModel.accountStatusAsLiveData.observe(this) { statusList ->
            hideLoader()
            accountStatus = statusList!!
            // The stored list is turned into UI state right away; hideLoader runs first so the
            // loader is gone even if the status has no matching branch.
            handleProgramStatusData()
        }
        viewModel.configureBillProgramResponseAsLiveData.observe(this) { isSuccess ->
            hideLoader()
            // In this fragment the configure request is sent only by stopBillProgram, so success
            // is treated as discontinuation and mailed with action "U".
            if (isSuccess!!) {
                sendEmail("U")
                activity?.let {
                    // Confirming the dialog reloads the status, so the buttons move to the new
                    // enrollment state.
                    SCMAlertDialog.showDialog(
                        message = "You have successfully discontinued participation in the California Alternate Rates for Energy (CARE) Program.",
                        activity = it,
                        title = "You\u2019ve been discontinued",
                        positiveListener = { checkStatus() },
                    )
                }
            } else {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        message = "We ran into a problem. Please try again. If you need immediate assistance, contact Customer Solutions at " +
                                Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ".",
                        activity = it,
                    )
                }
            }
        }
        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            // For 102 and 103, only a failed account-status load gets the indefinite retry
            // snackbar; failures of other requests show the generic error. 105 opens the
            // no-connection dialog, and every other code shows the generic error.
            when (errorObserver.errorCode) {
                102, 103 -> {
                    activity?.let {
                        if (errorObserver.requestTag != "GET_ACCOUNT_STATUS") {
                            showError(errorObserver)
                        } else {
                            // The snackbar stays visible until retry is tapped
                            SCMSnackBar.showSnackBar(
                                it,
                                errorObserver.message,
                                SCMSnackBar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry),
                                { checkStatus() }
                            )
                        }
                    }
                }
                // Retry reloads the status rather than repeating the failed request, even when the
                // stop request is the one that failed.
                105 -> showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        checkStatus()
                    }
                })
                else -> showError(errorObserver)
            }
        }
    }

    internal fun checkStatus() {
        // All three views are hidden first, so a skipped or failed load never leaves buttons from
        // an earlier status. The status text comes back only in handleProgramStatusData.
        binding.tvEnrolledStatus?.let { makeGone(it) }
        binding.btnApply?.let { makeGone(it) }
        binding.btnStop?.let { makeGone(it) }

        // A request is sent only with view access and an active default address. Otherwise the
        // screen stays blank, with no loader. The active check reads the address through Utility,
        // while the request data comes from ServiceAddressHelper.
        if (Utility.hasAccess("Billing.CARE/LIRA.View") && Utility.getDefaultServiceAddress()?.isActive == true) {
            ServiceAddressHelper.getDefaultServiceAddress()?.let { serviceAddress ->
                showLoader()
                viewModel.getAccountStatusData(
                    serviceAddress.serviceAccountNumber,
                    serviceAddress.customerNumber
                )
            }
        }

    }

    private fun handleProgramStatusData() {
        // CARE_Status
        val status = AccountStatus.getStatusFor("CARE_Status",accountStatus)
        when (status) {
            "Y" -> {
                binding.tvEnrolledStatus?.text = getLabelText(R.string.ML_NotEnrolledInCare)
                if (Utility.hasAccess("Billing.CARE/LIRA.Enroll") && Utility.getDefaultServiceAddress()?.isActive == true) {
                    binding.btnApply?.let { makeVisible(it) }
                } else {
                    binding.btnApply?.let { makeGone(it) }
                }
                binding.btnStop?.let { makeGone(it) }
                binding.btnApply?.text = getLabelText(R.string.ML_Apply)
                action = "E"
            }
            "E" -> {
                binding.tvEnrolledStatus?.text = getLabelText(R.string.ML_EnrolledInCare)
                binding.btnApply?.let { makeGone(it) }
                if (Utility.hasAccess("Billing.CARE/LIRA.Remove") && Utility.getDefaultServiceAddress()?.isActive == true) {
                    binding.btnStop?.let { makeVisible(it) }
                } else {
                    binding.btnStop?.let { makeGone(it) }
                }
                action = "U"
            }
            "RC" -> {
                binding.tvEnrolledStatus?.text = getLabelText(R.string.ML_EnrolledInCare)
                if (Utility.hasAccess("Billing.CARE/LIRA.Recertify") && Utility.getDefaultServiceAddress()?.isActive == true) {
                    binding.btnApply?.let { makeVisible(it) }
                } else {
                    binding.btnApply?.let { makeGone(it) }
                }
                if (Utility.hasAccess("Billing.CARE/LIRA.Remove") && Utility.getDefaultServiceAddress()?.isActive == true) {
                    binding.btnStop?.let { makeVisible(it) }
                } else {
                    binding.btnStop?.let { makeGone(it) }
                }
                binding.btnApply?.text = getLabelText(R.string.ML_ReCertify)
                action = "R"
            }
            "PE" -> {
                binding.tvEnrolledStatus?.text = getLabelText(R.string.ML_PendingEnrollment)
                binding.btnApply?.let { makeGone(it) }
                binding.btnStop?.let { makeGone(it) }
            }
            "PR" -> {
                binding.tvEnrolledStatus?.text = getLabelText(R.string.ML_PendingRectification)
                binding.btnApply?.let { makeGone(it) }
                binding.btnStop?.let { makeGone(it) }
            }
            else -> {
                binding.tvEnrolledStatus?.text = getLabelText(R.string.ML_CARENotEligible)
                binding.btnApply?.let { makeGone(it) }
                binding.btnStop?.let { makeGone(it) }
            }
        }
        // The status text is shown for every branch, including not eligible.
        binding.tvEnrolledStatus?.let { makeVisible(it) }
    }

    private fun sendEmail(action: String) {
        // With no default address, the account number becomes empty. The customer number is sent
        // only when the user owns the address, and is null otherwise.
        val accountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        val customerNumber =
            if (ServiceAddressHelper.getDefaultServiceAddress()?.isOwner == true) {
                ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber
            } else {
                null
            }
        val email = SharedUser.getLogInUser()?.email ?: ""

        viewModel.sendLiraCareMail(accountNumber,action,"CARE",email,customerNumber)
    }

    private fun setListenerToWidgets() {
        // action is read when the button is tapped, so it reflects the latest status result rather
        // than the one at setup.
        binding.btnApply?.setOnClickListener { view ->
            NavigationUtils.openSelectedModule(
                view.context,
                "ENROLL_CARE_LIRA",
                EnrollInCAREorLIRAFragment.createBundle("CARE", action)
            )
        }
        binding.btnStop?.setOnClickListener { showStopProgramConfirmation() }
    }

    /**
     * Only the positive button runs stopBillProgram; cancel only closes the dialog.
     */
    private fun showStopProgramConfirmation() {
        activity?.let {
            SCMAlertDialog.showDialog(
                message = "Are you sure you want to unenroll from the California Alternate Rates for Energy (CARE) Program?",
                activity = it,
                positiveTitle = getLabelText(R.string.ML_Stop),
                positiveListener = { stopBillProgram() },
                negativeTitle = getLabelText(R.string.ML_OTP_Btn_Cancel),
            )
        }
    }

    /**
     * Triggers discontinue of the program.
     */
    private fun stopBillProgram() {
        // Unlike sendEmail, the customer number here is sent whether or not the user is the owner,
        // and defaults to an empty string rather than null.
        val data = LiraCareEnrollData()

        data.action = "U"

        data.programId = "CARE"

        data.serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()

        data.accountNumber = data.serviceAddress?.serviceAccountNumber ?: ""
        data.customerNumber = data.serviceAddress?.customerNumber ?: ""

        // The loader is hidden by the configure-result observer or, on failure, by the error
        // observer.
        showLoader()
        viewModel.configureBillProgramEligibility(data)
    }

}
