package com.pelnelio.scm.module.common.model

// Constant strings for user behaviour incident categories and their identifiers.
class UserBehaviourUtils {

    /**
     * Each id is a letter prefix followed by two-digit groups joined by underscores. In
     * Auth/UnAuth pairs the first numeric group is 01 for the plain name and 02 for the UnAuth
     * one. For example, EligiblePremiseCheck is "SO_SS_01_01_01" and UnAuthEligiblePremiseCheck is
     * "SO_SS_02_01_01".
     */
    interface IncidentCategoryId {
        companion object {
            const val UnAuthEligiblePremiseCheck = "SO_SS_02_01_01"
            const val UnAuthIneligiblePremiseCheck = "SO_SS_02_01_02"
            const val EligiblePremiseCheck: String = "SO_SS_01_01_01"
            const val IneligiblePremiseCheck: String = "SO_SS_01_01_02"
            const val StopEligiblePremiseCheck: String = "SO_ST_01_01_01"
            const val StopIneligiblePremiseCheck = "SO_ST_01_01_02"
            const val StopEligibleAccountMoveIn = "SO_ST_01_01_03"
            const val StopIneligibleAccountMoveIn = "SO_ST_01_01_04"
            const val StopPreferredMoveInDate: String = "SO_ST_01_02_01"
            const val SuccessUserNameCheck = "REG_01_02_01"
            const val FailedUserNameCheck = "REG_01_02_02"
            const val EligibleMailingAddress: String = "SO_SS_01_01_03"
            const val IneligibleMailingAddress: String = "SO_SS_01_01_04"
            const val StopEligibleMailingAddress: String = "SO_ST_01_03_01"
            const val StopIneligibleMailingAddress: String = "SO_ST_01_03_02"
            const val EligibleAccountMoveIn: String = "SO_SS_01_02_01"
            const val FailedAccountRegistrationValidation = "REG_01_01_02"
            const val SuccessAccountRegistrationValidation = "REG_01_01_01"
            const val IneligibleAccountMoveIn = "SO_SS_01_02_02"
            const val UnAuthPreferredMoveInDate = "SO_SS_02_03_01"
            /**
             * These end in 17 and 18, while EligibleAccountMoveIn and IneligibleAccountMoveIn end
             * in 01 and 02. An UnAuth id here cannot be built from its counterpart by swapping the
             * first group.
             */
            const val UnAuthEligibleAccountMoveIn = "SO_SS_02_02_17"
            const val UnAuthIneligibleAccountMoveIn = "SO_SS_02_02_18"
            const val UnAuthEligibleMailingAddress = "SO_SS_02_01_03"
            const val UnAuthInEligibleMailingAddress = "SO_SS_02_01_04"
            const val PreLoginPaymentsAccountsAuth = "BL_MP_01_01_01"
            const val PreLoginPaymentsAccountsAuthFailed = "BL_MP_01_01_02"
            const val EnrolledEqualPay = "IR_01_02_19"
            const val EnrolledApp = "IR_01_02_17"
            const val PreLoginPayments = "IR_01_02_16"
            const val AddedPaymentMethod = "IR_01_02_24"
            const val DeniedPaymentExtension = "IR_01_02_22"
            const val GrantedPaymentExtension = "IR_01_02_21"
            const val EnrollPaymentInstallmentPlan = "IR_01_02_23"
            const val RemovePaymentMethod = "IR_01_02_26"
            const val EditedPaymentMethod = "IR_01_02_25"

            const val GetConvenienceFeeSuccessfully = "BL_MP_02_02_01"
            /**
             * AuthGetConvenienceFeeSuccessfully holds "BL_MP_01_01_01", the same value as
             * PreLoginPaymentsAccountsAuth. A comparison on the id string alone cannot tell these
             * two apart, and changing one leaves the other as it is.
             */
            const val AuthGetConvenienceFeeSuccessfully = "BL_MP_01_01_01"
            const val GetConvenienceFeeFail: String = "BL_MP_02_02_02"
            /**
             * AuthGetConvenienceFeeFail shares "BL_MP_01_01_02" with
             * PreLoginPaymentsAccountsAuthFailed, so the same limit on telling them apart by id
             * applies.
             */
            const val AuthGetConvenienceFeeFail: String = "BL_MP_01_01_02"

            /**
             * Passed and failed take consecutive last groups, odd then even: bank 03/04 and card
             * 05/06. Here the UnAuth ids differ from the Auth ones in two groups, "BL_MP_02_02"
             * against "BL_MP_01_01", not just the first.
             */
            const val UnAuthMakePaymentBankValidationPassed: String = "BL_MP_02_02_03"
            const val AuthMakePaymentBankValidationPassed: String = "BL_MP_01_01_03"
            const val UnAuthMakePaymentBankValidationFailed: String = "BL_MP_02_02_04"
            const val AuthMakePaymentBankValidationFailed: String = "BL_MP_01_01_04"
            const val UnAuthMakePaymentCardValidationPassed: String = "BL_MP_02_02_05"
            const val AuthMakePaymentCardValidationPassed: String = "BL_MP_01_01_05"
            const val UnAuthMakePaymentCardValidationFailed: String = "BL_MP_02_02_06"
            const val AuthMakePaymentCardValidationFailed: String = "BL_MP_01_01_06"

            /**
             * The overall validation pairs use a different middle group for each side,
             * "BL_MP_02_03" for UnAuth and "BL_MP_01_02" for Auth. Passed still ends in 01 and
             * failed in 02.
             */
            const val UnAuthMakePaymentValidationPassed: String = "BL_MP_02_03_01"
            const val AuthMakePaymentValidationPassed: String = "BL_MP_01_02_01"
            const val UnAuthMakePaymentValidationFailed: String = "BL_MP_02_03_02"
            const val AuthMakePaymentValidationFailed: String = "BL_MP_01_02_02"

            const val FailedRegistration: String = "IR_01_14_04"
            const val LinkAccountSuccess: String = "IR_01_14_02"
            const val LinkAccountFailed: String = "IR_01_14_03"
            const val BillOptIn: String = "IR_01_11_01"
            const val BillOptOut: String = "IR_01_11_02"
            const val DeleteSSAAccount: String = "IR_01_11_04"
            const val PaperLessBillingOptIn: String = "IR_01_11_16"
            const val PaperlessBillingOptOut: String = "IR_01_11_17"
            const val CancelledSOFromReminderNotification: String = "SR_01_11_03"
            const val RescheduledSOFromReminderNotification: String = "SR_01_11_04"
            const val ContactUsPaymentQuestion: String = "SR_01_06_02"
            const val ContactUsMyAccount: String = "SR_01_06_03"
            const val ContactUsCustomerService: String = "SR_01_06_04"
            const val ContactUsContractorReferrals: String = "SR_01_06_05"
            const val ContactUsOther: String = "SR_01_06_06"
            const val ContactUsCCPA: String = "SR_01_06_07"
            const val ContactUsRateInformation: String = "SR_01_06_08"
            const val ContactUsNonEmergenecy: String = "SR_01_06_09"
            const val ContactUsBilling: String = "SR_01_06_01"
            const val AddedSharedEnergyDonation: String = "SR_01_01_04"
            const val RemovedSharedEnergyDonation: String = "SR_01_01_05"
            const val EditedSharedEnergyDonation: String = "SR_01_01_07"
            const val StartServiceRequestIneligible: String = "IR_01_17_03"
            const val StartServiceRequestSubmitted: String = "IR_01_17_04"
            const val StopServiceRequestIneligible: String = "IR_01_17_01"
            const val StopServiceRequestSubmitted: String = "IR_01_17_05"
            const val TransferServiceRequestIneligible: String = "IR_01_17_02"
            const val TransferServiceRequestSubmitted: String = "IR_01_17_06"
            const val StartInteractionRecordSubmitted: String = "IR_01_22_01"

            const val AddedNotificationPreference: String = "IR_01_11_09"
            const val EditedNotificationPreference: String = "IR_01_11_10"
            const val DeletedNotificationPreference: String = "IR_01_11_11"
            const val AddedQuietHours: String = "IR_01_11_14"
            const val EditedQuietHours: String = "IR_01_11_15"

            const val TransferMoveOutPreferredDate: String = "SO_TS_01_02_01"

            const val TransferServicePremiseMoveOutEligible: String = "SO_TS_01_01_01"
            const val TransferServicePremiseMoveOutInEligible: String = "SO_TS_01_01_02"
            const val TransferServicePremiseMoveInEligible: String = "SO_TS_01_03_01"
            const val TransferServicePremiseMoveInInEligible: String = "SO_TS_01_03_02"

            /**
             * These Transfer ids use the "SO_SS" prefix, while the other Transfer ids in this
             * block use "SO_TS".
             */
            const val TransferConnectCheckWithSSNForCoAppEligible: String = "SO_SS_01_04_01"
            const val TransferConnectCheckWithSSNForCoAppIneligible: String = "SO_SS_01_04_02"

            const val TransferServiceAccountMoveOutEligible: String = "SO_TS_01_01_03"
            const val TransferServiceAccountMoveOutInEligible: String = "SO_TS_01_01_04"
            const val TransferServiceAccountMoveInEligible: String = "SO_TS_01_03_03"
            const val TransferServiceAccountMoveInInEligible: String = "SO_TS_01_03_04"
            const val TransferServiceValidateMailingAddressEligible: String = "SO_TS_01_03_05"
            const val TransferServiceValidateMailingAddressIneligible: String = "SO_TS_01_03_06"
            const val TransferMoveInPreferredDate = "SO_TS_01_05_01"
            /**
             * The first numeric group is 02 even though the name carries no UnAuth prefix. A 02 in
             * that position does not by itself mark an UnAuth id.
             */
            const val StopValidateAccountFailed: String = "SO_ST_02_01_02"
            const val StopValidateAccount: String = "SO_ST_02_01_01"
            const val TransferValidateAccount: String = "SO_TS_02_01_01"
            const val TransferValidateAccountFailed: String = "SO_TS_02_01_02"
            const val UnAuthStartConnectCheckWithSSNForCoAppEligible: String = "SO_SS_02_02_01"
            const val UnAuthStartConnectCheckWithSSNForCoAppIneligible: String = "SO_SS_02_02_02"
            const val StartConnectCheckWithSSNForCoAppEligible: String = "SO_SS_01_02_03"
            const val StartConnectCheckWithSSNForCoAppIneligible: String = "SO_SS_01_02_04"
            const val AuthTransferAccountEligible = "SO_TS_01_04_01"
            const val AuthTransferAccountInEligible = "SO_TS_01_04_02"

        }
    }
    /**
     * These are readable labels, not coded ids. Many member names repeat ones in
     * IncidentCategoryId, such as BillOptIn and ContactUsBilling, so renaming one side breaks that
     * name match. UnenrolledApp, UnenrollEqualPay, UnlinkedAccount, the Update members and the
     * UploadDoc members have no namesake there.
     */
    interface IncidentCategory {
        companion object {
            const val BillOptIn: String = "Detail Bill Opt in"
            const val BillOptOut: String = "Detail Bill Opt out"
            const val DeleteSSAAccount: String = "Delete MyAccount"
            const val PaperLessBillingOptIn: String = "Paperless billing opt in"
            const val PaperlessBillingOptOut: String = "Paperless billing opt out"
            const val CancelledSOFromReminderNotification: String = "SO Canceled"
            const val RescheduledSOFromReminderNotification: String = "SO Rescheduled"
            const val AddedPaymentMethod: String = "Added payment method"
            const val EnrollPaymentInstallmentPlan: String = "Installment plan granted"
            const val DeniedPaymentExtension: String = "Payment arrangement denied"
            const val GrantedPaymentExtension: String = "Payment arrangement granted"
            const val PreLoginPayments: String = "Payment initiated"
            const val EnrolledEqualPay: String = "Enroll EPP"
            /**
             * UnenrolledApp and UnenrollEqualPay sit beside their Enroll counterparts, but
             * IncidentCategoryId holds ids only for EnrolledApp and EnrolledEqualPay.
             */
            const val UnenrolledApp: String = "Cancel APP"
            const val EnrolledApp: String = "Enroll APP"
            const val UnenrollEqualPay: String = "Cancel EPP"
            const val EditedPaymentMethod: String = "Edited payment method"
            const val RemovePaymentMethod: String = "Removed payment method"

            /**
             * The value ends in a space, so an exact match against "Link Account Successful"
             * without the space is false. Trimming it changes the string every user of this
             * constant sees.
             */
            const val LinkAccountSuccess: String = "Link Account Successful "
            const val LinkAccountFailed: String = "Link Account Failed"
            const val UnlinkedAccount: String = "Unlinked Account"
            const val FailedRegistration: String = "Registration Failed"
            const val UpdatePrimaryEmailAddress: String = "Updated Primary Email"
            const val UpdatePrimaryContactNumber = "Updated Primary Phone Number"
            const val UpdateAlternateContactNumber: String =
                "Updated Secondary Phone Number"
            const val AddedSharedEnergyDonation: String = "Added Energy Share"
            const val RemovedSharedEnergyDonation: String = "Removed Energy Share"
            const val EditedSharedEnergyDonation: String = "Edit Energy Share"
            const val UpdateMailingAddress: String = "Updated Mailing Address"
            const val StartServiceRequestSubmitted: String = "Svc Req Submitted Move In"
            const val StartServiceRequestIneligible: String = "Svc Req Submitted Move In Ineligible"
            const val StopServiceRequestSubmitted: String = "Svc Req Submitted Move Out"
            const val StopServiceRequestIneligible: String = "Svc Req Submitted Move Out Ineligible"
            const val TransferServiceRequestSubmitted: String = "Svc Req Submitted Transfer"
            const val TransferServiceRequestIneligible: String = "Svc Req Submitted Transfer Ineligible"
            const val StartInteractionRecordSubmitted: String = "Consent Granted"

            const val EditedNotificationPreference: String = "Edited Notification Preference"
            const val AddedNotificationPreference: String = "Added Notification Preferences"
            const val DeletedNotificationPreference: String = "Removed Notification Preference"
            const val AddedQuietHours: String = "Added Quiet Hours"
            /**
             * This value also ends in a space, unlike "Added Quiet Hours" above. Exact string
             * comparisons depend on keeping it.
             */
            const val EditedQuietHours: String = "Edited Quiet Hours "

            /**
             * The UploadDoc values are document titles with mixed casing, for example "Power Of
             * Attorney" against "Letter of Credit". Any exact, case-sensitive text match has to
             * copy them character for character.
             */
            const val UploadDocIDTheft: String = "ID Theft Packet"
            const val UploadDocReceiver: String = "Receiver"
            const val UploadDocThirdParty: String = "Third-Party Notification"
            const val UploadDocProofResidency = "Proof of Residency"
            const val UploadDocSummaryBilling = "Summary Billing Agreement"
            const val UploadDocMedicalBaseline = "Medical Baseline"
            const val UploadDocCustomerIdentification = "Customer Identification"
            const val UploadDocHealthApplication = "Certification of Health"
            const val UploadDocPowerAttorney = "Power Of Attorney"
            const val UploadDocLetterCredit = "Letter of Credit"
            const val UploadDocLIRA = "LIRA Application"
            const val UploadDocCARE = "CARE Application"
            const val UploadDocLeaseAlternative = "Lease Alternative"
            const val UploadDocLetterAuthorization = "Letter of Authorization"
            const val UploadDocGuardianship = "Guardianship"
            const val UploadDocLandlordAgreement = "Landlord Agreement"
            const val UploadDocAppApplication = "App Application"
            const val UploadDocBankruptcy = "Bankruptcy"
            const val ContactUsBilling: String = "Billing Question"
            const val ContactUsPaymentQuestion: String = "Payment Question"
            const val ContactUsMyAccount: String = "MyAccount Question"
            const val ContactUsCustomerService: String = "Customer Service Question"
            const val ContactUsContractorReferrals: String = "Contractor Referral Question"
            const val ContactUsOther: String = "Other Question"
            const val ContactUsCCPA: String = "CCPA / NPA"
            const val ContactUsRateInformation: String = "Rate Question"
            const val ContactUsNonEmergenecy: String = "Non-emergency Safety Question"

        }
    }
}
