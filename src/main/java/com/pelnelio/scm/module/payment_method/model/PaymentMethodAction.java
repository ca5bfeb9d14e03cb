/*
 * Element-less marker annotation; source retention means compiled classes drop it entirely.
 */
package com.pelnelio.scm.module.payment_method.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentMethodAction {

}
