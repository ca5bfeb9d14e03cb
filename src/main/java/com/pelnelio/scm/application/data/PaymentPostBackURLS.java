/*
 * Lists five postback targets, each carrying a string value equal to its constant name, so valueOf
 * applied to a value such as "ManageWallet" returns that constant, and getValue gives back the
 * same text.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentPostBackURLS {
    PaymentActivity("PaymentActivity"),
    Dashboard("Dashboard"),
    ManageWallet("ManageWallet"),
    EditAutoPay("EditAutoPay"),
    EnrollAutoPay("EnrollAutoPay");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    PaymentPostBackURLS(String value) {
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
