/*
 * Declares a callback that reports which side of a field, start or end, had its drawable clicked.
 */
package com.pelnelio.scm.application.widget.text_input_layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface DrawableClickListener {
    void onDrawableClick(@NotNull DrawablePosition drawablePosition);

    public enum DrawablePosition {
        START,
        END;

        /**
         * Built once from values(), so getEntries returns the same list each time, in declaration
         * order: START, then END.
         */
        private static final EnumEntries<DrawablePosition> ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<DrawablePosition> getEntries() {
            return ENTRIES;
        }
    }
}
