package com.pelnelio.scm.module.message.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.viewholder.AttachmentViewHolder

/**
 * Adapter over a caller-owned list, read by position. List changes need a matching notify call.
 * canRemove defaults to true and applies to every row.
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
     * Drops the row's click listeners on detach. Only bindData sets them again.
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
