/*
 * Fills one attachment row with its label, a preview image or a document icon, and an optional
 * remove button. Row taps and remove taps are reported through AttachmentListener. bindData sets
 * both click listeners, and detachFromWindow clears them until the next bind. Every view lookup is
 * nullable, so a layout without one of these views simply skips that part.
 */
package com.pelnelio.scm.module.message.view.adapter.viewholder

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scmimageloadinglib.view.SCMImageView
import androidx.core.content.res.ResourcesCompat

class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val btnRemoveAttachment: IconTextView? = itemView.findViewById(R.id.btnRemoveAttachment)
    private val tvAttachment: TextView? = itemView.findViewById(R.id.tvAttachment)
    private val ivAttachment: SCMImageView? = itemView.findViewById(R.id.ivAttachment)
    /**
     * When canRemove is false the button is hidden, so any listener left from an earlier bind
     * cannot be tapped.
     */
    fun bindData(attachment: Attachment, listener: AttachmentListener?,canRemove: Boolean) {
        if (canRemove){
            btnRemoveAttachment?.setOnClickListener {
                listener?.onRemoveAttachment(attachment)
            }
            btnRemoveAttachment?.makeVisible()

        }else{
            btnRemoveAttachment?.makeGone()
        }

        tvAttachment?.text = attachment.attachmentLabel
        val drawable: FontIconDrawable
        // Types 1 and 2 are images; any other type shows a document icon
        when (attachment.attachmentType) {
            1, 2 -> {
                // A local Uri is preferred over the URL. If attachmentUri is null and
                // attachmentUrl is empty, no image load is started.
                if (attachment.attachmentUri != null) {
                    ivAttachment?.loadImageFromWeb(attachment.attachmentUri!!)
                } else {
                    if (attachment.attachmentUrl.isNonEmptyString()) {
                        ivAttachment?.loadImageFromWeb(Uri.parse(attachment.attachmentUrl))
                    }
                }
            }
            else -> {
                // Draws the scm_document glyph in the default icon font, tinted with the theme
                // color. The !! turns a null font from getFont into an exception.
                drawable = FontIconDrawable(
                    itemView.context, itemView.context.getString(
                        R.string.scm_document
                    ), ResourcesCompat.getFont(itemView.context, FontConstant.defaultIconFontRes)!!,
                    Color.parseColor(SCMUIUtils.getThemeColor())
                )
                // The icon size is the 12sp text dimension, read as pixels.
                drawable.sizePx(SCMUIUtils.getDimen(R.dimen.textSize_12sp))
                ivAttachment?.setImageDrawable(drawable)
            }
        }
        itemView.setForegroundRipple()
        // A tap anywhere on the row reports the attachment captured at this bind.
        itemView.setOnClickListener {
            listener?.onViewAttachment(attachment)
        }
    }

    /**
     * Clears both click listeners; the adapter calls this on detach and restores them with
     * bindData when the row is attached again.
     */
    fun detachFromWindow() {
        btnRemoveAttachment?.setOnClickListener(null)
        itemView.setOnClickListener(null)
    }
}
