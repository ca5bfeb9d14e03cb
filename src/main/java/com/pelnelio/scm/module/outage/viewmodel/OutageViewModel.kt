/*
 * Forwards outage-screen requests to OutageRepository and routes each result to its own LiveData
 * for the UI to observe. Every request method passes a fixed tag string along with its arguments.
 * The repository is built with this view model, and onAPIResponse matches results on that same tag
 * to pick the target field, so a tag in a request and its when-branch must be spelled identically.
 * Failures with error code 106 publish an event on EventBus; all other failures are posted to
 * errorObserver with the tag of the call that failed.
 */
package com.pelnelio.scm.module.outage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.login.model.PhoneValidate
import com.pelnelio.scm.module.outage.model.CareTeamLocation
import com.pelnelio.scm.module.outage.model.InsideOutageData
import com.pelnelio.scm.module.outage.model.OutageCountData
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.model.OutageDataResponse
import com.pelnelio.scm.module.outage.model.OutageEligibility
import com.pelnelio.scm.module.outage.model.OutageExist
import com.pelnelio.scm.module.outage.model.OutageTrackRequest
import com.pelnelio.scm.module.outage.model.PlaceDetail
import com.pelnelio.scm.module.outage.model.Place
import com.pelnelio.scm.module.outage.model.ReportOutageStatusDE
import com.pelnelio.scm.module.outage.network.OutageRepository
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONException

/**
 * Keeps two styles of state. The first group is private MutableLiveData exposed through read-only
 * LiveData getters. The DE group is public and mutable, so any holder of the view model can write
 * to those fields as well as observe them.
 */
class OutageViewModel : BaseViewModel() {
    // BASE LIVE DATA FOR OBSERVABLE
    private val repository: OutageRepository by lazy { OutageRepository(this) }
    /**
     * Each private field is written in only one place, a branch of onAPIResponse. Because these
     * writes use value rather than postValue, onAPIResponse has to run on the main thread.
     */
    private val allOutagesData: MutableLiveData<OutageDataResponse> = MutableLiveData()
    private val placesData: MutableLiveData<ArrayList<Place>> = MutableLiveData()
    private val insideOutageData: MutableLiveData<InsideOutageData> = MutableLiveData()
    private val placeDetailData: MutableLiveData<PlaceDetail> = MutableLiveData()
    private val existInTerritoryData: MutableLiveData<Boolean> = MutableLiveData()
    private val reportOutageData: MutableLiveData<String> = MutableLiveData()
    private val outageExistData: MutableLiveData<OutageExist> = MutableLiveData()
    private val outageData: MutableLiveData<OutageData> = MutableLiveData()
    private val careTeamLocation: MutableLiveData<ArrayList<CareTeamLocation>> = MutableLiveData()
    private val outageCountData: MutableLiveData<ArrayList<OutageCountData>> = MutableLiveData()

    //DE Live data
    val reportOutageAddress: MutableLiveData<java.util.ArrayList<OptionItem>> = MutableLiveData()
    /**
     * Both search methods write into reportOutageAddress, and each DE field here has its own tag
     * branch in onAPIResponse.
     */
    val reportOutageSubmitData: MutableLiveData<String> = MutableLiveData()
    val reportOutageSubmitConfirmData: MutableLiveData<String> = MutableLiveData()
    val reportOutageSubmitStatus: MutableLiveData<ReportOutageStatusDE> = MutableLiveData()
    val cancelReportOutageData: MutableLiveData<String> = MutableLiveData()
    val eligibilityReportOutageData: MutableLiveData<OutageEligibility> = MutableLiveData()
    val trackRequestOutageData: MutableLiveData<ArrayList<OutageTrackRequest>> = MutableLiveData()

    /**
     * Filled only through the GET_CHECK_PHONE_TAG branch, which at present only
     * checkValidPhoneNumber triggers.
     */
    private val isPhoneValid: MutableLiveData<PhoneValidate> = MutableLiveData()

    /**
     * Returns the mutable instance itself, not a read-only LiveData view, so callers can set its
     * value too.
     */
    fun getIsPoneValid(): MutableLiveData<PhoneValidate> = isPhoneValid

    /***
     * This Method will be called to check if Phone Number to be used for further flow is valid
     * @param smsPhoneNumber String
     */
    fun checkValidPhoneNumber(smsPhoneNumber: String) {
        // A mocked response is given here instead of calling an API.
        val mockedData = PhoneValidate.mapWithObjStatic()
        // Calls onAPIResponse directly on the calling thread. isPhoneValid therefore already holds
        // the mocked PhoneValidate when this method returns.
        onAPIResponse(
            "GET_CHECK_PHONE_TAG",
            AppData.Success(mockedData)
        )
    }

    /*
    * Checks if the given coordinates fall inside an outage
    * */
    fun checkOutageByLatLng(latitude: Double, longitude: Double) {
        // A successful result lands in outageExistData, but only if its payload is an OutageExist.
        repository.checkOutageExists("CHECK_OUTAGE_BY_LAT_LNG_TAG", latitude, longitude)
    }

    fun getOutageCount() {
        // The result lands in outageCountData through the OUTAGE_COUNT_TAG branch.
        repository.getOutagesCount("OUTAGE_COUNT_TAG")
    }

    /*
    * Checks if user location falls inside company territory
    * */
    fun checkForTerritory(
        latitude: Double,
        longitude: Double,
    ) {
        // The tag must match the branch string "CHECK_EXISTS_IN_TERRIOTORY_TAG" character for
        // character, including its spelling. Otherwise existInTerritoryData is never set.
        repository.checkForTerritory("CHECK_EXISTS_IN_TERRIOTORY_TAG", latitude, longitude)
    }

    /*
    * Submits an outage report
    * */
    fun submitReportOutage(hashMap: HashMap<String, Any>) {
        // The map is handed to the repository unchanged. A String result is posted to
        // reportOutageSubmitData.
        repository.submitReportOutageDE("SUBMIT_REPORT_OUTAGE_DE", hashMap)
    }

    /*
    * Sends the confirmation of a submitted outage report
    * */
    fun submitUserIntraction(intraction: Int) {
        // A String result is posted to reportOutageSubmitConfirmData, which is separate from the
        // submit result field.
        repository.submitUserIntractionDERepo("SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE", intraction)
    }

    /*
    * Checks Eligibility to report an outage
    * */
    fun checkEligibility(
        account: String,
        phoneNumber: String,
        zipCode: String,
        searchedAddress: String,
        premiseNumber: String = ""
    ) {
        // Arguments pass through in declaration order after the tag. An OutageEligibility result
        // goes to eligibilityReportOutageData.
        repository.checkDEEligibility(
            "CHECK_ELIGIBILITY_REPORT_OUTAGE_DE",
            account,
            phoneNumber,
            zipCode,
            searchedAddress,
            premiseNumber
        )
    }

    fun searchZipAccountMobile(
        accountOrPhone: String,
        zip: String,
        searchBy: Boolean
    ) {
        // Shares reportOutageAddress with searchZipAccountMobileNew. An observer sees whichever
        // search answered last and cannot tell the two apart.
        repository.getSearchedAddress(
            "GET_SEARCH_ADDRESS",
            accountOrPhone,
            zip,
            searchBy
        )
    }

    fun searchZipAccountMobileNew(
        accountOrPhone: String,
        zip: String,
        searchBy: Boolean
    ) {
        // Uses its own tag, but its branch writes into the same reportOutageAddress field as the
        // older search.
        repository.getSearchedAddressNew(
            "GET_SEARCH_ADDRESS_NEW",
            accountOrPhone,
            zip,
            searchBy
        )
    }

    /*
    * Get a list of places for the search string
    * */
    fun getPlacesList(searchString: String) {
        // An ArrayList of Place results replaces placesData. Each new search overwrites the
        // previous list.
        repository.getAddressList("GET_ADDRESS_LIST_TAG", searchString)
    }

    /*
    * Fetch place detail by place Id
    * */
    fun getPlaceDetail(placeId: String) {
        // A PlaceDetail result is posted to placeDetailData.
        repository.getAddressDetailByPlaceId("GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG", placeId)
    }

    /*
    * Checks current status post submit an outage submit
    * */
    fun getOutageStatus(
        accountOrPhone: String,
        PhoneNumber: String,
        zipCode: String,
        callType : Boolean,
        premiseNumber: String = ""
    ) {
        // callType is forwarded unchanged. A ReportOutageStatusDE result goes to
        // reportOutageSubmitStatus.
        repository.checkReportOutageStatus(
            "CHECK_REPORT_OUTAGE_STATUS_DE",
            accountOrPhone,
            PhoneNumber,
            zipCode,
            callType,
            premiseNumber
        )
    }

    /*
    * Cancels an already raised outage report
    * */
    @Throws(JSONException::class)
    fun submitCancelRequest(
        account: String,
        phone: String,
        zipCode: String,
        cancelReason: String,
        premiseNumber: String
    ) {
        // Shares the CANCEL_REPORT_OUTAGE_DE tag with submitCancelRequestPostLogin. Both cancel
        // paths deliver their String result into cancelReportOutageData.
        repository.hitApiToSubmitCancelReq(
            "CANCEL_REPORT_OUTAGE_DE",
            account,
            phone,
            zipCode,
            cancelReason,
            premiseNumber
        )
    }

    fun submitCancelRequestPostLogin(
        account: String,
        phone: String,
        zipCode: String,
        cancelReasonValue: String
    ) {
        // Uses the same tag as submitCancelRequest but sends no premiseNumber.
        repository.hitApiToSubmitCancelReqPostLogin(
            "CANCEL_REPORT_OUTAGE_DE",
            account,
            phone,
            zipCode,
            cancelReasonValue
        )
    }

    fun getOutageRequestTrackerData() {
        // A list result is posted to trackRequestOutageData.
        repository.getOutageTrackRequest("GET_TRACK_REQUEST_OUTAGE_DE_TAG")
    }


    /**
     * These getters return the private field itself, typed as LiveData. Observers share one
     * instance but cannot call setValue through it.
     */
    val outageExistsDataAsLiveData: LiveData<OutageExist> get() = outageExistData
    val placeDetailAsLiveData: LiveData<PlaceDetail> get() = placeDetailData
    val outageDataAsLiveData: LiveData<OutageData> get() = outageData
    val outageCountDataAsLiveData: LiveData<ArrayList<OutageCountData>> get() = outageCountData
    val allOutagesDataAsLiveData: LiveData<OutageDataResponse> get() = allOutagesData
    val careTeamLocationAsLiveData: LiveData<ArrayList<CareTeamLocation>> get() = careTeamLocation
    val existInTerritoryDataAsLiveData: LiveData<Boolean> get() = existInTerritoryData
    val insideOutageDataAsLiveData: LiveData<InsideOutageData> get() = insideOutageData
    val placesDataAsLiveData: LiveData<ArrayList<Place>> get() = placesData
    val reportOutageDataAsLiveData: LiveData<String> get() = reportOutageData
    fun getAllOutages() {
        // An OutageDataResponse result is posted to allOutagesData.
        repository.getAllOutages("ALL_OUTAGE_TAG")
    }

    fun getInsideOutageById(premiseNumber: String) {
        // An InsideOutageData result is posted to insideOutageData.
        repository.getInsideOutageById("INSIDE_OUTAGE_BY_ID_TAG", premiseNumber)
    }

    fun reportOutage(accountData: AccountData) {
        // A String result is posted to reportOutageData.
        repository.reportOutage("OUTAGE_REPORT_TAG", accountData)
    }

    fun getOutageByIncidentId(incidentId: String) {
        // An OutageData result is posted to outageData.
        repository.getOutageById("GET_OUTAGE_BY_ID_TAG", incidentId)
    }

    fun getCareTeamLocation() {
        // A list result is posted to careTeamLocation.
        repository.getCareTeamLocation("GET_CARE_TEAM_LOCATION")
    }

    /**
     * Routes results by tag. A success is stored only when its tag matches a branch and its
     * payload passes that branch's type check. An unknown tag, a payload of the wrong type, a null
     * data argument or any other AppData subtype changes nothing and raises no error.
     */
    override fun onAPIResponse(tag: String?, data: AppData<out Any>?) {
        if (data is AppData.Success<*>) {
            when (tag) {
                "ALL_OUTAGE_TAG" -> {
                    if (data.data is OutageDataResponse) {
                        allOutagesData.value = data.data
                    }
                }
                "INSIDE_OUTAGE_BY_ID_TAG" -> {
                    if (data.data is InsideOutageData) {
                        insideOutageData.value = data.data
                    }
                }
                "CHECK_EXISTS_IN_TERRIOTORY_TAG" -> {
                    if (data.data is Boolean) {
                        existInTerritoryData.value = data.data
                    }
                }
                "CHECK_OUTAGE_BY_LAT_LNG_TAG" -> {
                    if (data.data is OutageExist) {
                        outageExistData.value = data.data
                    }
                }
                "OUTAGE_COUNT_TAG" -> {
                    // Only the container type is checked here. Erasure means the element type is
                    // never verified, so the elements are assumed to be OutageCountData.
                    if (data.data is List<*>) {
                        outageCountData.value = data.data as ArrayList<OutageCountData>
                    }
                }
                "OUTAGE_REPORT_TAG" -> {
                    if (data.data is String) {
                        reportOutageData.value = data.data
                    }
                }
                "GET_CHECK_PHONE_TAG" -> {
                    if (data.data is PhoneValidate) {
                        isPhoneValid.value = data.data
                    }
                }
                "GET_OUTAGE_BY_ID_TAG" -> {
                    if (data.data is OutageData) {
                        outageData.value = data.data
                    }
                }
                "GET_CARE_TEAM_LOCATION" -> {
                    if (data.data is List<*>) {
                        // As with the other list branches, the is-check covers only List, and the
                        // elements are taken on trust as CareTeamLocation.
                        careTeamLocation.value = data.data as ArrayList<CareTeamLocation>
                    }
                }
                "GET_ADDRESS_LIST_TAG" -> {
                    if (data.data is List<*>) {
                        placesData.value = data.data as ArrayList<Place>
                    }
                }
                "GET_SEARCH_ADDRESS" -> {
                    // Shares its target with the GET_SEARCH_ADDRESS_NEW branch below.
                    if(data.data is ArrayList<*>) {
                        reportOutageAddress.value = data.data as ArrayList<OptionItem>
                    }
                }
                "GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG" -> {
                    if (data.data is PlaceDetail){
                        placeDetailData.value = data.data
                    }
                }
                "SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE" -> {
                    if (data.data is String) {
                        reportOutageSubmitConfirmData.value = data.data
                    }
                }
                "SUBMIT_REPORT_OUTAGE_DE" -> {
                    if (data.data is String) {
                        reportOutageSubmitData.value = data.data
                    }
                }
                "CHECK_ELIGIBILITY_REPORT_OUTAGE_DE" -> {
                    if (data.data is OutageEligibility) {
                        eligibilityReportOutageData.value = data.data
                    }
                }
                "CHECK_REPORT_OUTAGE_STATUS_DE" -> {
                    if (data.data is ReportOutageStatusDE) {
                        reportOutageSubmitStatus.value = data.data
                    }
                }
                "CANCEL_REPORT_OUTAGE_DE" -> {
                    if (data.data is String) {
                        cancelReportOutageData.value = data.data
                    }
                }
                "GET_TRACK_REQUEST_OUTAGE_DE_TAG" -> {
                    if (data.data is ArrayList<*>) {
                        // The ArrayList check does not inspect the elements, so items are assumed
                        // to be OutageTrackRequest.
                        trackRequestOutageData.value = data.data as ArrayList<OutageTrackRequest>
                    }
                }
                "GET_SEARCH_ADDRESS_NEW" -> {
                    if(data.data is ArrayList<*>) {
                        reportOutageAddress.value = data.data as ArrayList<OptionItem>
                    }
                }
            }
        } else if (data is AppData.Error) {
            // Error code 106 never reaches errorObserver. Only event CERTIFICATE_EXPIRE is published, and no tag
            // or message is passed along.
            if (data.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // Carries the tag of the failed request, so an observer can tell which call
                // failed. The URL, method and reference id from the error are copied onto it
                // before it is posted.
                val observer = ErrorObserver(tag, data.errMessage, data.errorCode)
                observer.apiUrl = data.apiUrl
                observer.apiMethod = data.apiMethod
                observer.referenceId = data.referenceId
                // Set with value, so one shared field holds only the latest failure from any
                // request.
                errorObserver.value = observer
            }
        }
    }
}
