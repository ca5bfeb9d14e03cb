/*
 * Shows the summary of one bill and lets the user open its PDF. onCreate reads the invoice and
 * display flags from the arguments, and onViewCreated prepares the views and requests the summary
 * from BillingHistoryViewModel. LiveData observers then drive the screen: a summary fills the
 * amount and date rows, PDF responses open a viewer, other-bill data fills the RecyclerView, and
 * errors are routed by request tag or error code. Two loaders coexist: the overridden
 * showLoader/hideLoader toggle the in-layout progress bar, while super.showLoader/hideLoader reach
 * BaseFragment's loader, which the other-bills request uses.
 */
package com.pelnelio.scm.module.billing.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentBillSummaryBinding
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.OtherBill
import com.pelnelio.scm.module.billing.model.OtherBillsData
import com.pelnelio.scm.module.billing.view.adapterdeligates.OtherBillItemAdapterDelegate
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

/**
 * Build the arguments with createBundleArgs and create the fragment with newInstance, so the keys
 * match the ones onCreate reads.
 */
class BillingSummaryFragment : BaseFragment() {

    private var isBillReversalFlag: Boolean = false
    /**
     * Kept as text and shown verbatim in tvBillingDays; it defaults to "0" when the argument is
     * absent.
     */
    private var billingDays: String = "0"
    /**
     * Only a value equal to "Y", ignoring case after clean(), selects the PIPP layout in updateUI;
     * an empty string means the regular layout.
     */
    private var isPIPPAcct: String = ""

    /**
     * Set in onCreate to "" when absent; used for the summary request, the PDF request and for
     * filtering other bills.
     */
    private lateinit var invoiceId: String
    /**
     * Null until the first summary arrives; while null, updateUI draws nothing and
     * fetchBillPDFData shows the apology dialog, because a null invprinted never equals "x".
     */
    private var billSummary: BillSummary? = null
    private lateinit var binding: FragmentBillSummaryBinding
    private lateinit var viewModel: BillingHistoryViewModel
    private lateinit var serviceAccountViewModel: ServiceAccountViewModel
    /**
     * When true, initView hides the previous-balance, payment, remaining-balance and
     * current-charges rows.
     */
    private var isLegacy: Boolean = false
    private var isRecent: Boolean = false
    /**
     * When true, amounts that are exactly 0.0 are shown as "Not Available" instead of a formatted
     * zero.
     */
    private var hasNoBillHistory: Boolean = false

    /**
     * Supplies its own toolbar only when it is hosted directly; when nested inside a parent
     * fragment it returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null) {
            getCommonToolBar(SCMModuleUtils.getModuleLabel("BILL_SUMMARY"))
        } else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comparing with true turns a missing arguments bundle (null) into false instead of a
        // nullable Boolean.
        isBillReversalFlag = arguments?.getBoolean(EXTRA_IS_BILL_REVERSAL_FLAG, false) == true
        isPIPPAcct = arguments?.getString(EXTRA_ISPIPPACCT, "") ?: ""
        invoiceId = arguments?.getString(EXTRA_INVOICE_ID, "") ?: ""
        billingDays = arguments?.getString(EXTRA_BILLING_DAYS,"0") ?: "0"
        isLegacy = arguments?.getBoolean(EXTRA_IS_LEGACY, false) == true
        isRecent = arguments?.getBoolean(EXTRA_IS_RECENT, false) == true
        hasNoBillHistory = arguments?.getBoolean(EXTRA_HAS_NO_HISTORY, false) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBillSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListenerToWidgets()
        // The summary is requested last, after the views and click listeners exist, so the
        // observer can fill them.
        fetchBillSummary()
    }

    override fun initViewModel() {
        // Both ViewModels are scoped to this fragment through ViewModelProvider(this).
        viewModel = ViewModelProvider(this).get(BillingHistoryViewModel::class.java)
        serviceAccountViewModel = ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
    }

    override fun setObservers() {
        // Each emission replaces billSummary and redraws every row, so a retry simply overwrites
        // the previous values.
        viewModel.getBillSummaryAsLiveData().observe(this@BillingSummaryFragment, {
            hideLoader()
            billSummary = it
            updateUI()
        })
        viewModel.getBillPDFDataAsLiveData().observe(this@BillingSummaryFragment, { response ->
            hideLoader()
            // The PDF opens only when Base64 content is present; it is labelled with the summary's
            // invoiceId, or "" if no summary is loaded.
            if (response.pdfContent.isNonEmptyString())
                context?.let {
                    Utility.openPDFWithBase64String(
                        it, response.pdfContent,
                        billSummary?.invoiceId ?: ""
                    )
                }
        })

        // Both loaders are hidden because the other-bills request was started with BaseFragment's
        // loader rather than the progress bar.
        viewModel.getOtherBillsDataAsLiveData().observe(this@BillingSummaryFragment, {
            super.hideLoader()
            hideLoader()
            updateOtherBills(it)
        })

        viewModel.getOtherBillPDFDataAsLiveData().observe(this@BillingSummaryFragment, { response ->
            hideLoader()
            if (response.pdfContent.isNonEmptyString())
                // otherBill was stored by otherBillCallback just before the request, so its
                // insertOnsertTitle labels the PDF; clean() handles a null bill.
                context?.let {
                    Utility.openPDFWithBase64String(
                            it,
                            response.pdfContent,
                            otherBill?.insertOnsertTitle.clean()
                    )
                }
        })

        // The branches are checked in order, so failures of the insert-bill requests stay silent
        // even when they carry codes 102, 103 or 105.
        viewModel.getErrorObserver().observe(this@BillingSummaryFragment, {
            logHttpError(it)
            hideLoader()
            super.hideLoader()
            when {

                it.requestTag == "GET_INSERT_BILLS" || it.requestTag == "GET_INSERT_BILL_PDF_DATA" -> {
                    //do nothing
                }

                // Codes 102 and 103 show an indefinite snackbar whose retry action requests the
                // summary again.
                it.errorCode == 102 || it.errorCode == 103 -> {

                    activity?.let { fragmentActivity ->

                        SCMSnackBar.showSnackBar(
                                fragmentActivity,
                                it.message,
                                Snackbar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry) ,
                                View.OnClickListener {
                                    // on Click retry
                                    fetchBillSummary()
                                })
                    }
                }

                // Code 105 shows the no-connection dialog; its retry also requests the summary,
                // whatever request failed.
                it.errorCode == 105 -> {

                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            fetchBillSummary()

                        }

                    })
                }

                // A failed bill-PDF request shows the no-PDF message instead of the generic error.
                it.requestTag == "GET_BILL_PDF_DATA" -> {
                    SCMAlertDialog.showDialog(getLabelText(R.string.ML_nopdf), requireActivity())

                }
                else -> {
                    showError(it)
                }
            }


        })

    }

    /**
     * ViewModels created through ViewModelProvider(this) receive empty creation extras instead of
     * the fragment's default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Many binding views are nullable, so they are reached with ?. and skipped when the layout
     * lacks them.
     */
    private fun initView() {
        binding.tvViewDetailedBill?.makeUnderLine()
        binding.rcvOtherBills?.layoutManager = LinearLayoutManager(context)
        binding.tvViewDetailedBill?.makeVisible()

        // Only visibility changes here; updateUI still writes text into these hidden rows.
        if(isLegacy){
            binding.llPreviousBalance?.makeGone()
            binding.llPaymentReceived?.makeGone()
            binding.llRemainingBalance?.makeGone()
            binding.llCurrentCharges?.makeGone()
        }
    }

    private fun setListenerToWidgets() {
        binding.tvViewDetailedBill?.setOnClickListener {
            fetchBillPDFData()
        }
    }

    /**
     * Falls back to an empty account number when there is no default service address; the request
     * is sent either way.
     */
    private fun fetchBillSummary() {
        showLoader()
        viewModel.getBillSummary(
            ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: "",
            invoiceId
        )
    }

    /**
     * Unlike fetchBillSummary, nothing is requested without a default address, and this uses the
     * base loader.
     */
    private fun fetchOtherBillsData() {
        val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        if (serviceAddress != null) {
            super.showLoader()
            viewModel.getOtherBillsData(serviceAddress.serviceAccountNumber)
        }
    }

    /**
     * Created on first use; it records the tapped bill so the other-bill PDF observer can title
     * the PDF, then requests that bill's PDF by ebiNumber.
     */
    private val otherBillCallback: OtherBillItemAdapterDelegate.OtherBillListener by lazy {
        object : OtherBillItemAdapterDelegate.OtherBillListener {
            override fun showOtherBillPDF(otherBill: OtherBill) {
                this@BillingSummaryFragment.otherBill = otherBill
                showLoader()
                viewModel.getInsertBillPDFData(
                    otherBill.ebiNumber
                )
            }
        }
    }

    private var otherBill: OtherBill? = null

    /**
     * Keeps only the entries whose invoiceNumber equals this fragment's invoiceId, then adds one
     * row per detail. For example, with three entries of which one matches and holds two details,
     * the list shows two rows.
     */
    private fun updateOtherBills(data: ArrayList<OtherBillsData>) {
        val filterList = ArrayList<OtherBillsData>().also { list ->
            data.forEach {
                if (it.invoiceNumber == invoiceId) {
                    list.add(it)
                }
            }

        }
        // With no match the list stays empty, and a new adapter is still installed, replacing any
        // earlier rows.
        val dataList = ArrayList<AdapterDelegateModuleItem>(0)
        filterList.forEach {
            it.details.forEach { otherBill ->
                dataList.add(OtherBillItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(otherBill))
            }
        }

            val delegatesManager =
                AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
            // Only one row type is registered, under key OTHER_BILL, so every item is drawn by
            // OtherBillItemAdapterDelegate.
            delegatesManager.addDelegate(OTHER_BILL, OtherBillItemAdapterDelegate(otherBillCallback))
            val adapter = BasicRecyclerViewAdapter(dataList, delegatesManager)

            binding.rcvOtherBills?.adapter = adapter

    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        // Does nothing until a summary has arrived.
        billSummary?.let {

            // A reversed bill gets the revised-bill label in parentheses next to the total.
            if(isBillReversalFlag)
            {
                binding.tvTotalAmountDueEndText.makeVisible()
                binding.tvTotalAmountDueEndText.text = "(".plus(getLabelText(R.string.ML_Revised_Bill)).plus(")")
            } else {
                binding.tvTotalAmountDueEndText.makeGone()
            }

            // For PIPP accounts the PIPP due and incentive rows replace the remaining-balance row,
            // and the labels switch to their PIPP wording.
            if(isPIPPAcct.clean().equals("Y", true)) {
                //PIPP
                binding.tvCurrentCharges?.text=getLabelText(R.string.Ml_Total_Current_Charges)+"*"
                binding.llTotalPippDue?.makeVisible()
                binding.llPippIncentive?.makeVisible()
                binding.llRemainingBalance?.makeGone()
                // Previous balance shows prePIPPAmtDue; with hasNoBillHistory true, 0.0 becomes
                // "Not Available" and 12.5 is formatted as currency. The incentive and total-PIPP
                // rows use the same prePIPPAmtDue test.
                binding.tvPreviousBalanceAmount?.text= if(hasNoBillHistory && it.prePIPPAmtDue == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.prePIPPAmtDue)
                binding.tvPreviousBalance.text=getLabelText(R.string.Ml_Previous_PIPP_Balance)
                binding.tvPippIncentiveAmount.text= if(hasNoBillHistory && it.prePIPPAmtDue == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.onTimePIPPCredit)

                binding.txtVInfoId?.setOnClickListener {
                    SCMAlertDialog.showDialog(
                        getLabelText(R.string.ML_Credit_earned_with),
                        requireActivity())
                }

                binding.txtVInfoPippDue?.setOnClickListener {
                    SCMAlertDialog.showDialog(
                        getLabelText(R.string.ML_The_amount_required),
                        requireActivity())
                }
                binding.tvTotalPippDueAmount?.text= if(hasNoBillHistory && it.prePIPPAmtDue == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.totalPIPPAmtDue)
                // The asterisk matches the one added to the current-charges label; "Not Available"
                // gets none.
                binding.tvCurrentChargesAmount?.text= if(hasNoBillHistory && it.currentCharges == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.currentCharges) + "*"
            } else {
                binding.llTotalPippDue?.makeGone()
                binding.llPippIncentive?.makeGone()
                binding.llRemainingBalance?.makeVisible()
                binding.tvPreviousBalanceAmount?.text= if(hasNoBillHistory && it.previousBalance == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.previousBalance)
                binding.tvCurrentChargesAmount?.text= if(hasNoBillHistory && it.currentCharges == 0.0)"Not Available" else CurrencyUtils.formatCurrency(it.currentCharges)
            }




            // These rows are filled for every account type, including legacy ones whose rows are
            // hidden.
            binding.tvPaymentReceivedAmount?.text= if(hasNoBillHistory && it.paymentReceived == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.paymentReceived)
            binding.tvRemainingBalanceAmount?.text= if(hasNoBillHistory && it.remainingBalance == 0.0) "Not Available" else CurrencyUtils.formatCurrency(it.remainingBalance)

            // The input and output patterns are identical, both MM/dd/yyyy.
            val billDueDate = SCMDateUtils.convertStringToGivenDateFormat(
                it.billDueDateStr,
                "MM/dd/yyyy",
                "MM/dd/yyyy"
            )
            binding.tvBillDate?.text= SCMDateUtils.convertStringToGivenDateFormat(
                it.invoiceDate,
                "MM/dd/yyyy",
                "MM/dd/yyyy"
            )
            binding.tvDueDate?.text= billDueDate
            binding.tvTotalAmountDue?.text= Utility.getLabelText(R.string.ML_Total_Account_Balance)
            // The total balance is always formatted and never replaced by "Not Available".
            binding.tvTotalAmountDueValue?.text= CurrencyUtils.formatCurrency(it.totalAccBalance)

            // Shown from the fragment arguments, not from the summary.
            binding.tvBillingDays?.text = billingDays

        }

    }

    private fun fetchBillPDFData() {
        // The PDF is requested only when invprinted equals "x", ignoring case; any other value, or
        // no summary yet, shows the apology dialog.
        if(billSummary?.invprinted.equals("x",true))
        {
            billSummary?.let {
                showLoader()
                val serviceAccountNo =
                    ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber
                        ?: ""
                // The invoice date is read here with dashes (MM-dd-yyyy) and sent as yyyy/MM/dd.
                val doAt = SCMDateUtils.convertStringToGivenDateFormat(
                    it.invoiceDate,
                    "MM-dd-yyyy",
                    "yyyy/MM/dd"
                )
                viewModel.getBillPDFData(
                    serviceAccountNo,
                    false,
                    doAt,
                    invoiceId
                )
            }
        }
        else{
            SCMAlertDialog.showDialog(getLabelText(R.string.Ml_We_Apologize_for_the_incovvenience), requireActivity())
        }
    }

    companion object {
        const val TAG_NAME = "BillingSummaryFragment"
        /**
         * Copies the given arguments into a fresh Bundle; a null argument leaves the bundle empty,
         * so onCreate falls back to its defaults.
         */
        fun newInstance(args: Bundle?) =
            BillingSummaryFragment().apply {
                val bundle = Bundle()
                if (args != null) {
                    bundle.putAll(args)
                }
                arguments = bundle
            }

        private const val EXTRA_INVOICE_ID = "com.pelnelio.scm.INVOICE_ID"
        private const val EXTRA_ISPIPPACCT = "com.pelnelio.scm.ISPIPPACCT"
        private const val EXTRA_BILLING_DAYS = "com.pelnelio.scm.BILLING_DAYS"
        private const val EXTRA_IS_BILL_REVERSAL_FLAG = "com.pelnelio.scm.BILLREVERSALFLAG"
        private const val EXTRA_IS_LEGACY = "com.pelnelio.scm.IS_LEGACY"
        private const val EXTRA_IS_RECENT = "com.pelnelio.scm.IS_RECENT"
        private const val EXTRA_HAS_NO_HISTORY = "com.pelnelio.scm.HAS_NO_HISTORY"
        /**
         * Writes every key onCreate reads; the optional parameters default to non-reversal,
         * non-PIPP, not recent and having history.
         */
        fun createBundleArgs(invoiceId: String,
                             billingDays: String,
                             isLegacy: Boolean,
                             isBillReversal : Boolean = false,
                             isPippText : String = "",
                             isRecent : Boolean = false,
                             hasNoBillHistory : Boolean = false
                             ) =
            Bundle().apply {
                putString(EXTRA_ISPIPPACCT, isPippText)
                putBoolean(EXTRA_IS_BILL_REVERSAL_FLAG, isBillReversal)
                putString(EXTRA_INVOICE_ID, invoiceId)
                putString(EXTRA_BILLING_DAYS, billingDays)
                putBoolean(EXTRA_IS_LEGACY, isLegacy)
                putBoolean(EXTRA_IS_RECENT, isRecent)
                putBoolean(EXTRA_HAS_NO_HISTORY, hasNoBillHistory)
            }

        private const val OTHER_BILL = 1
    }


    /**
     * Overridden to toggle the in-layout progress bar; only calls through super reach
     * BaseFragment's own loader.
     */
    override fun showLoader() {
        binding.progressBar?.makeVisible()
    }

    override fun hideLoader() {
        binding.progressBar?.makeGone()
    }
}
