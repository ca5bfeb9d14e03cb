package com.pelnelio.scm.module.usage.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingHistory
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import org.json.JSONArray
import java.util.Date

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    var utilityCount = 0
    private lateinit var viewModel: UsageViewModel
    private lateinit var viewModelBillHistory: BillingHistoryViewModel
    private var comparisionData: DashboardBillComparision? = null
    private var currentBillDetail: BillSummary? = null
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    private var riderData: EligibleInstallmentPlan? = null
    private var selectedMeter: UsageMeterData? = null
    private lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel
    var projectedUsageData: ProjectedUsageData? = null
    var toDateString: String = ""

    @SuppressLint("WrongConstant")
    override fun setObservers() {
        // Any billing-history result, even an empty list, moves on to the current-bill request.
        // The AMI flag is true only when at least one history entry came back.
        viewModelBillHistory.getBillingHistoryAsLiveData().observe(this, Observer<ArrayList<BillingHistory>> {
                callCurrentBillApi()
                UsageFilterData.setBillHistoryIsAMI(it.isNotEmpty())
        })
        billingViewModel.currentBillDetailAsLiveData.observe(
                this,
                Observer<BillSummary> {
                    currentBillDetail = it
                    getBillForCast()
                })
        // The tabs are built only after comparison data arrives, and the loader is hidden at the
        // same time.
        billingViewModel.dashboardBillComparisionAsLiveData.observe(
                this,
                Observer<DashboardBillComparision> {
                    hideLoader()
                    comparisionData = it
                    setupTabLayout()
                })
        paymentArrangementViewModel.getSelectedInstallmentLiveData()
                .observe(this, Observer<EligibleInstallmentPlan> { riderData = it })

        // Each registration of the shared observer class passes its own number, so one class can
        // tell apart the sources it handles.
        notificationPreferenceViewModel.preferenceDataEligibilityAsLiveData.observe(this,
                UsageOverviewObserver(this, 0)
        )
        viewModel.usageGreenDataResultData.observe(this, Observer<String> {
            hideLoader()
            exportUsageToExcelGreen(it)
        })
        viewModel.dowanloadUsageDataResultDataResultData.observe(this, Observer<String> {
            hideLoader()
            exportUsageToExcel(it, false)
        })

        viewModel.usageDataResultAsLiveData.observe(this,
                UsageOverviewObserver(this, 2)
        )
        viewModel.usageRatesDataResultAsLiveData.observe(this,
                UsageOverviewObserver(this, 3)
        )
        viewModel.weatherDataResultAsLiveData.observe(this,
                UsageOverviewObserver(this, 4)
        )

        viewModel.meterDataResultAsLiveData.observe(this,
                UsageOverviewObserver(this, 5)
        )

        viewModel.usageElectricDataALTAsLiveData.observe(this,
                UsageOverviewObserver(this, 6)
        )

        viewModel.usageElectricDataMISCAsLiveData.observe(this,
                UsageOverviewObserver(this, 7)
        )

        viewModel.usageElectricDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 8)
        )

        viewModel.usageWaterDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 9)
        )

        viewModel.usageGasDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 10)
        )

        viewModel.usageGenerationDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 11)
        )

        viewModel.demandElectricDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 12)
        )

        viewModel.demandWaterDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 13)
        )

        viewModel.netUsageDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 14)
        )

        viewModel.projectedElectricDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 15)
        )

        viewModel.projectedWaterDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 16)
        )

        viewModel.projectedGasDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 17)
        )

        notificationPreferenceViewModel.preferenceDataAsLiveData.observe(this,
                UsageOverviewObserver(this, 18)
        )
        // A failed billing-history request still triggers the current-bill request, so the later
        // steps do not wait on history. Errors with other tags are only logged.
        viewModelBillHistory.errorObserver.observe(this, Observer<ErrorObserver> {
                logHttpError(it)
                // The tag is checked for null before the !!. The comparison is exact and
                // case-sensitive.
                if (it.requestTag != null && it.requestTag!!
                                .equals("GET_BILLING_HISTORY")
                ) {
                        callCurrentBillApi()
                }
        })

        // The shown dialog carries the error message from the failed request.
        paymentArrangementViewModel.errorObserver.observe(this, Observer<ErrorObserver> {
                logHttpError(it)
                hideLoader()
                activity?.let { activity -> SCMAlertDialog.showDialog(it.message, activity) }
        })

        notificationPreferenceViewModel.errorObserver.observe(this, Observer<ErrorObserver> {
                logHttpError(it)
                hideLoader()
                activity?.let { activity -> SCMAlertDialog.showDialog(it.message, activity) }
        })

        // Billing errors and usage errors are handled by the shared observer, with 19 and 1. The
        // other three error sources are handled inline.
        billingViewModel.errorObserver.observe(this,
                UsageOverviewObserver(this, 19)
        )
        viewModel.errorObserver.observe(this,
                UsageOverviewObserver(this, 1)
        )
    }

    override fun usageDateRangeFilterChanged(
        startDate: Date,
        endDate: Date,
        selectedMeter: List<OptionItem>,
    ) {
        // One entry is added per selected option, using its title. An empty selection still sends
        // an empty array.
        val meters = JSONArray();
        for (meter in selectedMeter) {
            meters.put(meter.title)
        }
        // This loader is hidden by the download-result observer when the export data comes back.
        showLoader()
        // Both dates are sent as yyyy-MM-dd with no time part, so a range of 2024-03-01 to
        // 2024-03-31 covers whole days.
        viewModel.downloadUsageData(
                meters,
                SCMDateUtils.convertDateToString(startDate, "yyyy-MM-dd"),
                SCMDateUtils.convertDateToString(endDate, "yyyy-MM-dd"),
                "HH",
                usageFilterData.filterSelection.isNetUsage)
    }

    companion object {
        /**
         * Copying into a fresh Bundle means arguments is never null; a null input gives empty
         * arguments.
         */
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment: Fragment = UsageOverviewFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
