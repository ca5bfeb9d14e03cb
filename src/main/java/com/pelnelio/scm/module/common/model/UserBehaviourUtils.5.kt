package com.pelnelio.scm.module.common.model

/**
 * This object holds no state of its own. It only groups the code constants and the prebuilt
 * behaviour records under one name.
 */
object UserBehaviourUtils {

    /**
     * Each value is an uppercase prefix followed by underscore-separated two-digit groups, as in
     * "SO_TS_02_01_01". Entries are not sorted by code and values are not all unique, so search by
     * value before adding or reusing one.
     */
    interface IncidentCategoryId {
        companion object {
            /**
             * These are const vals, so each string is inlined into its call sites at compile time.
             * After changing a value, every module that reads it must be rebuilt to see the new
             * string.
             */
            const val EnrolledApp = "IR_01_02_17"
            const val UnenrolledApp = "IR_01_02_18"
            const val EnrolledEqualPay = "IR_01_02_19"
            const val UnenrollEqualPay = "IR_01_02_20"
            const val GrantedPaymentExtension = "IR_01_02_21"
            const val DeniedPaymentExtension = "IR_01_02_22"
            const val EnrollPaymentInstallmentPlan = "IR_01_02_23"
            const val AddedPaymentMethod = "IR_01_02_24"
            const val EditedPaymentMethod = "IR_01_02_25"
            const val RemovePaymentMethod = "IR_01_02_26"
            const val PreLoginPayments = "IR_01_02_16"
            const val BillOptIn = "IR_01_11_01"
            const val BillOptOut = "IR_01_11_02"
            const val PaperLessBillingOptIn = "IR_01_11_16"
            const val PaperlessBillingOptOut = "IR_01_11_17"
            const val TransferValidateAccount = "SO_TS_02_01_01"
            const val TransferValidateAccountFailed = "SO_TS_02_01_02"
            const val StopValidateAccount = "SO_ST_02_01_01"
            const val StopValidateAccountFailed = "SO_ST_02_01_02"
            const val StartServiceRequestSubmitted = "IR_01_17_04"
            const val TransferServiceRequestSubmitted = "IR_01_17_06"
            const val StopServiceRequestSubmitted = "IR_01_17_05"
            const val StartServiceRequestIneligible = "IR_01_17_03"
            const val TransferServiceRequestIneligible = "IR_01_17_02"
            const val StopServiceRequestIneligible = "IR_01_17_01"
            const val StartInteractionRecordSubmitted = "IR_01_22_01"
            const val EligibleAccountMoveIn = "SO_SS_01_02_01"
            const val IneligibleAccountMoveIn = "SO_SS_01_02_02"
            const val preferredMoveInDate = "SO_SS_01_03_01"
            const val EligiblePremiseCheck = "SO_SS_01_01_01"
            const val IneligiblePremiseCheck = "SO_SS_01_01_02"
            const val EligibleMailingAddress = "SO_SS_01_01_03"
            const val IneligibleMailingAddress = "SO_SS_01_01_04"
            const val SuccessUserNameCheck = "REG_01_02_01"
            const val FailedUserNameCheck = "REG_01_02_02"
            const val SuccessAccountRegistrationValidation = "REG_01_01_01"
            const val FailedAccountRegistrationValidation = "REG_01_01_02"
            const val PreLoginPaymentsAccountsAuth = "BL_MP_01_01_01"
            const val PreLoginPaymentsAccountsAuthFailed = "BL_MP_01_01_02"
            const val AuthMakePaymentBankValidationFailed = "BL_MP_01_01_04"
            const val AuthMakePaymentBankValidationPassed = "BL_MP_01_01_03"
            const val UnAuthMakePaymentBankValidationFailed = "BL_MP_02_02_04"
            const val UnAuthMakePaymentBankValidationPassed = "BL_MP_02_02_03"
            const val AuthMakePaymentCardValidationFailed = "BL_MP_01_01_06"
            const val AuthMakePaymentCardValidationPassed = "BL_MP_01_01_05"
            const val UnAuthMakePaymentCardValidationFailed = "BL_MP_02_02_06"
            const val UnAuthMakePaymentCardValidationPassed = "BL_MP_02_02_05"
            const val AuthMakePaymentValidationFailed = "BL_MP_01_02_02"
            const val UnAuthMakePaymentValidationFailed = "BL_MP_02_03_02"
            const val AuthMakePaymentValidationPassed = "BL_MP_01_02_01"
            const val UnAuthMakePaymentValidationPassed = "BL_MP_02_03_01"
            const val GetConvenienceFeeSuccessfully = "BL_MP_02_02_01"
            /**
             * This value equals PreLoginPaymentsAccountsAuth ("BL_MP_01_01_01"), so a received
             * code cannot tell the two apart. Any lookup from code back to constant name must
             * allow for the clash.
             */
            const val AuthGetConvenienceFeeSuccessfully = "BL_MP_01_01_01"
            const val GetConvenienceFeeFail = "BL_MP_02_02_02"
            /**
             * This value equals PreLoginPaymentsAccountsAuthFailed ("BL_MP_01_01_02"), the same
             * clash as the successful fee entry above.
             */
            const val AuthGetConvenienceFeeFail = "BL_MP_01_01_02"
            const val UpdatePrimaryContactNumber = "IR_01_11_03"
            const val UpdateAlternateContactNumber = "IR_01_11_05"
            const val UpdatePrimaryEmailAddress = "IR_01_11_06"
            const val UpdateMailingAddress = "IR_01_11_08"
            const val AddedNotificationPreference = "IR_01_11_09"
            const val EditedNotificationPreference = "IR_01_11_10"
            const val DeletedNotificationPreference = "IR_01_11_11"
            const val AddedQuietHours = "IR_01_11_14"
            const val EditedQuietHours = "IR_01_11_15"
            const val DeleteSSAAccount = "IR_01_11_04"
            const val CancelledSOFromReminderNotification = "SR_01_11_03"
            const val RescheduledSOFromReminderNotification = "SR_01_11_04"
            const val ContactUsPaymentQuestion = "SR_01_06_02"
            const val ContactUsMyAccount = "SR_01_06_03"
            const val ContactUsContractorReferrals = "SR_01_06_05"
            const val ContactUsCustomerService = "SR_01_06_04"
            const val ContactUsOther = "SR_01_06_06"
            const val ContactUsRateInformation = "SR_01_06_08"
            const val ContactUsCCPA = "SR_01_06_07"
            const val ContactUsBilling = "SR_01_06_01"
            const val ContactUsNonEmergenecy = "SR_01_06_09"
            const val AddedSharedEnergyDonation = "SR_01_01_04"
            const val EditedSharedEnergyDonation = "SR_01_01_07"
            const val RemovedSharedEnergyDonation = "SR_01_01_05"
            const val TransferServicePremiseMoveOutEligible = "SO_TS_01_01_01"
            const val TransferServicePremiseMoveOutInEligible = "SO_TS_01_01_02"
            const val TransferServiceAccountMoveOutEligible = "SO_TS_01_01_03"
            const val TransferServiceAccountMoveOutInEligible = "SO_TS_01_01_04"
            const val AuthTransferAccountEligible = "SO_TS_01_04_01"
            const val AuthTransferAccountInEligible = "SO_TS_01_04_02"
            const val TransferMoveOutPreferredDate = "SO_TS_01_02_01"
            const val TransferServicePremiseMoveInEligible = "SO_TS_01_03_01"
            const val TransferServicePremiseMoveInInEligible = "SO_TS_01_03_02"
            const val TransferServiceAccountMoveInEligible = "SO_TS_01_03_03"
            const val TransferServiceAccountMoveInInEligible = "SO_TS_01_03_04"
            const val TransferServiceValidateMailingAddressEligible = "SO_TS_01_03_05"
            const val TransferServiceValidateMailingAddressIneligible = "SO_TS_01_03_06"
            const val TransferMoveInPreferredDate = "SO_TS_01_05_01"
            const val TransferConnectCheckWithSSNForCoAppEligible = "SO_SS_01_04_01"
            const val TransferConnectCheckWithSSNForCoAppIneligible = "SO_SS_01_04_02"
            const val StartConnectCheckWithSSNForCoAppEligible = "SO_SS_01_02_03"
            const val StartConnectCheckWithSSNForCoAppIneligible = "SO_SS_01_02_04"
            const val StopEligiblePremiseCheck = "SO_ST_01_01_01"
            const val StopIneligiblePremiseCheck = "SO_ST_01_01_02"
            const val StopEligibleAccountMoveIn = "SO_ST_01_01_03"
            const val StopIneligibleAccountMoveIn = "SO_ST_01_01_04"
            const val StopPreferredMoveInDate = "SO_ST_01_02_01"
            const val StopEligibleMailingAddress = "SO_ST_01_03_01"
            const val StopIneligibleMailingAddress = "SO_ST_01_03_02"
            const val UploadDocAppApplication = "SR_01_28_01"
            const val UploadDocLandlordAgreement = "SR_01_28_02"
            const val UploadDocMedicalBaseline = "SR_01_28_03"
            const val UploadDocHealthApplication = "SR_01_28_04"
            const val UploadDocLIRA = "SR_01_28_05"
            const val UploadDocCARE = "SR_01_28_06"
            const val UploadDocLeaseAlternative = "SR_01_28_07"
            const val UploadDocSummaryBilling = "SR_01_28_08"
            const val UploadDocThirdParty = "SR_01_28_09"
            const val UploadDocProofResidency = "SR_01_28_10"
            const val UploadDocIDTheft = "SR_01_28_11"
            const val UploadDocLetterAuthorization = "SR_01_28_12"
            const val UploadDocBankruptcy = "SR_01_28_13"
            const val UploadDocGuardianship = "SR_01_28_14"
            const val UploadDocReceiver = "SR_01_28_15"
            const val UploadDocPowerAttorney = "SR_01_28_16"
            const val UploadDocLetterCredit = "SR_01_28_18"
            const val UploadDocCustomerIdentification = "SR_01_28_17"
            const val UnlinkedAccount = "IR_01_14_01"
            const val LinkAccountSuccess = "IR_01_14_02"
            const val LinkAccountFailed = "IR_01_14_03"
            const val FailedRegistration = "IR_01_14_04"
            const val UnAuthPreferredMoveInDate = "SO_SS_02_03_01"
            const val UnAuthEligibleAccountMoveIn = "SO_SS_02_02_17"
            const val UnAuthIneligibleAccountMoveIn = "SO_SS_02_02_18"
            const val UnAuthEligiblePremiseCheck = "SO_SS_02_01_01"
            const val UnAuthIneligiblePremiseCheck = "SO_SS_02_01_02"
            const val UnAuthEligibleMailingAddress = "SO_SS_02_01_03"
            const val UnAuthInEligibleMailingAddress = "SO_SS_02_01_04"
            const val UnAuthStopPreferredMoveInDate = "SO_ST_02_03_01"
            const val UnAuthStopEligibleAccountMoveIn = "SO_ST_02_01_05"
            const val UnAuthStopIneligibleAccountMoveIn = "SO_ST_02_01_06"
            const val UnAuthStopEligiblePremiseCheck = "SO_ST_02_01_03"
            const val UnAuthStopIneligiblePremiseCheck = "SO_ST_02_01_04"
            const val UnAuthStopEligibleMailingAddress = "SO_ST_02_04_01"
            const val UnAuthStopInEligibleMailingAddress = "SO_ST_02_04_02"
            const val UnAuthTransferMoveOutPreferredDate = "SO_TS_02_02_01"
            const val UnAuthTransferServicePremiseMoveOutEligible = "SO_TS_02_01_03"
            const val UnAuthTransferServicePremiseMoveOutInEligible = "SO_TS_02_01_04"
            const val UnAuthTransferServiceAccountMoveOutEligible = "SO_TS_02_01_05"
            const val UnAuthTransferServiceAccountMoveOutInEligible = "SO_TS_02_01_06"
            const val UnAuthTransferMoveInPreferredDate = "SO_TS_02_05_01"
            const val UnAuthTransferServicePremiseMoveInEligible = "SO_TS_02_03_01"
            const val UnAuthTransferServicePremiseMoveInInEligible = "SO_TS_02_03_02"
            const val UnAuthTransferServiceAccountMoveInEligible = "SO_TS_02_04_01"
            const val UnAuthTransferServiceAccountMoveInInEligible = "SO_TS_02_04_02"
            const val UnAuthTransferServiceValidateMailingAddressEligible = "SO_TS_02_03_03"
            const val UnAuthTransferServiceValidateMailingAddressIneligible = "SO_TS_02_03_04"
            const val UnAuthTransferConnectCheckWithSSNForCoAppEligible = "SO_TS_01_04_03"
            const val UnAuthTransferConnectCheckWithSSNForCoAppIneligible = "SO_TS_01_04_04"
            const val UnAuthStartConnectCheckWithSSNForCoAppEligible = "SO_SS_02_02_01"
            const val UnAuthStartConnectCheckWithSSNForCoAppIneligible = "SO_SS_02_02_02"
        }
    }

    /**
     * All three records use channel 6, behaviorType 7 and badge "ZIR" written out separately.
     * Changing one of these fields in one record leaves the others as they were.
     */
    interface Login {
        /**
         * These vals are built once, when the companion object is first initialised. Every caller
         * gets that same instance rather than a fresh one per event.
         */
        companion object {
            /**
             * Success and failure share dcbehaviorType "LOGIN_01_01_01", channel, behaviorType and
             * badge. Name is the only field that tells them apart, so anything keyed on
             * dcbehaviorType sees both as one event.
             */
            val loginSuccessBehavior = UserBehaviour(
                name = "Login Attempt Successful",
                incidentCategory = "",
                screenName = "Login",
                navigationItem = "Login",
                dcbehaviorType = "LOGIN_01_01_01",
                channel = 6,
                behaviorType = 7,
                behaviourBadgeId = "ZIR"
            )
            /**
             * This differs from loginSuccessBehavior only in name, so keep every other field in
             * step with it when either one changes.
             */
            val loginFailedBehavior = UserBehaviour(
                name = "Login Attempt Failed",
                incidentCategory = "",
                screenName = "Login",
                navigationItem = "Login",
                dcbehaviorType = "LOGIN_01_01_01",
                channel = 6,
                behaviorType = 7,
                behaviourBadgeId = "ZIR"
            )

            /**
             * Unlike the two login records, this one has an empty dcbehaviorType and uses
             * "MyAccount" for both screenName and navigationItem.
             */
            val logoutBehavior = UserBehaviour(
                name = "User Logout",
                incidentCategory = "",
                screenName = "MyAccount",
                navigationItem = "MyAccount",
                dcbehaviorType = "",
                channel = 6,
                behaviorType = 7,
                behaviourBadgeId = "ZIR"
            )
        }
    }

}
