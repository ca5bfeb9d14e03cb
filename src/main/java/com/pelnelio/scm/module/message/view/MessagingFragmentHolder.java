/*
 * Wraps a MessagingFragment reference in a final field set once by the constructor.
 */
package com.pelnelio.scm.module.message.view;


public final class MessagingFragmentHolder {

    public final MessagingFragment fragment;

    public MessagingFragmentHolder(MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

}
