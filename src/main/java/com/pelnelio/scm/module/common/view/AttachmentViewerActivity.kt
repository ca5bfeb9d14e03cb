/*
 * Shows one attachment, passed in as an intent extra, as an image, a video or a web page. onCreate
 * reads the attachment and wires the close button, then updateUI picks a loader by attachmentType.
 * Each loader makes one of the three views the visible one and hides the other two. The video
 * player's control toggles drive a fade of the top bar, and a custom WebViewClient replaces failed
 * main-frame loads with bundled error pages and sends PDF and tel: links elsewhere.
 */
package com.pelnelio.scm.module.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.halilibo.bvpkotlin.BetterVideoPlayer
import com.halilibo.bvpkotlin.VideoCallback
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.ActivityAttachmentViewerBinding
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader

class AttachmentViewerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAttachmentViewerBinding
    private var attachment: Attachment? = null
    private var mHandler: Handler? = null
    private val hideControlsDuration = 200L
    /**
     * Kept in a field so the same Runnable instance can be removed from the handler and posted
     * again, which leaves at most one hide pending.
     */
    private var hideControlsRunnable: Runnable = Runnable { hideControls() }

    companion object {
        private const val EXTRA_ATTACHMENT = "com.pelnelio.scm.ATTACHMENT"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the viewer. The
         * attachment travels as a Parcelable extra and is read back in parseArguments.
         */
        fun open(context: Context, attachment: Attachment) {
            val intent = Intent(context, AttachmentViewerActivity::class.java)
            intent.putExtra(EXTRA_ATTACHMENT, attachment)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttachmentViewerBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, end = true)
        setContentView(binding.root)
        // parseArguments must run before updateUI, which reads attachment. If parseArguments calls
        // finish(), the rest of onCreate still runs; updateUI then finishes again, because a null
        // attachment falls into the else branch.
        parseArguments()
        intiUI()
        updateUI()
    }

    private fun loadImageAttachment() {
        // A local Uri wins over the URL string. If neither is set, the image view stays empty but
        // the video and web views are still hidden.
        if (attachment?.attachmentUri != null) {
            SCMImageLoader.with(this).loadImageFromWeb(
                attachment!!.attachmentUri!!,
                binding.ivAttachment,
                scaleType = 2
            )
        } else if (attachment?.attachmentUrl.isNonEmptyString()) {
            SCMImageLoader.with(this).loadImageFromWeb(
                Uri.parse(attachment!!.attachmentUrl),
                binding.ivAttachment,
                scaleType = 2
            )
        }
        binding.videoPlayer?.makeGone()
        binding.webView?.makeGone()
    }

    private fun parseArguments() {
        // Missing extras or a missing key close the activity. A key that is present but holds a
        // null value leaves attachment null, which updateUI also turns into finish().
        intent.extras?.let {
            if (it.containsKey(EXTRA_ATTACHMENT)) {
                attachment = it.getParcelable(EXTRA_ATTACHMENT)
            } else {
                finish()
            }
        } ?: run {
            finish()
        }
    }

    private fun playVideoAttachment() {
        binding.videoPlayer.setCallback(object : VideoCallback {
            override fun onStarted(player: BetterVideoPlayer) {}

            override fun onPaused(player: BetterVideoPlayer) {}

            override fun onPreparing(player: BetterVideoPlayer) {}

            override fun onPrepared(player: BetterVideoPlayer) {}

            override fun onBuffering(percent: Int) {}

            override fun onError(player: BetterVideoPlayer, e: Exception) {
                SLog.e("Player", e.message ?: "Player error occurred.")
            }

            override fun onCompletion(player: BetterVideoPlayer) {}

            // When the player shows its controls, any pending hide is cancelled and posted again
            // after hideControlsDuration, then the top bar fades in. When the player hides them,
            // the bar fades out at once. Posting is skipped while mHandler is null.
            override fun onToggleControls(player: BetterVideoPlayer, isShowing: Boolean) {
                if (!isShowing) {
                    hideControls()
                } else {
                    mHandler?.removeCallbacks(hideControlsRunnable)
                    mHandler?.postDelayed(hideControlsRunnable, hideControlsDuration)
                    showControls()
                }
            }
        })
        // The source follows the same order as the image path: the local Uri first, then the URL
        // string.
        binding.videoPlayer?.setAutoPlay(true)
        if (attachment?.attachmentUri != null) {
            binding.videoPlayer?.setSource(attachment!!.attachmentUri!!)
        } else if (attachment?.attachmentUrl.isNonEmptyString()) {
            // A web link that is not a video is shown in the web view instead
            if (attachment!!.attachmentUrl.startsWith("http") && !FileUtils.isVideo(attachment!!.attachmentUrl)) {
                setupWebViewAndLoadUrl(attachment!!.attachmentUrl)
                // Returning here skips the hiding at the end of this method;
                // setupWebViewAndLoadUrl has already made the web view the only visible one.
                return
            }
            binding.videoPlayer?.setSource(Uri.parse(attachment!!.attachmentUrl))
        }
        binding.ivAttachment?.makeGone()
        binding.webView?.makeGone()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewAndLoadUrl(url: String) {
        binding.ivAttachment?.makeGone()
        binding.videoPlayer?.makeGone()
        binding.webView?.makeVisible()
        binding.webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(false)
            allowFileAccess = true
            useWideViewPort = true
            mediaPlaybackRequiresUserGesture = true
        }
        binding.webView?.webViewClient = createWebViewClient()
        binding.webView?.webChromeClient = WebChromeClient()
        binding.webView?.loadUrl(url)
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only main-frame failures are handled. Errors from subresources such as images or
                // scripts are ignored, so one broken asset does not replace the whole page.
                if (view != null && error != null && request?.isForMainFrame == true) {
                    try {
                        binding.webView?.stopLoading()
                    } catch (e: Exception) {
                    }
                    if (binding.webView?.canGoBack() == true) {
                        binding.webView?.goBack()
                    }

                    val failedUrl = request?.url?.toString() ?: ""

                    // For example, ERROR_HOST_LOOKUP maps to error_network.html, and any code not
                    // listed falls through to error.html.
                    val errorUrl = when (error.errorCode) {
                        ERROR_FILE_NOT_FOUND, ERROR_BAD_URL ->
                            "file:///android_asset/error_404.html" // Custom error page for 404

                        ERROR_CONNECT ->
                            "file:///android_asset/error_500.html" // Custom error page for 500

                        ERROR_HOST_LOOKUP ->
                            "file:///android_asset/error_network.html" // Custom error page for no internet

                        else ->
                            "file:///android_asset/error.html" // Default custom error page for other issues
                    }

                    // about:blank clears the partly loaded page first. The check below it stops a
                    // loop: if a bundled error page itself fails, it is not loaded again, and the
                    // view stays blank.
                    view.loadUrl("about:blank")

                    if (!failedUrl.startsWith("file:///android_asset")) {
                        view.loadUrl(errorUrl)
                    }
                }
            }


            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // Returning true keeps the WebView from navigating. Any URL containing ".pdf",
                // even only in its query, goes to Utility.openPDFWithUrl together with the
                // attachment's own URL. A tel: link opens the dialer only when some app resolves
                // the intent, but it is consumed either way. Every other URL takes the default
                // handling.
                val url = request?.url
                SLog.e("SCMBrowserActivity", url?.toString() ?: "")
                if (url?.toString().isNonEmptyString()) {
                    val urlString = url.toString()
                    if (urlString.contains(".pdf")) {
                        Utility.openPDFWithUrl(this@AttachmentViewerActivity, urlString, attachment!!.attachmentUrl)
                        return true
                    }
                    if (urlString.startsWith("tel:")) {
                        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(urlString))
                        if (callIntent.resolveActivity(packageManager) != null) {
                            startActivity(callIntent)
                        }
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun hideControls() {
        // Acts only while the bar is visible. It cancels any fade-in that is running and resets
        // alpha to 1, so the fade-out starts from opaque. At the end of the animation the bar is
        // set to gone, so it no longer takes space or touches.
        if (binding.topBar?.visibility == View.VISIBLE) {
            binding.topBar?.animate()?.cancel()
            binding.topBar?.alpha = 1f
            binding.topBar?.visibility = View.VISIBLE
            binding.topBar?.animate()?.alpha(0f)?.setInterpolator(DecelerateInterpolator())
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.topBar?.makeGone()
                    }
                })?.start()
        }
    }

    private fun intiUI() {
        binding.icClose?.setOnClickListener {
            finish()
        }
    }

    private fun showControls() {
        // The animate() call returns the same ViewPropertyAnimator each time, so the hide listener
        // would still be attached. Clearing it with setListener(null) keeps a stale onAnimationEnd
        // from making the bar gone after this fade-in. The fade starts from fully transparent.
        binding.topBar?.animate()?.cancel()
        binding.topBar?.alpha = 0.0f
        binding.topBar?.visibility = View.VISIBLE
        binding.topBar
            ?.animate()
            ?.alpha(1f)
            ?.setListener(null)
            ?.setInterpolator(DecelerateInterpolator())?.start()
    }

    private fun updateUI() {
        // Type 4: derive the type from the attachment itself
        if (attachment?.attachmentType == 4) {
            // Once the type has been re-derived, 1 loads the image, 2 goes to the video path
            // (which may switch to the web view), and any other type, or a null attachment, closes
            // the activity.
            attachment?.let { it.attachmentType = it.identifyAttachmentType() }
        }
        binding.tvAttachmentLabel?.text = attachment?.attachmentLabel ?: ""
        when (attachment?.attachmentType) {
            1 -> loadImageAttachment()
            2 -> playVideoAttachment()
            else -> finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the activity leaves the foreground.
        binding.videoPlayer?.pause()
    }
}
