/*
 * Runs guest-user actions (fetching guests and roles, inviting, updating, revoking and resending
 * invitations) through a repository and publishes the results as LiveData. Each request method
 * passes a fixed string tag to the repository and returns nothing. The result arrives later
 * through onAPIResponse, which uses that tag to choose the LiveData to fill. Callers must observe
 * the matching AsLiveData getter to receive data, and failures go to errorObserver or to the
 * EventBus.
 */
package com.pelnelio.scm.module.guest_user.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.database.entities.GuestRole
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scm.module.guest_user.network.GuestUserRepository
import com.pelnelio.scmdataprovider.model.AppData

class GuestUserViewModel : BaseViewModel() {

    /**
     * Created lazily and given this view model, so the tag strings passed here must match the
     * cases in onAPIResponse or the responses are dropped.
     */
    private val guestUserRepository: GuestUserRepository by lazy {
        GuestUserRepository(this)
    }
    private val guestUsers = MutableLiveData<List<GuestUser>>()
    private val inviteGuestUserResult = MutableLiveData<String>()
    private val updateGuestUserResult = MutableLiveData<String>()
    private val revokeGuestUserResult = MutableLiveData<String>()

    private val resendGuestInvitationLinkResult = MutableLiveData<String>()
    private val guestRoles = MutableLiveData<ArrayList<GuestRole>>()

    /**
     * Only starts the request, and the roles show up later in guestRoles.
     */
    fun getGuestRoles() {
        guestUserRepository.getGuestRoles("GET_GUEST_ROLES")
    }

    /**
     * The cast hands out a read-only LiveData, so only onAPIResponse can set a value.
     */
    fun getGuestRolesAsLiveData() = guestRoles as LiveData<ArrayList<GuestRole>>

    fun fetchGuestUsers(userId: String) {
        guestUserRepository.getGuestUsers("GET_GUEST_USERS_TAG", userId)
    }

    fun getGuestUsersAsLiveData() = guestUsers as LiveData<List<GuestUser>>

    /**
     * Every invite field is read from guestUser, and isCoApplicant defaults to false unless the
     * caller passes true.
     */
    fun inviteGuestUser(userId: String, guestUser: GuestUser, isCoApplicant: Boolean = false) {
        with(guestUser) {
            guestUserRepository.inviteGuestUsers(
                "INVITE_GUEST_USER", userId, userRole,
                firstName, lastName, email, phone, serviceAccount, accessPeriod, isCoApplicant
            )
        }

    }

    fun getInviteGuestUserResultAsLiveData() = inviteGuestUserResult as LiveData<String>

    fun resendGuestInvitationLink(userId: String, guestIdentifier: String) {
        guestUserRepository.resendInvitation("RESEND_INVITATION", userId, guestIdentifier)
    }

    fun getResendActivationLinkResultAsLiveData() = resendGuestInvitationLinkResult as LiveData<String>

    /**
     * The role id and service contract text come in as separate arguments, and the whole guestUser
     * is passed along with them.
     */
    fun updateGuestUsers(userId: String, userRoleId: Int, serviceContractText: String?, guestUser: GuestUser) {
        with(guestUser) {
            guestUserRepository.updateGuestUsers(
                "UPDATE_GUEST_USER_TAG", userId, userRoleId, serviceContractText, guestUser
            )
        }

    }

    fun getUpdateGuestUserResultAsLiveData() = updateGuestUserResult as LiveData<String>

    /**
     * Sends the fixed type code ZGUEST, and the result is published in revokeGuestUserResult.
     */
    fun revokeGuestUsers(userId: String, guestId: String, serviceAccount: ArrayList<ServiceAddress>? = null,
                         isFromGuestSmartEnergyUser: Boolean=false) {
        guestUserRepository.revokeGuestUsers(
            "REVOKE_GUEST_USER", userId, guestId, "ZGUEST",serviceAccount,
            isFromGuestSmartEnergyUser
        )
    }

    fun getRevokeGuestUserResultAsLiveData() = revokeGuestUserResult as LiveData<String>

    /**
     * Sends the code ZCOAP under its own tag, but onAPIResponse posts that result to the same
     * revokeGuestUserResult as guest revokes, so one observer sees both.
     */
    fun revokeCoApplicantsUsers(userId: String, guestId: String, isFromGuestSmartEnergyUser: Boolean=false,
                                serviceAccount: ArrayList<ServiceAddress>) {
        guestUserRepository.revokeCoApplicantstUsers(
            "REVOKE_Co_Applicants", userId, guestId,
             "ZCOAP",serviceAccount,isFromGuestSmartEnergyUser
        )
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onAPIResponse(tag: String?, appData: AppData<*>?) {
        // A success only updates LiveData when the payload has the type expected for its tag, and
        // payloads of any other type or with an unknown tag are ignored.
        if (appData is AppData.Success<*>) {
            when (tag) {
                "GET_GUEST_USERS_TAG" -> if (appData.data is List<*>) guestUsers.value = appData.data as List<GuestUser>
                "INVITE_GUEST_USER" -> if (appData.data is String) inviteGuestUserResult.value = appData.data
                "UPDATE_GUEST_USER_TAG" -> if (appData.data is String) updateGuestUserResult.value = appData.data
                "REVOKE_GUEST_USER","REVOKE_Co_Applicants" -> {
                    if (appData.data is String) revokeGuestUserResult.value = appData.data
                }
                "RESEND_INVITATION" -> if (appData.data is String) resendGuestInvitationLinkResult.value = appData.data
                "GET_GUEST_ROLES" -> if (appData.data is ArrayList<*>) guestRoles.value = appData.data as ArrayList<GuestRole>
            }
        } else if (appData is AppData.Error) {
         // Error code 106 is not reported through errorObserver. Only event CERTIFICATE_EXPIRE is published on the
         // EventBus.
         if(appData.errorCode==106){
             EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
         }else {
             // The ErrorObserver carries the request tag, the API url and the method, so an
             // observer can tell which call failed.
             errorObserver.value = ErrorObserver(tag, appData.errMessage, appData.errorCode).apply {
                 apiUrl = appData.apiUrl
                 apiMethod = appData.apiMethod
             }
         }
        }
    }
}
