/*
 * Integer codes for two update kinds, flexiable as 1 and Immediate as 2. They are exposed both as
 * interface constants and on a singleton Companion, and both paths give the same values.
 */
package com.pelnelio.scm.application.update;

import org.jetbrains.annotations.NotNull;

public interface UpdateType {
    int flexiable = 1;
    int Immediate = 2;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final int flexiable = 1;
        public static final int Immediate = 2;

        @NotNull
        static final UpdateType.Companion INSTANCE;

        private Companion() {
        }

        static {
            UpdateType.Companion companion = new UpdateType.Companion();
            INSTANCE = companion;
        }
    }
}
