/*
 * Marker annotation with source retention only and no members, so it never reaches bytecode.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface CommonModule {

}
