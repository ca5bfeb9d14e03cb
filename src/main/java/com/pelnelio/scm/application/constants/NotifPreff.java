/*
 * Marker annotation with runtime retention, so it stays readable through reflection; it has no
 * members.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.RUNTIME)
public @interface NotifPreff {
}
