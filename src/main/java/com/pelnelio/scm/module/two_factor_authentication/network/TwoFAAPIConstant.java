/*
 * Holds constants for the two-factor authentication network calls. They include full endpoint URLs
 * for fetching 2FA data and for sending, resending and verifying a code, plus string tags that
 * name each request. Each interface exposes its values twice: directly as interface fields and
 * again through a nested Companion class. Both copies hold identical strings, so changing one
 * without the other makes callers disagree depending on which path they read.
 */
package com.pelnelio.scm.module.two_factor_authentication.network;

import org.jetbrains.annotations.NotNull;

public final class TwoFAAPIConstant {

    /**
     * Interface fields are implicitly public static final. All four URLs share the same users path
     * and differ only in the final segment.
     */
    public interface Url {
        @NotNull
        public static final Companion Companion = new Companion();
        @NotNull
        public static final String GET_2FA_DATA = "https://api.example/UsermanagementAPI/api/1/users/GetUserTwoFactorAuthentication";
        @NotNull
        public static final String RESEND_2FA_CODE = "https://api.example/UsermanagementAPI/api/1/users/ResentUserTwoFactorAuthenticationToken";
        @NotNull
        public static final String SEND_2FA_CODE = "https://api.example/UsermanagementAPI/api/1/users/CreateUserTwoFactorAuthenticationToken";
        @NotNull
        public static final String VERIFY_2FA_CODE = "https://api.example/UsermanagementAPI/api/1/users/VerifyUserTwoFactorAuthenticationToken";

        /**
         * The private constructor means only the Companion field above creates an instance. Its
         * fields are static, so that instance holds no state of its own.
         */
        public static final class Companion {
            @NotNull
            public static final String GET_2FA_DATA = "https://api.example/UsermanagementAPI/api/1/users/GetUserTwoFactorAuthentication";
            @NotNull
            public static final String RESEND_2FA_CODE = "https://api.example/UsermanagementAPI/api/1/users/ResentUserTwoFactorAuthenticationToken";
            @NotNull
            public static final String SEND_2FA_CODE = "https://api.example/UsermanagementAPI/api/1/users/CreateUserTwoFactorAuthenticationToken";
            @NotNull
            public static final String VERIFY_2FA_CODE = "https://api.example/UsermanagementAPI/api/1/users/VerifyUserTwoFactorAuthenticationToken";

            private Companion(){
            }
        }
    }

    /**
     * Each tag value equals its field name, so a tag matches the URL constant of the same name in
     * Url.
     */
    public interface Tag {
        @NotNull
        public static final Companion Companion = new Companion();
        @NotNull
        public static final String GET_2FA_DATA = "GET_2FA_DATA";
        @NotNull
        public static final String RESEND_2FA_CODE = "RESEND_2FA_CODE";
        @NotNull
        public static final String SEND_2FA_CODE = "SEND_2FA_CODE";
        @NotNull
        public static final String VERIFY_2FA_CODE = "VERIFY_2FA_CODE";

        public static final class Companion {
            @NotNull
            public static final String GET_2FA_DATA = "GET_2FA_DATA";
            @NotNull
            public static final String RESEND_2FA_CODE = "RESEND_2FA_CODE";
            @NotNull
            public static final String SEND_2FA_CODE = "SEND_2FA_CODE";
            @NotNull
            public static final String VERIFY_2FA_CODE = "VERIFY_2FA_CODE";

            private Companion(){
            }
        }
    }
}
