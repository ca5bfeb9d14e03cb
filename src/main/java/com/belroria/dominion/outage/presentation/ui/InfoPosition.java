package com.belroria.dominion.outage.presentation.ui;

import Q2.d_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum InfoPosition {
    ABOVE,
    BELOW;

    /**
     * Built once from values(), in declaration order: ABOVE, then BELOW.
     */
    private static final a_2 $ENTRIES = d_2.p(values());

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
