/*
 * Adapter with no view logic of its own: it reports the list size and forwards view-type lookup,
 * holder creation and binding to the delegates manager, passing it the whole item list with each
 * position. The list reference can only be reassigned inside the class, so changes to it go
 * through the shared list.
 */
package com.pelnelio.scm.application.utils.adapter_delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BasicRecyclerViewAdapter(
    items: ArrayList<AdapterDelegateModuleItem>,
    private val delegates: AdapterDelegatesManager<List<AdapterDelegateModuleItem>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<AdapterDelegateModuleItem> = items
        private set

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return delegates.getItemViewType(items, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.onCreateViewHolder(viewGroup, viewType)
    }
}
