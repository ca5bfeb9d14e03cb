/*
 * First step of an AutoPay enrollment stepper: the user picks a payment method, and the choice is
 * gathered into a shared AutoPayData that later steps read through getData. onAttach takes that
 * object from the stepper and seeds the selected method, bank record and day from it.
 * onViewCreated binds the two row containers, sets their text, wires clicks, loads the day options
 * and requests the AutoPay bank list. The bank-list observer and onActivityResult both match a
 * bank record whose accountHolder equals the chosen method's customerRefNumber. Next validates the
 * selection, copies it into data and asks the page callback to advance.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.DataCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentEnrollAutoPayStepOneBinding
import com.pelnelio.scm.module.billing.model.AutoPayData
import com.pelnelio.scm.module.billing.viewmodel.EnrollAutoPayViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.view.NewPaymentMethodActivity
import com.pelnelio.scm.module.payment_method.view.PaymentMethodActivity
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel

class EnrollAutoPayStepOneFragment : BaseFragment(), IPageTitle, DataCallback<AutoPayData?> {
    private lateinit var binding: FragmentEnrollAutoPayStepOneBinding
    /**
     * Shared with the stepper: taken from stepperCommunicationData in onAttach, or a new
     * AutoPayData when there is none, then changed in place by the observers, onActivityResult and
     * fillData.
     */
    private var data: AutoPayData? = null

    private var pageCallback: ChangePageCallback? = null

    private lateinit var viewModel: EnrollAutoPayViewModel
    private lateinit var paymentviewModel: PaymentMethodViewModel
    private var paymentMethodData: PaymentMethodData? = null
    /**
     * Bank record paired with paymentMethodData by accountHolder == customerRefNumber; null when
     * nothing matches.
     */
    private var autopaybankdata: AutoPayBankData? = null
    private var paymentMethodContainer: View? = null
    private var paymentDateContainer: View? = null
    private var lblPaymentMethod: TextView? = null
    private var tvPaymentMethod: TextView? = null
    private var lblPaymentDate: TextView? = null
    private var tvPaymentDate: TextView? = null
    override fun getPageTitle(): String
        = "Payment Details"

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    /**
     * Filled from Utility.getAutoPayDateList in initAutoPayDaysList; selectedAutoPayDay holds the
     * entry chosen in the dialog.
     */
    private var autoPayDays: ArrayList<OptionItem> = ArrayList()
    private var selectedAutoPayDay: OptionItem? = null

    /**
     * Incoming data is ignored; this step only reads its state from stepperCommunicationData in
     * onAttach.
     */
    override fun setData(data: AutoPayData?) {
        // no-op
    }

    override fun getData(): AutoPayData? {
        return data
    }

    /**
     * Empty extras mean the default factory gets no extra creation data for the view models below.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        // Both view models come from this fragment's own ViewModelProvider, not from the host
        // activity.
        viewModel = ViewModelProvider(this).get(EnrollAutoPayViewModel::class.java)
        paymentviewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }

    override fun setObservers() {
        // Each delivered bank list replaces the cached list in data. Clearing before addAll keeps
        // repeated loads from duplicating entries.
        paymentviewModel.getAutoPayBankList().observe(this) { bankList ->
            hideLoader()
            data?.availableAutoPayBanks?.clear()
            data?.availableAutoPayBanks?.addAll(bankList)

            // Matching runs only once a method is chosen. find returns null when no account holder
            // matches, and that null overwrites any earlier bank record.
            paymentMethodData?.let {
                autopaybankdata = bankList.find { it.accountHolder == paymentMethodData?.customerRefNumber }
                data?.autoPayBankData = autopaybankdata
            }
        }

        paymentviewModel.getErrorObserver().observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()

            // Codes 102 and 103 show an indefinite snackbar with a retry action, and 105 shows the
            // no-connection dialog. Both re-run requestAPI with the failed tag, and the !! throws
            // if the error has no tag.
            when (errorObserver.errorCode) {
                102, 103 -> {
                    activity?.let {
                        SCMSnackBar.showSnackBar(
                            it,
                            errorObserver.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            { requestAPI(errorObserver.requestTag!!) }
                        )
                    }
                }

                105 -> showNoConnectionDialog(object :
                    NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        requestAPI(errorObserver.requestTag!!)
                    }
                })

                else -> {
                    // A failed bank-list request is routed away from showError. Errors with any
                    // other tag are shown to the user.
                    if (errorObserver.requestTag == "GETAUTOPAY_BANK_LIST") {
                        requestAPI("CREATEAUTOPAY_BANK")
                    } else {
                        showError(errorObserver)
                    }
                }
            }
        }
    }

    /**
     * Looks the bank up in the cached availableAutoPayBanks list, with no network call. For
     * example, customerRefNumber "A1" picks the first entry whose accountHolder is "A1". A blank
     * reference number gives null, and either result is written back to data.
     */
    private fun checkExistingBankData() {
        if (paymentMethodData?.customerRefNumber.isNonEmptyString()) {
            autopaybankdata =
                data?.availableAutoPayBanks?.firstOrNull { it.accountHolder == paymentMethodData?.customerRefNumber }
        } else {
            autopaybankdata = null
        }

        data?.autoPayBankData = autopaybankdata
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves the current selection as it is.
        if (requestCode == REQUEST_PAYMENT_METHOD && resultCode == Activity.RESULT_OK) {
            paymentMethodData = PaymentMethodActivity.getPaymentMethodData(data)
            SLog.e(TAG_NAME, "Payment Method: \n$paymentMethodData")
            this.data?.paymentMethodData = paymentMethodData
            // The bpNumber is overwritten with the default service address's customer number, or
            // with "" when there is no default address.
            this.data?.paymentMethodData?.bpNumber = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
            checkExistingBankData()
            setDataToWidgets()
        }
    }

    /**
     * data is normally already set by onAttach; the null check only guards the case where it is
     * not. The current method and bank record are copied over whatever data held.
     */
    private fun fillData() {
        if (data == null) {
            data = AutoPayData()
        }

        data?.paymentMethodData = paymentMethodData
        data?.autoPayBankData = autopaybankdata
    }


    /**
     * The result arrives through the getAutoPayBankList or error observer, and both of those hide
     * the loader.
     */
    private fun getAutopaybankList() {
        showLoader()
        Utility.getDefaultServiceAddress()?.let {
            paymentviewModel.getPaymentProfilesforAutoPay(
                it.customerNumber
            )
        }
    }

    /**
     * Input counts as valid when either a method or a matched bank record exists; otherwise an
     * alert is shown and the page does not advance.
     */
    private fun hasValidInput(): Boolean {
        if (paymentMethodData == null && autopaybankdata == null) {
            activity?.let {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_AutoPay_SelectPaymentMode),
                    it
                )
            }

            return false
        }
        return true
    }

    private fun initAutoPayDaysList() {
        autoPayDays.clear()
        autoPayDays.addAll(Utility.getAutoPayDateList())
    }

    /**
     * Both rows use the same child ids, lblTitle and tvSubTitle, so each lookup is scoped to its
     * own container root.
     */
    private fun initViews() {
        paymentMethodContainer = binding.clPaymentMethod.root
        lblPaymentMethod = paymentMethodContainer
            ?.findViewById(R.id.lblTitle)

        tvPaymentMethod = paymentMethodContainer
            ?.findViewById(R.id.tvSubTitle)

        paymentDateContainer = binding.clAutoPayDate.root
        lblPaymentDate = paymentDateContainer
            ?.findViewById(R.id.lblTitle)

        tvPaymentDate = paymentDateContainer
            ?.findViewById(R.id.tvSubTitle)

        paymentMethodContainer?.setForegroundRipple()
        paymentDateContainer?.setForegroundRipple()
        // The date row is hidden here, so its click listener cannot fire while the row stays gone.
        paymentDateContainer?.makeGone()
        // The explanatory "how it works" text is hidden when editing an existing enrollment and
        // shown for a new one.
        if (data != null && data?.isForEdit == true) {
            binding.tvHowAPPWorksDetail?.makeGone()
        } else {
            binding.tvHowAPPWorksDetail?.makeVisible()
        }
    }

    /**
     * Only the bank-list tag issues a request again; every other tag does nothing.
     */
    private fun requestAPI(requestTag: String) {
        if (requestTag == "GETAUTOPAY_BANK_LIST") {
            getAutopaybankList()
        }
    }

    /**
     * Precedence: the method's detailed label, then the bank account name, then a hint. For
     * example, bankAccountName "Checking" shows the ML_BankAccount label followed by "(Checking)".
     */
    private fun setDataToWidgets() {

        if (paymentMethodData?.getDetailedLabel(true).isNonEmptyString()) {
            tvPaymentMethod?.text = paymentMethodData?.getDetailedLabel(true)
        } else if (autopaybankdata?.bankAccountName.isNonEmptyString()) {
            tvPaymentMethod?.text =
                "%s (%s)".format(
                    getLabelText(R.string.ML_BankAccount),
                    autopaybankdata?.bankAccountName.clean()
                )
        } else {
            tvPaymentMethod?.hint =
                getLabelText(R.string.ML_SelectBankAccount)
        }

        if (selectedAutoPayDay?.title.isNonEmptyString()) {
            tvPaymentDate?.text = selectedAutoPayDay?.title
        } else {
            tvPaymentDate?.hint =
                getLabelText(R.string.ML_Select)
        }
    }

    private fun showAutoPayDateChooser() {
        // The current selection is passed in so the dialog opens with that day already checked.
        ItemSelectionDialogFragment.Builder()
            .title("Select AutoPay date")
            .singleChoice(
                autoPayDays,
                autoPayDaysCallback,
                selectedAutoPayDay
            )
            .show(childFragmentManager)
    }

    private val autoPayDaysCallback: SingleChoiceItemSelectionListener =
        object : SingleChoiceItemSelectionListener {
            // A pick only updates the field and the displayed text; it reaches data only through
            // code that reads selectedAutoPayDay.
            override fun onItemSelected(item: OptionItem) {
                selectedAutoPayDay = item
                setDataToWidgets()
            }
        }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)
        lblPaymentMethod?.text = Utility.getLabelText(R.string.ML_PaymentMethod)
        lblPaymentDate?.text = "AutoPay Date"
        setDataToWidgets()
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            if (hasValidInput()) {
                fillData()
                pageCallback?.showNextPage()
            }
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            pageCallback?.showPreviousPage()
        }
        // Logged-in users get the saved-methods screen and guests get the new-method screen. Both
        // return through REQUEST_PAYMENT_METHOD to onActivityResult.
        paymentMethodContainer?.setOnClickListener {
            val bundle = PaymentMethodActivity.createBundle(null, 1, 1, 1)
            if (SharedUser.isLoggedIn()) {
                startActivityForResult(
                    PaymentMethodActivity.createIntent(requireActivity(), bundle),
                    REQUEST_PAYMENT_METHOD
                )
            } else {
                startActivityForResult(
                    NewPaymentMethodActivity.createIntent(requireActivity()),
                    REQUEST_PAYMENT_METHOD
                )
            }
        }
        paymentDateContainer?.setOnClickListener {
            showAutoPayDateChooser()
        }
    }

    /**
     * initViews must run first, because setTextToWidgets and setListenerOnWidgets use the views it
     * looks up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        initAutoPayDaysList()
        getAutopaybankList()
    }

    /**
     * Runs before onViewCreated, so data and the seeded selection exist before any view code reads
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = getPageChangeCallback()
        // The stepper's object is used only when it is an AutoPayData; any other type falls
        // through to a new instance.
        if (stepperCommunicationData is AutoPayData) {
            data = stepperCommunicationData as AutoPayData
        }
        if (data == null) {
            data = AutoPayData()
        }
        autopaybankdata = data?.autoPayBankData
        paymentMethodData = data?.paymentMethodData

        if (data?.autoPayDateId.isNonEmptyString()) {
            selectedAutoPayDay =
                autoPayDays.firstOrNull { it.optionId.equals(data!!.autoPayDateId, true) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollAutoPayStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        const val TAG_NAME = "EnrollAutoPayStepOneFragment"
        const val REQUEST_PAYMENT_METHOD = 1001

        /**
         * The given bundle is copied into new arguments; a null bundle yields empty arguments.
         */
        fun newInstance(bundle: Bundle?): EnrollAutoPayStepOneFragment {
            val fragment = EnrollAutoPayStepOneFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
