package com.pelnelio.scm.application.widget.wrapping_viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager as tall as its current page: the wrapping pager adapters report the page shown
 * through onPageChanged, and the pager measures itself to that page's height.
 */
class WrappingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val view = currentView
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            heightSpec = MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * The page now shown; the pager takes its height.
     */
    fun onPageChanged(currentView: View?) {
        // The adapters report the primary page after every layout pass: only another page needs a new one.
        if (currentView === this.currentView) return
        this.currentView = currentView
        requestLayout()
    }

    /**
     * Measures again to the page at position when it is the page shown, after its content changed.
     */
    fun reMeasureCurrentPage(position: Int) {
        if (position == currentItem) requestLayout()
    }
}
