/*
 * Shows a bill-comparison card, with a bar chart and a list of notes, as one row type in the app's
 * adapter-delegate RecyclerView framework. The delegate claims ModuleData items and builds holders
 * that all share one lazily created MyAdapterDelegateModule, so that module's view references and
 * flags always belong to the most recently bound row. Binding looks up the views, subscribes to
 * the view model's LiveData and asks it to fetch comparison data for the default service address.
 * When a result or a matching error arrives, the observer stores it in comparisionData and
 * bindBillComparision picks a layout. It then draws bars through BarChartHelper and GraphHelper
 * and rebuilds the nested note list, whose rows come from BillComparisionItemAdapterDelegate. The
 * dashboard and non-dashboard modes, and AMI versus non-AMI accounts, change which bars, captions
 * and notes appear.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillComparisionItemAdapterDelegate
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData
import com.github.mikephil.charting.highlight.Highlight
import com.pelnelio.scm.module.usage.model.TestBarData
import com.pelnelio.scm.module.usage.model.chart_helpers.BarChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import kotlin.math.abs

/**
 * Row delegate whose constructor collaborators are handed, unchanged, to the shared module on
 * every bind.
 */
class HomeBillComparisionAdapterDelegate(
    var viewModel: IBillComparisionViewModel,
    var owner: LifecycleOwner,
    var listener: LowerUsageCallback?,
    var viewBillPDFOrCurrentBill: ViewBillOrCurrentBillListener
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance per delegate, created on first use and passed to every ModuleViewHolder,
     * so state set on one bind carries over to the next.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Claims a position only by the runtime type of its item, so any
     * MyAdapterDelegateModule.ModuleData in the list is rendered by this delegate.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts hold because onCreateViewHolder always returns a ModuleViewHolder and
        // isForViewType admitted only ModuleData; a different holder would throw
        // ClassCastException.
        val myHolder = holder as ModuleViewHolder
        val item = items[position]
        val moduleData = item as MyAdapterDelegateModule.ModuleData
        // Payloads are ignored, so every bind, partial or not, re-subscribes and triggers a new
        // fetch.
        myHolder.bindData(moduleData, viewModel, owner, listener, viewBillPDFOrCurrentBill)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Inflates without attaching, because RecyclerView attaches the returned view itself.
        val view = module.init(LayoutInflater.from(viewGroup.context), viewGroup)
        return ModuleViewHolder(view, module)
    }

    /**
     * Detaching hands off to the module's cleanUp through the holder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    /**
     * Holds the card's views and its per-bind state. bindData must run before either observer
     * fires, because the observers write into views that bindViews looks up.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var tvLastMonthComparision: SCMTextView? = null
        private var rcvComparision: RecyclerView? = null
        private var tvUsageDisclaimer: View? = null
        private var tvNoComparisionData: TextView? = null
        /**
         * Public so code outside the module can reach it; bindBillComparision hides it when no
         * data arrived.
         */
        var mTvAsOfDateId: TextView? = null
        private var llComparisonDate: LinearLayout? = null
        private var txtVCurrentMonthDateId: TextView? = null
        private var txtVLastMonthDateId: TextView? = null
        private var txtVLastYearDateId: TextView? = null

        private var billComparisionChart: CombinedChart? = null
        private var tvBillStats: TextView? = null
        private var content: View? = null
        var loader: View? = null
        private var llNoData: View? = null
        private var tvLearnToLowerUsage: TextView? = null
        private var llComDataId: LinearLayout? = null
        /**
         * Copied from ModuleData on each bindData; true selects the dashboard layout with fewer
         * bars and dashboard-only notes.
         */
        var isDashboard = false
        /**
         * Recomputed from the default service address at the start of every bindBillComparision,
         * so a value set from outside is overwritten.
         */
        var isAMI = false

        private var inflatedView: View? = null
        private var viewBillPDFOrCurrentBill: ViewBillOrCurrentBillListener? = null

        /**
         * Written by both bar builders during createChart and read by setupChangesData, so the
         * chart must be built before the notes for the not-available note to match the bars.
         */
        private var isNotAvailable = false

        private var currentDate = ""

        var mViewModel: IBillComparisionViewModel? = null
        private var btnInfo: View? = null

        /**
         * When true, the last-year bar is added to the chart and its caption is shown. It starts
         * true and this class never reassigns it.
         */
        private var lastYearHide = true

        var owner: LifecycleOwner? = null

        /**
         * Looks up every child view again on each bind and stores it in a field. Because the
         * module is shared, the fields always point into the view that was bound last.
         */
        private fun bindViews(inflatedView: View) {

            this.inflatedView = inflatedView

            tvLastMonthComparision = inflatedView.findViewById(R.id.tvLastMonthComparision)
            rcvComparision = inflatedView.findViewById(R.id.rcvComparision)
            billComparisionChart = inflatedView.findViewById(R.id.billComparisionChart)
            tvBillStats = inflatedView.findViewById(R.id.tvBillStats)
            tvLearnToLowerUsage = inflatedView.findViewById(R.id.tvLearnToLowerUsage)
            content = inflatedView.findViewById(R.id.content)
            loader = inflatedView.findViewById(R.id.loader)
            llNoData = inflatedView.findViewById(R.id.llNoData)
            tvUsageDisclaimer = inflatedView.findViewById(R.id.tvUsageDisclaimer)
            tvNoComparisionData = inflatedView.findViewById(R.id.tvNoData)
            btnInfo = inflatedView.findViewById(R.id.btnInfo)
            mTvAsOfDateId = inflatedView.findViewById(R.id.tvAsOfDateId)
            llComparisonDate = inflatedView.findViewById(R.id.llComparisonDate)
            txtVCurrentMonthDateId = inflatedView.findViewById(R.id.txtVCurrentMonthDateId)
            txtVLastMonthDateId = inflatedView.findViewById(R.id.txtVLastMonthDateId)
            txtVLastYearDateId = inflatedView.findViewById(R.id.txtVLastYearDateId)
            llComDataId = inflatedView.findViewById(R.id.llComDataId)


            val layoutManager = LinearLayoutManager(inflatedView.context)
            rcvComparision?.layoutManager = layoutManager

            // The non-null assertion throws if the inflated layout lacks tvLearnToLowerUsage.
            Utility.makeTextUnderLine(tvLearnToLowerUsage!!)

            val dividerItemDecoration =
                DividerItemDecoration(inflatedView.context, layoutManager.orientation)

            // Divider drawn as a rectangle that is as tall as the margin_2dp dimension and filled
            // with the theme divider color.
            val drawable = DrawableBuilder()
                .rectangle()
                .height(SCMUIUtils.getDimen(R.dimen.margin_2dp))
                .baseDrawable(ColorDrawable(ColorUtils.getDividerColor(inflatedView.context)))
                .build()

            dividerItemDecoration.setDrawable(drawable)
            // A recycled view already carries the decoration, so it is added only once to avoid
            // stacking divider lines on every bind.
            if (rcvComparision?.itemDecorationCount == 0) {
                rcvComparision?.addItemDecoration(dividerItemDecoration)
            }
        }


        /**
         * Lazy, so one instance lives per module; bindData relies on that identity to remove the
         * observer before adding it again.
         */
        val billObserver by lazy {
            Observer<DashboardBillComparision> { billComparision ->
                loader?.makeGone()
                // The result is stored before binding because bindBillComparision and the chart
                // helpers read comparisionData rather than a parameter.
                comparisionData = billComparision
                bindBillComparision()
            }
        }

        /**
         * Only stores the summary; the view-bill callback reads it later when a note row is
         * clicked.
         */
        val currentBillObserver by lazy {
            Observer<BillSummary> { summary ->
                billSummary = summary
            }
        }

        /**
         * Reacts only to errors tagged for this request; other tags leave the card as it is.
         * Clearing comparisionData steers bindBillComparision into its no-data layout.
         */
        val errorObserver = Observer<ErrorObserver> { errorDetail ->
            if (errorDetail.requestTag == "DASHBOARD_BILL_COMPARISION") {
                loader?.makeGone()
                comparisionData = null
                bindBillComparision()
            }
        }

        /**
         * Bar heights come straight from each entry's value, which the bar builders have already
         * clamped to zero or above.
         */
        private val scmDataProvider: SCMChartDataProvider = object : SCMChartDataProvider() {
            override fun getValue(scmChartData: ISCMChartData): Float = scmChartData.value
        }

        private val scmMarkerProvider: SCMMarkerDataProvider = object : SCMMarkerDataProvider() {
            override fun setView(sCMGraphData: SCMGraphData, entry: Entry, highlight: Highlight, markerView: MarkerView) {}
        }

        /**
         * Builds grey placeholder bars, each of height 10, for the no-data chart, and always marks
         * the data as not available. The first bar is added only for AMI or non-dashboard, the
         * third only when lastYearHide is true. A dashboard non-AMI card with lastYearHide true
         * therefore gets two bars, and every other mode gets three.
         */
        private fun getNoDataBarsEntries(): ArrayList<ISCMChartData> {
            isNotAvailable = true

            val listBarData = arrayListOf<ISCMChartData>()

            // Only this first bar carries a not-available flag, which is true when projectedBill
            // is null.
            val emptyBillBar1 =
                TestBarData(
                    10.0,
                    "EMPTY_BILL_BAR",
                    isNotAvailable = comparisionData?.projectedBill == null
                )
            emptyBillBar1.color = ColorUtils.getColor(R.color.no_data_gray)

            val emptyBillBar2 =
                TestBarData(10.0, "EMPTY_BILL_BAR")
            emptyBillBar2.color = ColorUtils.getColor(R.color.no_data_gray)

            val emptyBillBar3 =
                TestBarData(10.0, "EMPTY_BILL_BAR")
            emptyBillBar3.color = ColorUtils.getColor(R.color.no_data_gray)
            if (isAMI || !isDashboard) {
                listBarData.add(emptyBillBar1)
            }
            listBarData.add(emptyBillBar2)
            if(lastYearHide){
                listBarData.add(emptyBillBar3)

            }

            return listBarData
        }

        /**
         * Null means no response yet or an error; otherwise it holds the last payload posted by
         * the view model.
         */
        var comparisionData: DashboardBillComparision? = null

        /**
         * Picks one of three layouts. Null data hides the chart and shows the no-data text. A
         * payload flagged hasNoData, or one with neither flag set, gets placeholder bars. Only
         * hasComparisionData without hasNoData draws real bars. Every path except null then
         * rebuilds the note list.
         */
        fun bindBillComparision() {

            val noDataText =
                Utility.getLabelText(R.string.ML_Bill_Comaprions_home_no_data_found_message)

            isAMI = Utility.defaultServiceAddress?.isAmiFlag.parse()

            content?.makeVisible()
            // The null path returns before setupChangesData, so the note list keeps whatever
            // adapter it held before.
            if (comparisionData == null) {
                tvNoComparisionData?.setText(noDataText)
                mTvAsOfDateId?.makeGone()
                tvLastMonthComparision?.makeGone()
                btnInfo?.makeGone()
                billComparisionChart?.makeGone()
                tvNoComparisionData?.makeVisible()
                llNoData?.makeVisible()
                mTvAsOfDateId?.makeGone()
                llComparisonDate?.makeGone()
                return
            }
            tvLastMonthComparision?.makeVisible()
            // hasNoData is checked first, so a payload with both flags set still shows
            // placeholders.
            if (comparisionData?.hasNoData == true) {
                hasNoData(noDataText)
            } else if (comparisionData?.hasComparisionData == true) {

                billComparisionChart?.makeVisible()
                llComparisonDate?.makeVisible()
                llNoData?.makeGone()
                tvNoComparisionData?.makeGone()
                llComDataId?.makeVisible()
                createChart()
                showComparisonDate()

            } else {
                hasNoData(noDataText)
            }
            // Runs after createChart so that isNotAvailable reflects the bars that were just
            // built.
            setupChangesData()

        }

        /**
         * Keeps the chart visible with placeholder bars and captions, and shows the no-data text
         * in place of the llNoData block.
         */
        private fun hasNoData(noDataText: String) {
            tvNoComparisionData?.setText(noDataText)
            billComparisionChart?.makeVisible()
            llNoData?.makeGone()
            btnInfo?.makeGone()
            tvNoComparisionData?.makeVisible()
            llComparisonDate?.makeVisible()
            llComDataId?.makeVisible()
            createChart(true)
            noDataView()
            showComparisonDate()
        }

        private fun noDataView() {
        }

        /**
         * Seeded from ModuleData.currentBillSummary on every bind and replaced when
         * currentBillObserver delivers.
         */
        var billSummary: BillSummary? = null


        /**
         * Every note row receives this callback; a click does nothing while billSummary is null.
         */
        private val viewBillCallBack = object : CallbackBillListener {
            override fun onViewBillClick() {
                billSummary?.let { viewBillPDFOrCurrentBill?.onViewBillPDF(it) }
            }

        }

        /**
         * Matches the rate category case-insensitively and returns false when the summary, its
         * extension or the category is null.
         */
        private fun isVR1G(): Boolean {
            val currentRateCat = billSummary?.extension?.currentRateCat

            return currentRateCat?.equals("VR-1", true) ?: false
        }


        /**
         * Rebuilds the notes in a fixed order: the not-available note, the projected-bill note, up
         * to four change messages outside the dashboard, the mode-specific footers and then the
         * PIPP note. It installs them through a new adapter each time, replacing the old one.
         */
        private fun setupChangesData() {
            val list: ArrayList<AdapterDelegateModuleItem> = arrayListOf()

            if (isNotAvailable) {
                list.add(
                    BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        Utility.getLabelText(R.string.ML_Not_Availale_Text),
                        "", viewBillCallBack

                    )
                )
            }

            // The projected-bill note depends only on this global flag and not on the card's mode
            // or data.
            if (SharedUser.isWatchLight
            ) {
                list.add(
                    BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        Utility.getLabelText(R.string.ML_ProjectedBill),
                        "", viewBillCallBack

                    )
                )
            }


            // Usage and bill change messages are only listed outside the dashboard
            comparisionData?.takeIf { !isDashboard }?.let { bill ->

                var red = ""

                // The difference is previous minus current, so a positive value means usage went
                // down.
                var diffLastBillU = 0.0

                // NaN or zero history forces the difference to 0, which later suppresses the
                // message and avoids dividing by zero. For example, lastBillUsage 500 and
                // currentUsageKwh 400 give a difference of 100 and a percentage of 20, so the
                // message reads down by 20.00% with 100 units.
                if ((bill.lastBillUsage).isNaN() || bill.lastBillUsage == 0.0) {
                    diffLastBillU = 0.0
                    red = "0"
                } else {
                    diffLastBillU = bill.lastBillUsage.minus(
                        comparisionData?.currentUsageKwh ?: 0.0
                    )

                    red =
                        Utility.convertToDecimalFormat(((diffLastBillU / bill.lastBillUsage) * 100).toString(), 2).toString()
                }

                // A zero difference maps to the down string, but the guard further down never
                // lists a zero difference.
                val valsUDown = if (diffLastBillU > 0) {
                    R.string.scm_usage_down
                } else if (diffLastBillU == 0.0) {
                    R.string.scm_usage_down
                } else {
                    R.string.scm_usage_up
                }

                // The equal branch builds the same text as the down branch. The percentage and
                // amount go through abs, and the word up or down carries the sign.
                val result = if (diffLastBillU > 0) {
                    "Your usage is down by ".plus(
                        abs(red.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(abs(diffLastBillU).format(0)).plus(
                            " ${Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)}".plus(
                                ")"
                            ).plus(" compared to last bill period.")
                        )
                } else if (diffLastBillU == 0.0) {
                    "Your usage is down by ".plus(
                        abs(red.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(abs(diffLastBillU).format(0)).plus(
                            " ${Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)}".plus(
                                ")"
                            ).plus(" compared to last bill period.")
                        )
                } else {

                    "Your usage is up by ".plus(
                        abs(red.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(abs(diffLastBillU).format(0)).plus(
                            " ${Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)}".plus(
                                ")"
                            ).plus(" compared to last bill period.")
                        )
                }

                // Only a real change produces a row, so missing history or an exact match adds
                // nothing.
                if (diffLastBillU != 0.0) {
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            result,
                            SCMUIUtils.getString(valsUDown),
                            viewBillCallBack
                        )
                    )
                }


                // Same rule against last year's usage. For example, lastYearUsage 400 and
                // currentUsageKwh 500 give -100 and -25, so the message reads up by 25.00% with
                // 100 units.
                var redY = ""
                var diffLastYear = 0.0
                if ((bill.lastYearUsage).isNaN() || bill.lastYearUsage == 0.0) {
                    diffLastYear = 0.0
                    redY = "0"
                } else {
                    diffLastYear = bill.lastYearUsage.minus(
                        comparisionData?.currentUsageKwh ?: 0.0
                    )
                    redY =
                        Utility.convertToDecimalFormat(((diffLastYear / bill.lastYearUsage) * 100).toString(), 2).toString()
                }
                val valsYDown = if (diffLastYear > 0) {
                    R.string.scm_usage_down
                } else if (diffLastYear == 0.0) {
                    R.string.scm_usage_down
                } else {
                    R.string.scm_usage_up
                }

                val result2 = if (diffLastYear > 0) {
                    "Your usage is down by ".plus(
                        abs(redY.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(abs(diffLastYear).format(0)).plus(
                            " ${Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)}".plus(
                                ")"
                            ).plus(" compared to last year.")
                        )
                } else if (diffLastYear == 0.0) {
                    "Your usage is down by ".plus(
                        abs(redY.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(abs(diffLastYear).format(0)).plus(
                            " ${Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)}".plus(
                                ")"
                            ).plus(" compared to last year.")
                        )
                } else {
                    "Your usage is up by ".plus(
                        abs(redY.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(abs(diffLastYear).format(0)).plus(
                            " ${Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)}".plus(
                                ")"
                            ).plus(" compared to last year.")
                        )
                }

                if (diffLastYear != 0.0) {
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            result2,
                            SCMUIUtils.getString(valsYDown),
                            viewBillCallBack
                        )
                    )
                }


                // Compares bill amounts, last bill minus projected bill, and formats the
                // difference as currency rather than usage units.
                var redC = ""
                var diffCurrentBill = 0.0

                if ((bill.lastBill).isNaN() || bill.lastBill == 0.0) {
                    diffCurrentBill = 0.0
                    redC = "0"
                } else {
                    // A null projectedBill counts as 0, so the difference equals lastBill. For
                    // example, lastBill 120 gives 120 and 100%; with projectedBill 90 it gives 30
                    // and 25%, down.
                    diffCurrentBill = bill.lastBill.minus(comparisionData?.projectedBill ?: 0.0)
                    redC =
                        Utility.convertToDecimalFormat(((diffCurrentBill / bill.lastBill) * 100).toString(), 2).toString()
                }
                val valsDown = if (diffCurrentBill > 0) {
                    R.string.scm_usage_down
                } else if (diffCurrentBill == 0.0) {
                    R.string.scm_usage_down
                } else {
                    R.string.scm_usage_up
                }

                val result3 = if (diffCurrentBill > 0) {
                    "Your current month’s bill is down by ".plus(
                        abs(redC.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(CurrencyUtils.formatCurrency(abs(diffCurrentBill))).plus(
                            ")".plus(" compared to last bill period.*")
                        )
                } else if (diffCurrentBill == 0.0) {
                    "Your current month’s bill is down by ".plus(
                        abs(redC.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(CurrencyUtils.formatCurrency(abs(diffCurrentBill))).plus(
                            ")".plus(" compared to last bill period.*")
                        )
                } else {

                    "Your current month’s bill is up by ".plus(
                        abs(redC.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(CurrencyUtils.formatCurrency(abs(diffCurrentBill))).plus(
                            ")".plus(" compared to last bill period.*")
                        )
                }

                if (diffCurrentBill != 0.0) {
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            result3,
                            SCMUIUtils.getString(valsDown),
                            viewBillCallBack
                        )
                    )
                }

                // Same bill-amount rule against last year's bill: lastYear minus projectedBill,
                // suppressed when lastYear is NaN or zero.
                var redBY = ""
                var diffLastYearB = 0.0
                if ((bill.lastYear).isNaN() || bill.lastYear == 0.0) {
                    diffLastYearB = 0.0
                    redBY = "0"
                } else {
                    diffLastYearB = bill.lastYear.minus(
                        comparisionData?.projectedBill ?: 0.0
                    )
                    redBY =
                        Utility.convertToDecimalFormat(((diffLastYearB / bill.lastYear) * 100).toString(), 2).toString()
                }
                val valsByDown = if (diffLastYearB > 0) {
                    R.string.scm_usage_down
                } else if (diffLastYearB == 0.0) {
                    R.string.scm_usage_down
                } else {
                    R.string.scm_usage_up
                }

                val resultBY = if (diffLastYearB > 0) {
                    "Your current month’s bill is down by ".plus(
                        abs(redBY.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(CurrencyUtils.formatCurrency(abs(diffLastYearB))).plus(")".plus(" compared to last year.*")
                        )
                } else if (diffLastYearB == 0.0) {
                    "Your current month’s bill is down by ".plus(
                        abs(redBY.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(CurrencyUtils.formatCurrency(abs(diffLastYearB))).plus(")".plus(" compared to last year.*")
                        )
                } else {

                    "Your current month’s bill is up by ".plus(
                        abs(redBY.parseDouble()).format(2)
                    ).plus("% (")
                        .plus(CurrencyUtils.formatCurrency(abs(diffLastYearB))).plus(")".plus(" compared to last year.*")
                        )
                }

                if (diffLastYearB != 0.0) {
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            resultBY,
                            SCMUIUtils.getString(valsByDown),
                            viewBillCallBack
                        )
                    )
                }
            }

            // Footer notes differ by mode. The dashboard adds the current-bill note plus an AMI or
            // non-AMI explanation; the other mode adds the two bill-amount notes.
            if (isDashboard) {
                list.add(
                    BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        Utility.getLabelText(R.string.The_current_Bill_Shown),
                        "",
                        viewBillCallBack
                    )
                )

                if (isAMI) {
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            Utility.getLabelText(R.string.ML_The_Current_Bill_Period_represents),
                            "", viewBillCallBack
                        )
                    )

                } else {
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            Utility.getLabelText(R.string.ML_The_above_amounts_reflect_your_usage_Dashboard),
                            "",
                            viewBillCallBack
                        )
                    )
                }
            } else {
                list.add(
                    BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        Utility.getLabelText(R.string.ML_Your_bill_amount_reflects),
                        "", viewBillCallBack
                    )
                )
                list.add(
                    BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        Utility.getLabelText(R.string.ML_The_Dollar_Amount_Represent_Shown),
                        "", viewBillCallBack
                    )
                )
            }
            // Accounts flagged PIPP on the default service address get one extra note at the end.
            Utility.defaultServiceAddress?.let {
                if (it.isPIPPAcct) {
                    val pippNote = Utility.getLabelText(R.string.Ml_Data_reflects_actual)
                    list.add(
                        BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            pippNote,
                            "", viewBillCallBack
                        )
                    )
                }
            }

            // A new delegate manager is built on every call, with the note-row delegate registered
            // under view type 4.
            val basicAdapterDelegate: AdapterDelegatesManager<List<AdapterDelegateModuleItem>> =
                AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
            basicAdapterDelegate.addDelegate(
                4,
                BillComparisionItemAdapterDelegate()
            )

            val billCompareAdapter = BasicRecyclerViewAdapter(list, basicAdapterDelegate)

            rcvComparision?.adapter = billCompareAdapter
        }


        /**
         * Row payload. data is the headline for tvLastMonthComparision, isDashboard selects the
         * mode, currentMonthComDateL is copied into currentDate and currentBillSummary seeds
         * billSummary.
         */
        data class ModuleData(
            var data: String,
            var isDashboard: Boolean = false,
            var currentMonthComDateL: String = "",
            var currentBillSummary: BillSummary? = null
        ) :
            AdapterDelegateModuleItem


        /**
         * Builds bar data either from placeholders or from real amounts, wraps it in CombinedData
         * and hands it to GraphHelper along with the axis settings.
         */
        private fun createChart(forNoData: Boolean = false) {

            val barData = BarData()

            // Both builders set isNotAvailable as a side effect, which setupChangesData reads
            // afterwards.
            val bars: SCMBars = SCMBars.get(if (forNoData) getNoDataBarsEntries() else getRandomBarsEntries())

            // Only the bottom offset is non-zero, which leaves 40dp under the bars for the axis
            // labels.
            billComparisionChart?.setViewPortOffsets(
                0f,
                0f,
                0f,
                SCMUIUtils.dp2Px(40).toFloat()
            )
            barData.setValueTextColor(Color.WHITE)

            // True only on the dashboard when the payload's tou field parses to true; the
            // formatter then shows currency instead of usage under each bar.
            val vr1G = if (isDashboard) {
                comparisionData?.tou.parse()
            } else {
                false
            }

            // One formatter serves both the value labels above the bars and the x-axis labels, so
            // both read the same bars list.
            val valueFormatter = XAxisValueFormatter(bars, forNoData, vr1G, this)

            BarChartHelper(bars, scmDataProvider)
                .setValueFormatter(
                    valueFormatter
                )
                .setHighlightEnabled(false)
                .setValueColor(ColorUtils.getPrimaryTextColor(billComparisionChart!!.context))
                .setValueTextSize(12f)
                .setValueTextTypeface(FontConstant.getDefaultBoldTypeface())
                .setBarWidth(
                    if (!isAMI && isDashboard) {
                        // The narrower width applies to the dashboard non-AMI case, which has no
                        // current-period bar.
                        0.4f
                    } else 0.5f
                )
                .setDrawValues(true)
                .build(barData)

            val combinedData = CombinedData()
            combinedData.setData(barData)

            // Reads as (isAMI && lastYearHide) || !isDashboard. A dashboard non-AMI card shows 2
            // bars, a dashboard AMI card 3 when lastYearHide is true, and the non-dashboard card
            // 3. These counts match the bars built while lastYearHide stays true.
            val reqVisibleRangeX = if (isAMI && lastYearHide || !isDashboard) {
                3f
            } else {
                2f
            }

            billComparisionChart?.let {
                val graphHelper = GraphHelper.get(it)
                    .enableGridLines(false, false, false)
                    .enableAxis(true, false, false)
                    .enableAxisLines(true, false, false)
                    .setData(combinedData)
                    .setXAxisValueFormatter(
                        valueFormatter,
                        true
                    )
                    .setXAxisTextColor(ColorUtils.getPrimaryTextColor(billComparisionChart!!.context))
                    .setXAxisTypeFace(FontConstant.getDefaultTypeface())
                    .setXAxisSecondaryTextColor(ColorUtils.getPrimaryTextColor(billComparisionChart!!.context))
                    .setXAxisSecondaryTypeFace(FontConstant.getDefaultTypeface())
                    .setXAxisSecondaryTextSize(12f)
                    .setVisibleXRange(reqVisibleRangeX, reqVisibleRangeX)
                    .setYAxisLabelCount(10)
                    .animateAxis(1500)
                graphHelper.drawChart()
                graphHelper.drawChart()
            }
        }


        override fun cleanUp() {

        }


        /**
         * Inflates the card layout without attaching it; the delegate calls this once per created
         * holder.
         */
        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.bill_last_month_comparision_cell_item,
                viewGroup,
                false
            )
        }

        /**
         * Sets the column captions in the same order as the bars. A dashboard AMI card reads
         * Current Month, Current Bill, Last Year. A dashboard non-AMI card hides the first caption
         * because it has no current bar. The non-dashboard card reads Current Bill, Last Bill,
         * Last Year.
         */
        fun showComparisonDate() {

            txtVLastYearDateId?.text = Utility.getLabelText(R.string.ML_LastYear)

            txtVLastMonthDateId?.text =
                if (isDashboard) Utility.getLabelText(R.string.ML_Current_Bill) else Utility.getLabelText(
                    R.string.ML_LastBill
                )

            if (!isAMI && isDashboard) {
                txtVCurrentMonthDateId?.makeGone()
                txtVCurrentMonthDateId?.text = ""
            } else {
                txtVCurrentMonthDateId?.makeVisible()
                txtVCurrentMonthDateId?.text =
                    if (isDashboard) Utility.getLabelText(R.string.ML_Current_Month) else Utility.getLabelText(
                        R.string.ML_Current_Bill
                    )
            }

            if (lastYearHide) {
                txtVLastYearDateId?.makeVisible()

            } else {
                txtVLastYearDateId?.makeGone()

            }
        }


        /**
         * Non-positive amounts give an empty label, so zero or negative bars show no value text;
         * positive amounts are formatted as currency.
         */
        private fun getFormatedValues(value: Double): String {
            return if (value <= 0)
                ""
            else
                CurrencyUtils.formatCurrency(value)
        }


        /**
         * Maps a bar's x position to the bill amount printed above it. On the dashboard without
         * AMI the current bar is missing, so x 0 is the last bill and x 1 is last year. The
         * last-year amount appears only when lastYearUsage is non-zero. These labels are always
         * bill amounts, even when the bar heights are usage.
         */
        private fun showMarkerViewOnBar(value: BarEntry): String {
            val tillDateUsage = comparisionData?.projectedBill.parse()
            val lastUsage = comparisionData?.lastBill.parse()
            val lastTotalDays = comparisionData?.lastYear.parse()
            val lastYearUsage = comparisionData?.lastYearUsage.parse()


            return if (isDashboard) {
                if (isAMI) {
                    // x is compared against exact 0, 1 and 2, so any other position gets an empty
                    // label.
                    when (value.x) {
                        0.0F -> getFormatedValues(tillDateUsage)
                        1.0F -> getFormatedValues(lastUsage)
                        2.0F -> if (lastYearUsage != 0.0) {
                            getFormatedValues(lastTotalDays)
                        } else
                            ""
                        else -> ""
                    }
                } else {
                    when (value.x) {
                        0.0F -> getFormatedValues(lastUsage)
                        1.0F -> if (lastYearUsage != 0.0) {
                            getFormatedValues(lastTotalDays)
                        } else
                            ""
                        else -> ""
                    }
                }
            } else {
                when (value.x) {
                    0.0F -> getFormatedValues(tillDateUsage)
                    1.0F -> getFormatedValues(lastUsage)
                    2.0F -> if (lastYearUsage != 0.0) {
                        getFormatedValues(lastTotalDays)
                    } else
                        ""
                    else -> ""
                }
            }
        }


        /**
         * Fills a marker layout with a title, an amount and a billing period for the bar at
         * value.x, using the same index mapping as showMarkerViewOnBar. A bar that matches no case
         * hides the marker.
         */
        private fun showMarkerView(value: Entry, markerView: MarkerView) {

            val tillDateUsage = if (isDashboard) {
                Utility.getLabelText(R.string.ML_Current_Month)
            } else {
                Utility.getLabelText(R.string.ML_Current_Bill)
            }
            val lastUsage = if (isDashboard) {
                Utility.getLabelText(R.string.ML_Current_Bill)
            } else {
                Utility.getLabelText(R.string.ML_LastBill)
            }


            val tillDateAmount =
                comparisionData?.projectedBill.parse()
            val lastUsageAmount =
                comparisionData?.lastBill.parse()
            val lastYearUsageAmount =
                comparisionData?.lastYear.parse()
            val lastYear = comparisionData?.lastYearUsage.parse()


            val layLayOut = markerView.findViewById<LinearLayout>(R.id.llMainLayout)

            val tvTitle = markerView.findViewById<TextView>(R.id.tvTile)

            val tvBillPeriod = markerView.findViewById<TextView>(R.id.tvBillPeriod)

            val tvBillAmountLabel = markerView.findViewById<TextView>(R.id.tvBillAmount)

            val tvBillAmountValue = markerView.findViewById<TextView>(R.id.tvBillAmountValue)
            tvBillAmountLabel.text =
                Utility.getLabelText(R.string.ML_Bill_Amount).plus(": ")


            if (isDashboard) {
                if (isAMI) {
                    when {
                        value.x == 0.0F -> {

                            tvTitle.text = tillDateUsage
                            tvBillAmountValue.text =
                                CurrencyUtils.formatCurrency(tillDateAmount)
                            // Period dates are converted from MM/dd/yy to MM/dd and joined with a
                            // dash.
                            val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.billperdstdate.clean(), "MM/dd/yy", "MM/dd"
                            )
                            val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.billperdeddate.clean(), "MM/dd/yy", "MM/dd"
                            )

                            tvBillPeriod.text = dateFrom + " - " + dateTo
                            tvBillPeriod.makeVisible()

                            layLayOut.makeVisible()
                            markerView.makeVisible()
                        }
                        value.x == 1.0F -> {

                            tvTitle.text = lastUsage
                            tvBillAmountValue.text =
                                CurrencyUtils.formatCurrency(lastUsageAmount)
                            val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastBillbillPerdStDate.clean(), "MM/dd/yy", "MM/dd"
                            )
                            val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastBillBillPerdEdDate.clean(), "MM/dd/yy", "MM/dd"
                            )

                            tvBillPeriod.text = dateFrom + " - " + dateTo
                            tvBillPeriod.makeVisible()


                            layLayOut.makeVisible()
                            markerView.makeVisible()
                        }
                        // The last-year case applies only when lastYearUsage is non-zero;
                        // otherwise x 2 falls through to the branch that hides the marker.
                        value.x == 2.0F && lastYear != 0.0 -> {

                            tvTitle.text = "Last Year"
                            tvBillAmountValue.text =
                                CurrencyUtils.formatCurrency(lastYearUsageAmount)
                            val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastYearbillPerdStDate.clean(), "MM/dd/yy", "MM/dd"
                            )
                            val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastYearBillPerdEdDate.clean(), "MM/dd/yy", "MM/dd"
                            )

                            tvBillPeriod.text = dateFrom + " - " + dateTo
                            tvBillPeriod.makeVisible()


                            layLayOut.makeVisible()
                            markerView.makeVisible()
                        }
                        else -> {

                            markerView.makeGone()
                            layLayOut.makeGone()
                        }
                    }
                } else {
                    when {
                        value.x == 0.0F -> {

                            tvTitle.text = lastUsage
                            tvBillAmountValue.text =
                                CurrencyUtils.formatCurrency(lastUsageAmount)
                            val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastBillbillPerdStDate.clean(), "MM/dd/yy", "MM/dd"
                            )
                            val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastBillBillPerdEdDate.clean(), "MM/dd/yy", "MM/dd"
                            )

                            tvBillPeriod.text = dateFrom + " - " + dateTo
                            tvBillPeriod.makeVisible()


                            layLayOut.makeVisible()
                            markerView.makeVisible()
                        }
                        value.x == 1.0F && lastYear != 0.0 -> {

                            tvTitle.text = "Last Year"
                            tvBillAmountValue.text =
                                CurrencyUtils.formatCurrency(lastYearUsageAmount)
                            val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastYearbillPerdStDate.clean(), "MM/dd/yy", "MM/dd"
                            )
                            val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                                comparisionData?.lastYearBillPerdEdDate.clean(), "MM/dd/yy", "MM/dd"
                            )

                            tvBillPeriod.text = dateFrom + " - " + dateTo
                            tvBillPeriod.makeVisible()


                            layLayOut.makeVisible()
                            markerView.makeVisible()
                        }
                        else -> {

                            markerView.makeGone()
                            layLayOut.makeGone()
                        }
                    }
                }
            } else {

                when {
                    value.x == 0.0F -> {

                        tvTitle.text = tillDateUsage
                        tvBillAmountValue.text =
                            CurrencyUtils.formatCurrency(tillDateAmount)
                        val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                            comparisionData?.billperdstdate.clean(), "MM/dd/yy", "MM/dd"
                        )
                        val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                            comparisionData?.billperdeddate.clean(), "MM/dd/yy", "MM/dd"
                        )

                        tvBillPeriod.text = dateFrom + " - " + dateTo
                        tvBillPeriod.makeVisible()


                        layLayOut.makeVisible()
                        markerView.makeVisible()
                    }
                    value.x == 1.0F -> {

                        tvTitle.text = lastUsage
                        tvBillAmountValue.text =
                            CurrencyUtils.formatCurrency(lastUsageAmount)
                        val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                            comparisionData?.lastBillbillPerdStDate.clean(), "MM/dd/yy", "MM/dd"
                        )
                        val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                            comparisionData?.lastBillBillPerdEdDate.clean(), "MM/dd/yy", "MM/dd"
                        )

                        tvBillPeriod.text = dateFrom + " - " + dateTo
                        tvBillPeriod.makeVisible()


                        layLayOut.makeVisible()
                        markerView.makeVisible()
                    }
                    value.x == 2.0F && lastYear != 0.0 -> {

                        tvTitle.text = "Last Year"
                        tvBillAmountValue.text =
                            CurrencyUtils.formatCurrency(lastYearUsageAmount)
                        val dateFrom = SCMDateUtils.convertStringToGivenDateFormat(
                            comparisionData?.lastYearbillPerdStDate.clean(), "MM/dd/yy", "MM/dd"
                        )
                        val dateTo = SCMDateUtils.convertStringToGivenDateFormat(
                            comparisionData?.lastYearBillPerdEdDate.clean(), "MM/dd/yy", "MM/dd"
                        )

                        tvBillPeriod.text = dateFrom + " - " + dateTo
                        tvBillPeriod.makeVisible()


                        layLayOut.makeVisible()
                        markerView.makeVisible()
                    }
                    else -> {

                        markerView.makeGone()
                        layLayOut.makeGone()
                    }
                }
            }


            // Runs after the branches, so TOU dashboard cards never show the amount line, whatever
            // a branch made visible.
            if (isDashboard && comparisionData?.tou == true) {
                tvBillAmountValue?.makeGone()
                tvBillAmountLabel.makeGone()
            }
        }


        /**
         * Chart formatter that indexes into scmBars by bar position. Value labels are delegated
         * back to the module, axis labels are built from each TestBarData, and secondary labels
         * come from its month field.
         */
        class XAxisValueFormatter(
            private val scmBars: SCMBars,
            private var forNoData: Boolean = false,
            private var isVR1: Boolean = false,
            val adapterDelegates: MyAdapterDelegateModule
        ) : SCMBaseValueFormatter() {

            override fun getBarLabel(stackedBarEntry: BarEntry?): String {
                // The non-null assertion throws if the chart passes a null entry.
                return adapterDelegates.showMarkerViewOnBar(stackedBarEntry!!)
            }

            override fun getSecondaryFormattedValue(value: Int, axis: AxisBase): String {
                // Entries that are not TestBarData, or that have no month, get an empty secondary
                // label.
                val item: String = if (scmBars.barData[value] is TestBarData) {
                    (scmBars.barData[value] as TestBarData).month ?: ""
                } else {
                    ""
                }

                SLog.d("Label", "Index:" + value + ", Value: " + item)
                return item
            }

            override fun getXAxisLabel(value: Int, axis: XAxis?): String {
                // In placeholder mode every bar is labelled not available, whatever its data.
                if (forNoData) {
                    return Utility.getLabelText(R.string.ML_Not_Available_)
                }

                val item: String = if (scmBars.barData[value] is TestBarData) {
                    // The per-bar not-available flag wins over both value formats.
                    if ((scmBars.barData[value] as TestBarData).isNotAvailable) {
                        Utility.getLabelText(R.string.ML_Not_Available_)
                    } else if (isVR1) {
                        // Commas are removed from the formatted text, so a formatted 1,234 becomes
                        // 1234.
                        CurrencyUtils.formatCurrency((scmBars.barData[value] as TestBarData).actualValueData)
                            .replace(",", "")
                    } else {
                        (scmBars.barData[value] as TestBarData)
                            .actualValueData
                            .format(0)
                            .plus(
                                " " + Utility.getResourceString(R.string.ML_DASHBOARD_Anchor_KWH)
                            ).replace(",", "")
                    }
                } else {
                    // Entries that are not TestBarData are labelled as zero currency.
                    CurrencyUtils.formatCurrency(0.0)
                }

                SLog.d("Label", "Index:" + value + ", Value: " + item)
                return item
            }
        }

        /**
         * Builds the real bars in the order current, previous bill, last year. Their list position
         * is the x index that the label and marker mappings expect. TOU dashboard cards use bill
         * amounts, and every other case uses usage in kWh.
         */
        private fun getRandomBarsEntries(): ArrayList<ISCMChartData> {
            var tillDateAmount: Double
            var lastUsageAmount: Double
            var lastYearUsageAmount: Double

            if (isDashboard && comparisionData?.tou == true) {
                tillDateAmount = comparisionData?.projectedBill.parse()
                lastUsageAmount = comparisionData?.lastBill.parse()
                lastYearUsageAmount = comparisionData?.lastYear.parse()
            } else {
                tillDateAmount = comparisionData?.currentUsageKwh.parse()
                lastUsageAmount = comparisionData?.lastBillUsage.parse()
                lastYearUsageAmount = comparisionData?.lastYearUsage.parse()
            }

            // Reads as (isDashboard && isAMI) || !isDashboard. For AMI or non-dashboard cards any
            // of the three zero values marks the data not available. A dashboard non-AMI card
            // checks only the two values it charts.
            isNotAvailable = if (isDashboard && isAMI || !isDashboard) {
                (tillDateAmount == 0.0 || lastUsageAmount == 0.0 || lastYearUsageAmount == 0.0)
            } else {
                (lastUsageAmount == 0.0 || lastYearUsageAmount == 0.0)
            }

            var updatedTillDate = 0.0

            // Bar heights are clamped at zero, while actualValueData keeps the raw amount for
            // labels. A value of -15 therefore draws no bar but keeps -15 as its label value,
            // since the not-available flag is set only for exactly 0.
            if (tillDateAmount > 0) {
                updatedTillDate = tillDateAmount
            } else {
                updatedTillDate = 0.0
            }

            var updatedLastUsage = 0.0;
            if (lastUsageAmount > 0) {
                updatedLastUsage = lastUsageAmount
            } else {
                updatedLastUsage = 0.0
            }

            var updatedLastYearUsage = 0.0;
            if (lastYearUsageAmount > 0) {
                updatedLastYearUsage = lastYearUsageAmount
            } else {
                updatedLastYearUsage = 0.0
            }

            val listBarData = arrayListOf<ISCMChartData>()
            val tillDateData = TestBarData(
                updatedTillDate,
                "CURRENT_BILL",
                actualValueData = tillDateAmount,
                isNotAvailable = tillDateAmount == 0.0,
                isDashboard = isDashboard
            )
            // Dashboard bars take theme color resources; the other mode uses fixed literal colors.
            tillDateData.color =
                if (isDashboard) ColorUtils.getColor(R.color.current_usage) else Color.parseColor(
                    "#52ab88"
                )

            val lastUsageData = TestBarData(
                updatedLastUsage,
                "PREVIOUS_BILL",
                actualValueData = lastUsageAmount,
                isNotAvailable = lastUsageAmount == 0.0,
                isDashboard = isDashboard
            )
            lastUsageData.color =
                if (isDashboard) ColorUtils.getColor(R.color.previous_usage) else Color.parseColor(
                    "#c1e1d5"
                )

            val lastYearData = TestBarData(
                updatedLastYearUsage,
                "LAST_YEAR",
                actualValueData = lastYearUsageAmount,
                isNotAvailable = lastYearUsageAmount == 0.0,
                isDashboard = isDashboard
            )
            lastYearData.color =
                if (isDashboard) ColorUtils.getColor(R.color.previous_year_usage) else Color.parseColor(
                    "#088856"
                )
            // The current bar is skipped for dashboard non-AMI cards, which shifts the remaining
            // bars to x 0 and 1.
            if (isAMI || !isDashboard) {
                listBarData.add(tillDateData)
            }
            listBarData.add(lastUsageData)
            if(lastYearHide){
                listBarData.add(lastYearData)

            }

            return listBarData
        }


        /**
         * Called on every holder bind. It binds views first, then copies the mode and summary,
         * re-subscribes both observers to this owner and starts a fetch for the default service
         * address. Results arrive later through billObserver or errorObserver.
         */
        fun bindData(itemView: View, data: ModuleData, viewModel: IBillComparisionViewModel, owner: LifecycleOwner, callback: LowerUsageCallback?, viewBillPDFOrCurrentBill: ViewBillOrCurrentBillListener?) {
            bindViews(itemView)

            this.viewBillPDFOrCurrentBill = viewBillPDFOrCurrentBill;
            isDashboard = data.isDashboard


            billSummary = data.currentBillSummary


            mViewModel = viewModel
            this.owner = owner

            // The same observer instance is reused across binds; LiveData rejects adding one
            // observer with a different lifecycle owner, so it is removed before it is added
            // again.
            viewModel.dashboardBillComparisionAsLiveData.removeObserver(billObserver)
            viewModel.dashboardBillComparisionAsLiveData.observe(owner, billObserver)

            viewModel.errorObserverForDelegate.removeObserver(errorObserver)
            viewModel.errorObserverForDelegate.observe(owner, errorObserver)

            // Without a default service address no fetch starts and the loader is not shown.
            ServiceAddressHelper.getDefaultServiceAddress()?.let { it ->
                loader?.makeVisible()
                // Invisible, not gone, keeps the card's space while loading; bindBillComparision
                // makes the content visible again.
                content?.makeInvisible()
                // The mode argument is empty for the dashboard and "1" for the other view.
                viewModel.fetchDashboardBillComparision(
                    it.serviceAccountNumber,
                    if (isDashboard) "" else "1"
                )
            }

            tvLastMonthComparision?.setText(data.data)
            if (data.isDashboard) {
                // The usage link is shown on the dashboard only when the user has the
                // Usage.OverView access right.
                if (Utility.hasAccess("Usage.OverView")) {
                    tvLearnToLowerUsage?.makeVisible()
                } else {
                    tvLearnToLowerUsage?.makeGone()
                }
                tvLearnToLowerUsage?.setText(Utility.getLabelText(R.string.ML_ViewYourUsage))
                tvUsageDisclaimer?.makeGone()

                btnInfo?.makeGone()

            } else {
                tvLearnToLowerUsage?.setText(Utility.getLabelText(R.string.ML_LearToLowerUsage))
                tvLearnToLowerUsage?.makeVisible()
                tvUsageDisclaimer?.makeGone()
                btnInfo?.makeGone()
                currentDate = data.currentMonthComDateL ?: ""
            }
            tvLearnToLowerUsage?.makeUnderLine()
            // The click goes to the callback passed to this bind, which may be null, and then does
            // nothing.
            tvLearnToLowerUsage?.setOnClickListener {
                callback?.showHowToLowerUsage()
            }

            if(Utility.defaultServiceAddress?.isPIPPAcct == true){
                btnInfo?.makeGone()
            }

            // The info dialog opens only when the button's context is an Activity.
            btnInfo?.setOnClickListener { view ->
                if (view.context is Activity) {
                    SCMAlertDialog.showDialog(
                        Utility.getLabelText(R.string.Ml_Current_Months_Charges_till_Date_Bar_Value),
                        view.context as Activity
                    )
                }
            }
        }

    }

    /**
     * Holder that forwards binding and cleanup to the module shared by all holders, passing its
     * own itemView so the module points at this row.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, viewModel: IBillComparisionViewModel, owner: LifecycleOwner, callback: LowerUsageCallback?, listener: ViewBillOrCurrentBillListener?) {
            module.bindData(itemView, data, viewModel, owner, callback, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }


    /**
     * Receives clicks from note rows; the module's implementation opens the stored bill summary.
     */
    interface CallbackBillListener {
        fun onViewBillClick()
    }

    /**
     * Contract the card needs from its view model. The fetch must post a result to
     * dashboardBillComparisionAsLiveData; on failure it must post to errorObserverForDelegate with
     * requestTag DASHBOARD_BILL_COMPARISION, because the module ignores other tags.
     */
    interface IBillComparisionViewModel {
        fun fetchDashboardBillComparision(accountNumber: String, mode: String)
        val dashboardBillComparisionAsLiveData: LiveData<DashboardBillComparision>
        val errorObserverForDelegate: MutableLiveData<ErrorObserver>
    }

    /**
     * Invoked when the learn-to-lower-usage or view-usage link is clicked.
     */
    interface LowerUsageCallback {
        fun showHowToLowerUsage()
    }

    /**
     * Host actions for bills; the module calls onViewBillPDF from the note-row callback when a
     * summary is present.
     */
    interface ViewBillOrCurrentBillListener {
        fun onViewBillPDF(item: BillSummary)
        fun goToCurrentBillScreen()
    }
}
