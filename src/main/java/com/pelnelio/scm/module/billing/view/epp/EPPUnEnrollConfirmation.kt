/*
 * Shows a full-screen confirmation dialog for leaving the equal payment plan, then sends the
 * unenroll request and reports how it went. Arguments packed by createBundleArgs are read in
 * onViewCreated into fields that fill the amount texts and feed the request. Tapping Yes shows a
 * loader and asks EPPViewModel to update the plan. The observers in setObservers answer the update
 * result, the e-mail result and errors with alert dialogs and behaviour logging. Dismissing a
 * success dialog calls listener so the host can refresh.
 */
package com.pelnelio.scm.module.billing.view.epp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.Utility.Companion.getLabelText
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.databinding.FragmentEppUnenrollConfirmationDialogBinding
import com.pelnelio.scm.module.billing.viewmodel.EPPViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.viewmodel.CommonViewModel

class EPPUnEnrollConfirmation : BaseDialogFragment() {

    private lateinit var binding: FragmentEppUnenrollConfirmationDialogBinding
    private lateinit var viewModel: EPPViewModel
    private lateinit var commViewModel: CommonViewModel

    private var actualAmount: Double = 0.0
    private var cancellationAmount: Double = 0.0
    private var accountNumber = ""
    private var contractID = ""
    var listener: EPPStatusChangeListener? = null

    /**
     * Returning empty extras means the ViewModels built by ViewModelProvider(this) in
     * initViewModel get none of the fragment's default creation extras, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        // Both ViewModels are scoped to this dialog, so their LiveData belongs to this instance
        // only; as lateinit fields they must be set before setObservers or stopEPP touch them.
        viewModel = ViewModelProvider(this).get(EPPViewModel::class.java)
        commViewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Normal style with the app theme, paired with the full-screen window size set in onStart.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEppUnenrollConfirmationDialogBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the window fills the screen in both directions; it is set here
        // because the dialog window exists by onStart.
        dialog?.window?.setLayout(-1, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read first because initViews uses actualAmount to pick the label and
        // format the amount.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    private fun initArguments() {
        // Missing arguments fall back to 0.0 and empty strings, so an instance built with
        // newInstance(null) shows a zero amount and sends empty identifiers.
        actualAmount = arguments?.getDouble(EXTRA_ACTUAL_AMOUNT) ?: 0.0
        cancellationAmount = arguments?.getDouble(EXTRA_AMOUNT) ?: 0.0
        accountNumber = arguments?.getString(EXTRA_ACCOUNT_NUMBER) ?: ""
        contractID = arguments?.getString(EXTRA_CONTRACT_ID) ?: ""
    }

    private fun initViews(view: View) {
        val toolbarData = ToolbarUtils.ToolbarData(view.context)
            .setRightIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_cross_icon),
                { dismissAllowingStateLoss() },
                1,
                Utility.getResourceString(R.string.cancel)
            )
            .setLeftIconVisible(false)
            .setElevation()
        toolbarData.setCenterHeaderText(getLabelText(R.string.ML_Confirmation), 0)
        ToolbarUtils.manageToolbarInsideView(context as Activity, toolbarData, view)
        // Zero or positive picks the credit wording and negative picks past due: 0.0, the
        // createBundleArgs default, gives credit, while -25.0 gives past due.
        binding.txtVAmountTextId.text =
            if (actualAmount >= 0) getLabelText(R.string.unenroll_account_charges_past_due_credit) else getLabelText(
                R.string.unenroll_account_charges_past_due
            )
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_EFFICIENCY_Yes)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CancelESNo)

        (view.findViewById<View>(R.id.tvUnEnrollmentAmount) as TextView?)?.text =
            CurrencyUtils.formatCurrency(actualAmount)
    }

    private fun setListenerOnWidgets(view: View) {
        // Cancel only dismisses; no request is sent.
        binding.bottomCTA.btnCancel?.setOnClickListener { dismissAllowingStateLoss() }
        binding.bottomCTA.btnNext?.setOnClickListener { stopEPP() }
    }

    private fun stopEPP() {
        // The loader is hidden by the e-mail observer or the error observer, never by the update
        // observer.
        showLoader()
        viewModel.updateEPP(accountNumber, contractID, 0)//0 To Unenroll EPP
    }

    override fun setObservers() {
        // A successful update shows the confirmation and logs a success behaviour event, but
        // leaves the loader showing.
        viewModel.getUpdateEPPDataAsLiveData().observe(this) {
            activity?.let {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_You_Have_Unenrolled_Your_Account),
                    it, positiveListener = {
                        dismissAllowingStateLoss()
                        listener?.onEPPStatusChanged()
                    })
                commViewModel.createUserBehaviourRequest(
                    NewUBKeys.BudgetBillingUnEnrollSuccess.value, "",
                    false, SharedUser.getLoggedInBPNumber()
                )
            }
        }
        // Handles the e-mail result by hiding the loader, filing a C4C record for the default
        // service address and showing the same confirmation as a successful update.
        viewModel.sendEPPEmailAsLivedata().observe(this) {
            hideLoader()
            // This local shadows the accountNumber field, so the C4C request uses the default
            // service address's account, not the one passed in the arguments.
            val accountNumber: String = clean(Utility.defaultServiceAddress?.serviceAccountNumber)
            viewModel.createC4CRequest(
                clean(Utility.defaultServiceAddress?.customerNumber),
                accountNumber,
                "Billing",
                "Equal Payment Plan",
                UserBehaviourUtils.Billing.unenrollEqualPay,
                null,
                null,
                "Contract Account: $accountNumber",
                "",
                true
            )
            activity?.let {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_You_Have_Unenrolled_Your_Account),
                    it, positiveListener = {
                        dismissAllowingStateLoss()
                        listener?.onEPPStatusChanged()
                    })
            }
        }
        // Every error is logged and hides the loader; the extra step that follows depends on
        // requestTag and errorCode.
        viewModel.errorObserver.observe(this) { error ->
            logHttpError(error)
            hideLoader()
            // A failed e-mail still means the unenrollment itself went through
            if (error.errorCode != 102 && error.errorCode != 105 && error.requestTag == "SEND_EPP_MAIL") {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        getLabelText(R.string.ML_You_Have_Unenrolled_Your_Account), it,
                        positiveListener = {
                            dismissAllowingStateLoss()
                            listener?.onEPPStatusChanged()
                        })
                }
            } else if (error.requestTag == "UPDATE_EPP") {
                // An UPDATE_EPP failure is recorded as a failed unenroll behaviour event.
                commViewModel.createUserBehaviourRequest(
                    NewUBKeys.BudgetBillingUnEnrollFailed.value,
                    "", false, SharedUser.getLoggedInBPNumber(),
                    false
                )
            }
            // Runs for every error after the branches above, so a SEND_EPP_MAIL error that took
            // the first branch also opens this message dialog as well as the success one.
            activity?.let { SCMAlertDialog.showDialog(error.message, it) }
        }
    }

    companion object {
        const val TAG: String = "EEPUnEnrollConfirmation"

        private const val EXTRA_ACTUAL_AMOUNT: String = "com.pelnelio.scm.ACTUALAMOUNT"
        private const val EXTRA_AMOUNT: String = "com.pelnelio.scm.AMOUNT"
        private const val EXTRA_CONTRACT_ID: String = "com.pelnelio.scm.EXTRA_CONTRACT_ID"
        private const val EXTRA_ACCOUNT_NUMBER: String = "com.pelnelio.scm.ACCOUNT_NUMBER"
        /**
         * Packs the four values under the private keys that initArguments reads. actualConsumption
         * becomes actualAmount, which drives the shown amount and label, while amount is stored as
         * cancellationAmount.
         */
        fun createBundleArgs(
            amount: Double, contractID: String, accountNumber: String,
            actualConsumption: Double = 0.0
        ): Bundle {
            val bundle = Bundle()
            bundle.putDouble(EXTRA_ACTUAL_AMOUNT, actualConsumption)
            bundle.putDouble(EXTRA_AMOUNT, amount)
            bundle.putString(EXTRA_CONTRACT_ID, contractID)
            bundle.putString(EXTRA_ACCOUNT_NUMBER, accountNumber)
            return bundle
        }

        /**
         * Copies the given bundle's entries into a fresh Bundle, which becomes the fragment's
         * arguments. Null gives empty arguments, so initArguments uses its defaults.
         */
        fun newInstance(bundle: Bundle?): EPPUnEnrollConfirmation {
            val args = Bundle()
            if (bundle != null) args.putAll(bundle)
            val fragment = EPPUnEnrollConfirmation()
            fragment.setArguments(args)
            return fragment
        }
    }

}
