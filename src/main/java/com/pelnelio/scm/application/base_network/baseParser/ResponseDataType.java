/*
 * Marker annotation for parameters and type uses; SOURCE retention means compiled classes never
 * carry it.
 */
package com.pelnelio.scm.application.base_network.baseParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
public @interface ResponseDataType {
}
