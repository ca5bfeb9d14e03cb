/*
 * Maps each payment iframe type to a fixed int code that getValue returns. Codes do not follow
 * declaration order: AutoPayEnrolled is declared third, so its ordinal() is 2, yet its code is 6,
 * so codes must be read only through getValue.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentIFrameType {
    BankPaymentType(1),
    AutoPay(2),
    AutoPayEnrolled(6),
    ManageWallet(3),
    CardPaymentType(4),
    EDIT_FUTURE_PAYMENT(5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PaymentIFrameType(int value) {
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
