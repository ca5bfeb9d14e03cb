package com.pelnelio.scm.module.message.view;

import m1.j_2;

public final class MessagingFragmentHolder implements j_2 {

    /**
     * Final reference to the fragment given at construction.
     */
    public final MessagingFragment fragment;

    public MessagingFragmentHolder(MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

}
