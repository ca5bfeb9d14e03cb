/*
 * Shows one FAQ question and its answer, putting the question through HTML formatting and the
 * answer into either a WebView or a plain text view. Callers build the arguments with
 * getBundleArguments and pass them to newInstance, which copies them into the fragment's
 * arguments. Once the view is inflated, onViewCreated reads those arguments back. For an HTML
 * answer, the WebView is configured, a loader is shown, and the answer is wrapped in a full HTML
 * document. The custom WebViewClient then hides the loader when the page finishes or an error is
 * reported.
 */
package com.pelnelio.scm.module.contact_support.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentDetailsContactUsDeBinding
import com.pelnelio.scm.module.contact_support.model.FAQQuestionAnswer
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel

class ContactUsDetailFragmentDE : BaseFragment() {

    companion object {

        const val KEY_QUES = "com.pelnelio.scm.KEY_QUES"
        const val KEY_ANS = "com.pelnelio.scm.KEY_ANS"
        const val TAG_NAME= "ContactUsDetailFragmentDE"
        /**
         * Every entry of the given bundle is copied into a new Bundle. A null bundle leaves the
         * arguments empty, so both question and answer are later read as null.
         */
        fun newInstance(bundle: Bundle?): ContactUsDetailFragmentDE {
            return ContactUsDetailFragmentDE().apply {
                arguments = Bundle().apply {
                    bundle?.let {
                        putAll(it)
                    }
                }
            }
        }

        /**
         * The keys written here must match the ones showDataOnUi reads, or the question and answer
         * come out null.
         */
        fun getBundleArguments(
            faqAnswer: FAQQuestionAnswer
        ): Bundle {
            return Bundle().apply {
                putString(
                    KEY_QUES,
                    faqAnswer.question
                )
                putString(
                    KEY_ANS,
                    faqAnswer.answer
                )
            }
        }
    }

    private lateinit var binding: FragmentDetailsContactUsDeBinding
    private lateinit var viewModel: ContactUsViewModel

    /**
     * The loader is shown when a page starts and hidden on finish or on an error callback, so a
     * stuck loader depends on one of those callbacks firing.
     */
    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoader()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoader()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            hideLoader()
        }

        // Returning false lets the WebView open every navigated URL itself; the URL is only
        // logged.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString() ?: ""
            SLog.e("SCMBrowserActivity", url)
            return false
        }

    }

    /**
     * This must run before loadDataWithBaseURL so the settings and the client callbacks apply to
     * that load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webViewAnsId?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(false)
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }
        binding.webViewAnsId?.webViewClient = createWebViewClient()
        binding.webViewAnsId?.webChromeClient = WebChromeClient()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * The ViewModel is scoped to this fragment, so it lives only as long as the fragment.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this
        )[ContactUsViewModel::class.java]
    }

    override fun setObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailsContactUsDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDataOnUi()
    }

    private fun showDataOnUi() {
        binding.txtVQuestionId.text = Utility.fromHtml(arguments?.getString(KEY_QUES))
        // A missing answer becomes an empty string before the HTML check, so the null case always
        // takes one of the two branches.
        val htmlData = arguments?.getString(KEY_ANS).orEmpty()
        // Exactly one of the two answer views is left visible, depending on this check.
        if (Utility.isHTML(htmlData)) {
            showHtmlData(htmlData)
            binding.webViewAnsId?.makeVisible()
            binding.txtAnsID?.makeGone()
        } else {
            binding.webViewAnsId?.makeGone()
            binding.txtAnsID?.makeVisible()
            binding.txtAnsID.text = Utility.fromHtml(htmlData)
        }
    }

    private fun showHtmlData(htmlData: String) {
        setupWebView()
        // The loader is shown before loading starts; onPageStarted will call showLoader again once
        // the WebView begins.
        showLoader()
        // The answer is embedded in a minimal document whose viewport meta sets the width to the
        // device width at scale 1.0, so fragments without their own head still render at phone
        // width.
        val htmlBase = StringBuilder().apply {
            append("<!doctype html>")
            append("<html lang=\"en\">")
            append("<head>")
            append("<meta charset=\"utf-8\">")
            append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0\"/>")
            append("</head>")
            append("<body>")
            append(htmlData)
            append("</body>")
            append("</html>")
        }.toString()
        // No base URL and no history URL are given, and the content is decoded as UTF-8 to match
        // the meta charset.
        binding.webViewAnsId.loadDataWithBaseURL(null, htmlBase, "text/html", "UTF-8", null)
    }



    /**
     * Returning CreationExtras.Empty means any ViewModel factory receives no default extras, such
     * as arguments or saved-state access.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
}
