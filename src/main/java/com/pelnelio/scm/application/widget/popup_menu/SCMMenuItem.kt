/*
 * Menu entry with an id, a label and optional icon text.
 */
package com.pelnelio.scm.application.widget.popup_menu

data class SCMMenuItem(val id: String, val label: String, val iconText: String? = null)
