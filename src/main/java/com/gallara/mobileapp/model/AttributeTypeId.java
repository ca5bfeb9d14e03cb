/*
 * Enumerates three attribute kinds, each with a fixed Number: CAMERA 1, GPS 2, PUSH 3.
 */
package com.gallara.mobileapp.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum AttributeTypeId {
    CAMERA(1),
    GPS(2),
    PUSH(3);
    
    /**
     * Built once from values() when the enum class loads, so getEntries returns the same object on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final Number value;
    
    private AttributeTypeId(Number value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return AttributeTypeId.$ENTRIES;
    }

    @NotNull
    public final Number getValue() {
        return this.value;
    }
}
