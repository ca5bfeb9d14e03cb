/*
 * Builds blank notification preferences from the current session and answers fixed per-channel
 * questions about notification ids. The email and text checks and the two max tables key on the
 * same seventeen ids. Each listed id is allowed with a limit of 2, any other id is refused with a
 * limit of 0, and push is refused for every id. An id added to one when block but not to its
 * partner ends up allowed with a limit of 0, or the reverse.
 */
package com.pelnelio.scm.module.notificationpreff.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parse

object NotificationPreferenceUtil {

    /**
     * Only the exact uppercase state "AZ" selects the MST label. A null default address compares
     * unequal and falls through to EST, as does any other state, such as "az" or "NY".
     */
    fun getTimezoneForServiceAddress(): String {
        return if (Utility.getDefaultServiceAddress()?.state.equals("AZ"))
            "(GMT-7:00) MST" else "(GMT-5:00) EST"
    }

    fun createEmptyNotificationPreference(): NotificationPreference {
        val notificationPreference = NotificationPreference()
        // Without a login the ids keep their defaults: customerNumber is null, and
        // utilityAccountNumber and userId are empty.
        if (SharedUser.isLoggedIn()) {
            notificationPreference.customerNumber=
                if (Utility.getDefaultServiceAddress()?.isGuest.parse())
                    null
                else
                    Utility.getDefaultServiceAddress()?.customerNumber.clean()
            // Unlike copy, this path also fills utilityAccountNumber, using "" when there is no
            // default address or no account number.
            notificationPreference.utilityAccountNumber =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
            notificationPreference.userId = SharedUser.getLogInUser()?.id.clean()
        }
        // This is set whether or not anyone is logged in. It falls back to "Android" when there is
        // no logged-in user or that user has no email.
        notificationPreference.updatedBy = SharedUser.getLogInUser()?.email ?: "Android"
        // The timestamp is taken from SCMDateUtils once, when this blank object is built.
        notificationPreference.timestamp = SCMDateUtils.getCurrentServerTimeString()
        return notificationPreference
    }

    /**
     * Check if module is allowed Email
     *
     * @return true if email is allowed
     */
    fun isEmailNotificationAllowed(moduleId: String): Boolean {
        // Matching is exact and case-sensitive. The listed ids are the same seventeen to which
        // maxEmailAllowed gives 2.
        return when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> true
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> true
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> true
            "PREF_OUTAGE_NOTIFICATION" -> true
            "PREF_HIGH_USAGE_NOTIFICATION" -> true
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> true
            "PREF_MARKETING_NOTIFICATION" -> true
            "PREF_ENERGY_USE_NOTIFICATION" -> true
            "PREF_REMINDER_BILLING_PAYMENT" -> true
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> true
            "PREF_SERVICE_NOTIFICATION" -> true
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> true
            "PREF_BILLING_PAYMENT" -> true
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> true
            "BILL_PRGM_PDC" -> true
            "PREF_E_BILLING_PAYMENT" -> true
            "PREF_DAILY_USAGE_NOTIFICATION" -> true
            else -> {
                // Any id not listed is refused, including a lowercase form of a listed id.
                return false
            }
        }
    }

    /**
     * Check if module is allowed Text
     *
     * @return true if text is allowed
     */
    fun isTextNotificationAllowed(moduleId: String): Boolean {
        // The id list is the same as in isEmailNotificationAllowed, so email and text give the
        // same answer for every id.
        return when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> true
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> true
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> true
            "PREF_OUTAGE_NOTIFICATION" -> true
            "PREF_HIGH_USAGE_NOTIFICATION" -> true
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> true
            "PREF_MARKETING_NOTIFICATION" -> true
            "PREF_ENERGY_USE_NOTIFICATION" -> true
            "PREF_REMINDER_BILLING_PAYMENT" -> true
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> true
            "PREF_SERVICE_NOTIFICATION" -> true
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> true
            "PREF_BILLING_PAYMENT" -> true
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> true
            "BILL_PRGM_PDC" -> true
            "PREF_E_BILLING_PAYMENT" -> true
            "PREF_DAILY_USAGE_NOTIFICATION" -> true
            else -> {
                // This refusal pairs with the 0 that maxTextAllowed returns for the same id.
                return false
            }
        }
    }

    /**
     * Check if module is allowed push notification
     *
     * @return true if push is allowed
     */
    fun isPushNotificationAllowed(moduleId: String): Boolean {
        // Returns false for every moduleId, including the ids the email and text checks allow; the
        // parameter is not read.
        return false
    }

    /**
     * get max email allowed for selected key
     *
     * @return max email allowed for selected key
     */
    fun maxEmailAllowed(moduleId: String): Int {
        // Each of the seventeen listed ids maps to 2, and the else branch covers every other id.
        return when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> 2
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> 2
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> 2
            "PREF_OUTAGE_NOTIFICATION" -> 2
            "PREF_HIGH_USAGE_NOTIFICATION" -> 2
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> 2
            "PREF_MARKETING_NOTIFICATION" -> 2
            "PREF_ENERGY_USE_NOTIFICATION" -> 2
            "PREF_REMINDER_BILLING_PAYMENT" -> 2
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> 2
            "PREF_SERVICE_NOTIFICATION" -> 2
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> 2
            "PREF_BILLING_PAYMENT" -> 2
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> 2
            "BILL_PRGM_PDC" -> 2
            "PREF_E_BILLING_PAYMENT" -> 2
            "PREF_DAILY_USAGE_NOTIFICATION" -> 2
            else -> {
                // An unlisted id gets 0, matching the false from isEmailNotificationAllowed.
                return 0
            }
        }
    }

    /**
     * get max text allowed for selected key
     *
     * @return max text allowed for selected key
     */
    fun maxTextAllowed(moduleId: String): Int {
        // This is the same table as maxEmailAllowed: 2 for each of the seventeen ids.
        return when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> 2
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> 2
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> 2
            "PREF_OUTAGE_NOTIFICATION" -> 2
            "PREF_HIGH_USAGE_NOTIFICATION" -> 2
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> 2
            "PREF_MARKETING_NOTIFICATION" -> 2
            "PREF_ENERGY_USE_NOTIFICATION" -> 2
            "PREF_REMINDER_BILLING_PAYMENT" -> 2
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> 2
            "PREF_SERVICE_NOTIFICATION" -> 2
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> 2
            "PREF_BILLING_PAYMENT" -> 2
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> 2
            "BILL_PRGM_PDC" -> 2
            "PREF_E_BILLING_PAYMENT" -> 2
            "PREF_DAILY_USAGE_NOTIFICATION" -> 2
            else -> {
                // An unlisted id gets 0, matching the false from isTextNotificationAllowed.
                return 0
            }
        }
    }
}
