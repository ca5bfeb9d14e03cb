/*
 * Empty annotation kept in source only, invisible in compiled classes.
 */
package com.pelnelio.scm.module.payment_method.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VisibleMethodsType {

}
