package com.pelnelio.scm.module.registration.view

import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import org.json.JSONArray
import org.json.JSONObject

class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {

    private lateinit var preferenceViewModel: NotificationPreferenceViewModel
    private var userCreated: CreateUserRegis? = null
    private var validatedAccount: ValidatedAccount? = null
    private lateinit var viewModel: RegistrationViewModel
    private var reRegisterLegacyUid = ""
    private var secondaryBp = ""
    private var isReRegistration = false
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    private fun getReviewIcon(icon: String): String {
        // Unknown icon names fall back to the phone icon. Both "event" and "attach_money" map to
        // the dollar icon.
        var iconStr = getString(R.string.review_icon_phone)
        iconStr = when (icon) {
            "user" -> getString(R.string.scm_profile)
            "send" -> getString(R.string.review_icon_send)
            "phone" -> getString(R.string.review_icon_phone)
            "info" -> getString(R.string.review_icon_info)
            "email" -> getString(R.string.review_icon_email)
            "event" -> getString(R.string.review_icon_dollar)
            "today" -> getString(R.string.review_icon_calendar)
            "vpn_key" -> getString(R.string.review_icon_vpn_key)
            "place" -> getString(R.string.review_icon_place)
            "lock" -> getString(R.string.review_icon_lock)
            "history" -> getString(R.string.scm_history)
            "attach_money" -> getString(R.string.review_icon_dollar)
            "access_time" -> getString(R.string.review_icon_access_time)
            "account_circle" -> getString(R.string.review_icon_account_circle)
            "credit_card" -> getString(R.string.review_icon_credit_card)
            else -> iconStr
        }
        return iconStr
    }

    private fun getReviewItem(item: RegistrationData): ReviewItem {
        var subTitle = item.savedResponse.value
        if (item.parameterName == "accountHolderName") {
            // This joins the first and last names with a space, and a missing field appears as the
            // text "null" in its place.
            subTitle =
                "${getRegistrationDataByParameterName("firstName")?.savedResponse?.value} ${getRegistrationDataByParameterName("lastName")?.savedResponse?.value}"
        } else if (item.parameterName == "Username") {
            subTitle = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        } else if (item.parameterName == "primaryEmailReview") {
            subTitle = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        } else if (item.parameterName == "primaryPhoneReview") {
            var primaryPhone = ""
            getRegistrationDataByParameterName("primaryPhone")?.let {
                val phoneNumber = Utility.getDynamicFormPhoneSavedResponse(it)
                primaryPhone = phoneNumber.phoneNumber ?: ""
            }
            // The phone stays "" when the form has no primaryPhone field.
            subTitle = Utility.maskText(primaryPhone, Utility.defaultPhoneFormatter)
        } else if (item.parameterName == "accountNumberReview") {
            if (isReRegistration) {
                var accounts = ""
                validatedAccount?.primaryAccounts?.let {
                    for (account in it) {
                        // Labels are joined with newlines and no leading separator.
                        accounts = if (accounts.isEmptyString()) {
                            account.label
                        } else {
                            accounts + '\n'.toString() + account.label
                        }
                    }
                }

                // This starts from the primary list, so the review shows all primary accounts
                // first, then only the checked secondary ones, one per line. Primaries A and B
                // plus a checked secondary C give "A\nB\nC".
                var secondaryAccounts = accounts
                validatedAccount?.secondaryAccounts?.let {
                    for (account in it) {
                        if (account.isChecked) {
                            secondaryAccounts = if (secondaryAccounts.isEmptyString()) {
                                account.label
                            } else {
                                secondaryAccounts + '\n'.toString() + account.label
                            }
                        }
                    }
                }

                subTitle = secondaryAccounts
            } else {
                subTitle = validatedAccount?.accountNumber ?: ""
            }
        } else if (item.type == "phone") {
            val phoneNumber = Utility.getDynamicFormPhoneSavedResponse(item)
            subTitle = Utility.maskText(phoneNumber.phoneNumber, Utility.defaultPhoneFormatter)
        } else if (item.type == "password") {
            subTitle = Utility.hideString(subTitle)
        } else if (item.parameterName == "idNumber") {
            // Eight asterisks are put in front of the unchanged saved value, so "1234" shows as
            // "********1234".
            subTitle = "********$subTitle"
        }
        return ReviewItem(getReviewIcon(item.icon), item.label, subTitle)
    }

    private fun getReviewsItem(): ArrayList<ReviewItem> {
        val reviewListReg = ArrayList<RegistrationData>()
        // Only the last form is read for review items, and an empty registrationForms list throws
        // here.
        val index = registrationForms.size - 1
        val form = registrationForms[index]
        reviewListReg.clear()
        form.registrationData?.let { reviewListReg.addAll(getChildItems(it)) }
        val reviewData = ArrayList<ReviewItem>()
        // Only "listItem" entries with one of the five parameter names below are shown, and any
        // whose built subtitle is empty is dropped.
        reviewListReg.forEach { item ->
            when (item.type) {
                "listItem" -> {
                    when (item.parameterName) {
                        "primaryEmailReview",
                        "Username",
                        "primaryPhoneReview",
                        "accountNumberReview",
                        "accountHolderName" -> {
                            val reviewItem = getReviewItem(item)
                            if (reviewItem.subTitle.isNonEmptyString()) reviewData.add(reviewItem)
                        }
                    }
                }
            }
        }
        return reviewData
    }

    // Returns "" when neither the phone nor its type changed, "Y" otherwise.
    private fun getUpdatedValue(primaryPhoneType: String, selectedItem: OptionItem?): String {
        // Phone text is compared ignoring case. A null selectedItem matches only when the
        // validated phone type is also null.
        return if (primaryPhoneType.equals(
                validatedAccount?.primaryPhone,
                true
            ) && selectedItem?.optionId == validatedAccount?.primaryPhoneType
        ) {
            ""
        } else {
            "Y"
        }
    }

    private fun hitApiForAboutMyAccount() {
        // This only runs when the saved opt-in value is exactly "1". A missing field or any other
        // value sends nothing.
        if (getRegistrationDataByParameterName("optAboutMyAccount")?.savedResponse?.value == "1") {
            SCMAnalyticsUtils.logR2Event("registration_ebill_optin", "Registration")
            val myAccountObj = JSONArray()
            val accObj: JSONObject =
                JsonPairUtils.buildJsonPair("programID", "SYS_NOTIF-AMA", "thresholdValue", "")

            val createPreferences = JSONArray()
            val standObj: JSONObject =
                JsonPairUtils.buildJsonPair(
                    "communicationStatus", "1",
                    "medium", "MAIL"
                )
            // The e-mail is lowercased, matching the form used on the review screen and in the
            // profile claim.
            standObj.put("value", getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase())
            createPreferences.put(0, standObj)

            accObj.put("preferenceCommunicationDetails", createPreferences)
            myAccountObj.put(0, accObj)

            val account = validatedAccount?.accountNumber ?: ""
            // Commercial users send secondaryBp as business partner. Everyone else sends the
            // customer number, or "" when no account was validated.
            val bp = if (validatedAccount?.isCommercialUser == true) secondaryBp else (validatedAccount?.customerNumber ?: "")

            preferenceViewModel.updatePreferenceDE(myAccountObj, account, bp, "1", "")
        }
    }

    // Enrols the registered e-mail in e-bill when the user opted in.
    private fun hitApiForEbilRegistration() {
        if (getRegistrationDataByParameterName("enrollInEbill")?.savedResponse?.value == "1") {
            SCMAnalyticsUtils.logR2Event("registration_ebill_optin", "Registration")
            val myAccountObj = JSONArray()
            val accObj: JSONObject =
                JsonPairUtils.buildJsonPair("programID", "BILL_PRGM-EBILL", "thresholdValue", "")

            val createPreferences = JSONArray()
            val standObj: JSONObject =
                JsonPairUtils.buildJsonPair(
                    "communicationStatus", "1",
                    "medium", "MAIL"
                )
            standObj.put("value", getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase())
            createPreferences.put(0, standObj)

            accObj.put("preferenceCommunicationDetails", createPreferences)
            myAccountObj.put(0, accObj)

            val account = validatedAccount?.accountNumber ?: ""
            // This uses the same business-partner rule as the about-my-account request.
            val bp = if (validatedAccount?.isCommercialUser == true) secondaryBp else (validatedAccount?.customerNumber ?: "")

            // Unlike the about-my-account request, this passes the MREGI_REGISTRATION preference
            // type instead of "".
            preferenceViewModel.updatePreferenceDE(
                myAccountObj,
                account,
                bp,
                "1",
                Utility.EBILPreferenceType.MREGI_REGISTRATION.value
            )
        }
    }

    private fun hitApiForLandlord() {
        showLoader()
        val contractAccount: String = validatedAccount?.customerNumber.clean()
        val emailId: String = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        val firstName: String = getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        val businessPartnerNumber = getRegistrationDataByParameterName("lastName")?.savedResponse?.value

        viewModel.getLandlordDetails(contractAccount, emailId, firstName, businessPartnerNumber.clean())
    }

    private fun hitApiProfileClaim() {
        val body: HashMap<String, Any> = HashMap()
        body["action"] = "1"
        // The legacy UID fills both customerUUID and oldUuid, while newUuid comes from the created
        // user, or "" if there is none.
        body["customerUUID"] = reRegisterLegacyUid
        body["dateOfBirth"] = ""
        body["newUuid"] = userCreated?.uuid ?: ""
        body["oldUuid"] = reRegisterLegacyUid
        body["primaryBusinessPartner"] = validatedAccount?.primaryBusinessPartner ?: ""
        body["primaryEmail"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        body["primaryPhone"] = Utility.removeSpecialChar(getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }.clean())

        val accountArray = JSONArray()
        validatedAccount?.primaryAccounts?.let {
            for (account in it) {
                val jsonAccount = JSONObject()
                jsonAccount.put("accountNumber", account.contractAccount?.makeFixedLengthAccountNumber())
                jsonAccount.put("claimStatus", "C")
                jsonAccount.put("userCisPassword", "")
                accountArray.put(jsonAccount)
            }
        }

        // Every secondary account is sent. Checked ones go with claim status "C" and their CIS
        // password, unchecked ones with "R" and an empty password, while primary accounts are
        // always "C".
        validatedAccount?.secondaryAccounts?.let {
            for (account in it) {
                val jsonAccount = JSONObject()
                jsonAccount.put("accountNumber", account.contractAccount?.makeFixedLengthAccountNumber())
                if (account.isChecked) {
                    jsonAccount.put("claimStatus", "C")
                    jsonAccount.put("userCisPassword", account.cisPwd)
                } else {
                    jsonAccount.put("claimStatus", "R")
                    jsonAccount.put("userCisPassword", "")
                }
                accountArray.put(jsonAccount)
            }
        }
        body["zLegacyAccounts"] = accountArray

        showLoader()
        viewModel.reRegisterProfileClaim(body)
    }
}
