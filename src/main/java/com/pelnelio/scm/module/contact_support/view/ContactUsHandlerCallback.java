/*
 * Passes a Handler message, a stored integer and the contact form fragment to one of two search
 * handler factories. The selector fixed at construction picks the factory, and that factory's
 * boolean result is returned as the handled flag.
 */
package com.pelnelio.scm.module.contact_support.view;

import android.os.Handler;
import android.os.Message;

public final class ContactUsHandlerCallback implements Handler.Callback {
    // Picks which search listener handles the message.
    public final int selector;
    // Passed through to the handler as its first argument.
    public final int messageArg;
    public final ContactUsFragment fragment;

    /**
     * The parameter order differs from the field order: the message argument comes first and the
     * selector last.
     */
    public ContactUsHandlerCallback(int messageArg, ContactUsFragment contactUsFragment, int selector) {
        this.selector = selector;
        this.messageArg = messageArg;
        this.fragment = contactUsFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.selector) {
            case 0:
                return AddressSearchHandlerFactory.Companion.handleMessage(messageArg, fragment, message);
            default:
                return DocAddressSearchHandlerFactory.Companion.handleMessage(messageArg, fragment, message);
        }
    }
}
