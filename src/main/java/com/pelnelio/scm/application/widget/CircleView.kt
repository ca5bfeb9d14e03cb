/*
 * Draws a filled, anti-aliased circle in the theme color, centered in the view, with a radius
 * fixed during measuring; setColor swaps the paint color and redraws.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.pelnelio.scm.application.utils.SCMUIUtils

import kotlin.properties.Delegates

class CircleView : View {
    /**
     * Reading this before onMeasure has run throws IllegalStateException, so onDraw relies on
     * measuring having happened first.
     */
    private var radius by Delegates.notNull<Float>()

    private lateinit var bgPaint: Paint

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        initialize(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }


    private fun initialize(context: Context, attrs: AttributeSet?) {
        bgPaint = Paint()
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.color = Color.parseColor(SCMUIUtils.getThemeColor())
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, bgPaint)
    }

    /**
     * Both dimensions are forced to EXACTLY the size taken from the width spec, and the radius is
     * half of it: a spec of 120 px gives a 120 by 120 view with radius 60.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = kotlin.math.max(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(widthMeasureSpec)
        )
        radius = max / 2f
        val makeMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
        super.onMeasure(makeMeasureSpec, makeMeasureSpec)
    }

    /**
     * Replaces the theme color set in initialize.
     */
    fun setColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }
}
