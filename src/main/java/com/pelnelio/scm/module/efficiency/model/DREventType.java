package com.pelnelio.scm.module.efficiency.model;

import Q2.d_2;

import a2.f_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum DREventType {

    UPCOMING,
    ACTIVE,
    PREVIOUS;

    /**
     * Filled once at class load from values(), in declaration order.
     */
    private static final a_2 $ENTRIES = d_2.p(values());

    @NotNull
    public final String getLabel() {
        switch (this) {
            case UPCOMING:
                return "Upcoming";
            case ACTIVE:
                return "Active";
            case PREVIOUS:
                return "Previous";
            // Reached only by a constant that has no case above; it throws.
            default:
                throw new f_2();
        }
    }

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
