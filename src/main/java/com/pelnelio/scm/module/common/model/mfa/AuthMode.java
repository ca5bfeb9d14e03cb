/*
 * Memberless annotation retained only in source, absent from compiled classes.
 */
package com.pelnelio.scm.module.common.model.mfa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthMode {

}
