/*
 * Four periodicities each carry a two-letter code that getPeriod returns. getEntries exposes all
 * the constants as Kotlin EnumEntries built from values().
 */
package com.pelnelio.scm.module.usage.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Periodicity {
    DAILY("DA"),
    HOURLY("HH"),
    MONTHLY("MO"),
    INTERVAL("IN");

    /**
     * Built once when the class loads, so each getEntries call returns the same object instead of
     * a fresh copy of the values() array.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String period;

    Periodicity(String period) {
        this.period = period;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getPeriod() {
        return this.period;
    }
}
