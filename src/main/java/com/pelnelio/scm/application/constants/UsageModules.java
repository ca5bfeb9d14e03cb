/*
 * Marker annotation kept only in source, so it cannot be read through reflection.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface UsageModules {
}
