/*
 * Pairs a pager page type, one of the companion's codes, with its rendering data and a Fragment
 * that stays null until assigned.
 */
package com.pelnelio.scm.module.home.model

import androidx.fragment.app.Fragment

class HomeUsagePagerListItem(
    var fragmentType: Int,
    var fragmentRenderingData: Any?
) {

    var fragment: Fragment? = null

    companion object {
        val COMPARE_USAGE = 1
        val PEAK_USAGE = 2
        val PROJECTED_USAGE = 3
    }
}
