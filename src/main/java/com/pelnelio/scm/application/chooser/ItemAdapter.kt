/*
 * Lists OptionItems in a RecyclerView and narrows them by a text query. filteredItems starts as
 * the same list as items. performFiltering either builds a new list of matches or returns items
 * itself. publishResults then swaps filteredItems and redraws. Each row is also told whether its
 * item is in selectedItems.
 */
package com.pelnelio.scm.application.chooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.isNonEmptyString
import java.util.Locale

class ItemAdapter constructor(
    private val items: ArrayList<OptionItem>,
    private val selectedItems: ArrayList<OptionItem>,
    private val listener: SingleChoiceItemSelectionListener?,
    private val orientation: Int = 2,
    private val hasMultiSelection: Boolean = false
): RecyclerView.Adapter<OptionItemViewHolder>(), Filterable {

    /**
     * Starts as the very same list as items, so no filter has been applied until publishResults
     * runs.
     */
    private var filteredItems = items

    override fun onBindViewHolder(holder: OptionItemViewHolder, position: Int) {
        // contains relies on equals, which for OptionItemImpl compares only optionId.
        holder.setData(filteredItems[position], selectedItems.contains(filteredItems[position]), listener, hasMultiSelection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemViewHolder {
        // The default orientation of 2 picks the vertical layout, and any other value picks the
        // horizontal one.
        val viewLayout = if (orientation == 2) R.layout.option_item_view
        else R.layout.option_item_view_horizontal

        val view = LayoutInflater.from(parent.context)
            .inflate(viewLayout, parent, false)
        return OptionItemViewHolder(view)
    }

    override fun getFilter(): Filter = filter

    override fun getItemCount(): Int = filteredItems.size

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filtered = constraint?.let {query ->

                if (query.toString().isNonEmptyString()) {
                    val filterData = ArrayList<OptionItem>()

                    // Both sides are lowercased with the default locale. An item is kept when
                    // its title contains the query, or its subtitle does when the subtitle
                    // is non-null.
                    items.forEach {
                        if (it.title.lowercase(Locale.getDefault()).contains(
                                query.toString().lowercase(Locale.getDefault()), false) ||
                            (it.subtitle?.lowercase(Locale.getDefault())
                                ?.let { subtitle -> subtitle.contains(query.toString().lowercase(Locale.getDefault()), false) } == true)
                        ) {
                            // For example, the query "ab" keeps an item titled "Cabin", because
                            // "cabin" contains "ab".
                            filterData.add(it)
                        }
                    }
                    filterData
                } else {
                    items
                }
            } ?: items

            return FilterResults().also { filterResults ->
                filterResults.values = filtered
            }
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            filterResults?.let { result ->
                filteredItems = result.values as ArrayList<OptionItem>
                notifyDataSetChanged()
            }
        }
    }
}
