/*
 * Handles a long press on a message row by flipping that message's selected flag. It then tells
 * the optional MessageClickListener which message and position changed.
 */
package com.pelnelio.scm.module.message.view.adapterdelegate;

import android.view.View;

public final class MessageItemLongClickListener implements View.OnLongClickListener {
    public final MessageItemAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData;
    public final MessageItemAdapterDelegate.MessageClickListener listener;
    /**
     * The row index captured when the listener was created; it is reported as is and is not looked
     * up again at press time.
     */
    public final int position;

    public MessageItemLongClickListener(MessageItemAdapterDelegate.MyAdapterDelegateModule.ModuleData moduleData, MessageItemAdapterDelegate.MessageClickListener messageClickListener, int i) {
        this.moduleData = moduleData;
        this.listener = messageClickListener;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Toggles the message's selection and reports it, as MyAdapterDelegateModule.onItemLongClick
        // does.
        this.moduleData.getMessage().setSelected(!this.moduleData.getMessage().getSelected());
        // A null listener still lets the selection flag flip; only the notification is skipped.
        if (this.listener != null) {
            this.listener.onMessageSelected(this.moduleData.getMessage(), this.position);
        }
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same gesture.
        return true;
    }
}
