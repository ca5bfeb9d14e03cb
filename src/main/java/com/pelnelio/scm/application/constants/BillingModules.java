/*
 * Marker annotation kept only in source, so it is absent from compiled classes and cannot be read
 * through reflection.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface BillingModules {
}
