/*
 * Drives swipe-to-delete on the saved-places list. The constructor allows no drag directions and
 * only leftward swipes, and getSwipeDirs narrows that per row. onSwiped passes the swiped row's
 * position to the adapter, and onChildDraw paints the strip that a sliding row uncovers.
 */
package com.belroria.dominion.outage.presentation.savedplaces

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a saved place to the left deletes it through the adapter (which offers undo). The title
 * row cannot be swiped. A red background shows behind the row while it moves.
 */
class SwipeToDeleteCallback(
    private val mAdapter: SavedPlaceRecyclerViewAdapter,
    context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background = ColorDrawable(ContextCompat.getColor(context, com.belroria.sharedstyles.R.color.red))

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero swipe directions for the title row; every other row falls back to LEFT from the
        // constructor.
        if (viewHolder is SavedPlaceRecyclerViewAdapter.TitleViewHolder) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mAdapter.deleteItem(viewHolder.adapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        if (dX < 0) {
            // Example: a right edge of 1080 and a dX of -200 give a rect from 880 to 1080, the
            // area the row has vacated.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        } else {
            // Empty bounds make draw() paint nothing instead of reusing the bounds of an earlier
            // frame.
            background.setBounds(0, 0, 0, 0)
        }
        background.draw(c)
    }
}
