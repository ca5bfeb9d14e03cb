/*
 * Loads ways-to-save data and sends program un-enrollment requests through MyProfileRepository,
 * tagging each call so onAPIResponse can route a successful result to the matching LiveData. The
 * same dispatcher also handles UPLOAD_IMAGE and SET_USER_FEEDBACK results. Error code 106 is
 * published on the event bus, and any other error goes to the base class error observer.
 */
package com.pelnelio.scm.module.my_profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.my_profile.model.WaysToSaveData
import com.pelnelio.scm.module.my_profile.network.MyProfileRepository
import com.pelnelio.scmdataprovider.model.AppData

class WaysToSaveViewModel : BaseViewModel() {
    /**
     * Built on first use and given this view model, so results for the tags below reach
     * onAPIResponse.
     */
    private val myProfileRepository: MyProfileRepository by lazy { MyProfileRepository(this) }

    private val uploadAttachmentResult = MutableLiveData<String>()
    private val waysToSaveData = MutableLiveData<WaysToSaveData>()
    private val feedbackResponse = MutableLiveData<Boolean>()
    private val dspUnEnroll = MutableLiveData<String>()

    fun getWaysToSaveDetails() {
        myProfileRepository.getWaysToSaveDetails("GET_WAYS_TO_SAVE_DETAILS")
    }

    /**
     * The params map is passed unchanged, and the result comes back under
     * DSM_PROGRAM_UN_ENROLL_TAG.
     */
    fun unEnrollment(params: java.util.HashMap<String, Any>) {
        myProfileRepository.unEnrollmentWaysToSave("DSM_PROGRAM_UN_ENROLL_TAG", params)
    }

    fun dspUnEnrollAsLiveData(): LiveData<String> = dspUnEnroll

    fun getUploadAttachmentResultAsLiveData(): LiveData<String> = uploadAttachmentResult

    fun getFeedbackResponseAsLiveData(): LiveData<Boolean> = feedbackResponse

    fun getWaysToSaveDataAsLiveData(): LiveData<WaysToSaveData> = waysToSaveData

    override fun onAPIResponse(tag: String?, result: AppData<out Any>?) {

        if (result is AppData.Success<*>) {
            tag?.let {
                when (tag) {

                    "GET_WAYS_TO_SAVE_DETAILS" -> {
                        // Data that is not WaysToSaveData is dropped, and waysToSaveData keeps its
                        // previous value.
                        if (result.data is WaysToSaveData)
                            (result.data as WaysToSaveData).let {
                                waysToSaveData.value = it
                            }
                    }
                    "DSM_PROGRAM_UN_ENROLL_TAG" -> {
                        // Any data type is accepted here, because it is turned into text with
                        // toString before it is stored.
                        result.data.toString().let {
                            dspUnEnroll.value = it
                        }
                    }
                    "UPLOAD_IMAGE" -> {
                        (result.data as String).let {
                            uploadAttachmentResult.value = it
                        }
                    }
                    "SET_USER_FEEDBACK" -> {
                        if (result.data is Boolean)
                            (result.data as Boolean).let {
                                feedbackResponse.value = it
                            }
                    }
                }
            }

        } else if (result is AppData.Error) {
            // Error code 106 goes out on the event bus instead of the error observer
            if (result.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                // Other errors reach the observer with their tag, message, code, URL and method,
                // so the screen can tell which request failed.
                getErrorObserver().value = ErrorObserver(
                    tag,
                    result.errMessage,
                    result.errorCode
                ).apply {
                    this.apiUrl = result.apiUrl
                    this.apiMethod = result.apiMethod
                }
            }
        }

    }
}
