/*
 * Builds request bodies for contact-support calls and hands them to the inherited makePostRequest
 * and makeGetRequest, along with a request tag chosen by the caller. Replies to tagged calls are
 * decoded by the ContactUsParser returned from getApiParser, whose tag constants choose how each
 * body is read. The two email methods send no tag, and uploadAttachment posts multipart form data
 * instead of a JSON body. No state is kept between calls apart from the lazily built parser.
 */
package com.pelnelio.scm.module.contact_support.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.module.contact_support.model.SetMessageRequestData
import com.pelnelio.scmdataprovider.ResponseCallback
import java.io.File
import java.util.Locale

class ContactUsRepository(callback: ResponseCallback) :
    BaseRepository(callback) {

    /**
     * Built on first use and reused on each later getApiParser call.
     */
    private val contactUsParser: ApiParser by lazy { ContactUsParser() }

    /**
     * Delete User data with check for future payment
     *
     * @param requestTag request tag which is used to identify request for getting a response fro ViewModel
     */

    fun deleteUserData(
        requestTag: String,
        accountNumber: String,
        userId: Long,
        username: String,
        comment: String,
        futurePayment: Boolean
    ) {
        // status and updatedByAdmin are fixed at 1 and 0; futurePayment is sent under the key
        // deleteFuturePayment.
        val params = hashMapOf<String, Any>(
            "accountNumber" to accountNumber,
            "userId" to userId,
            "status" to 1,
            "username" to username,
            "updatedByAdmin" to 0,
            "deleteFuturePayment" to futurePayment,
            "comment" to comment
        )


        // A tag equal to the parser's DELETE_USER_DATA constant sends the reply to
        // parseResponseWithSuccessFailed.
        makePostRequest(
            url = "https://api.utility.example/UsermanagementAPI/api/1/users/DeleteUserData",
            requestTag = requestTag,
            jsonBody = params
        )
    }

    fun getHelpSupportData(
        requestTag: String,
        contactUsRepo: String
    ) {

        // personaId is the string "1", not a number; contactUsRepo is forwarded unchanged as
        // customFAQs.
        val params = hashMapOf<String, Any>(
            "personaId" to "1", "customFAQs" to contactUsRepo
        )

        // Under the HELP_SUPPORT_DATA tag the reply must be a JSON array, which the parser maps to
        // FAQ entries.
        makePostRequest(
            "https://api.utility.example/Service/api/1/Configuration/GetFaqs",
            requestTag,
            params
        )
    }

    fun checkScheduledPayments(
        requestTag: String,
        userId: Long,
        paymentToken: String
    ) {

        // A fresh header map is built for each call, so one request's bearer token is not shared
        // with another.
        val headers = hashMapOf<String, Any>()

        headers["Authorization"] = "Bearer $paymentToken"

        // The placeholder is replaced as plain text: userId 42 gives
        // api/1/Payment/CheckScheduledPayment/42. Under CHECK_SCHEDULED_PAYMENT, an empty array
        // reply means no scheduled payment.
        makeGetRequest(
            url = "api/1/Payment/CheckScheduledPayment/{userId}".replace(
                "{userId}",
                userId.toString()
            ),
            requestTag = requestTag,
            headers = headers
        )
    }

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
        // Every argument is sent as given under a capitalized key; topic becomes ContactUsType.
        val params = hashMapOf<String, Any>(
            "PrimaryEmail" to email,
            "AccountNumber" to accountNumber,
            "NotificationIdentifier" to notificationIdentifier,
            "Subject" to subject,
            "ContactUsType" to topic,
            "Name" to name,
            "Street1" to street1,
            "Street2" to street2,
            "City" to city,
            "State" to state,
            "Zip" to zip,
            "AttachmentName" to attachmentName
        )

        // A null request tag is passed, so this call carries no tag to identify its reply.
        makePostRequest(
            url = "https://api.utility.example/configurationapi/api/1/Common/ContactUsSendEmail",
            requestTag = null,
            jsonBody = params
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
        // NotificationIdentifier and Subject are fixed for employment questions; callers supply
        // only the contact details and comments.
        val params = hashMapOf<String, Any>(
            "PrimaryEmail" to email,
            "AccountNumber" to accountNumber,
            "NotificationIdentifier" to "ContactUsEmploymentQuestion",
            "Subject" to "Contact Us: Employment Question",
            "ContactUsType" to topic,
            "FirstName" to firstName,
            "LastName" to lastName,
            "PhoneNumber" to phoneNumber,
            "Comments" to comments
        )

        // Uses the same endpoint and null tag as sendEmail; only the body fields differ.
        makePostRequest(
            url = "https://api.utility.example/configurationapi/api/1/Common/ContactUsSendEmail",
            requestTag = null,
            jsonBody = params
        )
    }

    fun uploadAttachment(requestTag: String, file: File) {
        // The form field ImagePath is fixed to Notification, and the file goes in the part named
        // file. With the UPLOAD_IMAGE tag, the parser returns data.fileName from a 2xx reply.
        makePostRequest(
            "https://api.utility.example/configurationapi/api/1/Image/Upload", requestTag,
            multipartBody = hashMapOf("ImagePath" to "Notification"), multipartFileBody = hashMapOf("file" to file)
        )
    }

    fun setMessage(requestTag: String, setMessageRequest: SetMessageRequestData) {
        val url = "https://api.utility.example/notificationinboxapi/api/1/Notification/SetMessage"

        // The map accepts null values, so a null field is still put under its key.
        val params = hashMapOf<String, Any?>().apply {
            put("fromStatus", setMessageRequest.fromStatus)
            put("updatedByUser", setMessageRequest.updatedByUser)
            put("updateBy", setMessageRequest.updateBy)
            put("reply", setMessageRequest.reply)
            put("messageAttribute2", setMessageRequest.messageAttribute2)
            put("messageBody", setMessageRequest.messageBody)
            put("substitutionVariables", setMessageRequest.substitutionVariables)
            put("messageAttachment", setMessageRequest.messageAttachment)
            put("attachmentType", setMessageRequest.attachmentType)
            put("accountId", setMessageRequest.accountId)
            put("attachmentId", setMessageRequest.attachmentId)
            put("utilityId", setMessageRequest.utilityId)
            put("name", setMessageRequest.name)
            put("messageTo", setMessageRequest.messageTo)
            put("createdBy", setMessageRequest.createdBy)
            put("userId", setMessageRequest.userId)
            put("toStatus", setMessageRequest.toStatus)
            put("channelType", setMessageRequest.channelType)
            // Lowercased with Locale.ROOT so the result does not depend on the device language,
            // for example the Turkish dotted I.
            put("emailAddress", setMessageRequest.emailAddress.toLowerCase(Locale.ROOT))
            put("messageCategory", setMessageRequest.messageCategory)
            put("messageFrom", setMessageRequest.messageFrom)
            put("subject", setMessageRequest.subject)
            put("templateName", setMessageRequest.templateName)
            // Converted to its string form before posting, whatever its declared type.
            put("messageAttribute1", setMessageRequest.messageAttribute1.toString())
            put("fileName", setMessageRequest.fileName)
        }


        makePostRequest(
            url = url,
            requestTag = requestTag,
            jsonBody = params
        )
    }

    /**
     * Returns the lazy parser; the first call constructs it.
     */
    override fun getApiParser() = contactUsParser
}
