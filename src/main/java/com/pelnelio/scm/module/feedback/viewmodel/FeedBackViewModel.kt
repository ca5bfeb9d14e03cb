/*
 * Holds the state for a feedback screen: it loads feedback categories, submits a user's feedback
 * and uploads an attachment, exposing each result as read-only LiveData. Both repositories are
 * created lazily with this view model, and their results come back through onAPIResponse. Each
 * call passes a request-type string, and onAPIResponse switches on the same string, so a call's
 * tag and its branch must match exactly.
 */
package com.pelnelio.scm.module.feedback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.contact_support.network.ContactUsRepository
import com.pelnelio.scm.module.feedback.model.FeedBackCategoryData
import com.pelnelio.scm.module.feedback.network.FeedBackRepository
import com.pelnelio.scmdataprovider.model.AppData
import java.io.File

class FeedBackViewModel : BaseViewModel() {

    //************************************************* repository///////////////////////////////

    private val feedbackRepository by lazy {
        // Created on first use, so a screen that never touches feedback never builds this
        // repository.
        FeedBackRepository(this)
    }
    /**
     * In this class it is used only by uploadImage, for the attachment upload.
     */
    private val contactUsRepo by lazy {
        ContactUsRepository(this)
    }

    //************************************************* repository///////////////////////////////

    private val uploadAttachmentResult = MutableLiveData<String>()
    /**
     * Set only from the GET_FEEDBACK_CATEGORY branch of onAPIResponse.
     */
    private val feedBackCategories = MutableLiveData<List<FeedBackCategoryData>>()
    /**
     * Set only from the SET_USER_FEEDBACK branch, and only when the payload is a Boolean.
     */
    private val feedbackResponse = MutableLiveData<Boolean>()

    //************************************************* public//////////////////////////////////

    //get feedback_category list
    fun getFeedBackCategory() = feedbackRepository.getFeedBackCategories("GET_FEEDBACK_CATEGORY")

    /**
     * Callers observe these read-only views, so only this class can change the values.
     */
    val feedBackDataAsLiveData: LiveData<List<FeedBackCategoryData>>
        get() = feedBackCategories
    val feedbackResponseAsLiveData: LiveData<Boolean>
        get() = feedbackResponse


    /**
     * Forwards every field unchanged under the SET_USER_FEEDBACK tag, and the outcome arrives
     * later in feedbackResponse.
     */
    fun getSetUserFeedBack(
        category: String,
        accountNumber: String,
        emailAddress: String,
        firstName: String,
        middleName: String,
        lastName: String,
        primaryPhone: String,
        secondaryPhone: String,
        acessibiltyneeds: Int,
        comments: String,
        fileName: String,
        fileData: String
    ) = feedbackRepository.getSetUserFeedBack(
        "SET_USER_FEEDBACK",
        category,
        accountNumber,
        emailAddress,
        firstName,
        middleName,
        lastName,
        primaryPhone,
        secondaryPhone,
        acessibiltyneeds,
        comments,
        fileName,
        fileData
    )

    //************************************************* public//////////////////////////////////
    val uploadAttachmentResultAsLiveData: LiveData<String> get() = uploadAttachmentResult

    /**
     * Runs for all three request types, and any data that is neither Success nor Error falls
     * through with no effect.
     */
    override fun onAPIResponse(requestType: String?, data: AppData<*>?) {
        when (data) {
            is AppData.Success -> {
                // A Success whose tag matches none of the three branches is dropped.
                when (requestType) {
                    "GET_FEEDBACK_CATEGORY" -> {
                        (data.data as? ArrayList<*>)?.let {
                            // The list elements are not checked, so a list of another type would
                            // fail only when an element is read as FeedBackCategoryData.
                            @Suppress("UNCHECKED_CAST")
                            feedBackCategories.value = it as List<FeedBackCategoryData>
                        }
                    }

                    "UPLOAD_IMAGE" -> {
                        uploadAttachmentResult.value = data.data as String
                    }
                    "SET_USER_FEEDBACK" -> {
                        (data.data as? Boolean)?.let {
                            // A payload that is not a Boolean leaves the previous value in place.
                            feedbackResponse.value = it
                        }
                    }
                }
            }
            is AppData.Error -> {
                // Error code 106 goes out as EventBus.CERTIFICATE_EXPIRE instead of reaching
                // errorObserver.
                if (data.errorCode == 106) {
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    // Any other error is wrapped with its request type, and the API URL and method
                    // are added so observers can tell which call failed.
                    errorObserver.value = ErrorObserver(
                        requestType, data.errMessage, data.errorCode
                    ).also {
                        it.apiUrl = data.apiUrl
                        it.apiMethod = data.apiMethod
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The result comes back under UPLOAD_IMAGE into uploadAttachmentResult.
     */
    fun uploadImage(file: File) {
        contactUsRepo.uploadAttachment("UPLOAD_IMAGE", file)
    }
}
