package com.pelnelio.scm.module.efficiency.model;

import Q2.d_2;

import a2.f_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum EfficiencyTipType {

    SAVINGS,
    EDUCATIONAL;

    /**
     * Computed once from values(), keeping declaration order.
     */
    private static final a_2 $ENTRIES = d_2.p(values());

    @NotNull
    public final String getLabel() {
        switch (this) {
            case SAVINGS:
                return "Savings";
            case EDUCATIONAL:
                return "Educational";
            // Any constant lacking its own case throws instead of returning a label.
            default:
                throw new f_2();
        }
    }

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
