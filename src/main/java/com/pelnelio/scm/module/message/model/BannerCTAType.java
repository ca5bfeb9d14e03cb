/*
 * Enumerates the banner CTA kinds, each carrying a string value identical to its constant name.
 * getEntries returns an entry list built once from values().
 */
package com.pelnelio.scm.module.message.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerCTAType {
    PAY_NOW("PAY_NOW"), TRACK_YOUR_SERVICE_ORDER("TRACK_YOUR_SERVICE_ORDER"), PAY_NOW_OR_WALLET("PAY_NOW_OR_WALLET"), REAUTHORIZE_AUTOPAY("REAUTHORIZE_AUTOPAY"), COLLECTION_AGENCY_INFORMATION("COLLECTION_AGENCY_INFORMATION");
    /**
     * Runs during static initialisation after all constants exist, so the list holds all five in
     * declaration order.
     */
    private static final EnumEntries<BannerCTAType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String value;

    BannerCTAType(java.lang.String value) {
        this.value = value;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getValue() {
        return value;
    }

    @org.jetbrains.annotations.NotNull()
    public static EnumEntries<BannerCTAType> getEntries() {
        return $ENTRIES;
    }
}
