/*
 * Callback for removing or viewing an attachment; both methods take an Attachment annotated as
 * non-null.
 */
package com.pelnelio.scm.module.message.listener;

public interface AttachmentListener {
    public abstract void onRemoveAttachment(@org.jetbrains.annotations.NotNull()
    com.pelnelio.scm.module.message.model.Attachment attachment);

    public abstract void onViewAttachment(@org.jetbrains.annotations.NotNull()
    com.pelnelio.scm.module.message.model.Attachment attachment);
}
