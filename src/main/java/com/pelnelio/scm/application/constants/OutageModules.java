/*
 * Marker annotation with source retention only, so it cannot be read at run time.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface OutageModules {
}
