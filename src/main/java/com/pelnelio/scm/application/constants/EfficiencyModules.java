/*
 * Marker annotation with source retention only, so compiled code keeps no trace of it.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface EfficiencyModules {
}
