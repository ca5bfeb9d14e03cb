/*
 * Maps module id strings to the lists, icons and labels that navigation code uses. Each list
 * property has a custom getter with no backing field, so every read builds a fresh ArrayList. Each
 * read also re-checks feature flags through HideShowHelper.isShowFeature or permissions through
 * Utility.hasAccess at that moment. Icons come from moduleIconMap, whose string resources
 * FontIconDrawable draws with the iconFont typeface, and labels come from getModuleLabel, which
 * prefers looked-up text and falls back to fixed English. dashboardModuleList is derived from
 * allVisibleModules, so a flag that hides BILLING or USAGE there also drops it from the dashboard.
 */
package com.pelnelio.scm.application.utils

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.HideShowHelper
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable

/**
 * Singleton with no mutable state: apart from the read-only moduleIconMap, nothing is cached, so
 * callers may change the lists they receive without affecting what later calls return.
 */
object SCMModuleUtils {
    /**
     * The fun will provide an array list of modules depending upon the user access.
     */
    private val allVisibleModules: ArrayList<SCMModule>
        get() {
            // The list is new on every read, and the order of the steps below is the order of the
            // result, with ACCOUNT_OVERVIEW placed after the optional MY_ACCOUNT step.
            val arrayList = ArrayList<SCMModule>()

            // Feature-flag names here are short section names such as "MyAccount", unlike the
            // dotted permission strings passed to Utility.hasAccess by the sub-module lists
            // further down.
            if (HideShowHelper.isShowFeature("MyAccount")) {
                // addModule receives this same ArrayList, so its calls and the direct add calls
                // below write into one list in the sequence they run.
                ModuleListUtils.addModule("MY_ACCOUNT", arrayList)
            }
            // ACCOUNT_OVERVIEW is added with no flag check, so every result holds it whatever the
            // flags say.
            arrayList.add(
                SCMModule(
                    "ACCOUNT_OVERVIEW"
                )
            )
            // Worked example: with only the Billing and Usage flags on, the steps run as add
            // ACCOUNT_OVERVIEW, addModule BILLING, addModule USAGE, add OUTAGE, and every other
            // branch is skipped.
            if (HideShowHelper.isShowFeature("Billing")) {
                ModuleListUtils.addModule("BILLING", arrayList)
            }
            if (HideShowHelper.isShowFeature("Usage")) {
                ModuleListUtils.addModule("USAGE", arrayList)
            }

            if (HideShowHelper.isShowFeature("ConnectMe")) {
                ModuleListUtils.addModule("CONNECT_ME", arrayList)
            }
            // OUTAGE is added without any flag check, between the CONNECT_ME and NOTIFICATION
            // steps; dashboardModuleList later looks it up by id.
            arrayList.add(SCMModule("OUTAGE"))


            // NOTIFICATION, SERVICES, COMPARE and EFFICIENCY each have their own flag, and each
            // one is read from HideShowHelper at the moment this getter runs, not once per
            // process.
            if (HideShowHelper.isShowFeature("Notification")) {
                ModuleListUtils.addModule("NOTIFICATION", arrayList)
            }

            if (HideShowHelper.isShowFeature("Services")) {
                ModuleListUtils.addModule("SERVICES", arrayList)
            }

            if (HideShowHelper.isShowFeature("Compare")) {
                ModuleListUtils.addModule("COMPARE", arrayList)
            }

            if (HideShowHelper.isShowFeature("Efficiency")) {
                ModuleListUtils.addModule("EFFICIENCY", arrayList)
            }

            // PAY_BILL uses its own flag, "Billing.PayBill", checked independently of "Billing",
            // so either entry can be requested without the other.
            if (HideShowHelper.isShowFeature("Billing.PayBill")) {
                ModuleListUtils.addModule("PAY_BILL", arrayList)
            }

            return arrayList
        }

    /**
     * The icon typeface is resolved again on every read from the application context. The font
     * resource comes from FontConstant.fontMap at key fontType, or from the default icon font when
     * that key has no entry.
     */
    val iconFont: Typeface
        get() {
            val fontType = 2
            // The !! turns a null result from ResourcesCompat.getFont into a NullPointerException,
            // so getModuleIcon depends on this resource being loadable.
            return ResourcesCompat.getFont(
                GlobalAccess.getGlobalAppContext(),
                FontConstant.fontMap[fontType] ?: FontConstant.getDefaultIconFontRes()
            ) !!

        }

    /**
     * Function form of moduleIconMap; it returns the same map instance on every call.
     */
    fun getModuleIconMap(): Map<String, Int> = moduleIconMap
    /**
     * The JVM getter must be renamed: a property named moduleIconMap would otherwise compile to
     * getModuleIconMap(), clashing with the function above. Keys are module ids, and values are
     * string resource ids whose text getModuleIcon draws as a glyph with iconFont, not a label.
     * Several ids share one resource, such as NOTIFICATION and INBOX, so they draw the same icon.
     */
    @get:JvmName("moduleIconMapValue")
    val moduleIconMap: Map<String, Int> = mapOf(
        "HOME" to R.string.scm_home_icon,
        "DOMINION_ENERGY_HOME" to R.string.scm_home_icon,
        "MENU" to R.string.scm_menu,
        "MY_ACCOUNT" to R.string.scm_my_account,
        "BILLING" to R.string.scm_billing,
        "USAGE" to R.string.scm_usage,
        "CONNECT_ME" to R.string.scm_connect_me,
        "OUTAGE" to R.string.scm_outage,
        "PRE_OUTAGE" to R.string.scm_icon_map_view,
        "NOTIFICATION" to R.string.scm_bell,
        "SERVICES" to R.string.scm_maintenance,
        "COMPARE" to R.string.scm_compare_new,
        "SMART_HOME" to R.string.scm_smart_home,
        "ELECTRIC_VEHICLE" to R.string.scm_electric_vehicle,
        "EFFICIENCY" to R.string.scm_efficiency,
        "FOOTPRINT" to R.string.scm_footprint,
        "PAY_BILL" to R.string.scm_payment_method_card,
        "MY_PROFILE" to R.string.scm_profile,
        "ACCOUNT_OVERVIEW" to R.string.review_icon_account_circle,
        "PAYMENT_METHODS" to R.string.scm_payment_method_card,
        "INBOX" to R.string.scm_bell,
        "SMART_HOME" to R.string.scm_services,
        "NOTIFICATION_PREFF" to R.string.scm_notification_preferences,
        "GUEST_USER" to R.string.scm_guest_users,
        "CONTACT_SUPPORT" to R.string.scm_help_icon,
        "WAYS_TO_SAVE" to R.string.scm_dollar_filled,
        "PRE_CONTACT_SUPPORT" to R.string.scm_help_icon,
        "APP_SETTING" to R.string.scm_setting,
        "START_SERVICE" to R.string.scm_power_icon,
        "START_SERVICE_PRE_LOGIN" to R.string.scm_power_icon,
        "STOP_SERVICE" to R.string.scm_cross_icon,
        "TRANSFER_SERVICE" to R.string.scm_transfer_service,
        "BILLING_PAYMENT_LOCATION" to R.string.scm_location,
        "CONTACT_US" to R.string.scm_connect_me,
        "BILL_CARE" to R.string.scm_care,
        "BILL_LIRA" to R.string.scm_lira,
        "PRE_LOGIN_CARE" to R.string.scm_care,
        "PRE_LOGIN_LIRA" to R.string.scm_lira,
        "BILL_DONATE_ENERGY" to R.string.scm_billing,
        "LOC_SERVICE" to R.string.scm_menu,
        "VOS_SERVICE" to R.string.scm_check,
        "BILL_ENROLL_DONATE_ENERGY" to R.string.scm_billing_bold,
        "BILL_DONATE_ENERGY_PRE_LOGIN" to R.string.scm_dollar_filled,
        "SERVICE_REQUEST_TRACKER" to R.string.scm_menu,
        "FEEDBACK" to R.string.scm_menu,
        "MANAGE_MY_ACCOUNT" to R.string.scm_manage_accounts,
        "MANAGE_PROGRAMS" to R.string.scm_programs,
        "MANAGE_GENERAL_SUPPORT" to R.string.scm_general_support,
        "MANAGE_NOTIFICATION" to R.string.scm_manage_notification,
    )

    /**
     * Builds a font icon drawable for the module, or null when the module has no icon.
     */
    fun getModuleIcon(moduleID: String): Drawable? {
        // iconFont is evaluated before the key check, so the typeface is resolved on every call,
        // including for ids that end up returning null.
        val iconFont = iconFont
        // Only keys of moduleIconMap get a drawable; ids that getModuleLabel knows but the map
        // lacks, such as USAGE_OVERVIEW or MESSAGE_INBOX, return null, so callers must handle a
        // missing icon.
        return if (moduleIconMap.containsKey(moduleID)) {
            // The resource id is turned into its string with the application context and drawn
            // with iconFont. The elvis fallback only satisfies the nullable type of a map get,
            // since the key was just confirmed and the map's values are non-null Ints.
            FontIconDrawable(
                GlobalAccess.getGlobalAppContext(),
                GlobalAccess.getGlobalAppContext()
                    .getString(moduleIconMap[moduleID] ?: R.string.scm_home_icon),
                iconFont
            )
        } else {
            // Unknown ids yield null here rather than a default icon.
            null
        }
    }

    /**
     * Resolves a display label for a module id. Most branches read text through
     * Utility.getLabelText or Utility.getResourceString and, when isNonEmptyString rejects it,
     * substitute fixed English text; a few branches assign a literal directly. Worked example: for
     * "BILLING", if isNonEmptyString rejects what getLabelText returns, the else branch sets
     * "Billing". Ids with no branch hit the else arm and return "", never null.
     */
    fun getModuleLabel(moduleID: String): String {
        // Starts empty so the result is a String even on paths that match no branch.
        var str = ""

        // Each branch leaves its result in str; the empty if bodies keep the looked-up text, and
        // only the else part replaces it.
        when (moduleID) {
            "MY_ACCOUNT" -> {
                // MY_ACCOUNT reads a dashboard label key. This block shows the long form of the
                // check that later branches write as a bare if-else.
                str = Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_MyAccount)
                if (isNonEmptyString(str)) {
                    //do nothing and return
                } else str = "My Account" // placeholder

            }

            "APP_SETTING" -> {
                // APP_SETTING, MY_PROFILE, SELECT_THERMOSTAT and ACCOUNT_OVERVIEW use
                // Utility.getResourceString rather than getLabelText; both kinds of result go
                // through the same non-empty check.
                str = Utility.getResourceString(R.string.app_settings)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "App Settings" // placeholder

            }

            "MY_PROFILE" -> {
                str = Utility.getResourceString(R.string.my_profile)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "My Profile" // placeholder
            }

            "SELECT_THERMOSTAT" -> {
                str = Utility.getResourceString(R.string.select_thermostat)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Select Thermostate" // placeholder
            }

            "USAGE_RATE_ANALYSIS_ENROLL" -> {
                // The enroll and un-enroll rate-analysis ids get separate labels, while the four
                // USAGE_RATE_ANALYSIS ids further down share one.
                str = Utility.getLabelText(R.string.ML_Request_Rate_Change)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Request Rate Change" // placeholder
            }

            "USAGE_RATE_ANALYSIS_UN_ENROLL" -> {
                str = Utility.getLabelText(R.string.ML_UnEnroll)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "UnEnroll" // placeholder
            }

            "ACCOUNT_OVERVIEW" -> {
                str = Utility.getResourceString(R.string.account_overview)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Account Overview" // placeholder
            }

            "NOTIFICATION" -> {
                str = Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_Notifications)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Notifications" // placeholder
            }

            "PAYMENT_METHODS" -> {
                str =
                    Utility.getLabelText(R.string.ML_Manage_Wallet)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Payment Methods" // placeholder
            }

            "BILLING" -> {
                str = Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_Billing)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Billing" // placeholder
            }

            "SMART_HOME" -> if (Utility.getCustomerType() == 1) {
                str = Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_SmartHome)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Smart Home" // placeholder
            } else {
                str = Utility.getLabelText(R.string.ML_SmartBuildng_div_SB)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Smart Building" // placeholder
            }

            "USAGE" -> {
                str = Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_Usage)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Usage" // placeholder
            }

            "USAGE_HISTORY" -> {
                str = Utility.getLabelText(R.string.select_thermostat)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Usage History" // placeholder
            }

            "USAGE_ENERGY_USAGE_DATA" -> {
                str = Utility.getLabelText(R.string.select_thermostat)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Energy Usage Data" // placeholder
            }

            "METER_INFO_FRAGMENT" -> str = "Meter Info"
            "USAGE_SNAPSHOT" -> {
                str = Utility.getLabelText(R.string.select_thermostat)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Snapshot" // placeholder
            }

            "USAGE_OVERVIEW" -> {
                str = Utility.getLabelText(R.string.ML_UsageOverview)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Usage Overview" // placeholder
            }

            "USAGE_COMPARE" -> {
                str = Utility.getLabelText(R.string.ML_UsageCompare)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Usage Compare" // placeholder
            }

            "USAGE_RATE_ANALYSIS", "USAGE_RATE_ANALYSIS_COMPARISION_LIST",
            "USAGE_RATE_ANALYSIS_DETAIL", "USAGE_RATE_ANALYSIS_COMPARE_DETAIL" -> {
                // One label key and one fallback serve all four rate-analysis ids listed in this
                // branch, so all four return the same text.
                str =
                    Utility.getLabelText(R.string.ML_VIEW_COMP_RATES)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "View & Compare My Rate" // placeholder
            }
            "EV_CHARGING_STATION" -> {
                str = Utility.getLabelText(R.string.ML_ChargingStations)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Charging Stations" // placeholder
            }

            "BILLING_UTILITY_BILL" -> {
                str = Utility.getLabelText(R.string.ML_Current_Bill)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Current Bill" // placeholder
            }

            "BILLING_BUDGET_MY_BILL" -> {
                str = Utility.getLabelText(R.string.ML_Title_Budget_My_Bill)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Budget My Bill" // placeholder
            }

            "BILLING_AUTO_PAY" -> {
                str = Utility.getLabelText(R.string.ML_Autopay)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "AutoPay" // placeholder
            }

            "BILLING_LEVEL_PAY", "BILLING_EQUAL_PAYMENT_PLAN" -> {
                // BILLING_LEVEL_PAY and BILLING_EQUAL_PAYMENT_PLAN share this label, and
                // billingSubModules adds the equal-payment-plan id, so that entry is titled from
                // this branch.
                str = Utility.getLabelText(R.string.ML_LevelPlay_Heading)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Budget Billing" // placeholder
            }

            "BILLING_PAYMENT_ARRANGEMENT" -> {
                str =
                    Utility.getLabelText(R.string.ML_PaymentArrangements)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Payment Arrangements" // placeholder
            }

            "BILLING_HISTORY" -> {
                // BILLING_HISTORY falls back to "Billing", the same text as the BILLING branch,
                // when its own label is rejected.
                str = Utility.getLabelText(R.string.ML_BillingHistory)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Billing" // placeholder

            }

            "BILL_PRGM_PDC" -> {
                str = Utility.getLabelText(R.string.pdc_title)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Past Due and Collections" // placeholder
            }

            "BILL_SUMMARY" -> {
                str = Utility.getLabelText(R.string.ML_BillSummary)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Bill Summary" // placeholder
            }

            "BILL_DONATE_ENERGY" -> {
                // BILL_DONATE_ENERGY is the id billingSubModules adds. The enroll and pre-login
                // donate ids are handled in a separate branch near the end, with a different label
                // key but the same fallback text.
                str =
                    Utility.getLabelText(R.string.ML_DonateEnergyShare)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Donate to EnergyShare" // placeholder
            }

            "FLEXIBLE_DUE_DATE" -> {
                str = Utility.getLabelText(R.string.ML_Flexible_Due_Date)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Flexible Due Date" // placeholder
            }

            "BILL_FLEXIBLE_DUE_DATE" -> {
                str = "Flexible Due Date"
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Flexible Due Date" // placeholder
            }

            "BILLING_PAPERLESS" -> {
                str = Utility.getLabelText(R.string.ML_PaperlessBilling)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Paperless Billing" // placeholder

            }

            "BILLING_QUERIES" -> {
                str = Utility.getLabelText(R.string.ML_BILLING_QUERIES_ConnectMe)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Billing Queries" // placeholder
            }

            "BILLING_SET_BILL_ALERTS" -> {
                str = Utility.getLabelText(R.string.ML_SetBillAlert)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Set Bill Alerts" // placeholder
            }

            "BILLING_RATE_ANALYSIS" -> {
                str =
                    Utility.getLabelText(R.string.ML_Billing_lbl_RateAnalysis)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Rate Analysis" // placeholder
            }

            "BILLING_PAYMENT_LOCATION" -> {
                str = Utility.getLabelText(R.string.ML_PaymentLocations)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Payment Locations" // placeholder
            }

            "BILLING_PAYMENT_LOCATION_DETAIL" -> {
                str = Utility.getLabelText(R.string.ML_LocationDetails)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Location Details" // placeholder
            }

            "BILLING_TEXT_TO_PAY" -> {
                str = Utility.getLabelText(R.string.ML_BILLING_TextToPay)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Text to Pay" // placeholder
            }

            "OUTAGE" -> {
                // OUTAGE reads the dashboard anchor key, while PRE_OUTAGE, used in the pre-login
                // bottom list, reads the outage-map key.
                str =
                    Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_Outages)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Outages" // placeholder
            }

            "PRE_OUTAGE" -> {
                str = Utility.getLabelText(R.string.ML_OutageMap)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Outage Map" // placeholder
            }

            "START_SERVICE" -> str = "Start Service"
            "STOP_SERVICE" -> str = "Stop Service"
            "TRANSFER_SERVICE" -> str = "Move Service"

            "START_SERVICE_PRE_LOGIN" -> str = "Start Service"
            "SERVICES" -> {
                // The four service ids just above bypass any lookup and return fixed English text,
                // with TRANSFER_SERVICE shown as "Move Service"; SERVICES itself goes through the
                // usual lookup and check.
                str =
                    Utility.getLabelText(R.string.ML_Notification_Cell_Label_Service)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Services" // placeholder
            }

            "SERVICE_REQUEST_TRACKER" -> {
                str =
                    Utility.getLabelText(R.string.ML_SERVICE_REQUEST_TRACKER)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Service Request Tracker" // placeholder
            }

            "CANCEL_SERVICE_REQUEST" -> {
                str =
                    Utility.getLabelText(R.string.ML_CANCEL_SERVICE_REQUEST)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Cancel Service Request" // placeholder
            }

            "EDIT_SERVICE_REQUEST" -> {
                str =
                    Utility.getLabelText(R.string.ML_EDIT_SERVICE_REQUEST)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Edit Your Service Request" // placeholder
            }

            "LOC_SERVICE" -> {
                str = Utility.getLabelText(R.string.ML_LOC)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Letter of Credit" // placeholder
            }

            "VOS_SERVICE" -> {
                str = Utility.getLabelText(R.string.ML_VOS)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Verification of Service" // placeholder
            }

            "COMPARE" -> {
                str =
                    Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_CompareSpending)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Compare" // placeholder
            }

            "EFFICIENCY" -> {
                str =
                    Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_Efficiency)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Efficiency" // placeholder
            }

            "SAVING_TIPS" -> {
                str = Utility.getLabelText(R.string.ML_SavingTips)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Saving Tips & Goals" // placeholder
            }

            "EDUCATION_TIPS" -> {
                str = Utility.getLabelText(R.string.ML_EducationTips)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Education Tips" // placeholder
            }

            "DOMINION_ENERGY_HOME" -> {
                str =
                    Utility.getLabelText(R.string.ML_ChangeState)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Northwind Utility Home" // placeholder
            }

            "MENU" -> {
                str =
                    Utility.getLabelText(R.string.ML_More)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "More" // placeholder
            }

            "HOME" -> {
                str = Utility.getLabelText(R.string.ML_Home)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Home" // placeholder
            }

            "CONTACT_SUPPORT" -> {
                // CONTACT_SUPPORT, PRE_CONTACT_SUPPORT and CONTACT_US all read the same
                // contact_and_support resource and fall back to "Help", so they return identical
                // text.
                str =
                    Utility.getResourceString(R.string.contact_and_support)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Help" // placeholder
            }

            "NOTIFICATION_PREFF" -> {
                str =
                    Utility.getLabelText(R.string.ML_MYACCOUNT_NotificationPreference)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Notification Preferences" // placeholder
            }

            "GUEST_USER"-> {
                str =
                    Utility.getLabelText(R.string.ML_MYACCOUNT_InviteGuestUser)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Guest User" // placeholder
            }

            "ELECTRIC_VEHICLE" -> {
                str =
                    Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_ElectricVehicle)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Electric Vehicle" // placeholder
            }

            "LEGAL" -> str = "Legal"
            "SPECIAL_PROGRAMS" -> {
                str =
                    Utility.getLabelText(R.string.ML_SpecialPrograms)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Special Programs and Helpful Links" // placeholder
            }

            "PRE_CONTACT_SUPPORT" -> {
                str =
                    Utility.getResourceString(R.string.contact_and_support)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Help" // placeholder
            }

            "REBATE_PROGRAMS" -> {
                str = Utility.getLabelText(R.string.ML_Rebates_Program)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Rebates & Programs" // placeholder
            }

            "DEMAND_RESPONSE" -> {
                str = Utility.getLabelText(R.string.ML_DemandResponse)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Demand Response" // placeholder
            }

            "MESSAGE_NEW" -> {
                // MESSAGE_INBOX and INBOX read the same inbox label key with the same fallback, so
                // both ids return the same text.
                str = Utility.getLabelText(R.string.ML_NewMessage)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "New Message" // placeholder
            }

            "MESSAGE_INBOX" -> {
                str =
                    Utility.getLabelText(R.string.ML_Notification_lbl_Inbox)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Inbox" // placeholder
            }

            "MESSAGE_SENT" -> {
                str = Utility.getLabelText(R.string.ML_Sent)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Sent" // placeholder
            }

            "MESSAGE_STARRED" -> {
                str = Utility.getLabelText(R.string.ML_Starred)
                // MESSAGE_STARRED reads the Starred key but falls back to "Saved".
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Saved" // placeholder
            }

            "MESSAGE_TRASHED" -> {
                str = Utility.getLabelText(R.string.ML_Trash)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Trash" // placeholder
            }

            "PAYMENT_DE" -> {
                str =
                    Utility.getLabelText(R.string.ML_Payment_Activity)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Payment" // placeholder
            }

            "SERVICE_ACCOUNTS" -> {
                str =
                    Utility.getLabelText(R.string.ML_YourAccount)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Your Account" // placeholder
            }

            "MANAGE_MY_ACCOUNT" -> {
                str =
                    Utility.getLabelText(R.string.ML_MY_Account)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Manage My Account" // placeholder
            }
            "MANAGE_PROGRAMS" -> {
                str =
                    Utility.getLabelText(R.string.ML_Programs)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Programs" // placeholder
            }
            "MANAGE_GENERAL_SUPPORT" -> {
                str =
                    Utility.getLabelText(R.string.ML_General_Support)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "General Support" // placeholder
            }
            "MANAGE_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Manage_Notification)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Manage Notifications" // placeholder
            }




            "PREF_HIGH_USAGE_NOTIFICATION" -> {
                // The PREF_* branches each read their own label key, but many share the "Marketing
                // Preference" fallback, so several ids can return the same text when their lookups
                // are rejected.
                str =
                    Utility.getLabelText(R.string.ML_High_Usage_Alert)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "High Usage Alert" // placeholder
            }

            "PREF_ENERGY_USE_NOTIFICATION" -> {
                str = Utility.getLabelText(R.string.ML_Energy_Use_Conservation)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_DAILY_USAGE_NOTIFICATION" -> {
                str = Utility.getLabelText(R.string.ML_Daily_kwh_Usage_Alert)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_MONTHLY_USAGE_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Monthly_KWH_Usage_Alerrt)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Monthly_Dollar_Alert)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_OUTAGE_ALERT_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Outage_Alerts)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_OUTAGE_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_OutageNotifications)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Outage" // placeholder
            }

            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Planned_Outage)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_SERVICE_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Services)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Services" // placeholder
            }

            "PREF_BILLING_PAYMENT" -> {
                str =
                    Utility.getLabelText(R.string.ML_BillingPayments)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Billing & Payment" // placeholder
            }

            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_About_My_Account)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_REMINDER_BILLING_PAYMENT" -> {
                str =
                    Utility.getLabelText(R.string.ML_Payment_Reminder)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_OFF_PEAK_BILLING_PAYMENT" -> {
                str =
                    Utility.getLabelText(R.string.ML_Off_Peak_Plan)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_E_BILLING_PAYMENT" -> {
                str =
                    Utility.getLabelText(R.string.ML_Ebiling_Paperless)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Account_Alert)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_MARKETING_NOTIFICATION" -> {
                str =
                    Utility.getLabelText(R.string.ML_Marketing_Preference)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Marketing Preference" // placeholder
            }

            "PREF_QUIET_HOURS" -> {
                str =
                    Utility.getLabelText(R.string.ML_QuietHours)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Quiet Hours" // placeholder
            }

            "CONNECT_ME" -> {
                str =
                    Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_ConnectMe)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Connect Me" // placeholder
            }

            "CONTACT_US" -> {
                str =
                    Utility.getResourceString(R.string.contact_and_support)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Help" // placeholder
            }

            "PRE_LOGIN_CARE", "BILL_CARE" -> {
                // PRE_LOGIN_CARE and BILL_CARE share one label, as the LIRA pair below does,
                // matching the shared icons those pairs have in moduleIconMap.
                str =
                    Utility.getLabelText(R.string.ML_CareProgram)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "CARE Program(CA)" // placeholder
            }

            "PRE_LOGIN_LIRA", "BILL_LIRA" -> {
                str =
                    Utility.getLabelText(R.string.ML_LiraProgram)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "LIRA Program(AZ)" // placeholder
            }

            "PAY_BILL" -> {
                // PAY_BILL, the first entry of the pre-login bottom list, reads the make-payment
                // label key.
                str = Utility.getLabelText(R.string.ML_MakePayment)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Make a Payment" // placeholder
            }

            "FOOTPRINT" -> {
                str = Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_GreenFootprint)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Footprint" // placeholder
            }

            "FEEDBACK" -> {
                str = Utility.getLabelText(R.string.ML_Feedback)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "feedback" // placeholder
            }

            "WAYS_TO_SAVE" -> {
                str = "Ways to Save"
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Ways to Save" // placeholder
            }

            "BILL_ENROLL_DONATE_ENERGY", "BILL_DONATE_ENERGY_PRE_LOGIN" -> {
                // The enroll and pre-login donate ids share this header key, while
                // BILL_DONATE_ENERGY, handled earlier, reads a different key.
                str =
                    Utility.getLabelText(R.string.ML_ES_Enroll_Header)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Donate to EnergyShare" // placeholder
            }

            "INBOX" -> {
                str =
                    Utility.getLabelText(R.string.ML_Notification_lbl_Inbox)
                if (isNonEmptyString(str))
                //do nothing and return
                else
                    str = "Inbox" // placeholder
            }

            else -> str = ""
        }
        // Unknown ids reach here as "" through the else arm, so an empty result means no branch
        // matched or a literal was empty.
        return str
    }

    /**
     * Function form of messagingSubModules; each call builds a new list through the property
     * getter.
     */
    fun getMessagingSubModules(): ArrayList<SCMModule> = messagingSubModules
    val messagingSubModules: ArrayList<SCMModule>
        /**
         * JvmName keeps the generated getter from clashing with getMessagingSubModules() above.
         * The three entries are fixed and need no permission check.
         */
        @JvmName("messagingSubModulesValue") get() {
            // New list on each read, so callers can change it without affecting later reads.
            val arrayList = ArrayList<SCMModule>()
            arrayList.add(
                SCMModule(
                    "MESSAGE_INBOX"
                )
            )
            arrayList.add(
                SCMModule(
                    "MESSAGE_STARRED"
                )
            )
            arrayList.add(SCMModule("MESSAGE_TRASHED"))
            return arrayList
        }

    /**
     * Function form of billingSubModules, which re-checks permissions on every call.
     */
    fun getBillingSubModules(): ArrayList<SCMModule> = billingSubModules
    val billingSubModules: ArrayList<SCMModule>
        /**
         * JvmName avoids a clash with getBillingSubModules(). Permissions are checked with dotted
         * strings through Utility.hasAccess on each read.
         */
        @JvmName("billingSubModulesValue") get() {
            val arrayList = ArrayList<SCMModule>()
            // Each permission is checked on its own, so a user without the current-bill view still
            // gets the history step if that permission is granted.
            if (Utility.hasAccess("Billing.CurrentBill.View")) {
                ModuleListUtils.addModule("BILLING_UTILITY_BILL", arrayList)
            }
            if (Utility.hasAccess("Billing.BillHistory.View")) {
                ModuleListUtils.addModule("BILLING_HISTORY", arrayList)
            }
            // PAYMENT_DE is added without any permission check, after the optional current-bill
            // and history steps.
            arrayList.add(
                SCMModule(
                    "PAYMENT_DE"
                )
            )
            // Any one of the three arrangement, extension or installment permissions is enough to
            // request BILLING_PAYMENT_ARRANGEMENT.
            if (Utility.hasAccess("Billing.PaymentArrangements.View") || Utility.hasAccess(
                    "Billing.PaymentExtension.Modify"
                ) || Utility.hasAccess("Billing.Installment.Modify")
            ) {
                ModuleListUtils.addModule("BILLING_PAYMENT_ARRANGEMENT", arrayList)
            }
            // Either the modify or the view budget-bill permission requests the entry, under the
            // BILLING_EQUAL_PAYMENT_PLAN id whose label getModuleLabel shares with
            // BILLING_LEVEL_PAY.
            if (Utility.hasAccess("Billing.BudgetBill.Modify") || Utility.hasAccess(
                    "Billing.BudgetBill.View"
                )
            ) {
                ModuleListUtils.addModule("BILLING_EQUAL_PAYMENT_PLAN", arrayList)
            }
            // BILLING_AUTO_PAY is added with no check, so the list always holds at least
            // PAYMENT_DE and BILLING_AUTO_PAY.
            arrayList.add(
                SCMModule(
                    "BILLING_AUTO_PAY"
                )
            )
            // The donate step needs a default service address that exists and whose isPIPPAcct is
            // false; with no default address, the block is skipped regardless of permissions.
            val defaultServiceAddress: ServiceAddress? =
                Utility.getDefaultServiceAddress()
            if ((defaultServiceAddress != null) && !defaultServiceAddress.isPIPPAcct) {
                // Worked example: a default address with isPIPPAcct false and only the donate view
                // permission granted requests BILL_DONATE_ENERGY, while the same permission with
                // isPIPPAcct true requests nothing.
                if (Utility.hasAccess("Billing.DonateToEnergyShare.View") || Utility.hasAccess(
                        "Billing.DonateToEnergyShare.Modify"
                    )
                ) {
                    ModuleListUtils.addModule("BILL_DONATE_ENERGY", arrayList)
                }
            }
            return arrayList
        }

    /**
     * Builds the services sub-menu on every read. Unlike the lists above it has no function twin,
     * so its getter keeps the default JVM name.
     */
    val serviceSubModuleList: ArrayList<SCMModule>
        get() {
            val arrayList = ArrayList<SCMModule>()
            // START_SERVICE depends on the permission alone, with no address condition.
            if (Utility.hasAccess("Services.StartService")) {
                ModuleListUtils.addModule("START_SERVICE", arrayList)
            }
            // STOP_SERVICE needs both the permission and a default service address whose isActive
            // is true; a missing address skips it.
            if (Utility.hasAccess("Services.StopService")) {
                val defaultServiceAddress: ServiceAddress? =
                    Utility.getDefaultServiceAddress()
                if (defaultServiceAddress != null && defaultServiceAddress.isActive) {
                    ModuleListUtils.addModule("STOP_SERVICE", arrayList)
                }
            }
            // TRANSFER_SERVICE passes three gates in order: a non-null default address with
            // isPIPPAcct false, the transfer permission, then an address re-read into an inner
            // local that must be active.
            val defaultServiceAddress: ServiceAddress? =
                Utility.getDefaultServiceAddress()
            if ((defaultServiceAddress != null) && !defaultServiceAddress.isPIPPAcct) {
                if (Utility.hasAccess("Services.TransferService")) {
                    // This inner val shadows the outer one, so the active check below uses the
                    // result of a second call to Utility.getDefaultServiceAddress rather than the
                    // address already tested.
                    val defaultServiceAddress: ServiceAddress? =
                        Utility.getDefaultServiceAddress()
                    if (defaultServiceAddress != null && defaultServiceAddress.isActive) {
                        ModuleListUtils.addModule("TRANSFER_SERVICE", arrayList)
                    }
                }
            }
            // The letter and verification steps are gated only by their own permissions.
            if (Utility.hasAccess("Services.LetterOfCredit")) {
                ModuleListUtils.addModule("LOC_SERVICE", arrayList)
            }
            if (Utility.hasAccess("Services.VerificationOfService")) {
                ModuleListUtils.addModule("VOS_SERVICE", arrayList)
            }
            // SERVICE_REQUEST_TRACKER is requested on every read, even when every permission above
            // is denied.
            ModuleListUtils.addModule("SERVICE_REQUEST_TRACKER", arrayList)
            return arrayList
        }

    /**
     * Fixed two-entry usage sub-menu; each read returns a new list in overview, then rate-analysis
     * order.
     */
    val usageSubModules: ArrayList<SCMModule>
        get() {
            val arrayList = ArrayList<SCMModule>()
            arrayList.add(
                SCMModule(
                    "USAGE_OVERVIEW"
                )
            )
            arrayList.add(
                SCMModule(
                    "USAGE_RATE_ANALYSIS"
                )
            )
            return arrayList
        }

    /**
     * Function form of efficiencyModuleList, returning a new list per call.
     */
    fun getEfficiencyModuleList(): ArrayList<SCMModule> = efficiencyModuleList
    val efficiencyModuleList: ArrayList<SCMModule>
        /**
         * JvmName avoids the clash with getEfficiencyModuleList(). All six entries are fixed, so
         * the result does not vary with flags or permissions, and BILLING_AUTO_PAY also appears
         * unconditionally in billingSubModules.
         */
        @JvmName("efficiencyModuleListValue") get() {
            val arrayList = ArrayList<SCMModule>()
            arrayList.add(
                SCMModule(
                    "BILLING_PAPERLESS"
                )
            )
            arrayList.add(
                SCMModule(
                    "BILLING_AUTO_PAY"
                )
            )
            arrayList.add(
                SCMModule(
                    "REBATE_PROGRAMS"
                )
            )
            arrayList.add(
                SCMModule(
                    "DEMAND_RESPONSE"
                )
            )
            arrayList.add(
                SCMModule(
                    "SAVING_TIPS"
                )
            )
            arrayList.add(
                SCMModule(
                    "EDUCATION_TIPS"
                )
            )
            return arrayList
        }

    /**
     * Dashboard entries are picked from allVisibleModules in the fixed order BILLING, USAGE,
     * OUTAGE, whatever their order in the source list.
     */
    val dashboardModuleList: ArrayList<SCMModule>
        get() {
            val arrayList = ArrayList<SCMModule>()
            // The local shadows the private property of the same name; reading it once runs each
            // feature-flag check a single time for all three lookups.
            val allVisibleModules: ArrayList<SCMModule> = allVisibleModules
            // Worked example: with the Billing flag off and the Usage flag on, the lookup for
            // BILLING finds nothing, so only the USAGE and OUTAGE lookups can add entries.
            val billingModule: SCMModule? =
                getVisibleModuleById("BILLING", allVisibleModules)
            // A null result means the id was not in the source list, which for BILLING and USAGE
            // follows from their feature flags.
            if (billingModule != null) {
                arrayList.add(billingModule)
            }
            val usageModule: SCMModule? =
                getVisibleModuleById("USAGE", allVisibleModules)
            if (usageModule != null) {
                arrayList.add(usageModule)
            }
            val outageModule: SCMModule? =
                getVisibleModuleById("OUTAGE", allVisibleModules)
            if (outageModule != null) {
                arrayList.add(outageModule)
            }
            return arrayList
        }

    /**
     * Linear scan that returns the first module whose id equals moduleId. It returns null when none
     * match or the list is empty.
     */
    private fun getVisibleModuleById(
        moduleId: String,
        arrayList: ArrayList<SCMModule>
    ): SCMModule? {
        for (scmModule in arrayList) {
            // Kotlin == calls equals, so the id must match exactly, including case.
            if ((moduleId == scmModule.moduleId)) {
                return scmModule
            }
        }
        return null
    }

    /**
     * A single entry, requested through ModuleListUtils.addModule rather than built directly with
     * SCMModule.
     */
    val accountOverviewModuleList: ArrayList<SCMModule>
        get() {
            val arrayList = ArrayList<SCMModule>()
            ModuleListUtils.addModule("SERVICE_ACCOUNTS", arrayList)
            return arrayList
        }

    /**
     * Pre-login list of four fixed entries, rebuilt on every call; it reads no flags, permissions
     * or service address.
     */
    fun getPreLoginMoreModuleList(): ArrayList<SCMModule> {
        val arrayList: ArrayList<SCMModule> = ArrayList<SCMModule>()
        arrayList.add(
            SCMModule("PRE_LOGIN_CARE")
        )

        arrayList.add(SCMModule("PRE_LOGIN_LIRA"))
        arrayList.add(SCMModule("BILLING_PAYMENT_LOCATION"))
        arrayList.add(
            SCMModule("PRE_CONTACT_SUPPORT")
        )

        return arrayList
    }

    /**
     * Function form of loginBottomModuleList.
     */
    fun getLoginBottomModuleList(): ArrayList<SCMModule> = loginBottomModuleList
    val loginBottomModuleList: ArrayList<SCMModule>
        /**
         * JvmName avoids a clash with getLoginBottomModuleList(). arrayListOf builds a new mutable
         * list per read, and STOP_SERVICE appears here with no address or permission check, unlike
         * in serviceSubModuleList.
         */
        @JvmName("loginBottomModuleListValue") get() = arrayListOf(
            SCMModule("PAY_BILL"),
            SCMModule("PRE_OUTAGE"),
            SCMModule("START_SERVICE_PRE_LOGIN"),
            SCMModule("STOP_SERVICE"),
            SCMModule("BILLING_PAYMENT_LOCATION"),
            SCMModule("CONTACT_US"),
            SCMModule("DOMINION_ENERGY_HOME"),
        )

    /**
     * This is the list of modules for the menu screen.
     *
     * @return List of all menu modules.
     */
    val menuModuleList: ArrayList<SCMModule>
        get() {
            // Entries are added in menu order, and all of them are unconditional except
            // GUEST_USER.
            val arrayList = ArrayList<SCMModule>()
            arrayList.add(
                SCMModule(
                    "MY_PROFILE"
                )
            )
            arrayList.add(
                SCMModule(
                    "ACCOUNT_OVERVIEW"
                )
            )
            arrayList.add(
                SCMModule(
                    "PAYMENT_METHODS"
                )
            )
            // NOTIFICATION is added here with no check, though allVisibleModules gates the same id
            // behind its feature flag.
            arrayList.add(SCMModule(
                "NOTIFICATION"))
            val defaultServiceAddress: ServiceAddress? =
                Utility.getDefaultServiceAddress()
            val isActive = (defaultServiceAddress != null) && defaultServiceAddress.isActive
            arrayList.add(SCMModule(
                "NOTIFICATION_PREFF"))
            // GUEST_USER needs Account.GuestCoapp.View plus at least one invite permission. Worked
            // example: the view plus Account.Guest.Invite requests it, while the view alone, or
            // both invites without the view, does not.
            if (Utility.hasAccess("Account.GuestCoapp.View") && (Utility.hasAccess("Account.Coapp.Invite") || Utility.hasAccess(
                    "Account.Guest.Invite"
                ))
            ) {
                ModuleListUtils.addModule("GUEST_USER", arrayList)
            }
            // WAYS_TO_SAVE, SERVICES and CONTACT_SUPPORT follow regardless of permissions, so they
            // always close the list in this order.
            arrayList.add(
                SCMModule(
                    "WAYS_TO_SAVE"
                )
            )
            arrayList.add(
                SCMModule(
                    "SERVICES"
                )
            )
            arrayList.add(
                SCMModule(
                    "CONTACT_SUPPORT"
                )
            )

            return arrayList
        }

}
