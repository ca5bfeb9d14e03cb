/*
 * Holds the billing module's network string constants in two groups: Url, whose entries are
 * endpoint addresses, and Tag, whose entries are labels for network calls. Each group is declared
 * twice, once as interface fields and once as static fields of its nested Companion class, with
 * the same names and values. Each interface exposes its Companion through a COMPANION field. The
 * outer class and both Companion classes have private constructors and keep one INSTANCE each, and
 * none of them holds any state. Every string is a compile-time constant, so the only work done at
 * run time is class initialization of the singletons.
 */
package com.pelnelio.scm.module.billing.network;

import org.jetbrains.annotations.NotNull;

/**
 * Object that holds String constants for BillingDataLayer network.
 */
public final class BillingNetworkAPIConstants {
    /**
     * The only instance, created during class initialization. The class has no instance fields or
     * methods, so this reference carries no state; all data here is reached through the nested
     * interfaces' static constants.
     */
    @NotNull
    public static final BillingNetworkAPIConstants INSTANCE = new BillingNetworkAPIConstants();

    /**
     * Private so that INSTANCE stays the only object of this class; the class is also final, so no
     * subclass can be declared around it.
     */
    private BillingNetworkAPIConstants() {
    }

    /**
     * Interface with URL constants for BillingDataLayer network.
     */
    public interface Url {
        /**
         * Interface fields are implicitly public, static and final, and each one here is
         * initialized with a string literal, so it is a compile-time constant that javac copies
         * into every class that reads it. A changed value reaches a caller only after that caller
         * is recompiled, which matters when other modules are built separately.
         */
        @NotNull
        String ADD_ENERGY_SHARE = "https://billing-api.example/Service/api/1/userbehavior/api/js";
        /**
         * Ends with a slash, as do GET_AUTO_PAY_URL, PRE_DNAC_STATUS_URL and several others, so
         * plain concatenation of a segment gives a well-formed path: appending 123 yields
         * .../AutopayCancel/123, while without the slash it would run together as
         * .../AutopayCancel123. Entries without a trailing slash need a separator added before any
         * segment.
         */
        @NotNull
        String AUTOPAY_CANCEL_URL = "https://billing-api.example/Service/api/1/Payment/AutopayCancel/";
        @NotNull
        String CANCEL_FUTURE_PAYMENT = "https://billing-api.example/Service/api/1/payment/VoidPayment";
        /**
         * Uses the sapadapterapi path, unlike most entries, which sit under Service or BillingAPI.
         * All absolute entries share one host, so changing the host means editing every absolute
         * string in both Url and Url.Companion.
         */
        @NotNull
        String CHECK_BILL_PROGRAMS_ELIGIBILITY = "https://billing-api.example/sapadapterapi/api/1/billprogram/CheckBillProgramEligibility";
        @NotNull
        String CHECK_EPP_ELIGIBILITY = "https://billing-api.example/BillingAPI/api/1/billing/epp/eligible";
        @NotNull
        String CHECK_PAYMENT_EXTENSION_ELIGIBILITY = "https://billing-api.example/BillingAPI/api/1/Payment/extension/eligible";
        @NotNull
        String CONFIGURE_BILL_PROGRAMS_ELIGIBILITY = "https://billing-api.example/sapadapterapi/api/1/billprogram/ConfigureBillProgramEligibility";
        @NotNull
        String CURRENT_BILL_DETAIL = "https://billing-api.example/BillingAPI/api/1/bill/Current";
        @NotNull
        String CURRENT_BILL_DETAIL_PRE_LOGIN = "https://billing-api.example/Service/api/1/Accounts/GetAccountBalance";
        @NotNull
        String DASHBOARD_BILL_COMPARISION = "https://billing-api.example/Service/api/1/bill/billForecast";
        /**
         * Holds exactly the same string as ADD_ENERGY_SHARE, so the URL alone cannot tell an add
         * request from an edit. The Tag constants ADD_ENERGY_SHARE and EDIT_ENERGY_SHARE do
         * differ, and they are the only constants here that separate the two.
         */
        @NotNull
        String EDIT_ENERGY_SHARE = "https://billing-api.example/Service/api/1/userbehavior/api/js";
        @NotNull
        String ENROLL_INSTALLMENT_PLAN = "https://billing-api.example/Service/api/1/payment/PaymentEnrollmentByInstallment";
        @NotNull
        String ENROLL_RENEWABLE_ENERGY_URL = "https://billing-api.example/Service/api/1/Payment/BillingProgramsEnrollment/";
        @NotNull
        String FUTURE_PAYMENT_LIST = "https://billing-api.example/BillingAPI/api/1/payment/schedulepay/schedule";
        @NotNull
        String GET_ACCOUNT_BY_PAST_DUE = "https://billing-api.example/sapadapterapi/api/1/account/GetPastDueByAccountNumber";
        @NotNull
        String GET_ACCOUNT_OVERVIEW_URL = "https://billing-api.example/Service/api/1/bill/customstatement";
        @NotNull
        String GET_ACCOUNT_STATUS = "https://billing-api.example/sapadapterapi/api/1/account/GetAccountStatus";
        @NotNull
        String GET_ACCOUNT_VERIFY_PRE_LOGIN = "https://billing-api.example/accountmanagementapi/api/1/Accounts/Details/";
        @NotNull
        String GET_AUTO_PAY_URL = "https://billing-api.example/Service/api/1/Payment/ListAutopay/";
        /**
         * Ends with a question mark, so query parameters can be concatenated straight after it:
         * appending a=1&b=2 gives ...Banner?a=1&b=2. Putting a second question mark before the
         * parameters would change the query the server receives.
         */
        @NotNull
        String GET_BANNER_DATA = "https://billing-api.example/configurationapi/api/1/Configuration/Banner?";
        /**
         * GET_BILLING_HISTORY sits under BillingAPI, while GET_BILL_HISTORY_EXCEL below sits under
         * Service. The same split holds for GET_PAYMENT_HISTORY and GET_PAYMENT_HISTORY_EXCEL, so
         * matching names do not mean matching service paths.
         */
        @NotNull
        String GET_BILLING_HISTORY = "https://billing-api.example/BillingAPI/api/1/bill/History";
        @NotNull
        String GET_BILL_HISTORY_EXCEL = "https://billing-api.example/Service/api/1/bill/DownloadExcelBillHistory";
        @NotNull
        String GET_BILL_PDF_DATA = "https://billing-api.example/ServiceExt/api/1/bill/Pdf";
        @NotNull
        String GET_BILL_PRE_BALANCE = "https://billing-api.example/Service/api/1/bill/GetBillandInvoiceHistory";
        /**
         * Same GetBillandInvoiceHistory string as GET_BILL_PRE_BALANCE just above. Their tags,
         * GET_BILL_SUMMARY and GET_BILL_And_PRE_BALANCE, differ, so only the tag values
         * distinguish the two.
         */
        @NotNull
        String GET_BILL_SUMMARY = "https://billing-api.example/Service/api/1/bill/GetBillandInvoiceHistory";
        @NotNull
        String GET_CIS_ACCOUNT = "https://billing-api.example/sapadapterapi/api/1/account/GetAccount";
        /**
         * A relative path with no scheme or host, unlike the absolute entries around it, so it
         * becomes a usable address only after being resolved against some base URL.
         * POST_TOKENIZED_PAYMENT and POST_FUTURE_TOKENIZED_PAYMENT are relative in the same way.
         */
        @NotNull
        String GET_CONVENIENCE_FEE = "api/Payment/ConvenienceFee";
        @NotNull
        String GET_DONATE_ENERGY_SHARE_URL = "https://billing-api.example/Service/api/1/bill/EnergyShareEligibility/";
        @NotNull
        String GET_ENROLL_STATUS = "https://billing-api.example/BillingAPI/api/1/payment/autopay/enrollstatus";
        @NotNull
        String GET_FUTURE_PAYMENT_HISTORY = "https://billing-api.example/Service/api/1/Payment/FuturePayment";
        @NotNull
        String GET_INSERT_BILLS = "";
        @NotNull
        String GET_INSERT_BILL_PDF_DATA = "";
        @NotNull
        String GET_INSTALLMENT_PLAN = "https://billing-api.example/BillingAPI/api/1/Payment/installmentplan/eligible";
        @NotNull
        String GET_PAYMENT_HISTORY = "https://billing-api.example/BillingAPI/api/1/Payment/History";
        @NotNull
        String GET_PAYMENT_HISTORY_EXCEL = "https://billing-api.example/Service/api/1/Payment/PaymentHistoryExcel";
        @NotNull
        String GET_PAYMENT_LOCATION = "https://billing-api.example/configurationapi/api/1/Configuration/PaymentLocation";
        @NotNull
        String GET_PAYMENT_PLAN_ELIGIBILITY_URL = "https://billing-api.example/Service/api/1/Payment/GetPaymentPlanEligibility/";
        @NotNull
        String LEVEL_PAY_AVG_BILL = "https://billing-api.example/Billing/GetAvgBill";
        @NotNull
        String LEVEL_PAY_ENROLL = "https://billing-api.example/Billing/EnrollLevelPlan";
        /**
         * Repeats the EnrollLevelPlan string of LEVEL_PAY_ENROLL. These two and LEVEL_PAY_AVG_BILL
         * use a Billing path without the api/1 version segment that most other absolute entries
         * carry.
         */
        @NotNull
        String LEVEL_PAY_UN_ENROLL = "https://billing-api.example/Billing/EnrollLevelPlan";
        @NotNull
        String PAYMENT_ENROLLMENT_BY_DUE_DATE = "https://billing-api.example/Service/api/1/Payment/PaymentEnrollmentByDueDate/";
        @NotNull
        String PIPP_URL = "https://billing-api.example/Service/api/1/Accounts/GetPIPPDetailSet";
        /**
         * Includes the api/1 version segment, whereas GET_CONVENIENCE_FEE and
         * POST_TOKENIZED_PAYMENT begin directly with api/Payment. One base joined to each of the
         * three therefore yields paths that differ in that segment.
         */
        @NotNull
        String POST_FUTURE_TOKENIZED_PAYMENT = "api/1/Payment/FutureTokenizedPayment";
        @NotNull
        String POST_TOKENIZED_PAYMENT = "api/Payment/TokenizedPayment";
        @NotNull
        String PRE_DNAC_STATUS_URL = "https://billing-api.example/Service/api/1/Payment/Pre_DnacStatus/";
        @NotNull
        String REMOVE_ENERGY_SHARE = "https://billing-api.example/Service/api/1/bill/EnergyShare";
        @NotNull
        String SEND_EPP_MAIL = "https://billing-api.example/BillingAPI/api/1/Billing/SendEPPEmail";
        @NotNull
        String SEND_INSTALLMENT_PLAN_EMAIL = "https://billing-api.example/BillingAPI/api/1/Billing/SendInstallmentPlanEmail";
        @NotNull
        String SEND_LIRA_CARE_EMAIL = "https://billing-api.example/configurationapi/api/1/Common/CareLiraSendEmail";
        @NotNull
        String SEND_PAYMENT_EXTENSION_EMAIL = "https://billing-api.example/BillingAPI/api/1/Billing/SendPaymentExtensionEmail";
        @NotNull
        String SET_PAYMENT_EXTENSION = "https://billing-api.example/BillingAPI/api/1/payment/extension/request";
        @NotNull
        String UPDATE_EPP = "https://billing-api.example/BillingAPI/api/1/billing/epp/enroll";
        /**
         * Reading this non-constant field is what initializes Url; reading the string constants
         * does not, because their values are inlined. Its initializer reads Companion.INSTANCE,
         * which is package-private, and that read initializes Companion in turn.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        /**
         * Companion object of Url Interface containing the URL constants.
         */
        public static final class Companion {
            /**
             * Created once during Companion's class initialization. Companion has no instance
             * fields, so this object carries no data; its strings are static and are read through
             * the class name or inlined by the compiler.
             */
            static final Companion INSTANCE = new Companion();
            /**
             * Private so that INSTANCE, which is also handed out as Url.COMPANION, stays the only
             * Companion object.
             */
            private Companion() {
            }
            /**
             * Each field from here down repeats an entry of Url by name and value. Nothing ties
             * the two declarations together, so a value changed in one place must be changed in
             * the other, or code reading Url.X and Url.Companion.X will see different addresses.
             */
            @NotNull
            public static final String GET_BILL_SUMMARY = "https://billing-api.example/Service/api/1/bill/GetBillandInvoiceHistory";

            /**
             * Same string as GET_BILL_SUMMARY just above, matching the pairing in Url.
             */
            @NotNull
            public static final String GET_BILL_PRE_BALANCE = "https://billing-api.example/Service/api/1/bill/GetBillandInvoiceHistory";
            @NotNull
            public static final String GET_ACCOUNT_VERIFY_PRE_LOGIN = "https://billing-api.example/accountmanagementapi/api/1/Accounts/Details/";
            @NotNull
            public static final String CURRENT_BILL_DETAIL_PRE_LOGIN = "https://billing-api.example/Service/api/1/Accounts/GetAccountBalance";
            @NotNull
            public static final String AUTOPAY_CANCEL_URL = "https://billing-api.example/Service/api/1/Payment/AutopayCancel/";

            @NotNull
            public static final String GET_DONATE_ENERGY_SHARE_URL = "https://billing-api.example/Service/api/1/bill/EnergyShareEligibility/";

            @NotNull
            public static final String GET_PAYMENT_PLAN_ELIGIBILITY_URL = "https://billing-api.example/Service/api/1/Payment/GetPaymentPlanEligibility/";

            @NotNull
            public static final String GET_AUTO_PAY_URL = "https://billing-api.example/Service/api/1/Payment/ListAutopay/";

            /**
             * The only entry under the ServiceExt segment, so moving the service paths must handle
             * it separately from the Service entries.
             */
            @NotNull
            public static final String GET_BILL_PDF_DATA = "https://billing-api.example/ServiceExt/api/1/bill/Pdf";

            @NotNull
            public static final String CURRENT_BILL_DETAIL = "https://billing-api.example/BillingAPI/api/1/bill/Current";

            @NotNull
            public static final String GET_BILLING_HISTORY = "https://billing-api.example/BillingAPI/api/1/bill/History";

            @NotNull
            public static final String GET_PAYMENT_HISTORY = "https://billing-api.example/BillingAPI/api/1/Payment/History";

            @NotNull
            public static final String ADD_ENERGY_SHARE = "https://billing-api.example/Service/api/1/userbehavior/api/js";

            /**
             * Shares its string with ADD_ENERGY_SHARE above, mirroring Url.
             */
            @NotNull
            public static final String EDIT_ENERGY_SHARE = "https://billing-api.example/Service/api/1/userbehavior/api/js";

            @NotNull
            public static final String REMOVE_ENERGY_SHARE = "https://billing-api.example/Service/api/1/bill/EnergyShare";

            @NotNull
            public static final String ENROLL_RENEWABLE_ENERGY_URL = "https://billing-api.example/Service/api/1/Payment/BillingProgramsEnrollment/";


            /**
             * Entries in this class come in a different order from Url, so the two lists can be
             * checked against each other only by name, not by position.
             */
            @NotNull
            public static final String GET_ENROLL_STATUS = "https://billing-api.example/BillingAPI/api/1/payment/autopay/enrollstatus";

            @NotNull
            public static final String PAYMENT_ENROLLMENT_BY_DUE_DATE = "https://billing-api.example/Service/api/1/Payment/PaymentEnrollmentByDueDate/";

            @NotNull
            public static final String FUTURE_PAYMENT_LIST = "https://billing-api.example/BillingAPI/api/1/payment/schedulepay/schedule";

            @NotNull
            public static final String GET_FUTURE_PAYMENT_HISTORY = "https://billing-api.example/Service/api/1/Payment/FuturePayment";

            @NotNull
            public static final String CANCEL_FUTURE_PAYMENT = "https://billing-api.example/Service/api/1/payment/VoidPayment";

            @NotNull
            public static final String GET_PAYMENT_HISTORY_EXCEL = "https://billing-api.example/Service/api/1/Payment/PaymentHistoryExcel";

            @NotNull
            public static final String GET_BILL_HISTORY_EXCEL = "https://billing-api.example/Service/api/1/bill/DownloadExcelBillHistory";

            /**
             * Relative like its Url counterpart, as are the two POST entries below it.
             */
            @NotNull
            public static final String GET_CONVENIENCE_FEE = "api/Payment/ConvenienceFee";

            @NotNull
            public static final String POST_TOKENIZED_PAYMENT = "api/Payment/TokenizedPayment";

            @NotNull
            public static final String POST_FUTURE_TOKENIZED_PAYMENT = "api/1/Payment/FutureTokenizedPayment";

            @NotNull
            public static final String LEVEL_PAY_ENROLL = "https://billing-api.example/Billing/EnrollLevelPlan";

            /**
             * Holds the same EnrollLevelPlan string as LEVEL_PAY_ENROLL above, as in Url.
             */
            @NotNull
            public static final String LEVEL_PAY_UN_ENROLL = "https://billing-api.example/Billing/EnrollLevelPlan";

            @NotNull
            public static final String LEVEL_PAY_AVG_BILL = "https://billing-api.example/Billing/GetAvgBill";

            @NotNull
            public static final String PRE_DNAC_STATUS_URL = "https://billing-api.example/Service/api/1/Payment/Pre_DnacStatus/";

            @NotNull
            public static final String SET_PAYMENT_EXTENSION = "https://billing-api.example/BillingAPI/api/1/payment/extension/request";

            @NotNull
            public static final String GET_PAYMENT_LOCATION = "https://billing-api.example/configurationapi/api/1/Configuration/PaymentLocation";

            @NotNull
            public static final String DASHBOARD_BILL_COMPARISION = "https://billing-api.example/Service/api/1/bill/billForecast";

            @NotNull
            public static final String GET_CIS_ACCOUNT = "https://billing-api.example/sapadapterapi/api/1/account/GetAccount";

            @NotNull
            public static final String CHECK_EPP_ELIGIBILITY = "https://billing-api.example/BillingAPI/api/1/billing/epp/eligible";

            @NotNull
            public static final String SEND_EPP_MAIL = "https://billing-api.example/BillingAPI/api/1/Billing/SendEPPEmail";

            @NotNull
            public static final String ENROLL_INSTALLMENT_PLAN = "https://billing-api.example/Service/api/1/payment/PaymentEnrollmentByInstallment";

            @NotNull
            public static final String GET_INSERT_BILLS = "";

            @NotNull
            public static final String GET_INSERT_BILL_PDF_DATA = "";

            /**
             * Keeps the trailing question mark of the Url version, so the same parameter
             * concatenation works through either declaration.
             */
            @NotNull
            public static final String GET_BANNER_DATA = "https://billing-api.example/configurationapi/api/1/Configuration/Banner?";

            @NotNull
            public static final String GET_ACCOUNT_STATUS = "https://billing-api.example/sapadapterapi/api/1/account/GetAccountStatus";

            @NotNull
            public static final String GET_ACCOUNT_BY_PAST_DUE = "https://billing-api.example/sapadapterapi/api/1/account/GetPastDueByAccountNumber";

            @NotNull
            public static final String SEND_PAYMENT_EXTENSION_EMAIL = "https://billing-api.example/BillingAPI/api/1/Billing/SendPaymentExtensionEmail";

            @NotNull
            public static final String SEND_LIRA_CARE_EMAIL = "https://billing-api.example/configurationapi/api/1/Common/CareLiraSendEmail";

            @NotNull
            public static final String GET_INSTALLMENT_PLAN = "https://billing-api.example/BillingAPI/api/1/Payment/installmentplan/eligible";

            @NotNull
            public static final String SEND_INSTALLMENT_PLAN_EMAIL = "https://billing-api.example/BillingAPI/api/1/Billing/SendInstallmentPlanEmail";

            @NotNull
            public static final String PIPP_URL = "https://billing-api.example/Service/api/1/Accounts/GetPIPPDetailSet";

            @NotNull
            public static final String CHECK_BILL_PROGRAMS_ELIGIBILITY = "https://billing-api.example/sapadapterapi/api/1/billprogram/CheckBillProgramEligibility";

            /**
             * CHECK_BILL_PROGRAMS_ELIGIBILITY and this entry share the sapadapterapi billprogram
             * path and differ only in the final segment.
             */
            @NotNull
            public static final String CONFIGURE_BILL_PROGRAMS_ELIGIBILITY = "https://billing-api.example/sapadapterapi/api/1/billprogram/ConfigureBillProgramEligibility";


            @NotNull
            public static final String CHECK_PAYMENT_EXTENSION_ELIGIBILITY = "https://billing-api.example/BillingAPI/api/1/Payment/extension/eligible";


            @NotNull
            public static final String GET_ACCOUNT_OVERVIEW_URL = "https://billing-api.example/Service/api/1/bill/customstatement";


            /**
             * Last mirrored Url entry. A new Url constant needs a matching line in this class for
             * the two declarations to stay interchangeable.
             */
            @NotNull
            public static final String UPDATE_EPP = "https://billing-api.example/BillingAPI/api/1/billing/epp/enroll";

        }
    }

    /**
     * Interface with Tags for network calls.
     */
    public interface Tag {
        /**
         * Each value in this interface equals its field name, except LEVEL_PAY_AVG_BILL, and all
         * values are distinct, so a tag compared with equals identifies exactly one entry. String
         * comparison is case-sensitive, so a tag built elsewhere must match these values character
         * for character.
         */
        @NotNull
        String ADD_ENERGY_SHARE = "ADD_ENERGY_SHARE";
        @NotNull
        String CANCEL_FUTURE_PAYMENT = "CANCEL_FUTURE_PAYMENT";
        /**
         * The lowercase l in both the name and the value is part of the constant; an all-capitals
         * spelling would not be equal to it. Its Url counterpart is named AUTOPAY_CANCEL_URL, so
         * Url and Tag names cannot always be paired by name alone.
         */
        @NotNull
        String CANCEl_AUTO_PAY = "CANCEl_AUTO_PAY";
        @NotNull
        String CHECK_BILL_PROGRAMS_ELIGIBILITY = "CHECK_BILL_PROGRAMS_ELIGIBILITY";
        @NotNull
        String CHECK_EPP_ELIGIBILITY = "CHECK_EPP_ELIGIBILITY";
        @NotNull
        String CHECK_PAYMENT_EXTENSION_ELIGIBILITY = "CHECK_PAYMENT_EXTENSION_ELIGIBILITY";
        @NotNull
        String CONFIGURE_BILL_PROGRAMS_ELIGIBILITY = "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY";
        @NotNull
        String CURRENT_BILL_DETAIL = "CURRENT_BILL_DETAIL";
        @NotNull
        String DASHBOARD_BILL_COMPARISION = "DASHBOARD_BILL_COMPARISION";
        @NotNull
        String EDIT_ENERGY_SHARE = "EDIT_ENERGY_SHARE";
        @NotNull
        String ENROLL_INSTALLMENT_PLAN = "ENROLL_INSTALLMENT_PLAN";
        @NotNull
        String ENROLL_RENEWABLE_PROGRAM = "ENROLL_RENEWABLE_PROGRAM";
        @NotNull
        String FLEXIBLE_DUE_DATE = "FLEXIBLE_DUE_DATE";
        @NotNull
        String FUTURE_PAYMENT_LIST = "FUTURE_PAYMENT_LIST";
        @NotNull
        String GET_ACCOUNT_BY_PAST_DUE = "GET_ACCOUNT_BY_PAST_DUE";
        @NotNull
        String GET_ACCOUNT_OVERVIEW = "GET_ACCOUNT_OVERVIEW";
        @NotNull
        String GET_ACCOUNT_STATUS = "GET_ACCOUNT_STATUS";
        @NotNull
        String GET_AUTO_PAY_LIST = "GET_AUTO_PAY_LIST";
        @NotNull
        String GET_BANNER_DATA = "GET_BANNER_DATA";
        @NotNull
        String GET_BILLING_HISTORY = "GET_BILLING_HISTORY";
        /**
         * The mixed-case And is part of the value, so any comparison must reproduce it exactly.
         */
        @NotNull
        String GET_BILL_And_PRE_BALANCE = "GET_BILL_And_PRE_BALANCE";
        @NotNull
        String GET_BILL_HISTORY_EXCEL = "GET_BILL_HISTORY_EXCEL";
        @NotNull
        String GET_BILL_PDF_DATA = "GET_BILL_PDF_DATA";
        @NotNull
        String GET_BILL_SUMMARY = "GET_BILL_SUMMARY";
        @NotNull
        String GET_CIS_ACCOUNT = "GET_CIS_ACCOUNT";
        @NotNull
        String GET_CONVENIENCE_FEE = "GET_CONVENIENCE_FEE";
        @NotNull
        String GET_DONATE_ENERGY_SHARE = "GET_DONATE_ENERGY_SHARE";
        @NotNull
        String GET_ENROLL_STATUS = "GET_ENROLL_STATUS";
        @NotNull
        String GET_FUTURE_PAYMENT_HISTORY = "GET_FUTURE_PAYMENT_HISTORY";
        @NotNull
        String GET_INSERT_BILLS = "GET_INSERT_BILLS";
        @NotNull
        String GET_INSERT_BILL_PDF_DATA = "GET_INSERT_BILL_PDF_DATA";
        @NotNull
        String GET_INSTALLMENT_PLAN = "GET_INSTALLMENT_PLAN";
        /**
         * Several tags, such as this one, GET_SELECTED_INSTALLMENT, GET_TAXES_HISTORY and
         * GET_USAGE_HISTORY, have no Url field of a matching name, so a tag does not imply a URL
         * constant in this file.
         */
        @NotNull
        String GET_LEVEL_PAY_STATUS = "GET_LEVEL_PAY_STATUS";
        @NotNull
        String GET_PAYMENT_HISTORY = "GET_PAYMENT_HISTORY";
        @NotNull
        String GET_PAYMENT_HISTORY_EXCEL = "GET_PAYMENT_HISTORY_EXCEL";
        @NotNull
        String GET_PAYMENT_LOCATION = "GET_PAYMENT_LOCATION";
        @NotNull
        String GET_PIPP_DATA = "GET_PIPP_DATA";
        @NotNull
        String GET_SELECTED_INSTALLMENT = "GET_SELECTED_INSTALLMENT";
        @NotNull
        String GET_TAXES_HISTORY = "GET_TAXES_HISTORY";
        @NotNull
        String GET_USAGE_HISTORY = "GET_USAGE_HISTORY";
        /**
         * The value is LEVEL_PAY, not the field name, so any code that logs or compares the string
         * sees LEVEL_PAY. No other tag uses that value, so it still identifies this entry
         * uniquely.
         */
        @NotNull
        String LEVEL_PAY_AVG_BILL = "LEVEL_PAY";
        @NotNull
        String LEVEL_PAY_ENROLL = "LEVEL_PAY_ENROLL";
        @NotNull
        String LEVEL_PAY_UN_ENROLL = "LEVEL_PAY_UN_ENROLL";
        /**
         * The two pre-login payment tags differ only in BANK versus CARD, and neither has a Url
         * field of a matching name.
         */
        @NotNull
        String MAKE_PRE_LOGIN_BANK_PAYMENT = "MAKE_PRE_LOGIN_BANK_PAYMENT";
        @NotNull
        String MAKE_PRE_LOGIN_CARD_PAYMENT = "MAKE_PRE_LOGIN_CARD_PAYMENT";
        @NotNull
        String POST_FUTURE_TOKENIZED_PAYMENT = "POST_FUTURE_TOKENIZED_PAYMENT";
        @NotNull
        String POST_TOKENIZED_PAYMENT = "POST_TOKENIZED_PAYMENT";
        @NotNull
        String PRE_DNAC_STATUS = "PRE_DNAC_STATUS";
        @NotNull
        String REMOVE_ENERGY_SHARE = "REMOVE_ENERGY_SHARE";
        @NotNull
        String SEND_EPP_MAIL = "SEND_EPP_MAIL";
        @NotNull
        String SEND_LIRA_CARE_EMAIL = "SEND_LIRA_CARE_EMAIL";
        @NotNull
        String SEND_PAYMENT_EXTENSION_EMAIL = "SEND_PAYMENT_EXTENSION_EMAIL";
        @NotNull
        String SET_PAYMENT_EXTENSION = "SET_PAYMENT_EXTENSION";
        @NotNull
        String UPDATE_EPP = "UPDATE_EPP";
        /**
         * Same arrangement as Url.COMPANION: reading it initializes Tag, and its initializer then
         * initializes Tag.Companion through INSTANCE.
         */
        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        /**
         * Companion object of Tag Interface containing the Tag constants.
         */
        public static final class Companion {
            /**
             * The single Companion object for Tag, holding no instance data.
             */
            static final Companion INSTANCE = new Companion();
            private Companion() {
            }
            /**
             * Fields from here on repeat Tag's entries with the same values, in a different order.
             * As with Url.Companion, nothing links the two declarations, so every edit must be
             * made in both.
             */
            @NotNull
            public static final String GET_BANNER_DATA = "GET_BANNER_DATA"                              ;
            /**
             * The spaces before the semicolon on this line and its neighbours lie outside the
             * literal, so the value carries no trailing whitespace and still equals the Tag field.
             */
            @NotNull
            public static final String GET_BILL_SUMMARY = "GET_BILL_SUMMARY"                              ;
            @NotNull
            public static final String DASHBOARD_BILL_COMPARISION = "DASHBOARD_BILL_COMPARISION"                              ;

            @NotNull
            public static final String CURRENT_BILL_DETAIL = "CURRENT_BILL_DETAIL";
            @NotNull
            public static final String GET_BILLING_HISTORY = "GET_BILLING_HISTORY";

            @NotNull
            public static final String GET_PAYMENT_HISTORY = "GET_PAYMENT_HISTORY";

            @NotNull
            public static final String GET_BILL_HISTORY_EXCEL = "GET_BILL_HISTORY_EXCEL";

            @NotNull
            public static final String ADD_ENERGY_SHARE = "ADD_ENERGY_SHARE";

            @NotNull
            public static final String EDIT_ENERGY_SHARE = "EDIT_ENERGY_SHARE";

            @NotNull
            public static final String ENROLL_RENEWABLE_PROGRAM = "ENROLL_RENEWABLE_PROGRAM";

            @NotNull
            public static final String GET_ENROLL_STATUS = "GET_ENROLL_STATUS";

            @NotNull
            public static final String FUTURE_PAYMENT_LIST = "FUTURE_PAYMENT_LIST";

            @NotNull
            public static final String GET_FUTURE_PAYMENT_HISTORY = "GET_FUTURE_PAYMENT_HISTORY";

            @NotNull
            public static final String CANCEL_FUTURE_PAYMENT = "CANCEL_FUTURE_PAYMENT";

            @NotNull
            public static final String GET_PAYMENT_HISTORY_EXCEL = "GET_PAYMENT_HISTORY_EXCEL";

            @NotNull
            public static final String GET_PIPP_DATA = "GET_PIPP_DATA";

            @NotNull
            public static final String GET_CONVENIENCE_FEE = "GET_CONVENIENCE_FEE";

            @NotNull
            public static final String POST_TOKENIZED_PAYMENT = "POST_TOKENIZED_PAYMENT";

            @NotNull
            public static final String POST_FUTURE_TOKENIZED_PAYMENT = "POST_FUTURE_TOKENIZED_PAYMENT";

            /**
             * Keeps the lowercase l of Tag.CANCEl_AUTO_PAY; a capitalized spelling here would
             * create a different value without any compile error.
             */
            @NotNull
            public static final String CANCEl_AUTO_PAY = "CANCEl_AUTO_PAY";

            @NotNull
            public static final String LEVEL_PAY_ENROLL = "LEVEL_PAY_ENROLL";

            /**
             * Also holds LEVEL_PAY rather than its field name, matching Tag.LEVEL_PAY_AVG_BILL.
             */
            @NotNull
            public static final String LEVEL_PAY_AVG_BILL = "LEVEL_PAY";

            @NotNull
            public static final String LEVEL_PAY_UN_ENROLL = "LEVEL_PAY_UN_ENROLL";

            @NotNull
            public static final String GET_LEVEL_PAY_STATUS = "GET_LEVEL_PAY_STATUS";

            @NotNull
            public static final String PRE_DNAC_STATUS = "PRE_DNAC_STATUS";

            @NotNull
            public static final String ENROLL_INSTALLMENT_PLAN = "ENROLL_INSTALLMENT_PLAN";

            @NotNull
            public static final String GET_INSERT_BILLS = "GET_INSERT_BILLS";

            @NotNull
            public static final String GET_INSERT_BILL_PDF_DATA = "GET_INSERT_BILL_PDF_DATA";

            @NotNull
            public static final String GET_BILL_PDF_DATA = "GET_BILL_PDF_DATA";

            @NotNull
            public static final String GET_ACCOUNT_STATUS = "GET_ACCOUNT_STATUS";

            @NotNull
            public static final String GET_ACCOUNT_BY_PAST_DUE = "GET_ACCOUNT_BY_PAST_DUE";

            @NotNull
            public static final String GET_AUTO_PAY_LIST = "GET_AUTO_PAY_LIST";
            @NotNull
            public static final String MAKE_PRE_LOGIN_CARD_PAYMENT = "MAKE_PRE_LOGIN_CARD_PAYMENT";
            @NotNull
            public static final String MAKE_PRE_LOGIN_BANK_PAYMENT = "MAKE_PRE_LOGIN_BANK_PAYMENT";
            @NotNull
            public static final String GET_DONATE_ENERGY_SHARE = "GET_DONATE_ENERGY_SHARE";
            @NotNull
            public static final String REMOVE_ENERGY_SHARE = "REMOVE_ENERGY_SHARE";
            @NotNull
            public static final String SEND_LIRA_CARE_EMAIL = "SEND_LIRA_CARE_EMAIL";
            @NotNull
            public static final String GET_INSTALLMENT_PLAN = "GET_INSTALLMENT_PLAN";
            @NotNull
            public static final String SEND_PAYMENT_EXTENSION_EMAIL = "SEND_PAYMENT_EXTENSION_EMAIL";
            @NotNull
            public static final String CONFIGURE_BILL_PROGRAMS_ELIGIBILITY = "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY";

            @NotNull
            public static final String CHECK_BILL_PROGRAMS_ELIGIBILITY = "CHECK_BILL_PROGRAMS_ELIGIBILITY";
            @NotNull
            public static final String GET_SELECTED_INSTALLMENT = "GET_SELECTED_INSTALLMENT";
            /**
             * Keeps the mixed-case And of the Tag value.
             */
            @NotNull
            public static final String GET_BILL_And_PRE_BALANCE = "GET_BILL_And_PRE_BALANCE";
            @NotNull
            public static final String UPDATE_EPP = "UPDATE_EPP";
            @NotNull
            public static final String FLEXIBLE_DUE_DATE = "FLEXIBLE_DUE_DATE";
            @NotNull
            public static final String SEND_EPP_MAIL = "SEND_EPP_MAIL";
            @NotNull
            public static final String GET_PAYMENT_LOCATION = "GET_PAYMENT_LOCATION";
            @NotNull
            public static final String SET_PAYMENT_EXTENSION = "SET_PAYMENT_EXTENSION";
            @NotNull
            public static final String CHECK_EPP_ELIGIBILITY = "CHECK_EPP_ELIGIBILITY";
            @NotNull
            public static final String GET_CIS_ACCOUNT = "GET_CIS_ACCOUNT";
            @NotNull
            public static final String GET_USAGE_HISTORY = "GET_USAGE_HISTORY";
            @NotNull
            public static final String GET_ACCOUNT_OVERVIEW = "GET_ACCOUNT_OVERVIEW";
            @NotNull
            public static final String GET_TAXES_HISTORY = "GET_TAXES_HISTORY";
            /**
             * Last mirrored Tag entry. A tag added to Tag needs a line here with an identical
             * value for the two declarations to stay interchangeable.
             */
            @NotNull
            public static final String CHECK_PAYMENT_EXTENSION_ELIGIBILITY = "CHECK_PAYMENT_EXTENSION_ELIGIBILITY";

        }
    }
}
