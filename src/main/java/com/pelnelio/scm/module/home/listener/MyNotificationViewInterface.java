package com.pelnelio.scm.module.home.listener;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks from the notification view for a link tap and a close tap.
 */
public interface MyNotificationViewInterface {
    /**
     * Receives the module id of the tapped link, which the annotation marks as never null.
     */
    void onLinkCLick(@NotNull String moduleId);

    void OnClickToClose();
}
