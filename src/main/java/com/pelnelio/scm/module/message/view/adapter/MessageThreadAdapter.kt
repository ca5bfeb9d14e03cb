/*
 * Lists the messages of a notification thread, inflating message_thread_cell rows and passing each
 * message and the attachment listener to MessageThreadItemViewHolder.bindData. Rows are bound only
 * in onBindViewHolder, and the holder's detachFromWindow runs whenever a row leaves the window.
 */
package com.pelnelio.scm.module.message.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.NotificationMessage
import com.pelnelio.scm.module.message.view.adapter.viewholder.MessageThreadItemViewHolder

class MessageThreadAdapter(
    private val messages: ArrayList<NotificationMessage>,
    var listener: AttachmentListener?
) :
    RecyclerView.Adapter<MessageThreadItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageThreadItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.message_thread_cell, parent, false)
        return MessageThreadItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageThreadItemViewHolder, position: Int) {
        holder.bindData(messages[position], listener)
    }

    override fun getItemCount() = messages.size

    /**
     * There is no rebind on attach here, so whatever detachFromWindow clears comes back only with
     * the next onBindViewHolder for that row.
     */
    override fun onViewDetachedFromWindow(holder: MessageThreadItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.detachFromWindow()
    }

}
