/*
 * Shows one billing history record as a read-only list of label and value rows. Callers build the
 * arguments with createBundleArgs and pass them to newInstance. onCreate reads the record and its
 * history type back from those arguments. onViewCreated then sets up the RecyclerView and fills it
 * once from getListItem, which picks the rows from the history type. The toolbar title also
 * depends on the type, and toolbar data is returned only when the fragment has no parent fragment.
 * No view model or observer feeds data in here, so every value shown comes from the arguments.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.toDecimalPlaces
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentBillSummaryDeBinding
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory
import com.pelnelio.scm.module.billing.model.AccountOverviewUsageTaxesModel
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.view.adapterdeligates.AccountOverviewUsageTaxesAdapter

class BillingSummaryFragmentDE : BaseFragment() {
    /**
     * Set once in onCreate. It picks both the branch of getListItem that builds the rows and the
     * toolbar title in getToolbarData.
     */
    private var historyType: HistoryFilter.HistoryType? = null
    /**
     * Null when the argument is missing. In that case each currency row falls back to a formatted
     * 0.0, and each text or date row falls back to an empty input string.
     */
    var accountOverviewTaxUsageHistoryData: AccountOverviewTaxUsageHistory? = null

    private lateinit var binding: FragmentBillSummaryDeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountOverviewTaxUsageHistoryData = arguments?.getParcelable(EXTRA_HISTORY_DATA)
        // The cast is to a non-null type, so the arguments must hold this key. If the arguments
        // are absent or lack the key, the cast of null throws here, before any view is built.
        historyType = arguments?.getSerializable(EXTRA_HISTORY_TYPE) as HistoryFilter.HistoryType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is lateinit. initView and getListItem must therefore run only after this
        // assignment, which holds because onViewCreated follows onCreateView.
        binding = FragmentBillSummaryDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs both the binding and historyType. Both are set before this point, because
        // onCreate and onCreateView run earlier in the fragment lifecycle.
        initView()
        setListenerToWidgets()
        fetchBillSummary()
    }

    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    override fun showLoader() {
    }

    override fun hideLoader() {
    }


    private fun fetchBillSummary() {
    }

    // Builds the label/value rows shown for the current history type.
    private fun getListItem(): ArrayList<AccountOverviewUsageTaxesModel> {
        val listItems = ArrayList<AccountOverviewUsageTaxesModel>()
        // The when works on a nullable value. A null type, or any type not listed below, reaches
        // the empty else branch, so the list stays empty and the RecyclerView shows no rows.
        when (historyType) {
            // Five rows are formatted as currency and default to 0.0. The adjustment description
            // is the one raw text row, and it defaults to an empty string.
            HistoryFilter.HistoryType.ACCOUNT_OVERVIEW -> {
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.Ml_Current_Bill
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.currentBillAmount ?: 0.0
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_TotalAmountDue
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.totalAmountDue ?: 0.0
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_PaymentAmount
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.paymentAmount ?: 0.0
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.Ml_Adj
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.adjAmount ?: 0.0
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Description
                        ), accountOverviewTaxUsageHistoryData?.adjDesc ?: ""
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.Ml_Acc_Bal
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.accountBal ?: 0.0
                        )
                    )
                )

            }
            HistoryFilter.HistoryType.USAGE -> {

                // The read date arrives as a date with a time of day. Converting from "MM/dd/yyyy
                // hh:mm:ss" to "MM/dd/yyyy" drops the time part, so only month, day and year are
                // shown.
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Meter_Read_Date
                        ),
                        SCMDateUtils.convertStringToGivenDateFormat(
                            accountOverviewTaxUsageHistoryData?.mrDate ?: "",
                            "MM/dd/yyyy hh:mm:ss",
                            "MM/dd/yyyy"
                        )
                    )
                )
                // The billing days and the read method are shown as raw strings, with an empty
                // string when absent.
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Days
                        ), accountOverviewTaxUsageHistoryData?.billingDays ?: ""
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Meter_Read_Method
                        ), accountOverviewTaxUsageHistoryData?.mrMethod ?: ""
                    )
                )
                // The read is rounded to two places, turned back into a Double, then cut to an
                // Int, so the fraction is dropped. When meterRead or the record is null, the
                // safe-call chain ends in null, and Kotlin's nullable toString() turns that into
                // the text "null".
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Actual_Read
                        ), accountOverviewTaxUsageHistoryData?.meterRead?.toDecimalPlaces(2)
                            ?.toDouble()?.toInt().toString()
                    )
                )

                // toDecimalPlaces is called here on a nullable receiver without a safe call. The
                // extension therefore accepts null. toInt() truncates toward zero, so a usage that
                // reads back as 12.9 is shown as "12".
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Total_Usage
                        ), accountOverviewTaxUsageHistoryData?.usage.toDecimalPlaces(
                            2
                        ).toDouble().toInt().toString()
                    )
                )
                // Demand and average daily use keep the two-place output of toDecimalPlaces as it
                // is. The actual read and the total usage, by contrast, are cut to whole numbers.
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Demand_kwh
                        ), accountOverviewTaxUsageHistoryData?.demand.toDecimalPlaces(2)
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Average_Daily_Usage_kwh
                        ),
                        accountOverviewTaxUsageHistoryData?.avgDailyUse.toDecimalPlaces(2)
                    )
                )
            }
            HistoryFilter.HistoryType.TAXES -> {
                // Taxes show a bill date and a due date, both converted with the same pattern pair
                // as the read date. The bill amount and the two tax amounts between them are
                // currency rows that default to 0.0.
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Date
                        ),
                        SCMDateUtils.convertStringToGivenDateFormat(
                            accountOverviewTaxUsageHistoryData?.date ?: "",
                            "MM/dd/yyyy hh:mm:ss",
                            "MM/dd/yyyy"
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Bill_Amount
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.billAmount ?: 0.0
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Tax_City_Country
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.taxCityCountry ?: 0.0
                        )
                    )
                )

                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_Tax_Sales_State
                        ), CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.taxSalesState ?: 0.0
                        )
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(
                            R.string.ML_DueDate
                        ),
                        SCMDateUtils.convertStringToGivenDateFormat(
                            accountOverviewTaxUsageHistoryData?.dueDate ?: "",
                            "MM/dd/yyyy hh:mm:ss",
                            "MM/dd/yyyy"
                        )
                    )
                )
            }

            // Future payments give scheduleDate as "MMddyyyy", with no separators, and it is
            // reformatted to add slashes. Payment history instead passes "MM/dd/yyyy" as both
            // patterns, so the two types expect differently shaped input strings.
            HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(R.string.ML_PaymentDate),
                        SCMDateUtils.convertStringToGivenDateFormat(
                            accountOverviewTaxUsageHistoryData?.scheduleDate ?: "",
                            "MMddyyyy",
                            "MM/dd/yyyy"
                        )
                    )
                )

                // The payment source comes from schedulePayId, and the type and status below come
                // from their own fields. All are shown unchanged, with an empty string when
                // absent.
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Payment_Source),
                        accountOverviewTaxUsageHistoryData?.schedulePayId ?: ""
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Payment_Type),
                        accountOverviewTaxUsageHistoryData?.paymentTypeCode ?: ""
                    )
                )

                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Status),
                        accountOverviewTaxUsageHistoryData?.status ?: ""
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Amount),
                        CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.totalAmount ?: 0.0
                        )
                    )
                )
            }

            // This branch has the same five labels and fields as FUTURE_PAYMENT. The only
            // difference is the input pattern used for scheduleDate.
            HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText(R.string.ML_PaymentDate),
                        SCMDateUtils.convertStringToGivenDateFormat(
                            accountOverviewTaxUsageHistoryData?.scheduleDate ?: "",
                            "MM/dd/yyyy",
                            "MM/dd/yyyy"
                        )
                    )
                )

                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Payment_Source),
                        accountOverviewTaxUsageHistoryData?.schedulePayId ?: ""
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Payment_Type),
                        accountOverviewTaxUsageHistoryData?.paymentTypeCode ?: ""
                    )
                )

                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Status),
                        accountOverviewTaxUsageHistoryData?.status ?: ""
                    )
                )
                listItems.add(
                    AccountOverviewUsageTaxesModel(
                        getLabelText( R.string.ML_Amount),
                        CurrencyUtils.formatCurrency(
                            accountOverviewTaxUsageHistoryData?.totalAmount ?: 0.0
                        )
                    )
                )
            }
            else -> {}
        }
        // The order of the add calls above is the order in which the rows appear on screen.
        return listItems
    }

    private fun initView() {
        // The layout is a vertical linear list, built with the activity as its context.
        binding.rcvDetailItemId.layoutManager = LinearLayoutManager(activity)
        binding.rcvDetailItemId?.apply {
            ItemAnimatorUtils.setDefaultItemAnimator(this)
        }
        binding.rcvDetailItemId?.apply {
            // The line decoration is added first and the spacing decoration second. RecyclerView
            // applies decorations in the order they were added.
            addItemDecoration(LineDecoration(context))
        }
        binding.rcvDetailItemId?.addItemDecoration(
            SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing))
        )
        // The adapter gets the list once and nothing rebuilds it later. Changing historyType or
        // the record after this point does not change the rows on screen.
        binding.rcvDetailItemId?.adapter = AccountOverviewUsageTaxesAdapter(getListItem())
    }

    private fun setListenerToWidgets() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // A fragment nested inside a parent fragment returns null here, so it contributes no
        // toolbar data of its own.
        if (parentFragment == null) {
            // Both payment types get the Payment Summary label. Every other type, null included,
            // gets the module label looked up under "BILL_SUMMARY".
            return if(historyType!=HistoryFilter.HistoryType.FUTURE_PAYMENT && historyType!=HistoryFilter.HistoryType.PAYMENT_HISTORY)
            getCommonToolBar(SCMModuleUtils.getModuleLabel("BILL_SUMMARY"))
            else{
                getCommonToolBar(getLabelText(R.string.ML_Payment_Summary))
            }
        }
        return null
    }


    companion object {
        const val TAG_NAME: String = "BillingSummaryFragment"
        /**
         * These keys are shared by createBundleArgs, which writes them, and onCreate, which reads
         * them back. Renaming one without the other would make the non-null cast in onCreate
         * throw.
         */
        private const val EXTRA_HISTORY_DATA = "com.pelnelio.scm.HISTORY_DATA"
        private const val EXTRA_HISTORY_TYPE = "com.pelnelio.scm.HISTORY_TYPE"

        /**
         * The type is stored as a Serializable and the record as a Parcelable. These match the
         * getSerializable and getParcelable calls in onCreate.
         */
        fun createBundleArgs(
            historyType: HistoryFilter.HistoryType,
            accountOverviewTaxUsageHistory: AccountOverviewTaxUsageHistory
        ): Bundle {
            return Bundle().apply {
                putSerializable(EXTRA_HISTORY_TYPE, historyType)
                putParcelable(EXTRA_HISTORY_DATA, accountOverviewTaxUsageHistory)
            }
        }

        /**
         * The entries are copied into a new Bundle, so later additions or removals on the caller's
         * bundle do not reach this fragment. A null bundle leaves the arguments empty, and the
         * missing history type then makes onCreate throw.
         */
        fun newInstance(bundle: Bundle?): BillingSummaryFragmentDE {
            val fragment = BillingSummaryFragmentDE()
            val args = Bundle()
            bundle?.let {
                args.putAll(it)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
