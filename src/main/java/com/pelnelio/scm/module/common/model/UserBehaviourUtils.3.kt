package com.pelnelio.scm.module.common.model

/**
 * This class holds no members of its own and only serves as the enclosing scope for ConnectMe.
 */
class UserBehaviourUtils {
    interface ConnectMe {

        /**
         * ConnectMe declares nothing outside this companion, so the entries are read as
         * ConnectMe.contactUsBilling and so on, without an instance.
         */
        companion object {
            /**
             * These getters have no backing field, so each read fetches the private value declared
             * further down at call time. A plain initializer here would try to read those values
             * before they are set, because companion properties initialize in declaration order.
             */
            val contactUsBilling: UserBehaviour get() = ContactUsBilling
            val contactUsCCPA: UserBehaviour get() = ContactUsCCPA
            val contactUsContractorReferrals: UserBehaviour get() = ContactUsContractorReferrals
            val contactUsCustomerService: UserBehaviour get() = ContactUsCustomerService
            val contactUsMyAccount: UserBehaviour get() = ContactUsMyAccount
            val contactUsNonEmergenecy: UserBehaviour get() = ContactUsNonEmergenecy
            val contactUsOther: UserBehaviour get() = ContactUsOther
            val contactUsPaymentQuestion: UserBehaviour get() = ContactUsPaymentQuestion
            val contactUsRateInformation: UserBehaviour get() = ContactUsRateInformation
            val uploadDocAppApplication: UserBehaviour get() = UploadDocAppApplication
            val uploadDocBankruptcy: UserBehaviour get() = UploadDocBankruptcy
            val uploadDocCARE: UserBehaviour get() = UploadDocCARE
            val uploadDocCustomerIdentification: UserBehaviour get() = UploadDocCustomerIdentification
            val uploadDocGuardianship: UserBehaviour get() = UploadDocGuardianship
            val uploadDocHealthApplication: UserBehaviour get() = UploadDocHealthApplication
            val uploadDocIDTheft: UserBehaviour get() = UploadDocIDTheft
            val uploadDocLIRA: UserBehaviour get() = UploadDocLIRA
            val uploadDocLandlordAgreement: UserBehaviour get() = UploadDocLandlordAgreement
            val uploadDocLeaseAlternative: UserBehaviour get() = UploadDocLeaseAlternative
            val uploadDocLetterAuthorization: UserBehaviour get() = UploadDocLetterAuthorization
            val uploadDocLetterCredit: UserBehaviour get() = UploadDocLetterCredit
            val uploadDocMedicalBaseline: UserBehaviour get() = UploadDocMedicalBaseline
            val uploadDocPowerAttorney: UserBehaviour get() = UploadDocPowerAttorney
            val uploadDocProofResidency: UserBehaviour get() = UploadDocProofResidency
            val uploadDocReceiver: UserBehaviour get() = UploadDocReceiver
            val uploadDocSummaryBilling: UserBehaviour get() = UploadDocSummaryBilling
            val uploadDocThirdParty: UserBehaviour get() = UploadDocThirdParty

            /**
             * Each entry is built once, when the companion initializes, so every read of its
             * getter returns this same instance. Each sub-category code is its category code plus
             * a two-digit suffix, for example SR_01_06 becoming SR_01_06_01. The Contact Us
             * entries are declared by name, not by code, and use 01 to 09 once each. Every entry
             * passes "SRRQ" as the request type.
             */
            private val ContactUsBilling: UserBehaviour = getBehaviour(
                "Contact Us: Billing", "SR_01_06", "Auto - Contact Us", "SR_01_06_01",
                "Billing Question", 1,3,"SRRQ"
            )

            /**
             * secondLevel is 1 here, as in UploadDocLeaseAlternative, UploadDocProofResidency,
             * UploadDocIDTheft and UploadDocCustomerIdentification. Every other entry passes 3.
             */
            private val ContactUsCCPA: UserBehaviour = getBehaviour(
                "Contact Us: Delete MyAccount Profile Request",
                "SR_01_06",
                "Auto - Contact Us",
                "SR_01_06_07",
                "CCPA / NPA",
                1,
                1,
                "SRRQ"
            )
            private val ContactUsContractorReferrals: UserBehaviour = getBehaviour(
                "Contact Us: Contractor Referrals",
                "SR_01_06",
                "Auto - Contact Us",
                "SR_01_06_05",
                "Contractor Referral Question",
                1,
                3,
                "SRRQ"
            )
            private val ContactUsCustomerService: UserBehaviour = getBehaviour(
                "Contact Us: Customer Service", "SR_01_06", "Auto - Contact Us", "SR_01_06_04",
                "Customer Service Question", 1, 3, "SRRQ"
            )
            private val ContactUsMyAccount: UserBehaviour = getBehaviour(
                "Contact Us: MyAccount", "SR_01_06", "Auto - Contact Us", "SR_01_06_03",
                "MyAccount Question", 1, 3,"SRRQ"
            )
            /**
             * firstLevel is 6 here and in ContactUsRateInformation. Every other entry passes 1.
             */
            private val ContactUsNonEmergenecy: UserBehaviour = getBehaviour(
                "Contact Us: Non-emergency Safety",
                "SR_01_06",
                "Auto - Contact Us",
                "SR_01_06_09",
                "Non-emergency Safety Question",
                6,
                3,
                "SRRQ"
            )
            private val ContactUsOther: UserBehaviour = getBehaviour(
                "Contact Us: Other", "SR_01_06", "Auto - Contact Us", "SR_01_06_06",
                "Other Question", 1, 3, "SRRQ"
            )
            private val ContactUsPaymentQuestion: UserBehaviour = getBehaviour(
                "Contact Us: Payment", "SR_01_06", "Auto - Contact Us", "SR_01_06_02",
                "Payment Question", 1, 3, "SRRQ"
            )
            private val ContactUsRateInformation: UserBehaviour = getBehaviour(
                "Contact Us: Rate Information", "SR_01_06", "Auto - Contact Us", "SR_01_06_08",
                "Rate Question", 6, 3, "SRRQ"
            )
            /**
             * Every upload entry shares the behaviour name "Contact Us: Upload Document" and
             * category SR_01_28. Only the sub-category code and name tell them apart. Suffixes 01
             * to 18 each appear once, declared in code order.
             */
            private val UploadDocAppApplication: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_01",
                "App Application",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocLandlordAgreement: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_02",
                "Landlord Agreement",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocMedicalBaseline: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_03",
                "Medical Baseline",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocHealthApplication: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_04",
                "Certification of Health",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocLIRA: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_05",
                "LIRA Application",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocCARE: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_06",
                "CARE Application",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocLeaseAlternative: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_07",
                "Lease Alternative",
                1,
                1,
                "SRRQ"
            )
            private val UploadDocSummaryBilling: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_08",
                "Summary Billing Agreement",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocThirdParty: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_09",
                "Third-Party Notification",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocProofResidency: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_10",
                "Proof of Residency",
                1,
                1,
                "SRRQ"
            )
            private val UploadDocIDTheft: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_11",
                "ID Theft Packet",
                1,
                1,
                "SRRQ"
            )
            private val UploadDocLetterAuthorization: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_12",
                "Letter of Authorization",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocBankruptcy: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_13",
                "Bankruptcy",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocGuardianship: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_14",
                "Guardianship",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocReceiver: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_15",
                "Receiver",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocPowerAttorney: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_16",
                "Power Of Attorney",
                1,
                3,
                "SRRQ"
            )
            private val UploadDocCustomerIdentification: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_17",
                "Customer Identification",
                1,
                1,
                "SRRQ"
            )
            private val UploadDocLetterCredit: UserBehaviour = getBehaviour(
                "Contact Us: Upload Document",
                "SR_01_28",
                "Auto - Uploaded Documents",
                "SR_01_28_18",
                "Letter of Credit",
                1,
                3,
                "SRRQ"
            )

            // The constructor takes the sub-category name before the sub-category code.
            private fun getBehaviour(
                behaviourName: String,
                categoryCode: String,
                categoryName: String,
                subCategoryCode: String,
                subCategoryName: String,
                firstLevel: Int,
                secondLevel: Int,
                requestType: String
            ): UserBehaviour {
                // The entries above pass the sub-category code before its name. Only this call
                // swaps the two, so new entries should keep the code-then-name order.
                return UserBehaviour(
                    behaviourName,
                    categoryCode,
                    categoryName,
                    subCategoryName,
                    subCategoryCode,
                    firstLevel,
                    secondLevel,
                    requestType
                )
            }

        }
    }
}
