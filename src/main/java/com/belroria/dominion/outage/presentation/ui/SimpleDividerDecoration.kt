/*
 * Draws one-pixel horizontal lines in the divider drawable's colour across a RecyclerView's padded
 * width. One line goes at canvas y 1 to 2 whenever a child is visible, and one goes directly under
 * each visible child's bottom margin. divider is built once from dividerColor, so assigning
 * dividerColor later does not recolour it; replace divider instead.
 */
package com.belroria.dominion.outage.presentation.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.R
import com.belroria.dominion.outage.presentation.extensions.getColorCompat

class SimpleDividerDecoration(context: Context): DividerItemDecoration(
    context,
    DividerItemDecoration.VERTICAL
) {
    var dividerColor: Int = context.getColorCompat(R.color.border_gray)
    var divider: ColorDrawable = ColorDrawable(dividerColor)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (i == 0) {
                divider.setBounds(left, 1, right, 1 + 1)
                divider.draw(c)
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + 1
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

}
