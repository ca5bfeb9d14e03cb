/*
 * Marker annotation with SOURCE retention: it is dropped at compile time and is invisible to
 * reflection.
 */
package com.pelnelio.scm.module.common.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReviewType {
}
