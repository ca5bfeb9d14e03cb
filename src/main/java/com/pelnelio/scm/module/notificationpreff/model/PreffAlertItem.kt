/*
 * Holds a single mutable flag that says whether an alert is enabled.
 */
package com.pelnelio.scm.module.notificationpreff.model

class PreffAlertItem(var isAlertEnable : Boolean = false)
