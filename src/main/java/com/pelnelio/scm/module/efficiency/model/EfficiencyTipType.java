/*
 * Classifies an efficiency tip as savings or educational and gives each a display label.
 * EfficiencyTipClickListener checks for SAVINGS to choose between adding a tip to the goal and
 * sharing it.
 */
package com.pelnelio.scm.module.efficiency.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum EfficiencyTipType {

    SAVINGS,
    EDUCATIONAL;

    private static final EnumEntries<EfficiencyTipType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getLabel() {
        switch (this) {
            case SAVINGS:
                return "Savings";
            case EDUCATIONAL:
                return "Educational";
            // A new constant without a case here makes getLabel throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<EfficiencyTipType> getEntries() {
        return $ENTRIES;
    }
}
