/*
 * Supplies an observer of bill comparison data for one MyAdapterDelegateModule. Each update hides
 * the loader, stores the data on the module and rebinds the comparison view. On the dashboard with
 * a HomeViewModel, it then loads the current bill, and the result reaches the module's
 * currentBillObserver.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import androidx.lifecycle.Observer
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.home.viewmodel.HomeViewModel
import kotlin.jvm.internal.Lambda

internal class HomeBillComparisionAdapterDelegateMyAdapterDelegateModuleBillObserver2(private val module: HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule) :
    Lambda<Observer<DashboardBillComparision>>(0), Function0<Observer<DashboardBillComparision>> {
    override fun invoke(): Observer<DashboardBillComparision> = Observer { comparision ->
        module.loader?.makeGone()
        module.comparisionData = comparision
        module.bindBillComparision()
        if (module.isDashboard && module.mViewModel is HomeViewModel) {
            val viewModel = module.mViewModel as HomeViewModel
            // Removing the observer first keeps the module's current-bill observer registered at
            // most once, even when comparison data arrives repeatedly.
            viewModel.currentBillDetailAsLiveData.removeObserver(module.currentBillObserver)
            module.owner?.let {
                viewModel.currentBillDetailAsLiveData.observe(it, module.currentBillObserver)
            }
            // This runs even when owner is null; the request uses an empty account number if no
            // default service address exists.
            viewModel.getCurrentBill(Utility.defaultServiceAddress?.serviceAccountNumber ?: "")
        }
    }
}
