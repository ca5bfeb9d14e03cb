/*
 * Enumerates the two tip views, tips and goal, and gives each a display label. A cached
 * EnumEntries list iterates them in declaration order.
 */
package com.pelnelio.scm.module.efficiency.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum EfficiencyTipGoal {

    TIPS,
    GOAL;

    private static final EnumEntries<EfficiencyTipGoal> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getLabel() {
        switch (this) {
            case TIPS:
                return "Tips";
            case GOAL:
                return "Goal";
            // This branch is reachable only if a constant is added without a label, in which case
            // getLabel throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<EfficiencyTipGoal> getEntries() {
        return $ENTRIES;
    }
}
