/*
 * Holds two string keys as compile-time constants, inlined into every class that reads them.
 */
package com.belroria.dominion.outage.domain;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
    @NotNull
    public static final String USE_MOCK_API_KEY = "mockApiKey";
    @NotNull
    public static final String PUSH_TOKEN = "pushToken";
}
