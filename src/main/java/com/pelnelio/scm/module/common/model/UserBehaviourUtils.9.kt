package com.pelnelio.scm.module.common.model

// The nested Subject interface, whose companion object holds the string constants
// that name user behaviour events.
class UserBehaviourUtils {

    /**
     * The event names sit as const vals in this interface's companion object, so callers use them
     * as UserBehaviourUtils.Subject.<Name> with no instance. The interface declares no members to
     * implement.
     */
    interface Subject {

        /**
         * Each const val is copied into calling code at compile time. Edited text takes effect
         * only once the modules using it are recompiled. Constant names exist only in source, so
         * renaming one changes nothing at run time, while editing a string changes the value
         * callers pass on.
         */
        companion object {
            /**
             * Start Service names come in eligible / in-eligible pairs per check (account, mailing
             * address, premise, co-applicant connect check). Each pair's two texts differ, so the
             * two outcomes stay distinguishable.
             */
            const val IneligibleAccountMoveIn: String = "Start Service - Account in-eligible"

            const val preferredMoveInDate: String = "Start Service - Preferred Date"

            const val IneligibleMailingAddress: String = "Start Service - Address in-eligibile"

            const val IneligiblePremiseCheck: String = "Start Service - Premise in-eligibile"

            const val StartConnectCheckWithSSNForCoAppEligible: String =
                "Start Service - Connect Check with SSN For Co-Applicant eligible"

            const val StartConnectCheckWithSSNForCoAppIneligible: String =
                "Start Service - Connect Check with SSN For Co-Applicant in-eligible"

            /**
             * The request-level outcome of the whole flow, kept apart from the per-check names
             * above.
             */
            const val StartServiceRequestSubmitted: String = "Start Service Request Submitted"

            const val StartServiceRequestIneligible: String = "Start Service Request Ineligible"

            const val StartInteractionRecordSubmitted: String = "Consent Granted for Credit Verification"

            const val EligibleAccountMoveIn: String = "Start Service - Account eligible"

            const val EligibleMailingAddress: String = "Start Service - Address eligibile"

            const val EligiblePremiseCheck: String = "Start Service - Premise eligibile"

            /**
             * Transfer Service names carry separate Move-Out and Move-In sides, so each check
             * exists once per side.
             */
            const val TransferServiceAccountMoveInEligible: String = "Transfer Service - Move-In Account eligibile"

            const val TransferServicePremiseMoveInInEligible: String =
                "Transfer Service - Move-In Premise in-eligible"

            const val TransferServiceValidateMailingAddressEligible: String =
                "Transfer Service - Move-in Address eligibile"

            const val TransferServicePremiseMoveInEligible: String =
                "Transfer Service - Move-In Premise eligibility"

            const val TransferServicePremiseMoveOutEligible: String = "Transfer Service - Move-Out Premise eligibility"

            const val TransferServicePremiseMoveOutInEligible: String =
                "Transfer Service - Move-Out Premise in-eligible"

            const val TransferMoveOutPreferredDate: String = "Transfer Service - Move-Out Preferred Date"

            const val TransferMoveInPreferredDate: String = "Transfer Service - Move-in Preferred Date"

            const val TransferServiceAccountMoveOutEligible: String = "Transfer Service - Move-Out Account eligibile"

            const val TransferServiceAccountMoveInInEligible: String =
                "Transfer Service - Move-In Account in-eligibile"

            const val TransferServiceValidateMailingAddressIneligible: String =
                "Transfer Service - Move-in Address in-eligibile"

            const val TransferConnectCheckWithSSNForCoAppEligible: String =
                "Transfer Service - Connect Check with SSN For Co-Applicant eligible"

            const val TransferServiceAccountMoveOutInEligible: String =
                "Transfer Service - Move-Out Account in-eligibile"

            const val TransferConnectCheckWithSSNForCoAppIneligible: String =
                "Transfer Service - Connect Check with SSN For Co-Applicant in-eligible"

            const val TransferServiceRequestSubmitted: String = "Transfer Service Request Submitted"

            const val TransferServiceRequestIneligible: String = "Transfer Service Request Ineligible"

            /**
             * Stop Service mirrors the Start Service checks, told apart only by the "Stop Service"
             * prefix in the text.
             */
            const val StopEligibleAccountMoveIn: String = "Stop Service - Account eligible"

            const val StopPreferredMoveInDate: String = "Stop Service - Preferred Date"

            const val StopIneligibleAccountMoveIn: String = "Stop Service - Account in-eligible"

            const val StopEligibleMailingAddress: String = "Stop Service - Address eligibile"

            const val StopIneligibleMailingAddress: String = "Stop Service - Address in-eligibile"

            const val StopEligiblePremiseCheck: String = "Stop Service - Premise eligibile"

            const val StopIneligiblePremiseCheck: String = "Stop Service - Premise in-eligibile"

            /**
             * These four carry an "Un-Auth" prefix, marking the stop and transfer account
             * validation step as its own event family apart from the signed-in checks.
             */
            const val StopValidateAccount: String = "Un-Auth Stop Service - Account Validation Success"

            const val StopValidateAccountFailed: String = "Un-Auth Stop Service - Account Validation Failed"

            const val TransferValidateAccount: String = "Un-Auth Transfer Service - Account Validate Success"

            const val TransferValidateAccountFailed: String = "Un-Auth Transfer Service - Account Validate Failed"

            const val StopServiceRequestSubmitted: String = "Stop Service Request Submitted"

            const val StopServiceRequestIneligible: String = "Stop Service Request Ineligible"

            /**
             * Settings and enrolment names are single events per action (added, edited, removed)
             * rather than eligible / in-eligible pairs.
             */
            const val AddedNotificationPreference: String = "Notification Preference Added"

            const val EditedNotificationPreference: String = "Notification Preference Edited"

            const val DeletedNotificationPreference: String = "Notification Preference Removed"

            const val AddedQuietHours: String = "Quiet Hour Added"

            const val EditedQuietHours: String = "Quiet Hour Edited"

            const val EnrollPaymentInstallmentPlan: String = "Enrolled in Installment Plan"

            const val PaperLessBillingOptIn: String = "Paperless Billing Added"

            const val PaperlessBillingOptOut: String = "Paperless Billing Removed"

            const val BillOptIn: String = "Arizona Detailed Billing Option Added"

            const val BillOptOut: String = "Arizona Detailed Billing Option Removed"

            const val AddedSharedEnergyDonation: String = "Add Energy Share Donation"

            const val EditedSharedEnergyDonation: String = "Edit Recurring Energy Share Donation"

            const val RemovedSharedEnergyDonation: String = "Remove Recurring Energy Share Donation"

            const val CancelledSOFromReminderNotification: String = "SO Canceled from Reminder Notification"

            const val RescheduledSOFromReminderNotification: String = "SO Reschedule from Reminder Notification"

            const val GrantedPaymentExtension: String = "Payment extension granted"

            const val DeniedPaymentExtension: String = "Payment extension denied"

            const val LinkAccountSuccess: String = "Successful new linked account"

            const val LinkAccountFailed: String = "Failed to link new account"

            const val UnlinkedAccount: String = "Successful unlinked account"

            const val RegistrationSuccess: String = "Successful registration"

            const val FailedRegistration: String = "Failed registration"

            const val SuccessUserNameCheck: String = "Registration - Username Check success"

            const val FailedUserNameCheck: String = "Registration - Username Check Failed"

            const val SuccessAccountRegistrationValidation: String = "Registration - Account Validation Success"

            const val FailedAccountRegistrationValidation: String = "Registration - Account Validation Failed"

            const val UpdatePrimaryContactNumber: String = "Primary contact number updated"

            const val UpdateAlternateContactNumber: String = "Alternate contact number updated"

            const val UpdatePrimaryEmailAddress: String = "Primary email updated"

            const val UpdateMailingAddress: String = "Mailing Address Updated"

            const val DeleteSSAAccount: String = "Customer Deleted MyAccount"

            const val AddedPaymentMethod: String = "New payment method added"

            const val RemovePaymentMethod: String = "Deleted payment method"

            const val EditedPaymentMethod: String = "Edited payment method"

            const val EnrolledApp: String = "Enrolled in APP"

            const val UnenrolledApp: String = "Unenrolled in APP"

            const val EnrolledEqualPay: String = "Enrolled in Equal Payment Plan"

            const val UnenrollEqualPay: String = "Unenrolled Equal Payment Plan"

            /**
             * Each "Contact Us:" constant names one topic. The text after the colon is the only
             * part that differs between them.
             */
            const val ContactUsMyAccount: String = "Contact Us: MyAccount"

            const val ContactUsPaymentQuestion: String = "Contact Us: Payment"

            const val ContactUsRateInformation: String = "Contact Us: Rate Information"

            const val ContactUsUploadDocument: String = "Contact Us: Upload Document"

            const val ContactUsCustomerService: String = "Contact Us: Customer Service"

            const val ContactUsOther: String = "Contact Us: Other"

            const val ContactUsCCPA: String = "Contact Us: Delete MyAccount Profile Request"

            const val ContactUsBilling: String = "Contact Us: Billing"

            const val ContactUsNonEmergenecy: String = "Contact Us: Non-emergency Safety"

            const val ContactUsContractorReferrals: String = "Contact Us: Contractor Referrals"

            /**
             * Make Payment names split into "Auth" and "Un Auth" families by text prefix. Only the
             * final payment step uses distinct "success" and "fail" wording.
             */
            const val AuthGetConvenienceFeeSuccessfully: String =
                "Auth Make Payment - get Convenience Fee eligible"

            const val AuthGetConvenienceFeeFail: String = "Auth Make Payment - get Convenience Fee eligible"

            const val AuthMakePaymentBankValidationPassed: String = "Auth Make Payment - Bank eligible"

            const val AuthMakePaymentCardValidationPassed: String = "Auth Make Payment - Card eligible"

            const val AuthMakePaymentBankValidationFailed: String = "Auth Make Payment - Bank eligible"

            const val AuthMakePaymentCardValidationFailed: String = "Auth Make Payment - Card eligible"

            const val AuthMakePaymentValidationPassed: String = "Auth Make Payment - Payment success"

            const val AuthMakePaymentValidationFailed: String = "Auth Make Payment - Payment fail"

            const val PreLoginPaymentsAccountsAuth: String = "Un Auth Make Payment - Account eligible"

            const val PreLoginPaymentsAccountsAuthFailed: String = "Un Auth Make Payment - Account eligible"

            const val UnAuthMakePaymentCardValidationPassed: String = "Un Auth Make Payment - Card eligible"

            const val UnAuthMakePaymentBankValidationPassed: String = "Un Auth Make Payment - Bank eligible"

            const val UnAuthMakePaymentCardValidationFailed: String = "Un Auth Make Payment - Card eligible"

            const val UnAuthMakePaymentBankValidationFailed: String = "Un Auth Make Payment - Bank eligible"

            const val UnAuthMakePaymentValidationPassed: String = "Un Auth Make Payment - Payment success"

            const val UnAuthMakePaymentValidationFailed: String = "Un Auth Make Payment - Payment fail"

            const val GetConvenienceFeeSuccessfully: String = "Un Auth Make Payment - get Convenience Fee eligible"

            const val GetConvenienceFeeFail: String = "Un Auth Make Payment - get Convenience Fee eligible"

            const val PreLoginPayments: String = "Unauthenticated payment made"

        }
    }
}
