/*
 * Distinct integer constants 1 through 5, each naming one item view kind.
 */
package com.pelnelio.scm.module.efficiency.model

class ViewType {
    companion object {
        const val LIST_ITEM_VIEW = 1
        const val DR_EVENT_ITEM_VIEW = 2
        const val EFFICIENCY_TIP_ITEM_VIEW = 3
        const val EFFICIENCY_GOAL_ITEM_VIEW = 4
        const val EFFICIENCY_RANK_ITEM_VIEW = 5
    }
}
