/*
 * Runs the app's startup loads. Each load or get method hands a fixed tag string to
 * SplashRepository or GuestUserRepository, and onAPIResponse switches on that same tag to push the
 * payload into the matching private MutableLiveData. Screens observe only the read-only LiveData
 * views. Failures take one of two exits: the EventBus, or the errorObserver value.
 */
package com.pelnelio.scm.module.splash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.database.entities.GetAllUrlInfo
import com.pelnelio.scm.application.data.database.entities.GetReadRightRoleData
import com.pelnelio.scm.application.data.database.entities.GuestRole
import com.pelnelio.scm.application.data.database.entities.HideShowData
import com.pelnelio.scm.application.data.database.entities.LabelData
import com.pelnelio.scm.application.data.database.entities.MasterData
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.LastUpdatedHelper
import com.pelnelio.scm.application.helper.MasterHelper
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.guest_user.network.GuestUserRepository
import com.pelnelio.scm.module.splash.network.SplashRepository
import com.pelnelio.scmdataprovider.model.AppData

class SplashViewModel : BaseViewModel() {
    /**
     * Built on first use, so no repository exists until a load method runs; the view model passes
     * itself to it.
     */
    private val splashRepo: SplashRepository by lazy {
        SplashRepository(this)
    }

    /**
     * Guest roles come from a separate repository, which is also created lazily with this view
     * model.
     */
    private val guestUserRepository: GuestUserRepository by lazy {
        GuestUserRepository(this)
    }

    /**
     * Each private MutableLiveData is written only in onAPIResponse and exposed below as a
     * LiveData that returns the same object. Observers therefore receive every later update.
     */
    private val _masterDataList: MutableLiveData<ArrayList<MasterData>> = MutableLiveData()
    private val _allUrlInfo: MutableLiveData<GetAllUrlInfo> = MutableLiveData()
    private val _labelDataList: MutableLiveData<ArrayList<LabelData>> = MutableLiveData()
    /**
     * Holds the Boolean payload of the maintenance call as received. It stays unset if that
     * payload is not a Boolean.
     */
    private val _maintenanceDataLoaded: MutableLiveData<Boolean> = MutableLiveData()
    private val _hideShowDataList: MutableLiveData<ArrayList<HideShowData>> = MutableLiveData()
    private val _guestRoles: MutableLiveData<ArrayList<GuestRole>> = MutableLiveData()

    private val _roleRights: MutableLiveData<ArrayList<GetReadRightRoleData>> = MutableLiveData()
    val roleRightsAsLiveData: LiveData<ArrayList<GetReadRightRoleData>> = _roleRights

    private val _metricSystemSettingsFetched: MutableLiveData<Boolean> = MutableLiveData()
    val metricSystemSettingsFetchedAsLiveData: LiveData<Boolean> = _metricSystemSettingsFetched

    private val _featuresFetched: MutableLiveData<Boolean> = MutableLiveData()
    val featuresFetchedAsLiveData: LiveData<Boolean> = _featuresFetched

    val guestRolesAsLiveData: LiveData<ArrayList<GuestRole>>
        get() = _guestRoles

    /**
     * The two overloads use different sources. This one asks LastUpdatedHelper with only the
     * module id; the other asks MasterHelper to compare against a date the caller supplies.
     */
    fun isLastUpdatedDateChanged(moduleId: String): Boolean {
        return LastUpdatedHelper.isApiLastUpdatedDateChanged(moduleId)
    }

    fun isLastUpdatedDateChanged(moduleId: String, currentAPIDate: String): Boolean {
        return MasterHelper.isLastUpdatedDateChanged(moduleId, currentAPIDate)
    }

    val allUrlInfo: LiveData<GetAllUrlInfo>
        get() = _allUrlInfo
    val masterDataList: LiveData<ArrayList<MasterData>>
        get() = _masterDataList
    val labelDataList: LiveData<ArrayList<LabelData>>
        get() = _labelDataList
    val hideShowDataList: LiveData<ArrayList<HideShowData>>
        get() = _hideShowDataList
    val maintenanceData: LiveData<Boolean>
        get() = _maintenanceDataLoaded

    /**
     * Every tag literal below must match a case in onAPIResponse exactly, or its result is dropped
     * without any update.
     */
    fun getFeatures() {
        splashRepo.getFeatures("GET_CONFIG_GET_FEATURES")
    }

    fun getGuestRoles() {
        guestUserRepository.getGuestRoles("GET_GUEST_ROLES")
    }

    fun getMetricSystemSettings() {
        splashRepo.getMetricSystemSettings("GET_METRIC_SYSTEM_SETTING")
    }

    fun getRoleRights() {
        splashRepo.getRoleRights("GET_ROLE_RIGHTS")
    }

    fun loadAllUrls() {
        splashRepo.loadAllUrls("GET_ALL_URL_TAG")
    }

    fun loadHideShowData() {
        splashRepo.loadHideShowData("GET_HIDE_SHOW_TAG", "")
    }

    fun loadMaintenanceData() {
        splashRepo.loadMaintenanceData("GET_MAINTENANCE_TAG")
    }

    fun loadMasterData() {
        splashRepo.loadMasterData("GET_CONFIG_LAST_UPDATE")
    }

    fun loadMultilingual() {
        splashRepo.loadMultilingual("GET_MULTILINGUAL_TAG")
    }


    /**
     * A null data, or any AppData that is neither Success nor Error, matches no branch and is
     * ignored. So is a Success whose tag has no case.
     */
    override fun onAPIResponse(apiTag: String?, data: AppData<Any>?) {
        if (data is AppData.Success<*>) {
            // Assigning value calls LiveData.setValue, which must run on the main thread.
            when (apiTag) {
                "GET_CONFIG_LAST_UPDATE" -> {
                    // This case has no is-check, unlike the Boolean and role cases, so it relies
                    // on the repository delivering an ArrayList for this tag.
                    _masterDataList.value = data.data as ArrayList<MasterData>
                }
                "GET_MAINTENANCE_TAG" -> {
                    // A Success with a non-Boolean payload leaves the previous value in place, and
                    // observers are not notified.
                    if (data.data is Boolean) {
                        _maintenanceDataLoaded.value = data.data
                    }
                }
                "GET_ALL_URL_TAG" -> {
                    _allUrlInfo.value = data.data as GetAllUrlInfo
                }
                "GET_GUEST_ROLES" -> {
                    // Generics are erased, so this check only confirms an ArrayList; the element
                    // type is taken on trust from the repository.
                    if (data.data is ArrayList<*>) {
                        _guestRoles.value = data.data as ArrayList<GuestRole>
                    }
                }
                "GET_CONFIG_GET_FEATURES" -> {
                    if (data.data is Boolean) {
                        _featuresFetched.value = data.data
                    }
                }
                "GET_METRIC_SYSTEM_SETTING" -> {
                    if (data.data is Boolean) {
                        _metricSystemSettingsFetched.value = data.data
                    }
                }
                "GET_MULTILINGUAL_TAG" -> {
                    _labelDataList.value = data.data as ArrayList<LabelData>
                }
                "GET_ROLE_RIGHTS" -> {
                    if (data.data is ArrayList<*>) {
                        _roleRights.value = data.data as ArrayList<GetReadRightRoleData>
                    }
                }
                "GET_HIDE_SHOW_TAG" -> {
                    _hideShowDataList.value = data.data as ArrayList<HideShowData>
                }

            }
        } else if (data is AppData.Error) {
            // Error code 106 goes to the event bus instead of the error observer
            if (data.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // Every other error becomes an ErrorObserver carrying the tag, message and code,
                // plus the URL and method of the failed request.
                errorObserver.value =
                    ErrorObserver(apiTag, data.errMessage, data.errorCode).also {
                        it.apiUrl = data.apiUrl
                        it.apiMethod = data.apiMethod
                    }
            }
        }

    }
}
