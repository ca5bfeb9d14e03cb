/*
 * Marker annotation with source retention only, so reflection cannot see it.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface RegistrationModules {
}
