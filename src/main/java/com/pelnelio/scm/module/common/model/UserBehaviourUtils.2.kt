package com.pelnelio.scm.module.common.model

/**
 * Holds the category strings as compile-time constants. Each is a const val, so its text is
 * inlined into every caller, and a changed value takes effect only where callers are recompiled.
 */
object UserBehaviourUtils {
    /**
     * The constants sit in the companion of an interface, so they are reached as CategoryName.X
     * without any instance.
     */
    interface CategoryName {
        companion object {
            const val PreLoginPayments = "Auto - Billing/Credit Related"
            const val Registration = "Auto - Registration/Log In"
            /**
             * Every Contact Us name except ContactUsUploadDocument holds the same text, so a
             * category value cannot tell which contact topic produced it. In a when on that
             * string, only the first of these branches can ever match.
             */
            const val ContactUsMyAccount = "Auto - Contact Us"
            const val ContactUsBilling = "Auto - Contact Us"
            const val ContactUsCustomerService = "Auto - Contact Us"
            const val ContactUsCCPA = "Auto - Contact Us"
            const val ContactUsContractorReferrals = "Auto - Contact Us"
            const val ContactUsPaymentQuestion = "Auto - Contact Us"
            const val ContactUsNonEmergenecy = "Auto - Contact Us"
            const val ContactUsRateInformation = "Auto - Contact Us"
            const val ContactUsOther = "Auto - Contact Us"
            const val ContactUsUploadDocument = "Auto - Uploaded Documents"
            /**
             * Start, stop and transfer service requests share this value whether submitted or
             * ineligible, as do the reminder cancel and reschedule constants.
             */
            const val StartServiceRequestSubmitted = "Auto - Service Request"
            const val StartServiceRequestIneligible = "Auto - Service Request"
            /**
             * Each Eligible/Ineligible pair holds identical text, so the category never carries
             * the outcome of the check, and the outcome has to travel separately.
             */
            const val EligibleAccountMoveIn = "Start Service - Account eligibility"
            const val IneligibleAccountMoveIn = "Start Service - Account eligibility"
            const val EligibleMailingAddress = "Start Service - Address eligibility"
            const val IneligibleMailingAddress = "Start Service - Address eligibility"
            const val EligiblePremiseCheck = "Start Service - Premise eligibility"
            const val IneligiblePremiseCheck = "Start Service - Premise eligibility"
            const val preferredMoveInDate = "Start Service - Preferred Date"
            const val StartConnectCheckWithSSNForCoAppEligible =
                "Start Service - Connect Check with SSN For Co-Applicant "
            const val StartConnectCheckWithSSNForCoAppIneligible =
                "Start Service - Connect Check with SSN For Co-Applicant"
            const val StartInteractionRecordSubmitted = "Auto - Credit Verification"
            const val StopServiceRequestSubmitted = "Auto - Service Request"
            const val StopServiceRequestIneligible = "Auto - Service Request"
            const val StopEligibleAccountMoveIn = "Stop Service - Account eligibility"
            const val StopIneligibleAccountMoveIn = "Stop Service - Account eligibility"
            const val StopEligibleMailingAddress = "Stop Service - Address eligibility"
            const val StopIneligibleMailingAddress = "Stop Service - Address eligibility"
            const val StopEligiblePremiseCheck = "Stop Service - Premise eligibility"
            const val StopIneligiblePremiseCheck = "Stop Service - Premise eligibility"
            const val StopPreferredMoveInDate = "Stop Service - Preferred Date"
            /**
             * Passed and failed account validation share one label here too, unlike the payment
             * outcome constants further down.
             */
            const val StopValidateAccount = "Un-Auth Stop Service - Account Validation"
            const val StopValidateAccountFailed = "Un-Auth Stop Service - Account Validation"
            const val TransferServiceRequestSubmitted = "Auto - Service Request"
            const val TransferServiceRequestIneligible = "Auto - Service Request"
            const val TransferValidateAccount = "Un-Auth Transfer Service - Account Validation"
            const val TransferValidateAccountFailed = "Un-Auth Transfer Service - Account Validation"
            const val TransferMoveOutPreferredDate = "Transfer Service - Move-Out Preferred Date"
            const val TransferMoveInPreferredDate = "Transfer Service - Move-in Preferred Date"
            const val TransferServiceValidateMailingAddressIneligible =
                "Transfer Service - Move-in Address eligibility"
            const val TransferServiceValidateMailingAddressEligible =
                "Transfer Service - Move-in Address eligibility"
            const val TransferConnectCheckWithSSNForCoAppIneligible =
                "Transfer Service - Connect Check with SSN For Co-Applicant"
            const val TransferConnectCheckWithSSNForCoAppEligible =
                "Transfer Service - Connect Check with SSN For Co-Applicant "
            const val TransferServiceAccountMoveInEligible =
                "Transfer Service - Move-In Account eligibility"
            const val TransferServiceAccountMoveInInEligible =
                "Transfer Service - Move-In Account eligibility"
            const val TransferServiceAccountMoveOutEligible =
                "Transfer Service - Move-Out Account eligibility"
            const val TransferServiceAccountMoveOutInEligible =
                "Transfer Service - Move-Out Account eligibility"
            const val TransferServicePremiseMoveInEligible =
                "Transfer Service - Move-In Premise eligibility"
            const val TransferServicePremiseMoveInInEligible =
                "Transfer Service - Move-In Premise eligibility"
            const val TransferServicePremiseMoveOutEligible =
                "Transfer Service - Move-Out Premise eligibility"
            const val TransferServicePremiseMoveOutInEligible =
                "Transfer Service - Move-Out Premise eligibility"
            /**
             * The maintenance and billing categories are shared across adding, editing, removing,
             * opting in and opting out, so the action is not recoverable from the value.
             */
            const val UpdatePrimaryContactNumber = "Auto - MyAccount Maintenance"
            const val UpdatePrimaryEmailAddress = "Auto - MyAccount Maintenance"
            const val UpdateAlternateContactNumber = "Auto - MyAccount Maintenance"
            const val UpdateMailingAddress = "Auto - MyAccount Maintenance"
            const val DeletedNotificationPreference = "Auto - MyAccount Maintenance"
            const val AddedPaymentMethod = "Auto - Billing/Credit Related"
            const val EditedPaymentMethod = "Auto - Billing/Credit Related"
            const val RemovePaymentMethod = "Auto - Billing/Credit Related"
            const val EditedNotificationPreference = "Auto - MyAccount Maintenance"
            const val AddedNotificationPreference = "Auto - MyAccount Maintenance"
            const val AddedQuietHours = "Auto - MyAccount Maintenance"
            const val EditedQuietHours = "Auto - MyAccount Maintenance"
            const val EnrollPaymentInstallmentPlan = "Auto - Billing/Credit Related"
            const val GrantedPaymentExtension = "Auto - Billing/Credit Related"
            const val DeniedPaymentExtension = "Auto - Billing/Credit Related"
            const val RemovedSharedEnergyDonation = "Auto - Billing/Credit Related"
            const val AddedSharedEnergyDonation = "Auto - Billing/Credit Related"
            const val EditedSharedEnergyDonation = "Auto - Billing/Credit Related"
            const val FailedUserNameCheck = "Registration - Username Check"
            const val SuccessUserNameCheck = "Registration - Username Check"
            const val FailedAccountRegistrationValidation =
                "Registration - Account Validation"
            const val SuccessAccountRegistrationValidation =
                "Registration - Account Validation"
            const val UnlinkedAccount = "Auto - Registration and log in"
            const val BillOptIn = "Auto - MyAccount Maintenance"
            const val PaperLessBillingOptIn = "Auto - MyAccount Maintenance"
            const val BillOptOut = "Auto - MyAccount Maintenance"
            const val PaperlessBillingOptOut = "Auto - MyAccount Maintenance"
            const val DeleteSSAAccount = "Auto - MyAccount Maintenance"
            const val EnrolledApp = "Auto - Billing/Credit Related"
            const val UnenrolledApp = "Auto - Billing/Credit Related"
            const val EnrolledEqualPay = "Auto - Billing/Credit Related"
            const val UnenrollEqualPay = "Auto - Billing/Credit Related"
            const val CancelledSOFromReminderNotification = "Auto - Service Request"
            const val RescheduledSOFromReminderNotification = "Auto - Service Request"

            /**
             * From here on the values are short outcome phrases rather than "Area - Topic" labels.
             * Unlike the pairs above, each passed and failed constant holds distinct text, so
             * comparing a value with one of them separates success from failure.
             */
            const val PreLoginPaymentsAccountsAuth = "Account Validation Passed"
            const val PreLoginPaymentsAccountsAuthFailed = "Account Validation Failed"
            const val UnAuthMakePaymentValidationPassed = "payment success"
            const val UnAuthMakePaymentValidationFailed = "payment Fail"
            const val UnAuthMakePaymentBankValidationPassed = "Bank validation Passed"
            const val UnAuthMakePaymentBankValidationFailed = "Bank validation Fail"
            const val UnAuthMakePaymentCardValidationPassed = "Card validation Passed"
            const val UnAuthMakePaymentCardValidationFailed = "Card validation Fail"

            /**
             * The fee lookup outcomes also differ from each other, so a single equality check on
             * either constant tells them apart.
             */
            const val GetConvenienceFeeSuccessfully = "get Convenience Fee successfully"
            const val GetConvenienceFeeFail = "get Convenience Fee fail"

        }
    }
}
