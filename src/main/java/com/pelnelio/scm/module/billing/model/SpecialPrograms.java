package com.pelnelio.scm.module.billing.model;

import Q2.d_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum SpecialPrograms {
    REBATES_PROMOTIONS, ENERGY_SAVING_TIPS, SEARCH_REBATES, ARIZONA_PROGRAMS, CALIFORNIA_PROGRAMS, NEVADA_PROGRAMS;

    @NotNull
    private static final a_2 entries;

    @NotNull
    public static a_2 getEntries() {
        return entries;
    }

    static {
        // Built once at class initialization from values(), which lists the constants in
        // declaration order.
        entries = d_2.p(values());
    }
}
