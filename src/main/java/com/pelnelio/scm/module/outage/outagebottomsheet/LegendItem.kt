/*
 * Holds one legend row's icon resource ID and its description text.
 */
package com.pelnelio.scm.module.outage.outagebottomsheet

class LegendItem(val legendIcon: Int, val legendDescription: String)
