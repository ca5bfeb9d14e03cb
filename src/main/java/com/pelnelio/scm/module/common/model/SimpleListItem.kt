/*
 * Mutable pair of an integer id and text, with data-class equality.
 */
package com.pelnelio.scm.module.common.model

data class SimpleListItem constructor(var id: Int, var text: String)
