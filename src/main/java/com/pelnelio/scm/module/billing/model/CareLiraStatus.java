/*
 * Holds string codes as constants on a singleton with a private constructor: status codes first,
 * then action codes for enroll, rectify and unenroll. ENROLLED and ACTION_ENROLL share the same
 * value, so a string alone does not tell which set it comes from.
 */
package com.pelnelio.scm.module.billing.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

public final class CareLiraStatus {

    @NotNull
    public static final String CALL_TO_APPLY = "C";

    @NotNull
    public static final String ELIGIBLE = "Y";

    @NotNull
    public static final String ENROLLED = "E";

    @NotNull
    public static final String PENDING_ENROLL = "PE";

    @NotNull
    public static final String ENROLLED_RECTIFY = "RC";

    @NotNull
    public static final String NOT_ELIGIBLE = "N";

    @NotNull
    public static final String PENDING_RECTIFY = "PR";
    @NotNull
    public static final CareLiraStatus INSTANCE = new CareLiraStatus();
    @NotNull
    public static final String ACTION_ENROLL = "E";

    @NotNull
    public static final String ACTION_RECTIFY = "R";
    @NotNull
    public static final String ACTION_UN_ENROLL = "U";

    private CareLiraStatus() {
    }

    /**
     * Source-only annotation with no members; it adds no runtime check on action values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiraCareAction {
    }
}
