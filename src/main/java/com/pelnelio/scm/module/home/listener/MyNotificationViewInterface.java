package com.pelnelio.scm.module.home.listener;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks from the notification view for a link tap and a close tap.
 */
public interface MyNotificationViewInterface {
    /**
     * Receives the tapped link text, which the annotation marks as never null.
     */
    void onLinkCLick(@NotNull String str);

    void OnClickToClose();
}
