/*
 * Shows the LIRA program status for the default service address and lets the user apply, recertify
 * or stop participation. checkStatus asks BillingViewModel for the account status. The
 * accountStatus LiveData observer stores the returned list, and handleProgramStatusData turns the
 * LIRA status code into a label, the visibility of the two buttons, and the action passed to the
 * enroll screen. Stopping runs in order: confirmation dialog, stopBillProgram,
 * configureBillProgramEligibility. A successful response then sends an email and shows a dialog
 * whose button re-checks the status. An EventBus subscription held from onCreate to onDestroy also
 * re-runs checkStatus whenever the LIRA status changes elsewhere.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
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
import com.pelnelio.scm.databinding.FragmentLiraBinding
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

class LiraFragment : BaseFragment() {

    private lateinit var binding: FragmentLiraBinding

    private lateinit var viewModel: BillingViewModel
    /**
     * Action sent to the enroll screen by btnApply. handleProgramStatusData sets it to "U" for
     * "E", "E" for "Y" and "R" for "RC", while the pending and not-eligible codes leave the
     * previous value in place.
     */
    private var action = "E"
    private var accountStatus: ArrayList<AccountStatus> = ArrayList()
    /**
     * Lazy so the same observer instance is passed to both subscribe in onCreate and unregister in
     * onDestroy, since unregistering a different object would leave the original subscribed.
     */
    private val statusObserver by lazy {
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(event: SCMEvent) {
                checkStatus()
            }
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // A toolbar is built only when this fragment stands alone, and null is returned when it is
        // nested inside a parent fragment.
        if (parentFragment == null) {
            return getCommonToolBar("LIRA")?.setElevation()
        }
        return null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Event LIRA_CARE_STATUS_CHANGED triggers a refresh of the program status
        EventBus.subscribe(EventBus.LIRA_CARE_STATUS_CHANGED, this, statusObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Paired with the subscribe in onCreate, so the subscription lasts for the fragment's
        // whole life rather than just its view's.
        EventBus.unregister(EventBus.LIRA_CARE_STATUS_CHANGED, statusObserver)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTextToUI()
        setListenerToWidgets()
        // Initial status request. The label and buttons stay hidden until the account status
        // response arrives.
        checkStatus()
    }

    /**
     * When the default address changes, the labels and the program status are refreshed for the
     * new account.
     */
    override fun onDefaultServiceAddressChange() {
        bindTextToUI()
        checkStatus()
    }

    private fun bindTextToUI() {
        val defaultServiceAddress =
            ServiceAddressHelper.getDefaultServiceAddress()

        // With no default address the address and account labels keep whatever text they had
        // before.
        defaultServiceAddress?.apply {
            binding.tvAccountAddress?.text = toString()
            binding.tvAccountNumber?.text =
                "${getLabelText(R.string.ML_Account)}: ${this.serviceAccountNumber}"
        }
    }

    override fun setObservers() {

        // Hides the loader shown by checkStatus and replaces the stored status list before the UI
        // is updated from it.
        viewModel.accountStatusAsLiveData.observe(
            this,
            fun(observer: ArrayList<AccountStatus>) {
                hideLoader()
                accountStatus = observer

                handleProgramStatusData()
            })

        viewModel.configureBillProgramResponseAsLiveData.observe(this) { isResponseSuccess ->
            hideLoader()
            if (isResponseSuccess) {
                // Passes "U" explicitly, which shadows the action field, so the email always
                // reports an unenrollment here whatever the field holds.
                sendEmail(action = "U")
                activity?.let { context ->
                    SCMAlertDialog.showDialog(
                        message = "You have successfully discontinued participation in the Arizona Low Income Rate Payer Assistance (LIRA) Program.",
                        activity = context,
                        title = "You’ve been discontinued",
                        positiveListener = View.OnClickListener {
                            // Re-querying after the user closes the dialog makes the buttons
                            // reflect the discontinued state.
                            checkStatus()
                        })
                }
            } else {
                activity?.let { context ->
                    SCMAlertDialog.showDialog(
                        message = "We ran into a problem. Please try again. If you need immediate assistance, contact Customer Solutions at ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}.",
                        activity = context
                    )
                }
            }
        }

        viewModel.getErrorObserver().observe(
            this
        ) {
            logHttpError(it)
            hideLoader()
            // Errors 102 and 103 on the "GET_ACCOUNT_STATUS" request show an indefinite snackbar
            // with a retry, and on other requests they fall back to showError. Error 105 opens the
            // no-connection dialog, whose retry also re-queries the status. Everything else goes
            // to showError.
            when (it.errorCode) {
                // These errors offer a retry snackbar for the status request
                102, 103 -> {
                    activity?.let { context ->
                        when (it.requestTag) {
                            "GET_ACCOUNT_STATUS" -> {
                                SCMSnackBar.showSnackBar(
                                    context,
                                    it.message,
                                    Snackbar.LENGTH_INDEFINITE,
                                    Utility.getResourceString(R.string.retry),
                                    {
                                        checkStatus()
                                    })
                            }
                            else -> {
                                showError(it)
                            }
                        }
                    }
                }

                105 -> {
                    showNoConnectionDialog(object :
                            NoConnectionDialogFragment.RetryListener {
                            override fun onRetry() {
                                checkStatus()
                            }
                        })
                }
                else -> {
                    showError(it)
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun checkStatus() {
        // All three views are hidden first, so nothing from a previous address or status stays on
        // screen. If the view permission is missing or the address is inactive they remain hidden
        // and no request is made.
        binding.tvEnrolledStatus?.makeGone()
        binding.btnApply?.makeGone()
        binding.btnStop?.makeGone()
        if (Utility.hasAccess("Billing.CARE/LIRA.View")) {
            // Activity is read from Utility.defaultServiceAddress, while the account and customer
            // numbers come from ServiceAddressHelper.
            if (Utility.defaultServiceAddress?.isActive == true) {
                val defaultServiceAddress =
                    ServiceAddressHelper.getDefaultServiceAddress()
                // Without a default address no loader is shown and no request is sent.
                defaultServiceAddress?.let {
                    showLoader()
                    viewModel.getAccountStatusData(
                        accountNumber = it.serviceAccountNumber,
                        bpNumber = it.customerNumber
                    )
                }
            }
        }
    }

    private fun handleProgramStatusData() {
        // The status code is looked up under "LIRA_Status" in the stored list and compared as a
        // plain string. Any unmatched code, including a missing one, falls to the not-eligible
        // branch.
        when (AccountStatus.getStatusFor("LIRA_Status", accountStatus)) {
            "E" -> {
                binding.tvEnrolledStatus?.text =
                    getLabelText(R.string.ML_EnrolledInLira)
                binding.btnApply?.makeGone()
                // Stopping needs both the Remove permission and an active address. Either one
                // missing hides the button.
                if (Utility.hasAccess("Billing.CARE/LIRA.Remove") && Utility.defaultServiceAddress?.isActive == true) {
                    binding.btnStop?.makeVisible()
                } else {
                    binding.btnStop?.makeGone()
                }

                action = "U"
            }
            "PR" -> {
                binding.tvEnrolledStatus?.text =
                    getLabelText(R.string.ML_PendingRectification)
                binding.btnApply?.makeGone()
                binding.btnStop?.makeGone()
            }
            "Y" -> {
                binding.tvEnrolledStatus?.text =
                    getLabelText(R.string.ML_NotEnrolledInLira)
                // The Apply button shows only with the Enroll permission on an active address, and
                // its text is set to the Apply label in both cases.
                if (Utility.hasAccess("Billing.CARE/LIRA.Enroll") && Utility.defaultServiceAddress?.isActive == true) {
                    binding.btnApply?.makeVisible()
                } else {
                    binding.btnApply?.makeGone()
                }

                binding.btnStop?.makeGone()
                binding.btnApply?.text = getLabelText(R.string.ML_Apply)
                action = "E"
            }
            "PE" -> {
                binding.tvEnrolledStatus?.text =
                    getLabelText(R.string.ML_PendingEnrollment)
                binding.btnApply?.makeGone()
                binding.btnStop?.makeGone()
            }
            "RC" -> {
                binding.tvEnrolledStatus?.text =
                    getLabelText(R.string.ML_EnrolledInLira)
                // Recertification reuses btnApply with the ReCertify label, and Stop is offered in
                // this state too, each gated by its own permission.
                if (Utility.hasAccess("Billing.CARE/LIRA.Recertify") && Utility.defaultServiceAddress?.isActive == true) {
                    binding.btnApply?.makeVisible()
                } else binding.btnApply?.makeGone()
                if (Utility.hasAccess("Billing.CARE/LIRA.Remove") && Utility.defaultServiceAddress?.isActive == true) {
                    binding.btnStop?.makeVisible()
                } else binding.btnStop?.makeGone()
                binding.btnApply?.text =
                    getLabelText(R.string.ML_ReCertify)
                action = "R"
            }
            else -> {
                binding.tvEnrolledStatus?.text =
                    getLabelText(R.string.ML_LIRANotEligible)
                binding.btnApply?.makeGone()
                binding.btnStop?.makeGone()
            }
        }
        // Reached by every branch, so a label is always shown once a status response has been
        // handled.
        binding.tvEnrolledStatus?.makeVisible()
    }

    private fun sendEmail(action: String) {
        val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        // Falls back to an empty account number when there is no default address.
        val accNo = defaultServiceAddress?.serviceAccountNumber ?: ""
        // The customer number is sent only when the default address has isOwner true, and is null
        // otherwise.
        val customerNo =
            ServiceAddressHelper.getDefaultServiceAddress()?.takeIf { it.isOwner }?.let { ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber }
        viewModel.sendLiraCareMail(
            accNo,
            action,
            "LIRA",
            SharedUser.getLogInUser()?.email ?: "",
            customerNo
        )
    }

    private fun setListenerToWidgets() {
        binding.btnApply?.setOnClickListener {
            // Opens the enroll module for "LIRA" with the current action value, for example "R"
            // when the last status was "RC".
            NavigationUtils.openSelectedModule(
                it.context,
                "ENROLL_CARE_LIRA",
                EnrollInCAREorLIRAFragment.createBundle(
                    programId = "LIRA",
                    action = action
                )
            )
        }
        binding.btnStop?.setOnClickListener {
            showStopProgramConfirmation()
        }
    }

    private fun showStopProgramConfirmation() {
        activity?.let { context ->
            val btnStopName = getLabelText(R.string.ML_OTP_Btn_Cancel)
            SCMAlertDialog.showDialog(
                activity = context,
                message = "Are you sure you want to unenroll from the Arizona Low Income Rate Payer Assistance (LIRA) Program?",
                positiveTitle = getLabelText(R.string.ML_Stop),
                negativeTitle = btnStopName,
                positiveListener = View.OnClickListener {
                    stopBillProgram()
                })
        }
    }

    private fun stopBillProgram() {
        // The stop request carries action "U" for "LIRA", with empty account and customer numbers
        // when no default address exists. Its outcome arrives through
        // configureBillProgramResponseAsLiveData.
        val stopData = LiraCareEnrollData()
        stopData.action = "U"
        stopData.programId = "LIRA"
        stopData.serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        stopData.accountNumber = stopData.serviceAddress?.serviceAccountNumber ?: ""
        stopData.customerNumber = stopData.serviceAddress?.customerNumber ?: ""
        showLoader()
        viewModel.configureBillProgramEligibility(stopData)
    }


    companion object {
        const val TAG_NAME = "LiraFragment"
        /**
         * The caller's bundle is copied into a new Bundle, and a null bundle yields empty
         * arguments.
         */
        fun newInstance(bundle: Bundle?): LiraFragment {
            val fragment = LiraFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
