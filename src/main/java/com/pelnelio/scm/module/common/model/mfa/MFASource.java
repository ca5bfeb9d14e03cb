/*
 * Three int codes name where an MFA flow starts, and a nested holder repeats them so the same
 * values can also be read through COMPANION.
 */
package com.pelnelio.scm.module.common.model.mfa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * This is used to identify from which source the MFA flow is launched.
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface MFASource {
    int LOGIN = 1;
    int TRACK_REQUEST = 2;
    int REGISTRATION = 3;


    @NotNull
    Companion COMPANION = Companion.INSTANCE;
    /**
     * Its private constructor keeps INSTANCE the only object, and its fields copy the outer codes,
     * so both access paths always give equal values.
     */
    final class Companion {
        private Companion() {}

        static final Companion INSTANCE = new Companion();

        public static final int REGISTRATION = MFASource.REGISTRATION;

        public static final int LOGIN = MFASource.LOGIN;

        public static final int TRACK_REQUEST = MFASource.TRACK_REQUEST;
    }
}
