/*
 * Singleton holding a fixed list of three return-code strings, built once when the class
 * initializes and read through getValues.
 */
package com.belroria.dominion.outage.domain;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ErrorReturnCodes {
    @NotNull
    public static final ErrorReturnCodes INSTANCE;

    @NotNull
    private static final List<String> values;

    @NotNull
    public final List<String> getValues() {
        return values;
    }

    private ErrorReturnCodes() {
    }

    static {
        // Both are set here, so INSTANCE and values are non-null after class load.
        ErrorReturnCodes instance = new ErrorReturnCodes();
        INSTANCE = instance;
        values = CollectionsKt.listOf(new String[]{"96", "97", "98"});
    }
}
