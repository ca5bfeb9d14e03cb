/*
 * Marker annotation with source retention only and no members, so it is unavailable at run time.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface SmartHome {
}
