/*
 * Drives the home screen's bill data. Each fetch method asks the lazily created BillingRepository
 * for one request, labelled with a fixed tag string. onAPIResponse routes each result back by that
 * same tag into one of three private MutableLiveData holders, which the UI sees read-only.
 * Failures become an ErrorObserver on the inherited errorObserver, except code 106, which
 * publishes a certificate-expiry event instead.
 */
package com.pelnelio.scm.module.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.home.model.BannerData
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillComparisionAdapterDelegate
import com.pelnelio.scmdataprovider.model.AppData

class HomeViewModel : BaseViewModel(), HomeBillComparisionAdapterDelegate.IBillComparisionViewModel {

    /**
     * Built on first use and handed this view model, so no repository exists until a fetch method
     * runs.
     */
    private val billingRepository: BillingRepository by lazy { BillingRepository(this) }
    private val currentBillDetail = MutableLiveData<BillSummary>()
    private val dashboardBillComparision = MutableLiveData<DashboardBillComparision>()
    private val bannerData = MutableLiveData<ArrayList<BannerData>>()

    /**
     * The tag must match the DASHBOARD_BILL_COMPARISION branch in onAPIResponse, or the result is
     * never stored.
     */
    override fun fetchDashboardBillComparision(accountNumber: String, type: String) {
        billingRepository.getDashboardBillComparision(
            "DASHBOARD_BILL_COMPARISION", accountNumber, type
        )
    }

    override val dashboardBillComparisionAsLiveData: LiveData<DashboardBillComparision>
        get() = dashboardBillComparision

    fun getBanner() {
        billingRepository.getBanners("GET_BANNER_DATA")
    }

    val bannerDataAsLiveData: LiveData<ArrayList<BannerData>>
        get() = bannerData

    fun getCurrentBill(accountNumber: String) {
       billingRepository.getCurrentBillDetail(
            "CURRENT_BILL_DETAIL",
            accountNumber
        )
    }

    val currentBillDetailAsLiveData: LiveData<BillSummary>
        get() = currentBillDetail

    /**
     * Shares the inherited mutable errorObserver through the adapter delegate's interface.
     */
    override val errorObserverForDelegate: MutableLiveData<ErrorObserver>
        get() = errorObserver

    override fun onAPIResponse(
        tag: String?,
        response: AppData<*>?
    ) {
        when (response) {
            is AppData.Success<*> -> {
                // Tags not listed here fall through silently and leave every LiveData unchanged.
                when (tag) {

                    "DASHBOARD_BILL_COMPARISION" -> {
                        // Payloads of another type are dropped, so observers keep their previous
                        // value.
                        if (response.data is DashboardBillComparision) {
                            // Assigning LiveData.value notifies active observers at once and has
                            // to happen on the main thread.
                            dashboardBillComparision.value =
                                response.data as DashboardBillComparision?

                        }
                    }

                    "GET_BANNER_DATA" -> {
                        if (response.data is List<*>) {
                            bannerData.value = response.data as ArrayList<BannerData>?
                        }
                    }

                    "CURRENT_BILL_DETAIL" -> {
                        if (response.data is BillSummary) {
                            currentBillDetail.value =
                                response.data as BillSummary?
                        }
                    }

                }
            }
            is AppData.Error -> {
                // Error code 106 is reported through the event bus instead of the error observer
                if (response.errorCode == 106) {
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    // Carries the request tag so observers can tell which call failed, plus the
                    // URL and method copied below.
                    val error = ErrorObserver(
                        tag,
                        response.errMessage,
                        response.errorCode
                    )
                    error.apiUrl = response.apiUrl
                    error.apiMethod = response.apiMethod
                    errorObserver.value = error
                }
            }
            // Null responses are ignored.
            null -> {}
        }
    }
}
