/*
 * Names two positions, ABOVE and BELOW. getEntries returns a Kotlin EnumEntries list of them,
 * built once from values() when the enum loads.
 */
package com.belroria.dominion.outage.presentation.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum InfoPosition {
    ABOVE,
    BELOW;

    private static final EnumEntries<InfoPosition> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<InfoPosition> getEntries() {
        return $ENTRIES;
    }
}
