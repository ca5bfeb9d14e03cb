/*
 * Lists the notification kinds as plain constants with no values; getEntries returns a list built
 * once from values() in declaration order.
 */
package com.pelnelio.scm.module.message.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    OUTAGE,
    PREFERENCE,
    CSP,
    DNP,
    SERVICE;

    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    NotificationType() {
    }

    @org.jetbrains.annotations.NotNull()
    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
