/*
 * Marker annotation kept only in source and with no members, so it is absent at run time.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface Modules {
}
