/*
 * Marker annotation with source retention and no members, so it is absent at run time.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface GuestUserModules {
}
