/*
 * Holds two groups of string constants and no behavior: Url, the request addresses, and Tag, short
 * label strings. Each group is an interface whose nested Companion class owns the literal values,
 * and the interface re-declares every one of them under the same name by reading it from
 * Companion, so Url.X and Url.Companion.X always hold the same text. Every Companion constant in
 * both groups has such an interface-level twin. All values are compile-time constants, so callers
 * compile the text into their own code, and nothing here changes after class initialization; the
 * only object state is the single Companion instance in each group.
 */
package com.pelnelio.scm.module.service.network;

import org.jetbrains.annotations.NotNull;

/**
 * Final and with no members besides the two nested interfaces, so it serves only as a namespace
 * reached as ServiceApiConstants.Url and ServiceApiConstants.Tag. As no constructor is declared,
 * Java supplies a public no-argument one, but an instance would carry no state.
 */
public final class ServiceApiConstants {

    /**
     * Interface fields are implicitly public, static and final, so every entry is readable without
     * an instance, and a class that implements Url inherits all the names unqualified. Tag
     * declares many of the same names, such as CHECK_ACCOUNT_ELIGIBILITY and COMPANION. A class
     * implementing both would find those simple names ambiguous and fail to compile where it uses
     * them, so code that touches both groups has to write Url.X and Tag.X.
     */
    public interface Url {
        /**
         * Owns the literal addresses; the interface fields further down only copy from here. A
         * class nested in an interface is implicitly static, so it needs no Url instance. All
         * absolute addresses share one host and an api/1 segment under four path roots
         * (sapadapterapi, accountmanagementapi, Service and ServiceExt). No base address is
         * factored out, so moving to another host means editing every literal.
         */
        public final static class Companion {
            /**
             * The one Companion object, built when the class initializes; the private constructor
             * below keeps it the only one. Reading a String constant never triggers that
             * initialization, because constant reads are resolved at compile time, whereas reading
             * Url.COMPANION does.
             */
            static final Companion INSTANCE  = new Companion();
            @NotNull
            public static final String CREATE_CUSTOMER_MOVE_IN = "https://api.service-portal.example/sapadapterapi/api/1/movein/CreateCustomer";
            @NotNull
            public static final String SEARCH_CUSTOMER =   "https://api.service-portal.example/sapadapterapi/api/1/movein/SerachCustomer";
            @NotNull
            public static final String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN  = "https://api.service-portal.example/sapadapterapi/api/1/movein/GetPrimiseEligibilityById";
            @NotNull
            public static final String CHECK_ACCOUNT_ELIGIBILITY =  "https://api.service-portal.example/sapadapterapi/api/1/movein/CheckAccountEligibility";
            @NotNull
            public static final String CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT = "https://api.service-portal.example/sapadapterapi/api/1/moveout/CheckAccountEligibility";
            @NotNull
            public static final String TRANSFER_SERVICE_EXECUTE =  "https://api.service-portal.example/sapadapterapi/api/1/Transfer/Execute";
            @NotNull
            public static final String GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER_MOVE_IN = "https://api.service-portal.example/sapadapterapi/api/1/TransferMoveIn/GetPrimiseEligibilityById";
            @NotNull
            public static final String GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER_MOVE_OUT = "https://api.service-portal.example/sapadapterapi/api/1/TransferMoveOut/GetPrimiseEligibilityById";
            @NotNull
            public static final String GETACCOUNT_ADDRESS = "https://api.service-portal.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}";
            @NotNull
            public static final String TRANSFER_SERVICE_SUBMIT =  "https://api.service-portal.example/Service/api/1/Services/TransferService";
            @NotNull
            public static final String GET_DOC_UPLOAD_PARENT_ID_URL = "https://api.service-portal.example/Service/api/1/GetDocUploadParentID";
            @NotNull
            public static final String DOCUMENT_UPLOAD_FILE_URL = "https://api.service-portal.example/Service/api/1/Services/CreateIDServiceTicket";
            @NotNull
            public static final String START_SERVICE_EXECUTE =  "https://api.service-portal.example/Service/api/1/Services/MoveIn";
            @NotNull
            public static final String CREATE_PRIORITY_SERVICE_TICKET_URL = "https://api.service-portal.example/Service/api/1/Services/CreatePriorityServiceTicket";
            @NotNull
            public static final String GET_CALENDAR_DATES_URL =  "https://api.service-portal.example/Service/api/1/Services/GetTransfersValidationRules";
            @NotNull
            public static final String GET_MOVES_ORDER_URL = "https://api.service-portal.example/Service/api/1/Services/MovesOrder";
            @NotNull
            public static final String GET_CUSTOMER_DETAIL = "https://api.service-portal.example/Service/api/1/GetCustomerDetailsByCustomerNumber";
            @NotNull
            public static final String MAIL_TRANSFER_SERVICE_SUCCESS = "https://api.service-portal.example/Service/api/1/SendTransferServiceCompleteMail";
            @NotNull
            public static final String MAIL_TRANSFER_SERVICE_FAIL = "https://api.service-portal.example/Service/api/1/TransferServiceWebFailMail";
            @NotNull
            public static final String MAIL_START_SERVICE_SUCCESS = "https://api.service-portal.example/Service/api/1/SendStartServiceCompleteMail";
            @NotNull
            public static final String MAIL_START_SERVICE_FAIL = "https://api.service-portal.example/Service/api/1/StartServiceWebFailMail";
            @NotNull
            public static final String MOVE_OUT_SERVICE_EXECUTE = "https://api.service-portal.example/Service/api/1/Services/MoveOut";
            @NotNull
            public static final String MAIL_STOP_SERVICE_SUCCESS = "https://api.service-portal.example/Service/api/1/SendStopServiceCompleteMail";
            @NotNull
            public static final String MAIL_STOP_SERVICE_FAIL = "https://api.service-portal.example/Service/api/1/StopServiceWebFailMail";
            @NotNull
            public static final String UPDATE_CUSTOMER_DETAILS_URL =  "https://api.service-portal.example/Service/api/1/UpdateCustomerDetails";
            @NotNull
            public static final String GET_PREREQUISITE_SUBMIT_URL = "https://api.service-portal.example/Service/api/1/Services/PreRequisiteSubmit";
            @NotNull
            public static final String GET_LETTER_OFF_CREDIT =  "https://api.service-portal.example/ServiceExt/api/1/Correspondence/GetCorrespondence";
            @NotNull
            public static final String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT = "https://api.service-portal.example/Service/api/1/Services/%20GetPremiseSearchEligibility";
            @NotNull
            public static final String GET_METER =  "https://api.service-portal.example/accountmanagementapi/api/1/Accounts/GetMeter";
            @NotNull
            public static final String LINK_ACCOUNT_URL = "https://api.service-portal.example/Service/api/1/account/linkaccount";
            @NotNull
            public static final String VALIDATE_ADDRESS = "https://api.service-portal.example/sapadapterapi/api/1/account/ValidateAddress";
            @NotNull
            public static final String GET_ADDRESS_URL = "https://api.service-portal.example/accountmanagementapi/api/1/Accounts/Details/";
            @NotNull
            public static final String SEARCH_ADDRESS_URL = "https://api.service-portal.example/Service/api/1/Services/SearchAddressByAccountNumber";
            @NotNull
            public static final String GET_SELF_SERVICE_ROLES_URL = "https://api.service-portal.example/Service/api/1/Services/GetSelfServicRoles";
            @NotNull
            public static final String GET_HARD_STOP_STATUS_URL = "https://api.service-portal.example/Service/api/1/Services/GetCustomerDelinquency/";
            @NotNull
            public static final String GET_REQUEST_TRACKER_URL = "https://api.service-portal.example/Service/api/1/ServiceOrder/GetServiceOrder";
            @NotNull
            public static final String UPDATE_DOB_URL = "https://api.service-portal.example/Service/api/1/Services//UpdateDOB";
            @NotNull
            public static final String CREATE_SERVICE_ORDER_URL = "https://api.service-portal.example/Service/api/1/Services/CreateServiceOrder";
            @NotNull
            public static final String GET_PREMISE_IDS_BY_METER =  "https://api.service-portal.example/Service/api/1/Services/SearchAddress";
            @NotNull
            public static final String GET_PREMISE_IDS_BY_ADDRESS = "https://api.service-portal.example/Service/api/1/Services/SearchAddressNew";
            @NotNull
            public static final String GET_PREMISES_BY_METER_NUMBER = "https://api.service-portal.example/Service/api/1/Services/%20GetPremiseSearchEligibility";
            @NotNull
            public static final String GET_VERIFICATION_OF_SERVICE = "https://api.service-portal.example/ServiceExt/api/1/Correspondence/GetCorrespondence";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT = "api/1/Service/ConnectCheckPlusNoSSNandCoApplicant";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT = "api/1/Service/ConnectCheckNoSSNandCoApplicant";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT = "api/1/Service/ConnectCheckPlusWithSSNandCoApplicant";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT = "api/1/Service/ConnectCheckWithSSNandCoApplicant";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT = "";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CREDIT = "";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT = "";
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT = "";

            /**
             * Private, so no code outside Companion can create a second instance; INSTANCE is the
             * only one.
             */
            private Companion() {}
        }
        /**
         * Implicitly public, static and final as an interface field, this exposes the single
         * Companion to code that wants an object. Companion declares only static members and a
         * constructor, so the instance offers nothing beyond what the class name already reaches.
         * Reading this field is what initializes Url and, through it, Companion.
         */
        @NotNull
        public final Companion COMPANION = Companion.INSTANCE;

        /**
         * From here down, each field copies the Companion constant of the same name. Because each
         * right side is itself a constant, these fields are constants too and are inlined into
         * callers. A new address therefore goes into Companion first, and then here if callers use
         * the short Url.X form.
         */
        @NotNull
        public final static String CREATE_CUSTOMER_MOVE_IN = Companion.CREATE_CUSTOMER_MOVE_IN;

        @NotNull
        public final static String SEARCH_CUSTOMER =  Companion.SEARCH_CUSTOMER ;
        /**
         * Get premise Eligibility to do movein service
         */
        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN;

        @NotNull
        public final static String CHECK_ACCOUNT_ELIGIBILITY = Companion.CHECK_ACCOUNT_ELIGIBILITY;

        @NotNull
        public final static String CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT = Companion.CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT;

        /**
         * Copied unchanged; it still points under sapadapterapi, not the Service root used by the
         * other execute addresses.
         */
        @NotNull
        public final static String TRANSFER_SERVICE_EXECUTE = Companion.TRANSFER_SERVICE_EXECUTE;
        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER_MOVE_IN = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER_MOVE_IN;

        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER_MOVE_OUT = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER_MOVE_OUT;

        /**
         * Copied with its {accountNumber} and {userId} placeholders intact, so the substitution
         * rule stated in Companion applies to this field as well.
         */
        @NotNull
        public final static String GETACCOUNT_ADDRESS = Companion.GETACCOUNT_ADDRESS;
        @NotNull
        public final static String TRANSFER_SERVICE_SUBMIT = Companion.TRANSFER_SERVICE_SUBMIT;
        /**
         * Get parent id for document upload
         */
        @NotNull
        public final static String GET_DOC_UPLOAD_PARENT_ID_URL = Companion.GET_DOC_UPLOAD_PARENT_ID_URL;

        /**
         * Upload file
         */
        @NotNull
        public final static String DOCUMENT_UPLOAD_FILE_URL = Companion.DOCUMENT_UPLOAD_FILE_URL;

        /**
         * Submit start service request
         */

         @NotNull
        public final static String START_SERVICE_EXECUTE  = Companion.START_SERVICE_EXECUTE;

        @NotNull
        public final static String CREATE_PRIORITY_SERVICE_TICKET_URL  = Companion.CREATE_PRIORITY_SERVICE_TICKET_URL;

        /**
         * Get calendar dates
         *
         */
        @NotNull
        public final static String GET_CALENDAR_DATES_URL = Companion.GET_CALENDAR_DATES_URL;

        /**
         * Get moves order
         *
         */
        @NotNull
        public final static String GET_MOVES_ORDER_URL = Companion.GET_MOVES_ORDER_URL;

        @NotNull
        public final static String GET_CUSTOMER_DETAIL = Companion.GET_CUSTOMER_DETAIL;

        /**
         * Send mail success for transfer service
         *
         */


        @NotNull
        public final static String MAIL_TRANSFER_SERVICE_SUCCESS= Companion.MAIL_TRANSFER_SERVICE_SUCCESS;

        /**
         * Send mail fail for transfer service
         *
         */

        @NotNull
        public final static String MAIL_TRANSFER_SERVICE_FAIL=Companion.MAIL_TRANSFER_SERVICE_FAIL;

        /**
         * Send mail success for start service
         *
         */
        @NotNull
        public final static String MAIL_START_SERVICE_SUCCESS = Companion.MAIL_START_SERVICE_SUCCESS;

        /**
         * Send mail fail for start service
         *
         */
        @NotNull
        public final static String MAIL_START_SERVICE_FAIL = Companion.MAIL_START_SERVICE_FAIL;

        /**
         * Submit stop service request
         */

        @NotNull
        public final static String MOVE_OUT_SERVICE_EXECUTE  =Companion.MOVE_OUT_SERVICE_EXECUTE;

        /**
         * Send mail success for stop service
         */

        @NotNull
        public final static String MAIL_STOP_SERVICE_SUCCESS=Companion.MAIL_STOP_SERVICE_SUCCESS;

        /**
         * Send mail fail for stop service
         */
        @NotNull
        public final static String MAIL_STOP_SERVICE_FAIL=Companion.MAIL_STOP_SERVICE_FAIL;

        /**
         * Update customer details
         */

        @NotNull
        public final static String UPDATE_CUSTOMER_DETAILS_URL = Companion.UPDATE_CUSTOMER_DETAILS_URL;

        /**
         * Get prerequisite submit
         */
        @NotNull
        public final static String GET_PREREQUISITE_SUBMIT_URL=Companion.GET_PREREQUISITE_SUBMIT_URL;

        /**
         * Get letter of credit
         */

        @NotNull
        public final static String GET_LETTER_OFF_CREDIT =Companion.GET_LETTER_OFF_CREDIT;

        /**
         * Get premise Eligibility to do moveout service
         */
        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT;

        /**
         * Get meter number
         */

        @NotNull
        public final static String GET_METER =  Companion.GET_METER;

        /**
         * Used to attach account to login user
         */
        @NotNull
        public final static String LINK_ACCOUNT_URL = Companion.LINK_ACCOUNT_URL;

        /**
         * Validate address
         */

        @NotNull
        public final static String VALIDATE_ADDRESS = Companion.VALIDATE_ADDRESS;

        /**
         * Get address detail from account no
         */
        @NotNull
        public final static String GET_ADDRESS_URL = Companion.GET_ADDRESS_URL;

        /**
         * Account search refer as Account number
         */

        @NotNull
        public final static String SEARCH_ADDRESS_URL = Companion.SEARCH_ADDRESS_URL;

        /**
         * Get self service role list
         */
        @NotNull
        public final static String GET_SELF_SERVICE_ROLES_URL = Companion.GET_SELF_SERVICE_ROLES_URL;

        /**
         * Get hard stop status
         */

         @NotNull
        public final static String GET_HARD_STOP_STATUS_URL = Companion.GET_HARD_STOP_STATUS_URL;

        /**
         * Request tracker data
         */
        @NotNull
        public final static String GET_REQUEST_TRACKER_URL  = Companion.GET_REQUEST_TRACKER_URL;

        /**
         * Update customer DOB
         */

        @NotNull
        public final static String UPDATE_DOB_URL = Companion.UPDATE_DOB_URL;
        /**
         * Create customer service order
         */
        @NotNull
        public final static String CREATE_SERVICE_ORDER_URL = Companion.CREATE_SERVICE_ORDER_URL;

        /**
         * Get premiseId list against meter
         */
        @NotNull
        public final static String GET_PREMISE_IDS_BY_METER = Companion.GET_PREMISE_IDS_BY_METER;

        /**
         * Its Companion source differs from GET_PREMISE_IDS_BY_METER only by the trailing New in
         * the path.
         */
        @NotNull
        public final static String GET_PREMISE_IDS_BY_ADDRESS = Companion.GET_PREMISE_IDS_BY_ADDRESS;
        /**
         * Resolves to the same address as GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT, because both
         * copy identical literals.
         */
        @NotNull
        public final static String GET_PREMISES_BY_METER_NUMBER = Companion.GET_PREMISES_BY_METER_NUMBER;

        /**
         * Get verification of service correspondence
         */

        @NotNull
        public final static String GET_VERIFICATION_OF_SERVICE = Companion.GET_VERIFICATION_OF_SERVICE;


        /**
         * Copied from Companion like the rest, so it stays a relative path with no host. Each of
         * these CONNECT_CHECK names also exists in Tag with the same spelling, so it must be
         * qualified when both groups are in scope.
         */
        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT;


        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT;


        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT;


        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CREDIT;


        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT;


        /**
         * Last of the interface copies; every Url.Companion constant now has a twin of the same
         * name at the interface level.
         */
        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT;

    }

    /**
     * Label strings, built the same way as Url: Companion owns the literals and the interface
     * fields copy them. Unlike the addresses, no two Tag values are equal, so each one can act as
     * a distinct key or switch case label. A new tag that reused an existing value would make two
     * labels indistinguishable.
     */
    public interface Tag {
        /**
         * Same shape as Url.Companion and with the same simple name. Code that refers to both must
         * write Url.Companion and Tag.Companion rather than an imported bare Companion.
         */
        public final static class Companion {
            /**
             * The single Tag.Companion object; as with Url, reading a String constant does not
             * create it, but reading Tag.COMPANION does.
             */
            static final Companion INSTANCE  = new Companion();
            @NotNull
            public static final String CREATE_CUSTOMER_MOVE_IN = "CREATE_CUSTOMER_MOVE_IN";
            @NotNull
            public static final String CHECK_ACCOUNT_ELIGIBILITY =  "CHECK_ACCOUNT_ELIGIBILITY";
            @NotNull
            public static final String CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT = "CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT";
            @NotNull
            public static final String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN  = "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN";
            @NotNull
            public static final String SEARCH_CUSTOMER =  "SEARCH_CUSTOMER";
            @NotNull
            public final static String GET_ADDRESS_TAG = "GET_ADDRESS_TAG";
            @NotNull
            public final static String SEARCH_ADDRESS_TAG = "SEARCH_ADDRESS_TAG";
            @NotNull
            public final static String GET_PARENT_ID = "GET_PARENT_ID";
            @NotNull
            public final static String UPLOAD_DOCS_TAG = "UPLOAD_DOCS_TAG";
            @NotNull
            public final static String VALIDATE_ADDRESS = "VALIDATE_ADDRESS";
            @NotNull
            public final static String START_SERVICE_EXECUTE = "START_SERVICE_EXECUTE";
            @NotNull
            public final static String TRANSFER_SERVICE_EXECUTE = "TRANSFER_SERVICE_EXECUTE";
            @NotNull
            public final static String CREATE_PRIORITY_SERVICE_TICKET_TAG = "CREATE_PRIORITY_SERVICE_TICKET_TAG";
            @NotNull
            public final static String GET_CUSTOMER_DETAIL = "GET_CUSTOMER_DETAIL";
            @NotNull
            public final static String GET_CUSTOMER_DETAIL_BY_ACCOUNT = "GET_CUSTOMER_DETAIL_BY_ACCOUNT";
            @NotNull
            public final static String MAIL_START_SERVICE_SUCCESS = "MAIL_START_SERVICE_SUCCESS";
            @NotNull
            public final static String MAIL_START_SERVICE_FAIL = "MAIL_START_SERVICE_FAIL";
            @NotNull
            public final static String MAIL_STOP_SERVICE_SUCCESS = "MAIL_STOP_SERVICE_SUCCESS";
            @NotNull
            public final static String MAIL_STOP_SERVICE_FAIL = "MAIL_STOP_SERVICE_FAIL";
            @NotNull
            public final static String MOVE_OUT_SERVICE_EXECUTE = "MOVE_OUT_SERVICE_EXECUTE";
            @NotNull
            public final static String MAIL_TRANSFER_SERVICE_SUCCESS = "MAIL_TRANSFER_SERVICE_SUCCESS";
            @NotNull
            public final static String MAIL_TRANSFER_SERVICE_FAIL  = "MAIL_TRANSFER_SERVICE_FAIL";
            @NotNull
            public final static String GET_MAT_CODE_TAG = "GET_MAT_CODE_TAG";
            @NotNull
            public final static String GET_REQUEST_TRACKER_DATA = "GET_REQUEST_TRACKER_DATA";
            /**
             * The value drops the _TAG suffix that the field name carries, so the text is
             * CREATE_SERVICE_ORDER_REQUEST.
             */
            @NotNull
            public final static String CREATE_SERVICE_ORDER_REQUEST_TAG = "CREATE_SERVICE_ORDER_REQUEST";
            @NotNull
            public final static String UPDATE_DOB_TAG = "UPDATE_DOB_TAG";
            @NotNull
            public final static String GET_SELF_SERVICE_ROLE_TAG =  "GET_SELF_SERVICE_ROLE_TAG";
            @NotNull
            public final static String SERVICE_CREDIT_VERIFICATION =  "SERVICE_CREDIT_VERIFICATION";
            /**
             * Tag has two create-service-order labels, this one and
             * CREATE_SERVICE_ORDER_REQUEST_TAG, while Url has a single CREATE_SERVICE_ORDER_URL.
             * Labels and addresses are therefore not one-to-one.
             */
            @NotNull
            public final static String CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST =  "CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST";
            @NotNull
            public final static String GET_LETTER_OF_CREDIT=  "GET_LETTER_OF_CREDIT";
            /**
             * Three link-account labels follow, while Url has only LINK_ACCOUNT_URL. This is
             * another place where several labels sit beside a single address.
             */
            @NotNull
            public final static String LINK_ACCOUNT_API_TAG =  "LINK_ACCOUNT_API_TAG";
            @NotNull
            public final static String LINK_ACCOUNT_START_API_TAG  = "LINK_ACCOUNT_START_API_TAG";
            @NotNull
            public final static String LINK_ACCOUNT_PRE_LOGIN  =  "LINK_ACCOUNT_PRE_LOGIN";
            @NotNull
            public final static String GET_CALENDAR_DATES_TAG = "GET_CALENDAR_DATES_TAG";
            @NotNull
            public final static String GET_PREMISE_IDS_BY_ADDRESS = "GET_PREMISE_IDS_BY_ADDRESS";
            @NotNull
            public final static String GET_PREMISE_IDS_BY_METER  = "GET_PREMISE_IDS_BY_METER";
            /**
             * The one value in mixed case. It matches the last path segment of
             * GET_PREREQUISITE_SUBMIT_URL, and an upper-case spelling such as PREREQUISITESUBMIT
             * would not compare equal to it.
             */
            @NotNull
            public final static String PRE_REQUISITESUBMIT_TAG  = "PreRequisiteSubmit";
            @NotNull
            public final static String GET_HARD_STOP_STATUS  = "GET_HARD_STOP_STATUS";
            @NotNull
            public final static String GET_METER   =  "GET_METER";

            @NotNull
            public final static String GET_VERIFICATION_OF_SERVICE = "GET_VERIFICATION_OF_SERVICE";
            @NotNull
            public final static String GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER = "GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER";
            @NotNull
            public static final String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT = "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT";
            /**
             * The eight CONNECT_CHECK labels cover every combination of CO_APP or NO_CO_APP, SSN
             * or NO_SSN, and CREDIT or NO_CREDIT (2 × 2 × 2 = 8). Their field names match the
             * eight Url constants one for one.
             */
            @NotNull
            public static final String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT = "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT";
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT =  "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT";
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT =  "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT";
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT =  "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT";
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT = "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT";
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CREDIT = "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CRE";
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT = "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT" ;
            @NotNull
            public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT =  "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT" ;

            /**
             * Private, so Tag.Companion.INSTANCE stays the only instance.
             */
            private Companion() {}
        }

        /**
         * Like Url.COMPANION, this is implicitly static and final, and reading it initializes Tag
         * and then Tag.Companion. Because both interfaces declare a field named COMPANION, a class
         * implementing both cannot use that simple name.
         */
        @NotNull
        public final Companion COMPANION = Companion.INSTANCE;


        /**
         * From here down, each field copies the Tag.Companion constant of the same name. The
         * copies are constants, so the text is inlined into callers and Tag.X always equals
         * Tag.Companion.X.
         */
        @NotNull
        public final static String CREATE_CUSTOMER_MOVE_IN  =  Companion.CREATE_CUSTOMER_MOVE_IN;

        @NotNull
        public final static String CHECK_ACCOUNT_ELIGIBILITY  =  Companion.CHECK_ACCOUNT_ELIGIBILITY;

        @NotNull
        public final static String CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT = Companion.CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT;

        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN;

        @NotNull
        public final static String SEARCH_CUSTOMER = Companion.SEARCH_CUSTOMER;
        @NotNull
        public final static String GET_ADDRESS_TAG = Companion.GET_ADDRESS_TAG;

        @NotNull
        public final static String SEARCH_ADDRESS_TAG = Companion.SEARCH_ADDRESS_TAG;

        @NotNull
        public final static String GET_PARENT_ID =Companion.GET_PARENT_ID;

        @NotNull
        public final static String UPLOAD_DOCS_TAG = Companion.UPLOAD_DOCS_TAG;

        @NotNull
        public final static String VALIDATE_ADDRESS =Companion.VALIDATE_ADDRESS;

        @NotNull
        public final static String START_SERVICE_EXECUTE =Companion.START_SERVICE_EXECUTE;

        @NotNull
        public final static String TRANSFER_SERVICE_EXECUTE = Companion.TRANSFER_SERVICE_EXECUTE;


        @NotNull
        public final static String CREATE_PRIORITY_SERVICE_TICKET_TAG = Companion.CREATE_PRIORITY_SERVICE_TICKET_TAG;

        /**tag for customer detail*/
        @NotNull
        public final static String GET_CUSTOMER_DETAIL = Companion.GET_CUSTOMER_DETAIL;

        /**
         * Has no Url constant of the same name; the only customer-detail address is
         * GET_CUSTOMER_DETAIL_URL's sibling GET_CUSTOMER_DETAIL.
         */
        @NotNull
        public final static String GET_CUSTOMER_DETAIL_BY_ACCOUNT = Companion.GET_CUSTOMER_DETAIL_BY_ACCOUNT;

        @NotNull
        public final static String MAIL_START_SERVICE_SUCCESS  = Companion.MAIL_START_SERVICE_SUCCESS;
        @NotNull
        public final static String MAIL_START_SERVICE_FAIL  = Companion.MAIL_START_SERVICE_FAIL;

        @NotNull
        public final static String MAIL_STOP_SERVICE_SUCCESS =  Companion.MAIL_STOP_SERVICE_SUCCESS;

        @NotNull
        public final static String MAIL_STOP_SERVICE_FAIL = Companion.MAIL_STOP_SERVICE_FAIL;

        @NotNull
        public final static String MOVE_OUT_SERVICE_EXECUTE =  Companion.MOVE_OUT_SERVICE_EXECUTE;

        @NotNull
        public final static String MAIL_TRANSFER_SERVICE_SUCCESS = Companion.MAIL_TRANSFER_SERVICE_SUCCESS;

        @NotNull
        public final static String MAIL_TRANSFER_SERVICE_FAIL   = Companion.MAIL_TRANSFER_SERVICE_FAIL;

        /**Mat code api tag for service*/
        @NotNull
        public final static String GET_MAT_CODE_TAG = Companion.GET_MAT_CODE_TAG;
        /**Request tracker data tag*/
        @NotNull
        public final static String GET_REQUEST_TRACKER_DATA =  Companion.GET_REQUEST_TRACKER_DATA;

        /**
         * Carries the Companion value CREATE_SERVICE_ORDER_REQUEST, which has no _TAG suffix even
         * though the field name does.
         */
        @NotNull
        public final static String CREATE_SERVICE_ORDER_REQUEST_TAG =  Companion.CREATE_SERVICE_ORDER_REQUEST_TAG;

        @NotNull
        public final static String UPDATE_DOB_TAG = Companion.UPDATE_DOB_TAG;

        @NotNull
        public final static String GET_SELF_SERVICE_ROLE_TAG =  Companion.GET_SELF_SERVICE_ROLE_TAG;

        @NotNull
        public final static String SERVICE_CREDIT_VERIFICATION = Companion.SERVICE_CREDIT_VERIFICATION;

        @NotNull
        public final static String CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST =Companion.CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST;

        @NotNull
        public final static String GET_LETTER_OF_CREDIT = Companion.GET_LETTER_OF_CREDIT;

        /**
         * The three link-account labels are declared here in a different order than in Companion.
         * Their values, not their order, are what callers see.
         */
        @NotNull
        public final static String LINK_ACCOUNT_PRE_LOGIN = Companion.LINK_ACCOUNT_PRE_LOGIN;

        @NotNull
        public final static String LINK_ACCOUNT_API_TAG = Companion.LINK_ACCOUNT_API_TAG;

        @NotNull
        public final static String LINK_ACCOUNT_START_API_TAG  = Companion.LINK_ACCOUNT_START_API_TAG;

        @NotNull
        public final static String GET_CALENDAR_DATES_TAG  = Companion.GET_CALENDAR_DATES_TAG;

        @NotNull
        public final static String GET_PREMISE_IDS_BY_ADDRESS  = Companion.GET_PREMISE_IDS_BY_ADDRESS;

        @NotNull
        public final static String GET_PREMISE_IDS_BY_METER = Companion.GET_PREMISE_IDS_BY_METER;

        /**
         * Carries the mixed-case value PreRequisiteSubmit through unchanged.
         */
        @NotNull
        public final static String PRE_REQUISITESUBMIT_TAG =  Companion.PRE_REQUISITESUBMIT_TAG;

        @NotNull
        public final static String GET_HARD_STOP_STATUS = Companion.GET_HARD_STOP_STATUS;

        @NotNull
        public final static String GET_METER  = Companion.GET_METER;

        @NotNull
        public final static String GET_VERIFICATION_OF_SERVICE = Companion.GET_VERIFICATION_OF_SERVICE;

        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER;

        @NotNull
        public final static String GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT = Companion.GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT;

        /**
         * The eight CONNECT_CHECK copies follow the same order as in Companion, CO_APP first and
         * then NO_CO_APP.
         */
        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT =Companion.CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT =  Companion.CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT =  Companion.CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT =  Companion.CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CREDIT;

        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT = Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT;

        /**
         * Last of the interface copies; every Tag.Companion constant now has a twin of the same
         * name at the interface level.
         */
        @NotNull
        public final static String CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT =   Companion.CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT;


    }
}
