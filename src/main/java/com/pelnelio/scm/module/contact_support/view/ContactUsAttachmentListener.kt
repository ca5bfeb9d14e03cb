/*
 * Handles taps on attachment items in the contact form. Removing one deletes it from the
 * fragment's list and refreshes the adapter and attachment view. Viewing one opens its detail
 * screen.
 */
package com.pelnelio.scm.module.contact_support.view

import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment

class ContactUsAttachmentListener(
    private val fragment: ContactUsFragment,
) :
    AttachmentListener {
    override fun onRemoveAttachment(attachment: Attachment) {
        val pos = fragment.attachments.indexOf(attachment)
        // indexOf gives -1 for an attachment not in the list, so nothing is removed or notified.
        if (pos != -1) {
            fragment.attachments.removeAt(pos)
            fragment.attachmentAdapter.notifyItemRemoved(pos)
            fragment.updateAttachmentView()
        }
    }

    override fun onViewAttachment(attachment: Attachment) {
        NavigationUtils.openAttachmentDetail(attachment)
    }
}
