/*
 * Shows either a payment web page or fetched terms html in a WebView, but only after a maintenance
 * check. onCreate reads the launch extras into fields, sets up the WebView, shows a loader and
 * asks the splash view model for maintenance data. The observers in setObservers then load the
 * URL, request terms from the web view model, or close the screen. The WebView client intercepts
 * navigation: pdf, tel and mailto links go to other apps, and payment post-back URLs end the flow
 * through an event bus event, finish() or the dashboard. Pop-up windows are stacked as extra web
 * views by the nested chrome client.
 */
package com.pelnelio.scm.module.browser.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.data.PaymentSourceScreenName
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.ActivityScmbrowserBinding
import com.pelnelio.scm.module.common.model.WebViewModel
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel
import java.util.Locale

/**
 * Activity for launching web url
 * Pass the appropriate keys with extras
 * [TAG] is used for logging
 */

class SCMPaymentBrowserActivity : BaseActivity() {
    /**
     * Read from KEY_IS_DEEP_LINK. When true, every way of leaving through onBackPressed opens the
     * dashboard before finishing.
     */
    var isForDeepLink: Boolean = false
    /**
     * Source screen of the payment. For a logged-in user it decides between publishing the success
     * event and opening the dashboard when a post-back URL is reached.
     */
    var screenName: String = ""
    private lateinit var webViewModel: WebViewModel
    private lateinit var splashViewModel: SplashViewModel
    lateinit var binding: ActivityScmbrowserBinding

    /**
     * Loaded only when urlType is URL_TYPE_URL. An empty value makes loadData fall back to
     * onBackPressed.
     */
    private var webUrl: String = ""
    @JvmField
    var title: String = ""
    /**
     * URL_TYPE_URL loads webUrl directly. URL_TYPE_API instead calls the API chosen by apiType.
     */
    var urlType: Int = URL_TYPE_URL
    var apiType: Int = API_TYPE_TERMS
    /**
     * mode and utilityId are only used as the arguments of getTermsAndConditions for
     * API_TYPE_TERMS.
     */
    var mode: String = ""
    var utilityId: String = ""
    /**
     * When true, back closes at once with no confirmation dialog.
     */
    var doNotShowAlert = false

    companion object {
        /** Constants **/
        const val TAG = "SCMBrowserActivity"

        /** Keys **/

        private const val KEY_LAUNCH_URL = "com.pelnelio.scm.KEY_LAUNCH_URL"
        private const val KEY_TITLE = "com.pelnelio.scm.KEY_TITLE"
        private const val KEY_URL_TYPE = "com.pelnelio.scm.KEY_URL_TYPE"
        /**
         * parseExtras reads this key and the next two, but open never puts them. Unless another
         * caller supplies them, they keep their defaults: API_TYPE_TERMS and empty strings.
         */
        private const val KEY_API_TYPE = "com.pelnelio.scm.KEY_API_TYPE"
        private const val KEY_MODE = "com.pelnelio.scm.KEY_MODE"
        private const val KEY_UTILITY_ID = "com.pelnelio.scm.KEY_UTILITY_ID"
        private const val KEY_DO_NOT_SHOW_ALERT_ON_BACK = "com.pelnelio.scm.DO_NOT_SHOW_ALERT_ON_BACK"
        private const val KEY_SCREEN_NAME = "com.pelnelio.scm.KEY_SCREEN_NAME "
        private const val KEY_IS_DEEP_LINK = "com.pelnelio.scm.KEY_IS_DEEP_LINK "


        // URL Type
        const val URL_TYPE_URL = 0
        /**
         * Stored under KEY_URL_TYPE and compared in loadData. Any value other than URL_TYPE_URL
         * takes the API path.
         */
        const val URL_TYPE_API = 1

        // API Type
        const val API_TYPE_TERMS = 0
        /**
         * loadData closes the screen for API_TYPE_FAQ, the same as for an unknown API type.
         */
        const val API_TYPE_FAQ = 1

        /**
         * Puts the arguments under the keys parseExtras reads, with the URL type fixed to
         * URL_TYPE_URL. FLAG_ACTIVITY_NEW_TASK lets a non-activity context be passed.
         */
        fun open(
            context: Context,
            webUrl: String,
            title: String,
            doNotShowAlertOnBack: Boolean = false,
            screenName: String = "",
            isForDeepLink: Boolean = false
        ) {
            val intent = Intent(context, SCMPaymentBrowserActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.run {
                putExtra(KEY_LAUNCH_URL, webUrl)
                putExtra(KEY_TITLE, title)
                putExtra(KEY_URL_TYPE, URL_TYPE_URL)
                putExtra(KEY_DO_NOT_SHOW_ALERT_ON_BACK, doNotShowAlertOnBack)
                putExtra(KEY_SCREEN_NAME, screenName)
                putExtra(KEY_IS_DEEP_LINK, isForDeepLink)
            }
            // The url is shown in a custom tab; the prepared intent is not started
            NavigationUtils.openCustomTab(context, webUrl)

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityScmbrowserBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(end = true, bottom = true)
        setContentView(binding.root)
        // Extras are parsed before anything loads, so loadData and onBackPressed see the launch
        // values rather than the field defaults.
        parseExtras()
        setupWebView()
        showLoader()
        // splashViewModel is lateinit, so initViewModel must have assigned it by this point. The
        // loader stays up until one of the two maintenance observers fires, hides it and decides
        // whether to load.
        splashViewModel.loadMaintenanceData()

    }

    override fun setObservers() {
        // Loading goes ahead only if Utility.isOngoingMaintenance() is false once
        // checkForOngoingMaintenance has run. During maintenance the WebView stays empty.
        splashViewModel.maintenanceData.observe(this){
            hideLoader()
            checkForOngoingMaintenance()
            if (!Utility.isOngoingMaintenance())
                loadData()
        }
        // A failed maintenance request does not block the page: the loader is hidden and loading
        // goes ahead anyway.
        splashViewModel.getErrorObserver().observe(this){
            hideLoader()
            loadData()
        }
        webViewModel.termsDataAsLiveData.observe(this) {
            // Terms arrive as an html string, so loadDataWithBaseURL is used instead of loadUrl.
            binding.webView?.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            binding.progressBar?.makeGone()
        }
    }

    /**
     * Picks the content from the extras. For example, urlType 0 with webUrl "" calls
     * onBackPressed, which either finishes or shows the dialog. urlType 1 with apiType 0 requests
     * terms, whose html arrives through termsDataAsLiveData. urlType 1 with apiType 1 or any other
     * value calls onBackPressed.
     */
    private fun loadData() {
        if (urlType == URL_TYPE_URL) {
            if (webUrl.isNonEmptyString()) {
                binding.webView?.loadUrl(webUrl)
            } else {
                onBackPressed()
            }
        } else {
            when (apiType) {
                API_TYPE_TERMS -> {
                     webViewModel.getTermsAndConditions(mode, utilityId)
                }

                API_TYPE_FAQ -> {
                    onBackPressed()
                }

                else -> {
                    onBackPressed()
                }
            }
        }

    }

    /**
     * With doNotShowAlert set, the screen closes at once. Otherwise a Yes/No dialog is shown, and
     * only Yes closes it. In both paths, a deep-link launch opens the dashboard before finish().
     */
    override fun onBackPressed() {
        if (doNotShowAlert) {
            if (isForDeepLink) {
                NavigationUtils.navigateToDashboard(this)
            }
            finish()
        }
        else{
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_Payment_Back_Alert_Message),
                this,
                getLabelText(R.string.ML_Confirmation),
                positiveTitle = getLabelText(R.string.ML_EFFICIENCY_Yes),
                positiveListener = {
                    if (isForDeepLink) {
                        NavigationUtils.navigateToDashboard(this)
                    }
                    finish()
                },
                negativeTitle = getLabelText(R.string.ML_CancelESNo)
            )
        }
    }

    /**
     * A missing bundle leaves every field at its declared default. Each missing key falls back to
     * that same default value.
     */
    private fun parseExtras() {
        intent.extras?.let {
            with(it) {
                webUrl = getString(KEY_LAUNCH_URL, "")
                title = getString(KEY_TITLE, "")
                urlType = getInt(KEY_URL_TYPE, URL_TYPE_URL)
                apiType = getInt(KEY_API_TYPE, API_TYPE_TERMS)
                mode = getString(KEY_MODE, "")
                utilityId = getString(KEY_UTILITY_ID, "")
                doNotShowAlert = getBoolean(KEY_DO_NOT_SHOW_ALERT_ON_BACK, false)
                screenName = getString(KEY_SCREEN_NAME, "")
                isForDeepLink = getBoolean(KEY_IS_DEEP_LINK, false)

            }
        }
    }

    /**
     * Multiple-window support together with javaScriptCanOpenWindowsAutomatically lets window.open
     * calls reach CustomChromeClient.onCreateWindow instead of replacing the current page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportMultipleWindows(true)
            setSupportZoom(false)
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }

        // The same client instance is passed to the chrome client, so pop-up windows get the same
        // URL interception and progress handling.
        binding.webView.webViewClient = scmWebViewClient
        binding.webView.webChromeClient = CustomChromeClient(this, scmWebViewClient, binding.webView)
    }

    /**
     * Created on first access in setupWebView. One instance serves the main view and every pop-up.
     */
    private val scmWebViewClient by lazy {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Shares the progress bar with the terms observer. Any page finishing in any
                // window hides it.
                binding.progressBar?.makeGone()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar?.makeVisible()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request, a null url or an empty url string skips all checks and reaches
                // the final return false, so WebView loads normally.
                val url = request?.url
                SLog.e(TAG, url?.toString() ?: "")
                url?.let {
                    if (it.toString().isNonEmptyString()) {
                        when {
                            // Checks run in order and the first match wins. For example, a URL
                            // ending in ".pdf" is handed to Utility.openPDFWithUrl with the
                            // toolbar title, and the WebView does not navigate.
                            it.toString().endsWith(".pdf") -> {
                                Utility.openPDFWithUrl(this@SCMPaymentBrowserActivity, it.toString(), title)
                                return true
                            }
                            // Returns true even when no dialer resolves, so the page never tries
                            // to load a tel: URL itself.
                            it.toString().startsWith("tel:") -> {
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(it.toString()))
                                if (intent.resolveActivity(packageManager) != null) {
                                    startActivity(intent)
                                }
                                return true
                            }

                            // If no mail app resolves, the mailto URL is passed to an external
                            // browser instead.
                            it.toString().startsWith("mailto:") -> {
                                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(it.toString()))

                                // Start an activity if one can handle the intent
                                if (intent.resolveActivity(packageManager) != null) {
                                    startActivity(intent)
                                } else {
                                    NavigationUtils.openExternalBrowser(it.toString())
                                }
                                return true
                            }

                            // The post-back branches are empty: a match just leaves the when and
                            // falls through to the shared post-back handling below. These first
                            // four compare the raw URL suffix.
                            it.toString().endsWith(PaymentPostBackURLS.ManageWallet.value) -> {

                            }

                            it.toString().endsWith(PaymentPostBackURLS.PaymentActivity.value) -> {

                            }

                            it.toString().endsWith(PaymentPostBackURLS.Dashboard.value) -> {

                            }

                            it.toString().endsWith(PaymentPostBackURLS.EditAutoPay.value) -> {

                            }

                            // These two compare after clean() and lowercasing with Locale.ROOT, so
                            // a URL ending in "/DashBoard" matches "dashboard".
                            it.toString().clean().lowercase(Locale.ROOT).endsWith("dashboard") -> {

                            }

                            it.toString().clean().lowercase(Locale.ROOT).endsWith("viewbill") -> {

                            }

                            else -> {
                                // Any URL that is not special stays inside the WebView by
                                // returning false.
                                return false
                            }
                        }
                        // A logged-in user's return depends on where payment started. The
                        // payment-activity post-back publishes event EDIT_PAYMENT_ACTIVITY_PAYMENTUS and finishes. The listed
                        // source screens publish event PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK and finish. Any other screen opens the
                        // dashboard, and this activity is not finished. A user who is not logged
                        // in just finishes.
                        if (SharedUser.isLoggedIn()){
                            // This check runs before the screenName check, so a payment-activity
                            // post-back wins whatever the source screen is. For example,
                            // screenName CurrentBill with a URL ending in the Dashboard value
                            // publishes PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK and finishes.
                            if( it.toString().endsWith(PaymentPostBackURLS.PaymentActivity.value)){
                                EventBus.publish(EventBus.EDIT_PAYMENT_ACTIVITY_PAYMENTUS)
                                finish()
                            }

                            else if (screenName == PaymentSourceScreenName.CurrentBill.value || screenName == PaymentSourceScreenName.AutoPayScreen.value || screenName == PaymentSourceScreenName.PaymentArrangement.value) {
                                EventBus.publish(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK)
                                finish()
                            }
                            else{
                                NavigationUtils.navigateToDashboard(this@SCMPaymentBrowserActivity)
                            }}
                        else{
                            finish()
                        }
                        // Returning true stops the WebView from loading the post-back URL itself.
                        return true

                    }



                }
                return false
            }

        }
    }

    private fun startThirdPartyApp(url: String) {
        try {
            var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            if (packageManager?.resolveActivity(intent, 0) == null) {
                val packagename = intent.getPackage()
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packagename")
                )
            }
            startActivity(intent)
        } catch (e: Exception) {
            SLog.e(TAG, "Error, ${e.localizedMessage.clean()}")
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Uses the title from the extras, so it shows the launch title or an empty string if none
        // was passed.
        return getCommonToolBar(title).setElevation()
    }

    override fun initViewModel() {
        // Both view models are scoped to this activity through ViewModelProvider(this), so the
        // same instances are returned after a configuration change.
        this.webViewModel = ViewModelProvider(this)[WebViewModel::class.java]
        this.splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]

    }

    /**
     * Chrome client that opens pop-up windows as new web views inside [parent]
     */
    class CustomChromeClient(
        private val activity: Activity,
        private val webViewClient: WebViewClient,
        private val parent: ViewGroup?
    ) : WebChromeClient() {

        override fun onCloseWindow(window: WebView?) {
            SLog.d(TAG, "On Close Window")
            // A null parent means onCreateWindow never added the pop-up, so there is nothing to
            // remove. Otherwise removal is posted with a 100 ms delay instead of being done inside
            // the callback.
            if (parent != null) {
                parent.postDelayed({ parent.removeView(window) }, 100L)
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // Builds a pop-up web view with the same settings as the main one and shares its
            // WebViewClient. It then hands the view to WebView through the WebViewTransport in
            // resultMsg.
            SLog.i(TAG, "Create new Window")
            val newWebView = WebView(activity)
            newWebView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = false
                setSupportMultipleWindows(true)
                setSupportZoom(false)
                allowFileAccess = true
                useWideViewPort = true
                loadWithOverviewMode = true
                mediaPlaybackRequiresUserGesture = true
            }
            newWebView.webViewClient = webViewClient
            // The pop-up fills parent over the opener. Its own pop-ups are added to the same
            // parent, so nested windows stack above it.
            parent?.addView(newWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each pop-up gets its own chrome client with the same parent, so windows it opens are
            // also added there and can be closed the same way.
            newWebView.webChromeClient = CustomChromeClient(activity, webViewClient, parent)
            // If resultMsg is null or carries no transport, no WebView receives the new view, yet
            // it stays added to parent and true is still returned.
            val transport = resultMsg?.obj as? WebView.WebViewTransport
            transport?.webView = newWebView
            resultMsg?.sendToTarget()
            return true
        }
    }
}
