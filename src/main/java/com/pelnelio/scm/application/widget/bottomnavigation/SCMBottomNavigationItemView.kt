package com.pelnelio.scm.application.widget.bottomnavigation

import android.content.Context

/**
 * The tab view of a NavigationItem in SCMBottomNavigationView.
 */
class SCMBottomNavigationItemView(context: Context) : NavItemView(context) {

    fun initialize(item: NavigationItem) {
        iconView.setImageDrawable(item.drawable)
        labelView.text = item.label
        isChecked = item.isSelected
    }
}
