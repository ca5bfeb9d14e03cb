/*
 * Two modes for checking a permission result: ALL or ANY.
 */
package com.pelnelio.mediapicker.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PermissionResultCheck {
    ALL,
    ANY;

    /**
     * Computed once from values() and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
