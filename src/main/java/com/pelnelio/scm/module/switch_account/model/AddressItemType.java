/*
 * Source-retained annotation, so the compiler drops it and it is never visible at runtime.
 */
package com.pelnelio.scm.module.switch_account.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddressItemType {
}
