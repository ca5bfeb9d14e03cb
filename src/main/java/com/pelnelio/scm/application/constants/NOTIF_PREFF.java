/*
 * Marker annotation kept only in source, unlike NotifPreff, which keeps its annotation at run
 * time.
 */
package com.pelnelio.scm.application.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value =  RetentionPolicy.SOURCE)
public @interface NOTIF_PREFF {
}
