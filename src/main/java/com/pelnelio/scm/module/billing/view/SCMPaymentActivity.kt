/*
 * Sends the user to a payment web page in a Custom Tab and turns their return into an app-level
 * result. launch packs the URL, the PaymentPostBackURLS target and a deep-link flag into extras;
 * onCreate reads them and either opens the tab or finishes at once when the URL or the target is
 * missing. A return can arrive two ways: an intent delivered to this instance reaches onNewIntent,
 * which picks an EventBus event or dashboard navigation from the target and the login state, while
 * onResume handles the user simply coming back from the tab. shouldCloseCustomTab is the state
 * that tells the first resume apart from later ones.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class SCMPaymentActivity : AppCompatActivity() {

    private var paymentUrl: String? = null
    private lateinit var postBackURLS: PaymentPostBackURLS
    private var isForDeepLink: Boolean = false
    /**
     * False until the first onResume completes; after that, any resume means the user has come
     * back from the tab.
     */
    private var shouldCloseCustomTab: Boolean = false

    companion object {
        private const val EXTRA_PAYMENT_URL = "com.pelnelio.scm.PAYMENT_URL"
        private const val EXTRA_POST_BACK_SCREEN = "com.pelnelio.scm.POST_BACK_SCREEN"
        private const val KEY_IS_DEEP_LINK = "com.pelnelio.scm.KEY_IS_DEEP_LINK "

        fun launch(
            context: Context,
            paymentUrl: String,
            postBackURLS: PaymentPostBackURLS,
            isDeepLink: Boolean = false
        ) {
            (IntentUtils.newIntentWithExtra(
                context, SCMPaymentActivity::class.java, EXTRA_PAYMENT_URL, paymentUrl
            ).apply {
                putExtra(EXTRA_POST_BACK_SCREEN, postBackURLS.value)
                putExtra(KEY_IS_DEEP_LINK, isDeepLink)
            }).let {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.hasExtra(EXTRA_PAYMENT_URL).parse()) {
            paymentUrl = intent?.getStringExtra(EXTRA_PAYMENT_URL).clean()
        }
        if (intent?.hasExtra(EXTRA_POST_BACK_SCREEN).parse()) {
            // valueOf requires the extra to match an enum constant name exactly; any other string
            // throws IllegalArgumentException.
            postBackURLS = PaymentPostBackURLS.valueOf(
                intent?.getStringExtra(EXTRA_POST_BACK_SCREEN).clean()
            )
        }
        isForDeepLink = intent?.getBooleanExtra(KEY_IS_DEEP_LINK, false).parse()
        // Both must be present: postBackURLS is lateinit and is read in onNewIntent and onResume,
        // so opening the tab without it would let those reads throw.
        if (paymentUrl != null && this::postBackURLS.isInitialized) {
            openCustomTab(this, paymentUrl!!)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivered intent; the data URI is only
        // logged and does not pick the outcome.
        setIntent(intent)
        intent.data?.let {
            val segs = it.toString()
            SLog.i("PaymentResult", segs)
        }
        // The outcome comes from the target chosen at launch, not from the returned URI; for
        // example, a logged-in EnrollAutoPay return publishes AUTO_PAY_ENROLL_CALL_BACK and
        // closes.
        if (SharedUser.isLoggedIn()) {
            when (postBackURLS) {
                PaymentPostBackURLS.PaymentActivity -> {
                    EventBus.publish(EventBus.EDIT_PAYMENT_ACTIVITY_PAYMENTUS)
                    unregisterAndFinish()
                }

                // Unlike the other targets, this branch does not finish the activity here.
                PaymentPostBackURLS.Dashboard -> {
                    NavigationUtils.navigateToDashboard(this)
                }

                PaymentPostBackURLS.ManageWallet, PaymentPostBackURLS.EditAutoPay -> {
                    EventBus.publish(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK)
                    unregisterAndFinish()
                }

                PaymentPostBackURLS.EnrollAutoPay -> {
                    EventBus.publish(EventBus.AUTO_PAY_ENROLL_CALL_BACK)
                    unregisterAndFinish()
                }
            }
        } else {
            // Without a logged-in user no event is published: a deep-link launch goes to the
            // dashboard, and any other launch just closes.
            if (isForDeepLink) {
                NavigationUtils.navigateToDashboard(this)
            } else {
                unregisterAndFinish()
            }
        }
    }

    /**
     * Trace: onCreate opens the tab and the first onResume only sets the flag to true. When the
     * user comes back from the tab, the next onResume sees true and closes, first publishing
     * AUTO_PAY_ENROLL_CALL_BACK only for the EnrollAutoPay target; a deep-link launch goes to the
     * dashboard instead.
     */
    override fun onResume() {
        super.onResume()
        if (shouldCloseCustomTab) {
            if (isForDeepLink) {
                NavigationUtils.navigateToDashboard(this)
            } else {
                if (postBackURLS == PaymentPostBackURLS.EnrollAutoPay) {
                    EventBus.publish(EventBus.AUTO_PAY_ENROLL_CALL_BACK)
                }
                finish()
            }
        }
        shouldCloseCustomTab = true
    }

    /**
     * Builds the Custom Tabs request by hand with the protocol's raw extra keys instead of
     * CustomTabsIntent.Builder, and falls back to NavigationUtils.openExternalBrowser when no
     * installed activity can handle the URL.
     */
    private fun openCustomTab(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE)
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        // A browser treats an ACTION_VIEW intent as a Custom Tab only when the session extra is
        // present, so a null binder is added to mark it without a bound session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionExtras = Bundle()
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionExtras)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        // toolbar colour is forced to be fully opaque
        val toolbarColor = CustomTabColorSchemeParams.Builder().setToolbarColor(
            ColorUtils.getNavBarColor(context) or -16777216
        ).build().toolbarColor
        val colorExtras = Bundle()
        // toolbarColor is a nullable Integer on the params object, so it is checked before being
        // stored in the bundle.
        if (toolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        }
        intent.putExtras(colorExtras)
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_OFF)
        val customTabsIntent = intent.apply {
            // FLAG_ACTIVITY_NO_HISTORY keeps the launched page out of the history stack once the
            // user leaves it.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        customTabsIntent.data = Uri.parse(url)
        if (customTabsIntent.resolveActivity(packageManager) != null) {
            context.startActivity(customTabsIntent, null)
        } else {
            NavigationUtils.openExternalBrowser(url)
        }
    }

    /**
     * Every closing branch of onNewIntent goes through here, while onResume calls finish directly.
     */
    private fun unregisterAndFinish() {
        finish()
    }
}
