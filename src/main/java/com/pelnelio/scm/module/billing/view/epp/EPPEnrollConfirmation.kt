/*
 * Shows a full-screen dialog that confirms enrolling an account in an equal payment plan, using
 * the amount, contract ID and account number from its arguments bundle. The Enroll button calls
 * the view model's updateEPP only when the terms checkbox is ticked, and results come back through
 * three LiveData streams observed in setObservers. A successful enrollment result, the mail stream
 * and a SEND_EPP_MAIL error all show a success alert whose button dismisses the dialog and calls
 * the listener's onEPPStatusChanged. A failed result dismisses without notifying the listener, and
 * other errors show a message and leave the dialog open.
 */
package com.pelnelio.scm.module.billing.view.epp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.databinding.FragmentEppEnrollConfirmationDialogBinding
import com.pelnelio.scm.module.billing.viewmodel.EPPViewModel
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.viewmodel.CommonViewModel

class EPPEnrollConfirmation : BaseDialogFragment() {
    /**
     * Inflated in onCreateView, so code that touches binding can only run once the view exists.
     */
    private lateinit var binding: FragmentEppEnrollConfirmationDialogBinding
    /**
     * Assigned in initViewModel, which has to run before setObservers because every observer reads
     * this field.
     */
    private lateinit var viewModel: EPPViewModel
    private lateinit var commViewModel: CommonViewModel
    /**
     * Read from arguments in initArguments and only used to show the formatted amount in
     * tvUnEnrollmentAmount.
     */
    private var cancellationAmount: Double = 0.0
    private var contractID = ""
    private var accountNumber = ""
    /**
     * Set by the caller after creating the dialog; while it is null, enrollment still completes
     * but nobody is told the status changed.
     */
    var listener: EPPStatusChangeListener? = null
    /**
     * Supplying empty extras means ViewModelProvider(this) gives the default factory nothing
     * extra, such as this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    override fun initViewModel() {
        // Scoped to this fragment, so every new dialog instance gets its own view model and its
        // own LiveData state.
        viewModel = ViewModelProvider(this)[EPPViewModel::class.java]
        commViewModel = ViewModelProvider(this)[CommonViewModel::class.java]
    }
    override fun setObservers() {
        // Observed with the fragment as lifecycle owner, so the observer stays active until the
        // fragment is destroyed.
        viewModel.getUpdateEPPDataAsLiveData().observe(this) {
            onEnrollResult(it)
        }

        viewModel.sendEPPEmailAsLivedata().observe(this) {
            // Clears the loader shown by startEPP, which is still up while the mail request runs.
            hideLoader()
            val addressData = Utility.getDefaultServiceAddress()
            val ca = clean(addressData?.serviceAccountNumber)
            // Files a support ticket for the default service address, using its account number
            // both as an argument and in the ticket notes.
            viewModel.createC4CRequest(
                clean(addressData?.customerNumber),
                ca,
                "Billing",
                "Equal Payment Plan",
                UserBehaviourUtils.Billing.enrolledEqualPay,
                ticketNotes = "Contract Account: $ca",
                isLandLordDefaultList = true
            )
            // Shows nothing if the fragment is no longer attached to an activity.
            activity?.let { safeActivity ->
                SCMAlertDialog.showDialog(
                    message = Utility.getLabelText(R.string.ML_You_Ssuccessfully_Enrolled_For_Budget_Billing),
                    activity = safeActivity,
                    positiveListener = {
                        onSuccessDoneClicked()
                    }
                )
            }
        }

        viewModel.errorObserver.observe(this) {
            onErrorReceived(it)
        }
    }
    private fun onCancelButtonClicked() {
        dismissAllowingStateLoss()
    }
    private fun onFailureOkClicked() {
        dismissAllowingStateLoss()
    }
    private fun onEnrollDoneClicked() {
        dismissAllowingStateLoss()
        // Dismisses first, then notifies the listener so the caller can refresh its plan status.
        listener?.onEPPStatusChanged()
    }
    private fun onErrorDoneClicked() {
        dismissAllowingStateLoss()
        listener?.onEPPStatusChanged()
    }
    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app theme with STYLE_NORMAL, which together with the layout set in onStart
        // makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentEppEnrollConfirmationDialogBinding.inflate(
                inflater,
                container,
                false,
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window only exists by then; at this point it is
        // resized to match the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews, which formats cancellationAmount; swapping them would show
        // 0.0.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }
    private fun initArguments() {
        // Missing arguments fall back to 0.0 and empty strings, so the dialog still opens but
        // sends empty IDs to updateEPP.
        cancellationAmount = arguments?.getDouble(EXTRA_AMOUNT) ?: 0.0
        accountNumber = arguments?.getString(EXTRA_ACCOUNT_NUMBER) ?: ""
        contractID = arguments?.getString(EXTRA_CONTRACT_ID) ?: ""
    }
    private fun initViews(view: View) {

        // The cross icon on the right closes the dialog, and the left icon is hidden so the cancel
        // action is the only way back from the toolbar.
        val toolbar = ToolbarUtils.ToolbarData(view.context)
            .setRightIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_cross_icon),
                { onCloseClicked() },
                1,
                Utility.getResourceString(R.string.cancel)
            )
            .setLeftIconVisible(false)
            .setElevation()
        toolbar.setCenterHeaderText(Utility.getLabelText(R.string.ML_Confirmation), 0)
        // The cast requires the fragment's context to be an Activity; any other context throws
        // ClassCastException here.
        ToolbarUtils.manageToolbarInsideView(context as Activity, toolbar, view)
        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_Enroll)
        // The safe call leaves the amount blank if the layout has no view with this ID.
        view.findViewById<TextView>(R.id.tvUnEnrollmentAmount)?.text =
            CurrencyUtils.formatCurrency(cancellationAmount)

        val termsConditionTV =binding.tncLayoutIncludeId.tvAgreement
        // Makes only the terms-and-conditions phrase inside the agreement sentence clickable,
        // opening the browser screen with that phrase as its title.
        Utility.makeClickableSpan(
            termsConditionTV,
            Utility.getLabelText(R.string.ML_AgreeToTnC),
            Utility.getLabelText(R.string.ML_TermsAndConditions),
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    val title = Utility.getLabelText(R.string.ML_TermsAndConditions)
                    SCMBrowserActivity.open(requireActivity(),
                        "https://www.provider.example/terms-and-conditions",
                        title)
                }
            })

    }
    private fun setListenerOnWidgets(view: View) {
        binding.bottomCTA.btnCancel?.setOnClickListener { onCancelButtonClicked() }
        binding.bottomCTA.btnNext?.setOnClickListener { onEnrollClicked() }
    }
    private fun startEPP() {
        // Enrollment is blocked until the terms checkbox is ticked; otherwise only a plain alert
        // is shown and no request is sent.
        if (binding.tncLayoutIncludeId.cbAgreement.isChecked) {
            // The loader stays visible until an error or a result handler hides it.
            showLoader()
            viewModel.updateEPP(accountNumber, contractID, 1)
        } else {
            activity?.let { safeActivity ->
                SCMAlertDialog.showDialog("Please accept Terms & Conditions.", safeActivity)
            }
        }
    }
    private fun onEnrollClicked() {
        startEPP()
    }
    private fun onErrorReceived(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        // Branches are tried in order, so an error with code 102 or 105 only shows its message,
        // even when its requestTag is SEND_EPP_MAIL.
        when {
            (errorObserver.errorCode == 102) -> {
                activity?.let {
                    SCMAlertDialog.showDialog(message = errorObserver.message, activity = it)
                }
            }
            (errorObserver.errorCode == 105) -> {
                activity?.let {
                    SCMAlertDialog.showDialog(message = errorObserver.message, activity = it)
                }
            }
            // A failed confirmation mail request is still reported as a successful enrollment
            (errorObserver.requestTag == "SEND_EPP_MAIL") -> {
                activity?.let { it ->
                    val addressData = Utility.getDefaultServiceAddress()
                    val ca = clean(addressData?.serviceAccountNumber)
                    viewModel.createC4CRequest(
                        clean(addressData?.customerNumber),
                        ca,
                        "Billing",
                        "Equal Payment Plan",
                        UserBehaviourUtils.Billing.enrolledEqualPay,
                        ticketNotes = "Contract Account: $ca",
                        isLandLordDefaultList = true
                    )
                    SCMAlertDialog.showDialog(
                        message = Utility.getLabelText(R.string.ML_You_Ssuccessfully_Enrolled_For_Budget_Billing),
                        activity = it,
                        positiveListener = {
                            onErrorDoneClicked()
                        }
                    )
                }
            }
            else -> {
                activity?.let {
                    SCMAlertDialog.showDialog(message = errorObserver.message, activity = it)
                }
            }
        }
    }
    /**
     * A false result hides the loader and shows a message with the support phone number; its OK
     * button dismisses without notifying the listener.
     */
    private fun onEnrollResult(isSuccess: Boolean) {
        if (isSuccess) {
            activity?.let { safeActivity ->
                SCMAlertDialog.showDialog(
                    message = Utility.getLabelText(R.string.ML_You_Ssuccessfully_Enrolled_For_Budget_Billing),
                    activity = safeActivity,
                    positiveListener = {
                        onEnrollDoneClicked()
                    }
                )
            }
        } else {
            hideLoader()
            activity?.let { safeActivity ->
                SCMAlertDialog.showDialog(
                    message = "We ran into a problem. Please try again. If you need immediate assistance, contact Customer Solutions at ${
                        Utility.getLabelText(
                            R.string.ML_DE_Phone_Number_
                        )
                    }.",
                    activity = safeActivity,
                    positiveListener = {
                        onFailureOkClicked()
                    }
                )
            }
        }
    }
    /**
     * Reached from the mail-result alert; like the other success handlers, it dismisses and then
     * notifies the listener.
     */
    private fun onSuccessDoneClicked() {
        dismissAllowingStateLoss()
        listener?.onEPPStatusChanged()
    }
    companion object {
        /**
         * Keys are private, so callers must build arguments with createBundleArgs for
         * initArguments to find them.
         */
        private const val EXTRA_AMOUNT = "com.pelnelio.scm.AMOUNT"
        private const val EXTRA_ACCOUNT_NUMBER = "com.pelnelio.scm.ACCOUNT_NUMBER"
        private const val EXTRA_CONTRACT_ID = "com.pelnelio.scm.EXTRA_CONTRACT_ID"
        const val TAG = "EPPEnrollConfirmation"
        /**
         * Puts the three values under the keys that initArguments reads back.
         */
        fun createBundleArgs(
            amount: Double,
            contractID: String,
            accountNumber: String
        ): Bundle {
            val args = Bundle().apply {
                putDouble(EXTRA_AMOUNT, amount)
                putString(EXTRA_CONTRACT_ID, contractID)
                putString(EXTRA_ACCOUNT_NUMBER, accountNumber)
            }
            return args
        }
        /**
         * Copies the extras into a new Bundle; null extras give empty arguments, so the amount
         * shows as 0.0 and the IDs are empty strings.
         */
        fun newInstance(extras: Bundle?): EPPEnrollConfirmation {
            val args = Bundle()
            extras?.let {
                args.putAll(extras)
            }
            return EPPEnrollConfirmation().apply {
                arguments = args
            }
        }
    }
}
