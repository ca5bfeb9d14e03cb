/*
 * Source-retained marker without elements; reflection at runtime cannot see it.
 */
package com.pelnelio.scm.module.payment_method.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestFrom {

}
