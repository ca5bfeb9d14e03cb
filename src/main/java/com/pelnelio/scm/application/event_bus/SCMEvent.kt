/*
 * Pairs a subject constant with an optional payload for one publish.
 */
package com.pelnelio.scm.application.event_bus

data class SCMEvent(val subject: Int, val data: Any? = null)
