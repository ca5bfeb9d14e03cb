package com.pelnelio.scm.module.common.model

// Holds the UserBehaviourType interface, whose string constants name each user behaviour event.
class UserBehaviourUtils {
    interface UserBehaviourType {
        /**
         * Every value spells its own constant name exactly, and no two constants share a value.
         * Because each is a const, its literal is copied into calling code at compile time, so a
         * changed value reaches callers only once they are rebuilt.
         */
        companion object {
            //Registration
            const val REGISTRATION_FAILED: String = "REGISTRATION_FAILED"
            const val REGISTRATION_SUCCESS: String = "REGISTRATION_SUCCESS"

            //Login
            const val UNSUCCESSFUL_LOGIN_ATTEMPT: String = "UNSUCCESSFUL_LOGIN_ATTEMPT"
            const val SUCCESSFULLY_LOGGED_IN: String = "SUCCESSFULLY_LOGGED_IN"
            const val SUCCESSFUL_LOGGEDOUT: String = "SUCCESSFUL_LOGGEDOUT"

            //Notification Preference
            const val NOTIF_PREFF_ADDED_SUCCESS: String = "NOTIF_PREFF_ADDED_SUCCESS"
            const val NOTIF_PREFF_EDIT_SUCCESS: String = "NOTIF_PREFF_EDIT_SUCCESS"
            const val NOTIF_PREFF_REMOVED_SUCCESS: String = "NOTIF_PREFF_REMOVED_SUCCESS"
            const val REPORT_OUTAGE_SUCCESS: String = "REPORT_OUTAGE_SUCCESS"
            const val ADD_GUEST_USER_SUCCESS: String = "ADD_GUEST_USER_SUCCESS"
            const val REMOVE_GUEST_USER_SUCCESS: String = "REMOVE_GUEST_USER_SUCCESS"
            const val MAILING_ADDRESS_UPDATE_SUCCESS: String = "MAILING_ADDRESS_UPDATE_SUCCESS"

            //Billing details
            const val AUTO_PAY_ENROLLMENT: String = "AUTO_PAY_ENROLLMENT"
            const val AUTO_PAY_UN_ENROLLMENT: String = "AUTO_PAY_UN_ENROLLMENT"
            const val AUTO_PAY_EDITED: String = "AUTO_PAY_EDITED"
            const val PAYMENT_NEW_MADE: String = "PAYMENT_NEW_MADE"
            const val PAYMENT_METHOD_MADE_UPDATE: String = "PAYMENT_METHOD_MADE_UPDATE"
            const val PAYMENT_METHOD_ADDEDD_SUCCESS: String = "PAYMENT_METHOD_ADDEDD_SUCCESS"
            const val DELETE_PAYMENT_METHOD_SUCCESS: String = "DELETE_PAYMENT_METHOD_SUCCESS"
            const val PAPERLESS_TURN_ON_SUCCESS: String = "PAPERLESS_TURN_ON_SUCCESS"
            const val PAPERLESS_TURN_OFF_SUCCESS: String = "PAPERLESS_TURN_OFF_SUCCESS"
            const val UPDATE_PRIMARY_PHONE_SUCCESS: String = "UPDATE_PRIMARY_PHONE_SUCCESS"
            const val UPDATE_ALTERNATE_PHONE_SUCCESS: String = "UPDATE_ALTERNATE_PHONE_SUCCESS"
            const val LINK_NEW_ACCOUNT: String = "LINK_NEW_ACCOUNT"
            const val UPDATE_PRIMARY_EMAIL: String = "UPDATE_PRIMARY_EMAIL"
            const val UPDATE_SECONDARY_EMAIL: String = "UPDATE_SECONDARY_EMAIL"
            const val MAKE_PRE_LOGIN_PAYMENT_SUCCESS: String = "MAKE_PRE_LOGIN_PAYMENT_SUCCESS"

            //Start service status
            const val START_SERVICE_INELIGIBLITY: String = "START_SERVICE_INELIGIBLITY"
            const val START_SERVICE_SUBMIT_SUCCESS: String = "START_SERVICE_SUBMIT_SUCCESS"

            //Stop service status
            const val STOP_SERVICE_SUBMIT_SUCCESS: String = "STOP_SERVICE_SUBMIT_SUCCESS"
            const val MOVE_OUT_INELIGIBILITY: String = "MOVE_OUT_INELIGIBILITY"

            //Transfer Services
            const val TRANSFER_SERVICE_SUBMITTED: String = "TRANSFER_SERVICE_SUBMITTED"
            const val TRANSFER_SERVICE_INELIGIBLE: String = "TRANSFER_SERVICE_INELIGIBLE"

            //Payment approval statuses
            const val PAYMENT_EXTENSION_GRANTED: String = "PAYMENT_EXTENSION_GRANTED"
            const val PAYMENT_EXTENSION_DENIED: String = "PAYMENT_EXTENSION_DENIED"
            const val PAYMENT_TRANSACTION_MADE: String = "PAYMENT_TRANSACTION_MADE"

            //User Account change events
            const val UPDATED_PRIMARY_CONTACT_NUMBER: String = "UPDATED_PRIMARY_CONTACT_NUMBER"
            const val UPDATED_SECONDARY_CONTACT_NUMBER: String =
                "UPDATED_SECONDARY_CONTACT_NUMBER"
            const val UPDATED_PRIMARY_EMAIL_ADDRESS: String = "UPDATED_PRIMARY_EMAIL_ADDRESS"
            const val UPDATED_MAILING_ADDRESS: String = "UPDATED_MAILING_ADDRESS"
            const val NEW_ADDRESS_IS_MARKED_AS_DEFAULT: String = "NEW_ADDRESS_IS_MARKED_AS_DEFAULT"
            const val UPDATED_PAPERLESS_BILLING_OPTION: String =
                "UPDATED_PAPERLESS_BILLING_OPTION"
            //Connect me request
            const val CONNECT_ME_REQUEST_SUBMITTED: String = "CONNECT_ME_REQUEST_SUBMITTED"
            const val UNLINK_ACCOUNT_SUCCESS: String = "UNLINK_ACCOUNT_SUCCESS"
            //About my Home
            const val UPDATED_ABOUT_MY_HOME_DETAILS: String = "UPDATED_ABOUT_MY_HOME_DETAILS"
            const val UPDATED_ABOUT_MY_BUSINESS_DETAILS: String =
                "UPDATED_ABOUT_MY_BUSINESS_DETAILS"
            //Quite hour
            const val ADD_QUITE_HOUR_SUCCESS: String = "ADD_QUITE_HOUR_SUCCESS"
            const val EDIT_QUITE_HOUR_SUCCESS: String = "EDIT_QUITE_HOUR_SUCCESS"
            /**
             * These three are separate from START_SERVICE_SUBMIT_SUCCESS,
             * STOP_SERVICE_SUBMIT_SUCCESS and TRANSFER_SERVICE_SUBMITTED above, and none is an
             * alias of another.
             */
            const val SERVICE_STOP_REQUEST_SUBMITTED: String =
                "SERVICE_STOP_REQUEST_SUBMITTED"
            const val SERVICE_START_REQUEST_SUBMITTED: String =
                "SERVICE_START_REQUEST_SUBMITTED"
            const val SERVICE_TRANSFER_REQUEST_SUBMITTED: String =
                "SERVICE_TRANSFER_REQUEST_SUBMITTED"

            //Payment Auto Enrollment
            const val ENROLL_EPP_SUCCESS: String = "ENROLL_EPP_SUCCESS"
            const val UNENROLL_EPP_SUCCESS: String = "UNENROLL_EPP_SUCCESS"
            const val ENROLL_APP_SUCCESS: String = "ENROLL_APP_SUCCESS"
            const val UNENROLL_APP_SUCCESS: String = "UNENROLL_APP_SUCCESS"
            const val ENROLL_INSTALLMENT_PLAN_SUCCESS: String = "ENROLL_INSTALLMENT_PLAN_SUCCESS"
            //Account linking
            const val LINK_ACCOUNT_SUCCESS: String = "LINK_ACCOUNT_SUCCESS"
            /**
             * UNLINK_ACCOUNT is a different string from UNLINK_ACCOUNT_SUCCESS, so an equality
             * check on one never matches the other.
             */
            const val UNLINK_ACCOUNT: String = "UNLINK_ACCOUNT"
            const val LINK_ACCOUNT_FAILED: String = "LINK_ACCOUNT_FAILED"
        }

    }
}
