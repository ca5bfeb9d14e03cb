package com.pelnelio.scm.module.efficiency.model;

import Q2.d_2;

import a2.f_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum DREventFilterType {

    EVENT,
    MONTHLY,
    YEARLY,
    PARTICIPATION;

    /**
     * Built once at class initialisation from values(), so it follows declaration order.
     */
    private static final a_2 $ENTRIES = d_2.p(values());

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
            // A constant added without a case here reaches this branch and throws.
            default:
                throw new f_2();
        }
    }

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
