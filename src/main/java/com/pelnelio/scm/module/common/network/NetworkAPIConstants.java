/*
 * Holds the addresses of the app's server endpoints as string constants. Most are complete https
 * addresses, while the ADD_/MAKE_/GET_PAYMENT_PROFILE family and a few others are bare paths with
 * no scheme or host, so they only become usable once joined to a base address. Some entries are
 * templates with brace tokens such as {userId}; the Placeholder interface at the end holds those
 * exact token strings, so a caller can swap each one for a real value. Entries ending in "/" or
 * "?" expect the caller to append a path segment or a query string. Nothing here has any state or
 * behaviour beyond the strings themselves.
 */
package com.pelnelio.scm.module.common.network;

import org.jetbrains.annotations.NotNull;

/**
 * A final class with a private constructor, so it cannot be subclassed and no instance can be made
 * outside it. Every field is static, so callers read the values through the class name and never
 * need an object.
 */
public final class NetworkAPIConstants {

    /**
     * The single instance the private constructor allows, created when the class is initialised.
     * The constants are static, so this reference is not needed to reach them; it only gives
     * callers that expect an object something to hold.
     */
    @NotNull
    public static final NetworkAPIConstants INSTANCE = new NetworkAPIConstants();

    @NotNull
    public static final String AUTH_LOGIN_URL = "https://gateway.example/UsermanagementAPI/api/1/login/auth";

    @NotNull
    public static final String FORGOT_USERNAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/forgotUsername";

    @NotNull
    public static final String USERLOGIN_GETID_URL = "https://gateway.example/UsermanagementAPI/api/1/login/auth/refresh";

    @NotNull
    public static final String REMOVE_AUTH_TOKEN_URL = "https://gateway.example/UsermanagementAPI/api/1/login/auth/revoke";

    /**
     * Unlike its siblings, this ends in "/", so a caller adds one more path segment by plain
     * concatenation. Appending "abc" gives ".../login/auth/logout/abc"; appending "/abc" would
     * produce a double slash.
     */
    @NotNull
    public static final String REMOVE_AUTH_LOGOUT_URL = "https://gateway.example/UsermanagementAPI/api/1/login/auth/logout/";

    /**
     * A bare path with no scheme, host or leading slash. It resolves only when joined to a base
     * address. With a base of "B/", the result is "B/api/Profile/Bank"; a base without the
     * trailing slash would run the two parts together.
     */
    @NotNull
    public static final String ADD_BANK_PROFILE = "api/Profile/Bank";

    @NotNull
    public static final String ADD_CARD_PROFILE = "api/Profile/Card";

    @NotNull
    public static final String ADD_WALLET_PROFILE = "api/Profile/Wallet";

    /**
     * A template: the caller must replace Placeholder.USER_ID with a real value before sending.
     * Replacing "{userId}" with "42" gives "api/Profile/GetAllProfile/42". If the token is left in
     * place, the braces are sent as literal path text.
     */
    @NotNull
    public static final String GET_PAYMENT_PROFILE_LIST = "api/Profile/GetAllProfile/{userId}";

    /**
     * Its path starts with "api/1/", while the neighbouring profile paths start with "api/". The
     * same base address therefore produces a different path shape for this entry, and the two
     * forms cannot be derived from each other.
     */
    @NotNull
    public static final String UPDATE_PAYMENT_PROFILE = "api/1/Profile/UpdatePaymentProfile";

    /**
     * Holds two tokens, {userId} before {customerRefNum}. Each must be replaced by matching its
     * own token text, not by position: with userId "7" and customerRefNum "99", the path becomes
     * "api/Profile/SetDefaultPayment/7/99".
     */
    @NotNull
    public static final String SET_DEFAULT_PAYMENT_METHOD = "api/Profile/SetDefaultPayment/{userId}/{customerRefNum}";

    /**
     * Uses the same two tokens as SET_DEFAULT_PAYMENT_METHOD but in the opposite order,
     * {customerRefNum} first. A caller that filled slots by position, reusing the order from that
     * entry, would swap the two values. Replacing by token avoids this: "7" and "99" give
     * "api/Profile/99/7".
     */
    @NotNull
    public static final String REMOVE_PAYMENT_METHOD = "api/Profile/{customerRefNum}/{userId}";

    @NotNull
    public static final String MAKE_PRE_LOGIN_BANK_PAYMENT = "api/Payment/Bank";

    @NotNull
    public static final String MAKE_PRE_LOGIN_CARD_PAYMENT = "api/Payment/Card";

    @NotNull
    public static final String MAKE_WALLET_PAYMENT = "api/Payment/WalletPayment";

    @NotNull
    public static final String GET_BANK_NAME = "";

    @NotNull
    public static final String GET_CONVENIENCE_FEE = "api/Payment/ConvenienceFee";

    @NotNull
    public static final String GET_PAYMENT_DETAILS = "api/Payment/getPaymentDetails";

    /**
     * This and CHECK_SCHEDULED_PAYMENT use the "api/1/" prefix, while the other payment paths
     * around them use plain "api/". CHECK_SCHEDULED_PAYMENT also carries a {userId} token that
     * must be filled before use.
     */
    @NotNull
    public static final String POST_FUTURE_TOKENIZED_PAYMENT = "api/1/Payment/FutureTokenizedPayment";

    @NotNull
    public static final String CHECK_SCHEDULED_PAYMENT = "api/1/Payment/CheckScheduledPayment/{userId}";

    @NotNull
    public static final String POST_TOKENIZED_PAYMENT = "api/Payment/TokenizedPayment";

    /**
     * SENDEMAIL here and SEND_EMAIL further down differ only by an underscore but point to
     * different services and paths. Picking one for the other would send the request to an
     * unrelated endpoint.
     */
    @NotNull
    public static final String SENDEMAIL = "https://gateway.example/BillingAPI/api/1/Billing/AutoPaymentSendEmail";

    @NotNull
    public static final String SEND_PAYMENT_EXTENSION_EMAIL = "https://gateway.example/BillingAPI/api/1/Billing/SendPaymentExtensionEmail";

    @NotNull
    public static final String SEND_INSTALLMENT_PLAN_EMAIL = "https://gateway.example/BillingAPI/api/1/Billing/SendInstallmentPlanEmail";

    @NotNull
    public static final String SEND_EPP_EMAIL = "https://gateway.example/BillingAPI/api/1/Billing/SendEPPEmail";

    /**
     * Holds exactly the same string as CREATE_USER_REGISTRATION. They are separate constants, so
     * editing one does not change the other, and code using each would then diverge.
     */
    @NotNull
    public static final String REGISTER_USER_ACCOUNT = "https://gateway.example/UsermanagementAPI/api/1/users/createUser";

    /**
     * Differs from RESENT_ACTIVATION_LINK only in the case of the letter in "ResendActivation"
     * versus "resendActivation". Java string comparison treats them as different values, so
     * neither can stand in for the other in equality checks or maps.
     */
    @NotNull
    public static final String RESEND_OTP_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/ResendActivation";

    @NotNull
    public static final String VALIDATE_OTP_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/Activate";

    @NotNull
    public static final String RESENT_ACTIVATION_LINK = "https://gateway.example/UsermanagementAPI/api/1/users/resendActivation";

    @NotNull
    public static final String VALIDATE_EMAIL_OTP = "https://gateway.example/UsermanagementAPI/api/1/users/validate";

    @NotNull
    public static final String LINK_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/link";

    /**
     * Points at a host distinct from the one most entries share, and ends in "/" so that a page
     * path can be appended directly.
     */
    @NotNull
    public static final String PORTAL_URL = "https://account.example/portal/";

    @NotNull
    public static final String GET_FUTURE_PAYMENT_HISTORY = "https://gateway.example/Service/api/1/Payment/FuturePayment";

    /**
     * Ends in "/", so the caller appends an identifier segment, as with AUTOPAY_CANCEL_URL below.
     * The host and service prefix are written out in full in each entry, so moving the service
     * means editing every string that contains it.
     */
    @NotNull
    public static final String GET_AUTO_PAY_URL = "https://gateway.example/Service/api/1/Payment/ListAutopay/";

    @NotNull
    public static final String DELETE_AUTO_PAY = "https://gateway.example/sapadapterapi/api/1/Payment/AutoPayDeleteBankAccount";

    @NotNull
    public static final String AUTOPAY_CANCEL_URL = "https://gateway.example/Service/api/1/Payment/AutopayCancel/";

    @NotNull
    public static final String CREATE_AUTOPAY_BANK = "https://gateway.example/sapadapterapi/api/1/Payment/AutoPayCreateBankAccount";

    @NotNull
    public static final String SETUP_AUTO_PAY_ENROLLMENT = "https://gateway.example/sapadapterapi/api/1/Payment/AutoPayEnrollment";

    @NotNull
    public static final String GET_USER_PAYMENT_TOKEN = "https://gateway.example/BillingAPI/api/1/Payment/GetUserPaymentToken";

    @NotNull
    public static final String CIS_UPDATE_PAPERLESS = "https://gateway.example/sapadapterapi/api/1/account/SetAccountPaperless";

    @NotNull
    public static final String CONFIGURE_DASHBOARD_MESSAGE = "https://gateway.example/configurationapi/api/1/configuration/ConfigureDashboardMessage";

    @NotNull
    public static final String SET_BILL_FORMAT = "https://gateway.example/sapadapterapi/api/1/account/SetBillFormat";

    @NotNull
    public static final String USERID_BY_USERNAME = "https://gateway.example/UsermanagementAPI/api/1/users/GetUserIdByUsername";

    @NotNull
    public static final String CONFIGURE_BILL_PROGRAMS_ELIGIBILITY = "https://gateway.example/sapadapterapi/api/1/billprogram/ConfigureBillProgramEligibility";

    @NotNull
    public static final String CHECK_BILL_PROGRAMS_ELIGIBILITY = "https://gateway.example/sapadapterapi/api/1/billprogram/CheckBillProgramEligibility";

    @NotNull
    public static final String ENROLL_INSTALLMENT_PLAN = "https://gateway.example/Service/api/1/payment/PaymentEnrollmentByInstallment";

    @NotNull
    public static final String SET_PAYMENT_EXTENSION = "https://gateway.example/BillingAPI/api/1/payment/extension/request";

    @NotNull
    public static final String FUTURE_PAYMENT_LIST = "https://gateway.example/BillingAPI/api/1/payment/schedulepay/schedule";

    @NotNull
    public static final String UPDATE_EPP = "https://gateway.example/BillingAPI/api/1/billing/epp/enroll";

    @NotNull
    public static final String GET_INSTALLMENT_PLAN = "https://gateway.example/BillingAPI/api/1/Payment/installmentplan/eligible";

    @NotNull
    public static final String GET_PAYMENT_HISTORY = "https://gateway.example/BillingAPI/api/1/Payment/History";

    @NotNull
    public static final String CANCEL_FUTURE_PAYMENT = "https://gateway.example/Service/api/1/payment/VoidPayment";

    @NotNull
    public static final String CHECK_PAYMENT_EXTENSION_ELIGIBILITY = "https://gateway.example/BillingAPI/api/1/Payment/extension/eligible";

    /**
     * The {accountNumber} token sits in the query string, not the path. A value containing
     * characters such as '&', '#' or spaces would change how the query is parsed unless the caller
     * encodes it first. Replacing the token with "123" ends the address in "?AccountNumber=123".
     */
    @NotNull
    public static final String GET_BANK_FOR_AUTOPAY = "https://gateway.example/sapadapterapi/api/1/Payment/GetAutoPayBPBankAccounts?AccountNumber={accountNumber}";

    @NotNull
    public static final String CHECK_EPP_ELIGIBILITY = "https://gateway.example/BillingAPI/api/1/billing/epp/eligible";

    @NotNull
    public static final String UPLOAD_IMAGE = "https://gateway.example/configurationapi/api/1/Image/Upload";

    @NotNull
    public static final String FEEDBACK_CATEGORY_URL = "https://gateway.example/configurationapi/api/1/Configuration/GetFeedbackCategory";

    @NotNull
    public static final String FEEDBACK_SAVE_URL = "https://gateway.example/configurationapi/api/1/Configuration/UserFeedback";

    @NotNull
    public static final String GET_ALL_URLS_URL = "https://gateway.example/UserLogin/GetAllUrlInfo";

    /**
     * Ends in "/" for a caller-appended segment. GET_ADDRESS_DETAIL_BY_PLACE_ID right after it
     * follows the same pattern.
     */
    @NotNull
    public static final String GET_ADDRESS_LIST_URL = "https://gateway.example/OutageAPI/api/1/Outage/GetAddressList/";

    @NotNull
    public static final String GET_ADDRESS_DETAIL_BY_PLACE_ID = "https://gateway.example/OutageAPI/api/1/Outage/GetAddressDetailsByPlaceId/";

    /**
     * Uses the same {accountNumber} query token as GET_BANK_FOR_AUTOPAY. A single String.replace
     * call replaces every occurrence of the token, which covers templates where it appears more
     * than once.
     */
    @NotNull
    public static final String AUTOPAY_DETAILS_BYACCOUNTNUMBER = "https://gateway.example/sapadapterapi/api/1/Payment/GetAutoPayDetailsByAccountNumber?AccountNumber={accountNumber}";

    @NotNull
    public static final String OUTAGE_REPORT_URL = "https://gateway.example/OutageAPI/api/1/outage/report";

    @NotNull
    public static final String INSIDE_OUTAGE_BY_ID_URL = "https://gateway.example/OutageAPI/api/1/Outage/GetInsideOutageById";

    @NotNull
    public static final String INSIDE_OUTAGE_BY_ID_NEW_URL = "https://gateway.example/OutageAPI/api/1/outage/account/";

    @NotNull
    public static final String GET_OUTAGE_BY_ID = "https://gateway.example/OutageAPI/api/1/Outage/GetOutageById/";

    /**
     * The trailing path segments are fixed in the string and there is no token, so this entry is
     * used as-is with nothing to fill in. The same holds for OUTAGE_COUNT_URL.
     */
    @NotNull
    public static final String ALL_OUTAGE_URL = "https://gateway.example/OutageAPI/api/1/outage/alloutages/2/1";

    @NotNull
    public static final String OUTAGE_COUNT_URL = "https://gateway.example/OutageAPI/api/1/outage/get/count/2";

    /**
     * Ends in "/", so the caller supplies the remaining path. CHECK_EXISTS_IN_TERRIOTORY below is
     * built the same way.
     */
    @NotNull
    public static final String CHECK_OUTAGE_BY_LAT_LNG = "https://gateway.example/OutageAPI/api/1/Outage/OutageExistsByLatLong/";

    @NotNull
    public static final String CHECK_EXISTS_IN_TERRIOTORY = "https://gateway.example/OutageAPI/api/1/Outage/TerritoryExistsByLatLong/";

    @NotNull
    public static final String GET_CARE_TEAM_LOCATION = "https://gateway.example/OutageAPI/api/1/Outage/GetCareTeamLocation";

    @NotNull
    public static final String USERNAME_AVAILABLE_URL = "https://gateway.example/UsermanagementAPI/api/1/users/SearchUsers";

    /**
     * The {userId} token sits in the middle of the path, before "UpdateUserName". Substitution
     * must therefore be an in-place replace rather than an append: "5" gives
     * ".../users/5/UpdateUserName". SET_NAME_URL and SET_PHONE_EMAIL_URL follow the same form.
     */
    @NotNull
    public static final String SET_USERNAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/UpdateUserName";

    @NotNull
    public static final String SET_NAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/setFirstLastName";

    @NotNull
    public static final String SET_PASSWORD_URL = "https://gateway.example/UsermanagementAPI/api/1/users/UpdatePassword";

    @NotNull
    public static final String SET_PHONE_EMAIL_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/UpdateContactDetails";

    /**
     * Same string as DELETE_USER_DATA. Either constant reaches the same endpoint, but each copy
     * has to be edited separately.
     */
    @NotNull
    public static final String FORGET_ME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/DeleteUserData";

    @NotNull
    public static final String PERSONAL_INFO_URL = "https://gateway.example/UsermanagementAPI/api/1/users/DownloadUserProfileData";

    @NotNull
    public static final String TERMS_URL = "https://gateway.example/configurationapi/api/1/Configuration/TermsConditions";

    @NotNull
    public static final String DELETE_USER_DATA = "https://gateway.example/UsermanagementAPI/api/1/users/DeleteUserData";

    @NotNull
    public static final String DELETE_NOTIFICATION = "https://gateway.example/notificationinboxapi/api/1/Message/Delete";

    @NotNull
    public static final String CURRENT_BILL_DETAIL = "https://gateway.example/BillingAPI/api/1/bill/Current";

    @NotNull
    public static final String GET_CIS_ACCOUNT = "https://gateway.example/sapadapterapi/api/1/account/GetAccount";

    @NotNull
    public static final String SEND_EMAIL = "https://gateway.example/configurationapi/api/1/Common/ContactUsSendEmail";

    @NotNull
    public static final String SEND_BILL_FORMAT_EMAIL = "https://gateway.example/configurationapi/api/1/Common/BillFormatSendEmail";

    @NotNull
    public static final String SEND_LIRA_CARE_EMAIL = "https://gateway.example/configurationapi/api/1/Common/CareLiraSendEmail";

    @NotNull
    public static final String GET_Payment_URLS = "https://gateway.example/Service/api/1/Payment/IframesUrl";

    @NotNull
    public static final String GET_PAYMENT_PRE_LOGIN_URLS = "https://gateway.example/Service/api/1/Payment/PreMakeAPaymentIframe";

    @NotNull
    public static final String CURRENT_BILL_DETAIL_PRE_LOGIN = "https://gateway.example/Service/api/1/Accounts/GetAccountBalance";

    @NotNull
    public static final String DASHBOARD_BILL_COMPARISION = "https://gateway.example/Service/api/1/bill/billForecast";

    @NotNull
    public static final String GET_ACCOUNT_BY_PAST_DUE = "https://gateway.example/sapadapterapi/api/1/account/GetPastDueByAccountNumber";

    @NotNull
    public static final String GET_ACCOUNT_STATUS = "https://gateway.example/sapadapterapi/api/1/account/GetAccountStatus";

    @NotNull
    public static final String PAYMENT_HISTORY_EXCEL = "https://gateway.example/Service/api/1/Payment/PaymentHistoryExcel";

    @NotNull
    public static final String CHECK_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/CheckUserRegistration";

    @NotNull
    public static final String BILLING_HISTORY_EXCEL = "https://gateway.example/Service/api/1/bill/DownloadExcelBillHistory";

    @NotNull
    public static final String GET_CONFIG_LAST_UPDATE = "https://gateway.example/configurationapi/api/1/Configuration/GetLastUpdate";

    @NotNull
    public static final String GET_USER_COUNTRIES = "https://gateway.example/configurationapi/api/1/Configuration/Country";

    @NotNull
    public static final String GET_SEARCH_ADDRESS = "https://gateway.example/Service/api/1/lookup/account";

    @NotNull
    public static final String GET_SEARCH_ADDRESS_New = "https://gateway.example/Service/api/1/account/GetAccountBySearchType";

    @NotNull
    public static final String LINK_ACCOUNT = "https://gateway.example/Service/api/1/account/LinkAccount";

    @NotNull
    public static final String DSM_PROGRAM_UN_ENROLL = "https://gateway.example/Service/api/1/account/DSMProgramEnroll";

    @NotNull
    public static final String GET_WAYS_TO_SAVE_DETAILS = "https://gateway.example/Service/api/1/account/DSMProgramsDetails";

    @NotNull
    public static final String SUSPECT_LEAK = "";

    /**
     * Ends in "?", so the caller appends name=value pairs directly, with no separator, and joins
     * further pairs with '&'. Appending a string that starts with "?" would produce "??".
     */
    @NotNull
    public static final String GET_METER_INFO = "https://gateway.example/Service/api/1/FromDb/GetAccountDetailsFromSSA?";

    @NotNull
    public static final String GET_PAYMENT_TOKEN = "";

    @NotNull
    public static final String SYNC_USER_ACCOUNT_DETAILS = "https://gateway.example/UsermanagementAPI/api/1/login/SyncUserAccountDetails";

    @NotNull
    public static final String LOGIN_ISSUE_TRACE_URL = "https://gateway.example/Service/api/1/FromDb/LoginIssueTrace";

    @NotNull
    public static final String GET_MASTER_URL = "https://gateway.example/UserLogin/GetMasterDataStatus";

    @NotNull
    public static final String GET_HIDE_SHOW_URL = "https://gateway.example/UserLogin/GetSetFeature";

    @NotNull
    public static final String GET_ACCOUNT_OVERVIEW_URL = "https://gateway.example/Service/api/1/bill/customstatement";

    /**
     * Also ends in "?" and expects the query string to be appended directly, as with
     * GET_METER_INFO.
     */
    @NotNull
    public static final String GET_ACCOUNT_OVERVIEW_DETAIL = "https://gateway.example/Service/api/1/Account/GetAccountDetails?";

    @NotNull
    public static final String DELETE_ACCOUNT = "https://gateway.example/Service/api/1/Account/DeLinkAccount";

    @NotNull
    public static final String GET_CONFIG_GET_FEATURES = "https://gateway.example/configurationapi/api/1/Configuration/Features";

    @NotNull
    public static final String GET_USER_STATES = "https://gateway.example/Service/api/1/FromDb/GetUsStates";

    @NotNull
    public static final String GET_BP_NUMBER_URL = "https://gateway.example/Service/api/1/FromDb/GetBpNumber";

    @NotNull
    public static final String SET_DEFAULT_SERVICE_ADDRESS = "https://gateway.example/Service/api/1/FromDb/SetDefault";

    @NotNull
    public static final String AUTOPAY_ENROLL_STATUS = "api/Profile/Wallet";

    @NotNull
    public static final String GET_DASHBOARD_NOTIFICATION = "https://gateway.example/Service/api/1/dashboard/BannerMessagDisplayNew";

    @NotNull
    public static final String UPDATE_PHONE_EMAIL_URL = "https://gateway.example/Service/api/1/Accounts/UpdateDetails";

    @NotNull
    public static final String SET_PHONE_EMAIL_SAP_URL = "https://gateway.example/sapadapterapi/api/1/account/EmailPhoneUpdate";

    @NotNull
    public static final String POST_NICK_NAME = "https://gateway.example/accountmanagementapi/api/1/Accounts/NickName";

    @NotNull
    public static final String PUT_DEFAULT_SERVICE_ADDRESS = "https://gateway.example/accountmanagementapi/api/1/Accounts/SetDefault";

    @NotNull
    public static final String PUT_MAILING_ADDRESS = "https://gateway.example/accountmanagementapi/api/1/Accounts/setMailingAddress";

    @NotNull
    public static final String UPDATE_PAPERLESS = "https://gateway.example/accountmanagementapi/api/1/Accounts/SetPaperlessByAccountNumber";

    @NotNull
    public static final String UPDATE_MAILING_ADDRESS = "https://gateway.example/accountmanagementapi/api/1/Accounts/Mailingaddress/Update";

    @NotNull
    public static final String GET_GENERATION = "https://gateway.example/usageapi/api/V1/Generation";

    @NotNull
    public static final String GET_PREFERENCE_ELIGIBILITY = "https://gateway.example/Service/api/1/Notification/GetCustomerPreference";

    @NotNull
    public static final String GET_BILL_FORMAT = "https://gateway.example/sapadapterapi/api/1/account/GetBillFormat";

    @NotNull
    public static final String GET_ELECTRIC_USAGE = "https://gateway.example/usageapi/api/V1/Electric";

    @NotNull
    public static final String GET_GAS_USAGE = "https://gateway.example/usageapi/api/V1/Gas";

    @NotNull
    public static final String GET_WATER_USAGE = "https://gateway.example/usageapi/api/V1/Water";

    @NotNull
    public static final String GET_BILLING_HISTORY = "https://gateway.example/BillingAPI/api/1/bill/History";

    @NotNull
    public static final String GET_MULTILINGUAL_URL = "https://gateway.example/Multilingual/LoadApplicationLabels";

    @NotNull
    public static final String GET_COMPARE_GAS = "https://gateway.example/usageapi/api/V1/CompareGas";

    @NotNull
    public static final String POST_USER_REGISTRATION = "https://gateway.example/Service/api/1/account/PostRegistration";

    @NotNull
    public static final String CREATE_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/createUser";

    @NotNull
    public static final String CREATE_LEGACY_USER = "https://gateway.example/UsermanagementAPI/api/1/users/createLegacyUser";

    @NotNull
    public static final String LEVEL_PAY_ENROLL = "https://gateway.example/Billing/EnrollLevelPlan";

    @NotNull
    public static final String POST_ROLE_REGISTRATION = "https://gateway.example/Service/api/1/account/PostSelfServiceRoles";

    /**
     * Has only a leading slash and no host, unlike the bare "api/..." paths. Joined to a base that
     * already ends in "/", it would produce a double slash. SET_RATING has the same shape.
     */
    @NotNull
    public static final String GET_RATING = "/GetSWGAppRating";

    @NotNull
    public static final String SET_RATING = "/SetSWGAppRating";

    @NotNull
    public static final String LEVEL_PAY_UN_ENROLL = "https://gateway.example/Billing/EnrollLevelPlan";

    @NotNull
    public static final String LEVEL_PAY_AVG_BILL = "https://gateway.example/Billing/GetAvgBill";

    @NotNull
    public static final String GET_ACCOUNT_ADDRESS_URL = "https://gateway.example/Service/api/1/BusinessMaster/GetBusinessMaster";

    @NotNull
    public static final String GET_ENROLL_STATUS = "https://gateway.example/BillingAPI/api/1/payment/autopay/enrollstatus";

    /**
     * Has no trailing slash. To add an identifier as a path segment, the caller must insert the
     * "/" itself: "u1" becomes ".../api/1/users/u1". Plain concatenation would give ".../usersu1".
     */
    @NotNull
    public static final String GET_USER_DETAIL_BY_ID_URL = "https://gateway.example/UsermanagementAPI/api/1/users";

    @NotNull
    public static final String GET_ROLE_RIGHTS = "https://gateway.example/configurationapi/api/1/Configuration/UserRoleRights";

    @NotNull
    public static final String UPDATE_QUIET_HOURS = "https://gateway.example/Service/api/1/Notification/UpdateQuietHours";

    @NotNull
    public static final String UPDATE_PREFERENCE = "https://gateway.example/NotificationPreferenceAPI/api/NotificationPreference/UpdatePreference";

    @NotNull
    public static final String GET_PREFERENCE = "https://gateway.example/NotificationPreferenceAPI/api/NotificationPreference/GetPreference";

    @NotNull
    public static final String SET_MESSAGE = "https://gateway.example/notificationinboxapi/api/1/Notification/SetMessage";

    @NotNull
    public static final String UPDATE_CDC_EMAIL_ID_URL = "https://gateway.example/Service/api/1/dashboard/UpdateCDCEmailId";

    /**
     * Ends in "?", so query parameters are appended directly, as with the other "?" entries.
     */
    @NotNull
    public static final String GET_BANNER_DATA = "https://gateway.example/configurationapi/api/1/Configuration/Banner?";

    @NotNull
    public static final String REGISTER_LANLOARD = "https://gateway.example/elaapi/api/1/account/AddLandlordAccounts";

    /**
     * Same string as GET_ACCOUNT_Details. Both tokens must be replaced: account "A1" and user "U2"
     * give ".../Account/A1/U2". The accountNumber value comes first here, unlike the userId-first
     * payment templates above.
     */
    @NotNull
    public static final String GET_ACCOUNT_BY_ID = "https://gateway.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}";

    @NotNull
    public static final String SELF_SERVICE_ROLES_SET = "https://gateway.example/Service/api/1/account/SelfServiceRolesSet";

    @NotNull
    public static final String GET_ACCOUNT_Details = "https://gateway.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}";

    /**
     * Ends in "/" for an appended segment and has no token, so the value is added by
     * concatenation, not by replacement.
     */
    @NotNull
    public static final String GET_ACCOUNT_VERIFY_PRE_LOGIN = "https://gateway.example/accountmanagementapi/api/1/Accounts/Details/";

    @NotNull
    public static final String GET_PRE_DNAC_STATUS_URL = "https://gateway.example/Service/api/1/Payment/PreDnacStatus";

    /**
     * Close in spelling to GET_PRE_DNAC_STATUS_URL but a different path: it contains an extra
     * underscore and ends in "/", so it expects an appended segment, while the other takes none.
     */
    @NotNull
    public static final String PRE_DNAC_STATUS_URL = "https://gateway.example/Service/api/1/Payment/Pre_DnacStatus/";

    @NotNull
    public static final String GET_DNAC_STATUS_URL = "https://gateway.example/Service/api/1/Payment/DnacStatus";

    @NotNull
    public static final String RE_REGISTER_LOOKUP = "https://gateway.example/Service/api/1/ReRegistrationLookUp";

    @NotNull
    public static final String RE_REGISTER_CUSTRE_RE_PROFILE_CLAIM = "https://gateway.example/Service/api/1/account/CustReRegProfileClaim";

    @NotNull
    public static final String RE_REGISTRATION_CIS_PASSWORD = "https://gateway.example/Service/api/1/account/CisPasswordValidation";

    @NotNull
    public static final String VALIDATE_USER_ACCOUNT = "https://gateway.example/sapadapterapi/api/1/account/validate";

    @NotNull
    public static final String VALIDATE_USER_ACCOUNT_DE = "https://gateway.example/Service/api/1/account/RegistrationLookUp";

    @NotNull
    public static final String VALIDATE_DQM_ADDRESS_DE = "https://gateway.example/Service/api/1/DQM";

    @NotNull
    public static final String GET_UU_ID_RE_REGISTRATION = "https://gateway.example/Service/api/1/account/GetCustReRegLookupByUUID";

    /**
     * Same string as GET_PAYMENT_SERVICE_ADDRESS. The two constants are independent copies, so
     * editing one leaves the other pointing at the old address.
     */
    @NotNull
    public static final String GET_SERVICE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress";

    @NotNull
    public static final String DELETE_PUSH_TOKEN = "https://gateway.example/NotificationPreferenceAPI/api/UserDevice/DeleteToken";

    @NotNull
    public static final String SET_IP_LOCK_COUNT = "https://gateway.example/UsermanagementAPI/api/1/users/SetIpLockCount";

    @NotNull
    public static final String GET_IP = "https://gateway.example/configurationapi/api/1/Configuration/IPAddress";

    @NotNull
    public static final String GET_MESSAGE_BY_USER_ID = "https://gateway.example/notificationinboxapi/api/1/Message/List";

    @NotNull
    public static final String GET_MESSAGE_DETAIL = "https://gateway.example/notificationinboxapi/api/1/Message/Detail";

    @NotNull
    public static final String GET_MAINTENANCE_URL = "https://gateway.example/Service/api/1/Configuration/SystemMaintainance";

    @NotNull
    public static final String CHECK_ELIGIBILITY_REPORT_OUTAGE_DE = "https://gateway.example/Service/api/1/outage/eligibility";

    @NotNull
    public static final String GET_TRACK_NEW_REQUEST_OUTAGE_DE = "https://gateway.example/Service/api/1/outage/tracker";

    @NotNull
    public static final String SUBMIT_REPORT_OUTAGE_DE_URL = "https://gateway.example/Service/api/1/outage/ReportOutages";

    @NotNull
    public static final String VALIDATE_DQM_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/ValidateAddressDQM";

    @NotNull
    public static final String GET_METER = "https://gateway.example/accountmanagementapi/api/1/Accounts/GetMeter";

    @NotNull
    public static final String VALIDATE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/ValidateAddress";

    @NotNull
    public static final String SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE = "https://gateway.example/Service/api/1/Correspondence/CorrespondenceSet";

    @NotNull
    public static final String CANCEL_REPORT_OUTAGE_DE = "https://gateway.example/Service/api/1/outage/cancel";

    @NotNull
    public static final String GET_INSERT_BILLS = "";

    @NotNull
    public static final String GET_INSERT_BILL_PDF_DATA = "";

    @NotNull
    public static final String GET_EXPORT_TO_EXCEL = "https://gateway.example/usageapi/api/V1/GetExportToExcel";

    @NotNull
    public static final String GET_BILL_PRE_BALANCE = "https://gateway.example/Service/api/1/bill/GetBillandInvoiceHistory";

    @NotNull
    public static final String GET_BILL_SUMMARY = "https://gateway.example/BillingAPI/api/1/bill/GetBillDetailById";

    @NotNull
    public static final String GET_BILL_PDF = "https://gateway.example/ServiceExt/api/1/bill/Pdf";

    @NotNull
    public static final String GET_METRIC_SYSTEM_SETTING = "https://gateway.example/configurationapi/api/1/Configuration/GetMatricSystemSettings";

    @NotNull
    public static final String GET_PAYMENT_SERVICE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress";

    @NotNull
    public static final String SET_EBILL_PREFERENCE_DE = "https://gateway.example/Service/api/1/Notification/setEbillPreference";

    /**
     * Ends in "/" for an appended segment. GET_PAYMENT_PLAN_ELIGIBILITY_URL,
     * PAYMENT_ENROLLMENT_BY_DUE_DATE and ENROLL_RENEWABLE_ENERGY_URL below share this form.
     */
    @NotNull
    public static final String GET_DONATE_ENERGY_SHARE_URL = "https://gateway.example/Service/api/1/bill/EnergyShareEligibility/";

    @NotNull
    public static final String PIPP_URL = "https://gateway.example/Service/api/1/Accounts/GetPIPPDetailSet";

    @NotNull
    public static final String GET_PAYMENT_PLAN_ELIGIBILITY_URL = "https://gateway.example/Service/api/1/Payment/GetPaymentPlanEligibility/";

    @NotNull
    public static final String PAYMENT_ENROLLMENT_BY_DUE_DATE = "https://gateway.example/Service/api/1/Payment/PaymentEnrollmentByDueDate/";

    @NotNull
    public static final String GET_ACCOUNT_COUNT = "https://gateway.example/accountmanagementapi/api/1/Accounts/Account/Count";

    @NotNull
    public static final String GET_HELP_SUPPORT_DATA_URL = "https://gateway.example/Service/api/1/Configuration/GetFaqs";

    @NotNull
    public static final String ENROLL_RENEWABLE_ENERGY_URL = "https://gateway.example/Service/api/1/Payment/BillingProgramsEnrollment/";

    @NotNull
    public static final String GET_GREEN_BUTTON_DATA = "";

    /**
     * The guest-user entries are split across two services: the plain User, Roles, Revoke and
     * ResendActivation calls use one path prefix, while invite, update and active revoke use
     * another. The matching pairs cannot be derived from each other.
     */
    @NotNull
    public static final String GET_GUEST_USERS = "https://gateway.example/GuestUserManangementApi/api/1/GuestUser/User";

    @NotNull
    public static final String GET_GUEST_ROLES = "https://gateway.example/GuestUserManangementApi/api/1/GuestUser/Roles";

    @NotNull
    public static final String REVOKE_GUEST_USER = "https://gateway.example/GuestUserManangementApi/api/1/GuestUser/Revoke";

    @NotNull
    public static final String INVITE_GUEST_USER = "https://gateway.example/Service/api/1/InviteGuestUser";

    @NotNull
    public static final String UPDATE_GUEST_USER = "https://gateway.example/Service/api/1/GuestUser/Update";

    @NotNull
    public static final String UPDATE_MAILING_FOREIGN_ADDRESS = "https://gateway.example/Service/api/1/Account/UpdateMailingAddress";

    @NotNull
    public static final String REVOKE_GUEST_USER_Active = "https://gateway.example/Service/api/1/RevokeGuestUser";

    @NotNull
    public static final String RESEND_INVITATION = "https://gateway.example/GuestUserManangementApi/api/1/GuestUser/ResendActivation";

    @NotNull
    public static final String UPDATE_HOME_GENERATOR = "https://gateway.example/Service/api/1/account/SetMailingAddress";

    @NotNull
    public static final String CHECK_REPORT_OUTAGE_STATUS_DE = "https://gateway.example/Service/api/1/outage/status";

    @NotNull
    public static final String UPDATE_MESSAGE_STATUS = "https://gateway.example/notificationinboxapi/api/1/Message/Id/Update";

    @NotNull
    public static final String UPDATE_EBILL_POPUP_DATE_URL = "https://gateway.example/Service/api/1/bill/UpdateEbillPopupDate";

    @NotNull
    public static final String VALIDATE_MIXED_DQM_ADDRESS_DE = "https://gateway.example/Service/api/1/DQMMixed";

    @NotNull
    public static final String GET_PAYMENT_LOCATION = "https://gateway.example/configurationapi/api/1/Configuration/PaymentLocation";

    @NotNull
    public static final String SEND_2FA_CODE = "https://gateway.example/UsermanagementAPI/api/1/users/CreateUserTwoFactorAuthenticationToken";

    @NotNull
    public static final String VERIFY_2FA_CODE = "https://gateway.example/UsermanagementAPI/api/1/users/VerifyUserTwoFactorAuthenticationToken";

    @NotNull
    public static final String GET_2FA_DATA = "https://gateway.example/UsermanagementAPI/api/1/users/GetUserTwoFactorAuthentication";

    @NotNull
    public static final String RESEND_2FA_CODE = "https://gateway.example/UsermanagementAPI/api/1/users/ResentUserTwoFactorAuthenticationToken";

    @NotNull
    public static final String SETPUSH_TOKEN = "https://gateway.example/NotificationPreferenceAPI/api/UserDevice/SetToken";

    @NotNull
    public static final String SYNC_USER_ID = "https://gateway.example/NotificationPreferenceAPI/api/NotificationPreference/SyncUserID";

    @NotNull
    public static final String LOGOUT_URL = "https://gateway.example/UserLogin/Logout";

    @NotNull
    public static final String LOGIN_SYNC_COAPP_URL = "https://gateway.example/Service/api/1/FromDb/SyncCoapp";

    @NotNull
    public static final String REMOVE_NON_GUEST_USER_PREFERENCE = "https://gateway.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveNonGuestUserPrefrences";

    @NotNull
    public static final String REMOVE_GUEST_USER_PREFERENCE = "https://gateway.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveGuestUserPrefrences";

    @NotNull
    public static final String FORGOT_PASSWORD_URL = "https://gateway.example/UsermanagementAPI/api/1/users/forgotPassword";

    /**
     * Uses a host different from the shared gateway prefix, so changing the gateway host in the
     * other entries does not update this one.
     */
    @NotNull
    public static final String FORGOT_PASSWORD_LINK = "https://login.example/forgotpassword";

    @NotNull
    public static final String RE_REGISTRATION_VALIDATE_TOKEN = "https://gateway.example/UsermanagementAPI/api/1/users/ValidateToken";

    @NotNull
    public static final String RE_REGISTER_UPDATE_NICK_NAME = "https://gateway.example/Service/api/1/UpdateNickname";

    @NotNull
    public static final String UPDATE_PREFERENCE_DE = "https://gateway.example/Service/api/1/Notification/CreateCustomerPreference";

    /**
     * The only template here that uses the {bpNumber} and {paymentTokenId} tokens, and it is a
     * bare path needing a base address. With bpNumber "B1" and paymentTokenId "T9", it becomes
     * "api/1/Profile/List/B1/T9".
     */
    @NotNull
    public static final String GET_PAYMENT_PROFILE_DETAIL = "api/1/Profile/List/{bpNumber}/{paymentTokenId}";

    /**
     * Ends in "/", so the caller appends the user identifier as the last segment. There is no
     * {userId} token to replace.
     */
    @NotNull
    public static final String GET_SERVICE_ADDRESS_BY_USER_ID = "https://gateway.example/accountmanagementapi/api/1/Accounts/ServiceAddressesByUserId/";

    /**
     * Private and empty, so INSTANCE is the only object of this class ever created.
     */
    private NetworkAPIConstants() {

    }

    /** Placeholders that are replaced in the URL templates above. */
    public interface Placeholder {
        /**
         * Points at the one Companion object. This field is not a compile-time constant, so
         * reading it initialises the interface, which in turn initialises Companion. The string
         * fields below are constants, so reading them does not.
         */
        @NotNull
        public static final Companion COMPANION = Companion.INSTANCE;
        /**
         * Interface fields are implicitly public, static and final. The text must match the
         * template token exactly, braces and letter case included, or a replace call finds nothing
         * and leaves the template unchanged.
         */
        @NotNull
        public static final String ACCOUNT_NUMBER = "{accountNumber}";
        @NotNull
        public static final String BP_NUMBER = "{bpNumber}";
        /**
         * Matches the token in GET_PAYMENT_PROFILE_LIST, SET_DEFAULT_PAYMENT_METHOD,
         * REMOVE_PAYMENT_METHOD, CHECK_SCHEDULED_PAYMENT, SET_USERNAME_URL, SET_NAME_URL,
         * SET_PHONE_EMAIL_URL, GET_ACCOUNT_BY_ID and GET_ACCOUNT_Details.
         */
        @NotNull
        public static final String USER_ID = "{userId}";
        /**
         * The token text is "{customerRefNum}", which is shorter than the field name. Templates
         * contain the short form, so rebuilding the token from the field name would not match.
         */
        @NotNull
        public static final String CUSTOMER_REF_NUMBER = "{customerRefNum}";
        /**
         * Appears only in GET_PAYMENT_PROFILE_DETAIL, as does BP_NUMBER.
         */
        @NotNull
        public static final String PAYMENT_TOKEN_ID = "{paymentTokenId}";

        /**
         * A nested class in an interface is implicitly public and static. It repeats each token of
         * the enclosing interface with identical text. The two sets are separate literals, so
         * changing a token means changing both, or callers of each set will produce different
         * addresses.
         */
        public static final class Companion {
            @NotNull
            public static final String ACCOUNT_NUMBER = "{accountNumber}";
            @NotNull
            public static final String BP_NUMBER = "{bpNumber}";
            @NotNull
            public static final String USER_ID = "{userId}";
            @NotNull
            public static final String CUSTOMER_REF_NUMBER = "{customerRefNum}";
            @NotNull
            public static final String PAYMENT_TOKEN_ID = "{paymentTokenId}";
            /**
             * Package-private, so code outside this package reaches the object only through
             * Placeholder.COMPANION. It is created when Companion is initialised.
             */
            static final Companion INSTANCE = new Companion();

            /**
             * Private, so INSTANCE is the only Companion object that can exist.
             */
            private Companion() {
            }
        }
    }
}
