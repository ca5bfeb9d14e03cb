/*
 * Lists program categories as enum constants and exposes them as an EnumEntries list built once
 * from values().
 */
package com.pelnelio.scm.module.billing.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SpecialPrograms {
    REBATES_PROMOTIONS, ENERGY_SAVING_TIPS, SEARCH_REBATES, ARIZONA_PROGRAMS, CALIFORNIA_PROGRAMS, NEVADA_PROGRAMS;

    @NotNull
    private static final EnumEntries<SpecialPrograms> entries;

    @NotNull
    public static EnumEntries<SpecialPrograms> getEntries() {
        return entries;
    }

    static {
        // Runs once at class initialization, so getEntries returns the same list, in declaration
        // order, on every call.
        entries = EnumEntriesKt.enumEntries(values());
    }
}
