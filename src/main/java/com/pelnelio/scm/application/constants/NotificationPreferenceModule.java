/*
 * Marker annotation kept only in source, so compiled classes carry no trace of it.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface NotificationPreferenceModule {
}
