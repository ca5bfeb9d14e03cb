/*
 * Defines a fixed catalogue of user-behaviour records and the lookup tables that describe them.
 * Each record is a UserBehaviour holding a subject, a category id and name, an incident category
 * and incident id, and a ticket status, priority and type. Nested interfaces group the records by
 * area inside companion objects. Billing, ConnectMe, MyAccount, Registration and Service build
 * records through getBehaviour helpers whose parameter order differs from the constructor's, while
 * Login calls the constructor directly with named arguments. The tables CategoryId, CategoryName,
 * IncidentCategoryId, IncidentCategory, Subject, Status, Priority and Type repeat many record
 * field values under matching member names, and TicketStatus, TicketPriority and TicketType name
 * the codes those fields use.
 */
package com.pelnelio.scm.module.common.model

import com.pelnelio.scm.application.utils.SharedUser

/**
 * The object itself holds only TAG and one getBehaviour helper. The nested interfaces exist to
 * carry companion objects, so callers reach members as UserBehaviourUtils.Billing.enrolledApp or
 * UserBehaviourUtils.TicketStatus.OPEN. Code inside a nested companion can call this object's
 * getBehaviour without qualification, and Service, which has no helper of its own, builds its
 * records that way.
 */
object UserBehaviourUtils {

        /**
         * Holds "UserBehaviourUtils", the simple name of this object's class. Because it is a
         * public var, any caller can overwrite it, and every later reader then sees the new value.
         */
        var TAG = UserBehaviourUtils::class.java.simpleName

        /**
         * Passes its eight arguments to UserBehaviour as follows: description to subject,
         * deviceCode to categoryId, requestType to categoryName, action to incidentCategory,
         * requestReason to incidentCategoryId, priority to ticketStatus, applicationCode to
         * ticketPriority and sourceCode to ticketType. Callers therefore give the incident code
         * fourth and its label fifth. For example, Service.stopValidateAccount passes
         * "SO_ST_02_01_01" fourth and "" fifth, so its incidentCategoryId is "SO_ST_02_01_01", its
         * incidentCategory is empty, and its two zeros become status 0 and priority 0.
         */
        fun getBehaviour(
            description: String, deviceCode: String, requestType: String,
            requestReason: String, action: String, priority: Int, applicationCode: Int, sourceCode: String
        ): UserBehaviour {
            // Arguments are passed by position. If a call site exchanges two String arguments or
            // two Int arguments, the code still compiles and produces a record with those fields
            // crossed. Only the split between String and Int parameters is checked by the
            // compiler.
            return UserBehaviour(
                description, deviceCode, requestType, action,
                requestReason, priority, applicationCode, sourceCode
            )
        }



    /**
     * Holds billing and payment records. The fixed records carry categoryName "Auto -
     * Billing/Credit Related" with status 6, priority 7 and type "ZIR", except the three
     * energy-share records, which use 1, 3 and "SRRQ". The make-payment records at the end leave
     * categoryId, incidentCategory and ticketType empty and set status and priority to 0.
     */
    interface Billing {
        /**
         * The private getBehaviour at the bottom of this companion can be called from the property
         * initializers above it, because a function, unlike a property, has no initialization step
         * that has to run first.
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
             * Through the helper, this record gets subject "APP Enrollment Failed", categoryId
             * APP_01_02, incidentCategoryId APP_01_02_01 and incidentCategory "Enroll APP". That
             * incidentCategory is the same as enrolledApp's, so the ids and the subject are what
             * mark this as a failure. The APP_ ids appear in none of the constant tables in this
             * file, unlike the IR_01_02 ids of the other billing records.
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
            val unenrolledAutoPay = getBehaviour(
                title = "Unenrolled in APP",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_18",
                actionName = "Cancel APP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            /**
             * Its incidentCategoryId IR_01_02_20, incidentCategory "Cancel EPP" and subject equal
             * IncidentCategoryId.UnenrollEqualPay, IncidentCategory.UnenrollEqualPay and
             * Subject.UnenrollEqualPay. The values are written out in both places rather than
             * shared, so changing one copy leaves the other unchanged.
             */
            val unenrollEqualPay = getBehaviour(
                title = "Unenrolled Equal Payment Plan",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_20",
                actionName = "Cancel EPP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            /**
             * Gives incidentCategoryId IR_01_02_23 with incidentCategory "Installment plan
             * granted". Its status 6 and priority 7 are also the values of
             * Status.EnrollPaymentInstallmentPlan and Priority.EnrollPaymentInstallmentPlan.
             */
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
            /**
             * Denied and granted payment extensions share categoryId IR_01_02 and the same status,
             * priority and type. They differ only in incidentCategoryId (22 here, 21 for granted)
             * and in the "denied" or "granted" wording of subject and incidentCategory.
             */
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
            /**
             * Worked trace: title becomes subject "Payment extension granted", behaviourId becomes
             * incidentCategoryId IR_01_02_21, and actionName becomes incidentCategory "Payment
             * arrangement granted". Weight 6 goes to ticketStatus (TicketStatus.Closed) and
             * priority 7 goes to ticketPriority (TicketPriority.LOW).
             */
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
            val addedSharedEnergyDonation = getBehaviour(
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
             * The energy-share records use categoryId SR_01_01, status 1 (TicketStatus.OPEN),
             * priority 3 (TicketPriority.NORMAL) and type "SRRQ" (TicketType.Service_Request).
             * Status, Priority and Type hold 1, 3 and Service_Request for the same three names.
             */
            val editedSharedEnergyDonation = getBehaviour(
                title = "Edit Recurring Energy Share Donation",
                category = "Auto - Billing/Credit Related",
                categoryId = "SR_01_01",
                behaviourId = "SR_01_01_07",
                actionName = "Edit Energy Share",
                weight = 1,
                priority = 3,
                source = "SRRQ"
            )
            /**
             * The codes for add, remove and edit are SR_01_01_04, 05 and 07, so the edit record,
             * declared second, has the highest number. Look these records up by name in
             * IncidentCategoryId, not by their position in the list.
             */
            val removedSharedEnergyDonation = getBehaviour(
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
            val addedPaymentMethod = getBehaviour(
                title = "New payment method added",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_24",
                actionName = "Added payment method",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            /**
             * Adding, editing and removing a payment method use consecutive codes IR_01_02_24, 25
             * and 26. Here subject and incidentCategory are both "Edited payment method"; in every
             * other fixed Billing record the two texts differ.
             */
            val editedPaymentMethod = getBehaviour(
                title = "Edited payment method",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_25",
                actionName = "Edited payment method",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )
            /**
             * The subject says "Deleted" and the incidentCategory says "Removed".
             * Subject.RemovePaymentMethod and IncidentCategory.RemovePaymentMethod hold exactly
             * these two strings.
             */
            val removePaymentMethod = getBehaviour(
                title = "Deleted payment method",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_26",
                actionName = "Removed payment method",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            /**
             * APP enrolment and unenrolment use IR_01_02_17 and 18, and Equal Payment Plan
             * enrolment and unenrolment use 19 and 20. These match the same-named entries in
             * IncidentCategoryId, where unenrolledAutoPay appears under the name UnenrolledApp.
             */
            val enrolledApp = getBehaviour(
                title = "Enrolled in APP",
                category = "Auto - Billing/Credit Related",
                categoryId = "IR_01_02",
                behaviourId = "IR_01_02_17",
                actionName = "Enroll APP",
                weight = 6,
                priority = 7,
                source = "ZIR"
            )

            /**
             * Gives incidentCategory "Enroll EPP", which IncidentCategory.EnrolledEqualPay also
             * holds. Type.EnrolledEqualPay resolves to "ZIR", the same type set here.
             */
            val enrolledEqualPay = getBehaviour(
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
             * Its title is identical to PreLoginPaymentsAccountsAuth's, so only the category
             * ("Failed" rather than "Passed") and incidentCategoryId BL_MP_01_01_02 tell the two
             * apart. Like that record, it is a plain val built once with the companion and does
             * not check login state. Its id is also the logged-in id of getConvenienceFeeFail.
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
             * This value and the other login-dependent ones below are getters, so
             * SharedUser.isLoggedIn() is read on each use and follows later logins and logouts.
             * Logged-in branches use BL_MP_01_* ids and the others use BL_MP_02_*. For example,
             * GetConvenienceFeeSuccessfully is BL_MP_02_02_01 before login. The logged-in id
             * BL_MP_01_01_01 is also PreLoginPaymentsAccountsAuth's id, so behaviourId alone cannot
             * tell these two apart; category does.
             */
            val GetConvenienceFeeSuccessfully get() = if(SharedUser.isLoggedIn()) getBehaviour(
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
             * Worked case: when logged out, a read yields subject "Un Auth Make Payment - get
             * Convenience Fee eligible", categoryName "get Convenience Fee fail" and
             * incidentCategoryId BL_MP_02_02_02. When logged in, the same read yields
             * BL_MP_01_01_02. Within each branch, success and failure share one subject, so
             * categoryName carries the outcome.
             */
            val getConvenienceFeeFail get() = if(SharedUser.isLoggedIn()) getBehaviour(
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

            /**
             * When logged in it yields BL_MP_01_01_03, and when logged out BL_MP_02_02_03; these
             * are the values of IncidentCategoryId.AuthMakePaymentBankValidationPassed and
             * UnAuthMakePaymentBankValidationPassed. Each read builds a new UserBehaviour, so a
             * held reference keeps the branch chosen at that read even if login state changes
             * later.
             */
            val MakePaymentBankValidationPassed get() = if(SharedUser.isLoggedIn()) getBehaviour(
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
            /**
             * Within each branch, the passed and failed bank records share the same subject. The
             * categoryName ("Bank validation Fail" here) and the last part of the id (04 against
             * 03) carry the result.
             */
            val MakePaymentBankValidationFailed get() = if(SharedUser.isLoggedIn()) getBehaviour(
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

            /**
             * Card checks follow bank checks in numbering: 05 for passed and 06 for failed, under
             * BL_MP_01_01 when logged in and BL_MP_02_02 when logged out.
             */
            val MakePaymentCardValidationPassed get() = if(SharedUser.isLoggedIn()) getBehaviour(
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
            /**
             * Worked case: when logged out, the record has subject "Un Auth Make Payment - Card
             * eligible", categoryName "Card validation Fail" and incidentCategoryId
             * BL_MP_02_02_06. Its incidentCategory, categoryId and ticketType stay empty, and its
             * status and priority stay 0.
             */
            val MakePaymentCardValidationFailed get() = if(SharedUser.isLoggedIn()) getBehaviour(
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

            /**
             * The payment outcome uses a different middle segment from the validation checks:
             * BL_MP_01_02 when logged in and BL_MP_02_03 when logged out, with 01 for success and
             * 02 for failure. The subject here names the payment result, whereas the validation
             * records use an "eligible" subject for both outcomes.
             */
            val MakePaymentValidationPassed get() = if(SharedUser.isLoggedIn()) getBehaviour(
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
            /**
             * The category text "payment Fail", with a lower-case p and capital F, is the value of
             * CategoryName.UnAuthMakePaymentValidationFailed. An exact string comparison against
             * that constant therefore matches, while text with different casing would not.
             */
            val MakePaymentValidationFailed get() = if(SharedUser.isLoggedIn()) getBehaviour(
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
             * Maps each argument to a constructor field: title to subject, categoryId to
             * categoryId, category to categoryName, actionName to incidentCategory, behaviourId to
             * incidentCategoryId, weight to ticketStatus, priority to ticketPriority and source to
             * ticketType. Every call above uses named arguments, so their order there does not
             * matter. A caller passing arguments by position must follow this declaration, which
             * puts categoryId before category. For example, enrolledApp's weight 6 becomes
             * ticketStatus 6, which is TicketStatus.Closed.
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
                // actionName is passed before behaviourId, the reverse of their parameter order,
                // because the constructor's fourth slot is incidentCategory and its fifth is
                // incidentCategoryId.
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

    /**
     * Maps event names to the two-part category ids that records store in categoryId. Many names
     * share one value, so a value does not identify an event on its own; the code for each
     * individual event is in IncidentCategoryId under the same name.
     */
    interface CategoryId {
        /**
         * Each const val is inlined at compile time into the code that reads it, so a changed
         * value reaches callers only when those callers are recompiled.
         */
        companion object {
            /* Personal Information Category*/
            const val UpdatePrimaryContactNumber = "IR_01_11"
            /**
             * All eight personal-information names, from UpdatePrimaryContactNumber to
             * PaperlessBillingOptOut, map to IR_01_11, which is the categoryId of every MyAccount
             * record.
             */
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
             * Although they are listed under the billing heading, the notification-preference,
             * quiet-hours and DeleteSSAAccount names map to IR_01_11, like the MyAccount records.
             * The payment, plan and APP/EPP names here map to IR_01_02.
             */
            const val EditedNotificationPreference = "IR_01_11"
            const val DeletedNotificationPreference = "IR_01_11"
            const val AddedQuietHours = "IR_01_11"
            const val EditedQuietHours = "IR_01_11"
            /**
             * IR_01_02 is the categoryId of the fixed Billing records that use IR ids. The APP
             * failure records use APP_ ids and the energy-share records use SR_01_01.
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
            const val DeleteSSAAccount = "IR_01_11"
            /**
             * The reminder-notification cancel and reschedule events share SR_01_11, the
             * categoryId of the matching private records in Service.
             */
            const val CancelledSOFromReminderNotification = "SR_01_11"
            const val RescheduledSOFromReminderNotification = "SR_01_11"
            /**
             * IR_01_14 is the categoryId of the registration and account-link records in
             * Registration. That interface's validation and username-check records leave
             * categoryId empty.
             */
            const val Registration = "IR_01_14"


            /*ServiceRequest Related Category*/
            const val AddedSharedEnergyDonation = "SR_01_01"
            const val EditedSharedEnergyDonation = "SR_01_01"
            const val RemovedSharedEnergyDonation = "SR_01_01"
            /**
             * Start, stop and transfer requests, whether submitted or ineligible, all share
             * IR_01_17. Their six separate codes, IR_01_17_01 to 06, are listed in
             * IncidentCategoryId.
             */
            const val StartServiceRequestSubmitted="IR_01_17"
            const val StartServiceRequestIneligible ="IR_01_17"
            const val StopServiceRequestSubmitted = "IR_01_17"
            const val StopServiceRequestIneligible = "IR_01_17"
            const val TransferServiceRequestSubmitted = "IR_01_17"
            const val TransferServiceRequestIneligible ="IR_01_17"

            /**
             * IR_01_22 matches the categoryId of Service's StartInteractionRecordSubmitted record.
             */
            const val StartInteractionRecordSubmitted="IR_01_22"

            const val ContactUsOther = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsCustomerService = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsBilling = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsContractorReferrals = "SR_01_06" //common category_id to  Contact Us-Other,Contact Us-Billing, Contact Us-Customer Service,contact us-Contractor Referrals, Contact Us-CCPA
            const val ContactUsRateInformation = "SR_01_06"
            /**
             * This is the only contact-us name whose value is not SR_01_06; the upload-document
             * records in ConnectMe use SR_01_28.
             */
            const val ContactUsUploadDocument = "SR_01_28"
            const val ContactUsPaymentQuestion ="SR_01_06"
            const val ContactUsMyAccount ="SR_01_06" //common category_id to  Contact Us-My Account,Contact Us-Non Emergency
            const val ContactUsNonEmergenecy ="SR_01_06" //common category_id to  Contact Us-My Account,Contact Us-Non Emergency
            /**
             * CCPA shares SR_01_06 with the other contact-us questions. What sets it apart is its
             * Priority value of 1, not its category.
             */
            const val ContactUsCCPA = "SR_01_06"



        }
    }


    /**
     * Holds the category names that records store in categoryName, keyed by the same event names
     * as CategoryId. Many values repeat. The payment entries near the end hold outcome texts such
     * as "Bank validation Passed", which the make-payment records put in categoryName.
     */
    interface CategoryName {
        companion object {
            const val PreLoginPayments = "Auto - Billing/Credit Related"
            /**
             * Registration uses "Auto - Registration/Log In", while UnlinkedAccount further down
             * uses "Auto - Registration and log in". These are different strings, and the
             * Registration records use one or the other to match these entries.
             */
            const val Registration = "Auto - Registration/Log In"
            const val ContactUsMyAccount = "Auto - Contact Us"
            const val ContactUsBilling = "Auto - Contact Us"
            const val ContactUsCustomerService = "Auto - Contact Us"
            const val ContactUsCCPA = "Auto - Contact Us"
            const val ContactUsContractorReferrals = "Auto - Contact Us"
            const val ContactUsPaymentQuestion = "Auto - Contact Us"
            const val ContactUsNonEmergenecy = "Auto - Contact Us"
            const val ContactUsRateInformation = "Auto - Contact Us"
            const val ContactUsOther = "Auto - Contact Us"
            /**
             * Upload documents have their own category name, which matches the categoryName of
             * ConnectMe's eighteen upload records.
             */
            const val ContactUsUploadDocument = "Auto - Uploaded Documents"
            const val StartServiceRequestSubmitted = "Auto - Service Request"
            const val StartServiceRequestIneligible = "Auto - Service Request"
            /**
             * The eligible and ineligible entries for the same check share one name, as the
             * Service records do. Subject or incidentCategoryId is what separates the two
             * outcomes.
             */
            const val EligibleAccountMoveIn = "Start Service - Account eligibility"
            const val IneligibleAccountMoveIn = "Start Service - Account eligibility"
            const val EligibleMailingAddress = "Start Service - Address eligibility"
            const val IneligibleMailingAddress = "Start Service - Address eligibility"
            const val EligiblePremiseCheck = "Start Service - Premise eligibility"
            const val IneligiblePremiseCheck = "Start Service - Premise eligibility"
            const val preferredMoveInDate = "Start Service - Preferred Date"
            /**
             * This value ends with a space, while StartConnectCheckWithSSNForCoAppIneligible's
             * does not. Service's eligible and ineligible connect-check records store these exact
             * strings, so their two categoryNames are not equal.
             */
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
             * Both stop-validation names share this value, which Service.stopValidateAccount and
             * its failed twin store as categoryName.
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
            /**
             * For transfer, the ineligible value has no trailing space and the eligible one below
             * has one. This follows the same pattern as the start-service pair and as Service's
             * transfer connect-check getters.
             */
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
             * These account-validation names and the make-payment names below hold the exact
             * categoryName texts of the Billing make-payment records. The UnAuth prefix exists
             * only in the member names; the logged-in branches use the same texts.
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
             * Both branches of Billing's convenience-fee getters use these categoryNames, so these
             * two constants cover logged-in and logged-out records alike.
             */
            const val GetConvenienceFeeSuccessfully = "get Convenience Fee successfully"
            const val GetConvenienceFeeFail = "get Convenience Fee fail"

        }
    }

    /**
     * Holds contact-us and upload-document records. Each public getter returns one private record
     * that is built once with the companion, so every read returns the same instance, unlike
     * Billing's login-dependent getters.
     */
    interface ConnectMe {

        /**
         * The public getters are declared before the private records they return. Because they are
         * written with get(), they read the private value on each access, so the private records
         * can sit below them in the file.
         */
        companion object {
            /**
             * Returns the shared instance whose incidentCategoryId is SR_01_06_01. Every
             * UserBehaviour field is a val, so no caller can change the fields of this shared
             * record.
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
            /**
             * These are the upload-document getters. Every upload record has the subject "Contact
             * Us: Upload Document", so callers tell them apart by incidentCategory or
             * incidentCategoryId.
             */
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
             * Worked trace: "SR_01_06_01", the fourth argument, becomes incidentCategoryId, and
             * "Billing Question", the fifth, becomes incidentCategory. Then 1 becomes ticketStatus
             * (TicketStatus.OPEN), 3 becomes ticketPriority (TicketPriority.NORMAL), and "SRRQ"
             * becomes ticketType.
             */
            private val ContactUsBilling: UserBehaviour = getBehaviour(
                "Contact Us: Billing", "SR_01_06", "Auto - Contact Us", "SR_01_06_01",
                "Billing Question", 1,3,"SRRQ"
            )

            /**
             * Priority 1 (TicketPriority.IMMEDIATE) sets this apart from the other contact-us
             * questions, which use 3. Its subject and its incidentCategory "CCPA / NPA" are
             * repeated in Subject.ContactUsCCPA and IncidentCategory.ContactUsCCPA.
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
            /**
             * The contact-us codes run from SR_01_06_01 to 09 but are not declared in code order:
             * contractor referrals is 05, and customer service, declared next, is 04.
             */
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
            /**
             * Its status 1 and priority 3 agree with Status.ContactUsCustomerService and
             * Priority.ContactUsCustomerService.
             */
            private val ContactUsCustomerService: UserBehaviour = getBehaviour(
                "Contact Us: Customer Service", "SR_01_06", "Auto - Contact Us", "SR_01_06_04",
                "Customer Service Question", 1, 3, "SRRQ"
            )
            /**
             * SR_01_06_03 is the value of IncidentCategoryId.ContactUsMyAccount. CategoryId groups
             * this question with the non-emergency question under the shared value SR_01_06.
             */
            private val ContactUsMyAccount: UserBehaviour = getBehaviour(
                "Contact Us: MyAccount", "SR_01_06", "Auto - Contact Us", "SR_01_06_03",
                "MyAccount Question", 1, 3,"SRRQ"
            )
            /**
             * Status is 6 (TicketStatus.Closed) rather than the 1 that most contact-us records
             * use, and Status.ContactUsNonEmergenecy also holds 6. The member name
             * ContactUsNonEmergenecy is spelled the same way in every table, which is how the
             * entries line up.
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
            /**
             * SR_01_06_06 uses status 1, priority 3 and "SRRQ", the values most contact-us records
             * use.
             */
            private val ContactUsOther: UserBehaviour = getBehaviour(
                "Contact Us: Other", "SR_01_06", "Auto - Contact Us", "SR_01_06_06",
                "Other Question", 1, 3, "SRRQ"
            )
            /**
             * Payment questions use SR_01_06_02, the second code, even though this record is
             * declared near the end.
             */
            private val ContactUsPaymentQuestion: UserBehaviour = getBehaviour(
                "Contact Us: Payment", "SR_01_06", "Auto - Contact Us", "SR_01_06_02",
                "Payment Question", 1, 3, "SRRQ"
            )
            /**
             * Rate information also has status 6, matching Status.ContactUsRateInformation. It and
             * the non-emergency question are the two contact-us records whose status is not 1.
             */
            private val ContactUsRateInformation: UserBehaviour = getBehaviour(
                "Contact Us: Rate Information", "SR_01_06", "Auto - Contact Us", "SR_01_06_08",
                "Rate Question", 6, 3, "SRRQ"
            )
            /**
             * All eighteen upload records share subject "Contact Us: Upload Document", categoryId
             * SR_01_28, categoryName "Auto - Uploaded Documents", status 1 and type "SRRQ". They
             * differ only in incidentCategory, in incidentCategoryId (SR_01_28_01 to 18) and in
             * priority.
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
            /**
             * Uses SR_01_28_02 with priority 3. The second argument, SR_01_28, is the same in
             * every upload record and matches CategoryId.ContactUsUploadDocument.
             */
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
            /**
             * Uses code SR_01_28_03; its incidentCategory "Medical Baseline" equals
             * IncidentCategory.UploadDocMedicalBaseline.
             */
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
            /**
             * The member name refers to a health application, but the stored incidentCategory is
             * "Certification of Health", the same text that
             * IncidentCategory.UploadDocHealthApplication holds.
             */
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
            /**
             * This is one of four upload records with priority 1 (TicketPriority.IMMEDIATE), along
             * with proof of residency, ID theft and customer identification. The rest use 3, and
             * the Priority table agrees with both groups.
             */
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
            /**
             * Priority 1, matching Priority.UploadDocProofResidency.
             */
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
            /**
             * Priority 1; SR_01_28_11 is the value of IncidentCategoryId.UploadDocIDTheft.
             */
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
            /**
             * Code 17 is declared here before letter of credit's code 18, while IncidentCategoryId
             * lists the two in the opposite order. The values, not the positions, link the two
             * lists.
             */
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
            /**
             * SR_01_28_18 is the highest upload code.
             */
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
                // firstLevel goes to ticketStatus and secondLevel to ticketPriority. Across the
                // records above, firstLevel is always 1 or 6 and secondLevel is always 1 or 3.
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


    /**
     * Holds the incident code for each event, keyed by the same names as the other tables. The
     * values are not unique: BL_MP_01_01_01 and BL_MP_01_01_02 each appear under two names, so a
     * reverse lookup from code to name can find either one.
     */
    interface IncidentCategoryId {
        companion object {
            /**
             * The Billing codes run from IR_01_02_16 to 26, and each equals the behaviourId of the
             * Billing record for the same event.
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
            /**
             * These are MyAccount codes under IR_01_11. BillOptIn's IR_01_11_01 is the id that
             * MyAccount.arizonaDetailBillOptIn stores, even though the member names differ.
             */
            const val BillOptIn = "IR_01_11_01"
            const val BillOptOut = "IR_01_11_02"
            const val PaperLessBillingOptIn = "IR_01_11_16"
            const val PaperlessBillingOptOut = "IR_01_11_17"
            /**
             * These are account-validation codes for unauthenticated transfer and stop. They equal
             * the ids of Service.transferValidateAccount, stopValidateAccount and their failed
             * twins.
             */
            const val TransferValidateAccount = "SO_TS_02_01_01"
            const val TransferValidateAccountFailed = "SO_TS_02_01_02"
            const val StopValidateAccount = "SO_ST_02_01_01"
            const val StopValidateAccountFailed = "SO_ST_02_01_02"
            /**
             * The six service-request codes are: 01 stop ineligible, 02 transfer ineligible, 03
             * start ineligible, 04 start submitted, 05 stop submitted and 06 transfer submitted.
             * Service's private records use the same values.
             */
            const val StartServiceRequestSubmitted = "IR_01_17_04"
            const val TransferServiceRequestSubmitted = "IR_01_17_06"
            const val StopServiceRequestSubmitted = "IR_01_17_05"
            const val StartServiceRequestIneligible = "IR_01_17_03"
            const val TransferServiceRequestIneligible = "IR_01_17_02"
            const val StopServiceRequestIneligible = "IR_01_17_01"
            const val StartInteractionRecordSubmitted = "IR_01_22_01"
            /**
             * These are the logged-in start-service checks. Each equals the logged-in branch of
             * the Service getter with the same name; for example, EligibleAccountMoveIn is
             * SO_SS_01_02_01. The logged-out values are listed further down under UnAuth names.
             */
            const val EligibleAccountMoveIn = "SO_SS_01_02_01"
            const val IneligibleAccountMoveIn = "SO_SS_01_02_02"
            const val preferredMoveInDate = "SO_SS_01_03_01"
            const val EligiblePremiseCheck = "SO_SS_01_01_01"
            const val IneligiblePremiseCheck = "SO_SS_01_01_02"
            const val EligibleMailingAddress = "SO_SS_01_01_03"
            const val IneligibleMailingAddress = "SO_SS_01_01_04"
            /**
             * Registration checks use REG_01_01 for account validation and REG_01_02 for the
             * username check, with 01 for success and 02 for failure, as stored in Registration's
             * records.
             */
            const val SuccessUserNameCheck = "REG_01_02_01"
            const val FailedUserNameCheck = "REG_01_02_02"
            const val SuccessAccountRegistrationValidation = "REG_01_01_01"
            const val FailedAccountRegistrationValidation = "REG_01_01_02"
            /**
             * BL_MP_01_01_01 appears both here and under AuthGetConvenienceFeeSuccessfully below.
             * BL_MP_01_01_02 appears both here and under AuthGetConvenienceFeeFail.
             */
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
            /**
             * The convenience-fee names without a prefix hold the logged-out codes, and the names
             * with the Auth prefix hold the logged-in codes, matching the two branches of
             * Billing's getters.
             */
            const val GetConvenienceFeeSuccessfully = "BL_MP_02_02_01"
            const val AuthGetConvenienceFeeSuccessfully = "BL_MP_01_01_01"
            const val GetConvenienceFeeFail = "BL_MP_02_02_02"
            const val AuthGetConvenienceFeeFail = "BL_MP_01_01_02"
            /**
             * The MyAccount codes present are IR_01_11_01 to 06, 08 to 11 and 14 to 17. Codes 07,
             * 12 and 13 do not appear anywhere in this file.
             */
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
            /**
             * SR_01_11_03 and 04 are the ids of Service's reminder-notification records.
             */
            const val CancelledSOFromReminderNotification = "SR_01_11_03"
            const val RescheduledSOFromReminderNotification = "SR_01_11_04"
            /**
             * The contact-us codes run from SR_01_06_01 to 09, and each is the id of the ConnectMe
             * record with the same name.
             */
            const val ContactUsPaymentQuestion = "SR_01_06_02"
            const val ContactUsMyAccount = "SR_01_06_03"
            const val ContactUsContractorReferrals = "SR_01_06_05"
            const val ContactUsCustomerService = "SR_01_06_04"
            const val ContactUsOther = "SR_01_06_06"
            const val ContactUsRateInformation = "SR_01_06_08"
            const val ContactUsCCPA = "SR_01_06_07"
            const val ContactUsBilling = "SR_01_06_01"
            const val ContactUsNonEmergenecy = "SR_01_06_09"
            /**
             * The energy-share codes under SR_01_01 are 04 for add, 07 for edit and 05 for remove.
             */
            const val AddedSharedEnergyDonation = "SR_01_01_04"
            const val EditedSharedEnergyDonation = "SR_01_01_07"
            const val RemovedSharedEnergyDonation = "SR_01_01_05"
            /**
             * These are logged-in transfer checks under SO_TS_01. Premise and account move-out use
             * 01_01, the move-out date uses 01_02, the move-in premise, account and address checks
             * use 01_03, and the move-in date uses 01_05.
             */
            const val TransferServicePremiseMoveOutEligible = "SO_TS_01_01_01"
            const val TransferServicePremiseMoveOutInEligible = "SO_TS_01_01_02"
            const val TransferServiceAccountMoveOutEligible = "SO_TS_01_01_03"
            const val TransferServiceAccountMoveOutInEligible = "SO_TS_01_01_04"
            /**
             * SO_TS_01_04_01 and 02 are the values that Service's
             * transferServiceAccountMoveInEligible and transferServiceAccountMoveInInEligible
             * return when the user is logged in.
             */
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
            /**
             * Although these are named for transfer, they carry the SO_SS prefix. They are what
             * Service's transfer connect-check getters return when the user is logged in.
             */
            const val TransferConnectCheckWithSSNForCoAppEligible = "SO_SS_01_04_01"
            const val TransferConnectCheckWithSSNForCoAppIneligible = "SO_SS_01_04_02"
            /**
             * These equal the ids of Service's private connect-check records, which its two
             * connect-check methods return for a logged-in user.
             */
            const val StartConnectCheckWithSSNForCoAppEligible = "SO_SS_01_02_03"
            const val StartConnectCheckWithSSNForCoAppIneligible = "SO_SS_01_02_04"
            /**
             * These are the logged-in stop checks under SO_ST_01, and each equals the logged-in
             * branch of the Service getter with the same name.
             */
            const val StopEligiblePremiseCheck = "SO_ST_01_01_01"
            const val StopIneligiblePremiseCheck = "SO_ST_01_01_02"
            const val StopEligibleAccountMoveIn = "SO_ST_01_01_03"
            const val StopIneligibleAccountMoveIn = "SO_ST_01_01_04"
            const val StopPreferredMoveInDate = "SO_ST_01_02_01"
            const val StopEligibleMailingAddress = "SO_ST_01_03_01"
            const val StopIneligibleMailingAddress = "SO_ST_01_03_02"
            /**
             * The upload codes run from SR_01_28_01 to 18, and each is the id of the ConnectMe
             * record with the same name.
             */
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
            /**
             * The account-link codes are IR_01_14_01 to 03, and registration failure is 04.
             * Registration's success and failure records both store 04.
             */
            const val UnlinkedAccount = "IR_01_14_01"
            const val LinkAccountSuccess = "IR_01_14_02"
            const val LinkAccountFailed = "IR_01_14_03"
            const val FailedRegistration = "IR_01_14_04"
            /**
             * These are the logged-out start-service checks, and each is the logged-out branch of
             * the Service getter with the same name.
             */
            const val UnAuthPreferredMoveInDate = "SO_SS_02_03_01"
            /**
             * Codes 17 and 18 come after SO_SS_02_02_01 to 16, the range that Service's
             * connect-check methods return for logged-out users.
             */
            const val UnAuthEligibleAccountMoveIn = "SO_SS_02_02_17"
            const val UnAuthIneligibleAccountMoveIn = "SO_SS_02_02_18"
            const val UnAuthEligiblePremiseCheck = "SO_SS_02_01_01"
            const val UnAuthIneligiblePremiseCheck = "SO_SS_02_01_02"
            const val UnAuthEligibleMailingAddress = "SO_SS_02_01_03"
            const val UnAuthInEligibleMailingAddress = "SO_SS_02_01_04"
            /**
             * These are the logged-out stop checks, and each is the logged-out branch of the
             * Service getter with the same name.
             */
            const val UnAuthStopPreferredMoveInDate = "SO_ST_02_03_01"
            const val UnAuthStopEligibleAccountMoveIn = "SO_ST_02_01_05"
            const val UnAuthStopIneligibleAccountMoveIn = "SO_ST_02_01_06"
            const val UnAuthStopEligiblePremiseCheck = "SO_ST_02_01_03"
            const val UnAuthStopIneligiblePremiseCheck = "SO_ST_02_01_04"
            const val UnAuthStopEligibleMailingAddress = "SO_ST_02_04_01"
            const val UnAuthStopInEligibleMailingAddress = "SO_ST_02_04_02"
            /**
             * These are the logged-out transfer checks, and each is the logged-out branch of the
             * Service getter with the same name.
             */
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
            /**
             * Despite their UnAuth names, these carry SO_TS_01. They equal the logged-out branch
             * of Service's transfer connect-check getters.
             */
            const val UnAuthTransferConnectCheckWithSSNForCoAppEligible = "SO_TS_01_04_03"
            const val UnAuthTransferConnectCheckWithSSNForCoAppIneligible = "SO_TS_01_04_04"
            /**
             * SO_SS_02_02_01 and 02 are also the codes that Service's connect-check methods return
             * for the NO_CO_APP_SSN_NO_CREDIT criteria.
             */
            const val UnAuthStartConnectCheckWithSSNForCoAppEligible = "SO_SS_02_02_01"
            const val UnAuthStartConnectCheckWithSSNForCoAppIneligible = "SO_SS_02_02_02"
        }
    }

    /**
     * All three records use status 6, priority 7 and type "ZIR" written out separately.
     * Changing one of these fields in one record leaves the others as they were.
     */
    interface Login {
        /**
         * These records call the UserBehaviour constructor with named arguments, so no helper
         * reorders their fields. Each record is built once, when the companion is first used.
         */
        companion object {
            /**
             * Success and failure share incidentCategoryId "LOGIN_01_01_01", status, priority and
             * type. Subject is the only field that tells them apart, so anything keyed on
             * incidentCategoryId sees both as one event.
             */
            val loginSuccessBehavior = UserBehaviour(
                subject = "Login Attempt Successful",
                categoryId = "",
                categoryName = "Login",
                incidentCategory = "Login",
                incidentCategoryId = "LOGIN_01_01_01",
                ticketStatus = 6,
                ticketPriority = 7,
                ticketType = "ZIR"
            )
            /**
             * This differs from loginSuccessBehavior only in subject, so keep every other field in
             * step with it when either one changes.
             */
            val loginFailedBehavior = UserBehaviour(
                subject = "Login Attempt Failed",
                categoryId = "",
                categoryName = "Login",
                incidentCategory = "Login",
                incidentCategoryId = "LOGIN_01_01_01",
                ticketStatus = 6,
                ticketPriority = 7,
                ticketType = "ZIR"
            )

            /**
             * Unlike the two login records, this one has an empty incidentCategoryId and uses
             * "MyAccount" for both categoryName and incidentCategory.
             */
            val logoutBehavior = UserBehaviour(
                subject = "User Logout",
                categoryId = "",
                categoryName = "MyAccount",
                incidentCategory = "MyAccount",
                incidentCategoryId = "",
                ticketStatus = 6,
                ticketPriority = 7,
                ticketType = "ZIR"
            )
        }
    }


    /**
     * Holds the incident-category labels that records store in incidentCategory, keyed by the same
     * names. Several labels end with a space that the records repeat, so exact comparisons must
     * keep it.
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
            const val UnenrolledApp: String = "Cancel APP"
            const val EnrolledApp: String = "Enroll APP"
            const val UnenrollEqualPay: String = "Cancel EPP"
            const val EditedPaymentMethod: String = "Edited payment method"
            const val RemovePaymentMethod: String = "Removed payment method"

            /**
             * The trailing space also appears in the incidentCategory of
             * Registration.linkAccountSuccess.
             */
            const val LinkAccountSuccess: String = "Link Account Successful "
            const val LinkAccountFailed: String = "Link Account Failed"
            const val UnlinkedAccount: String = "Unlinked Account"
            const val FailedRegistration: String = "Registration Failed"
            const val UpdatePrimaryEmailAddress: String = "Updated Primary Email"
            /**
             * No type is written here, but a const val initialized with a string literal is a
             * String, like its neighbours.
             */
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
            /**
             * "Consent Granted" is the incidentCategory of Service's
             * StartInteractionRecordSubmitted record.
             */
            const val StartInteractionRecordSubmitted: String = "Consent Granted"

            const val EditedNotificationPreference: String = "Edited Notification Preference"
            const val AddedNotificationPreference: String = "Added Notification Preferences"
            const val DeletedNotificationPreference: String = "Removed Notification Preference"
            const val AddedQuietHours: String = "Added Quiet Hours"
            /**
             * The trailing space matches the incidentCategory of MyAccount.EditedQuietHours.
             */
            const val EditedQuietHours: String = "Edited Quiet Hours "

            /**
             * Each upload label equals the incidentCategory of the ConnectMe record with the same
             * name.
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


    /**
     * Holds the ticket priority for each event. Every value is 1, 3 or 7, the TicketPriority codes
     * for IMMEDIATE, NORMAL and LOW, written as literals so they do not change if TicketPriority
     * is edited.
     */
    interface Priority {
        companion object {

            /**
             * Service's reminder-notification records also pass 1 as their priority.
             */
            const val CancelledSOFromReminderNotification: Int = 1
            const val RescheduledSOFromReminderNotification: Int = 1
            /**
             * Payment and service-request events use 7, TicketPriority.LOW, which is also
             * UserBehaviour's default ticketPriority.
             */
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

            /**
             * The Registration records pass 3 as their priority, which agrees with this value.
             */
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
             * CCPA is the only contact-us name with priority 1.
             */
            const val ContactUsCCPA: Int = 1

            /**
             * Upload priorities are 1 for customer identification, proof of residency, ID theft
             * and lease alternative, and 3 for all others, as in ConnectMe's records.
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
     * Holds six area labels whose values are all distinct, unlike most of the other tables in this
     * file.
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
     * Holds account-maintenance records, each built once with the companion. Every record here has
     * categoryId IR_01_11, categoryName "Auto - MyAccount Maintenance", status 6, priority 7 and
     * type "ZIR".
     */
    interface MyAccount {

        companion object {

            /**
             * Worked trace through the helper below: the fourth argument "IR_01_11_01" becomes
             * incidentCategoryId and the fifth, "Detail Bill Opt in", becomes incidentCategory.
             * Then 6 becomes ticketStatus and 7 becomes ticketPriority. The tables list this event
             * as BillOptIn, not under this member's name.
             */
            val arizonaDetailBillOptIn = getBehaviour(
                "Arizona Detailed Billing Option Added",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_01",
                "Detail Bill Opt in",
                6,
                7,
                "ZIR"
            )

            /**
             * IR_01_11_02 pairs with the opt-in's 01; the tables call this event BillOptOut.
             */
            val arizonaDetailBillOptOut = getBehaviour(
                "Arizona Detailed Billing Option Removed",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_02",
                "Detail Bill Opt out",
                6,
                7,
                "ZIR"
            )

            /**
             * Uses IR_01_11_03. This member and the table entries share the name
             * UpdatePrimaryContactNumber, and Subject, IncidentCategory and IncidentCategoryId
             * hold this record's subject, label and id under that name.
             */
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

            /**
             * Uses IR_01_11_04 with subject "Customer Deleted MyAccount". The DeleteSSAAccount
             * entries in the tables hold the same values.
             */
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

            /**
             * The alternate number uses 05 and the primary email uses 06, the same order as in
             * IncidentCategoryId.
             */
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
             * The mailing address skips to IR_01_11_08; no record or table in this file uses 07.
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


            /**
             * Notification preferences use 09, 10 and 11 for add, edit and remove.
             */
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

            /**
             * The subject says "Removed" while the table member name says Deleted;
             * Subject.DeletedNotificationPreference holds "Notification Preference Removed".
             */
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

            /**
             * Quiet hours use 14 and 15. This member name starts with a lower-case letter, unlike
             * EditedQuietHours below.
             */
            val addedQuietHours = getBehaviour(
                "Quiet Hour Added",
                "IR_01_11",
                "Auto - MyAccount Maintenance",
                "IR_01_11_14",
                "Added Quiet Hours",
                6,
                7,
                "ZIR"
            )

            /**
             * The fifth argument, "Edited Quiet Hours ", ends with a space, and so does the
             * incidentCategory it becomes.
             */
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

            /**
             * Paperless billing uses 16 and 17, the highest IR_01_11 codes in this file.
             */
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
                // Uses the same parameter names and field mapping as the object-level
                // getBehaviour. The records here pass 6 and 7 through priority and
                // applicationCode, and these end up in ticketStatus and ticketPriority.
                return UserBehaviour(
                    description, deviceCode, requestType, action,
                    requestReason, priority, applicationCode, sourceCode
                )
            }
        }
    }

    /**
     * Holds registration and account-link records, each built once with the companion. The first
     * five use categoryId IR_01_14, status 6, priority 3 and type "ZIR". The four check records
     * leave categoryId, incidentCategory and ticketType empty and use 0 for status and priority.
     */
    interface Registration {
        companion object {

            /**
             * successRegistration and failedRegistration both store incidentCategoryId IR_01_14_04
             * and incidentCategory "Registration Failed". Only the subject separates them, so
             * anything keyed on the id treats them as one event.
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

            /**
             * Uses categoryName "Auto - Registration and log in", not the "Auto - Registration/Log
             * In" of its neighbours; CategoryName.UnlinkedAccount holds the same text.
             */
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

            /**
             * Uses IR_01_14_02 with incidentCategory "Link Account Successful ", including the
             * trailing space, the same as IncidentCategory.LinkAccountSuccess.
             */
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

            /**
             * Uses IR_01_14_03. Link success and link failure differ in id, subject and
             * incidentCategory.
             */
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
             * Account-validation checks use REG_01_01_01 for success and REG_01_01_02 for failure.
             * The third argument puts "Registration - Account Validation" into categoryName.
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
             * Username checks use REG_01_02_01 and 02 with categoryName "Registration - Username
             * Check", which matches CategoryName.SuccessUserNameCheck.
             */
            val successUserNameCheck = getBehaviour(
                "Registration - Username Check success",
                "",
                "Registration - Username Check",
                "REG_01_02_01",
                "",
                0,
                0,
                ""
            )

            val failedUserNameCheck = getBehaviour(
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
                // A new instance is built on each call, but every caller in this companion is a
                // plain val, so each record is created once, when the companion is initialized.
                return UserBehaviour(
                    description, deviceCode, requestType, action,
                    requestReason, priority, applicationCode, sourceCode
                )
            }
        }
    }

    /**
     * Holds screen labels. The authenticated make-payment, stop and transfer screens carry an
     * "Auth" prefix, while START_SERVICE's value is plain "Start Service".
     */
    interface ScreenName {
        companion object {
            const val LOGIN = "Login"
            const val REGISTRATION = "Registration"

            const val LINK_ACCOUNT = "Link Account"
            const val UNLINK_ACCOUNT = "Unlink Account"
            const val PAYMENT_EXTENSION = "Payment Extension"

            const val ENERGY_SHARE = "Energy Share"
            const val INSTALLMENT_PLAN = "Installment Plan"
            const val EPP = "Equal Payment Plan"
            const val CONNECT_ME = "Connect Me"
            const val NOTIFICATION_PREFERENCE = "Notification Preference"
            const val APP = "AutoPay"
            const val PAYMENT_METHOD = "Payment Method"

            const val MAKE_PAYMENT = "Auth Make Payment"
            const val UNAUTH_MAKE_PAYMENT = "UnAuth Make Payment"
            const val START_SERVICE = "Start Service"
            const val UNAUTH_START_SERVICE = "UnAuth Start Service"
            const val STOP_SERVICE = "Auth Stop Service"
            const val UNAUTH_STOP_SERVICE = "UnAuth Stop Service"
            const val TRANSFER_SERVICE = "Auth Transfer Service"
            const val UNAUTH_TRANSFER_SERVICE = "UnAuth Transfer Service"

            const val SERVICE_ADDRESSES = "My Service Addresses"
            const val MY_PROFILE = "My Profile"
            const val MAILING_ADDRESS = "Mailing Address"
        }
    }

    /**
     * Holds start, stop and transfer service records. Two methods pick a connect-check code from a
     * criteria string. This companion has no helper of its own, so it builds every record through
     * the object-level getBehaviour, which puts the fourth argument into incidentCategoryId.
     */
    interface Service{
        /**
         * Properties without a login check are set once, on first access to this companion object.
         * Those that check SharedUser.isLoggedIn() are getters, so the choice is made on each read
         * and follows later logins and logouts.
         */
        companion object {
            /**
             * Becomes incidentCategoryId IR_01_22_01 and incidentCategory "Consent Granted", with
             * status 6 and priority 3, the values Status and Priority list for
             * StartInteractionRecordSubmitted.
             */
            private val StartInteractionRecordSubmitted = getBehaviour(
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
             * Uses status 1 (OPEN), priority 1 (IMMEDIATE) and type "SRRQ", unlike the "ZIR"
             * records around it. SR_01_11_03 is the cancellation code, and the reschedule record
             * below uses 04.
             */
            private val CancelledSOFromReminderNotification = getBehaviour(
                "SO Canceled from Reminder Notification",
                "SR_01_11",
                "Auto - Service Request",
                "SR_01_11_03",
                "SO Canceled",
                1,
                1,
                "SRRQ"
            )
            private val RescheduledSOFromReminderNotification = getBehaviour(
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
             * The service-request records share categoryId IR_01_17, categoryName "Auto - Service
             * Request", status 6, priority 7 and "ZIR". They differ in subject, in
             * incidentCategory and in the id that IncidentCategoryId lists for them.
             */
            private val StartServiceRequestSubmitted = getBehaviour(
                "Start Service Request Submitted",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_04",
                "Svc Req Submitted Move In",
                6,
                7,
                "ZIR"
            )
            private val StartServiceRequestIneligible = getBehaviour(
                "Start Service Request Ineligible",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_03",
                "Svc Req Submitted Move In Ineligible",
                6,
                7,
                "ZIR"
            )
            private val StopServiceRequestSubmitted = getBehaviour(
                "Stop Service Request Submitted",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_05",
                "Svc Req Submitted Move Out",
                6,
                7,
                "ZIR"
            )
            /**
             * Stop ineligible uses IR_01_17_01, the lowest of the six service-request codes.
             */
            private val StopServiceRequestIneligible = getBehaviour(
                "Stop Service Request Ineligible",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_01",
                "Svc Req Submitted Move Out Ineligible",
                6,
                7,
                "ZIR"
            )
            private val TransferServiceRequestSubmitted = getBehaviour(
                "Transfer Service Request Submitted",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_06",
                "Svc Req Submitted Transfer",
                6,
                7,
                "ZIR"
            )
            private val TransferServiceRequestIneligible = getBehaviour(
                "Transfer Service Request Ineligible",
                "IR_01_17",
                "Auto - Service Request",
                "IR_01_17_02",
                "Svc Req Submitted Transfer Ineligible",
                6,
                7,
                "ZIR"
            )

            // Start Service

            val ineligiblePremiseCheck get() = getBehaviour(
                "Start Service - Premise in-eligibile",
                "",
                "Start Service - Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_02" else "SO_SS_02_01_02",
                "",
                0,
                0,
                ""
            )

            /**
             * Worked case: when logged in, a read yields subject "Start Service - Premise
             * eligibile", categoryName "Start Service - Premise eligibility" and
             * incidentCategoryId SO_SS_01_01_01; when logged out, the id is SO_SS_02_01_01. Every
             * field except the id is the same in both branches.
             */
            val eligiblePremiseCheck get() = getBehaviour(
                "Start Service - Premise eligibile",
                "",
                "Start Service - Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_01" else "SO_SS_02_01_01",
                "",
                0,
                0,
                ""
            )

            /**
             * The mailing-address checks use 03 and 04 within the premise segment (01_01 when
             * logged in, 02_01 when logged out), after premise eligible at 01 and premise
             * ineligible at 02.
             */
            val eligibleMailingAddress get() = getBehaviour(
                "Start Service - Address eligibile",
                "",
                "Start Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_03" else "SO_SS_02_01_03",
                "",
                0,
                0,
                ""
            )

            val ineligibleMailingAddress get() = getBehaviour(
                "Start Service - Address in-eligibile",
                "",
                "Start Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_04" else "SO_SS_02_01_04",
                "",
                0,
                0,
                ""
            )

            private val EligibleAccountMoveIn get() = getBehaviour(
                "Start Service - Account eligible",
                "",
                "Start Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_02_01" else "SO_SS_02_02_17",
                "",
                0,
                0,
                ""
            )

            private val IneligibleAccountMoveIn get() = getBehaviour(
                "Start Service - Account in-eligible",
                "",
                "Start Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_02_02" else "SO_SS_02_02_18",
                "",
                0,
                0,
                ""
            )

            /**
             * The preferred date uses segment 03: SO_SS_01_03_01 when logged in and SO_SS_02_03_01
             * when logged out.
             */
            val preferredMoveInDate get() = getBehaviour(
                "Start Service - Preferred Date",
                "",
                "Start Service - Preferred Date",
                if (SharedUser.isLoggedIn()) "SO_SS_01_03_01" else "SO_SS_02_03_01",
                "",
                0,
                0,
                ""
            )

            // Transfer Service

            private val TransferServicePremiseMoveOutEligible get() = getBehaviour(
                "Transfer Service - Move-Out Premise eligibility",
                "",
                "Transfer Service - Move-Out Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_01" else "SO_TS_02_01_03",
                "",
                0,
                0,
                ""
            )

            private val TransferServicePremiseMoveOutInEligible get() = getBehaviour(
                "Transfer Service - Move-Out Premise in-eligible",
                "",
                "Transfer Service - Move-Out Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_02" else "SO_TS_02_01_04",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceAccountMoveOutEligible get() = getBehaviour(
                "Transfer Service - Move-Out Account eligibile",
                "",
                "Transfer Service - Move-Out Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_03" else "SO_TS_02_01_05",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceAccountMoveOutInEligible get() = getBehaviour(
                "Transfer Service - Move-Out Account in-eligibile",
                "",
                "Transfer Service - Move-Out Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_04" else "SO_TS_02_01_06",
                "",
                0,
                0,
                ""
            )

            /**
             * The move-out date uses segment 02 in both branches: SO_TS_01_02_01 when logged in
             * and SO_TS_02_02_01 when logged out.
             */
            val transferMoveOutPreferredDate get() = getBehaviour(
                "Transfer Service - Move-Out Preferred Date",
                "",
                "Transfer Service - Move-Out Preferred Date",
                if (SharedUser.isLoggedIn()) "SO_TS_01_02_01" else "SO_TS_02_02_01",
                "",
                0,
                0,
                ""
            )

            /**
             * Subject and categoryName hold the same "Transfer Service - Move-In Premise
             * eligibility" text here, while the ineligible twin has a subject of its own.
             */
            val transferServicePremiseMoveInEligible get() = getBehaviour(
                "Transfer Service - Move-In Premise eligibility",
                "",
                "Transfer Service - Move-In Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_01" else "SO_TS_02_03_01",
                "",
                0,
                0,
                ""
            )

            val transferServicePremiseMoveInInEligible get() = getBehaviour(
                "Transfer Service - Move-In Premise in-eligible",
                "",
                "Transfer Service - Move-In Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_02" else "SO_TS_02_03_02",
                "",
                0,
                0,
                ""
            )

            /**
             * When logged in, the account checks use segment 01_04, while the move-in premise and
             * address checks use 01_03. When logged out, the account checks use 02_04.
             */
            val transferServiceAccountMoveInEligible get() = getBehaviour(
                "Transfer Service - Move-In Account eligibile",
                "",
                "Transfer Service - Move-In Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_04_01" else "SO_TS_02_04_01",
                "",
                0,
                0,
                ""
            )

            val transferServiceAccountMoveInInEligible get() = getBehaviour(
                "Transfer Service - Move-In Account in-eligibile",
                "",
                "Transfer Service - Move-In Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_04_02" else "SO_TS_02_04_02",
                "",
                0,
                0,
                ""
            )

            /**
             * The move-in date is SO_TS_01_05_01 when logged in and SO_TS_02_05_01 when logged
             * out.
             */
            val transferMoveInPreferredDate get() = getBehaviour(
                "Transfer Service - Move-in Preferred Date",
                "",
                "Transfer Service - Move-in Preferred Date",
                if (SharedUser.isLoggedIn()) "SO_TS_01_05_01" else "SO_TS_02_05_01",
                "",
                0,
                0,
                ""
            )

            /**
             * This is a plain val, so its id SO_TS_02_06_02 stays fixed whatever the login state.
             */
            val transferUserAlreadyRegistered = getBehaviour(
                "Transfer Service - User Already Registered",
                "",
                "Transfer Service - User Already Registered",
                "SO_TS_02_06_02",
                "",
                0,
                0,
                ""
            )

            /**
             * When logged in, the address checks use 05 and 06 in segment 01_03; when logged out,
             * they use 03 and 04 in segment 02_03, so the final digits differ between branches.
             */
            val transferServiceValidateMailingAddressEligible get() = getBehaviour(
                "Transfer Service - Move-in Address eligibile",
                "",
                "Transfer Service - Move-in Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_05" else "SO_TS_02_03_03",
                "",
                0,
                0,
                ""
            )

            val transferServiceValidateMailingAddressIneligible get() = getBehaviour(
                "Transfer Service - Move-in Address in-eligibile",
                "",
                "Transfer Service - Move-in Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_06" else "SO_TS_02_03_04",
                "",
                0,
                0,
                ""
            )

            // Stop Service

            private val StopEligiblePremiseCheck get() = getBehaviour(
                "Stop Service - Premise eligibile",
                "",
                "Stop Service - Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_01_01" else "SO_ST_02_01_03",
                "",
                0,
                0,
                ""
            )

            /**
             * This is a plain val with the fixed id SO_ST_02_02_01; it does not read login state.
             */
            val unAuthConfirmStopServiceAddress = getBehaviour(
                "Stop Service - Confirm Stop Service Address",
                "",
                "Stop Service - Confirm Stop Service Address",
                "SO_ST_02_02_01",
                "",
                0,
                0,
                ""
            )

            private val StopIneligiblePremiseCheck get() = getBehaviour(
                "Stop Service - Premise in-eligibile",
                "",
                "Stop Service - Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_01_02" else "SO_ST_02_01_04",
                "",
                0,
                0,
                ""
            )

            /**
             * The stop mailing-address checks use segment 01_03 when logged in and 02_04 when
             * logged out.
             */
            val stopEligibleMailingAddress get() = getBehaviour(
                "Stop Service - Address eligibile",
                "",
                "Stop Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_03_01" else "SO_ST_02_04_01",
                "",
                0,
                0,
                ""
            )

            val stopIneligibleMailingAddress get() = getBehaviour(
                "Stop Service - Address in-eligibile",
                "",
                "Stop Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_03_02" else "SO_ST_02_04_02",
                "",
                0,
                0,
                ""
            )

            private val StopEligibleAccountMoveIn get() = getBehaviour(
                "Stop Service - Account eligible",
                "",
                "Stop Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_01_03" else "SO_ST_02_01_05",
                "",
                0,
                0,
                ""
            )

            private val StopIneligibleAccountMoveIn get() = getBehaviour(
                "Stop Service - Account in-eligible",
                "",
                "Stop Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_01_04" else "SO_ST_02_01_06",
                "",
                0,
                0,
                ""
            )

            /**
             * The stop preferred date is SO_ST_01_02_01 when logged in and SO_ST_02_03_01 when
             * logged out, so both the segment and its position differ between branches.
             */
            val stopPreferredMoveInDate get() = getBehaviour(
                "Stop Service - Preferred Date",
                "",
                "Stop Service - Preferred Date",
                if (SharedUser.isLoggedIn()) "SO_ST_01_02_01" else "SO_ST_02_03_01",
                "",
                0,
                0,
                ""
            )

            /**
             * This is a plain val with the fixed id SO_ST_02_01_01. The failed twin below uses 02,
             * and only the subject and id separate the two.
             */
            val stopValidateAccount = getBehaviour(
                "Un-Auth Stop Service - Account Validation Success",
                "",
                "Un-Auth Stop Service - Account Validation",
                "SO_ST_02_01_01",
                "",
                0,
                0,
                ""
            )

            private val StopValidateAccountFailed = getBehaviour(
                "Un-Auth Stop Service - Account Validation Failed",
                "",
                "Un-Auth Stop Service - Account Validation",
                "SO_ST_02_01_02",
                "",
                0,
                0,
                ""
            )

            /**
             * Transfer account validation uses SO_TS_02_01_01 for success, and its categoryName
             * repeats CategoryName.TransferValidateAccount.
             */
            val transferValidateAccount = getBehaviour(
                "Un-Auth Transfer Service - Account Validate Success",
                "",
                "Un-Auth Transfer Service - Account Validation",
                "SO_TS_02_01_01",
                "",
                0,
                0,
                ""
            )

            private val TransferValidateAccountFailed = getBehaviour(
                "Un-Auth Transfer Service - Account Validate Failed",
                "",
                "Un-Auth Transfer Service - Account Validation",
                "SO_TS_02_01_02",
                "",
                0,
                0,
                ""
            )

            // Start Service

            private val StartConnectCheckWithSSNForCoAppIneligible = getBehaviour(
                "Start Service - Connect Check with SSN For Co-Applicant in-eligible",
                "",
                "Start Service - Connect Check with SSN For Co-Applicant",
                "SO_SS_01_02_04",
                "",
                0,
                0,
                ""
            )

            /**
             * This categoryName ends with a space, while the ineligible record's above does not,
             * so their categoryNames are not equal. CategoryName lists both texts.
             */
            private val StartConnectCheckWithSSNForCoAppEligible = getBehaviour(
                "Start Service - Connect Check with SSN For Co-Applicant eligible",
                "",
                "Start Service - Connect Check with SSN For Co-Applicant ",
                "SO_SS_01_02_03",
                "",
                0,
                0,
                ""
            )

            /**
             * This is a plain val with the fixed logged-out code SO_SS_02_04_01 for the
             * start-service username-availability check.
             */
            val startServiceUserNameAvailable = getBehaviour(
                "Start Service - Check Username Available",
                "",
                "Start Service - Check Username Available",
                "SO_SS_02_04_01",
                "",
                0,
                0,
                ""
            )

            /**
             * This is a plain val with the fixed code SO_TS_02_06_01, next to
             * transferUserAlreadyRegistered's SO_TS_02_06_02.
             */
            val transferServiceUserNameAvailable = getBehaviour(
                "Transfer Service - Check Username Available",
                "",
                "Transfer Service - Check Username Available",
                "SO_TS_02_06_01",
                "",
                0,
                0,
                ""
            )

            /**
             * When logged in it yields SO_SS_01_04_02, and when logged out SO_TS_01_04_04. These
             * match TransferConnectCheckWithSSNForCoAppIneligible and
             * UnAuthTransferConnectCheckWithSSNForCoAppIneligible in IncidentCategoryId.
             */
            val transferConnectCheckWithSSNForCoAppIneligible get() = getBehaviour(
                "Transfer Service - Connect Check with SSN For Co-Applicant in-eligible",
                "",
                "Transfer Service - Connect Check with SSN For Co-Applicant",
                if (SharedUser.isLoggedIn()) "SO_SS_01_04_02" else "SO_TS_01_04_04",
                "",
                0,
                0,
                ""
            )

            /**
             * Follows the same pattern with 01 and 03: SO_SS_01_04_01 when logged in and
             * SO_TS_01_04_03 when logged out. Its categoryName keeps the trailing space of
             * CategoryName.TransferConnectCheckWithSSNForCoAppEligible.
             */
            val transferConnectCheckWithSSNForCoAppEligible get() = getBehaviour(
                "Transfer Service - Connect Check with SSN For Co-Applicant eligible",
                "",
                "Transfer Service - Connect Check with SSN For Co-Applicant ",
                if (SharedUser.isLoggedIn()) "SO_SS_01_04_01" else "SO_TS_01_04_03",
                "",
                0,
                0,
                ""
            )

            /**
             * Chooses the eligible connect-check record for start service. A logged-in user gets
             * the shared private record with id SO_SS_01_02_03. Otherwise currentCriteria is
             * compared exactly, including case, with eight strings; each match sets a categoryName
             * text, a subject text and an odd code from SO_SS_02_02_01 to 15. A value that matches
             * none keeps the defaults, so the returned record's id is empty. Each logged-out call
             * returns a new instance.
             */
            public fun getConnectCheckEligibleBehaviourForStartService(currentCriteria: String): UserBehaviour {
                // These defaults stay in place when no branch matches. The four NO_CO_APP branches
                // assign these same two texts again and change only billingCode.
                var userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                var userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                // billingCode becomes the returned record's incidentCategoryId, and it stays empty
                // when currentCriteria matches none of the branches.
                var billingCode = ""
                // The early return skips the criteria match entirely, so logged-in callers never
                // receive an SO_SS_02_02 code, and currentCriteria has no effect for them.
                if (SharedUser.isLoggedIn()) return StartConnectCheckWithSSNForCoAppEligible
                else when (currentCriteria) {
                    "NO_CO_APP_SSN_CREDIT" -> {
                        userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                        userRegistrationWithSSNEligible = "Start Service - Connect Check with SSN eligible"
                        // The codes for the four criteria without a co-applicant are not in
                        // listing order (03, 01, 07, 05), while those with a co-applicant are (09,
                        // 11, 13, 15).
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
                        // Worked case: "CO_APP_SSN_CREDIT" gives categoryName "Start Service -
                        // Connect Check Plus with SSN and Co-applicant", a subject ending
                        // "Co-applicant  eligible" with two spaces, and id SO_SS_02_02_09.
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

                // Builds the record through the object-level getBehaviour. The eligible text
                // becomes subject, the base text becomes categoryName and billingCode becomes
                // incidentCategoryId; incidentCategory, categoryId and ticketType stay empty, with
                // 0 for status and priority.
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
             * Mirrors the eligible method: each criteria string yields the even code one above its
             * eligible code. For example, NO_CO_APP_SSN_CREDIT gives 04 here and 03 there, and
             * CO_APP_NO_SSN_NO_CREDIT gives 16 here and 15 there. Subjects end with "in-eligible"
             * instead of "eligible", and an unmatched value again gives an empty id.
             */
            public fun getConnectCheckInEligibleBehaviourForStartService(currentCriteria: String): UserBehaviour {
                var userRegistrationWithSSN = "Start Service - Connect Check with SSN"
                var userRegistrationWithSSNInEligible = "Start Service - Connect Check with SSN in-eligible"
                var billingCode = ""
                // Logged-in users get the shared constant with code SO_SS_01_02_04, and
                // currentCriteria is not consulted.
                if (SharedUser.isLoggedIn()) return StartConnectCheckWithSSNForCoAppIneligible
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
                        // This subject has a single space before "in-eligible", whereas the
                        // eligible method's subject for the same criteria has two spaces before
                        // "eligible".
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
                // Uses the same argument layout as the eligible method's call, so billingCode
                // again becomes incidentCategoryId and subject carries the in-eligible text.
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

    /**
     * Holds the ticket status for each event. The values are 1 (TicketStatus.OPEN) or 6
     * (TicketStatus.Closed), matching the status that the records for the same events pass.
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
             * Most contact-us questions have status 1 (OPEN); rate information and the
             * non-emergency question have 6.
             */
            public const val ContactUsPaymentQuestion: Int = 1

            public const val ContactUsMyAccount: Int = 1

            public const val ContactUsRateInformation: Int = 6

            public const val ContactUsContractorReferrals: Int = 1

            public const val ContactUsCustomerService: Int = 1

            public const val ContactUsNonEmergenecy: Int = 6

            public const val ContactUsBilling: Int = 1

            public const val ContactUsCCPA: Int = 1

            /**
             * A single value covers every upload document, matching the status 1 that each
             * ConnectMe upload record passes.
             */
            public const val ContactUsUploadDocument: Int = 1

            public const val ContactUsOther: Int = 1

            public const val AddedSharedEnergyDonation: Int = 1

            public const val EditedSharedEnergyDonation: Int = 1

            public const val RemovedSharedEnergyDonation: Int = 1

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
             * The reminder-notification events have status 1, while the start, stop and transfer
             * requests above have 6.
             */
            public const val CancelledSOFromReminderNotification: Int = 1

            public const val RescheduledSOFromReminderNotification: Int = 1

            public const val DeleteSSAAccount: Int = 6
        }
    }


    /**
     * Holds subject texts, each equal to the subject of the record for the same event. Spellings
     * such as "eligibile" and "in-eligibile" are part of the strings and must stay identical for
     * comparisons to match.
     */
    interface Subject {

        companion object {
            const val IneligibleAccountMoveIn: String = "Start Service - Account in-eligible"

            const val preferredMoveInDate: String = "Start Service - Preferred Date"

            const val IneligibleMailingAddress: String = "Start Service - Address in-eligibile"

            const val IneligiblePremiseCheck: String = "Start Service - Premise in-eligibile"

            const val StartConnectCheckWithSSNForCoAppEligible: String =
                "Start Service - Connect Check with SSN For Co-Applicant eligible"

            const val StartConnectCheckWithSSNForCoAppIneligible: String =
                "Start Service - Connect Check with SSN For Co-Applicant in-eligible"

            const val StartServiceRequestSubmitted: String = "Start Service Request Submitted"

            const val StartServiceRequestIneligible: String = "Start Service Request Ineligible"

            const val StartInteractionRecordSubmitted: String = "Consent Granted for Credit Verification"

            const val EligibleAccountMoveIn: String = "Start Service - Account eligible"

            const val EligibleMailingAddress: String = "Start Service - Address eligibile"

            const val EligiblePremiseCheck: String = "Start Service - Premise eligibile"

            const val TransferServiceAccountMoveInEligible: String = "Transfer Service - Move-In Account eligibile"

            const val TransferServicePremiseMoveInInEligible: String =
                "Transfer Service - Move-In Premise in-eligible"

            const val TransferServiceValidateMailingAddressEligible: String =
                "Transfer Service - Move-in Address eligibile"

            /**
             * This subject and its categoryName are the same text, as in
             * Service.transferServicePremiseMoveInEligible.
             */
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

            const val StopEligibleAccountMoveIn: String = "Stop Service - Account eligible"

            const val StopPreferredMoveInDate: String = "Stop Service - Preferred Date"

            const val StopIneligibleAccountMoveIn: String = "Stop Service - Account in-eligible"

            const val StopEligibleMailingAddress: String = "Stop Service - Address eligibile"

            const val StopIneligibleMailingAddress: String = "Stop Service - Address in-eligibile"

            const val StopEligiblePremiseCheck: String = "Stop Service - Premise eligibile"

            const val StopIneligiblePremiseCheck: String = "Stop Service - Premise in-eligibile"

            const val StopValidateAccount: String = "Un-Auth Stop Service - Account Validation Success"

            const val StopValidateAccountFailed: String = "Un-Auth Stop Service - Account Validation Failed"

            const val TransferValidateAccount: String = "Un-Auth Transfer Service - Account Validate Success"

            const val TransferValidateAccountFailed: String = "Un-Auth Transfer Service - Account Validate Failed"

            const val StopServiceRequestSubmitted: String = "Stop Service Request Submitted"

            const val StopServiceRequestIneligible: String = "Stop Service Request Ineligible"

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
             * The Auth fee success and fail subjects are the same string, and so is the Un Auth
             * pair below; categoryName carries the outcome.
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

            /**
             * The two account-validation subjects are equal, as in the two Billing records they
             * describe.
             */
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

            /**
             * Matches the subject of Billing.PreLoginPayments.
             */
            const val PreLoginPayments: String = "Unauthenticated payment made"

        }
    }


    /**
     * Holds the two ticket type codes that records place in ticketType; Interaction_Records is
     * also UserBehaviour's default.
     */
    interface TicketType {
        companion object {
            const val Interaction_Records = "ZIR"
            const val Service_Request = "SRRQ"
        }

    }

    /**
     * Holds the status codes. The same numbers mean different things as priorities: 7 is
     * REQUIRES_WORK here but LOW as a TicketPriority, and 1 is OPEN here but IMMEDIATE as a
     * TicketPriority, so keep each number with its own field. No record in this file passes 7 as
     * its status.
     */
    interface TicketStatus {
        companion object {
            const val OPEN = 1
            const val REQUIRES_WORK = 7
            const val Closed = 6
        }

    }

    /**
     * Holds the priority codes. Records in this file pass 1, 3 or 7 as priority, and the check
     * records pass 0, which none of these constants names.
     */
    interface TicketPriority {
        companion object {
            const val IMMEDIATE = 1
            const val NORMAL = 3
            const val LOW = 7
        }
    }

    /**
     * Holds the ticket type for each event, written as references to TicketType so each follows
     * that table's value. const is allowed here because TicketType's members are themselves const.
     */
    interface Type {
        companion object {
            //Enroll
            const val EnrolledApp = TicketType.Interaction_Records
            /**
             * The enrolment and payment names all map to Interaction_Records, which the Billing
             * records also pass as "ZIR".
             */
            const val UnenrolledApp = TicketType.Interaction_Records
            const val PreLoginPayments = TicketType.Interaction_Records
            const val Registration = TicketType.Interaction_Records

            //Paperless Billing
            const val PaperLessBillingOptIn = TicketType.Interaction_Records
            const val PaperlessBillingOptOut = TicketType.Interaction_Records
            const val DeleteSSAAccount = TicketType.Interaction_Records

            //payment methods
            const val AddedPaymentMethod = TicketType.Interaction_Records
            const val EditedPaymentMethod = TicketType.Interaction_Records
            const val RemovePaymentMethod = TicketType.Interaction_Records

            //Notification Preferences
            const val AddedNotificationPreference =
                TicketType.Interaction_Records
            const val DeletedNotificationPreference =
                TicketType.Interaction_Records
            const val EditedNotificationPreference =
                TicketType.Interaction_Records

            //Quiet Hours
            const val AddedQuietHours =
                TicketType.Interaction_Records
            const val EditedQuietHours =
                TicketType.Interaction_Records

            //Profile Details
            const val UpdateMailingAddress = TicketType.Interaction_Records
            const val UpdatePrimaryEmailAddress = TicketType.Interaction_Records
            const val UpdatePrimaryContactNumber = TicketType.Interaction_Records
            const val UpdateAlternateContactNumber = TicketType.Interaction_Records

            //Bills Payment
            const val BillOptIn = TicketType.Interaction_Records
            const val BillOptOut = TicketType.Interaction_Records
            const val GrantedPaymentExtension = TicketType.Interaction_Records
            const val DeniedPaymentExtension = TicketType.Interaction_Records
            const val EnrollPaymentInstallmentPlan = TicketType.Interaction_Records

            //Equal Pay
            const val EnrolledEqualPay = TicketType.Interaction_Records
            const val UnenrollEqualPay = TicketType.Interaction_Records

            //Contact Us
            const val ContactUsCustomerService = TicketType.Service_Request
            /**
             * Every contact-us and upload name maps to Service_Request, the "SRRQ" that the
             * ConnectMe records pass.
             */
            const val ContactUsMyAccount = TicketType.Service_Request
            const val ContactUsPaymentQuestion = TicketType.Service_Request
            const val ContactUsRateInformation = TicketType.Service_Request
            const val ContactUsNonEmergenecy = TicketType.Service_Request
            const val ContactUsUploadDocument = TicketType.Service_Request
            const val ContactUsOther = TicketType.Service_Request
            const val ContactUsBilling = TicketType.Service_Request
            const val ContactUsContractorReferrals = TicketType.Service_Request
            const val ContactUsCCPA = TicketType.Service_Request

            //report an outage
            const val CancelledSOFromReminderNotification = TicketType.Service_Request
            /**
             * The reminder-notification events map to Service_Request, the "SRRQ" that their
             * Service records pass.
             */
            const val RescheduledSOFromReminderNotification = TicketType.Service_Request


            //SharedEnergy
            const val AddedSharedEnergyDonation = TicketType.Service_Request
            /**
             * The energy-share events map to Service_Request, matching the "SRRQ" of the three
             * energy-share records in Billing.
             */
            const val EditedSharedEnergyDonation = TicketType.Service_Request
            const val RemovedSharedEnergyDonation = TicketType.Service_Request

            //service
            const val StartServiceRequestSubmitted =
                TicketType.Interaction_Records
            /**
             * The start, stop and transfer request events and the consent record map to
             * Interaction_Records, the "ZIR" their Service records pass.
             */
            const val StartServiceRequestIneligible =
                TicketType.Interaction_Records
            const val StartInteractionRecordSubmitted =
                TicketType.Interaction_Records
            const val StopServiceRequestSubmitted =
                TicketType.Interaction_Records
            const val StopServiceRequestIneligible =
                TicketType.Interaction_Records
            const val TransferServiceRequestSubmitted =
                TicketType.Interaction_Records
            const val TransferServiceRequestIneligible =
                TicketType.Interaction_Records


        }
    }



    /**
     * A plain record whose fields are all vals. Positional order is subject, categoryId,
     * categoryName, incidentCategory, incidentCategoryId, then status, priority and type, and the
     * helpers in this file reorder their own parameters to fit it. Because it is not a data class,
     * it has no generated equals, hashCode, toString or copy, so == compares identity and two
     * records with equal fields are still unequal. By default, status is 6, priority is 7 and type
     * is "ZIR".
     */
    class UserBehaviour(
        val subject: String,
        val categoryId: String,
        val categoryName: String,
        val incidentCategory: String,
        val incidentCategoryId: String,
        val ticketStatus: Int = TicketStatus.Closed,
        val ticketPriority: Int = TicketPriority.LOW,
        val ticketType: String = TicketType.Interaction_Records,
    )

    /**
     * Holds event-type names whose values equal their own names, so each value is the same text as
     * its constant's name.
     */
    interface UserBehaviourType {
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
            const val UNLINK_ACCOUNT: String = "UNLINK_ACCOUNT"
            const val LINK_ACCOUNT_FAILED: String = "LINK_ACCOUNT_FAILED"
        }

    }
}
