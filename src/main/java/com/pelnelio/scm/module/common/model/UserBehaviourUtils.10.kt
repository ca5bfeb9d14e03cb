package com.pelnelio.scm.module.common.model

class UserBehaviourUtils {

    interface TicketType {
        /**
         * const vals are inlined into calling code at compile time, so changing a value needs the
         * callers rebuilt.
         */
        companion object {
            const val Interaction_Records = "ZIR"
            const val Service_Request = "SRRQ"
        }

    }

    /**
     * These codes are not in declaration order (1, 7, 6), so sorting or comparing by value does
     * not follow the listed order.
     */
    interface TicketStatus {
        companion object {
            const val OPEN = 1
            const val REQUIRES_WORK = 7
            const val Closed = 6
        }

    }

    /**
     * Values 1, 3 and 7 leave gaps; codes in between are not defined here.
     */
    interface TicketPriority {
        companion object {
            const val IMMEDIATE = 1
            const val NORMAL = 3
            const val LOW = 7
        }
    }

    /**
     * Maps each user action to a ticket type. Many constants share a value, so the string alone
     * cannot tell actions apart; only the constant name differs. Retyping one action means
     * changing only its own line.
     */
    interface Type {
        companion object {
            //Enroll
            const val EnrolledApp = TicketType.Interaction_Records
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
            const val RescheduledSOFromReminderNotification = TicketType.Service_Request


            //SharedEnergy
            const val AddedSharedEnergyDonation = TicketType.Service_Request
            const val EditedSharedEnergyDonation = TicketType.Service_Request
            const val RemovedSharedEnergyDonation = TicketType.Service_Request

            //service
            const val StartServiceRequestSubmitted =
                TicketType.Interaction_Records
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
     * When only the five strings are given, the record is a ticket of type "ZIR" with status
     * Closed (6) and priority LOW (7).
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
}
