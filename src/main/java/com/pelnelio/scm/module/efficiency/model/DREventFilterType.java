/*
 * Enumerates four event filter types and maps each one through getLabel to its display string. A
 * cached EnumEntries list gives them in declaration order.
 */
package com.pelnelio.scm.module.efficiency.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum DREventFilterType {

    EVENT,
    MONTHLY,
    YEARLY,
    PARTICIPATION;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<DREventFilterType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getLabel() {
        switch (this) {
            case EVENT:
                return "Event";
            case MONTHLY:
                return "Monthly";
            case YEARLY:
                return "Yearly";
            case PARTICIPATION:
                return "Participation";
            // This branch cannot be reached while every constant has a case. A constant added
            // without a label makes getLabel throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<DREventFilterType> getEntries() {
        return $ENTRIES;
    }
}
