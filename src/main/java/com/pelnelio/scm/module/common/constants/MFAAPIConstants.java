/*
 * Holds the endpoint addresses and matching request tag strings for multi-factor authentication
 * calls, grouped into the Url and Tag interfaces. Each interface repeats its values in a nested
 * Companion class reached through a COMPANION field, so callers can read a constant either
 * directly or through that singleton. Every value is a compile-time String constant, which javac
 * copies into calling classes, so a changed value only takes effect in callers that are
 * recompiled.
 */
package com.pelnelio.scm.module.common.constants;

import org.jetbrains.annotations.NotNull;

public final class MFAAPIConstants {

    /**
     * Members of an interface are implicitly public, static and final, so the explicit modifiers
     * here change nothing.
     */
    public static interface Url {
        /**
         * Unlike the String constants, COMPANION is not a compile-time constant, so reading it
         * initializes Url and, through it, Companion.
         */
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;
        @NotNull
        public static final String  GET_PROVIDERS_URL = "https://api.example/UsermanagementAPI/api/1/accounts/getProviders";
        @NotNull
        public static final String  GET_GIGYA_ASSERTION_URL = "https://api.example/UsermanagementAPI/api/1/accounts/initTFA";
        @NotNull
        public static final String  GetUserTwoFactorAuthentication = "https://api.example/TwoFactorAuthentication/GetUserTwoFactorAuthentication";
        @NotNull
        public static final String  ResentUserTwoFactorAuthenticationToken = "https://api.example/TwoFactorAuthentication/ResentUserTwoFactorAuthenticationToken";
        @NotNull
        public static final String  VerifyUserTwoFactorAuthenticationTokenAsync = "https://api.example/TwoFactorAuthentication/VerifyUserTwoFactorAuthenticationTokenAsync";
        @NotNull
        public static final String  CreateUserTwoFactorAuthenticationToken = "https://api.example/TwoFactorAuthentication/CreateUserTwoFactorAuthenticationToken";
        /**
         * The CreateOTP name points at the email verification-code endpoint, while
         * SendVerificationCodeToPhone is its phone counterpart.
         */
        @NotNull
        public static final String  CreateOTP = "https://api.example/UsermanagementAPI/api/1/accounts/sendVerificationCodeToEmail";
        @NotNull
        public static final String  SendVerificationCodeToPhone = "https://api.example/UsermanagementAPI/api/1/accounts/SendVerificationCodeToPhone";
        /**
         * Duplicates every Url value; an edit to one copy must also be made to the other, or the
         * two access paths will disagree.
         */
        public static final class Companion {
            @NotNull
            public static final String  CreateOTP = "https://api.example/UsermanagementAPI/api/1/accounts/sendVerificationCodeToEmail";
            @NotNull
            public static final String  CreateUserTwoFactorAuthenticationToken = "https://api.example/TwoFactorAuthentication/CreateUserTwoFactorAuthenticationToken";
            @NotNull
            public static final String  GET_GIGYA_ASSERTION_URL = "https://api.example/UsermanagementAPI/api/1/accounts/initTFA";
            @NotNull
            public static final String  GET_PROVIDERS_URL = "https://api.example/UsermanagementAPI/api/1/accounts/getProviders";
            @NotNull
            public static final String  GetUserTwoFactorAuthentication = "https://api.example/TwoFactorAuthentication/GetUserTwoFactorAuthentication";
            @NotNull
            public static final String  ResentUserTwoFactorAuthenticationToken = "https://api.example/TwoFactorAuthentication/ResentUserTwoFactorAuthenticationToken";
            @NotNull
            public static final String  SendVerificationCodeToPhone = "https://api.example/UsermanagementAPI/api/1/accounts/SendVerificationCodeToPhone";
            @NotNull
            public static final String  VerifyUserTwoFactorAuthenticationTokenAsync = "https://api.example/TwoFactorAuthentication/VerifyUserTwoFactorAuthenticationTokenAsync";
            /**
             * The single instance that COMPANION refers to; the private constructor below keeps it
             * the only one.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }
    /**
     * Tag values are plain identifiers equal to their own field names, unlike Url. Tag also
     * includes VerifyOTP and CreateOTPDE, which have no Url counterpart.
     */
    public interface Tag {
        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;
        @NotNull
        String  CreateOTP = "CreateOTP";
        @NotNull
        String  CreateOTPDE = "CreateOTPDE";
        @NotNull
        String  GET_GIGYA_ASSERTION_TAG = "GET_GIGYA_ASSERTION_TAG";
        @NotNull
        String  MFA_CHANNEL_PROVIDER_TAG = "MFA_CHANNEL_PROVIDER_TAG";
        @NotNull
        String  GetUserTwoFactorAuthentication = "GetUserTwoFactorAuthentication";
        @NotNull
        String  VerifyOTP = "VerifyOTP";
        @NotNull
        String  VerifyUserTwoFactorAuthenticationTokenAsync = "VerifyUserTwoFactorAuthenticationTokenAsync";
        @NotNull
        String  CreateUserTwoFactorAuthenticationToken = "CreateUserTwoFactorAuthenticationToken";
        @NotNull
        String  ResentUserTwoFactorAuthenticationToken = "ResentUserTwoFactorAuthenticationToken";

        /**
         * A class nested in an interface is implicitly public and static, so this matches Url's
         * Companion despite the shorter declaration.
         */
        final class Companion {
            @NotNull
            public static final String  CreateOTP = "CreateOTP";
            @NotNull
            public static final String  CreateOTPDE = "CreateOTPDE";
            @NotNull
            public static final String  GET_GIGYA_ASSERTION_TAG = "GET_GIGYA_ASSERTION_TAG";
            @NotNull
            public static final String  MFA_CHANNEL_PROVIDER_TAG = "MFA_CHANNEL_PROVIDER_TAG";
            @NotNull
            public static final String  GetUserTwoFactorAuthentication = "GetUserTwoFactorAuthentication";
            @NotNull
            public static final String  VerifyOTP = "VerifyOTP";
            @NotNull
            public static final String  VerifyUserTwoFactorAuthenticationTokenAsync = "VerifyUserTwoFactorAuthenticationTokenAsync";
            @NotNull
            public static final String  CreateUserTwoFactorAuthenticationToken = "CreateUserTwoFactorAuthenticationToken";
            @NotNull
            public static final String  ResentUserTwoFactorAuthenticationToken = "ResentUserTwoFactorAuthenticationToken";
            /**
             * Created while Companion initializes, which the first read of Tag's COMPANION field
             * triggers.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }


}
