/*
 * Drives the energy share screens. Each public request method calls BillingRepository with a key
 * string, and onAPIResponse routes the successful result to the LiveData matched to that key.
 * Three action methods share the repository call doCustomerEnergyShareAction and differ only in
 * their key, so the key alone decides whether a result lands in the remove, add or edit LiveData.
 * The ADD_ENERGY_SHARE key is also used by addCustomerEnergyShare, so two different requests feed
 * the same addDonateEnergyData stream. Error code 106 is published on the event bus as
 * CERTIFICATE_EXPIRE, and any other error goes to the base error observer.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.EnergyShareModel
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scmdataprovider.model.AppData

class EnergyShareViewModel : BaseViewModel() {

    private val commonRepository by lazy { CommonRepository(this) }

    /**
     * Pure pass-through, but screenName is fourth here and goes after ticketNotes in the
     * repository call, so keep that positional mapping when either signature changes.
     */
    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        complainCategory: HashMap<String, Any>? = null,
        complainCategoryAll: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        isLandLordDefaultList: Boolean = false
    ) {

        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            complainCategory,
            complainCategoryAll,
            ticketNotes,
            screenName,
            premiseId,
            isLandLordDefaultList
        )
    }

    private val billingRepository: BillingRepository by lazy {
        BillingRepository(
            this
        )
    }
    private val energyStatusDeleteStatus = MutableLiveData<Boolean>()
    private val energyStatusAddStatus = MutableLiveData<Boolean>()
    private val energyStatusEditStatus = MutableLiveData<Boolean>()
    private val accountStatus = MutableLiveData<ArrayList<AccountStatus>>()
    private val donateEnergyData = MutableLiveData<EnergyShareModel>()
    private val removeDonateEnergyData = MutableLiveData<EnergyShareModel>()
    private val addDonateEnergyData = MutableLiveData<EnergyShareModel>()
    private val editDonateEnergyData = MutableLiveData<EnergyShareModel>()
    /**
     * The reply arrives under GET_ACCOUNT_STATUS and is posted to accountStatus only if its data
     * is a List.
     */
    fun getAccountStatusData(
        accountNumber: String,
        bpNumber: String
    ) {
        billingRepository.getAccountStatusData(
            "GET_ACCOUNT_STATUS",
            accountNumber,
            bpNumber
        )
    }

    fun getDonateEnergyData(serviceAccountNumber: String) {
        billingRepository.getDonateToEnergyShare(
            "GET_DONATE_ENERGY_SHARE",
            serviceAccountNumber
        )
    }


    /**
     * Calls setCustomerEnergyShare, a different repository call from addEnergyShareAction, but
     * uses the same ADD_ENERGY_SHARE key. A screen watching getAddDonateEnergyLiveData therefore
     * cannot tell which request produced a value.
     */
    fun addCustomerEnergyShare(
        serviceAccountNumber: String,
        accountNumber: String,
        amount: String,
        goGreen: Boolean
    ) {
        billingRepository.setCustomerEnergyShare(
            "ADD_ENERGY_SHARE",
            serviceAccountNumber,
            accountNumber,
            amount,
            goGreen
        )
    }

    /**
     * amount and monthNum are strings, and they and action are passed through untouched. The
     * result goes to removeDonateEnergyData only because of the REMOVE_ENERGY_SHARE key.
     */
    fun removeEnergyShareAction(
        serviceAccountNumber: String,
        amount: String,
        monthNum: String,
        action: String
    ) {
        billingRepository.doCustomerEnergyShareAction(
            "REMOVE_ENERGY_SHARE",
            serviceAccountNumber,
            amount,
            monthNum,
            action
        )
    }


    /**
     * Same repository call as removeEnergyShareAction, but under the ADD_ENERGY_SHARE key that it
     * shares with addCustomerEnergyShare.
     */
    fun addEnergyShareAction(
        serviceAccountNumber: String,
        amount: String,
        monthNum: String,
        action: String
    ) {
        billingRepository.doCustomerEnergyShareAction(
            "ADD_ENERGY_SHARE",
            serviceAccountNumber,
            amount,
            monthNum,
            action
        )
    }

    /**
     * Edit variant of the same repository call. The EDIT_ENERGY_SHARE key routes its result to
     * editDonateEnergyData.
     */
    fun editEnergyShareAction(
        serviceAccountNumber: String,
        amount: String,
        monthNum: String,
        action: String
    ) {
        billingRepository.doCustomerEnergyShareAction(
            "EDIT_ENERGY_SHARE",
            serviceAccountNumber,
            amount,
            monthNum,
            action
        )
    }

    fun getEnergyStatusDeleteStatusAsLiveData(): LiveData<Boolean> {
        return energyStatusDeleteStatus
    }

    fun getEnergyStatusAddStatusAsLiveData(): LiveData<Boolean> {
        return energyStatusAddStatus
    }

    fun getEnergyStatusEditStatusAsLiveData(): LiveData<Boolean> {
        return energyStatusEditStatus
    }

    fun getAccountStatusAsLiveData(): LiveData<ArrayList<AccountStatus>> {
        return accountStatus
    }

    /**
     * This getter and the three after it return the MutableLiveData itself rather than a LiveData
     * view, unlike the other getters in this class.
     */
    fun getDonateEnergyLiveData(): MutableLiveData<EnergyShareModel> {
        return donateEnergyData
    }

    fun getRemoveDonateEnergyLiveData(): MutableLiveData<EnergyShareModel> {
        return removeDonateEnergyData
    }

    fun getEditDonateEnergyLiveData(): MutableLiveData<EnergyShareModel> {
        return editDonateEnergyData
    }

    fun getAddDonateEnergyLiveData(): MutableLiveData<EnergyShareModel> {
        return addDonateEnergyData
    }
    /**
     * A success whose data is not the expected type for its key is ignored, and so is an unknown
     * key or a null response. In each of these cases the matching LiveData keeps its previous
     * value.
     */
    override fun onAPIResponse(apiMethod: String?, responseData: AppData<out Any>?) {
        when (responseData) {
            is AppData.Success<*> -> {
                when (apiMethod) {
                    "GET_ACCOUNT_STATUS" -> {
                        // Only the fact that the data is a List is checked here. Element types
                        // cannot be checked at runtime because of generic erasure.
                        if (responseData.data is List<*>) {
                            accountStatus.value =
                                responseData.data as ArrayList<AccountStatus>
                        }

                    }

                    "GET_DONATE_ENERGY_SHARE" -> {

                        if (responseData.data is EnergyShareModel) {
                            donateEnergyData.value = responseData.data as EnergyShareModel
                        }
                    }

                    "REMOVE_ENERGY_SHARE" -> {
                        if (responseData.data is EnergyShareModel) {
                            removeDonateEnergyData.value = responseData.data as EnergyShareModel
                        }
                    }

                    "ADD_ENERGY_SHARE" -> {
                        // Reached by replies to both addCustomerEnergyShare and
                        // addEnergyShareAction.
                        if (responseData.data is EnergyShareModel) {
                            addDonateEnergyData.value = responseData.data as EnergyShareModel
                        }
                    }

                    "EDIT_ENERGY_SHARE" -> {
                        if (responseData.data is EnergyShareModel) {
                            editDonateEnergyData.value = responseData.data as EnergyShareModel
                        }
                    }
                }
            }

            is AppData.Error -> {
                // Error code 106 publishes event CERTIFICATE_EXPIRE instead of reaching the error observer.
                if (responseData.errorCode == 106)
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                else
                    getErrorObserver().value =
                        ErrorObserver(
                            apiMethod,
                            responseData.errMessage,
                            responseData.errorCode
                        ).also {
                            // Replaces the apiMethod given to the constructor with the response's
                            // own value.
                            it.apiMethod = responseData.apiMethod
                            it.apiUrl = responseData.apiUrl
                        }
            }
            else -> {}
        }
    }
}
