package com.pelnelio.scm.application.widget.bottomnavigation

import android.graphics.drawable.Drawable
import com.pelnelio.scm.application.utils.SCMModuleUtils

/**
 * One tab of the bottom navigation: module id, label and icon; isSelected marks the tab shown
 * first.
 */
data class NavigationItem(
    val id: String,
    val label: String,
    val drawable: Drawable?,
    var isSelected: Boolean = false
) {
    companion object {
        /**
         * The tab of a module, with the module's own label and icon.
         */
        @JvmStatic
        fun getNavigationItemByModuleId(moduleId: String, isSelected: Boolean): NavigationItem {
            return NavigationItem(
                moduleId,
                SCMModuleUtils.getModuleLabel(moduleId),
                SCMModuleUtils.getModuleIcon(moduleId),
                isSelected
            )
        }
    }
}
