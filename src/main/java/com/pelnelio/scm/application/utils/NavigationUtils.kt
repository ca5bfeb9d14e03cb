/*
 * Moves the user between screens and out to other apps. Each entry point builds an Intent, usually
 * through a screen's createIntent factory, then adds extras and flags and starts it. The login,
 * registration, dashboard, service and deep-link entries pair CLEAR_TASK with NEW_TASK, and most
 * of them also call finishAffinity on the caller, so the target becomes the only screen left. The
 * login entries also clear the saved login details first. openSelectedModule maps a module id
 * string to the activity that hosts that module, and other helpers reuse it. The remaining helpers
 * open attachments, browsers, Custom Tabs or map navigation, many of them through the global
 * application context.
 */
package com.pelnelio.scm.application.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider

import com.google.android.gms.maps.model.LatLng
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.module.account_overview.view.AccountOverviewActivity
import com.pelnelio.scm.module.account_overview.view.AccountOverviewFragment
import com.pelnelio.scm.module.billing.view.BillingActivity
import com.pelnelio.scm.module.billing.view.PIPPActivity
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.view.AttachmentViewerActivity
import com.pelnelio.scm.module.common.view.CommonActivity
import com.pelnelio.scm.module.common.view.mfa.MFAActivity
import com.pelnelio.scm.module.dashboard.view.DashboardActivity
import com.pelnelio.scm.module.dashboard.view.EmptyActivityForDeeplink
import com.pelnelio.scm.module.efficiency.view.EfficiencyActivity
import com.pelnelio.scm.module.electric_vehicle.view.EVActivity
import com.pelnelio.scm.module.feedback.view.FeedbackActivity
import com.pelnelio.scm.module.guest_user.view.GuestUserActivity
import com.pelnelio.scm.module.home.view.HomeFragment
import com.pelnelio.scm.module.login.view.CDCLoginActivity
import com.pelnelio.scm.module.login.view.LoginActivity
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.MessagingActivity
import com.pelnelio.scm.module.my_profile.view.MyProfileActivity
import com.pelnelio.scm.module.my_profile.view.WaysToSaveActivity
import com.pelnelio.scm.module.notificationpreff.view.NotificationfPreffActivity
import com.pelnelio.scm.module.outage.view.OutageActivity
import com.pelnelio.scm.module.payment_method.view.ManagePaymentMethodActivity
import com.pelnelio.scm.module.registration.view.LegacyUserRegistrationActivity
import com.pelnelio.scm.module.renewable_energy.views.FlexibleDueDateActivity
import com.pelnelio.scm.module.renewable_energy.views.RenewableEnergyActivity
import com.pelnelio.scm.module.service.view.ServiceActivity
import com.pelnelio.scm.module.smart_home.view.SmartHomeActivity
import com.pelnelio.scm.module.splash.view.SplashActivity
import com.pelnelio.scm.module.usage.view.UsageActivity
import com.pelnelio.scm.module.usage.view.usagerates.UsageRateActivity

import androidx.appcompat.app.AppCompatActivity

import java.io.File

object NavigationUtils {
    /**
     * Extra key that carries the isFromSplash flag to both login screens.
     */
    const val EXTRA_IS_FROM_SPLASH = "IsFromSplash"
    /**
     * Clears the stored login details before building the intent, so no saved session survives the
     * switch. Unlike navigateToLogin, it never calls finishAffinity and relies on the CLEAR_TASK
     * and NEW_TASK flags alone to drop the existing task.
     */
    fun navigateToCDCLogin(activity: Activity, isFromSplash: Boolean = false) {
        SLog.i("ClearLogin", "NavUtils")
        SharedUser.clearLoginDetails()

        val intent = CDCLoginActivity.createIntent(activity)
        intent.putExtra("email", "")
        intent.putExtra(EXTRA_IS_FROM_SPLASH, isFromSplash)
        // NEW_TASK with CLEAR_TASK makes the login screen the root of a fresh task, so Back cannot
        // return to screens from the ended session.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)

    }
    /**
     * The caller's bundle is copied first and the email and splash extras are put afterwards.
     * Same-named keys in the bundle are therefore overwritten; for example, a bundle holding
     * "email" still arrives with the empty value.
     */
    fun navigateToLogin(activity: Activity, isFromSplash: Boolean= false, bundle: Bundle? = null) {
        SLog.i("ClearLogin", "NavUtils")
        SharedUser.clearLoginDetails()

        val intent = LoginActivity.createIntent(activity)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra("email", "")
        intent.putExtra(EXTRA_IS_FROM_SPLASH, isFromSplash)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        // Finishes the caller and the activities below it that share its affinity, in addition to
        // the flags clearing the task.
        activity.finishAffinity()
    }

    /**
     * Opens legacy registration as the new root with the back stack cleared; the null argument
     * goes to createIntent as it stands.
     */
    fun navigateToCreateLegacyUser(activity: Activity) {
        val intent = LegacyUserRegistrationActivity.createIntent(activity,null)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    /**
     * moduleId defaults to "HOME". The two guest flags are packed by HomeFragment.createBundle and
     * added as extras beside the module id.
     */
    fun navigateToDashboard(activity: Activity, moduleId : String = "HOME", isGuestSuccess : Boolean = false, isGuestFailure : Boolean = false) {
        val intent = DashboardActivity.createIntent(activity,moduleId)
        intent.putExtras(HomeFragment.createBundle(isGuestSuccess,isGuestFailure) )
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    /**
     * Maps a module id to the activity that hosts it and forwards the id to that activity's
     * factory. An id that matches no branch leaves intent null, so nothing starts. Most branches
     * pass the caller's bundle through, but the PIPP, flexible due date and renewable energy
     * branches pass an empty Bundle. Account overview passes its fragment's own arguments, and
     * payment methods passes neither the id nor the bundle.
     */
    fun openSelectedModule(context: Context, moduleId : String, bundle:Bundle? = null)
    {
        // Stays null for unmatched ids and for the id that is handed to Utility.goToDeR1App, which
        // starts nothing from here.
        var intent: Intent? = null
        when (moduleId) {
            "START_SERVICE",
            "STOP_SERVICE",
            "SERVICE_REQUEST_TRACKER",
            "TRANSFER_SERVICE",
            "LOC_SERVICE",
            "METER_INFO_FRAGMENT",
            "UPLOAD_DOC_SERVICE_REQUEST_TRACKER",
            "START_SERVICE_PRE_LOGIN",
            "CANCEL_SERVICE_REQUEST",
            "EDIT_SERVICE_REQUEST",
            "SERVICES"->{
                // For example, "START_SERVICE" lands here with the id and the caller's bundle both
                // forwarded.
                intent = ServiceActivity.createIntent(context,moduleId,bundle)
            }
            "BILL_SUMMARY",
            "PAY_BILL",
            "BILL_CARE",
            "BILL_LIRA",
            "BILLING_HISTORY",
            "BILLING_RATE_ANALYSIS",
            "BILLING_LEVEL_PAY",
            "BILLING_TEXT_TO_PAY",
            "BILLING_SET_BILL_ALERTS",
            "ENROLL_AUTO_PAY",
            "ENROLL_TEXT_TO_PAY",
            "BILLING_EQUAL_PAYMENT_PLAN",
            "BILLING_PAYMENT_ARRANGEMENT",
            "BILLING_PAYMENT_LOCATION",
            "BILLING_UTILITY_BILL",
            "BILLING_AUTO_PAY",
            "REQUEST_EXTENSION",
            "BILLING_PAYMENT_EXTENSION",
            "BILLING_QUERIES",
            "PAYMENT_DE",
            "BILLING",
            "PRE_LOGIN_CARE",
            "BILLING_INSTALLMENT_PLAN",
            "ENROLL_CARE_LIRA",
            "PRE_LOGIN_LIRA",
            "PRE_LOGIN_UNENROLL_CARE_LIRA",
            "PRE_LOGIN_ENROLL_CARE_LIRA",
            "BILL_DONATE_ENERGY_PRE_LOGIN",
            "REQUEST_INSTALLMENT_PLAN",
            "BILL_DONATE_ENERGY",
            "BILL_ENROLL_DONATE_ENERGY",
            "BILL_SUMMARY_DE",
            "BILLING_BUDGET_MY_BILL",
            "SPECIAL_PROGRAMS" ->{
                intent = BillingActivity.createIntent(context,moduleId,bundle)
            }
            "PIPP_NAV",
            "PIPP_HISTORY_LIST",
            "PIPP_HISTORY_DETAIL" ->{
                // Any bundle the caller passed is dropped here because the activity receives a new
                // empty Bundle.
                intent = PIPPActivity.createIntent(context,moduleId,Bundle())
            }
            "OUTAGE",
            "PRE_OUTAGE",
            "OUTAGE_DETAIL",
            "OUTAGE_STATUS",
            "OUTAGE_REPORT" ->{
                intent = OutageActivity.createIntent(context,moduleId,bundle)
            }
            "FLEXIBLE_DUE_DATE" ->{
                intent = FlexibleDueDateActivity.createIntent(context,moduleId,Bundle())
            }
            "APP_SETTING",
            "PRE_CONTACT_SUPPORT",
            "CONTACT_SUPPORT",
            "LEGAL",
            "CONTACT_US" ->{
                intent = CommonActivity.createIntent(context,moduleId,bundle)
            }
            "MY_PROFILE" ->{
                intent = MyProfileActivity.createIntent(context,moduleId,bundle)
            }
            "NOTIFICATION",
            "INBOX",
            "MESSAGE_NEW" -> {
                intent = MessagingActivity.createIntent(context,moduleId,bundle)
            }
            "USAGE",
            "USAGE_SNAPSHOT",
            "USAGE_HISTORY",
            "USAGE_OVERVIEW",
            "USAGE_COMPARE",
            "USAGE_ENERGY_USAGE_DATA" -> {
                intent = UsageActivity.createIntent(context,moduleId,bundle)
            }
            "SMART_HOME",
            "SELECT_THERMOSTAT",
            "ADD_THERMOSTAT_DEVICE" -> intent = SmartHomeActivity.createIntent(context,moduleId,bundle)
            "USAGE_RATE_ANALYSIS_COMPARISION_LIST",
            "USAGE_RATE_ANALYSIS_ENROLL",
            "USAGE_RATE_ANALYSIS_DETAIL",
            "USAGE_RATE_ANALYSIS_COMPARE_DETAIL",
            "USAGE_RATE_ANALYSIS_UN_ENROLL",
            "USAGE_RATE_ANALYSIS" ->{
                intent = UsageRateActivity.createIntent(context,moduleId,bundle)
            }
            "GUEST_USER" -> {
                intent = GuestUserActivity.createIntent(context,moduleId,bundle)
            }
            "PAYMENT_METHODS" ->{
                // The target gets only the context and never learns which id opened it.
                intent = ManagePaymentMethodActivity.createIntent(context)
            }
            "WAYS_TO_SAVE" ->{
                intent = WaysToSaveActivity.createIntent(context,moduleId,bundle)
            }
            "ACCOUNT_OVERVIEW" ->{
                // The caller's bundle is replaced by AccountOverviewFragment.getBundleArguments().
                intent = AccountOverviewActivity.createIntent(context,moduleId,AccountOverviewFragment.getBundleArguments())
            }

            "RENEWABLE_ENERGY" ->{
                intent = RenewableEnergyActivity.createIntent(context,moduleId, Bundle())
            }
            "FEEDBACK" ->{
                intent = FeedbackActivity.createIntent(context,moduleId,bundle)
            }
            "ELECTRIC_VEHICLE" -> {
                intent = EVActivity.createIntent(context,moduleId,bundle)
            }
            "NOTIFICATION_PREFF" -> {
                intent = NotificationfPreffActivity.createIntent(context,moduleId,bundle)
            }
            "DOMINION_ENERGY_HOME" -> Utility.goToDeR1App(context)
            "MULTI_FACTOR_AUTH" ->{
                intent = MFAActivity.createIntent(context,moduleId,bundle)
            }

            "DEMAND_RESPONSE",
            "SAVING_TIPS",
            "EFFICIENCY_TIP_DETAIL",
            "ENROLL_PAPERLESS_BILLING",
            "BILLING_PAPERLESS",
            "EFFICIENCY" ->{
                intent = EfficiencyActivity.createIntent(context,moduleId,bundle)
            }

        }
        if(intent!=null) {
            // A context that is not an Activity, such as the application context, has no task of
            // its own. Without NEW_TASK the platform refuses to start the activity.
            if (context !is Activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The login test passes if the caller says the user is logged in, or if this is an outage
     * report and SharedUser.isLoggedIn() is true. For example, isLoggedIn false with
     * isReportOutage true and a saved session goes to EmptyActivityForDeeplink, while
     * isReportOutage false goes to splash whatever the saved session. Both routes carry the module
     * id under "extraModule_DE", clear the task and finish the caller.
     */
    fun navigateToDeepLinkDE(activity: AppCompatActivity, isLoggedIn : Boolean, moduleId : String, isReportOutage: Boolean = false)
    {
        if ((isReportOutage && SharedUser.isLoggedIn()) || isLoggedIn){
            val intent = Intent(activity, EmptyActivityForDeeplink::class.java)
            intent.putExtra("extraModule_DE", moduleId)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finishAffinity()
        }
        else{
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("extraModule_DE", moduleId)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finishAffinity()
        }
    }

    /**
     * moduleId defaults to "START_SERVICE". Unlike the service branch of openSelectedModule, the
     * bundle is added as extras after createIntent and the back stack is cleared.
     */
    fun navigateToService(activity: Activity, moduleId : String = "START_SERVICE", bundle: Bundle)
    {
       val intent = ServiceActivity.createIntent(activity,moduleId)
        intent.putExtras(bundle)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    /**
     * Uses the same login test as navigateToDeepLinkDE. When it passes, openSelectedModule routes
     * "OUTAGE_REPORT" to OutageActivity with the deep-link key also in the bundle. The caller is
     * finished only when isReportOutage is true, so a logged-in caller with it false stays below
     * the new screen. When the test fails, splash receives the key and the task is cleared.
     */
    fun navigateToReportOutageFromDE(activity: Activity, isLoggedIn : Boolean, isReportOutage: Boolean = false)
    {
        if ((isReportOutage && SharedUser.isLoggedIn()) || isLoggedIn){
            val bundle = Bundle()
            bundle.putString("extraModule_DE","OUTAGE_REPORT")
            openSelectedModule(activity,"OUTAGE_REPORT",bundle)
            if (isReportOutage){
                activity.finish()
            }
        }
        else{
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("extraModule_DE","OUTAGE_REPORT")
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finishAffinity()
        }
    }

    /**
     * Dispatches on attachmentType: 1 and 2 go to AttachmentViewerActivity, 3 hands the URL to an
     * external viewer, and any other value does nothing. Every start uses the global application
     * context.
     */
    fun openAttachmentDetail(attachment: Attachment) {
        SLog.i("Attachment", attachment.toString())
        val attachmentType = attachment.attachmentType
        if (attachmentType == 1 || attachmentType == 2) {
            AttachmentViewerActivity.open(GlobalAccess.getGlobalAppContext(), attachment)
        } else if (attachmentType == 3) {
            var url = attachment.attachmentUrl
            // Only a URL that passes isNonEmptyString is opened. The try covers parsing, the
            // FileProvider lookup and the start, so any exception ends the call without opening
            // anything.
            if (url.isNonEmptyString())
                try {
                    var uri = Uri.parse(url)
                    val scheme = uri.scheme
                    // Anything that is not a web address is treated as a local file path
                    if (scheme == null || !scheme.startsWith("http", false)) {
                        val attachFile = File(url!!)
                        // For example, a plain path such as /files/a.pdf has a null scheme and
                        // becomes a content URI under FileUtils.getFileAuthority(), while an https
                        // URL is used unchanged. getUriForFile throws for a file outside the
                        // provider's configured paths, and that exception is caught below.
                        uri = FileProvider.getUriForFile(
                            GlobalAccess.getGlobalAppContext(),
                            FileUtils.getFileAuthority(),
                            attachFile
                        )
                    }
                    val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The read grant lets the receiving app open a FileProvider content URI; it
                    // has no effect on http URIs.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val packageManager =GlobalAccess.getGlobalAppContext().packageManager
                    // resolveActivity returns null when no installed app handles the URI, so the
                    // start is skipped instead of throwing ActivityNotFoundException.
                    if (intent.resolveActivity(packageManager) != null) {
                        GlobalAccess.getGlobalAppContext().startActivity(intent)
                    }
                } catch (e: Exception) {
                }
        }
    }

    /**
     * Opens the in-app browser screen through the global application context with the given URL
     * and title.
     */
    fun openBrowser(webUrl : String, title : String)
    {
        SCMBrowserActivity.open(GlobalAccess.getGlobalAppContext(), webUrl, title)
    }


    /**
     * Builds a Custom Tabs request from raw extra keys. The SESSION extra, even with a null
     * binder, is what marks a VIEW intent as a Custom Tabs request. Browsers that support the
     * protocol show a tab, and others open it as a plain VIEW.
     */
    fun openCustomTab(context: Context, webUrl: String) {
        // Custom Tabs view intent built by hand: shown title, instant apps, toolbar color, default share state
        val intent = Intent(Intent.ACTION_VIEW)
        // OR with -0x1000000 (0xFF000000) sets the alpha byte to full, so the toolbar is opaque;
        // for example, 0x00336699 becomes 0xFF336699.
        val toolbarColor = ColorUtils.getNavBarColor(context) or -0x1000000
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        // On a freshly built intent this test is true, so the session extra is always added.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val token = Bundle()
            token.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(token)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        val colorBundle = Bundle()
        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        intent.putExtras(colorBundle)
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        intent.data = Uri.parse(webUrl)
        // A null options bundle means no custom launch animation is applied.
        context.startActivity(intent, null)
    }

    /**
     * Opens the fixed FAQ page in a Custom Tab.
     */
    fun showFAQs(context: Context) {
        openCustomTab(context, "https://www.utility-one.example/residential-commercial/faqs")
    }

    /**
     * The screen title comes from the label text for R.string.ML_TermsAndConditions, and the two
     * "0" arguments are passed as they stand.
     */
    fun showTerms(context: Context) {
        SCMBrowserActivity.openTerms(context,Utility.getLabelText(R.string.ML_TermsAndConditions),"0","0")
    }

    /**
     * Unlike openBrowser, this leaves the app for whichever app handles the URL. A URL that
     * nothing handles, or one that throws while parsing or starting, ends the call without action.
     */
    fun openExternalBrowser(url: String) {
        try {
            // Create an intent to open the URL in the default browser
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageManager = GlobalAccess.getGlobalAppContext().packageManager
            if (browserIntent.resolveActivity(packageManager) != null) {
                GlobalAccess.getGlobalAppContext().startActivity(browserIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the fixed privacy page in the in-app browser with a title supplied by the caller.
     */
    fun openPrivacyPolicy(context: Context, title: String) {
        SCMBrowserActivity.open(context, "https://www.utility-one.example/privacy", title)
    }

    /**
     * Opens a fixed home page in a Custom Tab.
     */
    fun showClecoHomePage(context: Context) {
        openCustomTab(context, "https://www.utility-two.example/")
    }

    /**
     * Opens a fixed newsletter page in a Custom Tab.
     */
    fun showClecoCommunityPage(context: Context)
    {
        openCustomTab(context, "https://www.utility-two.example/community/energy-matters-newsletters")
    }

    fun openMapNavigation(destination : LatLng)
    {
        // Builds a google.navigation URI with mode=d for driving directions; for example, (37.5,
        // -77.4) gives q=37.5,-77.4&mode=d.
        val gmmIntentUri: Uri = Uri.parse( "google.navigation:q=${destination.latitude},${destination.longitude}&mode=d")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Starts only when an installed app, such as Google Maps, resolves the navigation scheme;
        // otherwise nothing happens.
        if (null != mapIntent.resolveActivity(GlobalAccess.getGlobalAppContext().packageManager)) {
            GlobalAccess.getGlobalAppContext().startActivity(mapIntent)
        }
    }
}
