/*
 * Names three reasons a file can be rejected: an unsupported extension, an oversized file, or too
 * many files.
 */
package com.pelnelio.mediapicker.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FileRejectionReason {
    UNSUPPORTED_EXTENSION,
    FILE_TOO_LARGE,
    TOO_MANY_FILES;

    /**
     * Created once from values(), so getEntries returns this same instance on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
