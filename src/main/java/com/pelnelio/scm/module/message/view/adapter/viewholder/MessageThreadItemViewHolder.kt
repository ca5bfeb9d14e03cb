/*
 * Shows one message of a thread: its attachments in a nested list and its HTML body in a WebView.
 * The constructor looks up the attachments list and, when the system is in night mode, sets the
 * WebView's force-dark strategy. bindData then fills the recipient and date labels, sets up the
 * WebView and loads the message body into it. detachFromWindow empties the attachments list, and
 * the next bindData rebuilds it.
 */
package com.pelnelio.scm.module.message.view.adapter.viewholder

import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.NotificationMessage
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

class MessageThreadItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rcvAttachments: RecyclerView?

    init {
        // findViewById can return null when the layout has no such id, so every later use goes
        // through a safe call.
        rcvAttachments = itemView.findViewById(R.id.rcvAttachments)
        applyForceDark(itemView )
    }
    private fun applyForceDark(itemView: View) {

        val wbMessageDetails = itemView.findViewById<WebView>(R.id.wbMessageDetails)

        // Visibility is checked once, when the holder is created, which is before bindData calls
        // makeVisible on the WebView.
        if (wbMessageDetails != null && wbMessageDetails.getVisibility() == View.VISIBLE) {
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so a uiMode that
            // also carries a UI type still compares equal to UI_MODE_NIGHT_YES when night mode is
            // on.
            val currentNightMode: Int =
                itemView.context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // Apply force dark
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    // Set the force-dark behaviour through the support library
                    WebSettingsCompat.setForceDarkStrategy(wbMessageDetails.getSettings(), WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
                }
            }
        }
    }



    fun bindData(message: NotificationMessage, listener: AttachmentListener?) {

        // The !! throws NullPointerException if attachments is null. An empty list clears the
        // adapter, so a recycled holder does not keep the previous message's attachments.
        if (message.attachments!!.isNotEmpty()) {
            rcvAttachments?.run {
                setHasFixedSize(true)
                // A new layout manager and adapter are created on every bind, which also restores
                // them after detachFromWindow has cleared them.
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = AttachmentsAdapter(message.attachments, listener, false)
            }
        } else {
            rcvAttachments?.adapter = null
        }

        // If message.to equals the logged-in user's email, the label reads "to me"; any other
        // value, including null when nobody is logged in, is shown as is.
        val senderText = if (message.to != SharedUser.getLogInUser()?.email) message.to else "me"
        itemView.findViewById<TextView>(R.id.tvMessageSender)?.text = "to $senderText"
        itemView.findViewById<TextView>(R.id.tvMessageDate)?.text = message.messageDate

        val webSetting = itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings
        webSetting?.javaScriptEnabled = false
        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings?.javaScriptEnabled = false
        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings?.displayZoomControls = false

        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.makeVisible()


        // With a wide viewport and overview mode, the page is scaled to fit the view's width. Zoom
        // is off, so the reader cannot rescale it.
        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings?.apply {
            domStorageEnabled = true
            loadsImagesAutomatically = true
            setLoadWithOverviewMode(true)

           javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(false)
            allowFileAccess = false
            useWideViewPort = true
            loadWithOverviewMode = true

        }

        // The WebView background is taken from the theme attribute so that it matches the
        // surrounding screen.
        itemView.findViewById<WebView>(R.id.wbMessageDetails)
            ?.setBackgroundColor(ColorUtils.getColorFromAttribute(itemView.context, R.attr.uiBackgroundColor))

        // messageDetail goes straight into the body and is parsed as HTML markup. The viewport
        // meta tag sizes the page to the device width, and the base URL is null.
        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.loadDataWithBaseURL(
            null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>" +
                    message.messageDetail + "</body></html>", "text/html", "utf-8", null
        )

    }

    /**
     * Dropping the adapter and layout manager lets the nested list release them while the row is
     * off screen.
     */
    fun detachFromWindow() {
        rcvAttachments?.adapter = null
        rcvAttachments?.layoutManager = null
    }




}
