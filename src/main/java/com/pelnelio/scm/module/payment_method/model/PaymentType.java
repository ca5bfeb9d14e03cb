/*
 * Has no elements and source retention, so it never reaches bytecode.
 */
package com.pelnelio.scm.module.payment_method.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentType {

}
