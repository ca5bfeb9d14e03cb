/*
 * Feeds a ViewPager2 from an in-memory list of fragment instances, where each position is the
 * index of the fragment added there. addFragment appends and refreshes the whole adapter, and
 * getPageTitle asks fragments implementing IPageTitle for their titles.
 */
package com.pelnelio.scm.module.billing.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelnelio.scm.application.callback.IPageTitle

class FragmentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = ArrayList<Fragment>()
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }


    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getPageTitle(position: Int): String {
        // A position at or past the end, or a fragment without IPageTitle, gives an empty title.
        if (position < itemCount) {
            val fragment = fragments[position]
            return if (fragment is IPageTitle) fragment.getPageTitle() else ""
        }
        return ""
    }
}
