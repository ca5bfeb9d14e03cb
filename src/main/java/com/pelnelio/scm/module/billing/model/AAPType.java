/*
 * Member-less annotation with SOURCE retention, so it is discarded on compilation.
 */
package com.pelnelio.scm.module.billing.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AAPType {
}
