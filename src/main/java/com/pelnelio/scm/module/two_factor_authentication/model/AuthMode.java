/*
 * Marker annotation with no members, kept only in source and dropped at compile time.
 */
package com.pelnelio.scm.module.two_factor_authentication.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthMode {
}
