/*
 * Shows a terms-and-conditions page in a WebView and lets the user go on to login only after
 * turning on a switch. onCreate inflates the binding and reads two intent flags. It then
 * configures the WebView with a custom client, wires the continue button and loads the terms URL
 * through loadWebViewUrl, which checks connectivity first. The WebViewClient shows and hides the
 * shared loader around page loads, replaces failed main-frame loads with bundled asset error
 * pages, and sends PDF, tel and http(s) links outside the WebView. Accepting stores a preference
 * flag and replaces this screen with LoginActivity.
 */
package com.pelnelio.scm.module.splash.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isInternetAvailable
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.databinding.ActivityTermsAndConditionBinding
import com.pelnelio.scm.module.common.model.WebViewModel
import com.pelnelio.scm.module.login.view.LoginActivity
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

class ActTermsAndCondition : BaseActivity() {
    private lateinit var binding: ActivityTermsAndConditionBinding
    private lateinit var webViewModel: WebViewModel
    private var isFromSplash = false
    private var isPreLogin = false

    /**
     * Back first walks the WebView's own history, so a user who followed in-page links returns
     * page by page; only when there is nothing to go back to does the activity close.
     */
    override fun onBackPressed() {
        val webView: WebView? = binding.webView
        if (webView != null && webView.canGoBack()) {
            val webView2: WebView? = binding.webView
            if (webView2 != null) {
                webView2.goBack()
            }
        } else finish()
    }

    override fun initViewModel() {
        webViewModel = ViewModelProvider(this)[WebViewModel::class.java]
    }

    override fun setObservers() {
        // The terms HTML from the view model is loaded as inline data rather than fetched by URL,
        // so it shares this WebView and its client with the URL load started in onCreate.
        webViewModel.termsDataAsLiveData.observe(this) { html ->
            binding.webView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
        webViewModel.errorObserver.observe(this) { errorDetail ->
            logHttpError(errorDetail)
            hideLoader()
            // Codes 102 and 103 offer a retry through loadData, 105 opens the no-connection dialog
            // with no retry listener, 106 offers the Play Store, and any other code falls back to
            // a plain message dialog.
            when (errorDetail.errorCode) {
                102, 103 -> {
                    SCMSnackBar.showSnackBar(
                        this, errorDetail.message, -2,
                        Utility.getResourceString(R.string.retry),
                        { loadData() }
                    )
                }

                105 -> showNoConnectionDialog(null)

                106 -> {
                    SCMSnackBar.showSnackBar(
                        this, errorDetail.message, -2,
                        Utility.getResourceString(R.string.update),
                        { Utility.openPlayStore(this) }
                    )
                }

                else -> {
                    SCMAlertDialog.showDialog(errorDetail.message, this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge()
        setContentView(binding.root)
        // setupWebView must run before loadWebViewUrl so that the custom client and settings are
        // already in place for the first page load.
        initFromIntent()
        setupWebView()
        setListenerOnWidgets()
        loadWebViewUrl("https://www.provider.example/terms-and-conditions")
    }

    private fun initFromIntent() {
        isFromSplash = intent.getBooleanExtra("IsFromSplash", false)
        // The two flags default differently: a missing "isPreLogin" extra reads as true, while a
        // missing "IsFromSplash" reads as false.
        isPreLogin = intent.getBooleanExtra("isPreLogin", true)
    }

    override fun onResume() {
        super.onResume()
        SCMUIUtils.changeStatusBarColorToGivenColor(this, ColorUtils.getBackgroundColor(this))
    }

    /**
     * Besides returning the connectivity result, this shows the no-connection dialog when offline;
     * its retry reloads the terms URL and turns the built-in zoom controls off again.
     */
    private fun isInternetConnected(): Boolean {
        val hasInternet = this.isInternetAvailable()
        if (!hasInternet) {
            showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                override fun onRetry() {
                    loadWebViewUrl("https://www.provider.example/terms-and-conditions")
                    binding.webView.settings.builtInZoomControls = false
                }
            })
        }
        return hasInternet
    }

    private fun loadData() {
        // The loader is shown only when online; loadWebViewUrl repeats the connectivity check
        // itself and handles the offline case.
        if (isInternetAvailable()) showLoader()
        loadWebViewUrl("https://www.provider.example/terms-and-conditions")
    }

    private fun setListenerOnWidgets() {
        binding.apply {
            btnContinue.setOnClickListener {
                if (isInternetConnected()) {
                    // Acceptance needs both connectivity and the switch; the preference is written
                    // before openLoginScreen finishes this activity, so the flag is stored even
                    // though this screen is gone.
                    if (binding.btnSwitch.isChecked) {
                        PreferenceHelper.setPreference(
                            "terms_and_condition_accepted_new",
                            true
                        )
                        openLoginScreen()
                    } else {
                        SCMAlertDialog.showDialog(
                            resources.getString(R.string.accept_terms_and_condition_to_continue),
                            this@ActTermsAndCondition,
                            resources.getString(R.string.ML_Common_spn_Message)
                        )
                    }
                }
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Zoom is disabled both through the built-in controls and setSupportZoom, while
        // JavaScript, DOM storage and file access are enabled for the loaded pages.
        binding.webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(false) // Disable zoom
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }

        binding.webView?.webViewClient = createWebViewClient()
        binding.webView?.webChromeClient = WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {

        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoader()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoader()
            }


            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?,
            ) {
                hideLoader()
                // Only failures of the main page are handled here; a failed image or script inside
                // the page just hides the loader.
                if (view != null && error != null && request?.isForMainFrame == true) {
                    try {
                        // stopLoading is wrapped so that an exception cannot stop the error page
                        // and snackbar below from being shown.
                        binding.webView?.stopLoading()

                    } catch (e: Exception) {

                    }

                    if (binding.webView != null && binding.webView.canGoBack()) {
                        binding.webView?.goBack()
                    }
                    val failingUrl = request?.url?.toString() ?: ""
                    // Bundled error page shown for the failed request
                    val errorPage = when (error.errorCode) {
                        // For example, a DNS failure (ERROR_HOST_LOOKUP) picks error_network.html,
                        // a missing file or bad URL picks error_404.html, a refused connection
                        // picks error_500.html, and anything else gets the generic error.html.
                        ERROR_HOST_LOOKUP -> "file:///android_asset/error_network.html"
                        ERROR_FILE_NOT_FOUND,
                        ERROR_BAD_URL,
                            -> "file:///android_asset/error_404.html"

                        ERROR_CONNECT -> "file:///android_asset/error_500.html"
                        else -> "file:///android_asset/error.html"
                    }

                    // The view is blanked first; the error page is skipped when the failing URL is
                    // itself a bundled asset, so a failing error page cannot keep loading itself
                    // in a loop.
                    view.loadUrl("about:blank")
                    if (!failingUrl.startsWith("file:///android_asset")) {
                        view.loadUrl(errorPage)
                    }

                    SCMSnackBar.showSnackBar(
                        this@ActTermsAndCondition,
                        error.description.toString(),
                        -2,
                        "Enable Data",
                        {
                            // The settings screen is opened and loadData runs at once, without
                            // waiting for a result, so the reload may still happen before the user
                            // has changed any setting.
                            startActivityForResult(Intent(Settings.ACTION_WIRELESS_SETTINGS), 0)
                            loadData()
                        }
                    )
                }

            }

            /**
             * Unlike onReceivedError, this has no main-frame check, so an HTTP error on any
             * resource of the page also shows a snackbar, with a reload action when the provider
             * reports internet and a settings action when it does not.
             */
            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?,
            ) {
                hideLoader()
                if (GlobalAccess.getInstance()?.provider?.networkState?.hasInternet()
                        .parse()
                ) {
                    SCMSnackBar.showSnackBar(
                        this@ActTermsAndCondition, "HttpError : ${errorResponse?.reasonPhrase.clean()}",
                        -2, "Reload", { loadData() }
                    )
                } else {
                    SCMSnackBar.showSnackBar(
                        this@ActTermsAndCondition, "No Internet Connection found.",
                        -2, "Enable Data",
                        {
                            startActivityForResult(Intent(Settings.ACTION_WIRELESS_SETTINGS), 0)
                            loadData()
                        }
                    )
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url
                SLog.e("SCMBrowserActivity", url?.toString() ?: "")

                if (url?.toString().isNonEmptyString()) {
                    val uri = url.toString()
                    when {
                        uri.endsWith(".pdf") -> {
                            Utility.openPDFWithUrl(
                                this@ActTermsAndCondition,
                                uri,
                                ""
                            )
                            return true
                        }

                        uri.startsWith("tel:") -> {
                            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
                            if (dialIntent.resolveActivity(packageManager) != null) {
                                startActivity(dialIntent)
                            }
                            return true
                        }

                        uri.startsWith("http://") || uri.startsWith("https://") -> {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    private fun loadWebViewUrl(url: String) {
        SLog.e("ActTermsAndCondition", "terms and condition url $url")
        if (isInternetConnected()) {
            // When offline, isInternetConnected has already shown the no-connection dialog, so the
            // snackbar in the else branch is shown alongside it.
            binding.webView.loadUrl(url)
        } else {

            SCMSnackBar.showSnackBar(
                this@ActTermsAndCondition,
                "No Internet Connection found.",
                -2,
                "Enable Data",
                {
                    startActivityForResult(Intent(Settings.ACTION_WIRELESS_SETTINGS), 0)
                    loadData()
                }
            )

        }
    }

    private fun openLoginScreen() {
        val intent = Intent(this, LoginActivity::class.java)
        // The email extra is passed through as received, possibly null, and finish keeps Back from
        // returning to the terms screen.
        intent.putExtra("email", getIntent().getStringExtra("email"))
        startActivity(intent)
        finish()
    }
}
