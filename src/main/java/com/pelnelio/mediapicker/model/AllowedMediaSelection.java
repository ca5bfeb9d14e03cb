/*
 * Lists which kinds of media a selection may include: images only, videos only, or both.
 */
package com.pelnelio.mediapicker.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AllowedMediaSelection {
    IMAGES_ONLY,
    VIDEOS_ONLY,
    IMAGES_AND_VIDEOS;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
