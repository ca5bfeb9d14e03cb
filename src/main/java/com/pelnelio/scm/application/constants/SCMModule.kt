/*
 * Wraps a module id string in an object whose label, icon drawable and icon resource number are
 * looked up once, at construction, through SCMModuleUtils. The companion object holds the id
 * strings that callers pass in as moduleId, and each constant's value equals its own name except
 * BILL_RENEWABLE_ENERGY. The three derived fields are read-only and set in the init block, so an
 * existing instance does not see later changes in what SCMModuleUtils returns; build a new
 * SCMModule instead. toString yields the label, so string output of a module shows the label
 * rather than the id.
 */
package com.pelnelio.scm.application.constants

import android.graphics.drawable.Drawable
import com.pelnelio.scm.application.utils.SCMModuleUtils

/**
 * moduleId is the only input, and nothing checks that it is one of the companion constants, so any
 * string reaches the SCMModuleUtils lookups unchanged.
 */
class SCMModule(val moduleId: String) {

    /**
     * Label for moduleId, taken from SCMModuleUtils.getModuleLabel when the object is built and
     * never refreshed.
     */
    val moduleName: String
    /**
     * Nullable, so callers must handle a module for which getModuleIcon returns no drawable.
     */
    val moduleIconDrawable: Drawable?
    val moduleIconStringRes: Int

    /**
     * Runs after the primary constructor has stored moduleId, so all three lookups see it, and
     * each lookup runs once per instance. The -1 fallback also covers a map that has no key for
     * the id: Map.get returns null, so an id such as "X" missing from the map gives -1.
     */
    init {
        moduleName = SCMModuleUtils.getModuleLabel(moduleId)
        moduleIconDrawable = SCMModuleUtils.getModuleIcon(moduleId)
        // Falls back to -1 when the module has no icon resource
        moduleIconStringRes = SCMModuleUtils.getModuleIconMap().get(moduleId) ?: -1
    }

    /**
     * Returns the label resolved at construction, so "Module: $m" prints the label, not moduleId.
     */
    override fun toString(): String {
        return moduleName
    }

    /**
     * Id strings accepted as moduleId. As const val they are compile-time String constants, usable
     * in when branches and annotation arguments.
     */
    companion object {
        /**
         * Top-level navigation ids. The value equals the name, so a module built from
         * SCMModule.HOME has moduleId "HOME".
         */
        const val HOME = "HOME"
        const val USAGE = "USAGE"
        const val BILLING = "BILLING"
        const val MENU = "MENU"
        /**
         * Registration step ids, distinct from RE_REG_STEP_ONE, so any lookup keyed by id treats
         * the two as separate entries.
         */
        const val REG_STEP_ONE = "REG_STEP_ONE"
        const val REG_STEP_TWO = "REG_STEP_TWO"
        const val RE_REG_STEP_ONE = "RE_REG_STEP_ONE"
        const val LOC_SERVICE = "LOC_SERVICE"
        const val SERVICES = "SERVICES"
        const val OUTAGE = "OUTAGE"
        const val PRE_OUTAGE = "PRE_OUTAGE"
        const val NOTIFICATION = "NOTIFICATION"
        const val MANAGE_NOTIFICATION = "MANAGE_NOTIFICATION"
        const val MY_PROFILE = "MY_PROFILE"
        const val EDUCATION_TIPS = "EDUCATION_TIPS"
        const val SAVING_TIPS = "SAVING_TIPS"
        const val WAYS_TO_SAVE = "WAYS_TO_SAVE"
        const val CHOOSE_PAYMENT_METHOD = "CHOOSE_PAYMENT_METHOD"
        const val PAY_BILL = "PAY_BILL"
        const val USAGE_COMPARE = "USAGE_COMPARE"
        const val USAGE_HISTORY = "USAGE_HISTORY"
        const val USAGE_RATE_ANALYSIS = "USAGE_RATE_ANALYSIS"
        const val BILL_PAYMENT_OPTION = "BILL_PAYMENT_OPTION"
        const val ENROLL_AUTO_PAY = "ENROLL_AUTO_PAY"
        const val ENROLL_TEXT_TO_PAY = "ENROLL_TEXT_TO_PAY"
        const val BILL_LIRA = "BILL_LIRA"
        const val ENROLL_CARE_LIRA = "ENROLL_CARE_LIRA"
        /**
         * The PRE_LOGIN_ prefix is part of the stored string, so these ids never equal their
         * counterparts without it, such as ENROLL_CARE_LIRA against PRE_LOGIN_ENROLL_CARE_LIRA.
         */
        const val PRE_LOGIN_LIRA = "PRE_LOGIN_LIRA"
        const val PRE_LOGIN_CARE = "PRE_LOGIN_CARE"
        const val PRE_LOGIN_ENROLL_CARE_LIRA = "PRE_LOGIN_ENROLL_CARE_LIRA"
        const val PRE_LOGIN_UNENROLL_CARE_LIRA = "PRE_LOGIN_UNENROLL_CARE_LIRA"
        const val MANAGE_PROGRAMS = "MANAGE_PROGRAMS"
        const val SPECIAL_PROGRAMS = "SPECIAL_PROGRAMS"
        const val MANAGE_MY_ACCOUNT = "MANAGE_MY_ACCOUNT"
        const val BILL_PRGM_PDC = "BILL_PRGM_PDC"
        const val MY_ACCOUNT = "MY_ACCOUNT"
        const val GUEST_USER = "GUEST_USER"
        const val GUEST_USER_ROLE = "GUEST_USER_ROLE"
        const val GUEST_USER_INVITE = "GUEST_USER_INVITE"
        const val OUTAGE_MAP = "OUTAGE_MAP"
        const val OUTAGE_REPORT = "OUTAGE_REPORT"
        const val OUTAGE_REPORT_CHOOSE_ADDRESS = "OUTAGE_REPORT_CHOOSE_ADDRESS"
        const val OUTAGE_DETAIL = "OUTAGE_DETAIL"
        const val STOP_SERVICE = "STOP_SERVICE"
        const val START_SERVICE = "START_SERVICE"
        const val TRANSFER_SERVICE = "TRANSFER_SERVICE"
        const val ACCOUNT_OVERVIEW = "ACCOUNT_OVERVIEW"

        /**
         * Message screen ids, each a separate string, so each gets its own label and icon lookup.
         */
        const val MESSAGE_INBOX = "MESSAGE_INBOX"
        const val MESSAGE_STARRED = "MESSAGE_STARRED"
        const val MESSAGE_SENT = "MESSAGE_SENT"
        const val MESSAGE_NEW = "MESSAGE_NEW"
        const val MESSAGE_TRASHED = "MESSAGE_TRASHED"
        const val APP_SETTING = "APP_SETTING"
        const val MESSAGE_DETAIL = "MESSAGE_DETAIL"
        const val USAGE_SNAPSHOT = "USAGE_SNAPSHOT"
        const val DEMAND_RESPONSE = "DEMAND_RESPONSE"
        const val CO_APPLICANTS = "CO_APPLICANTS"
        const val NEW_PAYMENT_METHOD = "NEW_PAYMENT_METHOD"
        const val PAYMENT_METHODS = "PAYMENT_METHODS"
        const val FEEDBACK = "FEEDBACK"
        const val MANAGE_PAYMENT_METHOD = "MANAGE_PAYMENT_METHOD"
        /**
         * Both detail ids start with USAGE_RATE_ANALYSIS, so matching on moduleId must use
         * equality; a prefix test on USAGE_RATE_ANALYSIS would catch both of them and the parent
         * id.
         */
        const val USAGE_RATE_ANALYSIS_COMPARE_DETAIL = "USAGE_RATE_ANALYSIS_COMPARE_DETAIL"
        const val USAGE_RATE_ANALYSIS_DETAIL = "USAGE_RATE_ANALYSIS_DETAIL"
        const val MULTI_FACTOR_AUTH = "MULTI_FACTOR_AUTH"
        const val MULTI_FACTOR_AUTH_OTP = "MULTI_FACTOR_AUTH_OTP"
        const val MULTI_AUTH_FAILED = "MULTI_AUTH_FAILED"
        const val ELECTRIC_VEHICLE = "ELECTRIC_VEHICLE"
        const val ELECTRIC_VEHICLE_DETAIL = "ELECTRIC_VEHICLE_DETAIL"
        const val EV_CHARGING_STATION = "EV_CHARGING_STATION"
        const val EV_CHARGING_STATION_MAP = "EV_CHARGING_STATION_MAP"
        const val EV_CHARGING_STATION_LIST = "EV_CHARGING_STATION_LIST"
        const val EV_CHARGING_STATION_DETAIL = "EV_CHARGING_STATION_DETAIL"
        const val REQUEST_EXTENSION = "REQUEST_EXTENSION"
        const val REQUEST_INSTALLMENT_PLAN = "REQUEST_INSTALLMENT_PLAN"
        const val USAGE_OVERVIEW = "USAGE_OVERVIEW"
        /**
         * These billing ids carry the BILLING_ prefix in their value, unlike billing ids such as
         * BILL_SUMMARY or PAY_BILL, so a prefix test on BILLING_ covers only part of the billing
         * set.
         */
        const val BILLING_PAYMENT_ARRANGEMENT = "BILLING_PAYMENT_ARRANGEMENT"
        const val BILLING_EQUAL_PAYMENT_PLAN = "BILLING_EQUAL_PAYMENT_PLAN"
        const val BILLING_BUDGET_MY_BILL = "BILLING_BUDGET_MY_BILL"
        const val BILLING_HISTORY = "BILLING_HISTORY"
        const val BILLING_AUTO_PAY = "BILLING_AUTO_PAY"
        const val BILLING_PAYMENT_LOCATION_DETAIL = "BILLING_PAYMENT_LOCATION_DETAIL"
        const val BILLING_UTILITY_BILL = "BILLING_UTILITY_BILL"
        const val REBATE_PROGRAMS = "REBATE_PROGRAMS"
        const val BILLING_BILLING_PROGRAMS = "BILLING_BILLING_PROGRAMS"
        const val BILLING_RATE_ANALYSIS = "BILLING_RATE_ANALYSIS"
        const val BILLING_PAPERLESS = "BILLING_PAPERLESS"
        const val BILLING_PAYMENT_LOCATION = "BILLING_PAYMENT_LOCATION"
        const val BILLING_TEXT_TO_PAY = "BILLING_TEXT_TO_PAY"
        const val BILLING_PAYMENT_EXTENSION = "BILLING_PAYMENT_EXTENSION"
        const val BILLING_INSTALLMENT_PLAN = "BILLING_INSTALLMENT_PLAN"
        const val BILLING_LEVEL_PAY = "BILLING_LEVEL_PAY"
        const val BILLING_BUDGET_MY_BILL_ENROLL = "BILLING_BUDGET_MY_BILL_ENROLL"
        const val BILLING_SET_BILL_ALERTS = "BILLING_SET_BILL_ALERTS"
        const val BILLING_QUERIES = "BILLING_QUERIES"
        const val SERVICE_MAILING_ADDRESS = "SERVICE_MAILING_ADDRESS"
        const val FLEXIBLE_DUE_DATE = "FLEXIBLE_DUE_DATE"
        const val BILL_FLEXIBLE_DUE_DATE = "BILL_FLEXIBLE_DUE_DATE"
        const val BILL_SUMMARY = "BILL_SUMMARY"
        const val INBOX = "INBOX"
        const val DOMINION_ENERGY_HOME = "DOMINION_ENERGY_HOME"
        const val BILL_ENROLL_DONATE_ENERGY = "BILL_ENROLL_DONATE_ENERGY"
        /**
         * The value is "RENEWABLE_ENERGY", not the constant name. Code that compares moduleId with
         * the literal "BILL_RENEWABLE_ENERGY" will not match this id, so compare against the
         * constant.
         */
        const val BILL_RENEWABLE_ENERGY = "RENEWABLE_ENERGY"
        const val ENROLL_RENEWABLE_ENERGY = "ENROLL_RENEWABLE_ENERGY"
        const val UN_ENROLL_RENEWABLE_ENERGY = "UN_ENROLL_RENEWABLE_ENERGY"
        const val BILL_DONATE_ENERGY = "BILL_DONATE_ENERGY"
        const val COMPARE = "COMPARE"
        const val BILL_CARE = "BILL_CARE"
        const val BILL_DONATE_ENERGY_PRE_LOGIN = "BILL_DONATE_ENERGY_PRE_LOGIN"
        const val USAGE_RATE_ANALYSIS_ENROLL = "USAGE_RATE_ANALYSIS_ENROLL"
        const val USAGE_RATE_ANALYSIS_UN_ENROLL = "USAGE_RATE_ANALYSIS_UN_ENROLL"
        const val USAGE_RATE_ANALYSIS_COMPARISION_LIST = "USAGE_RATE_ANALYSIS_COMPARISION_LIST"
        const val MANAGE_GENERAL_SUPPORT = "MANAGE_GENERAL_SUPPORT"
        const val SERVICE_ACCOUNTS = "SERVICE_ACCOUNTS"
        const val PAYMENT_DE = "PAYMENT_DE"
        const val OUTAGE_DETAIL_DE = "OUTAGE_DETAIL_DE"
        /**
         * The mixed case in the value is kept as it stands, and String equality is case-sensitive,
         * so "HELP_SUPPORT_LISTING" does not equal this id.
         */
        const val HELP_SUPPORT_LiSTING = "HELP_SUPPORT_LiSTING"
        const val HELP_SUPPORT_DETAIL = "HELP_SUPPORT_DETAIL"
        const val CONNECT_ME = "CONNECT_ME"
        const val CONTACT_US = "CONTACT_US"
        const val METER_INFO_FRAGMENT = "METER_INFO_FRAGMENT"
        const val CONTACT_SUPPORT = "CONTACT_SUPPORT"
        const val PRE_CONTACT_SUPPORT = "PRE_CONTACT_SUPPORT"
        const val LEGAL = "LEGAL"
        const val SERVICE_ACCOUNT_DETAIL = "SERVICE_ACCOUNT_DETAIL"
        const val SIGN_OUT = "SIGN_OUT"
        const val SERVICE_ACCOUNT_NEW = "SERVICE_ACCOUNT_NEW"
        const val BILL_SUMMARY_DE = "BILL_SUMMARY_DE"
        const val USAGE_ENERGY_USAGE_DATA = "USAGE_ENERGY_USAGE_DATA"
        const val FOOTPRINT = "FOOTPRINT"
        const val VOS_SERVICE = "VOS_SERVICE"
        const val OUTAGE_LIST = "OUTAGE_LIST"
        const val CANCEL_SERVICE_REQUEST = "CANCEL_SERVICE_REQUEST"
        const val EDIT_SERVICE_REQUEST = "EDIT_SERVICE_REQUEST"
        const val SERVICE_REQUEST_TRACKER = "SERVICE_REQUEST_TRACKER"
        const val OUTAGE_STATUS = "OUTAGE_STATUS"
        /**
         * Notification preference ids. Each begins with PREF_ and is separate from NOTIFICATION
         * and NOTIFICATION_PREFF, which are their own ids.
         */
        const val PREF_MARKETING_NOTIFICATION = "PREF_MARKETING_NOTIFICATION"
        const val PREF_ABOUT_MY_ACCOUNT_NOTIFICATION = "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION"
        const val PREF_OUTAGE_ALERT_NOTIFICATION = "PREF_OUTAGE_ALERT_NOTIFICATION"
        const val PREF_SYSTEM_ACCOUNT_NOTIFICATION = "PREF_SYSTEM_ACCOUNT_NOTIFICATION"
        const val PREF_QUIET_HOURS = "PREF_QUIET_HOURS"
        const val PREF_ENERGY_USE_NOTIFICATION = "PREF_ENERGY_USE_NOTIFICATION"
        const val PREF_BILLING_PAYMENT = "PREF_BILLING_PAYMENT"
        const val PREF_E_BILLING_PAYMENT = "PREF_E_BILLING_PAYMENT"
        const val PREF_REMINDER_BILLING_PAYMENT = "PREF_REMINDER_BILLING_PAYMENT"
        const val PREF_OFF_PEAK_BILLING_PAYMENT = "PREF_OFF_PEAK_BILLING_PAYMENT"
        const val DR_EVENT_DETAIL = "DR_EVENT_DETAIL"
        const val ADD_THERMOSTAT_DEVICE = "ADD_THERMOSTAT_DEVICE"
        const val SELECT_THERMOSTAT = "SELECT_THERMOSTAT"
        const val UPLOAD_DOC_SERVICE_REQUEST_TRACKER = "UPLOAD_DOC_SERVICE_REQUEST_TRACKER"
        const val PREF_SERVICE_NOTIFICATION = "PREF_SERVICE_NOTIFICATION"
        const val PREF_PLANNED_OUTAGE_NOTIFICATION = "PREF_PLANNED_OUTAGE_NOTIFICATION"
        const val PREF_OUTAGE_NOTIFICATION = "PREF_OUTAGE_NOTIFICATION"
        const val PREF_HIGH_USAGE_NOTIFICATION = "PREF_HIGH_USAGE_NOTIFICATION"
        const val PREF_DAILY_USAGE_NOTIFICATION="PREF_DAILY_USAGE_NOTIFICATION"
        const val PREF_MONTHLY_USAGE_NOTIFICATION="PREF_MONTHLY_USAGE_NOTIFICATION"
        const val PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION="PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION"
        const val NOTIFICATION_PREFF = "NOTIFICATION_PREFF"
        const val PIPP_NAV = "PIPP_NAV"
        const val PIPP_HISTORY_LIST = "PIPP_HISTORY_LIST"
        const val PIPP_HISTORY_DETAIL = "PIPP_HISTORY_DETAIL"
        /**
         * The outage ids with the _DE suffix are separate strings from OUTAGE_DETAIL, so each one
         * resolves its own label and icon.
         */
        const val CANCEL_OUTAGE_DETAIL_DE = "CANCEL_OUTAGE_DETAIL_DE"
        const val RE_REPORT_OUTAGE_DETAIL_DE = "RE_REPORT_OUTAGE_DETAIL_DE"
        const val DE_REPORT_OUTAGE = "DE_REPORT_OUTAGE"
        const val SMART_HOME = "SMART_HOME"
        const val EFFICIENCY = "EFFICIENCY"
        const val EFFICIENCY_TIP_DETAIL = "EFFICIENCY_TIP_DETAIL"
        const val ENROLL_PAPERLESS_BILLING = "ENROLL_PAPERLESS_BILLING"
        const val START_SERVICE_PRE_LOGIN = "START_SERVICE_PRE_LOGIN"
        /**
         * Onboarding is split into post-login and pre-login ids, like other pairs such as
         * START_SERVICE and START_SERVICE_PRE_LOGIN.
         */
        const val POSTLOGIN_ON_BOARDING = "POSTLOGIN_ON_BOARDING"
        const val PRELOGIN_ON_BOARDING = "PRELOGIN_ON_BOARDING"
    }
}
