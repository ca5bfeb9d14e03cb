package com.pelnelio.scm.module.common.model

import com.pelnelio.scm.application.utils.SharedUser

/**
 * Holds two catalogues of analytics event values. Status gives a bare number per event. Service
 * gives a fully built UserBehaviour per event, or builds one on demand.
 */
public class UserBehaviourUtils {

    /**
     * The numbers here are not unique: most events share 6 and the rest share 1. A value therefore
     * cannot be mapped back to an event, and changing one constant affects only the event it
     * names. The interface has no members; its constants are read as Status.Registration and so
     * on.
     */
    public interface Status {

        public companion object {

            public const val Registration: Int = 6

            public const val EnrollPaymentInstallmentPlan: Int = 6

            public const val GrantedPaymentExtension: Int = 6

            public const val DeniedPaymentExtension: Int = 6

            public const val AddedPaymentMethod: Int = 6

            public const val EditedPaymentMethod: Int = 6

            public const val RemovePaymentMethod: Int = 6

            public const val EnrolledEqualPay: Int = 6

            public const val UnenrollEqualPay: Int = 6

            public const val BillOptIn: Int = 6

            public const val BillOptOut: Int = 6

            public const val PaperLessBillingOptIn: Int = 6

            public const val PaperlessBillingOptOut: Int = 6

            /**
             * The contact-us group is not uniform. RateInformation and NonEmergenecy are 6 while
             * the others are 1, so choose each value per event, not per group.
             */
            public const val ContactUsPaymentQuestion: Int = 1

            public const val ContactUsMyAccount: Int = 1

            public const val ContactUsRateInformation: Int = 6

            public const val ContactUsContractorReferrals: Int = 1

            public const val ContactUsCustomerService: Int = 1

            public const val ContactUsNonEmergenecy: Int = 6

            public const val ContactUsBilling: Int = 1

            public const val ContactUsCCPA: Int = 1

            public const val ContactUsUploadDocument: Int = 1

            public const val ContactUsOther: Int = 1

            public const val AddedSharedEnergyDonation: Int = 1

            public const val EditedSharedEnergyDonation: Int = 1

            public const val RemovedSharedEnergyDonation: Int = 1

            /**
             * The service-request values here match the status argument of the same-named entries
             * in Service (6 in both). Nothing ties the two together, so a change to one is not
             * carried to the other.
             */
            public const val StartServiceRequestSubmitted: Int = 6

            public const val StartServiceRequestIneligible: Int = 6

            public const val StopServiceRequestSubmitted: Int = 6

            public const val StopServiceRequestIneligible: Int = 6

            public const val TransferServiceRequestSubmitted: Int = 6

            public const val TransferServiceRequestIneligible: Int = 6

            public const val StartInteractionRecordSubmitted: Int = 6

            public const val EnrolledApp: Int = 6

            public const val UnenrolledApp: Int = 6

            public const val AddedNotificationPreference: Int = 6

            public const val DeletedNotificationPreference: Int = 6

            public const val EditedNotificationPreference: Int = 6

            public const val AddedQuietHours: Int = 6

            public const val EditedQuietHours: Int = 6

            public const val UpdateMailingAddress: Int = 6

            public const val UpdatePrimaryEmailAddress: Int = 6

            public const val UpdatePrimaryContactNumber: Int = 6

            public const val UpdateAlternateContactNumber: Int = 6

            public const val PreLoginPayments: Int = 6

            /**
             * These match the status of 1 passed for the same-named entries in Service. Keep them
             * in step by hand.
             */
            public const val CancelledSOFromReminderNotification: Int = 1

            public const val RescheduledSOFromReminderNotification: Int = 1

            public const val DeleteSSAAccount: Int = 6
        }
    }

    /**
     * Each val is built once, when the companion is first touched, and every read returns that
     * same instance. The two connect-check functions at the end build a new instance per call,
     * except on the logged-in path.
     */
    public interface Service {

        public companion object {

            /**
             * Arguments follow getBehaviour's order, not UserBehaviour's. For example,
             * "IR_01_17_04" is written fourth here but reaches the constructor fifth. Submitted
             * and ineligible service requests carry status 6, sub-status 7 and record type "ZIR".
             */
            public val StartServiceRequestSubmitted: UserBehaviour = getBehaviour(
                "Start Service Request Submitted",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_04",
                "Svc Req Submitted Move In",
                6,
                7,
                "ZIR"
            )

            public val StartServiceRequestIneligible: UserBehaviour = getBehaviour(
                "Start Service Request Ineligible",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_03",
                "Svc Req Submitted Move In Ineligible",
                6,
                7,
                "ZIR"
            )

            public val StopServiceRequestSubmitted: UserBehaviour = getBehaviour(
                "Stop Service Request Submitted",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_05",
                "Svc Req Submitted Move Out",
                6,
                7,
                "ZIR"
            )

            public val StopServiceRequestIneligible: UserBehaviour = getBehaviour(
                "Stop Service Request Ineligible",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_01",
                "Svc Req Submitted Move Out Ineligible",
                6,
                7,
                "ZIR"
            )

            /**
             * Eligibility-check entries carry status 0 and sub-status 0. Only the service-request,
             * interaction-record and service-order entries carry non-zero values.
             */
            public val IneligiblePremiseCheck: UserBehaviour = getBehaviour(
                "Start Service - Premise check ineligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_01",
                "Premise Ineligible",
                0,
                0,
                ""
            )

            public val EligiblePremiseCheck: UserBehaviour = getBehaviour(
                "Start Service - Premise check eligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_02",
                "Premise Eligible",
                0,
                0,
                ""
            )

            public val EligibleMailingAddress: UserBehaviour = getBehaviour(
                "Start Service - MailingAddress Eligible",
                "IR_01_25",
                "PreEnrollment",
                "IR_01_25_01",
                "Mailing Address Eligible",
                0,
                0,
                ""
            )

            public val IneligibleMailingAddress: UserBehaviour = getBehaviour(
                "Start Service - MailingAddress InEligible",
                "IR_01_25",
                "PreEnrollment",
                "IR_01_25_02",
                "Mailing Address InEligible",
                0,
                0,
                ""
            )

            public val EligibleAccountMoveIn: UserBehaviour = getBehaviour(
                "Start Service - Account Eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_01",
                "Account Eligible",
                0,
                0,
                ""
            )

            public val IneligibleAccountMoveIn: UserBehaviour = getBehaviour(
                "Start Service - Account Non-eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_02",
                "Account Ineligible",
                0,
                0,
                ""
            )

            /**
             * This uses the same category and sub-category codes and names as
             * StartServiceRequestSubmitted. It differs only in behaviour name, zero status and
             * sub-status, and record type, so codes alone do not identify an entry.
             */
            public val preferredMoveInDate: UserBehaviour = getBehaviour(
                "Start Service - requested Move-in date",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_04",
                "Svc Req Submitted Move In",
                0,
                0,
                ""
            )

            /**
             * This behaviour name is repeated by TransferServicePremiseMoveInEligible. The two
             * differ in sub-category code and record type, so the name alone does not identify an
             * entry either.
             */
            public val TransferServicePremiseMoveOutEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Premise check eligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_01",
                "Premise Eligible",
                0,
                0,
                ""
            )

            public val TransferServicePremiseMoveOutInEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Premise check Ineligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_01",
                "Premise Eligible",
                0,
                0,
                ""
            )

            public val TransferServiceAccountMoveOutEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Account Eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_01",
                "Account Eligible",
                0,
                0,
                ""
            )

            public val TransferServiceAccountMoveOutInEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Account Non-eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_02",
                "Account Ineligible",
                0,
                0,
                ""
            )

            public val TransferMoveOutPreferredDate: UserBehaviour = getBehaviour(
                "Transfer Service - requested Move-Out date",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_05",
                "Svc Req Submitted Move Out",
                0,
                0,
                ""
            )

            /**
             * The transfer move-in entries carry record type "ZIR", while their move-out
             * counterparts above carry "".
             */
            public val TransferServicePremiseMoveInEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Premise check eligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_02",
                "Premise Eligible",
                0,
                0,
                "ZIR"
            )

            public val TransferServicePremiseMoveInInEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Premise check Ineligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_02",
                "Premise Eligible",
                0,
                0,
                "ZIR"
            )

            public val TransferServiceAccountMoveInEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Account Eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_01",
                "Account Eligible",
                0,
                0,
                "ZIR"
            )

            public val TransferServiceAccountMoveInInEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Account Non-eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_02",
                "Account Ineligible",
                0,
                0,
                "ZIR"
            )

            public val TransferMoveInPreferredDate: UserBehaviour = getBehaviour(
                "Transfer Service - requested Move-In date",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_04",
                "Svc Req Submitted Move In",
                0,
                0,
                "ZIR"
            )

            public val StopEligiblePremiseCheck: UserBehaviour = getBehaviour(
                "Stop Service - Premise check eligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_01",
                "Premise Eligible",
                0,
                0,
                ""
            )

            public val StopIneligiblePremiseCheck: UserBehaviour = getBehaviour(
                "Stop Service - Premise check ineligible",
                "IR_01_20",
                "Service Request",
                "IR_01_20_02",
                "Premise Ineligible",
                0,
                0,
                ""
            )

            public val StopEligibleMailingAddress: UserBehaviour = getBehaviour(
                "Stop Service - MailingAddress Eligible",
                "IR_01_25",
                "PreEnrollment",
                "IR_01_25_01",
                "Mailing Address Eligible",
                0,
                0,
                ""
            )

            public val StopIneligibleMailingAddress: UserBehaviour = getBehaviour(
                "Stop Service - MailingAddress InEligible",
                "IR_01_25",
                "PreEnrollment",
                "IR_01_25_02",
                "Mailing Address InEligible",
                0,
                0,
                ""
            )

            public val StopEligibleAccountMoveIn: UserBehaviour = getBehaviour(
                "Stop Service - Account Eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_01",
                "Account Eligible",
                0,
                0,
                ""
            )

            public val StopIneligibleAccountMoveIn: UserBehaviour = getBehaviour(
                "Stop Service - Account Non-eligible",
                "IR_01_16",
                "Service Request",
                "IR_01_16_02",
                "Account Ineligible",
                0,
                0,
                ""
            )

            public val StopPreferredMoveInDate: UserBehaviour = getBehaviour(
                "Stop Service - requested Move-In date",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_05",
                "Svc Req Submitted Move Out",
                0,
                0,
                ""
            )

            public val StopValidateAccount: UserBehaviour = getBehaviour(
                "Stop Service - Validate Account Used",
                "IR_01_22",
                "Auto - Credit Verification",
                "IR_01_22_01",
                "Consent Granted",
                0,
                0,
                ""
            )

            public val StopValidateAccountFailed: UserBehaviour = getBehaviour(
                "Stop Service - Validate Account Failed",
                "IR_01_22",
                "Auto - Credit Verification",
                "IR_01_22_02",
                "Consent Not Granted - Return to Start Service Page",
                0,
                0,
                ""
            )

            /**
             * This is the only entry with sub-status 3. Its codes are shared with
             * StopValidateAccount and TransferValidateAccount, which carry zeros.
             */
            public val StartInteractionRecordSubmitted: UserBehaviour = getBehaviour(
                "Consent Granted for Credit Verification",
                "IR_01_22",
                "Auto - Credit Verification",
                "IR_01_22_01",
                "Consent Granted",
                6,
                3,
                "ZIR"
            )

            /**
             * The service-order reminder pair is the only use of record type "SRRQ" and of status
             * and sub-status 1.
             */
            public val CancelledSOFromReminderNotification: UserBehaviour = getBehaviour(
                "SO Canceled from Reminder Notification",
                "SR_01_11",
                "Auto - Service Request",
                "SR_01_11_03",
                "SO Canceled",
                1,
                1,
                "SRRQ"
            )

            public val RescheduledSOFromReminderNotification: UserBehaviour = getBehaviour(
                "SO Reschedule from Reminder Notification",
                "SR_01_11",
                "Auto - Service Request",
                "SR_01_11_04",
                "SO Rescheduled",
                1,
                1,
                "SRRQ"
            )

            /**
             * The category code and sub-category name are left empty. Its sub-category code
             * SO_SS_02_02_11 is the same one the CO_APP_SSN_NO_CREDIT branch of
             * getConnectCheckEligibleBehaviourForStartService produces. This instance is returned
             * as is for logged-in users.
             */
            public val StartConnectCheckWithSSNForCoAppEligible: UserBehaviour = getBehaviour(
                "Start Service - Connect Check with SSN eligible",
                "",
                "Start Service - Connect Check with SSN and Co-applicant",
                "SO_SS_02_02_11",
                "",
                0,
                0,
                ""
            )

            /**
             * Pairs with the entry above. SO_SS_02_02_12 is the in-eligible code produced for
             * CO_APP_SSN_NO_CREDIT.
             */
            public val StartConnectCheckWithSSNForCoAppIneligible: UserBehaviour = getBehaviour(
                "Start Service - Connect Check with SSN in-eligible",
                "",
                "Start Service - Connect Check with SSN and Co-applicant",
                "SO_SS_02_02_12",
                "",
                0,
                0,
                ""
            )

            public val StartServiceUserNameAvailable: UserBehaviour = getBehaviour(
                "Start Service - Username Available",
                "IR_01_24",
                "User Registration",
                "IR_01_24_01",
                "Username available",
                0,
                0,
                ""
            )

            public val TransferServiceUserNameAvailable: UserBehaviour = getBehaviour(
                "Transfer Service - Username Available",
                "IR_01_24",
                "User Registration",
                "IR_01_24_01",
                "Username available",
                0,
                0,
                ""
            )

            /**
             * These transfer variants reuse the start-service sub-category codes and differ in
             * names and record type "ZIR".
             */
            public val TransferConnectCheckWithSSNForCoAppIneligible: UserBehaviour = getBehaviour(
                "Transfer Service - Connect Check with SSN in-eligible",
                "",
                "Transfer Service - Connect Check with SSN and Co-applicant",
                "SO_SS_02_02_12",
                "",
                0,
                0,
                "ZIR"
            )

            public val TransferConnectCheckWithSSNForCoAppEligible: UserBehaviour = getBehaviour(
                "Transfer Service - Connect Check with SSN eligible",
                "",
                "Transfer Service - Connect Check with SSN and Co-applicant",
                "SO_SS_02_02_11",
                "",
                0,
                0,
                "ZIR"
            )

            public val TransferServiceRequestSubmitted: UserBehaviour = getBehaviour(
                "Transfer Service Request Submitted",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_04",
                "Svc Req Submitted Move In",
                6,
                7,
                "ZIR"
            )

            public val TransferServiceRequestIneligible: UserBehaviour = getBehaviour(
                "Transfer Service Request Ineligible",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_03",
                "Svc Req Submitted Move In Ineligible",
                6,
                7,
                "ZIR"
            )

            public val TransferUserAlreadyRegistered: UserBehaviour = getBehaviour(
                "Transfer Service - User Already Registered",
                "IR_01_24",
                "User Registration",
                "IR_01_24_02",
                "User already registered",
                0,
                0,
                ""
            )

            public val TransferServiceValidateMailingAddressEligible: UserBehaviour = getBehaviour(
                "Transfer Service - MailingAddress Eligible",
                "IR_01_25",
                "PreEnrollment",
                "IR_01_25_01",
                "Mailing Address Eligible",
                0,
                0,
                ""
            )

            public val TransferServiceValidateMailingAddressIneligible: UserBehaviour = getBehaviour(
                "Transfer Service - MailingAddress InEligible",
                "IR_01_25",
                "PreEnrollment",
                "IR_01_25_02",
                "Mailing Address InEligible",
                0,
                0,
                ""
            )

            public val UnAuthConfirmStopServiceAddress: UserBehaviour = getBehaviour(
                "Stop Service - Confirm Service Address",
                "IR_01_20",
                "Service Request",
                "IR_01_20_01",
                "Premise Eligible",
                0,
                0,
                ""
            )

            public val TransferValidateAccount: UserBehaviour = getBehaviour(
                "Transfer Service - Validate Account Used",
                "IR_01_22",
                "Auto - Credit Verification",
                "IR_01_22_01",
                "Consent Granted",
                0,
                0,
                ""
            )

            public val TransferValidateAccountFailed: UserBehaviour = getBehaviour(
                "Transfer Service - Validate Account Failed",
                "IR_01_22",
                "Auto - Credit Verification",
                "IR_01_22_02",
                "Consent Not Granted - Return to Start Service Page",
                0,
                0,
                ""
            )

            /**
             * Callers list the sub-category code before its name. Any new entry must follow this
             * parameter order, or the two strings end up swapped in the built object.
             */
            private fun getBehaviour(
                behaviourName: String,
                categoryCode: String,
                categoryName: String,
                subCategoryCode: String,
                subCategoryName: String,
                status: Int,
                subStatus: Int,
                recordType: String
            ): UserBehaviour {
                // Passes the sub-category name ahead of its code.
                return UserBehaviour(
                    behaviourName,
                    categoryCode,
                    categoryName,
                    subCategoryName,
                    subCategoryCode,
                    status,
                    subStatus,
                    recordType
                )
            }

            /**
             * Builds the eligible connect-check behaviour for start service from a criteria key.
             * The key says whether there is a co-applicant, an SSN and a credit check. Matching is
             * exact and case-sensitive, since when on a String compares with equals. Eligible
             * codes are the odd numbers SO_SS_02_02_01 to _15.
             */
            public fun getConnectCheckEligibleBehaviourForStartService(currentCriteria: String): UserBehaviour {
                // These defaults are what survive when currentCriteria matches no branch. The
                // names stay as set here and the sub-category code stays empty. The four NO_CO_APP
                // branches differ from the defaults only in the code.
                var userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                var userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                var billingCode = ""
                // A logged-in user always gets the shared constant, whatever currentCriteria
                // holds. No new object is built on this path.
                if (SharedUser.isLoggedIn) return StartConnectCheckWithSSNForCoAppEligible
                else when (currentCriteria) {
                    "NO_CO_APP_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                        billingCode = "SO_SS_02_02_03"
                    }

                    "NO_CO_APP_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                        billingCode = "SO_SS_02_02_01"
                    }

                    "NO_CO_APP_NO_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                        billingCode = "SO_SS_02_02_07"
                    }

                    "NO_CO_APP_NO_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                        billingCode = "SO_SS_02_02_05"
                    }

                    "CO_APP_SSN_CREDIT" -> {
                        userRegistrationWithSSN =
                            "Start Service - Connect Check Plus with SSN and Co-applicant"
                        userRegistrationWithSSNEligible =
                            "Start Service - Connect Check Plus with SSN and Co-applicant  eligible"
                        billingCode = "SO_SS_02_02_09"
                    }

                    "CO_APP_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN and Co-applicant"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN and Co-applicant eligible"
                        billingCode = "SO_SS_02_02_11"
                    }

                    "CO_APP_NO_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check Plus with no SSN and Co-applicant"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check Plus with no SSN and Co-applicant  eligible"
                        billingCode = "SO_SS_02_02_13"
                    }

                    "CO_APP_NO_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with no SSN and Co-applicant"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with no SSN and Co-applicant eligible"
                        billingCode = "SO_SS_02_02_15"
                    }
                }

                // The behaviour name becomes the eligible label, the category name becomes the
                // base label and the code becomes the sub-category code. Category code,
                // sub-category name and record type stay empty, with zero status. For example,
                // "CO_APP_SSN_CREDIT" gives category name "Start Service - Connect Check Plus with
                // SSN and Co-applicant" and code SO_SS_02_02_09.
                return getBehaviour(
                    userRegistrationWithSSNEligible,
                    "",
                    userRegistrationWithSSN,
                    billingCode,
                    "",
                    0,
                    0,
                    ""
                )
            }

            /**
             * The in-eligible counterpart of the function above, with the same keys and base
             * labels. For every key the code here is the eligible code plus one. For example,
             * NO_CO_APP_SSN_NO_CREDIT maps to 01 there and 02 here, and CO_APP_NO_SSN_NO_CREDIT
             * maps to 15 and 16. Keep that pairing when adding a key.
             */
            public fun getConnectCheckInEligibleBehaviourForStartService(currentCriteria: String): UserBehaviour {
                // If no branch matches, these defaults are kept and the code stays empty, as in
                // the eligible function.
                var userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                var userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN in-eligible"
                var billingCode = ""
                // Logged-in users get the shared constant with code SO_SS_02_02_12, and
                // currentCriteria is not consulted.
                if (SharedUser.isLoggedIn) return StartConnectCheckWithSSNForCoAppIneligible
                else when (currentCriteria) {
                    "NO_CO_APP_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN in-eligible"
                        billingCode = "SO_SS_02_02_04"
                    }

                    "NO_CO_APP_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN in-eligible"
                        billingCode = "SO_SS_02_02_02"
                    }

                    "NO_CO_APP_NO_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN in-eligible"
                        billingCode = "SO_SS_02_02_08"
                    }

                    "NO_CO_APP_NO_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN in-eligible"
                        billingCode = "SO_SS_02_02_06"
                    }

                    "CO_APP_SSN_CREDIT" -> {
                        userRegistrationWithSSN =
                            "Start Service - Connect Check Plus with SSN and Co-applicant"
                        userRegistrationWithSSNInEligible =
                            "Start Service - Connect Check Plus with SSN and Co-applicant in-eligible"
                        billingCode = "SO_SS_02_02_10"
                    }

                    "CO_APP_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN and Co-applicant"
                        userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN and Co-applicant in-eligible"
                        billingCode = "SO_SS_02_02_12"
                    }

                    "CO_APP_NO_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check Plus with no SSN and Co-applicant"
                        userRegistrationWithSSNInEligible = "Start Service - Connect Check Plus with no SSN and Co-applicant in-eligible"
                        billingCode = "SO_SS_02_02_14"
                    }

                    "CO_APP_NO_SSN_NO_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with no SSN and Co-applicant"
                        userRegistrationWithSSNInEligible =
                            "Start Service - Connect Check with no SSN and Co-applicant in-eligible"
                        billingCode = "SO_SS_02_02_16"
                    }
                }
                // The same slot mapping as the eligible function, with the in-eligible label as
                // behaviour name. A new instance is returned on each call.
                return getBehaviour(
                    userRegistrationWithSSNInEligible,
                    "",
                    userRegistrationWithSSN,
                    billingCode,
                    "",
                    0,
                    0,
                    ""
                )
            }
        }
    }
}
