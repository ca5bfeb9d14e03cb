package com.pelnelio.scm.module.common.model

import com.pelnelio.scm.application.utils.SharedUser

object UserBehaviourUtils {


    /**
     * Serves only as a namespace. The interface declares no members, and its values are read as
     * UserBehaviourUtils.Billing.Name.
     */
    interface Billing {
        /**
         * Every value here is built once, in declaration order, the first time Billing's companion
         * is referenced. The categoryId strings are literals that repeat values in CategoryId
         * rather than references to it, so changing one side leaves the other unchanged.
         */
        companion object {
            //APP
            val unennrollAPPFailed = getBehaviour(
                title = "APP UnEnrollment Failed",
                category = "Auto - Billing/Credit Related",
                categoryId = "APP_01_01",
                behaviourId = "APP_01_01_01",
                actionName = "Cancel APP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            /**
             * Shares actionName "Enroll APP" with EnrolledApp. The failed and successful cases
             * differ by categoryId, APP_01_02 versus IR_01_02.
             */
            val enrollAPPFailed = getBehaviour(
                title = "APP Enrollment Failed",
                category = "Auto - Billing/Credit Related",
                categoryId = "APP_01_02",
                behaviourId = "APP_01_02_01",
                actionName = "Enroll APP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            //INSTALLMENT_PLAN
            val UnenrolledAutoPay = getBehaviour(
                title = "Unenrolled in APP",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_18",
                actionName = "Cancel APP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            val UnenrollEqualPay = getBehaviour(
                title = "Unenrolled Equal Payment Plan",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_20",
                actionName = "Cancel EPP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            val EnrollPaymentInstallmentPlan = getBehaviour(
                title = "Enrolled in Installment Plan",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_23",
                actionName = "Installment plan granted",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            val DeniedPaymentExtension = getBehaviour(
                title = "Payment extension denied",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_22",
                actionName = "Payment arrangement denied",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            val GrantedPaymentExtension = getBehaviour(
                title = "Payment extension granted",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_21",
                actionName = "Payment arrangement granted",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            //PAYMENT
            val PreLoginPayments = getBehaviour(
                title = "Unauthenticated payment made",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_16",
                actionName = "Payment initiated",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            //SHARED ENERGY DONATION
            val AddedSharedEnergyDonation = getBehaviour(
                title = "Add Energy Share Donation",
                category = "Auto - Billing/Credit Related",
                categoryId = "SR_01_01",
                behaviourId = "SR_01_01_04",
                actionName = "Added Energy Share",
                weight = 1,
                priority = 3,
                source = "SRRQ"
            )
            /**
             * Energy Share entries use source SRRQ with weight 1 and priority 3, compared with 6
             * and 7 for the ZIR entries.
             */
            val EditedSharedEnergyDonation = getBehaviour(
                title = "Edit Recurring Energy Share Donation",
                category = "Auto - Billing/Credit Related",
                categoryId = "SR_01_01",
                behaviourId = "SR_01_01_07",
                actionName = "Edit Energy Share",
                weight = 1,
                priority = 3,
                source = "SRRQ"
            )
            val RemovedSharedEnergyDonation = getBehaviour(
                title = "Remove Recurring Energy Share Donation",
                category = "Auto - Billing/Credit Related",
                categoryId = "SR_01_01",
                behaviourId = "SR_01_01_05",
                actionName = "Removed Energy Share",
                weight = 1,
                priority = 3,
                source = "SRRQ"
            )


            //PAYMENT METHOD
            val AddedPaymentMethod = getBehaviour(
                title = "New payment method added",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_24",
                actionName = "Added payment method",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            val EditedPaymentMethod = getBehaviour(
                title = "Edited payment method",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_25",
                actionName = "Edited payment method",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            val RemovePaymentMethod = getBehaviour(
                title = "Deleted payment method",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_26",
                actionName = "Removed payment method",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            val EnrolledApp = getBehaviour(
                title = "Enrolled in APP",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_17",
                actionName = "Enroll APP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            val EnrolledEqualPay = getBehaviour(
                title = "Enrolled in Equal Payment Plan",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_19",
                actionName = "Enroll EPP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            //PAYMENT Pre Login

            val PreLoginPaymentsAccountsAuth = getBehaviour(
                title = "Un Auth Make Payment - Account eligible",
                category = "Account Validation Passed",
                categoryId = "",
                behaviourId = "BL_MP_01_01_01",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )
            /**
             * Has the same title as PreLoginPaymentsAccountsAuth. Only category and the final
             * behaviourId digits (01 versus 02) separate passed from failed.
             */
            val PreLoginPaymentsAccountsAuthFailed = getBehaviour(
                title = "Un Auth Make Payment - Account eligible",
                category = "Account Validation Failed",
                categoryId = "",
                behaviourId = "BL_MP_01_01_02",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )
            /**
             * SharedUser.isLoggedIn() is read only once, when the Billing companion is first
             * initialized, and the chosen UserBehaviour is kept for the rest of the process.
             * Logging in or out later does not switch this value or the other login-dependent ones
             * below. Logged-in branches use BL_MP_01_* ids and the others use BL_MP_02_*. For
             * example, if Billing is first touched before login, GetConvenienceFeeSuccessfully
             * stays BL_MP_02_02_01. The logged-in id BL_MP_01_01_01 is also
             * PreLoginPaymentsAccountsAuth's id, so behaviourId alone cannot tell these two apart;
             * category does.
             */
            val GetConvenienceFeeSuccessfully = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - get Convenience Fee eligible",
                category = "get Convenience Fee successfully",
                categoryId = "",
                behaviourId = "BL_MP_01_01_01",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - get Convenience Fee eligible",
                category = "get Convenience Fee successfully",
                categoryId = "",
                behaviourId = "BL_MP_02_02_01",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )
            /**
             * The logged-in id BL_MP_01_01_02 is the same as PreLoginPaymentsAccountsAuthFailed's,
             * so only category distinguishes them.
             */
            val GetConvenienceFeeFail = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - get Convenience Fee eligible",
                category = "get Convenience Fee fail",
                categoryId = "",
                behaviourId = "BL_MP_01_01_02",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - get Convenience Fee eligible",
                category = "get Convenience Fee fail",
                categoryId = "",
                behaviourId = "BL_MP_02_02_02",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )

            val MakePaymentBankValidationPassed = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - Bank eligible",
                category = "Bank validation Passed",
                categoryId = "",
                behaviourId = "BL_MP_01_01_03",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - Bank eligible",
                category = "Bank validation Passed",
                categoryId = "",
                behaviourId = "BL_MP_02_02_03",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )
            val MakePaymentBankValidationFailed = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - Bank eligible",
                category = "Bank validation Fail",
                categoryId = "",
                behaviourId = "BL_MP_01_01_04",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - Bank eligible",
                category = "Bank validation Fail",
                categoryId = "",
                behaviourId = "BL_MP_02_02_04",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )

            val MakePaymentCardValidationPassed = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - Card eligible",
                category = "Card validation Passed",
                categoryId = "",
                behaviourId = "BL_MP_01_01_05",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - Card eligible",
                category = "Card validation Passed",
                categoryId = "",
                behaviourId = "BL_MP_02_02_05",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )
            val MakePaymentCardValidationFailed = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - Card eligible",
                category = "Card validation Fail",
                categoryId = "",
                behaviourId = "BL_MP_01_01_06",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - Card eligible",
                category = "Card validation Fail",
                categoryId = "",
                behaviourId = "BL_MP_02_02_06",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )

            val MakePaymentValidationPassed = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - Payment success",
                category = "payment success",
                categoryId = "",
                behaviourId = "BL_MP_01_02_01",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - Payment success",
                category = "payment success",
                categoryId = "",
                behaviourId = "BL_MP_02_03_01",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )
            val MakePaymentValidationFailed = if(SharedUser.isLoggedIn()) getBehaviour(
                title = "Auth Make Payment - Payment fail",
                category = "payment Fail",
                categoryId = "",
                behaviourId = "BL_MP_01_02_02",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            ) else getBehaviour(
                title = "Un Auth Make Payment - Payment fail",
                category = "payment Fail",
                categoryId = "",
                behaviourId = "BL_MP_02_03_02",
                actionName = "",
                weight = 0,
                priority = 0,
                source = ""
            )

            /**
             * Declares categoryId before category, but every call names its arguments, so the call
             * sites do not depend on this order.
             */
            private fun getBehaviour(
                title: String,
                categoryId: String,
                category: String,
                behaviourId: String,
                actionName: String,
                weight: Int,
                priority: Int,
                source: String
            ): UserBehaviour {
                // The UserBehaviour call is positional, so each value lands by its place in the
                // constructor, not by its name. Here actionName is passed before behaviourId.
                // Reordering these arguments, or the constructor's parameters, moves values into
                // other fields without any compile error, since most of them are Strings.
                return UserBehaviour(
                    title,
                    categoryId,
                    category,
                    actionName,
                    behaviourId,
                    weight,
                    priority,
                    source
                )
            }
        }
    }

    interface CategoryId {
        /**
         * These values are const, so the compiler copies them into each call site, and changing
         * one needs every user recompiled. Many names share one value: all eight
         * personal-information entries are "IR_01_11". A categoryId alone therefore cannot tell
         * which action happened.
         */
        companion object {
            /* Personal Information Category*/
            const val UpdatePrimaryContactNumber = "IR_01_11"
            const val UpdateAlternateContactNumber = "IR_01_11"
            const val UpdatePrimaryEmailAddress = "IR_01_11"
            const val UpdateMailingAddress = "IR_01_11"
            const val BillOptIn = "IR_01_11"
            const val BillOptOut = "IR_01_11"
            const val PaperLessBillingOptIn = "IR_01_11"
            const val PaperlessBillingOptOut = "IR_01_11"

            /* Billing/Credit Related Category*/
            const val AddedNotificationPreference = "IR_01_11"
            /**
             * The notification-preference and quiet-hours entries sit under the billing heading
             * but carry IR_01_11, the same value as the personal-information entries, not
             * IR_01_02.
             */
            const val EditedNotificationPreference = "IR_01_11"
            const val DeletedNotificationPreference = "IR_01_11"
            const val AddedQuietHours = "IR_01_11"
            const val EditedQuietHours = "IR_01_11"
            /**
             * These match the categoryId literals in the Billing behaviours of the same names.
             * Keep both in step when one changes.
             */
            const val AddedPaymentMethod = "IR_01_02"
            const val EditedPaymentMethod = "IR_01_02"
            const val RemovePaymentMethod = "IR_01_02"
            const val EnrolledApp = "IR_01_02"
            const val UnenrolledApp = "IR_01_02"
            const val EnrolledEqualPay = "IR_01_02"
            const val UnenrollEqualPay = "IR_01_02"
            const val EnrollPaymentInstallmentPlan = "IR_01_02"
            const val DeniedPaymentExtension = "IR_01_02"
            const val GrantedPaymentExtension = "IR_01_02"
            const val PreLoginPayments = "IR_01_02"
            /**
             * Also IR_01_11, although it is listed among billing entries.
             */
            const val DeleteSSAAccount = "IR_01_11"
            /**
             * Both reminder-notification entries share SR_01_11, an SR_ value among IR_ billing
             * ids.
             */
            const val CancelledSOFromReminderNotification = "SR_01_11"
            const val RescheduledSOFromReminderNotification = "SR_01_11"
            /**
             * Registration is the only entry on IR_01_14.
             */
            const val Registration = "IR_01_14"


            /*ServiceRequest Related Category*/
            const val AddedSharedEnergyDonation = "SR_01_01"
            const val EditedSharedEnergyDonation = "SR_01_01"
            const val RemovedSharedEnergyDonation = "SR_01_01"
            /**
             * Start, stop and transfer all share IR_01_17 whether submitted or ineligible, so the
             * outcome is not carried by the category id.
             */
            const val StartServiceRequestSubmitted="IR_01_17"
            const val StartServiceRequestIneligible ="IR_01_17"
            const val StopServiceRequestSubmitted = "IR_01_17"
            const val StopServiceRequestIneligible = "IR_01_17"
            const val TransferServiceRequestSubmitted = "IR_01_17"
            const val TransferServiceRequestIneligible ="IR_01_17"

            /**
             * Uses IR_01_22, not the IR_01_17 of the service request entries above.
             */
            const val StartInteractionRecordSubmitted="IR_01_22"

            const val ContactUsOther = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsCustomerService = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsBilling = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsContractorReferrals = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsRateInformation = "SR_01_06"
            /**
             * The only Contact Us entry not on SR_01_06; document uploads report under SR_01_28.
             */
            const val ContactUsUploadDocument = "SR_01_28"
            const val ContactUsPaymentQuestion ="SR_01_06"
            const val ContactUsMyAccount ="SR_01_06" //common category_id to  Contact Us-My Account,Contact Us-Non Emergency
            const val ContactUsNonEmergenecy ="SR_01_06" //common category_id to  Contact Us-My Account,Contact Us-Non Emergency
            const val ContactUsCCPA = "SR_01_06"



        }
    }

}
