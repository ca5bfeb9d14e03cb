/*
 * Enumerates three event types (upcoming, active and previous), each mapped by getLabel to its
 * display string. A static EnumEntries list gives them in declaration order.
 */
package com.pelnelio.scm.module.efficiency.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum DREventType {

    UPCOMING,
    ACTIVE,
    PREVIOUS;

    private static final EnumEntries<DREventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getLabel() {
        switch (this) {
            case UPCOMING:
                return "Upcoming";
            case ACTIVE:
                return "Active";
            case PREVIOUS:
                return "Previous";
            // Only a constant added without a matching case reaches this branch, and getLabel then
            // throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<DREventType> getEntries() {
        return $ENTRIES;
    }
}
