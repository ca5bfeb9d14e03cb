package com.pelnelio.scm.application.item_decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider (android:listDivider) between items: below each item of a
 * vertical list, or right of each item when isHorizontal. The last item gets one only with
 * showLastDivider. A spacing (px) widens each gap, with the divider drawn in its middle.
 */
class LineDecoration(
    context: Context,
    private val showLastDivider: Boolean = false,
    private val isHorizontal: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private var spacing = 0

    constructor(context: Context, spacing: Int) : this(context) {
        this.spacing = spacing
    }

    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        attributes.recycle()
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        return showLastDivider || position < itemCount - 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val divider = divider ?: return
        if (!hasDivider(view, parent)) {
            return
        }
        if (isHorizontal) {
            outRect.right = divider.intrinsicWidth.coerceAtLeast(1) + spacing
        } else {
            outRect.bottom = divider.intrinsicHeight.coerceAtLeast(1) + spacing
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (isHorizontal) {
                val left = child.right + params.rightMargin + spacing / 2
                divider.setBounds(
                    left, parent.paddingTop,
                    left + divider.intrinsicWidth.coerceAtLeast(1), parent.height - parent.paddingBottom
                )
            } else {
                val top = child.bottom + params.bottomMargin + spacing / 2
                divider.setBounds(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, top + divider.intrinsicHeight.coerceAtLeast(1)
                )
            }
            divider.draw(canvas)
        }
    }
}
