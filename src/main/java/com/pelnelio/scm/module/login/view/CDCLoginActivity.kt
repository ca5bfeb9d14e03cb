/*
 * Shows a web login page in a WebView and, when the page navigates to an SSO-login route that
 * carries a token, exchanges that token through LoginViewModel and then runs a fixed chain of
 * follow-up requests. requestAPI maps a string tag to a view-model call. The observers set up in
 * setObservers react to each result by saving data and issuing the next tag: BP number, then
 * account addresses, then meter type, then routing to the dashboard or to two-factor
 * authentication. Every failure arrives through one error observer, which chooses between a retry,
 * a dialog, or carrying on, based on the request tag and the error code.
 */
package com.pelnelio.scm.module.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.ActivityCdcLoginBinding
import com.pelnelio.scm.module.dashboard.view.DashboardActivity
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.registration.view.RegistrationActivity
import com.pelnelio.scm.module.two_factor_authentication.view.TwoFactorAuthenticationActivity

class CDCLoginActivity : BaseActivity() {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var binding: ActivityCdcLoginBinding
    /**
     * Empty until an SSO token is intercepted; onLoginSuccess stores it so that LOGIN_AUTH_TAG,
     * including any retry of that tag, sends the same token.
     */
    private var guestToken = ""

    companion object {
        private const val TAG = "CDCLoginActivity"
        /**
         * Extra key under which createIntent stores the auto-logout flag.
         */
        private const val KEY_AUTO_LOGOUT = "com.pelnelio.de.IS_AUTO_LOGOUT"

        /**
         * The caller's bundle is copied in first and the flag is put afterwards, so a bundle entry
         * under the same key is overwritten by isAutoLogout.
         */
        fun createIntent(
            context: Context, bundle: Bundle? = null, isAutoLogout: Boolean = false
        ): Intent {
            val intent = Intent(context, CDCLoginActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.putExtra(KEY_AUTO_LOGOUT, isAutoLogout)
            return intent
        }
    }

    override fun initViewModel() {
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Back steps through the WebView's page history first, and only leaves the activity when there
     * is no page left to go back to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * setupWebView reads binding.webView, so binding must be inflated before it runs, and
     * loginViewModel must already be set by initViewModel or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCdcLoginBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, ime = true)
        setContentView(binding.root)
        loginViewModel.getIPAddress()
        // Removing cookies before the web page is used stops an earlier web session from carrying
        // over into this login.
        clearSavedDetails()
        setupWebView()
        loadData()
    }

    override fun setObservers() {
        loginViewModel.loginDataAsLiveData.observe(this) { data ->
            performOperationAfterLoginSuccess(data!!)
        }
        // The BP number is saved to SharedUser before the address request, because requestAPI
        // reads SharedUser.loggedInBPNumber for GET_ACCOUNT_ADDRESS_TAG.
        loginViewModel.bpNumber.observe(this) { data ->
            SharedUser.setLoggedInBpNumber(data.clean())
            requestAPI("GET_ACCOUNT_ADDRESS_TAG")
        }
        loginViewModel.serviceAddressListAsLiveData.observe(this) {
            hideLoader()
            requestAPI("GET_METER_TYPE_TAG")
        }
        loginViewModel.IP.observe(this) { data ->
            GlobalAccess.getInstance()?.setIPAddress(data!!)
        }
        loginViewModel.meterTypeData.observe(this) {
            hideLoader()
            performOperationAfterServiceAccountsSuccess()
        }
        // Every error is logged and the loader is hidden first; an IPIFY_TAG failure then stops
        // here, so a failed IP lookup never shows anything to the user.
        loginViewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            when (errorObserver.requestTag) {
                "IPIFY_TAG" -> return@observe
            }
            // A retry calls requestAPI with the failed tag, so the same step runs again with the
            // state it used before, such as guestToken or the stored BP number.
            when (errorObserver.errorCode) {
                // request failed, offer a retry
                102, 103 ->
                    SCMSnackBar.showSnackBar(
                        activity = this,
                        message = errorObserver.message,
                        duration = Snackbar.LENGTH_INDEFINITE, positiveButtonText = Utility.getResourceString(
                            R.string.retry
                        ), positiveButtonListener = { requestAPI(errorObserver.requestTag!!) })
                105 -> showNoConnectionDialog(null)
                // app update required, offer the Play Store
                106 -> SCMSnackBar.showSnackBar(
                    activity = this,
                    message = errorObserver.message,
                    duration = Snackbar.LENGTH_INDEFINITE, positiveButtonText = Utility.getResourceString(
                        R.string.update
                    ), positiveButtonListener = { Utility.openPlayStore(this) }
                )
                else -> when (errorObserver.requestTag) {
                    "GET_METER_TYPE_TAG" -> performOperationAfterServiceAccountsSuccess()
                    "LOGIN_AUTH_TAG" -> com.pelnelio.scm.application.utils.SCMAlertDialog.showDialog(
                        errorObserver.message, this
                    )
                    "GET_MAINTENANCE_TAG" -> {
                    }
                    else -> com.pelnelio.scm.application.utils.SCMAlertDialog.showDialog(
                        errorObserver.message, this
                    )
                }
            }
        }
    }

    /**
     * removeAllCookies runs asynchronously, and the null callback means nothing waits for it to
     * finish.
     */
    private fun clearSavedDetails() {
        CookieManager.getInstance().removeAllCookies(null)
    }

    private fun loadData() {}

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(false)
            // The second loadWithOverviewMode assignment below sets the same value again and has
            // no further effect.
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }
        // The custom client intercepts navigation so that login, registration and link routes are
        // handled in the app; the plain chrome client only supplies default browser UI such as
        // dialogs.
        binding.webView.webViewClient = createWebViewClient()
        binding.webView.webChromeClient = WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.makeVisible()
            }

            /**
             * Checks run in order: PDF, tel:, mailto:, then route names. Returning true keeps the
             * WebView from loading the URL, and false lets it load normally.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                val uri: Uri? = request?.url
                val urlString: String? = request?.url?.toString()
                // Used only for logging; the query and fragment are stripped so the token is not
                // written to the log.
                val tempUrlString: String = (uri?.buildUpon()?.clearQuery()?.fragment(null)?.build()?.toString() ?: "")
                SLog.e(TAG, tempUrlString)
                if (uri?.toString().isNonEmptyString()) {
                    // The text is not lowercased, so the ".pdf" and scheme checks are
                    // case-sensitive.
                    val urlLowerCase = uri.toString()
                    if (urlLowerCase.endsWith(".pdf")) {
                        Utility.openPDFWithUrl(this@CDCLoginActivity, urlLowerCase, "")
                        return true
                    }
                    if (urlLowerCase.startsWith("tel:")) {
                        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(urlLowerCase))
                        // The dialer opens only if one resolves, but true is returned either way,
                        // so the WebView never tries to load a tel: URL.
                        if (callIntent.resolveActivity(this@CDCLoginActivity.packageManager) != null) {
                            startActivity(callIntent)
                        }
                        return true
                    }
                    if (urlLowerCase.startsWith("mailto:")) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(urlLowerCase))
                        // When no mail app can handle the link, it is handed to the external
                        // browser instead.
                        if (emailIntent.resolveActivity(this@CDCLoginActivity.packageManager) !== null) {
                            startActivity(emailIntent)
                        } else {
                            NavigationUtils.openExternalBrowser(urlLowerCase)
                        }
                        return true
                    }
                    // hash-based routes are turned into plain paths so the last segment can be read
                    val newUri = Uri.parse(urlString.clean().replace("/#/", "/"))
                    val lastPart = newUri.lastPathSegment.clean()
                    SLog.d("LastPathSegment", lastPart)
                    // Route names are compared without regard to case; the two registration names
                    // lead to the same flow.
                    return if (lastPart.equals("RegisterServiceScreen", ignoreCase = true) || lastPart.equals("registerforonlineaccess", ignoreCase = true)) {
                        openRegistrationFlow()
                        true
                    } else if (lastPart.equals("forgotpassword", ignoreCase = true)) {
                        openForgotPasswordFlow()
                        true
                    } else if (lastPart.equals("SSOLogin", ignoreCase = true)) {
                        val loginToken = newUri.getQueryParameter("loginSucessToken").clean()
                        SLog.d("TOKEN", loginToken.isNonEmptyString().toString())
                        // A missing or empty token returns false, so the WebView loads the
                        // SSOLogin page itself.
                        if (loginToken.isNonEmptyString()) {
                            onLoginSuccess(loginToken)
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                return false
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                // This halts the whole page load when the page itself fails.
                if (request?.isForMainFrame == true) binding.webView.stopLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.makeGone()
            }
        }
    }

    private fun onLoginSuccess(guestOrLoginToken: String) {
        guestToken = guestOrLoginToken
        requestAPI("LOGIN_AUTH_TAG")
    }

    /**
     * finishAffinity clears the task before the dashboard opens, so back cannot return to login.
     * The dashboard is reached only when twoFactorAuthenticate is false and isMigratedUser is
     * false; a null in either falls through to two-factor. If there is also no user id, nothing
     * happens and the activity stays open.
     */
    private fun performOperationAfterServiceAccountsSuccess() {
        hideLoader()
        GlobalAccess.getInstance()?.resetSessionTimer()
        val sharedUser = com.pelnelio.scm.application.utils.SharedUser
        if (sharedUser.loginData?.loginCustomData?.twoFactorAuthenticate == false && sharedUser.loginData?.loginCustomData?.isMigratedUser?.not() == true)
            run {
                finishAffinity()
                startActivity(
                    DashboardActivity.createIntent(
                        this, "HOME"
                    )
                )
            } else if (sharedUser.logInUser?.id.isNonEmptyString()) {
            startActivity(
                TwoFactorAuthenticationActivity.createIntent(
                    this, sharedUser.logInUser!!.id
                )
            )
        }
    }

    /**
     * Uses the same condition as the routing step, but here a passing user starts the BP-number,
     * address and meter-type chain before reaching the dashboard. A null data value throws at the
     * !!.
     */
    private fun performOperationAfterLoginSuccess(data: LoginData?) {
        hideLoader()
        val sharedUser = com.pelnelio.scm.application.utils.SharedUser
        sharedUser.saveLoginData(loginData = data!!)
        if (sharedUser.loginData?.loginCustomData?.twoFactorAuthenticate == false && sharedUser.loginData?.loginCustomData?.isMigratedUser?.not() == true) {
            fetchUserAddresses()
            return
        }
        if (sharedUser.logInUser?.id.isNonEmptyString()) {
            startActivity(
                TwoFactorAuthenticationActivity.createIntent(this, sharedUser.logInUser?.id.clean())
            )
        }
    }

    private fun openForgotPasswordFlow() {
        val msg = "Open Forgot Password flow"
        SCMAlertDialog.showDialog(msg, this)
    }

    private fun openRegistrationFlow() {
        startActivity(
            RegistrationActivity.createIntent(
                context = this, moduleId = "REG_STEP_ONE"
            )
        )
    }

    /**
     * Starts the data chain whose last step, the meter-type result or its failure, calls
     * performOperationAfterServiceAccountsSuccess.
     */
    private fun fetchUserAddresses() {
        showLoader()
        requestAPI("GET_BP_NUMBER_TAG")
    }

    /**
     * Tags must match exactly. A tag not listed only shows the loader and starts no request.
     */
    private fun requestAPI(serviceTag: String) {
        showLoader()
        when (serviceTag) {
            "GET_BP_NUMBER_TAG" -> loginViewModel.getBpNumberViewModel()
            "GET_ACCOUNT_ADDRESS_TAG" -> loginViewModel.getAccountAddress(SharedUser.loggedInBPNumber)
            "GET_METER_TYPE_TAG" -> loginViewModel.getMeterTypeViewModel()
            "LOGIN_AUTH_TAG" -> loginViewModel.doLoginWithGuestToken(guestToken)
        }
    }
}
