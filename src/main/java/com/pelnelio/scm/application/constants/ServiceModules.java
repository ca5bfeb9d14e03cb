/*
 * Marker annotation kept only in source, so it is absent from compiled classes.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface ServiceModules {
}
