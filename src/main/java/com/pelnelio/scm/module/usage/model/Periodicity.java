package com.pelnelio.scm.module.usage.model;

import Q2.d_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum Periodicity {
    /**
     * Each constant stores a two-letter code returned by getPeriod; for example, MONTHLY gives
     * "MO".
     */
    DAILY("DA"),
    HOURLY("HH"),
    MONTHLY("MO"),
    INTERVAL("IN");

    /**
     * Built once from values() when the class initializes.
     */
    private static final a_2 ENTRIES = d_2.p(values());

    @NotNull
    private final String period;

    Periodicity(String str) {
        this.period = str;
    }

    @NotNull
    public static a_2 getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getPeriod() {
        return this.period;
    }
}
