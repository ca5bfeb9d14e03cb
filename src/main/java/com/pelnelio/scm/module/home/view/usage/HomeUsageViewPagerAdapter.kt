/*
 * Feeds a view pager one fragment per list entry, building each page fragment the first time it is
 * requested and storing it back on the entry so later requests reuse it. Each entry's fragmentType
 * picks the fragment class, and every fragment built here gets the one info-icon callback passed
 * to the constructor.
 */
package com.pelnelio.scm.module.home.view.usage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelnelio.scm.module.home.model.HomeUsagePagerListItem
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeUsageAdapterDelegate

class HomeUsageViewPagerAdapter(
    fm: FragmentManager,
    private val usageList: ArrayList<HomeUsagePagerListItem>,
    private val infoIconClick: HomeUsageAdapterDelegate.FragmentPagerInfoClick
) :
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int = usageList.size

    override fun getItem(position: Int): Fragment {
        // An entry that already holds a fragment keeps it; none of the branches below replaces it.
        var fragment = usageList[position].fragment
        when (usageList[position].fragmentType) {
            HomeUsagePagerListItem.COMPARE_USAGE -> {
                if (fragment == null) {
                    fragment = HomeUsageCompareFragment.newInstance(null).apply {
                        setInfoIconClickListener(infoIconClick)
                    }
                }
            }
            HomeUsagePagerListItem.PEAK_USAGE -> {
                if (fragment == null) {
                    fragment = HomePeakUsageFragment.newInstance(null).apply {
                        setInfoIconClickListener(infoIconClick)
                    }
                }
            }
            HomeUsagePagerListItem.PROJECTED_USAGE -> {
                if (fragment == null)
                    fragment = HomeProjectedUsageFragment.newInstance(null).apply {
                        setInfoIconClickListener(infoIconClick)
                    }
            }
        }
        // Caches the instance. For example, position 1 typed PEAK_USAGE with no fragment builds a
        // HomePeakUsageFragment, and the next getItem(1) returns that same object.
        usageList[position].fragment = fragment
        // Null here only when fragmentType matched no branch and nothing was cached; a blank
        // Fragment is returned then.
        return fragment ?: Fragment()
    }
}
