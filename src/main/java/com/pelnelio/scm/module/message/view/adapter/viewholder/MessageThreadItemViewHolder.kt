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
import java.util.Collections
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import t1.c_2
import t1.f_2
import t1.j_2
import t1.k_2

class MessageThreadItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rcvAttachments: RecyclerView?

    init {
        rcvAttachments = itemView.findViewById(R.id.rcvAttachments)
        applyForceDark(itemView )
    }
    private fun applyForceDark(itemView: View) {

        val wbMessageDetails = itemView.findViewById<WebView>(R.id.wbMessageDetails)

        if (wbMessageDetails != null && wbMessageDetails.getVisibility() == View.VISIBLE) {
            val currentNightMode: Int =
                itemView.context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // Apply force dark
                val FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY"
                // Look up the known WebView features registered under this name
                val matchingFeatures = HashSet<f_2>()
                for (feature in Collections.unmodifiableSet(c_2.c) as Collection<f_2>) {
                    if ((feature as c_2).a == FORCE_DARK_STRATEGY) {
                        matchingFeatures.add(feature)
                    }
                }
                if (matchingFeatures.isEmpty()) {
                    throw RuntimeException("Unknown feature FORCE_DARK_STRATEGY")
                }
                for (feature in matchingFeatures) {
                    val apiFeature = feature as c_2
                    // Skip features supported neither by the framework nor by the WebView
                    if (!apiFeature.a() && !apiFeature.b()) {
                        continue
                    }
                    val settings = wbMessageDetails.getSettings()
                    if (!j_2.a.b()) {
                        throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                    }
                    // Set the force-dark behaviour through the support library boundary interface
                    BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        WebSettingsBoundaryInterface::class.java,
                        (k_2.a.b as WebkitToCompatConverterBoundaryInterface).convertSettings(settings)
                    ).setForceDarkBehavior(1)
                    return
                }
            }
        }
    }



    fun bindData(message: NotificationMessage, listener: AttachmentListener?) {

        if (message.attachments!!.isNotEmpty()) {
            rcvAttachments?.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = AttachmentsAdapter(message.attachments, listener, false)
            }
        } else {
            rcvAttachments?.adapter = null
        }

        val senderText = if (message.to != SharedUser.getLogInUser()?.email) message.to else "me"
        itemView.findViewById<TextView>(R.id.tvMessageSender)?.text = "to $senderText"
        itemView.findViewById<TextView>(R.id.tvMessageDate)?.text = message.messageDate

        val webSetting = itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings
        webSetting?.javaScriptEnabled = true
        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings?.javaScriptEnabled = true
        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings?.displayZoomControls = false

        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.makeVisible()


        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.settings?.apply {
            domStorageEnabled = true
            loadsImagesAutomatically = true
            setLoadWithOverviewMode(true)

           javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(false)
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true

        }

        itemView.findViewById<WebView>(R.id.wbMessageDetails)
            ?.setBackgroundColor(ColorUtils.getColorFromAttribute(itemView.context, R.attr.uiBackgroundColor))

        itemView.findViewById<WebView>(R.id.wbMessageDetails)?.loadDataWithBaseURL(
            null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>" +
                    message.messageDetail + "</body></html>", "text/html", "utf-8", null
        )

    }

    fun detachFromWindow() {
        rcvAttachments?.adapter = null
        rcvAttachments?.layoutManager = null
    }




}
