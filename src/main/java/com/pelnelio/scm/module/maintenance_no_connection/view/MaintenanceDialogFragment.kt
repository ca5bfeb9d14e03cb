/*
 * Shows a full-screen dialog that can't be cancelled, with the current maintenance message from
 * MaintenanceHelper. HTML goes into a WebView; anything else is shown as plain text in a scroll
 * view. onViewCreated draws the status icon and fills the text once. When SplashViewModel's
 * maintenanceData emits, the text is redrawn if maintenance is still ongoing; otherwise the dialog
 * dismisses itself and calls dismissListener. A loader is shown while HTML loads, and the
 * WebViewClient hides it when the page finishes or fails.
 */
package com.pelnelio.scm.module.maintenance_no_connection.view

import androidx.lifecycle.ViewModelProvider
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.helper.MaintenanceHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentMaintenanceDialogBinding
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class MaintenanceDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG_NAME = "MaintenanceDialogFragment"

        /**
         * The arguments are an empty Bundle, and initArguments reads nothing from it.
         */
        fun newInstance(
        ): MaintenanceDialogFragment {
            val fragment = MaintenanceDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var splashViewModel: SplashViewModel
    private lateinit var binding: FragmentMaintenanceDialogBinding
    /**
     * Called only from checkMaintenanceData once maintenance has ended, not when Retry is pressed.
     * As a plain field it is null again if the system recreates the fragment.
     */
    var dismissListener: DismissListener? = null

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Empty extras replace the fragment's defaults, so view models made by the default factory get
     * none of the fragment's arguments or application extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the dialog gets its own SplashViewModel instance rather than
        // sharing the activity's.
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full app theme instead of a dialog theme; together with the MATCH_PARENT window layout
        // in onStart, the dialog covers the whole screen.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMaintenanceDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false) //disables back button
        dialog?.setCanceledOnTouchOutside(false)
        // Forces the window to fill the screen each time the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        setTextToUI()
        setListenerOnWidgets(view)
    }

    private fun initArguments() {
    }

    private fun initViews() {
        // An oval filled with the maintenance colour becomes the status icon's background.
        val shape = DrawableBuilder().shape(GradientDrawable.OVAL)
            .solidColor(ColorUtils.getColor(R.color.maintenance)).build()
        binding.icStatus?.background = shape
    }

    private fun setListenerOnWidgets(view: View) {
        view.findViewById<Button>(R.id.btnRetry)?.setOnClickListener {
            // State loss is allowed, so the click still dismisses after onSaveInstanceState;
            // dismissListener is not called on this path.
            dismissAllowingStateLoss()

            Utility.goToDeR1App(GlobalAccess.activityContext, false)
        }
    }

    override fun setObservers() {
        // The emitted response is ignored; checkMaintenanceData reads the current state through
        // Utility and MaintenanceHelper instead.
        splashViewModel.maintenanceData.observe(this) { response ->
            hideLoader()
            checkMaintenanceData()
        }
        // On error the loader is hidden and the dialog stays open with its current text.
        splashViewModel.errorLiveData.observe(
            this
        ) { observableObject ->
            logHttpError(observableObject)
            hideLoader()
        }
    }

    private fun checkMaintenanceData() {
        // While maintenance continues, the text is redrawn from the latest data; once it ends, the
        // dialog closes first and then the listener is told.
        if (Utility.isOngoingMaintenance()) {
            setTextToUI()
        } else {
            dismissAllowingStateLoss()
            dismissListener?.onDismiss()
        }
    }

    private fun setTextToUI() {
        // If MaintenanceHelper returns null, nothing runs and the views keep whatever they showed
        // before.
        MaintenanceHelper.getMaintenanceData()?.let { data ->
            if (Utility.isHTML(data.maintenanceDetail)) {
                showHtmlData(data.maintenanceDetail)
                binding.webViewId?.makeVisible()
                binding.nestedScrollIs?.makeGone();
            } else {
                binding.webViewId?.makeGone()
                binding.nestedScrollIs?.makeVisible();
                binding.tvMessage?.text = data.maintenanceDetail
            }

            binding.tvDuration?.makeGone();
        }

    }

    private fun fetchMaintenanceData() {
        showLoader()
        splashViewModel.loadMaintenanceData()
    }

    private fun showHtmlData(htmlContent: String?) {
        setupWebView();
        // The loader shown here is hidden by onPageFinished or onReceivedError in the
        // WebViewClient.
        showLoader()

        // With a null base URL the page loads as about:blank, so relative links and resources in
        // the HTML have no base to resolve against.
        binding.webViewId.loadDataWithBaseURL(
            null,
            htmlContent,
            "text/html",
            "UTF-8",
            null
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Enable necessary settings

       binding.webViewId?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true

            // Disable zooming
            builtInZoomControls = false
            setSupportZoom(false)

            // Allow access to additional features
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true

            // Require a user gesture for media playback
            mediaPlaybackRequiresUserGesture = true
        }

        // Set WebViewClient to handle page navigation
        binding.webViewId?.webViewClient = createWebViewClient()

        // Set a default WebChromeClient
        binding.webViewId?.webChromeClient = WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Each requested URL is logged, and returning false lets the WebView load it itself,
             * inside the dialog.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: ""
                SLog.e("SCMBrowserActivity", url)
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs for every page start, including links followed inside the WebView, so the
                // loader reappears on navigation.
                showLoader()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoader()
            }

            /**
             * This callback can also fire for failed sub-resources, which hides the loader before
             * the main page has finished.
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                hideLoader()
            }
        }
    }

}
