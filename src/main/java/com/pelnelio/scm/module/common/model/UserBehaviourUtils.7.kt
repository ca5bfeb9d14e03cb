package com.pelnelio.scm.module.common.model

import com.pelnelio.scm.application.utils.SharedUser

/**
 * Holds no state of its own; the two nested interfaces only group constants and behaviour entries
 * under their companion objects.
 */
class UserBehaviourUtils {

    /**
     * Each value is a const val, a compile-time constant copied into every caller, so an edited
     * string takes effect only in code recompiled against it.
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

            /**
             * Names and values differ here. MAKE_PAYMENT holds "Auth Make Payment", and
             * START_SERVICE holds plain "Start Service" while STOP_SERVICE and TRANSFER_SERVICE
             * carry the "Auth" prefix. Refer to the constant rather than retyping its text.
             */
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

    interface Service{
        /**
         * Every property below is set once, on first access to this companion object, so each
         * SharedUser.isLoggedIn() choice is made at that moment only. Logging in or out afterwards
         * does not change the codes already picked for the rest of the process.
         */
        companion object {
            /**
             * getBehaviour takes eight positional arguments, mostly plain strings, so two swapped
             * strings still compile. Keep each value in the same slot as its neighbours. The
             * fourth argument extends the second by one segment, as in "IR_01_22" to
             * "IR_01_22_01".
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
             * This entry and the next share the second, third and last arguments and the two
             * numbers. Only the first, fourth and fifth differ, so the fourth code (_03 against
             * _04) is what separates them.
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
             * The six IR_01_17 entries share every argument but the first, fourth and fifth. Their
             * fourth codes cover _01 to _06 once each, but not in declaration order: Start
             * submitted is _04 and its ineligible twin is _03. A new entry in this group needs an
             * unused suffix.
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

            private val IneligiblePremiseCheck = getBehaviour(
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
             * Like the entry just above, this one and those that follow leave the second, fifth
             * and last strings empty and pass 0 for both numbers. The fourth code depends on login
             * state: "SO_SS_01_01_01" when logged in, "SO_SS_02_01_01" otherwise.
             */
            private val EligiblePremiseCheck = getBehaviour(
                "Start Service - Premise eligibile",
                "",
                "Start Service - Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_01" else "SO_SS_02_01_01",
                "",
                0,
                0,
                ""
            )

            private val EligibleMailingAddress = getBehaviour(
                "Start Service - Address eligibile",
                "",
                "Start Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_03" else "SO_SS_02_01_03",
                "",
                0,
                0,
                ""
            )

            private val IneligibleMailingAddress = getBehaviour(
                "Start Service - Address in-eligibile",
                "",
                "Start Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_01_04" else "SO_SS_02_01_04",
                "",
                0,
                0,
                ""
            )

            /**
             * The two branches are not numbered alike. Logged in gives "SO_SS_01_02_01", otherwise
             * "SO_SS_02_02_17", so one code cannot be derived from the other by swapping a
             * segment.
             */
            private val EligibleAccountMoveIn = getBehaviour(
                "Start Service - Account eligible",
                "",
                "Start Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_02_01" else "SO_SS_02_02_17",
                "",
                0,
                0,
                ""
            )

            private val IneligibleAccountMoveIn = getBehaviour(
                "Start Service - Account in-eligible",
                "",
                "Start Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_SS_01_02_02" else "SO_SS_02_02_18",
                "",
                0,
                0,
                ""
            )

            private val preferredMoveInDate = getBehaviour(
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

            private val TransferServicePremiseMoveOutEligible = getBehaviour(
                "Transfer Service - Move-Out Premise eligibility",
                "",
                "Transfer Service - Move-Out Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_01" else "SO_TS_02_01_03",
                "",
                0,
                0,
                ""
            )

            /**
             * The logged-out move-out codes are the logged-in ones shifted by two in the last
             * segment (_01_01 becomes _01_03, _01_02 becomes _01_04), because "SO_TS_02_01_01" and
             * "SO_TS_02_01_02" belong to the account validation entries further down.
             */
            private val TransferServicePremiseMoveOutInEligible = getBehaviour(
                "Transfer Service - Move-Out Premise in-eligible",
                "",
                "Transfer Service - Move-Out Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_02" else "SO_TS_02_01_04",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceAccountMoveOutEligible = getBehaviour(
                "Transfer Service - Move-Out Account eligibile",
                "",
                "Transfer Service - Move-Out Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_03" else "SO_TS_02_01_05",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceAccountMoveOutInEligible = getBehaviour(
                "Transfer Service - Move-Out Account in-eligibile",
                "",
                "Transfer Service - Move-Out Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_01_04" else "SO_TS_02_01_06",
                "",
                0,
                0,
                ""
            )

            private val TransferMoveOutPreferredDate = getBehaviour(
                "Transfer Service - Move-Out Preferred Date",
                "",
                "Transfer Service - Move-Out Preferred Date",
                if (SharedUser.isLoggedIn()) "SO_TS_01_02_01" else "SO_TS_02_02_01",
                "",
                0,
                0,
                ""
            )

            private val TransferServicePremiseMoveInEligible = getBehaviour(
                "Transfer Service - Move-In Premise eligibility",
                "",
                "Transfer Service - Move-In Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_01" else "SO_TS_02_03_01",
                "",
                0,
                0,
                ""
            )

            private val TransferServicePremiseMoveInInEligible = getBehaviour(
                "Transfer Service - Move-In Premise in-eligible",
                "",
                "Transfer Service - Move-In Premise eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_02" else "SO_TS_02_03_02",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceAccountMoveInEligible = getBehaviour(
                "Transfer Service - Move-In Account eligibile",
                "",
                "Transfer Service - Move-In Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_04_01" else "SO_TS_02_04_01",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceAccountMoveInInEligible = getBehaviour(
                "Transfer Service - Move-In Account in-eligibile",
                "",
                "Transfer Service - Move-In Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_04_02" else "SO_TS_02_04_02",
                "",
                0,
                0,
                ""
            )

            private val TransferMoveInPreferredDate = getBehaviour(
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
             * There is no login check here. This entry always carries the logged-out code
             * "SO_TS_02_06_02", next to "SO_TS_02_06_01" used by the username check.
             */
            private val TransferUserAlreadyRegistered = getBehaviour(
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
             * On the logged-in side, the address codes continue the move-in premise group at
             * _03_05 and _03_06. On the logged-out side they continue it at _03_03 and _03_04.
             */
            private val TransferServiceValidateMailingAddressEligible = getBehaviour(
                "Transfer Service - Move-in Address eligibile",
                "",
                "Transfer Service - Move-in Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_TS_01_03_05" else "SO_TS_02_03_03",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceValidateMailingAddressIneligible = getBehaviour(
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

            private val StopEligiblePremiseCheck = getBehaviour(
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
             * The code is fixed to the logged-out form and takes the "SO_ST_02_02_" slot. This is
             * why the logged-out date and address codes below sit at _03_ and _04_.
             */
            private val UnAuthConfirmStopServiceAddress = getBehaviour(
                "Stop Service - Confirm Stop Service Address",
                "",
                "Stop Service - Confirm Stop Service Address",
                "SO_ST_02_02_01",
                "",
                0,
                0,
                ""
            )

            private val StopIneligiblePremiseCheck = getBehaviour(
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
             * The logged-in and logged-out codes land in different groups: "SO_ST_01_03_01"
             * against "SO_ST_02_04_01". Match entries by name, not by segment.
             */
            private val StopEligibleMailingAddress = getBehaviour(
                "Stop Service - Address eligibile",
                "",
                "Stop Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_03_01" else "SO_ST_02_04_01",
                "",
                0,
                0,
                ""
            )

            private val StopIneligibleMailingAddress = getBehaviour(
                "Stop Service - Address in-eligibile",
                "",
                "Stop Service - Address eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_03_02" else "SO_ST_02_04_02",
                "",
                0,
                0,
                ""
            )

            /**
             * Logged in, the account checks share the premise group at _01_03 and _01_04. Logged
             * out, they follow the shifted premise codes at _01_05 and _01_06.
             */
            private val StopEligibleAccountMoveIn = getBehaviour(
                "Stop Service - Account eligible",
                "",
                "Stop Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_01_03" else "SO_ST_02_01_05",
                "",
                0,
                0,
                ""
            )

            private val StopIneligibleAccountMoveIn = getBehaviour(
                "Stop Service - Account in-eligible",
                "",
                "Stop Service - Account eligibility",
                if (SharedUser.isLoggedIn()) "SO_ST_01_01_04" else "SO_ST_02_01_06",
                "",
                0,
                0,
                ""
            )

            private val StopPreferredMoveInDate = getBehaviour(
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
             * The two validation entries hold "SO_ST_02_01_01" and "SO_ST_02_01_02" whatever the
             * login state. The logged-out premise and account codes above therefore start at
             * _01_03.
             */
            private val StopValidateAccount = getBehaviour(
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
             * The fixed "SO_TS_02_01_01" and "SO_TS_02_01_02" reserve the first two logged-out
             * slots in the transfer move-out group.
             */
            private val TransferValidateAccount = getBehaviour(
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
             * The co-applicant pair always uses the logged-in form "SO_SS_01_02_0x" with no login
             * check. It continues the account group after _02_01 and _02_02.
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
             * The fixed logged-out codes for the username checks are "SO_SS_02_04_01" here and
             * "SO_TS_02_06_01" in the next entry, each in the last group of its flow.
             */
            private val StartServiceUserNameAvailable = getBehaviour(
                "Start Service - Check Username Available",
                "",
                "Start Service - Check Username Available",
                "SO_SS_02_04_01",
                "",
                0,
                0,
                ""
            )

            private val TransferServiceUserNameAvailable = getBehaviour(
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
             * Unlike the other transfer entries, the logged-in branch here yields an "SO_SS_" code
             * and the other branch yields "SO_TS_01_04_04". Read both strings as they stand.
             */
            private val TransferConnectCheckWithSSNForCoAppIneligible = getBehaviour(
                "Transfer Service - Connect Check with SSN For Co-Applicant in-eligible",
                "",
                "Transfer Service - Connect Check with SSN For Co-Applicant",
                if (SharedUser.isLoggedIn()) "SO_SS_01_04_02" else "SO_TS_01_04_04",
                "",
                0,
                0,
                ""
            )

            private val TransferConnectCheckWithSSNForCoAppEligible = getBehaviour(
                "Transfer Service - Connect Check with SSN For Co-Applicant eligible",
                "",
                "Transfer Service - Connect Check with SSN For Co-Applicant ",
                if (SharedUser.isLoggedIn()) "SO_SS_01_04_01" else "SO_TS_01_04_03",
                "",
                0,
                0,
                ""
            )
        }
    }
}
