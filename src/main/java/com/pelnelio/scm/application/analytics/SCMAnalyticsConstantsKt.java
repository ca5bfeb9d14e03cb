/*
 * Collects the string constants used as analytics identifiers: event names, most of them with the
 * TAG_ prefix, parameter keys with the PARAM_ prefix, and fixed parameter values with the VALUE_
 * prefix. The class holds no state and has no methods, so callers read the fields directly. Each
 * field is a static final String set from a literal, so the Java compiler copies the value into
 * every class that reads it. A changed value therefore takes effect in those classes only after
 * they are recompiled.
 */
package com.pelnelio.scm.application.analytics;

import org.jetbrains.annotations.NotNull;

public final class SCMAnalyticsConstantsKt {

    /**
     * The first six constants carry no TAG_ prefix. Their values are lower snake case, except
     * BILL_PRGM_EBILL, whose value is upper case and matches its own name.
     */
    @NotNull
    public static final String ENROLL_EBILL_POPUP = "enroll_ebill_popup";
    @NotNull
    public static final String REGISTRATION_EBILL_OPTIN = "registration_ebill_optin";
    @NotNull
    public static final String EBILL_ENROLL_ACCOUNT_OVERVIEW = "ebill_enroll_account_overview";
    @NotNull
    public static final String EBILL_UN_ENROLL_ACCOUNT_OVERVIEW = "ebill_unenroll_account_overview";
    @NotNull
    public static final String EBILL_ENROLL_MYPROFILE = "ebill_enroll_myprofile";
    @NotNull
    public static final String BILL_PRGM_EBILL = "BILL_PRGM_EBILL";
    /**
     * TAG_ constants from here on name events. Callers get the value, not the constant name, and
     * the two can differ; for example, TAG_ACCOUNT holds "my_account".
     */
    @NotNull
    public static final String TAG_SESSION_START = "session_start";
    @NotNull
    public static final String TAG_NC_SWITCH = "nc_switch";
    @NotNull
    public static final String TAG_REGISTER_A_GUEST = "register_a_guest";
    @NotNull
    public static final String TAG_OFF_PEAK_PLAN_ENROLLMENT = "off_peak_plan_enrollment";
    @NotNull
    public static final String TAG_CHANGE_STATE = "change_state";
    @NotNull
    public static final String TAG_FORM_START = "form_start";
    @NotNull
    public static final String TAG_SELECT_STATE = "select_state";
    @NotNull
    public static final String TAG_CREATE_STOP_SERVICE_ORDER = "create_stop_service_order";
    @NotNull
    public static final String TAG_CREATE_START_SERVICE_ORDER = "create_start_service_order";
    @NotNull
    public static final String TAG_CREATE_TRANSFER_SERVICE_ORDER = "create_transfer_service_order";
    @NotNull
    public static final String TAG_CREATE_PAYMENT_PLAN = "create_payment_plan";
    @NotNull
    public static final String TAG_MY_OUTAGE_OPEN = "my_outage_open";
    @NotNull
    public static final String TAG_MY_OUTAGE_CANCEL = "my_outage_cancel";
    @NotNull
    public static final String TAG_REPORT_OUTAGE_FULL_OUTAGE = "report_outage_full_outage";
    @NotNull
    public static final String TAG_REPORT_OUTAGE_PARTIAL_OUTAGE = "report_outage_partial_outage";
    @NotNull
    public static final String TAG_REPORT_OUTAGE_OTHER_ADDRESS = "report_outage_other_address";
    @NotNull
    public static final String TAG_REPORT_OUTAGE_SUBMIT = "report_outage_submit";
    @NotNull
    public static final String TAG_CANCEL_OUTAGE_REASON = "cancel_outage_reason";
    @NotNull
    public static final String TAG_CANCEL_OUTAGE_ABANDON = "cancel_outage_abandon";
    @NotNull
    public static final String TAG_CANCEL_OUTAGE_SUBMIT = "cancel_outage_submit";
    @NotNull
    public static final String TAG_REPORTED_OUTAGE = "reported_outage";
    @NotNull
    public static final String TAG_POWER_OUTAGES = "power_outages";
    @NotNull
    public static final String TAG_NOTIFICATION_POWER_RESTORED_TOGGLE = "notification_power_restored_toggle";
    @NotNull
    public static final String TAG_NOTIFICATION_ESTIMATED_RESTORATION_TOGGLE = "notification_estimated_restoration_toggle";
    @NotNull
    public static final String TAG_NOTIFICATION_CALL_ME = "notification_call_me";
    /**
     * The value carries a _custom suffix that the constant name lacks, so code matching on it must
     * use the literal rather than the name's wording.
     */
    @NotNull
    public static final String TAG_NOTIFICATION_OPEN = "notification_open_custom";
    @NotNull
    public static final String TAG_NOTIFICATION_SUBMIT = "notification_submit";
    @NotNull
    public static final String TAG_REGISTER_CUSTOMER = "register_customer";
    /**
     * This value uses a hyphen, so it differs from the register_customer value only by the leading
     * "re-".
     */
    @NotNull
    public static final String TAG_RE_REGISTER_CUSTOMER = "re-register_customer";
    @NotNull
    public static final String TAG_FILE_DOWNLOAD = "file_download";
    @NotNull
    public static final String TAG_CTA_BUTTON = "cta_button";
    @NotNull
    public static final String TAG_PAGE_VIEW = "page_view";
    @NotNull
    public static final String TAG_CLICK = "click";
    @NotNull
    public static final String TAG_SETTINGS = "settings";
    @NotNull
    public static final String TAG_ACCOUNT = "my_account";
    @NotNull
    public static final String TAG_LOCATION_SERVICES = "select_location_services";
    @NotNull
    public static final String TAG_CHANGE_LOCATION = "change_location_services";
    @NotNull
    public static final String TAG_LOGIN_KEEP_ME_LOGGED_IN = "login_keep_me_logged_in";
    @NotNull
    public static final String TAG_LOGIN_SKIP_ALL = "login_skip_all";
    @NotNull
    public static final String TAG_LOGIN_CONTINUE = "login_continue";
    @NotNull
    public static final String TAG_SCROLL = "scroll";
    @NotNull
    public static final String TAG_FIRST_VISIT = "first_visit";
    /**
     * These three values are named after PARAM_LOCATION_SERVICES. YES maps to "always", SKIP to
     * "not_now" and NO to "never", so none of the stored strings reads yes, skip or no.
     */
    @NotNull
    public static final String VALUE_LOCATION_SERVICES_YES = "always";
    @NotNull
    public static final String VALUE_LOCATION_SERVICES_SKIP = "not_now";
    @NotNull
    public static final String VALUE_LOCATION_SERVICES_NO = "never";


    /**
     * These values are named after PARAM_NC_SERVICE and differ in form: the gas value has an nc_
     * prefix and the electric value is plain.
     */
    @NotNull
    public static final String VALUE_NC_SERVICE_GAS = "nc_gas";

    @NotNull
    public static final String VALUE_NC_SERVICE_ELECTRIC = "electric";



    /**
     * PARAM_ constants are parameter keys. This key has the same value, "title", as
     * PARAM_CTA_BUTTON_TITLE, so the two are equal strings and interchangeable wherever only the
     * value is compared.
     */
    @NotNull
    public static final String PARAM_NOTIFICATION_TITLE = "title";

    @NotNull
    public static final String PARAM_NC_SERVICE = "nc_service";

    @NotNull
    public static final String PARAM_SELECT_STATE = "state";

    @NotNull
    public static final String PARAM_CHANGE_LOCATION = "location_change";
    /**
     * By their names, the three VALUE_LOCATION_SERVICES_ strings above are the values meant for
     * this key.
     */
    @NotNull
    public static final String PARAM_LOCATION_SERVICES = "location_services_selection";
    @NotNull
    public static final String PARAM_CTA_BUTTON_CATEGORY = "category";
    @NotNull
    public static final String PARAM_CTA_BUTTON_NAME = "button_name";
    @NotNull
    public static final String PARAM_CTA_BUTTON_TITLE = "title";
    @NotNull
    public static final String PARAM_REASON = "reason";
    /**
     * The name speaks of an account connection, but the key sent is "network_connection".
     */
    @NotNull
    public static final String PARAM_ACCOUNT_CONNECTION = "network_connection";
}
