/*
 * Pairs the two payment methods with int codes, Bank 1 and Card 2, returned by getValue;
 * getEntries gives both constants in that order from a list built once.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethodType {
    Bank(1),
    Card(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PaymentMethodType(int value) {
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
