/*
 * Holds a flat set of string constants that name analytics screens, event keys and error types for
 * the app. There are no methods and no mutable state. Values come in three shapes: human-readable
 * screen titles, often "<flow> : Step <n>"; slash-separated or camel-case event keys such as
 * "users/forgotPassword"; and short camel-case error keys. Each field is a static final String set
 * from a literal, so it is a compile-time constant that Java copies into every class reading it,
 * and all readers must be recompiled after a value changes. Several constants share one value, so
 * a receiver given only the string cannot tell which constant produced it.
 */
package com.pelnelio.scm.application.analytics;

import org.jetbrains.annotations.NotNull;

public final class SCMEventNamesKt {
    /**
     * Its value "Account Overview" is the same string as MORE_ACCOUNT_OVERVIEW_SCREEN further
     * down, so equals() between the two is true. Changing one value without the other makes them
     * diverge.
     */
    @NotNull
    public static final String Account_Overview = "Account Overview";
    /**
     * Its value is the same string as MY_PROFILE_SCREEN further down; the two fields must be
     * edited together to stay equal.
     */
    @NotNull
    public static final String My_Profile = "My Profile";
    /**
     * The Account Overview sub-screen titles below each start with "Account Overview " followed by
     * a section name. A startsWith("Account Overview") test therefore matches all of them, as well
     * as Account_Overview and MORE_ACCOUNT_OVERVIEW_SCREEN.
     */
    @NotNull
    public static final String ACCOUNT_OVERVIEW_MY_ACCOUNT_SCREEN = "Account Overview My Account";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_MY_ACCOUNT_MAILING_ADDRESS_SCREEN = "Account Overview My Account Mailing Address";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_METER_INFORMATION_SCREEN = "Account Overview Meter Information";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_PROGRAM_AND_ENROLLMENT_OPTIONS_SCREEN = "Account Overview Program & Enrollment Options";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_PRODUCT_AND_SERVICES_SCREEN = "Account Overview Products & Services";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_CO_APPLICANTS_SCREEN = "Account Overview Co-Applicants";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_GUEST_USERS_SCREEN = "Account Overview Guest Users";
    /**
     * String.equals is exact and case-sensitive, so any edit to the wording of this value produces
     * a new, distinct name.
     */
    @NotNull
    public static final String ACCOUNT_OVERVIEW_INCENTIVE_AND_REBATE_PROGRAMS_SCREEN = "Account Overview Incentive and Rabate Program";
    @NotNull
    public static final String ACCOUNT_OVERVIEW_MISCELLANEOUS_INFORMATION_SCREEN = "Account Overview Miscellaneous Information";
    /**
     * The spaced " : " separator here is the same one used by the step titles below, by
     * SERVICE_LETTER_OF_CREDIT_SCREEN and by the request tracker titles.
     */
    @NotNull
    public static final String SERVICE_VERIFICATION_OF_SERVICE = "Service : Verification Of Service";
    /**
     * Start Service is a parent title plus numbered steps 1 to 4. The constant names spell the
     * step in words while the values use digits, so START_SERVICE_STEP_THREE_SCREEN holds "Start
     * Service : Step 3".
     */
    @NotNull
    public static final String START_SERVICE_SCREEN = "Start Service";
    @NotNull
    public static final String START_SERVICE_STEP_ONE_SCREEN = "Start Service : Step 1";
    @NotNull
    public static final String START_SERVICE_STEP_TWO_SCREEN = "Start Service : Step 2";
    @NotNull
    public static final String START_SERVICE_STEP_THREE_SCREEN = "Start Service : Step 3";
    @NotNull
    public static final String START_SERVICE_STEP_FOUR_SCREEN = "Start Service : Step 4";
    /**
     * The outage check and report flows each have steps 1 to 3. Their values put the words after
     * the first in lowercase ("Check outage status", "Report outage"), unlike the title-case
     * service flows, so a case-sensitive match must use this exact casing.
     */
    @NotNull
    public static final String CHECK_OUTAGE_STATUS_STEP_ONE_SCREEN = "Check outage status : Step 1";
    @NotNull
    public static final String CHECK_OUTAGE_STATUS_STEP_TWO_SCREEN = "Check outage status : Step 2";
    @NotNull
    public static final String CHECK_OUTAGE_STATUS_STEP_THREE_SCREEN = "Check outage status : Step 3";
    @NotNull
    public static final String REPORT_OUTAGE_STEP_ONE_SCREEN = "Report outage : Step 1";
    @NotNull
    public static final String REPORT_OUTAGE_STEP_TWO_SCREEN = "Report outage : Step 2";
    @NotNull
    public static final String REPORT_OUTAGE_STEP_THREE_SCREEN = "Report outage : Step 3";
    /**
     * Stop Service runs from step 1 to step 5, one step more than Start Service, with the parent
     * title on the line below.
     */
    @NotNull
    public static final String STOP_SERVICE_SCREEN = "Stop Service";
    @NotNull
    public static final String STOP_SERVICE_STEP_ONE_SCREEN = "Stop Service : Step 1";
    @NotNull
    public static final String STOP_SERVICE_STEP_TWO_SCREEN = "Stop Service : Step 2";
    @NotNull
    public static final String STOP_SERVICE_STEP_THREE_SCREEN = "Stop Service : Step 3";
    @NotNull
    public static final String STOP_SERVICE_STEP_FOUR_SCREEN = "Stop Service : Step 4";
    @NotNull
    public static final String STOP_SERVICE_STEP_FIVE_SCREEN = "Stop Service : Step 5";
    /**
     * Transfer Service is the longest flow, with steps 1 to 7. For step n the value is "Transfer
     * Service : Step " followed by the digit n, so step 6 gives "Transfer Service : Step 6".
     */
    @NotNull
    public static final String TRANSFER_SERVICE_SCREEN = "Transfer Service";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_ONE_SCREEN = "Transfer Service : Step 1";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_TWO_SCREEN = "Transfer Service : Step 2";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_THREE_SCREEN = "Transfer Service : Step 3";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_FOUR_SCREEN = "Transfer Service : Step 4";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_FIVE_SCREEN = "Transfer Service : Step 5";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_SIX_SCREEN = "Transfer Service : Step 6";
    @NotNull
    public static final String TRANSFER_SERVICE_STEP_SEVEN_SCREEN = "Transfer Service : Step 7";
    @NotNull
    public static final String REPORT_AND_VIEW_OUTAGE_SCREEN = "Report and view Outage";
    @NotNull
    public static final String MANAGE_WALLET_ADD_PAYMENT_METHOD_SCREEN = "Manage Wallet Add Payment Method";
    /**
     * From here the values switch from titles to event keys. These six mail names are single
     * camel-case words with no spaces. STOP_SERVICE_WEB_FAIL_MAIL lacks the _EVENT suffix in its
     * name, yet its value follows the same pattern as the start and transfer ones.
     */
    @NotNull
    public static final String START_SERVICE_WEB_FAIL_MAIL_EVENT = "StartServiceWebFailMail";
    @NotNull
    public static final String STOP_SERVICE_WEB_FAIL_MAIL = "StopServiceWebFailMail";
    @NotNull
    public static final String TRANSFER_SERVICE_WEB_FAIL_MAIL_EVENT = "TransferServiceWebFailMail";
    @NotNull
    public static final String SEND_START_SERVICE_COMPLETE_MAIL_EVENT = "SendStartServiceCompleteMail";
    @NotNull
    public static final String SEND_STOP_SERVICE_COMPLETE_MAIL_EVENT = "SendStopServiceCompleteMail";
    @NotNull
    public static final String SEND_TRANSFER_SERVICE_COMPLETE_MAIL_EVENT = "SendTransferServiceCompleteMail";
    /**
     * "Electric" is a bare word and also the tail of "CompareElectric" and "ProjectedElectric", so
     * an endsWith or contains test on it matches those keys too.
     */
    @NotNull
    public static final String ELECTRIC_USAGES_EVENT = "Electric";
    @NotNull
    public static final String DSM_PROGRAMS_DETAILS_EVENT = "DSMProgramsDetails";
    /**
     * Move-in and move-out keys use the lowercase prefixes "movein/" and "moveout/", while the
     * transfer keys use "TransferMoveIn/" and "TransferMoveOut/".
     * GET_MOVE_IN_PRIMISE_ELIGIBILITY_BY_ID_EVENT and
     * GET_TRANS_MOVE_IN_PRIMISE_ELIGIBILITY_BY_ID_EVENT share the tail
     * "/GetPrimiseEligibilityById" and differ only in that prefix.
     */
    @NotNull
    public static final String GET_MOVE_IN_PRIMISE_ELIGIBILITY_BY_ID_EVENT = "movein/GetPrimiseEligibilityById";
    @NotNull
    public static final String MOVE_IN_CHECK_ACCOUNT_ELIGIBILITY_EVENT = "movein/CheckAccountEligibility";
    @NotNull
    public static final String MOVE_IN_SEARCH_CUSTOMER_EVENT = "movein/SerachCustomer";
    @NotNull
    public static final String MOVE_IN_CREATE_CUSTOMER_EVENT = "movein/CreateCustomer";
    @NotNull
    public static final String MOVE_OUT_CHECK_ACCOUNT_ELIGIBILITY_EVENT = "moveout/CheckAccountEligibility";
    @NotNull
    public static final String MOVES_ORDER_EVENT = "MovesOrder";
    @NotNull
    public static final String GET_TRANS_MOVE_IN_PRIMISE_ELIGIBILITY_BY_ID_EVENT = "TransferMoveIn/GetPrimiseEligibilityById";
    @NotNull
    public static final String GET_TRANS_MOVE_OUT_GET_PRIMISE_ELIGIBILITY_BY_ID_EVENT = "TransferMoveOut/GetPrimiseEligibilityById";
    /**
     * "linkaccount" is all lowercase with no slash, so it is a different string from
     * ACCOUNT_LINK_ACCOUNT_EVENT ("account/LinkAccount") under both equals and equalsIgnoreCase.
     */
    @NotNull
    public static final String LINK_ACCOUNT_EVENT = "linkaccount";
    /**
     * Many keys from here on use a "users/" prefix, but the segment after the slash keeps its own
     * casing, as in "users/createUser" against "users/Activate". The values therefore cannot be
     * rebuilt from one casing rule.
     */
    @NotNull
    public static final String LOGIN_HELP_FORGOT_USER_NAME_EVENT = "users/forgotUsername";
    @NotNull
    public static final String LOGIN_HELP_FORGOT_PASSWORD_EVENT = "users/forgotPassword";
    @NotNull
    public static final String REGISTRATION_ACCOUNT_VALIDATE_EVENT = "account/validate";
    @NotNull
    public static final String REGISTRATION_CHECK_USER_REGISTRATION_EVENT = "users/CheckUserRegistration";
    @NotNull
    public static final String REGISTRATION_USERS_CREATE_USER_EVENT = "users/createUser";
    @NotNull
    public static final String REGISTRATION_USERS_CREATE_LEGACY_USER_EVENT = "users/createLegacyUser";
    @NotNull
    public static final String REGISTRATION_POST_SELF_SERVICE_ROLES_EVENT = "account/PostSelfServiceRoles";
    @NotNull
    public static final String REGISTRATION_USERS_RESEND_ACTIVATION_EVENT = "users/resendActivation";
    @NotNull
    public static final String REGISTRATION_USERS_ACTIVATE_EVENT = "users/Activate";
    @NotNull
    public static final String REGISTRATION_USERS_LINK_EVENT = "users/link";
    @NotNull
    public static final String OUTAGE_EXISTS_BY_LAT_LONG_EVENT = "OutageExistsByLatLong";
    @NotNull
    public static final String TERRITORY_EXISTS_BY_LAT_LONG_EVENT = "TerritoryExistsByLatLong";
    @NotNull
    public static final String REPORT_OUTAGES_EVENT = "ReportOutages";
    /**
     * This field holds "users/DeleteUserData", while DELETE_USER_DATA_EVENT below holds
     * "DeleteUserData" without the prefix; the two are distinct strings.
     */
    @NotNull
    public static final String USERS_SEARCH_USERS_EVENT = "users/SearchUsers";
    @NotNull
    public static final String USERS_DELETE_USER_DATA_EVENT = "users/DeleteUserData";
    @NotNull
    public static final String USERS_UPDATE_PASSWORD_EVENT = "users/UpdatePassword";
    /**
     * The value "users" is the leading text of every "users/..." key in this class, so a
     * startsWith("users") test matches this constant and all of those keys.
     */
    @NotNull
    public static final String USER_DETAILS_BY_ID_EVENT = "users";
    @NotNull
    public static final String ACCOUNT_VALIDATE_ADDRESS_EVENT = "account/ValidateAddress";
    @NotNull
    public static final String REGISTRATION_GET_USER_ID_BY_USER_NAME_EVENT = "users/GetUserIdByUsername";
    @NotNull
    public static final String REGISTRATION_SET_IP_LOCK_COUNT_EVENT = "users/SetIpLockCount";
    @NotNull
    public static final String BANNER_MESSAGE_DISPLAY_NEW_EVENT = "BannerMessagDisplayNew";
    /**
     * The registration titles are a parent plus steps 1 and 2, in the same "<flow> : Step <n>"
     * form as the service flows.
     */
    @NotNull
    public static final String REGISTRATION_SCREEN = "Registration";
    @NotNull
    public static final String REGISTRATION_STEP_ONE_SCREEN = "Registration : Step 1";
    @NotNull
    public static final String REGISTRATION_STEP_TWO_SCREEN = "Registration : Step 2";
    /**
     * "R2: Login" has no space before its colon, so it does not contain the " : " separator of the
     * step titles. ADDRESS_CONFIRM_SCREEN uses the same unspaced form.
     */
    @NotNull
    public static final String LOGIN_SCREEN = "R2: Login";
    @NotNull
    public static final String FORGOT_USER_NAME_SCREEN = "Forgot User Name";
    @NotNull
    public static final String FORGOT_PASSWORD_SCREEN = "Forgot Password";
    @NotNull
    public static final String RE_REGISTRATION_SCREEN = "Re-registration";
    @NotNull
    public static final String TROUBLE_SIGNING_IN_SCREEN = "Trouble Signing In";
    @NotNull
    public static final String EBILL_POP_UP = "eBill pop-up";
    @NotNull
    public static final String GET_ACCOUNT_BY_ID_EVENT = "Accounts/Account";
    /**
     * This value and LOGIN_METER_ACCOUNT_NUMBER_EVENT's value differ only in one letter's case
     * ("AccountNumber" against "accountNumber"). String.equals treats them as different;
     * equalsIgnoreCase treats them as equal.
     */
    @NotNull
    public static final String GET_METER_ACCOUNT_NUMBER_EVENT = "Meter/AccountNumber";
    @NotNull
    public static final String LOGIN_METER_ACCOUNT_NUMBER_EVENT = "Meter/accountNumber";
    /**
     * The name has no STEP_ONE, but the value ends in "Step 1", pairing it with the STEP_TWO
     * constant below.
     */
    @NotNull
    public static final String BILLING_CURRENT_BILL_MAKE_PAYMENT_SCREEN = "Current Bill Make Payment : Step 1";
    @NotNull
    public static final String BILLING_CURRENT_BILL_MAKE_PAYMENT_STEP_TWO_SCREEN = "Current Bill Make Payment : Step 2";
    @NotNull
    public static final String BILLING_CURRENT_BILL_ENROLL_AUTO_PAY_SCREEN = "Current Bill Enroll Auto Pay";
    /**
     * BILLING_BILL_FORE_CAST_EVENT and BILLING_BILL_FORE_CAST both hold "bill/billForecast", so
     * comparing either against an incoming string gives the same result.
     */
    @NotNull
    public static final String BILLING_BILL_FORE_CAST_EVENT = "bill/billForecast";
    @NotNull
    public static final String BILLING_BILL_FORE_CAST = "bill/billForecast";
    @NotNull
    public static final String BILLING_EPP_ELIGIBLE_EVENT = "billing/epp/eligible";
    @NotNull
    public static final String BILLING_EPP_ENROLL_EVENT = "billing/epp/enroll";
    @NotNull
    public static final String BILLING_GET_PAST_DUE_BY_ACCOUNT_NUMBER_EVENT = "GetPastDueByAccountNumber";
    /**
     * "account/GetAccount" is also the value of GET_ACCOUNT_EVENT further down. It differs from
     * GET_ACCOUNT_HTTP_EVENT ("getAccount") in both case and prefix.
     */
    @NotNull
    public static final String BILLING_ACCOUNT_GET_ACCOUNT_EVENT = "account/GetAccount";
    @NotNull
    public static final String BILLING_ACCOUNT_GET_INSERT_EVENT = "account/GetInsert";
    @NotNull
    public static final String BILLING_ACCOUNT_GET_ACCOUNT_STATUS = "account/GetAccountStatus";
    @NotNull
    public static final String BILLING_BILL_ENERGY_SHARE_EVENT = "bill/EnergyShare";
    /**
     * This screen title sits among slash keys. BILLING_DONATION_AMOUNT_SCREEN extends it with "
     * Donation Amount", so a startsWith on this value matches both titles.
     */
    @NotNull
    public static final String BILLING_DONATE_TO_ENERGY_SHARE_SCREEN = "Donate to Energy Share";
    @NotNull
    public static final String BILLING_PAYMENT_LOCATION_EVENT = "Configuration/PaymentLocation";
    @NotNull
    public static final String BILLING_CARE_LIRA_SEND_EMAIL_EVENT = "Common/CareLiraSendEmail";
    /**
     * This value ends with a slash, as do the payment enrollment, autopay cancel and list, payment
     * plan eligibility, programs enrollment and "Accounts/Details/" keys. The slash is part of the
     * string, so "bill/EnergyShareEligibility" without it is not equal.
     */
    @NotNull
    public static final String BILLING_ENERGY_SHARE_ELIGIBILITY_EVENT = "bill/EnergyShareEligibility/";
    @NotNull
    public static final String BILLING_GET_BILLS_EVENT = "account/GetBills";
    @NotNull
    public static final String BILLING_GET_AVG_BILL_EVENT = "Billing/GetAvgBill";
    @NotNull
    public static final String BILLING_PAYMENT_ENROLLMENT_BY_DUE_DATE_EVENT = "Payment/PaymentEnrollmentByDueDate/";
    /**
     * The billing screens below use the "Billing : " prefix. They are separate from this "Billing
     * Auto pay Make Payment : Step n" pair, although both families use the spaced colon.
     */
    @NotNull
    public static final String BILLING_AUTO_PAY_MAKE_PAYMENT_STEP_ONE_SCREEN = "Billing Auto pay Make Payment : Step 1";
    @NotNull
    public static final String BILLING_AUTO_PAY_MAKE_PAYMENT_STEP_TWO_SCREEN = "Billing Auto pay Make Payment : Step 2";
    @NotNull
    public static final String BILLING_PAYMENT_ARRANGEMENT_SCREEN = "Billing : Payment Arrangement";
    @NotNull
    public static final String BILLING_BUDGET_BILLING_SCREEN = "Billing : Budget Billing";
    @NotNull
    public static final String BILLING_AUTO_PAY_SCREEN = "Billing : Auto pay";
    @NotNull
    public static final String BILLING_CURRENT_BILL_SCREEN = "Billing : Current Bill";
    @NotNull
    public static final String BILLING_BILLING_HISTORY_SCREEN = "Billing : Billing History";
    @NotNull
    public static final String BILLING_PAYMENT_HISTORY_SCREEN = "Billing : Payment History";
    @NotNull
    public static final String BILLING_PAYMENT_ACTIVITY_SCREEN = "Billing : Payment Activity";
    /**
     * "Select Account Number" is also the value of HOME_SELECT_ACCOUNT_NUMBER_SCREEN, so the
     * billing and home fields give one identical string. MY_ACCOUNT_SELECT_ACCOUNT_NUMBER_SCREEN
     * and USAGES_SELECT_ACCOUNT_NUMBER_SCREEN add their own prefixes and differ.
     */
    @NotNull
    public static final String BILLING_SELECT_ACCOUNT_NUMBER = "Select Account Number";
    @NotNull
    public static final String BILLING_BILL_CURRENT_EVENT = "bill/Current";
    /**
     * Both "Payment/" and "payment/" prefixes occur, as in "Payment/extension/eligible" against
     * "payment/extension/request" further down. A case-sensitive startsWith("Payment/") misses the
     * lowercase ones.
     */
    @NotNull
    public static final String BILLING_EXTENSION_ELIGIBLE_EVENT = "Payment/extension/eligible";
    @NotNull
    public static final String BILLING_GET_BILL_AND_INVOICE_HISTORY_EVENT = "bill/GetBillandInvoiceHistory";
    @NotNull
    public static final String BILLING_BILL_HISTORY_EVENT = "bill/History";
    @NotNull
    public static final String BILLING_PAYMENT_HISTORY_EVENT = "Payment/History";
    @NotNull
    public static final String BILLING_BILL_PDF_EVENT = "bill/Pdf";
    @NotNull
    public static final String BILLING_FUTURE_PAYMENT_EVENT = "Payment/FuturePayment";
    @NotNull
    public static final String BILLING_PAYMENT_INSTALLMENT_PLAN_ELIGIBLE_EVENT = "Payment/installmentplan/eligible";
    /**
     * These two values start with lowercase "payment/", while "Payment/installmentplan/eligible"
     * just above uses a capital P. "payment/installmentplan/enroll" and that key differ in both
     * prefix case and last segment.
     */
    @NotNull
    public static final String BILLING_SCHEDULE_PAY_SCHEDULE_EVENT = "payment/schedulepay/schedule";
    @NotNull
    public static final String BILLING_INSTALLMENT_PLAN_ENROLL_EVENT = "payment/installmentplan/enroll";
    @NotNull
    public static final String BILLING_CUSTOMER_STATEMENT = "bill/customstatement";
    /**
     * "Billing/" is a third billing prefix, distinct from the lowercase "billing/epp/..." keys
     * above. For example, "Billing/SendEPPEmail" and "billing/epp/enroll" differ in case as well
     * as in text.
     */
    @NotNull
    public static final String BILLING_ENROLL_LEVEL_PLAN_EVENT = "Billing/EnrollLevelPlan";
    @NotNull
    public static final String BILLING_SEND_EPP_EMAIL_EVENT = "Billing/SendEPPEmail";
    @NotNull
    public static final String BILLING_SEND_INSTALLMENT_PLAN_EMAIL_EVENT = "Billing/SendInstallmentPlanEmail";
    @NotNull
    public static final String BILLING_SEND_PAYMENT_EXTENSION_EMAIL_EVENT = "Billing/SendPaymentExtensionEmail";
    @NotNull
    public static final String BILLING_CONVENIENCE_FEE_EVENT = "Payment/ConvenienceFee";
    @NotNull
    public static final String BILLING_AUTO_PAY_CANCEL_EVENT = "Payment/AutopayCancel/";
    @NotNull
    public static final String BILLING_LIST_AUTO_PAY_EVENT = "Payment/ListAutopay/";
    @NotNull
    public static final String BILLING_PAYMENT_EXTENSION_REQUEST = "payment/extension/request";
    @NotNull
    public static final String BILLING_AUTO_PAY_ENROLL_STATUS_EVENT = "autopay/enrollstatus";
    @NotNull
    public static final String BILLING_USER_BEHAVIOUR_JS_EVENT = "userbehavior/api/js";
    @NotNull
    public static final String BILLING_CONFIGURATION_BANNER_EVENT = "Configuration/Banner";
    @NotNull
    public static final String BILLING_GET_PAYMENT_PLAN_ELIGIBILITY = "Payment/GetPaymentPlanEligibility/";
    @NotNull
    public static final String BILLING_DONATION_AMOUNT_SCREEN = "Donate to Energy Share Donation Amount";
    /**
     * The tokenized payment keys come in plain and "Future" forms, like the
     * "Payment/FuturePayment" key above. Inserting "Future" after the slash turns
     * "Payment/TokenizedPayment" into "Payment/FutureTokenizedPayment".
     */
    @NotNull
    public static final String BILLING_TOKENIZED_PAYMENT_EVENT = "Payment/TokenizedPayment";
    @NotNull
    public static final String BILLING_PROGRAMS_ENROLLMENT_EVENT = "Payment/BillingProgramsEnrollment/";
    @NotNull
    public static final String BILLING_FUTURE_TOKENIZED_PAYMENT_EVENT = "Payment/FutureTokenizedPayment";
    /**
     * The two "billprogram/" keys share that all-lowercase prefix and differ only in the verb
     * after it, "Check" or "Configure".
     */
    @NotNull
    public static final String BILLING_CHECK_BILL_PROGRAM_ELIGIBILITY_EVENT = "billprogram/CheckBillProgramEligibility";
    @NotNull
    public static final String BILLING_CONFIGURE_BILL_PROGRAM_ELIGIBILITY_EVENT = "billprogram/ConfigureBillProgramEligibility";
    @NotNull
    public static final String BILLING_DOWNLOAD_BILL_HISTORY_EVENT = "bill/DownloadExcelBillHistory";
    @NotNull
    public static final String BILLING_PAYMENT_HISTORY_EXCEL_EVENT = "Payment/PaymentHistoryExcel";
    @NotNull
    public static final String BILLING_PAYMENT_VOID_PAYMENT_EVENT = "payment/VoidPayment";
    /**
     * This value "Compare My Usages" and USAGES_COMPARE_MY_USAGE_SCREEN's value "Compare my
     * usages" differ only in the case of two letters. equals treats them as separate;
     * equalsIgnoreCase treats them as equal.
     */
    @NotNull
    public static final String COMPARE_MY_USAGES_SCREEN = "Compare My Usages";
    @NotNull
    public static final String COMPARE_MY_USAGES_FILTER_SCREEN = "Compare My Usages Filter";
    /**
     * These profile data actions are bare camel-case words with no prefix, unlike the "users/..."
     * keys with similar wording.
     */
    @NotNull
    public static final String DOWNLOAD_USER_PROFILE_DATA_EVENT = "DownloadUserProfileData";
    @NotNull
    public static final String DELETE_USER_DATA_EVENT = "DeleteUserData";
    @NotNull
    public static final String DOWNLOAD_USAGES_EXCEL_MOBILE_EVENT = "DownloadUsageExcelMobile";
    @NotNull
    public static final String CONTACT_US_SEND_EMAIL_EVENT = "ContactUsSendEmail";
    @NotNull
    public static final String REGISTRATION_ACCOUNT_POST_REGISTRATION_EVENT = "account/PostRegistration";
    @NotNull
    public static final String CONFIGURATION_FAQ_EVENT = "Configuration/Faq";
    /**
     * The "Configuration/" prefix appears on keys grouped under different constant names: the
     * splash keys below, the FAQ and country keys here, and billing keys above such as
     * "Configuration/PaymentLocation" and "Configuration/Banner". The prefix alone does not tell
     * which group a value belongs to.
     */
    @NotNull
    public static final String COMMON_CONFIGURATION_COUNTRY_EVENT = "Configuration/Country";
    @NotNull
    public static final String COMMON_GET_US_STATES_EVENT = "FromDb/GetUsStates";
    @NotNull
    public static final String CORRESPONDENCE_SET_EVENT = "Correspondence/CorrespondenceSet";
    @NotNull
    public static final String USER_FEED_BACK_EVENT = "UserFeedback";
    @NotNull
    public static final String WEATHER_DATA_EVENT = "weather/WeatherData";
    @NotNull
    public static final String GET_FEED_BACK_CATEGORY_EVENT = "GetFeedbackCategory";
    @NotNull
    public static final String GET_ADDRESS_DETAILS_BY_PLACE_ID_EVENT = "GetAddressDetailsByPlaceId";
    @NotNull
    public static final String UPDATE_USER_NAME_EVENT = "UpdateUserName";
    /**
     * There is one projected key per utility word, Electric, Gas and Water, plus
     * "ProjectedUsageForAll" for the combined case. All four start with "Projected".
     */
    @NotNull
    public static final String PROJECTED_ELECTRIC_EVENT = "ProjectedElectric";
    @NotNull
    public static final String PROJECTED_GAS_EVENT = "ProjectedGas";
    @NotNull
    public static final String PROJECTED_WATER_EVENT = "ProjectedWater";
    @NotNull
    public static final String PROJECTED_USAGES_FOR_ALL_EVENT = "ProjectedUsageForAll";
    /**
     * The *_TYPE_ERROR values are short camel-case keys, not titles or paths. "loginError" and
     * "telephoneError" end in "Error", but "mapGetStatus", "addressLookup" and "postOutage" do
     * not, so that suffix does not mark this group.
     */
    @NotNull
    public static final String LOGIN_TYPE_ERROR = "loginError";
    @NotNull
    public static final String MAP_TYPE_ERROR = "mapGetStatus";
    @NotNull
    public static final String ADDRESS_TYPE_ERROR = "addressLookup";
    /**
     * "Address Lookup: Confirm" begins with ADDRESS_LOOKUP_SCREEN's value followed by ": Confirm",
     * so a startsWith test on "Address Lookup" matches both titles.
     */
    @NotNull
    public static final String ADDRESS_CONFIRM_SCREEN = "Address Lookup: Confirm";
    @NotNull
    public static final String ADDRESS_LOOKUP_SCREEN = "Address Lookup";
    @NotNull
    public static final String REPORT_TYPE_ERROR = "reportGetStatus";
    @NotNull
    public static final String STATUS_CHANGED_TYPE_ERROR = "statusChanged";
    @NotNull
    public static final String POST_OUTAGE_TYPE_ERROR = "postOutage";
    @NotNull
    public static final String TELEPHONE_TYPE_ERROR = "telephoneError";
    @NotNull
    public static final String SUBSCRIBE_TYPE_ERROR = "subscribeNotification";
    @NotNull
    public static final String SYNC_USER_ID_EVENT = "SyncUserID";
    /**
     * The splash keys use three prefixes: six "Configuration/" keys, one "Multilingual/" key and
     * three "UserLogin/" keys. The word SPLASH appears only in the constant names, never in the
     * values.
     */
    @NotNull
    public static final String SPLASH_GET_LAST_UPDATE_EVENT = "Configuration/GetLastUpdate";
    @NotNull
    public static final String SPLASH_CONFIGURATION_FEATURES_EVENT = "Configuration/Features";
    @NotNull
    public static final String SPLASH_CONFIGURATION_ROLE_RIGHTS_EVENT = "Configuration/RoleRights";
    @NotNull
    public static final String SPLASH_SYSTEM_MAINTAINANCE_EVENT = "Configuration/SystemMaintainance";
    @NotNull
    public static final String SPLASH_IP_ADDRESS_EVENT = "Configuration/IPAddress";
    @NotNull
    public static final String SPLASH_GET_MATRIC_SYSTEM_SETTINGS_EVENT = "Configuration/GetMatricSystemSettings";
    @NotNull
    public static final String SPLASH_LOAD_APPLICATION_LABELS_EVENT = "Multilingual/LoadApplicationLabels";
    @NotNull
    public static final String SPLASH_GET_MASTER_DATA_STATUS_EVENT = "UserLogin/GetMasterDataStatus";
    @NotNull
    public static final String SPLASH_GET_SET_FEATURE_EVENT = "UserLogin/GetSetFeature";
    @NotNull
    public static final String SPLASH_USER_LOGIN_GET_ALL_URL_INFO_EVENT = "UserLogin/GetAllUrlInfo";
    @NotNull
    public static final String EMAIL_PHONE_UPDATE_EVENT = "EmailPhoneUpdate";
    @NotNull
    public static final String PHONE_VALIDATION_EVENT = "PhoneValidation";
    /**
     * "getAccount", "login" and "auth" are short keys that begin with a lowercase letter. "login"
     * is also the first segment of "login/auth/revoke" and "login/SyncUserAccountDetails".
     */
    @NotNull
    public static final String GET_ACCOUNT_HTTP_EVENT = "getAccount";
    @NotNull
    public static final String LOOKUP_ACCOUNT_EVENT = "lookup/account";
    @NotNull
    public static final String LOGIN_HTTP_EVENT = "login";
    @NotNull
    public static final String LOGIN_AUTH_EVENT = "auth";
    @NotNull
    public static final String LOGIN_GET_BUSINESS_MASTER_EVENT = "BusinessMaster/GetBusinessMaster";
    @NotNull
    public static final String LOGIN_GET_DB_GET_BP_NUMBER_EVENT = "FromDb/GetBpNumber";
    /**
     * This three-segment value begins with the two short values just above, joined by slashes:
     * "login", then "auth", then "revoke".
     */
    @NotNull
    public static final String LOGIN_AUTH_TOKEN_REVOKE_EVENT = "login/auth/revoke";
    @NotNull
    public static final String USER_LOG_OUT_EVENT = "UserLogin/Logout";
    /**
     * These two are single words. The "outage/..." keys further down use a lowercase prefix, and
     * "Outage/GetOutageById" uses a capital O, which makes it a different prefix under
     * case-sensitive comparison.
     */
    @NotNull
    public static final String GET_OUTAGE_HTTP_EVENT = "getOutageStatus";
    @NotNull
    public static final String POST_OUTAGE_HTTP_EVENT = "postOutageStatus";
    /**
     * "ValidateAddress" is the tail of ACCOUNT_VALIDATE_ADDRESS_EVENT ("account/ValidateAddress")
     * and the start of "ValidateAddressDQM", so a startsWith or endsWith test on it matches more
     * than one constant.
     */
    @NotNull
    public static final String VALIDATE_ADDRESS_EVENT = "ValidateAddress";
    @NotNull
    public static final String VALIDATE_ADDRESS_DQM_EVENT = "ValidateAddressDQM";
    /**
     * VALIDATE_DMQ_EVENT holds "DQM", which is the leading text of VALIDATE_DQM_MOXED_EVENT's
     * value "DQMMixed". Match with equals, not startsWith, to keep them apart.
     */
    @NotNull
    public static final String VALIDATE_DMQ_EVENT = "DQM";
    @NotNull
    public static final String PRE_REQUISITE_SUBMIT = "PreRequisiteSubmit";
    @NotNull
    public static final String CREATE_SERVICE_ORDER_EVENT = "CreateServiceOrder";
    /**
     * Both ConnectCheckPlus values start with "ConnectCheckPlusWithSSN"; the second adds
     * "andCoApplicant", so a startsWith on the first value matches both.
     */
    @NotNull
    public static final String CONNECT_CHECK_PLUS_WITH_SSN_EVENT = "ConnectCheckPlusWithSSN";
    @NotNull
    public static final String CONNECT_CHECK_PLUS_WITH_SS_AND_CO_APPLICANT_EVENT = "ConnectCheckPlusWithSSNandCoApplicant";
    @NotNull
    public static final String GET_OUTAGE_BY_ID_EVENT = "Outage/GetOutageById";
    @NotNull
    public static final String CHECK_SCHEDULED_PAYMENT_EVENT = "CheckScheduledPayment";
    @NotNull
    public static final String GET_SERVICE_ADDRESS_EVENT = "GetServiceAddress";
    @NotNull
    public static final String GET_USAGES_GENERATION_NEW_EVENT = "GetUsageGenerationNew";
    @NotNull
    public static final String VALIDATE_DQM_MOXED_EVENT = "DQMMixed";
    /**
     * The lowercase "outage/" keys are status, tracker, eligibility, cancel, report and
     * alloutages, with "outage/account" and "outage/get/count" further down.
     * "Outage/GetOutageById" and "Outage/GetAddressList" use a capital O.
     */
    @NotNull
    public static final String OUTAGE_STATUS_EVENT = "outage/status";
    @NotNull
    public static final String OUTAGE_TRACKER_EVENT = "outage/tracker";
    @NotNull
    public static final String OUTAGE_ELIGIBILITY_EVENT = "outage/eligibility";
    @NotNull
    public static final String OUTAGE_CANCEL_EVENT = "outage/cancel";
    /**
     * This field holds "outage/report", while REPORT_OUTAGES_EVENT holds "ReportOutages"; the two
     * do not match under equals or equalsIgnoreCase.
     */
    @NotNull
    public static final String GET_OUTAGE_REPORT_EVENT = "outage/report";
    @NotNull
    public static final String GET_ALL_OUTAGE_EVENT = "outage/alloutages";
    /**
     * The compare keys have a neighbour form for each utility, plus plain "CompareGas" and
     * "CompareWater"; the plain electric one is "CompareElectric" further down. "CompareGas" is
     * the leading text of "CompareGasNeighbour".
     */
    @NotNull
    public static final String GET_COMPARE_ME_NEW_EVENT = "GetCompareMeNew";
    @NotNull
    public static final String COMPARE_ELECTRIC_NEIGHBOUR_EVENT = "CompareElectricNeighbour";
    @NotNull
    public static final String COMPARE_GAS_NEIGHBOUR_EVENT = "CompareGasNeighbour";
    @NotNull
    public static final String COMPARE_WATER_NEIGHBOUR_EVENT = "CompareWaterNeighbour";
    @NotNull
    public static final String COMPARE_GAS_EVENT = "CompareGas";
    @NotNull
    public static final String COMPARE_WATER_EVENT = "CompareWater";
    @NotNull
    public static final String GET_SET_HIGH_USAGES_ALERT = "GetSetHighUsageAlert";
    @NotNull
    public static final String GET_RATE_COMPARE_AND_ELIGIBILITY_EVENT = "GetRateCompareAndEligibility";
    /**
     * CREATE_ and GET_CUSTOMER_PREFERENCE_EVENT contain "Customer", but GET_PREFERENCE_EVENT
     * ("GetPreference") and UPDATE_PREFERENCE_EVENT do not. "GetPreference" is not a substring of
     * "GetCustomerPreference".
     */
    @NotNull
    public static final String CREATE_CUSTOMER_PREFERENCE_EVENT = "CreateCustomerPreference";
    @NotNull
    public static final String GET_CUSTOMER_PREFERENCE_EVENT = "GetCustomerPreference";
    /**
     * This value spells "Premise", while the "GetPrimiseEligibilityById" keys above use another
     * spelling, so a text search for one form will not find the other.
     */
    @NotNull
    public static final String GET_PRIMISE_SEARCH_ELIGIBILITY_EVENT = "GetPremiseSearchEligibility";
    @NotNull
    public static final String GREEN_BUTTON_MOBILE_EVENT = "GreenButtonMobile";
    /**
     * The two paperless keys share the word "Paperless", in "SetAccountPaperless" and
     * "SetPaperlessByAccountNumber", but neither value is a prefix of the other.
     */
    @NotNull
    public static final String SET_ACCOUNT_PAPER_LESS_EVENT = "SetAccountPaperless";
    @NotNull
    public static final String SET_PAPER_LESS_BY_ACCOUNT_NUMBER_EVENT = "SetPaperlessByAccountNumber";
    @NotNull
    public static final String UPDATE_CONTACT_DETAILS_EVENT = "UpdateContactDetails";
    @NotNull
    public static final String GET_CORRESPONDENCE_EVENT = "Correspondence/GetCorrespondence";
    @NotNull
    public static final String GET_RES_RATE_SIMULATOR_EVENT = "GetRESRateSimulator";
    @NotNull
    public static final String RES_RATE_SIMULATOR_SET_EVENT = "RESRateSimulatorSet";
    @NotNull
    public static final String GET_PREFERENCE_EVENT = "GetPreference";
    @NotNull
    public static final String UPDATE_PREFERENCE_EVENT = "UpdatePreference";
    /**
     * USAGES_SET_MESSAGE_EVENT's value "SetMessage" is the tail of this "Notification/SetMessage",
     * so an endsWith("SetMessage") test matches both.
     */
    @NotNull
    public static final String NOTIFICATION_SET_MESSAGE_EVENT = "Notification/SetMessage";
    @NotNull
    public static final String CONFIGURE_DASHBOARD_MESSAGE_EVENT = "ConfigureDashboardMessage";
    @NotNull
    public static final String USAGES_COMPARE_ELECTRIC_EVENT = "CompareElectric";
    /**
     * USAGES_OVER_VIEW_SCREEN and USAGES_OVERVIEW_SCREEN further down both hold "Usages Overview",
     * so they compare equal.
     */
    @NotNull
    public static final String USAGES_OVER_VIEW_SCREEN = "Usages Overview";
    @NotNull
    public static final String USAGES_GREEN_BUTTON_EVENT = "GreenButton";
    @NotNull
    public static final String USAGES_CURRENT_RATE_EVENT = "Usage/GetCurrentRate";
    @NotNull
    public static final String USAGES_DATA_EVENT = "UsageData";
    @NotNull
    public static final String USAGES_GENERATION_EVENT = "Generation";
    /**
     * "V1/Gas" is the only usage key in this group with a slash; "Water", "Generation" and
     * "UsageData" are bare words. "Generation" also appears inside "GetUsageGenerationNew".
     */
    @NotNull
    public static final String USAGES_GAS_EVENT = "V1/Gas";
    @NotNull
    public static final String USAGES_WATER_EVENT = "Water";
    @NotNull
    public static final String USAGES_EXPORT_EVENT = "Export";
    @NotNull
    public static final String USAGES_SET_MESSAGE_EVENT = "SetMessage";
    /**
     * Its value starts with "login/", not a registration prefix, so it sits with the other
     * "login/..." keys when values are grouped by prefix.
     */
    @NotNull
    public static final String REGISTRATION_SYNC_USER_ACCOUNT_DETAILS_EVENT = "login/SyncUserAccountDetails";
    @NotNull
    public static final String DOMINION_ENERGY_HOME_SCREEN = "Example Utility Home";
    @NotNull
    public static final String HOME_DASHBOARD_SCREEN = "Home Dashboard";
    @NotNull
    public static final String PAYMENT_LOCATION_SCREEN = "Payment Location";
    @NotNull
    public static final String HOME_SELECT_ACCOUNT_NUMBER_SCREEN = "Select Account Number";
    /**
     * The plain and Legal terms titles both contain "Terms & Conditions", the legal one prefixed
     * by "Legal "; the privacy policy titles pair the same way. The "&" is a literal character in
     * the value.
     */
    @NotNull
    public static final String TERMS_AND_CONDITIONS_SCREEN = "Terms & Conditions";
    @NotNull
    public static final String PRIVACY_POLICY_SCREEN = "Privacy Policy";
    @NotNull
    public static final String LEGAL_SCREEN = "Legal Screen";
    @NotNull
    public static final String LEGAL_PRIVACY_POLICY = "Legal Privacy Policy";
    @NotNull
    public static final String LEGAL_TERMS_AND_CONDITION = "Legal Terms & Conditions";
    @NotNull
    public static final String NEARBY_PLACES_SCREEN = "Nearby Places";
    @NotNull
    public static final String SERVICES_LIST_SCREEN = "Services List";
    @NotNull
    public static final String SERVICE_LETTER_OF_CREDIT_SCREEN = "Service : Letter Of Credit";
    @NotNull
    public static final String PAY_BILL_SCREEN = "Pay Bill";
    /**
     * "Make Payment : Step 1" is the tail of "Current Bill Make Payment : Step 1", so an endsWith
     * test on it matches the billing step too; the same holds for step 2.
     */
    @NotNull
    public static final String MAKE_PAYMENT_STEP_ONE_SCREEN = "Make Payment : Step 1";
    @NotNull
    public static final String MAKE_PAYMENT_STEP_TWO_SCREEN = "Make Payment : Step 2";
    @NotNull
    public static final String SERVICE_REQUEST_TRACKER_SCREEN = "Service : Request Tracker";
    @NotNull
    public static final String SERVICE_REQUEST_TRACKER_EDIT_SCREEN = "Service : Request Tracker Edit";
    @NotNull
    public static final String MY_ACCOUNT_SELECT_ACCOUNT_NUMBER_SCREEN = "My Account Select Account number";
    @NotNull
    public static final String USAGES_OVERVIEW_SCREEN = "Usages Overview";
    @NotNull
    public static final String USAGES_OVERVIEW_RATES_SCREEN = "Usages Overview Rates";
    @NotNull
    public static final String USAGES_OVERVIEW_USAGES_FILTER_SCREEN = "Usages Overview Usages Filter";
    @NotNull
    public static final String USAGES_COMPARE_MY_USAGE_SCREEN = "Compare my usages";
    @NotNull
    public static final String USAGES_SELECT_ACCOUNT_NUMBER_SCREEN = "Usages Select account number";
    /**
     * VIEW_AND_COMPARE_CHANGE_RATE's value "View & Compare Compare/Change Rates" is a screen title
     * that contains a slash, so a slash alone does not mark a value as a path-style key.
     */
    @NotNull
    public static final String VIEW_AND_COMPARE_RATE_SCREEN = "View & Compare My Rate";
    @NotNull
    public static final String VIEW_AND_COMPARE_SELECT_METER_SCREEN = "View & Compare Select Meter";
    @NotNull
    public static final String VIEW_AND_COMPARE_CHANGE_RATE = "View & Compare Compare/Change Rates";
    @NotNull
    public static final String VIEW_AND_COMPARE_CHANGE_BACK_TO_STANDARD_RATE_SCREEN = "View & Compare Change Back To Standard Rate";
    /**
     * The value is "Ways to Save Screen"; use the value, not the constant name, when matching.
     */
    @NotNull
    public static final String WATS_TO_SAVE_HISTORY_SCREEN = "Ways to Save Screen";
    @NotNull
    public static final String WAYS_TO_SAVE_YOUR_ENROLLMENTS_SCREEN = "Ways to Save Your Enrollments";
    /**
     * MORE_ACCOUNT_OVERVIEW_SCREEN and MY_PROFILE_SCREEN repeat the values of Account_Overview and
     * My_Profile at the top of the class, character for character.
     */
    @NotNull
    public static final String MORE_ACCOUNT_OVERVIEW_SCREEN = "Account Overview";
    @NotNull
    public static final String MY_PROFILE_SCREEN = "My Profile";
    /**
     * The profile update titles share the "My Profile " prefix and end with a lowercase " update",
     * except the password one, which ends in "Password Change".
     */
    @NotNull
    public static final String MY_PROFILE_PASSWORD_CHANGE_SCREEN = "My Profile Password Change";
    @NotNull
    public static final String MY_PROFILE_PRIMARY_EMAIL_ADDRESS_SCREEN = "My Profile Primary Email Address update";
    @NotNull
    public static final String MY_PROFILE_SECONDARY_EMAIL_ADDRESS_SCREEN = "My Profile Secondary Email Address update";
    @NotNull
    public static final String MY_PROFILE_PRIMARY_PHONE_NUMBER_SCREEN = "My Profile Primary Phone Number update";
    @NotNull
    public static final String MY_PROFILE_SECONDARY_PHONE__NUMBER_SCREEN = "My Profile Secondary Phone Number update";
    /**
     * These two titles drop the "My Profile" prefix ("Service Address List", "Service Address
     * Details"), so a prefix test on "My Profile" misses them.
     */
    @NotNull
    public static final String MY_PROFILE_MY_SERVICE_ADDRESS_SCREEN = "Service Address List";
    @NotNull
    public static final String MY_PROFILE_SERVICE_ADDRESS_DETAILS = "Service Address Details";
    /**
     * The menu titles end with " : Menu", using the same spaced colon as the step titles, so " : "
     * alone does not mean a numbered step.
     */
    @NotNull
    public static final String MY_ACCOUNT_MORE_SCREEN = "My account : Menu";
    @NotNull
    public static final String MORE_NOTIFICATIONS_INBOX_SCREEN = "Notifications Inbox Screen : Menu";
    @NotNull
    public static final String MORE_NOTIFICATION_PREFERENCE_SCREEN = "Notification Preferences Screen : Menu";
    @NotNull
    public static final String MORE_GUEST_USER_SCREEN = "Guest User : Menu";
    @NotNull
    public static final String MORE_MANAGE_WALLET_SCREEN = "Manage Wallet : Menu";
    @NotNull
    public static final String HELP_AND_SUPPORT_SCREEN = "Help & Support";
    @NotNull
    public static final String NOTIFICATIONS_INBOX_DETAILS_SCREEN = "Notifications Inbox Details";
    @NotNull
    public static final String NOTIFICATIONS_SAVED_SCREEN = "Notifications Saved Screen";
    @NotNull
    public static final String NOTIFICATIONS_SAVED_DETAILS_SCREEN = "Notifications Saved Details Screen";
    @NotNull
    public static final String NOTIFICATIONS_FILTER_MESSAGES = "Notifications Filter Messages";
    /**
     * NOTIFICATIONS_TRASH_SCREEN holds "Notifications Trash Details Screen" and
     * NOTIFICATIONS_TRASH_DETAILS_SCREEN holds "Notifications Trash Details Details Screen".
     * Neither is a prefix of the other, so match them with equals.
     */
    @NotNull
    public static final String NOTIFICATIONS_TRASH_SCREEN = "Notifications Trash Details Screen";
    @NotNull
    public static final String NOTIFICATIONS_TRASH_DETAILS_SCREEN = "Notifications Trash Details Details Screen";
    /**
     * Each sub-screen is "Help & Support " plus a section name. HELP_AND_SUPPORT_SCREEN holds the
     * bare "Help & Support", so startsWith on it matches all six titles.
     */
    @NotNull
    public static final String HELP_AND_SUPPORT_LEARN_MORE_SCREEN = "Help & Support Learn More";
    @NotNull
    public static final String HELP_AND_SUPPORT_MANAGE_MY_ACCOUNT_SCREEN = "Help & Support Manage My Account";
    @NotNull
    public static final String HELP_AND_SUPPORT_MANAGE_NOTIFICATIONS_SCREEN = "Help & Support Manage Notifications";
    @NotNull
    public static final String HELP_AND_SUPPORT_PROGRAMS_SCREEN = "Help & Support Programs";
    @NotNull
    public static final String HELP_AND_SUPPORT_GENERAL_SUPPORT_SCREEN = "Help & Support General Support";
    /**
     * This parent holds the singular "Notification Preference". The sub-screens start with the
     * plural "Notification Preferences ", so startsWith("Notification Preference") matches them
     * and MORE_NOTIFICATION_PREFERENCE_SCREEN as well.
     */
    @NotNull
    public static final String NOTIFICATION_PREFERENCES_SCREEN = "Notification Preference";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_E_BILL_SCREEN = "Notification Preferences E-Bill";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_MARKETING_SCREEN = "Notification Preferences Marketing";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_PAYMENT_REMINDER_SCREEN = "Notification Preferences Payment Reminder";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_ACCOUNT_ALERTS_SCREEN = "Notification Preferences Account Alert";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_MY_ACCOUNT_ALERTS_SCREEN = "Notification Preferences About My Account Alert";
    /**
     * Its value "Past Due and Collections" has no "Notification Preferences" prefix, so it is the
     * one preference sub-screen that a startsWith test on the parent's value misses.
     */
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_BILL_PRGM_PDC_SCREEN = "Past Due and Collections";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_PLANNED_POWER_OUTAGE_NOTIFICATIONS_SCREEN = "Notification Preferences Planned Power Outage";
    @NotNull
    public static final String NOTIFICATION_PREFERENCE_QUIET_HOURS_SCREEN = "Notification Preferences Quiet Hours";
    /**
     * UPDATE_QUIET_HOURS is a camel-case event key placed among the preference titles; its value
     * shares no text with the quiet hours screen title above.
     */
    @NotNull
    public static final String UPDATE_QUIET_HOURS = "UpdateQuietHours";
    /**
     * The "Message/" keys are all two segments except "Message/Id/Update", where "Id" is literal
     * text in the string.
     */
    @NotNull
    public static final String NOTIFICATION_MESSAGE_DELETE_EVENT = "Message/Delete";
    @NotNull
    public static final String NOTIFICATION_MESSAGE_DETAILS_EVENT = "Message/Detail";
    @NotNull
    public static final String NOTIFICATION_MESSAGE_LIST_EVENT = "Message/List";
    @NotNull
    public static final String NOTIFICATION_MESSAGE_UPDATE_EVENT = "Message/Id/Update";
    @NotNull
    public static final String USER_DEVICE_SET_TOKEN_EVENT = "UserDevice/SetToken";
    @NotNull
    public static final String USER_DELETE_TOKEN_EVENT = "UserDevice/DeleteToken";
    /**
     * Guest values come in three shapes: bare words ("InviteGuestUser", "RevokeGuestUser"),
     * "GuestUser/..." paths, and titles starting "Guest User ". REVOKE_GUEST_USER_ACTIVE_EVENT and
     * REVOKE_GUEST_USER_EVENT ("GuestUser/Revoke") hold different strings.
     */
    @NotNull
    public static final String INVITE_GUEST_USER_EVENT = "InviteGuestUser";
    @NotNull
    public static final String GUEST_USER_INVITE_SCREEN = "Guest User Invite";
    @NotNull
    public static final String GUEST_ADD_A_CO_APPLICANT = "Guest User Add A Co-Applicant";
    @NotNull
    public static final String GUEST_USER_EVENT = "GuestUser/User";
    @NotNull
    public static final String REVOKE_GUEST_USER_ACTIVE_EVENT = "RevokeGuestUser";
    /**
     * The value is "outage/account", one of the lowercase "outage/" keys; go by the value when
     * matching.
     */
    @NotNull
    public static final String GET_INSIDE_OUTAGE_BY_ID_EVENT = "outage/account";
    @NotNull
    public static final String GET_SERVICE_ORDER_EVENT = "GetServiceOrder";
    @NotNull
    public static final String GET_SELF_SERVICE_ROLES_EVENT = "GetSelfServicRoles";
    /**
     * All four of these values contain "UserTwoFactorAuthentication". The resend key's value
     * begins with "Resent", so a search for "Resend" does not find it.
     */
    @NotNull
    public static final String SEND_TFA_EVENT = "CreateUserTwoFactorAuthenticationToken";
    @NotNull
    public static final String VERIFY_TFA_TOKEN_EVENT = "VerifyUserTwoFactorAuthenticationToken";
    @NotNull
    public static final String GET_USER_TFA_EVENT = "GetUserTwoFactorAuthentication";
    @NotNull
    public static final String RESEND_TFA_TOKEN_EVENT = "ResentUserTwoFactorAuthenticationToken";
    /**
     * The value is "ServiceAddressesByUserId", which shares no text with
     * GET_SERVICE_ADDRESS_EVENT's "GetServiceAddress" beyond "ServiceAddress".
     */
    @NotNull
    public static final String SERVICE_ADDRESS_BY_ID_EVENT = "ServiceAddressesByUserId";
    @NotNull
    public static final String GET_ACCOUNT_DETAILS_EVENT = "GetAccountDetails";
    @NotNull
    public static final String GET_ACCOUNT_DETAILS_FROM_SSA_EVENT = "GetAccountDetailsFromSSA";
    @NotNull
    public static final String GET_CUSTOMER_DETAILS_BY_CUSTOMER_NUMBER_EVENT = "GetCustomerDetailsByCustomerNumber";
    @NotNull
    public static final String GET_CARE_TEAM_LOCATION_EVENT = "GetCareTeamLocation";
    /**
     * The value is "GetOptInCampaigns"; go by the value when matching.
     */
    @NotNull
    public static final String GET_OPT_IN_COMPANIES_EVENT = "GetOptInCampaigns";
    @NotNull
    public static final String GET_HAS_NON_AMI_METER_EVENT = "GetHasNonAMIMeter";
    @NotNull
    public static final String GET_ACTUAL_VS_EXPECTED_USAGES_EVENT = "GetActualVsExpectedUsage";
    @NotNull
    public static final String GET_GREEN_BUTTON_USAGES_DATA_EVENT = "GetGreenButtonUsageData";
    @NotNull
    public static final String IMAGE_UPLOAD_EVENT = "Image/Upload";
    @NotNull
    public static final String REVOKE_GUEST_USER_EVENT = "GuestUser/Revoke";
    @NotNull
    public static final String GUEST_USER_ROLES_EVENT = "GuestUser/Roles";
    @NotNull
    public static final String GUEST_USER_UPDATE_EVENT = "GuestUser/Update";
    @NotNull
    public static final String GUEST_USER_RESEND_ACTIVATION_EVENT = "GuestUser/ResendActivation";
    @NotNull
    public static final String REMOVE_GUEST_USER_PREFERENCES_EVENT = "RemoveGuestUserPrefrences";
    @NotNull
    public static final String REMOVE_NON_GUEST_USER_PREFERENCES_EVENT = "RemoveNonGuestUserPrefrences";
    /**
     * Account keys use three prefixes, "Accounts/", "Account/" and lowercase "account/" (for
     * example "Accounts/Details", "Account/Count" and "account/LinkAccount"), and all three differ
     * under case-sensitive comparison.
     */
    @NotNull
    public static final String ACCOUNTS_SET_DEFAULT_EVENT = "Accounts/SetDefault";
    @NotNull
    public static final String ACCOUNTS_GET_METER_EVENT = "Accounts/GetMeter";
    @NotNull
    public static final String ACCOUNTS_NICK_NAME_EVENT = "Accounts/NickName";
    @NotNull
    public static final String ACCOUNT_UPDATE_MAILING_ADDRESS_EVENT = "Account/UpdateMailingAddress";
    @NotNull
    public static final String ACCOUNT_COUNT_EVENT = "Account/Count";
    /**
     * This "Accounts/Details" and BILLING_ACCOUNTS_DETAILS_EVENT's "Accounts/Details/" differ only
     * by the trailing slash, so they are not equal.
     */
    @NotNull
    public static final String ACCOUNT_DETAILS_EVENT = "Accounts/Details";
    /**
     * "Accounts/setMailingAddress", "Account/UpdateMailingAddress" and "Mailingaddress/Update" are
     * three distinct mailing address keys with three different prefixes and casings.
     */
    @NotNull
    public static final String ACCOUNTS_SET_MAILING_ADDRESS_EVENT = "Accounts/setMailingAddress";
    @NotNull
    public static final String MAILING_ADDRESS_UPDATE_EVENT = "Mailingaddress/Update";
    @NotNull
    public static final String ACCOUNT_DE_LINK_ACCOUNT_EVENT = "Account/DeLinkAccount";
    @NotNull
    public static final String BILLING_ACCOUNTS_DETAILS_EVENT = "Accounts/Details/";
    @NotNull
    public static final String ACCOUNT_LINK_ACCOUNT_EVENT = "account/LinkAccount";
    @NotNull
    public static final String SERVICES_TRANSFER_SERVICE_EVENT = "Services/TransferService";
    /**
     * "Services/MoveIn" and "Services/MoveOut" differ in case and form from the earlier "movein/"
     * and "moveout/" prefixes, so neither matches the other.
     */
    @NotNull
    public static final String SERVICES_MOVE_IN_EVENT = "Services/MoveIn";
    @NotNull
    public static final String SERVICES_MOVE_OUT_EVENT = "Services/MoveOut";
    /**
     * "users/validate" and REGISTRATION_ACCOUNT_VALIDATE_EVENT's "account/validate" share the
     * "validate" segment but differ in prefix.
     */
    @NotNull
    public static final String USERS_VALIDATE_EVENT = "users/validate";
    /**
     * This repeats BILLING_ACCOUNT_GET_ACCOUNT_EVENT's value "account/GetAccount"; the two compare
     * equal.
     */
    @NotNull
    public static final String GET_ACCOUNT_EVENT = "account/GetAccount";
    @NotNull
    public static final String TRANSFER_EXCUTE_EVENT = "Transfer/Execute";
    @NotNull
    public static final String GET_CUSTOMER_DELINQUENCY_EVENT = "GetCustomerDelinquency";
    @NotNull
    public static final String SEARCH_ADDRESS_BY_ACCOUNT_NUMBER_EVENT = "SearchAddressByAccountNumber";
    /**
     * "outage/get/count" is the only three-segment outage key, while "Outage/GetAddressList" on
     * the next constant uses the capital-O prefix.
     */
    @NotNull
    public static final String GET_OUTAGE_COUNT_EVENT = "outage/get/count";
    @NotNull
    public static final String GET_OUTAGE_ADDRESS_LIST_EVENT = "Outage/GetAddressList";
    /**
     * "SearchAddressNew" and "SearchAddressByAccountNumber" both start with "SearchAddress", so a
     * startsWith test on that text matches both keys.
     */
    @NotNull
    public static final String SEARCH_ADDRESS_NEW_EVENT = "SearchAddressNew";
    /**
     * The value begins with "Get", as in "GetTransfersValidationRules"; go by the value, not the
     * constant name.
     */
    @NotNull
    public static final String SET_TRANSFER_SERVICE_VALIDATION_RULES_EVENT = "GetTransfersValidationRules";
    /**
     * "setFirstLastName" begins with a lowercase letter, like "linkaccount", "getAccount" and
     * "login", unlike most of the camel-case keys in this class.
     */
    @NotNull
    public static final String SET_FIRST_LAST_NAME_EVENT = "setFirstLastName";
}
