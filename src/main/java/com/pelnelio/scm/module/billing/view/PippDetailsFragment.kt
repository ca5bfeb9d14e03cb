/*
 * Shows one bill-credit history record on a detail screen. getArguments stores the record as a
 * Parcelable under EXTRA_BILL_CREDIT_DATA, and the caller passes that bundle to newInstance. In
 * onViewCreated, initArgument must run before bindData, because bindData reads
 * billCreditHistoryData, which stays null until the record is taken from the arguments. Dates are
 * reformatted through SCMDateUtils, and money fields are parsed to doubles and formatted with
 * CurrencyUtils.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.FragmentDetailsPippBinding
import com.pelnelio.scm.module.billing.model.BillCreditHistoryData

class PippDetailsFragment : BaseFragment() {

    private lateinit var binding: FragmentDetailsPippBinding
    /**
     * Null before initArgument runs or when no record was passed, so every reader uses safe calls.
     */
    private var billCreditHistoryData: BillCreditHistoryData? = null

    companion object {
        val TAG_NAME: String = "PippDetailsFragment"
        val EXTRA_BILL_CREDIT_DATA: String = "EXTRA_BILL_CREDIT_DATA"

        fun getArguments(billCreditHistoryData: BillCreditHistoryData): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_BILL_CREDIT_DATA, billCreditHistoryData)
            return bundle
        }

        /**
         * A null bundle leaves arguments unset, so initArgument later finds no record.
         */
        fun newInstance(bundle: Bundle?): PippDetailsFragment =
            PippDetailsFragment().apply {
                bundle?.let { arguments = it }
            }
    }

    /**
     * Turns the billed date from MM/dd/yyyy into the full month name, day and year. It reads the
     * field set by initArgument, so the title depends on that call having already run.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        // Use the billing date as title
        val title = SCMDateUtils.convertStringToGivenDateFormat(
            clean(billCreditHistoryData?.dateBilled),
            "MM/dd/yyyy",
            "MMMM dd, yyyy"
        )
        return getCommonToolBar(title)
    }

    override fun setObservers() {}

    override fun initViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailsPippBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgument()
        initViews()
        bindData()
    }

    private fun initArgument() {
        // Reads the record back with the same key that getArguments used; if the arguments or the
        // key are missing, the field stays null.
        billCreditHistoryData = arguments?.getParcelable<BillCreditHistoryData>(EXTRA_BILL_CREDIT_DATA)
    }

    private fun initViews() {
    }

    private fun bindData() {
        binding.run {
            // Both patterns are MM/dd/yyyy, so the date passes through SCMDateUtils and is shown
            // in the same pattern it arrived in.
            tvDateBilledValue.text = SCMDateUtils.convertStringToGivenDateFormat(
                clean(billCreditHistoryData?.dateBilled),
                "MM/dd/yyyy",
                "MM/dd/yyyy"
            ).toString()
            tvBillDueDateValue.text = SCMDateUtils.convertStringToGivenDateFormat(
                clean(billCreditHistoryData?.dueDate),
                "MM/dd/yyyy",
                "MM/dd/yyyy"
            ).toString()
            // Only a complied status equal to N, ignoring case, shows the no label; any other
            // value, including an empty one, shows yes.
            tvCompiledValue.text = if (clean(billCreditHistoryData?.compliedStatus).equals("N", ignoreCase = true)) getLabelText(R.string.ML_CustomerRegistration_rdb_Poolno) else getLabelText(R.string.ML_EFFICIENCY_Yes)
            // Each amount string is cleaned, parsed to a double and formatted by CurrencyUtils for
            // display.
            tvTotalPaymentValue.text = CurrencyUtils.formatCurrency(clean(billCreditHistoryData?.totalPaymentPledges).parseDouble())
            tvCurrentBilValue.text = CurrencyUtils.formatCurrency(clean(billCreditHistoryData?.currentAmount).parseDouble())
            tvDeltaCreditValue.text = CurrencyUtils.formatCurrency(clean(billCreditHistoryData?.deltaCredit).parseDouble())
            tvArrearsValue.text = CurrencyUtils.formatCurrency(clean(billCreditHistoryData?.arrearsCredit).parseDouble())
            tvIncentiveValue.text = CurrencyUtils.formatCurrency(clean(billCreditHistoryData?.incentiveApplied).parseDouble())
            // The adjustment type is shown as plain text, without currency formatting.
            tvAdjustmentValue.text = clean(billCreditHistoryData?.adjustmentType)
            tvAdjustmentAmountValue.text = CurrencyUtils.formatCurrency(clean(billCreditHistoryData?.adjustmentAmt).parseDouble())
        }

    }
}
