/*
 * Feeds an autocomplete dropdown from a list pushed in by updateSuggestions instead of matching
 * typed text. getItem and getCount read that private list, not ArrayAdapter's own storage. The
 * filter passes the whole list through for non-empty text, and for empty text it reports no
 * results and clears the list.
 */
package com.pelnelio.scm.module.outage.view

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.pelnelio.scm.R
import com.pelnelio.scm.module.outage.model.Place

class PlaceSuggestionAdapter(context: Context) : ArrayAdapter<Place>(context, R.layout.simple_suggestion_item, android.R.id.text1) {

    private val suggestions: ArrayList<Place> = ArrayList()

    /**
     * A position outside the suggestions throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Place? {
        return suggestions[position]
    }

    override fun getCount(): Int {
        return suggestions.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    private val filter: Filter = object : Filter() {

        // Nothing is narrowed here; the count only decides whether publishResults notifies a
        // change or invalidates.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if(constraint.isNullOrEmpty()){
                filterResults.values = ArrayList<Place>()
                filterResults.count = 0
            } else {
                filterResults.values = suggestions
                filterResults.count = suggestions.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Empty text clears the stored suggestions, so getCount returns 0 and the dropdown
            // shows nothing.
            if (constraint.isNullOrEmpty()) {
                suggestions.clear()
            }
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    /**
     * Replaces the contents without notifying; the new rows appear on the next filter pass.
     */
    fun updateSuggestions(suggestions: ArrayList<Place>){
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)
    }
}
