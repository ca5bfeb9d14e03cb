/*
 * Sends contact and support requests through four repositories and exposes each kind of result as
 * LiveData. Each request method tags its repository call with an identifier string, and
 * onAPIResponse matches that same string on success to write the payload into one private
 * MutableLiveData, which screens read through getters. Failures either publish an event on the
 * EventBus or fill errorObserver with the identifier, so observers can tell which request failed.
 * Results are written with value, so onAPIResponse must run on the main thread, as LiveData
 * requires.
 */
package com.pelnelio.scm.module.contact_support.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.contact_support.model.FAQQuestionAnswer
import com.pelnelio.scm.module.contact_support.model.SetMessageRequestData
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.contact_support.network.ContactUsRepository
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.network.RegistrationRepository
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.network.ServiceRepository
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject
import java.io.File

class ContactUsViewModel : BaseViewModel() {

    /**
     * Each repository is built on first use and gets this view model. The identifier strings
     * passed to it are the ones matched in onAPIResponse.
     */
    private val commonRepository: CommonRepository by lazy { CommonRepository(this) }
    private val contactUsRepo: ContactUsRepository by lazy { ContactUsRepository(this) }
    private val registrationRepository: RegistrationRepository by lazy { RegistrationRepository(this) }
    private val serviceRepository: ServiceRepository by lazy { ServiceRepository(this) }

    /**
     * Only the GET_USER_STATES branch writes this, and only when the payload is a list.
     */
    private val userStatesResult = MutableLiveData<ArrayList<SCMState>?>()
    /**
     * The result does not come back from this call; observe getUserStatesResultAsLiveData for it.
     */
    fun getUserStates(countryCode: String) {
        commonRepository.getUserStates("GET_USER_STATES", countryCode)
    }

    fun getUserStatesResultAsLiveData(): LiveData<ArrayList<SCMState>?> = userStatesResult

    /**
     * Holds the payload of the SET_MESSAGE request, not the sendEmail calls below.
     */
    private val setMessageResult = MutableLiveData<String?>()

    fun getMessageResultAsLiveData(): LiveData<String?> = setMessageResult

    fun sendEmail(
        email: String,
        accountNumber: String,
        topic: String,
        name: String,
        street1: String,
        street2: String,
        city: String,
        state: String,
        zip: String,
        attachmentName: String,
        notificationIdentifier: String,
        subject: String
    ) {
        // Unlike most requests here, no identifier string is passed, and no branch in
        // onAPIResponse names this call.
        contactUsRepo.sendEmail(
            email,
            accountNumber,
            topic,
            name,
            street1,
            street2,
            city,
            state,
            zip,
            attachmentName,
            notificationIdentifier,
            subject
        )
    }

    fun sendRecruitingEmail(
        email: String,
        accountNumber: String,
        topic: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        comments: String
    ) {
        // Like sendEmail, this call passes no identifier string, so none of the onAPIResponse
        // branches is tied to it.
        contactUsRepo.sendRecruitingEmail(
            email,
            accountNumber,
            topic,
            firstName,
            lastName,
            phoneNumber,
            comments
        )
    }

    private val uploadAttachmentResult = MutableLiveData<String?>()

    fun getUploadAttachmentResultAsLiveData(): LiveData<String?> = uploadAttachmentResult

    private val validatedAccount = MutableLiveData<ValidatedAccount?>()

    fun getValidatedAccountResultAsLiveData(): LiveData<ValidatedAccount?> = validatedAccount

    private val userDetail = MutableLiveData<UserDetail?>()

    /**
     * Exposed as a read-only property holding the same object, so only onAPIResponse can change
     * the value.
     */
    val userDetailAsLiveData: LiveData<UserDetail?> = userDetail

    private val profileDeleteRequestCreated = MutableLiveData<Boolean?>()

    val profileDeleteRequestCreatedAsLiveData: LiveData<Boolean?> = profileDeleteRequestCreated

    private val propertyAddressList = MutableLiveData<ArrayList<PropertyAddress>?>()

    fun getPropertyAddressAsLiveData(): LiveData<ArrayList<PropertyAddress>?> =
        propertyAddressList

    private val hasScheduledPayments = MutableLiveData<Boolean?>()

    val hasScheduledPaymentsAsLiveData: LiveData<Boolean?> = hasScheduledPayments

    private val faqData = MutableLiveData<ArrayList<FAQQuestionAnswer>?>()

    /**
     * Unlike the other getters, this returns the MutableLiveData itself, so callers can also write
     * or clear the FAQ list.
     */
    fun getFAQDataAsLiveData(): MutableLiveData<ArrayList<FAQQuestionAnswer>?> = faqData

    override fun onAPIResponse(apiIdentifier: String?, results: AppData<*>?) {
        // Inside with, data, errorCode and apiUrl refer to results. A null results matches neither
        // AppData case and is ignored by the else branch.
        with(results) {
            when (this) {
                is AppData.Success<*> -> {
                    // An identifier not listed here leaves every LiveData unchanged.
                    when (apiIdentifier) {
                        "GET_USER_STATES" -> {
                            if (data is List<*>) {
                                // The cast erases the element type, so list items are only checked
                                // as SCMState when an observer reads them.
                                userStatesResult.value = data as ArrayList<SCMState>
                            }
                        }

                        "SET_MESSAGE" -> {
                            // The payload is cast without a type check, so a null or non-String
                            // payload throws ClassCastException here.
                            setMessageResult.value = data as String
                        }

                        "USERID_BY_USERNAME" -> {
                            // Type checks like this one skip payloads of the wrong type, so
                            // observers keep the last value they had.
                            if (data is UserDetail) {
                                userDetail.value = data
                            }
                        }

                        "VALIDATE_USER_ACCOUNT" -> {
                            if (data is ValidatedAccount) {
                                validatedAccount.value = data
                            }
                        }

                        "UPLOAD_IMAGE" -> {
                            // As with SET_MESSAGE, this payload must be a String or the cast
                            // throws.
                            uploadAttachmentResult.value = data as String
                        }

                        "HELP_SUPPORT_DATA" -> {
                            if (data is ArrayList<*>) {
                                // Observers of getFAQDataAsLiveData receive the list.
                                faqData.value = data as ArrayList<FAQQuestionAnswer>
                            }
                        }

                        "DELETE_USER_DATA" -> {
                            if(data is Boolean){
                                // True or false is passed on as given. Observers only see a change
                                // when a Boolean payload arrives.
                                profileDeleteRequestCreated.value=data
                            }
                        }

                        "GET_PREMISE_IDS_BY_ADDRESS" -> {
                            // There is no type check here, so a payload that is not an ArrayList,
                            // or a null one, throws.
                            propertyAddressList.value = data as ArrayList<PropertyAddress>
                        }

                        "CHECK_SCHEDULED_PAYMENT" -> {
                            // The Boolean tells observers whether scheduled payments exist for the
                            // account sent in checkScheduledPayments.
                            if(data is Boolean){
                                hasScheduledPayments.value=data
                            }
                        }
                    }
                }

                is AppData.Error -> {
                    // Error code 106 goes to the event bus instead of the error observer
                    if (errorCode == 106) EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                    else errorObserver.value = ErrorObserver(
                        apiIdentifier, errMessage, errorCode, errorCodeString
                    ).apply {
                        // this@with is needed because inside apply the plain this is the new
                        // ErrorObserver, not the AppData.Error.
                        this.apiUrl = this@with.apiUrl
                        this.apiMethod = this@with.apiMethod
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * The request is tagged SET_MESSAGE, so on success the payload fills setMessageResult.
     */
    fun setMessage(setMessageRequestData: SetMessageRequestData) {
        contactUsRepo.setMessage("SET_MESSAGE", setMessageRequestData)
    }

    fun uploadImage(file: File) {
        // Passed by name as file; the String result arrives through the UPLOAD_IMAGE branch.
        contactUsRepo.uploadAttachment("UPLOAD_IMAGE", file = file)
    }

    /**
     * By default isEmailProvided is true and hasNewCANumber is false. The result fills
     * validatedAccount only when the payload is a ValidatedAccount.
     */
    fun validateUserAccount(
        contractAccountNumber: String,
        dateOfBirth: String,
        firstName: String,
        lastName: String,
        idType: Int,
        idNumber: String,
        orgName: String,
        bindData: JSONObject?,
        isEmailProvided: Boolean = true,
        hasNewCANumber: Boolean = false
    ) {
        // Besides the caller's values, a fixed path string is sent in the slot after orgName.
        registrationRepository.validateUserAccount(
            "VALIDATE_USER_ACCOUNT",
            contractAccountNumber,
            dateOfBirth,
            firstName,
            lastName,
            idType,
            idNumber,
            orgName,
            "temp/ToBeRemoved",
            bindData,
            isEmailProvided,
            hasNewCANumber
        )
    }

    fun getUserDetailByUsername(username: String) {
        // On success a UserDetail payload reaches userDetailAsLiveData.
        registrationRepository.getUserDetailByUsername(
            "USERID_BY_USERNAME", username
        )
    }

    fun getHelpSupportData(categoryName: String) {
        // The result list becomes faqData, which replaces any list shown before.
        contactUsRepo.getHelpSupportData("HELP_SUPPORT_DATA", categoryName)
    }

    fun deleteUserData(accountNumber: String, currentAccount: Long, username: String, comment: String, accountDeletionValue: Boolean) {
        // All five arguments are passed unchanged, and the Boolean outcome is published to
        // profileDeleteRequestCreatedAsLiveData.
        contactUsRepo.deleteUserData("DELETE_USER_DATA",accountNumber,currentAccount,username,comment,accountDeletionValue)
    }

    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        queFields: HashMap<String, Any>? = null,
        feedbackData: HashMap<String, Any>? = null,
        ticketNotes: String? = "",
        premiseId: String,
        isConnectMe: Boolean = false
    ) {
        // Arguments are reordered: screenName goes after ticketNotes. A null ticketNotes becomes
        // an empty string, so the repository always gets a non-null value. No identifier is
        // passed.
        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            queFields,
            feedbackData,
            ticketNotes ?: "",
            screenName,
            premiseId,
            isConnectMe
        )
    }

    fun getPremiseAddress(searchAddress: String) {
        // The search string is sent as given. Matches arrive in getPropertyAddressAsLiveData
        // through the GET_PREMISE_IDS_BY_ADDRESS branch.
        serviceRepository.getPremiseIdsByAddress(
            "GET_PREMISE_IDS_BY_ADDRESS",
            searchAddress
        )
    }

    fun checkScheduledPayments(savedAccountNumber: Long, paymentToken: String) {
        // The outcome arrives as a Boolean in hasScheduledPaymentsAsLiveData.
        contactUsRepo.checkScheduledPayments("CHECK_SCHEDULED_PAYMENT",
            savedAccountNumber,
            paymentToken
        )

    }

}
