/*
 * Holds one utility's configuration as mutable properties, and there are two independent ways to
 * fill them. Gson binds JSON keys to properties through the @SerializedName strings, and
 * mapWithJson copies values out of an org.json JSONObject by hand. Both paths start from the
 * property initializers, so any value they do not set keeps the default declared here. Each key
 * appears twice, in an annotation and in a mapWithJson string, so a key added or renamed in one
 * place must also change in the other. Otherwise the object will differ depending on which parser
 * built it.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Every property is a var with an initializer, so the class has a no-argument constructor. Gson
 * can create an instance through it and then overwrite only the keys present in the JSON, leaving
 * every other property at its declared default.
 */
class GetUtilityData {
    /**
     * The annotation value is the JSON key Gson reads and writes. Renaming the Kotlin property is
     * free, but changing this string changes the expected wire format.
     */
    @SerializedName("UtilityId")
    var utilityId: Int = 0

    @SerializedName("Logo")
    var logo: String = ""

    @SerializedName("CopyRight")
    var copyRight: String = ""

    @SerializedName("CustomerServiceNumber")
    var customerServiceNumber: String = ""

    @SerializedName("CustomerServiceEmail")
    var customerServiceEmail: String = ""

    @SerializedName("BillingEnquiriesNumber")
    var billingEnquiriesNumber: String = ""

    @SerializedName("BillingEnquiriesEmail")
    var billingEnquiriesEmail: String = ""

    @SerializedName("Facebook")
    var facebook: String = ""

    @SerializedName("Twitter")
    var twitter: String = ""

    @SerializedName("Youtube")
    var youtube: String = ""

    @SerializedName("LinkedIn")
    var linkedIn: String = ""

    @SerializedName("MapId")
    var mapId: Int = 0

    @SerializedName("TwitterWidgetId")
    var twitterWidgetId: String = ""

    @SerializedName("RegistrationTermCond")
    var registrationTermCond: String = ""

    @SerializedName("RegistrationPrivacyPol")
    var registrationPrivacyPol: String = ""

    @SerializedName("DefaultLoginPage")
    var defaultLoginPage: String = ""

    @SerializedName("CompareChartType")
    var compareChartType: String = ""

    /**
     * This and the other Int properties default to 0 under both parsers when the key is missing.
     */
    @SerializedName("ChartOrientation")
    var chartOrientation: Int = 0

    /**
     * Each rate flag and its link are separate keys, so either can arrive without the other.
     * Nothing in this class ties a true flag to a filled link.
     */
    @SerializedName("IsExternalPowerRateLink")
    var isExternalPowerRateLink: Boolean = false

    @SerializedName("ExternalPowerRateLink")
    var externalPowerRateLink: String = ""

    @SerializedName("IsExternalWaterRateLink")
    var isExternalWaterRateLink: Boolean = false

    @SerializedName("ExternalWaterRateLink")
    var externalWaterRateLink: String = ""

    @SerializedName("IsExternalGasRateLink")
    var isExternalGasRateLink: Boolean = false

    @SerializedName("ExternalGasRateLink")
    var externalGasRateLink: String = ""

    @SerializedName("IsExternalCrashLog")
    var isExternalCrashLog: Boolean = false

    @SerializedName("EmailOption")
    var emailOption: Int = 0

    @SerializedName("IsModernStyle")
    var isModernStyle: Boolean = false

    @SerializedName("MonthlyBudgetMaxLimit")
    var monthlyBudgetMaxLimit: Int = 0

    @SerializedName("NetUsageInversion")
    var netUsageInversion: Boolean = false

    @SerializedName("IMonthlyBudgetMaxLimit")
    var iMonthlyBudgetMaxLimit: Int = 0

    @SerializedName("ShowDecimal")
    var showDecimal: Boolean = false

    @SerializedName("UptoDecimalPlaces")
    var uptoDecimalPlaces: Int = 0

    @SerializedName("WaterAllocationUnit")
    var waterAllocationUnit: String = ""

    @SerializedName("SolarDays")
    var solarDays: Int = 0

    @SerializedName("CalendarOrBilling")
    var calendarOrBilling: Int = 0

    @SerializedName("CopyRightES")
    var copyRightES: String = ""

    @SerializedName("UtilityName")
    var utilityName: String = ""

    @SerializedName("TwillioSID")
    var twillioSID: String = ""

    @SerializedName("TwillioToken")
    var twillioToken: String = ""

    @SerializedName("FacebookClientID")
    var facebookClientID: String = ""

    @SerializedName("FacebookClientSecret")
    var facebookClientSecret: String = ""

    @SerializedName("TwitterConsumerKey")
    var twitterConsumerKey: String = ""

    @SerializedName("TwitterConSumerSecret")
    var twitterConSumerSecret: String = ""

    @SerializedName("FacebookPageName")
    var facebookPageName: String = ""

    @SerializedName("TwitterScreenName")
    var twitterScreenName: String = ""

    @SerializedName("InstagramUserId")
    var instagramUserId: String = ""

    @SerializedName("InstagramToken")
    var instagramToken: String = ""

    @SerializedName("InstagramURL")
    var instagramURL: String = ""

    /**
     * Gson leaves the coordinate properties at 0.0 when their keys are absent, but mapWithJson
     * gives them a different value in that case; see the optDouble reads there.
     */
    @SerializedName("DefaultLatitude")
    var defaultLatitude: Double = 0.0

    @SerializedName("DefaultLongitude")
    var defaultLongitude: Double = 0.0

    @SerializedName("TwillioPhoneNo")
    var twillioPhoneNo: String = ""

    @SerializedName("TwillioAppSid")
    var twillioAppSid: String = ""

    @SerializedName("Latitude")
    var latitude: Double = 0.0

    @SerializedName("Longitude")
    var longitude: Double = 0.0

    @SerializedName("TemplateMasterID")
    var templateMasterID: Int = 0

    @SerializedName("AMHTemplateTypeID")
    var aMHTemplateTypeID: Int = 0

    @SerializedName("AMHTemplateTypeName")
    var aMHTemplateTypeName: String = ""

    @SerializedName("AMBTemplateTypeID")
    var aMBTemplateTypeID: Int = 0

    @SerializedName("AMBTemplateTypeName")
    var aMBTemplateTypeName: String = ""

    @SerializedName("YoutubeKey")
    var youtubeKey: String = ""

    @SerializedName("Captcha")
    var captcha: String = ""

    @SerializedName("IsExternalPaymentLink")
    var isExternalPaymentLink: Boolean = false

    @SerializedName("ExternalPaymentLink")
    var externalPaymentLink: String = ""

    @SerializedName("UploadURL")
    var uploadURL: String = ""

    @SerializedName("DownloadURL")
    var downloadURL: String = ""

    @SerializedName("PdfBillUrl")
    var pdfBillUrl: String = ""

    @SerializedName("FAQ")
    var fAQ: String = ""

    @SerializedName("HelpUrl")
    var helpUrl: String = ""

    @SerializedName("CompanyUrl")
    var companyUrl: String = ""

    @SerializedName("TermsAndCondition")
    var termsAndCondition: String = ""

    @SerializedName("PrivacyPolicy")
    var privacyPolicy: String = ""

    @SerializedName("GreenButtonUrl")
    var greenButtonUrl: String = ""

    /**
     * Kept as text; this class does no parsing of it into a number or time zone.
     */
    @SerializedName("TimeOffset")
    var timeOffset: String = ""

    /**
     * The 60000 default applies when the key is absent under Gson. mapWithJson passes the same
     * 60000 as its optLong fallback, so the two paths agree only while both numbers match.
     */
    @SerializedName("ResendEmailOtpDuration")
    var resendEmailOtpDuration: Long = 60000

    @SerializedName("ResendMobileOtpDuration")
    var resendMobileOtpDuration: Long = 60000

    /**
     * The 3 default is mirrored by the fallback argument in mapWithJson, and the same keep-in-step
     * rule applies.
     */
    @SerializedName("MaxAttempttoSubmitOTP")
    var maxAttempttoSubmitOTP: Int = 3

    /**
     * Kept in the companion so callers can write GetUtilityData.mapWithJson(json) without first
     * having an instance.
     */
    companion object {
        /**
         * Builds a fresh instance and assigns each property from its key in turn. The opt getters
         * never throw on a missing key: for strings, ints and booleans they return the same
         * defaults as the property initializers, so a partial JSON object still yields a usable
         * result. They also coerce where they can, so the string "true" becomes true for
         * optBoolean and a numeric string such as "12" becomes 12 for optInt.
         */
        fun mapWithJson(jsonObject: JSONObject): GetUtilityData {
            val dataObject = GetUtilityData()
            // optInt truncates a fractional JSON number toward zero, so a value of 12.7 is stored
            // as 12.
            dataObject.utilityId = jsonObject.optInt("UtilityId")
            dataObject.logo = jsonObject.optString("Logo")
            dataObject.copyRight = jsonObject.optString("Copyright")
            dataObject.customerServiceNumber = jsonObject.optString("CustomerServiceNumber")
            dataObject.customerServiceEmail = jsonObject.optString("CustomerServiceEmail")
            dataObject.billingEnquiriesNumber = jsonObject.optString("BillingEnquiriesNumber")
            dataObject.billingEnquiriesEmail = jsonObject.optString("BillingEnquiriesEmail")
            dataObject.facebook = jsonObject.optString("Facebook")
            dataObject.twitter = jsonObject.optString("Twitter")
            dataObject.youtube = jsonObject.optString("Youtube")
            dataObject.linkedIn = jsonObject.optString("LinkedIn")
            dataObject.mapId = jsonObject.optInt("MapId")
            dataObject.twitterWidgetId = jsonObject.optString("TwitterWidgetId")
            dataObject.registrationTermCond = jsonObject.optString("RegistrationTermCond")
            dataObject.registrationPrivacyPol = jsonObject.optString("RegistrationPrivacyPol")
            dataObject.defaultLoginPage = jsonObject.optString("DefaultLoginPage")
            dataObject.compareChartType = jsonObject.optString("CompareChartType")
            dataObject.chartOrientation = jsonObject.optInt("ChartOrientation")
            // The flag and its link are read independently, so a payload may set one without the
            // other.
            dataObject.isExternalPowerRateLink = jsonObject.optBoolean("IsExternalPowerRateLink")
            dataObject.externalPowerRateLink = jsonObject.optString("ExternalPowerRateLink")
            dataObject.isExternalWaterRateLink = jsonObject.optBoolean("IsExternalWaterRateLink")
            dataObject.externalWaterRateLink = jsonObject.optString("ExternalWaterRateLink")
            dataObject.isExternalGasRateLink = jsonObject.optBoolean("IsExternalGasRateLink")
            dataObject.externalGasRateLink = jsonObject.optString("ExternalGasRateLink")
            dataObject.isExternalCrashLog = jsonObject.optBoolean("IsExternalCrashLog")
            dataObject.emailOption = jsonObject.optInt("EmailOption")
            dataObject.isModernStyle = jsonObject.optBoolean("IsModernStyle")
            dataObject.monthlyBudgetMaxLimit = jsonObject.optInt("MonthlyBudgetMaxLimit")
            dataObject.netUsageInversion = jsonObject.optBoolean("NetUsageInversion")
            dataObject.iMonthlyBudgetMaxLimit = jsonObject.optInt("IMonthlyBudgetMaxLimit")
            dataObject.showDecimal = jsonObject.optBoolean("ShowDecimal")
            dataObject.uptoDecimalPlaces = jsonObject.optInt("UptoDecimalPlaces")
            dataObject.waterAllocationUnit = jsonObject.optString("WaterAllocationUnit")
            dataObject.solarDays = jsonObject.optInt("SolarDays")
            dataObject.calendarOrBilling = jsonObject.optInt("CalendarOrBilling")
            dataObject.copyRightES = jsonObject.optString("CopyRightES")
            dataObject.utilityName = jsonObject.optString("UtilityName")
            dataObject.twillioSID = jsonObject.optString("TwillioSID")
            dataObject.twillioToken = jsonObject.optString("TwillioToken")
            dataObject.facebookClientID = jsonObject.optString("FacebookClientID")
            dataObject.facebookClientSecret = jsonObject.optString("FacebookClientSecret")
            dataObject.twitterConsumerKey = jsonObject.optString("TwitterConsumerKey")
            dataObject.twitterConSumerSecret = jsonObject.optString("TwitterConSumerSecret")
            dataObject.facebookPageName = jsonObject.optString("FacebookPageName")
            dataObject.twitterScreenName = jsonObject.optString("TwitterScreenName")
            dataObject.instagramUserId = jsonObject.optString("InstagramUserId")
            dataObject.instagramToken = jsonObject.optString("InstagramToken")
            dataObject.instagramURL = jsonObject.optString("InstagramURL")
            // optDouble is called without a fallback, so a missing or non-numeric value yields
            // NaN, not the 0.0 initializer. Any comparison against NaN is false, so code testing
            // these coordinates for zero will not catch the missing case.
            dataObject.defaultLatitude = jsonObject.optDouble("DefaultLatitude")
            dataObject.defaultLongitude = jsonObject.optDouble("DefaultLongitude")
            dataObject.twillioPhoneNo = jsonObject.optString("TwillioPhoneNo")
            dataObject.twillioAppSid = jsonObject.optString("TwillioAppSid")
            // The same NaN rule applies to these two coordinates as to the default ones above.
            dataObject.latitude = jsonObject.optDouble("Latitude")
            dataObject.longitude = jsonObject.optDouble("Longitude")
            dataObject.templateMasterID = jsonObject.optInt("TemplateMasterID")
            dataObject.aMHTemplateTypeID = jsonObject.optInt("AMHTemplateTypeID")
            dataObject.aMHTemplateTypeName = jsonObject.optString("AMHTemplateTypeName")
            dataObject.aMBTemplateTypeID = jsonObject.optInt("AMBTemplateTypeID")
            dataObject.aMBTemplateTypeName = jsonObject.optString("AMBTemplateTypeName")
            dataObject.youtubeKey = jsonObject.optString("YoutubeKey")
            dataObject.captcha = jsonObject.optString("Captcha")
            dataObject.isExternalPaymentLink = jsonObject.optBoolean("IsExternalPaymentLink")
            dataObject.externalPaymentLink = jsonObject.optString("ExternalPaymentLink")
            dataObject.uploadURL = jsonObject.optString("UploadURL")
            dataObject.downloadURL = jsonObject.optString("DownloadURL")
            dataObject.pdfBillUrl = jsonObject.optString("PdfBillUrl")
            dataObject.fAQ = jsonObject.optString("FAQ")
            dataObject.helpUrl = jsonObject.optString("HelpUrl")
            dataObject.companyUrl = jsonObject.optString("CompanyUrl")
            dataObject.termsAndCondition = jsonObject.optString("TermsAndCondition")
            dataObject.privacyPolicy = jsonObject.optString("PrivacyPolicy")
            dataObject.greenButtonUrl = jsonObject.optString("GreenButtonUrl")
            dataObject.timeOffset = jsonObject.optString("TimeOffset")
            // Unlike the other reads, these three pass an explicit fallback equal to the
            // initializer. Without it, optLong and optInt would return 0 for a missing key, and
            // the resend waits and attempt limit would drop from 60000 and 3 to 0.
            dataObject.resendEmailOtpDuration = jsonObject.optLong("ResendEmailOtpDuration", 60000)
            dataObject.resendMobileOtpDuration =
                jsonObject.optLong("ResendMobileOtpDuration", 60000)
            // A string value such as "5" is coerced to 5. A missing key or a value that cannot be
            // read as a number falls back to 3.
            dataObject.maxAttempttoSubmitOTP = jsonObject.optInt("MaxAttempttoSubmitOTP", 3)
            // Each call constructs its own instance, so no value carries over from an earlier call
            // or from a Gson-built object.
            return dataObject
        }
    }
}
