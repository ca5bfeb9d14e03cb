/*
 * Makes horizontal ViewPager paging look vertical by cancelling the horizontal slide and moving or
 * shrinking the pages instead.
 */
package com.pelnelio.scm.application.widget

import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalPageTransformer : ViewPager.PageTransformer {
    private val MIN_SCALE = 0.75f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width

        when {
            position < -1 -> view.alpha = 0f
            // The current or leaving page moves up by its height times position.
            position <= 0 -> {
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationY = view.height * position

                view.translationX = pageWidth * -position
            }
            // The next page stays in place, fading and shrinking toward MIN_SCALE: at position
            // 0.5, alpha is 0.5 and the scale is 0.875.
            position <= 1 -> {
                view.alpha = 1 - position
                view.translationX = pageWidth * -position
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> view.alpha = 0f
        }
    }

}
