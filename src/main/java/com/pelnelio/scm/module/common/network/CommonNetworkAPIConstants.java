/*
 * Endpoint addresses and request tags for shared configuration and service calls. Each value is
 * declared once in a nested Companion and copied into an interface field of the same name, so
 * callers can read it either directly from the interface or through its COMPANION. Url holds
 * absolute HTTPS addresses, and Tag holds labels, four of which share names with Url entries.
 */
package com.pelnelio.scm.module.common.network;

import org.jetbrains.annotations.NotNull;

public final class CommonNetworkAPIConstants {

    /**
     * The private constructor below leaves this as the only instance, and the class itself carries
     * no state.
     */
    @NotNull
    public final static CommonNetworkAPIConstants INSTANCE = new CommonNetworkAPIConstants();

    private CommonNetworkAPIConstants() {
    }

    public interface Url {

        /**
         * These are compile-time constants that the interface fields below copy, so editing a
         * value here changes both access paths.
         */
        final class Companion {
            private Companion() {
            }

            static final Companion INSTANCE = new Companion();

            public static final  @NotNull String GET_TERMS_CONDITIONS = "https://api.example/configurationapi/api/1/Configuration/TermsConditions";
            public static final  @NotNull String GET_USER_COUNTRIES = "https://api.example/configurationapi/api/1/Configuration/Country";

            public static final  @NotNull String GENERATE_C4C_REQUEST = "https://api.example/Service/api/1/UserBehaviour/SetUserBehaviour";

            public static final  @NotNull String GET_USER_STATES = "https://api.example/Service/api/1/FromDb/GetUsStates";

        }

        @NotNull
        public final static Companion COMPANION = Companion.INSTANCE;

        @NotNull
        public final static String GET_TERMS_CONDITIONS = Companion.GET_TERMS_CONDITIONS;
        @NotNull
        public final static String GET_USER_COUNTRIES = Companion.GET_USER_COUNTRIES;

        @NotNull
        public final static String GENERATE_C4C_REQUEST = Companion.GENERATE_C4C_REQUEST;

        @NotNull
        public final static String GET_USER_STATES = Companion.GET_USER_STATES;


    }

    /**
     * Each tag's text equals its own field name, and four of the five tags pair by name with a Url
     * address.
     */
    public interface Tag {
        final class Companion {

            private Companion() {
            }

            static final Companion INSTANCE = new Companion();

            public static final  @NotNull String GET_TERMS_CONDITIONS = "GET_TERMS_CONDITIONS";
            public static final  @NotNull String GET_USER_COUNTRIES = "GET_USER_COUNTRIES";


            /**
             * USER_BEHAVIOR has no Url counterpart here, while its neighbour GENERATE_C4C_REQUEST
             * does.
             */
            public static final @NotNull String USER_BEHAVIOR = "USER_BEHAVIOR";
            public static final @NotNull String GENERATE_C4C_REQUEST = "GENERATE_C4C_REQUEST";
            public static final  @NotNull String GET_USER_STATES = "GET_USER_STATES";
        }

        @NotNull
        public final static Companion COMPANION = Companion.INSTANCE;
        @NotNull
        public final static String GET_TERMS_CONDITIONS = Companion.GET_TERMS_CONDITIONS;
        @NotNull
        public final static String GET_USER_COUNTRIES = Companion.GET_USER_COUNTRIES;

        @NotNull
        public final static String USER_BEHAVIOR = Companion.USER_BEHAVIOR;
        @NotNull
        public final static String GENERATE_C4C_REQUEST = Companion.GENERATE_C4C_REQUEST;
        @NotNull
        public final static String GET_USER_STATES = Companion.GET_USER_STATES;

    }
}
