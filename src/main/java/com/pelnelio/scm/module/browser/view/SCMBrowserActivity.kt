/*
 * Shows either a web page or terms HTML fetched through WebViewModel inside a WebView screen, but
 * only after a maintenance check. onCreate reads the intent extras into fields, configures the
 * WebView and asks SplashViewModel for maintenance data. The observers in setObservers then call
 * loadData, which loads webUrl directly or requests terms HTML that arrives through
 * termsDataAsLiveData. The custom WebViewClient takes over every non-empty tapped link and sends
 * it to a PDF viewer, the dialer, an email app, the login flow or the external browser. Back steps
 * through WebView history before closing the screen.
 */
package com.pelnelio.scm.module.browser.view

import androidx.lifecycle.ViewModelProvider

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.ActivityScmbrowserBinding
import com.pelnelio.scm.module.common.model.WebViewModel
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel

import java.util.Locale

class SCMBrowserActivity : BaseActivity() {

    /**
     * Filled by parseExtras. When it is empty in URL mode, loadData goes back, and with no history
     * yet that closes the screen.
     */
    private var webUrl: String = ""
    private var title: String = ""
    /**
     * URL_TYPE_URL loads webUrl directly. Any other value makes loadData use apiType to fetch
     * content instead.
     */
    var urlType: Int = URL_TYPE_URL
    /**
     * Only API_TYPE_TERMS starts a fetch. FAQ and unknown values lead to onBackPressed.
     */
    var apiType: Int = API_TYPE_TERMS
    var mode: String = ""
    var utilityId: String = ""

    lateinit var binding: ActivityScmbrowserBinding

    private lateinit var splashViewModel: SplashViewModel
    private lateinit var webViewModel: WebViewModel

    companion object {
        const val TAG: String = "SCMBrowserActivity"
        private const val KEY_LAUNCH_URL = "com.pelnelio.scm.KEY_LAUNCH_URL"
        private const val KEY_TITLE = "com.pelnelio.scm.KEY_TITLE"
        private const val KEY_URL_TYPE = "com.pelnelio.scm.KEY_URL_TYPE"
        private const val KEY_API_TYPE = "com.pelnelio.scm.KEY_API_TYPE"
        private const val KEY_MODE = "com.pelnelio.scm.KEY_MODE"
        private const val KEY_UTILITY_ID = "com.pelnelio.scm.KEY_UTILITY_ID"
        const val URL_TYPE_URL = 0
        const val URL_TYPE_API = 1
        const val API_TYPE_TERMS = 0
        const val API_TYPE_FAQ = 1

        /**
         * FLAG_ACTIVITY_NEW_TASK lets any Context start the screen, not only an Activity. The URL
         * type is fixed to URL_TYPE_URL, so the API branch is never selected from here.
         */
        fun open(context: Context, webUrl: String, title: String) {
            val intent = Intent(context, SCMBrowserActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_LAUNCH_URL, webUrl)
                putExtra(KEY_TITLE, title)
                putExtra(KEY_URL_TYPE, URL_TYPE_URL)
            }
            context.startActivity(intent)
        }

        /**
         * Builds the terms URL from mode and utilityId with Utility.createTnCUrl and opens it as
         * an ordinary URL page.
         */
        fun openTerms(context: Context, title: String, mode: String, utilityId: String) {
            open(context, Utility.createTnCUrl(mode, utilityId), "")
        }
    }

    /**
     * Runs only from the maintenance and error observers, so no content loads before the
     * maintenance request has answered.
     */
    private fun loadData() {
        if (urlType == URL_TYPE_URL) {
            if (isNonEmptyString(webUrl)) {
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
     * With no extras at all the fields keep their defaults. A missing key falls back to the same
     * default, for example webUrl becomes "".
     */
    private fun parseExtras() {
        intent?.extras?.let { bundle ->
            webUrl = bundle.getString(KEY_LAUNCH_URL, "")
            title = bundle.getString(KEY_TITLE, "")
            urlType = bundle.getInt(KEY_URL_TYPE, URL_TYPE_URL)
            apiType = bundle.getInt(KEY_API_TYPE, API_TYPE_TERMS)
            mode = bundle.getString(KEY_MODE, "")
            utilityId = bundle.getString(KEY_UTILITY_ID, "")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The settings object is nullable here, so each assignment is guarded with this?.
        with(binding.webView?.settings) {
            this?.javaScriptEnabled = true
            this?.domStorageEnabled = true
            this?.loadsImagesAutomatically = true
            this?.loadWithOverviewMode = true
            this?.javaScriptCanOpenWindowsAutomatically = true
            this?.builtInZoomControls = false
            this?.setSupportZoom(false)
            this?.allowFileAccess = true
            this?.useWideViewPort = true
            this?.loadWithOverviewMode = true
            this?.mediaPlaybackRequiresUserGesture = true
        }

        binding.webView?.webViewClient = createWebViewClient()
        binding.webView?.webChromeClient = WebChromeClient()
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val urlStr = request?.url?.toString() ?: ""
            SLog.e(TAG, urlStr)
            request?.url?.let { uri ->
                if (isNonEmptyString(uri.toString())) {
                    val url = uri.toString()
                    if (url.contains(".pdf")) {
                        // Handle the URL with PDF in it
                        Utility.openPDFWithUrl(this@SCMBrowserActivity, url, title)
                        return true
                    } else if (url.startsWith("tel:")) {
                        // ACTION_DIAL only pre-fills the dialer and places no call. If no app can
                        // resolve it, the tap is consumed with no effect.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                        return true
                    } else if (url.startsWith("mailto:")) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))

                        // When no app handles ACTION_SENDTO, the mailto link goes to the external
                        // browser instead.
                        if (emailIntent.resolveActivity(packageManager) != null) {
                            startActivity(emailIntent)
                        } else {
                            NavigationUtils.openExternalBrowser(url)
                        }
                        return true
                    } else if (clean(url).lowercase(Locale.ROOT).contains("commonlogin")) {
                        finish()
                        return true
                    } else if (clean(url).lowercase(Locale.ROOT).contains("forgotpassword")) {
                        // The current screen finishes and a new instance opens the fixed
                        // forgot-password address under a localized title.
                        finish()
                        open(
                            this@SCMBrowserActivity,
                            "https://login.utility.example/forgotpassword",
                            resources.getString(R.string.ML_LoginSupport_hyprlnk_password)
                        )
                        return true
                    } else {
                        NavigationUtils.openExternalBrowser(url)
                        return true
                    }
                }
            }
            return false
        }

        // The progress bar is shown from page start until onPageFinished hides it.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar?.makeVisible()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar?.makeGone()
        }

        // Nothing is reported to the user, and the progress bar depends on onPageFinished to
        // disappear.
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // Load errors are ignored
        }
    }

    override fun setObservers() {
        // The loader shown in onCreate is hidden here. Content loads only if
        // Utility.isOngoingMaintenance reports no maintenance after checkForOngoingMaintenance has
        // run.
        splashViewModel.maintenanceData.observe(this) {
            hideLoader()
            checkForOngoingMaintenance()
            if (!Utility.isOngoingMaintenance()) {
                loadData()
            }
        }
        // A failed maintenance request does not block the screen, because content still loads.
        splashViewModel.errorObserver.observe(this) {
            hideLoader()
            loadData()
        }
        // The terms HTML is rendered as a string with a null base URL, and the progress bar is
        // hidden here because the string load is not a tapped link.
        webViewModel.termsDataAsLiveData.observe(this) {
            with(binding) {
                webView?.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                progressBar?.makeGone()
            }
        }
    }

    override fun initViewModel() {
        // ViewModelProvider scopes both view models to this activity, so their LiveData persists
        // across configuration changes.
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        webViewModel = ViewModelProvider(this)[WebViewModel::class.java]
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The title comes from the extras. openTerms passes an empty one.
        return this.getCommonToolBar(title).setElevation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScmbrowserBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true)
        setContentView(binding.root)
        // binding must exist before setupWebView, and the fields must be parsed before
        // loadMaintenanceData triggers loadData through the observers.
        parseExtras()
        setupWebView()
        // Paired with hideLoader in both SplashViewModel observers, so either outcome removes the
        // loader.
        showLoader()
        splashViewModel.loadMaintenanceData()
    }

    /**
     * loadData also calls this when it has nothing to show. With an empty history that ends in
     * finish.
     */
    override fun onBackPressed() {
        if (binding.webView?.canGoBack() == true) {
            binding.webView?.goBack()
        } else {
            finish()
        }
    }
}
