/*
 * Builds and sends the two feedback requests: categories are fetched by GET and a user's feedback
 * is submitted by POST. Responses go to a lazily created FeedBackParser through getApiParser. Each
 * call carries the caller's request tag, and the parser handles only GET_FEEDBACK_CATEGORY and
 * SET_USER_FEEDBACK specifically.
 */
package com.pelnelio.scm.module.feedback.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scmdataprovider.ResponseCallback

class FeedBackRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Created on first access and then reused for every response this repository receives.
     */
    private val parser by lazy { FeedBackParser() }

    override fun getApiParser(): ApiParser {
        return parser
    }

    fun getFeedBackCategories(requestTag: String) {
        val params = HashMap<String, Any>()
        // Utility id is fixed at 1, the same value sent as utility_Id when submitting feedback.
        params["Utilityid"] = 1
        makeGetRequest(
            "https://feedback-api.example/configurationapi/api/1/Configuration/GetFeedbackCategory",
            requestTag,
            params
        )
    }

    fun getSetUserFeedBack(
        requestTag: String,
        category: String,
        accountNumber: String,
        emailAddress: String,
        firstName: String,
        middleName: String,
        lastName: String,
        primaryPhone: String,
        secondaryPhone: String,
        preferredContactType: Int,
        comments: String,
        fileName: String,
        fileData: String
    ) {
        val params = HashMap<String, Any>()
        params["utility_Id"] = 1
        // User name and id are read from the logged-in user at call time, not taken from the form
        // fields.
        params["user_Name"] = SharedUser.getLogInUser()?.userName.toString()
        params["user_Id"] = SharedUser.getLogInUser()?.id.parseLong()
        params["account_Number"] = accountNumber
        params["email_Address"] = emailAddress
        params["first_Name"] = firstName
        params["middle_Name"] = middleName
        params["last_Name"] = lastName
        params["primary_Phone"] = primaryPhone
        // Both phone numbers are sent with country code US and phone type 1, whatever values were
        // entered.
        params["country_Code_Primary"] = "US"
        params["primary_Phone_Type"] = 1
        params["country_Code_Secondary"] = "US"
        params["secondary_Phone"] = secondaryPhone
        params["secondary_Phone_Type"] = 1
        params["feedback_Category"] = category
        params["message"] = comments
        params["contact_User"] = true
        params["preferred_Contact_Type"] = preferredContactType
        params["updated_By_Agent_Name"] = ""
        params["updated_By_Agent_Id"] = 1
        params["file_Name"] = fileName
        params["attachment_Type"] = 1
        // The attachment is sent as the given file name and file data string together, with
        // attachment type fixed at 1.
        params["file_Data"] = fileData
        makePostRequest(
            "https://feedback-api.example/configurationapi/api/1/Configuration/UserFeedback",
            requestTag,
            params
        )
    }
}
