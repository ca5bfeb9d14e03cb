/*
 * Lists four source screens, each with a string value that repeats its constant name; getValue
 * returns that string, and getEntries lists all four in declaration order from one cached list.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentSourceScreenName {
    CurrentBill("CurrentBill"),
    AutoPayScreen("AutoPayScreen"),
    DashboardScreen("DashboardScreen"),
    PaymentArrangement("PaymentArrangement");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    PaymentSourceScreenName(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
