/*
 * Holds shared string constants: four values that end in Key, plus the two outage type labels
 * Partial and Full.
 */
package com.belroria.dominion.outage.presentation;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
    @NotNull
    public static final String ADDRESSES_KEY = "addressesKey";

    @NotNull
    public static final String SELECTED_ADDRESS_KEY = "selectedAddressKey";

    @NotNull
    public static final String FROM_HOME_SCREEN_KEY = "fromHomeScreenKey";

    @NotNull
    public static final String OUTAGE_TYPE_KEY = "outageTypeKey";

    /**
     * These two are outage type values, unlike the key names above.
     */
    @NotNull
    public static final String PARTIAL_OUTAGE = "Partial";

    @NotNull
    public static final String FULL_OUTAGE = "Full";
}
