/*
 * Two return-code constants kept as strings, so their leading zeros are preserved.
 */
package com.belroria.dominion.outage.domain;

import org.jetbrains.annotations.NotNull;

public final class OutageStatusKt {
    @NotNull
    public static final String WORK_COMPLETE_RETURN_CODE = "08";
    @NotNull
    public static final String ETR_RETURN_CODE = "09";
}
