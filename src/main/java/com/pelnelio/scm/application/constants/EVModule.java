/*
 * Marker annotation kept only in source, so it is unavailable to reflection at run time.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface EVModule {
}
