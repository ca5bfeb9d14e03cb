/*
 * Shows a list of attachments in a RecyclerView, inflating attachment_cell rows and handing each
 * row's Attachment, the listener and the removal flag to AttachmentViewHolder.bindData. Rows are
 * bound both in onBindViewHolder and again when attached to the window. Detaching clears their
 * click listeners through detachFromWindow, so a row has listeners only while it is on screen. The
 * adapter keeps the passed list itself, and getItemCount reads its current size.
 */
package com.pelnelio.scm.module.message.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.viewholder.AttachmentViewHolder

/**
 * canRemove defaults to true, so a caller that omits it gets a visible remove button on every row.
 * listener is a var, and a new value reaches a row on its next bind or attach.
 */
class AttachmentsAdapter(private val attachments: ArrayList<Attachment>, var listener: AttachmentListener?,private var canRemove: Boolean = true) :
    RecyclerView.Adapter<AttachmentViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.attachment_cell, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bindData(attachments[position], listener,canRemove)
    }

    override fun getItemCount() = attachments.size

    /**
     * Binds the row again on attach, so a row reattached from the cache gets its click listeners back.
     */
    override fun onViewAttachedToWindow(holder: AttachmentViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is NO_POSITION while the row has no valid place in the data, and the
        // check keeps attachments from being indexed with -1.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.bindData(attachments[position], listener, canRemove)
        }
    }

    /**
     * Drops the row's click listeners on detach. bindData sets them again on attach.
     */
    override fun onViewDetachedFromWindow(holder: AttachmentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.detachFromWindow()
    }

    interface Callback {
        fun onRemoveAttachmentClicked(attachment: Attachment)
        fun onAttachmentClicked(attachment: Attachment)
    }
}
