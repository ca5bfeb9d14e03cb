package com.pelnelio.scm.application.item_decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels between neighbouring items: below each item of a vertical list (orientation
 * RecyclerView.VERTICAL), right of each item of a horizontal one. The last item gets none.
 */
class SpaceItemDecorator(
    private val space: Int,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            return
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space
        } else {
            outRect.bottom = space
        }
    }
}
