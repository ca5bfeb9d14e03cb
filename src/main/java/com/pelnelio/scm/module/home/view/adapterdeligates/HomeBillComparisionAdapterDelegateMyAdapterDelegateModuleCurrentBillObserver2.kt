/*
 * Supplies an observer that stores each arriving BillSummary on its module, rebinds the comparison
 * and then updates the as-of label. On the dashboard for AMI accounts, the label shows the days
 * until the next meter read; otherwise it is hidden. showComparisonDate runs last in both cases.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import androidx.lifecycle.Observer
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.module.billing.model.BillSummary
import kotlin.jvm.internal.Lambda

internal class HomeBillComparisionAdapterDelegateMyAdapterDelegateModuleCurrentBillObserver2(private val module: HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule) :
    Lambda<Observer<BillSummary>>(0), Function0<Observer<BillSummary>> {
    override fun invoke(): Observer<BillSummary> = Observer { billSummary ->
        module.billSummary = billSummary
        module.bindBillComparision()
        if (module.isDashboard && module.isAMI) {
            module.mTvAsOfDateId?.makeVisible()
            val utils = SCMDateUtils
            val currentDate = utils.convertDateToString(utils.getCurrentCalendar().time, Utility.backendDateFormat)
            // Today is formatted with the backend pattern and compared with nextMeterReadDate
            // under the given pattern; a missing read date is passed as an empty string.
            val days =
                utils.getDaysDifference(
                    currentDate,
                    billSummary.extension?.nextMeterReadDate ?: "",
                    "MM-dd-yyyy"
                )
            // Negative counts are clamped to zero, so -3 gives "(0 Days Left)" and 5 gives "(5
            // Days Left)" below the "As Of Today" line.
            module.mTvAsOfDateId?.text =
                "As Of Today\n(" + (if (days < 0) 0 else days) + " Days Left)"
        } else module.mTvAsOfDateId?.makeGone()
        module.showComparisonDate()
    }
}
