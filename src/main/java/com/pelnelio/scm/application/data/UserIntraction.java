/*
 * Numbers each listed user action from 1 to 7 in declaration order, so getValue currently equals
 * ordinal() plus one; read getValue anyway, since reordering the constants would change only the
 * ordinal.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum UserIntraction {
    Login(1),
    CreateOutage(2),
    CancelOutage(3),
    PrimaryEmailUpdate(4),
    SecondaryEmailUpdate(5),
    PrimaryPhoneUpdate(6),
    SecondaryPhoneUpdate(7);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    UserIntraction(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
