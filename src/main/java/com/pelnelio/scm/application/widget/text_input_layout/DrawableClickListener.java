package com.pelnelio.scm.application.widget.text_input_layout;

import Q2.d_2;

import h2.a_2;

import org.jetbrains.annotations.NotNull;

public interface DrawableClickListener {
    void onDrawableClick(@NotNull DrawablePosition drawablePosition);

    public enum DrawablePosition {
        START,
        END;

        /**
         * Built once from values(), so getEntries always returns the same instance.
         */
        private static final a_2 ENTRIES = d_2.p(values());

        @NotNull
        public static a_2 getEntries() {
            return ENTRIES;
        }
    }
}
