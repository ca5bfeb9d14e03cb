/*
 * Supports a payment location screen that lists payment locations, either all of them or those
 * near a coordinate, and resolves typed addresses into place details. Billing and outage
 * repository calls are tagged with strings, and onAPIResponse routes each successful reply by that
 * tag into one of three LiveData streams. Errors follow the same handling as the other billing
 * view models: code 106 raises a certificate expiry event, and anything else goes to the error
 * observer.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.outage.model.PlaceDetail
import com.pelnelio.scm.module.outage.network.OutageRepository
import com.pelnelio.scmdataprovider.model.AppData
import java.util.ArrayList

class PaymentLocationViewModel : BaseViewModel() {
    private val outageRepository: OutageRepository by lazy { OutageRepository(this) }
    private val billingRepository: BillingRepository by lazy { BillingRepository(this) }
    /**
     * The two list holders hold untyped lists, so observers must check the element type of what
     * they read.
     */
    private val placesData = MutableLiveData<ArrayList<*>>()
    private val placeDetailData = MutableLiveData<PlaceDetail>()
    private val locations =  MutableLiveData<ArrayList<*>>()
    fun getAllPaymentLocations(){
        // This call and getPaymentLocationsByLocation share the "GET_PAYMENT_LOCATION" tag, so
        // both fill the same locations LiveData, and whichever reply arrives last is shown.
        billingRepository.getPaymentLocation(   "GET_PAYMENT_LOCATION",true)
    }
    fun checkOutageByLatLng(latitude: Double, longitude: Double) {
        // No branch of onAPIResponse handles "CHECK_OUTAGE_BY_LAT_LNG_TAG", so a successful reply
        // sets none of this class's LiveData.
        outageRepository.checkOutageExists("CHECK_OUTAGE_BY_LAT_LNG_TAG", latitude, longitude)
    }
    fun getPaymentLocationsByLocation(latitude: Double,longitude: Double){
        billingRepository.getPaymentLocation("GET_PAYMENT_LOCATION",true,latitude,longitude)
    }
    fun getPlacesList(searchString: String) {
        outageRepository.getAddressList("GET_ADDRESS_LIST_TAG", searchString)
    }
    fun getPlaceDetail(placeId: String) {
        // The placeId is expected to come from an entry in the address list returned by
        // getPlacesList.
        outageRepository.getAddressDetailByPlaceId("GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG", placeId)
    }
    override fun onAPIResponse(apiMethod: String?, appData: AppData<out Any>?) {
        if (appData is AppData.Success) {
            when (apiMethod) {
                "GET_ADDRESS_LIST_TAG" -> {
                    // The check accepts any List, but the assignment casts it to ArrayList to fit
                    // the field's type.
                    if (appData.data is List<*>) {
                        placesData.value = appData.data as ArrayList<*>
                    }
                }
                "GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG" -> {
                    if (appData.data is PlaceDetail) {
                        placeDetailData.value = appData.data as PlaceDetail
                    }
                }
                "GET_PAYMENT_LOCATION"->{
                    if (appData.data is List<*>) {
                        locations.value = appData.data as ArrayList<*>
                    }
                }
            }
        } else if (appData is AppData.Error) {
            // Code 106 is broadcast on the EventBus and never reaches the error observer.
            if (appData.errorCode == 106)
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            else getErrorObserver().value =
                ErrorObserver(apiMethod, appData.errMessage, appData.errorCode).apply {
                    this.apiMethod = appData.apiMethod
                    this.apiUrl = appData.apiUrl
                }
        }
    }
    /**
     * Only read-only LiveData views are exposed here, so screens cannot write into these streams.
     */
    val paymentLocationsAsLiveData: LiveData<ArrayList<*>> get() = locations
    val placesDataAsLiveData: LiveData<ArrayList<*>> get() = placesData
    val placeDetailAsLiveData: LiveData<PlaceDetail> get() = placeDetailData
}
