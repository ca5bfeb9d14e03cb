/*
 * Holds six string format keys, reachable both as interface constants and through the nested
 * Companion class, whose only instance is exposed as COMPANION. Each interface constant copies the
 * matching Companion literal, so both spellings give equal strings.
 */
package com.pelnelio.scm.application.data;

import org.jetbrains.annotations.NotNull;

public interface Metrics {

    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String TEMPERATURE_FORMAT = "11";
        @NotNull
        public static final String DISTANCE_FORMAT = "14";
        @NotNull
        public static final String CURRENCY_FORMAT = "16";
        @NotNull
        public static final String DATE_FORMAT = "21";
        @NotNull
        public static final String TIME_FORMAT = "9";
        @NotNull
        public static final String TIMEZONE_FORMAT = "TimeZoneFormat";

        private Companion() {}
    }

    @NotNull Companion COMPANION = Companion.INSTANCE;

    /**
     * These are compile-time constants, so callers get the literal inlined into their own class;
     * changing a value here means recompiling every class that reads it.
     */
    @NotNull String TEMPERATURE_FORMAT = Companion.TEMPERATURE_FORMAT;
    @NotNull String DISTANCE_FORMAT = Companion.DISTANCE_FORMAT;
    @NotNull String CURRENCY_FORMAT = Companion.CURRENCY_FORMAT;
    @NotNull String DATE_FORMAT = Companion.DATE_FORMAT;
    @NotNull String TIME_FORMAT = Companion.TIME_FORMAT;
    @NotNull String TIMEZONE_FORMAT = Companion.TIMEZONE_FORMAT;

}
