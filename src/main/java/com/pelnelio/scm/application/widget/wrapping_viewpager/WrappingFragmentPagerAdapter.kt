/*
 * Extends FragmentPagerAdapter so that when a page becomes primary and the container is a
 * WrappingViewPager, that page fragment's root view is passed to the container's onPageChanged on
 * a later turn of its message queue. Containers of any other type get only the base behaviour.
 */
package com.pelnelio.scm.application.widget.wrapping_viewpager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class WrappingFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var mCurrentPosition = -1
    @Override
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        if (container is WrappingViewPager) {
            val fragment = `object` as? Fragment
            // If the item is not a Fragment, the safe cast yields null. A fragment whose view has
            // not been created yet is skipped, so no callback is posted for it.
            if (fragment != null && fragment.getView() != null) {
                if (position != mCurrentPosition) {
                    mCurrentPosition = position
                }

                // Let the pager re-measure once the page's view is laid out
                container.post {
                    (container as WrappingViewPager).onPageChanged(fragment.getView())
                }
            }
        }
    }

}
