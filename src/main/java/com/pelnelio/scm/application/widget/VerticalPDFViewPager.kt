/*
 * ViewPager that pages vertically: a VerticalPageTransformer moves the pages along the y axis, and
 * touch coordinates are swapped so vertical drags reach the pager as horizontal ones.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalPDFViewPager : ViewPager {
    constructor(context: Context, pdfPath: String) : super(context) {

        initVP()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        initVP()
    }


    private fun initVP() {
        setPageTransformer(false, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER

    }

    /**
     * Scales each axis into the other's range. With width 1000 and height 2000, (250, 1500)
     * becomes (750, 500), and a second call gives back (250, 1500).
     */
    private fun swapXY(ev: MotionEvent?): MotionEvent? {
        val width = width.toFloat()
        val height = height.toFloat()
        ev?.setLocation(ev.getY() / height * width, ev.getX() / width * height)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev) // return touch coordinates to original reference frame for any child views
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(swapXY(ev))
    }
}
