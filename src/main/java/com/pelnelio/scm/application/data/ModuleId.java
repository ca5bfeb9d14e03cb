/*
 * Defines ten module ids as strings, held in the nested Companion and repeated as interface
 * constants that read from it, with COMPANION pointing at the one Companion instance. Because the
 * ids are strings rather than ints, an id obtained at run time must be matched with equals, since
 * == holds only between interned strings such as these literals.
 */
package com.pelnelio.scm.application.data;

import org.jetbrains.annotations.NotNull;

public interface ModuleId {

    final class Companion {
        /**
         * The private constructor leaves INSTANCE as the only Companion object; it holds no state
         * and serves only as a handle to the constants.
         */
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String MODULE_MAINTENANCE = "1";
        @NotNull
        public static final String MODULE_DYNAMIC_URL = "3";
        @NotNull
        public static final String MODULE_DYNAMIC_HIDE_SHOW = "4";
        @NotNull
        public static final String MODULE_VERSION_STATUS = "5";
        @NotNull
        public static final String MODULE_VALIDATION = "6";
        @NotNull
        public static final String MODULE_ENERGY_EFFICIENCY = "7";
        @NotNull
        public static final String MODULE_APPLICATION_LABELS = "8";
        @NotNull
        public static final String MODULE_PAYMENT_LOCATION = "9";
        @NotNull
        public static final String MODULE_ROLE_RIGHTS = "10";
        @NotNull
        public static final String MODULE_METRIC = "11";

        private Companion() {}
    }

    @NotNull Companion COMPANION = Companion.INSTANCE;

    /**
     * Each interface field is a constant expression copied from Companion, so its value is inlined
     * into callers at compile time.
     */
    @NotNull String MODULE_MAINTENANCE = Companion.MODULE_MAINTENANCE;
    @NotNull String MODULE_DYNAMIC_URL = Companion.MODULE_DYNAMIC_URL;
    @NotNull String MODULE_DYNAMIC_HIDE_SHOW = Companion.MODULE_DYNAMIC_HIDE_SHOW;
    @NotNull String MODULE_VERSION_STATUS = Companion.MODULE_VERSION_STATUS;
    @NotNull String MODULE_VALIDATION = Companion.MODULE_VALIDATION;
    @NotNull String MODULE_ENERGY_EFFICIENCY = Companion.MODULE_ENERGY_EFFICIENCY;
    @NotNull String MODULE_APPLICATION_LABELS = Companion.MODULE_APPLICATION_LABELS;
    @NotNull String MODULE_PAYMENT_LOCATION = Companion.MODULE_PAYMENT_LOCATION;
    @NotNull String MODULE_ROLE_RIGHTS = Companion.MODULE_ROLE_RIGHTS;
    @NotNull String MODULE_METRIC = Companion.MODULE_METRIC;

}
