package com.pelnelio.scm.module.common.model

/**
 * Holds fixed UserBehaviour values and the numeric and string constants that go with them, grouped
 * by feature in nested interfaces.
 */
class UserBehaviourUtils {
    companion object {

        var TAG = UserBehaviourUtils::class.java.simpleName

        /**
         * Parameters are taken with requestReason before action, but UserBehaviour receives them
         * in the other order. Callers should keep passing them in this signature's order, not the
         * constructor's.
         */
        fun getBehaviour(
            description: String, deviceCode: String, requestType: String,
            requestReason: String, action: String, priority: Int, applicationCode: Int, sourceCode: String
        ): UserBehaviour {
            // Action and requestReason are swapped here. For ArizonaDetailBillOptIn, "IR_01_11_01"
            // arrives as requestReason and "Detail Bill Opt in" as action, and the constructor
            // gets "Detail Bill Opt in" fourth and "IR_01_11_01" fifth.
            return UserBehaviour(
                description, deviceCode, requestType, action,
                requestReason, priority, applicationCode, sourceCode
            )
        }
    }


    /**
     * These values are not unique. Most events share 7, 3 or 1, so a priority cannot be mapped
     * back to the event that produced it.
     */
    interface Priority {
        companion object {

            /**
             * Both reminder-notification events use 1, the same value as the CCPA contact and some
             * document uploads.
             */
            const val CancelledSOFromReminderNotification: Int = 1
            const val RescheduledSOFromReminderNotification: Int = 1
            const val PreLoginPayments: Int = 7
            const val EditedPaymentMethod: Int = 7
            const val StartServiceRequestIneligible: Int = 7
            const val StopServiceRequestIneligible: Int = 7
            const val TransferServiceRequestIneligible: Int = 7

            const val EnrollPaymentInstallmentPlan: Int = 7
            const val GrantedPaymentExtension: Int = 7
            const val DeniedPaymentExtension: Int = 7
            const val BillOptIn: Int = 7
            const val BillOptOut: Int = 7
            const val AddedNotificationPreference: Int = 7
            const val EditedNotificationPreference: Int = 7
            const val DeletedNotificationPreference: Int = 7
            const val AddedQuietHours: Int = 7
            const val EditedQuietHours: Int = 7

            const val StartServiceRequestSubmitted: Int = 7
            const val StopServiceRequestSubmitted: Int = 7
            const val TransferServiceRequestSubmitted: Int = 7


            const val AddedPaymentMethod: Int = 7
            const val RemovePaymentMethod: Int = 7
            const val EnrolledApp: Int = 7
            const val UnenrolledApp: Int = 7
            const val EnrolledEqualPay: Int = 7
            const val UnenrollEqualPay: Int = 7
            const val PaperLessBillingOptIn: Int = 7
            const val PaperlessBillingOptOut: Int = 7
            const val DeleteSSAAccount: Int = 7
            const val UpdateMailingAddress: Int = 7
            const val UpdatePrimaryEmailAddress: Int = 7
            const val UpdatePrimaryContactNumber: Int = 7
            const val UpdateAlternateContactNumber: Int = 7

            const val Registration: Int = 3
            const val StartInteractionRecordSubmitted: Int = 3
            const val AddedSharedEnergyDonation: Int = 3
            const val EditedSharedEnergyDonation: Int = 3
            const val RemovedSharedEnergyDonation: Int = 3

            const val ContactUsBilling: Int = 3
            const val ContactUsCustomerService: Int = 3
            const val ContactUsPaymentQuestion: Int = 3
            const val ContactUsRateInformation: Int = 3
            const val ContactUsMyAccount: Int = 3
            const val ContactUsNonEmergenecy: Int = 3
            const val ContactUsOther: Int = 3
            const val ContactUsContractorReferrals: Int = 3
            /**
             * Unlike the other ContactUs entries, which are 3, this one is 1.
             */
            const val ContactUsCCPA: Int = 1

            /**
             * Upload document priorities are mixed: identification, proof of residency, ID theft
             * and lease alternative are 1, and the rest are 3.
             */
            const val UploadDocCustomerIdentification: Int = 1
            const val UploadDocSummaryBilling: Int = 3
            const val UploadDocLetterAuthorization: Int = 3
            const val UploadDocThirdParty: Int = 3
            const val UploadDocHealthApplication: Int = 3
            const val UploadDocGuardianship: Int = 3
            const val UploadDocCARE: Int = 3
            const val UploadDocLetterCredit: Int = 3
            const val UploadDocAppApplication: Int = 3
            const val UploadDocLIRA: Int = 3
            const val UploadDocPowerAttorney: Int = 3
            const val UploadDocMedicalBaseline: Int = 3
            const val UploadDocBankruptcy: Int = 3
            const val UploadDocReceiver: Int = 3
            const val UploadDocProofResidency: Int = 1
            const val UploadDocLandlordAgreement: Int = 3
            const val UploadDocIDTheft: Int = 1
            const val UploadDocLeaseAlternative: Int = 1
        }
    }

    /**
     * The string values do not always match the constant names. For example, SERVICE is "Service
     * Requests", with a space.
     */
    interface RequestType {
        companion object {
            const val REGISTRATION: String = "Registration"
            const val LOGIN: String = "Login"
            const val MY_ACCOUNT: String = "MyAccount"
            const val SERVICE: String = "Service Requests"
            const val CONNECT_ME: String = "ConnectMe"
            const val BILLING: String = "Billing"
        }
    }

    /**
     * Every behaviour here shares device code "IR_01_11", the "Auto - MyAccount Maintenance"
     * request type, priority 6, application code 7 and source "ZIR". Only the description, request
     * reason and action differ.
     */
    interface MyAccount {

        companion object {

            /**
             * These vals are built once, when the companion object is first used, and every read
             * returns that same instance.
             */
            val ArizonaDetailBillOptIn = getBehaviour(
                "Arizona Detailed Billing Option Added",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_01",
                "Detail Bill Opt in",
                6,
                7,
                "ZIR"
            )

            val ArizonaDetailBillOptOut = getBehaviour(
                "Arizona Detailed Billing Option Removed",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_02",
                "Detail Bill Opt out",
                6,
                7,
                "ZIR"
            )

            val UpdatePrimaryContactNumber = getBehaviour(
                "Primary contact number updated",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_03",
                "Updated Primary Phone Number",
                6,
                7,
                "ZIR"
            )

            val DeleteSSAAccount = getBehaviour(
                "Customer Deleted MyAccount",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_04",
                "Delete MyAccount",
                6,
                7,
                "ZIR"
            )

            val UpdateAlternateContactNumber = getBehaviour(
                "Alternate contact number updated",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_05",
                "Updated Secondary Phone Number",
                6,
                7,
                "ZIR"
            )

            val UpdatePrimaryEmailAddress = getBehaviour(
                "Primary email updated",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_06",
                "Updated Primary Email",
                6,
                7,
                "ZIR"
            )

            /**
             * The request reason moves from "IR_01_11_06" to "IR_01_11_08". Each MyAccount
             * behaviour has its own request reason, so a new entry should not reuse an existing
             * one.
             */
            val UpdateMailingAddress = getBehaviour(
                "Mailing Address Updated",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_08",
                "Updated Mailing Address",
                6,
                7,
                "ZIR"
            )


            val AddedNotificationPreference = getBehaviour(
                "Notification Preference Added",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_09",
                "Added Notification Preferences",
                6,
                7,
                "ZIR"
            )

            val EditedNotificationPreference = getBehaviour(
                "Notification Preference Edited",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_10",
                "Edited Notification Preference",
                6,
                7,
                "ZIR"
            )

            val DeletedNotificationPreference = getBehaviour(
                "Notification Preference Removed",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_11",
                "Removed Notification Preference",
                6,
                7,
                "ZIR"
            )

            val AddedQuietHours = getBehaviour(
                "Quiet Hour Added",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_14",
                "Added Quiet Hours",
                6,
                7,
                "ZIR"
            )

            val EditedQuietHours = getBehaviour(
                "Quiet Hour Edited",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_15",
                "Edited Quiet Hours ",
                6,
                7,
                "ZIR"
            )

            val PaperLessBillingOptIn = getBehaviour(
                "Paperless Billing Added",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_16",
                "Paperless billing opt in",
                6,
                7,
                "ZIR"
            )

            val PaperlessBillingOptOut = getBehaviour(
                "Paperless Billing Removed",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_17",
                "Paperless billing opt out",
                6,
                7,
                "ZIR"
            )

            // UserBehaviour takes the action before the request reason
            private fun getBehaviour(
                description: String, deviceCode: String, requestType: String,
                requestReason: String, action: String, priority: Int, applicationCode: Int, sourceCode: String
            ): UserBehaviour {
                return UserBehaviour(
                    description, deviceCode, requestType, action,
                    requestReason, priority, applicationCode, sourceCode
                )
            }
        }
    }

    /**
     * The first five behaviours use device code "IR_01_14" with priority 6 and application code 3.
     * The validation and username checks that follow use "REG_" request reasons instead.
     */
    interface Registration {
        companion object {

            /**
             * Success and failure entries here pass the same request reason and action, so only
             * the description tells the two apart.
             */
            val successRegistration = getBehaviour(
                "Successful registration",
                "IR_01_14",
                "Auto - Registration/Log In",
                "IR_01_14_04",
                "Registration Failed",
                6,
                3,
                "ZIR"
            )

            val failedRegistration = getBehaviour(
                "Failed registration",
                "IR_01_14",
                "Auto - Registration/Log In",
                "IR_01_14_04",
                "Registration Failed",
                6,
                3,
                "ZIR"
            )

            val unlinkAccountSuccess = getBehaviour(
                "Successful unlinked account",
                "IR_01_14",
                "Auto - Registration and log in",
                "IR_01_14_01",
                "Unlinked Account",
                6,
                3,
                "ZIR"
            )

            val linkAccountSuccess = getBehaviour(
                "Successful new linked account",
                "IR_01_14",
                "Auto - Registration/Log In",
                "IR_01_14_02",
                "Link Account Successful ",
                6,
                3,
                "ZIR"
            )

            val linkAccountFailed = getBehaviour(
                "Failed to link new account",
                "IR_01_14",
                "Auto - Registration/Log In",
                "IR_01_14_03",
                "Link Account Failed",
                6,
                3,
                "ZIR"
            )

            /**
             * Only the description, request type and request reason are filled in. Device code,
             * action and source are empty strings, and priority and application code are 0.
             */
            val SuccessAccountRegistrationValidation = getBehaviour(
                "Registration - Account Validation Success",
                "",
                "Registration - Account Validation",
                "REG_01_01_01",
                "",
                0,
                0,
                ""
            )

            val FailedAccountRegistrationValidation = getBehaviour(
                "Registration - Account Validation Failed",
                "",
                "Registration - Account Validation",
                "REG_01_01_02",
                "",
                0,
                0,
                ""
            )


            /**
             * Success and failure share a request type and differ by the last part of the request
             * reason, "_01" for success and "_02" for failure.
             */
            val SuccessUserNameCheck = getBehaviour(
                "Registration - Username Check success",
                "",
                "Registration - Username Check",
                "REG_01_02_01",
                "",
                0,
                0,
                ""
            )

            val FailedUserNameCheck = getBehaviour(
                "Registration - Username Check Failed",
                "",
                "Registration - Username Check",
                "REG_01_02_02",
                "",
                0,
                0,
                ""
            )

            // UserBehaviour takes the action before the request reason
            private fun getBehaviour(
                description: String, deviceCode: String, requestType: String,
                requestReason: String, action: String, priority: Int, applicationCode: Int, sourceCode: String
            ): UserBehaviour {
                return UserBehaviour(
                    description, deviceCode, requestType, action,
                    requestReason, priority, applicationCode, sourceCode
                )
            }
        }
    }
}
