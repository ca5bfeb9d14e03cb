/*
 * Does the same work for a FragmentStatePagerAdapter. When the pager makes a page primary inside a
 * WrappingViewPager, that page fragment's root view is posted to the pager's onPageChanged.
 * Containers of other types get only the base behaviour.
 */
package com.pelnelio.scm.application.widget.wrapping_viewpager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class WrappingFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var mCurrentPosition = -1
    @Override
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        if (container is WrappingViewPager) {
            val fragment = `object` as? Fragment
            // The state adapter can remove fragments far from the current page. Only a Fragment
            // whose view exists at this moment triggers the post.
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
