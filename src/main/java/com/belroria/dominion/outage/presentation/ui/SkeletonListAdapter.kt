/*
 * Fills a RecyclerView with count placeholder rows, 15 by default, inflated from a fixed row
 * layout and never bound to data. With the two-argument constructor, position 0 uses a separate
 * header layout; with the one-argument constructor, headerLayoutId stays 0 and every position uses
 * the row layout.
 */
package com.belroria.dominion.outage.presentation.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SkeletonListAdapter(private val rowLayoutId: Int) : RecyclerView.Adapter<SkeletonListAdapter.SkeletonViewHolder>() {

    private val ROW_TYPE = 1

    private var HEADER_TYPE = 0

    private var mContext : Context? = null

    private var headerLayoutId: Int = 0

    private var itemHeight: Int = 0

    constructor(rowLayoutId: Int, headerLayoutId: Int): this(rowLayoutId) {
        this.headerLayoutId = headerLayoutId
    }

    var count: Int = 15

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        if (mContext == null) {
            mContext = parent.context
        }
        val rowId = if (viewType == HEADER_TYPE) headerLayoutId else rowLayoutId
        val view = LayoutInflater.from(parent.context).inflate(rowId, parent, false)
        // itemHeight takes the layout height of the most recently created holder, whether header
        // or row.
        itemHeight = view.layoutParams.height
        return SkeletonViewHolder(view)
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Nothing to bind, since rows show only what their layout draws.
     */
    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
    }

    /**
     * A headerLayoutId of 0 means no header, so only position 0 with a header layout set gets
     * HEADER_TYPE.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0 && headerLayoutId != 0) HEADER_TYPE else ROW_TYPE

}
