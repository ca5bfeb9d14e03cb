/*
 * Immutable holder for an item's identifier, title and subtitle, all set once through the
 * constructor.
 */
package com.pelnelio.scm.module.efficiency.model

class EfficiencyItem(itemId: String, title: String, subTitle: String) {
    val itemId: String = itemId
    val title: String = title
    val subTitle: String = subTitle
}
