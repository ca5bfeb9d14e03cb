package com.pelnelio.scm.module.efficiency.model;

import Q2.d_2;

import a2.f_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public enum EfficiencyTipGoal {

    TIPS,
    GOAL;

    private static final a_2 $ENTRIES = d_2.p(values());

    @NotNull
    public final String getLabel() {
        // Labels are fixed English text, not localised resources.
        switch (this) {
            case TIPS:
                return "Tips";
            case GOAL:
                return "Goal";
            // A new constant without a case throws here.
            default:
                throw new f_2();
        }
    }

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
