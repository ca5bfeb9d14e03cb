/*
 * Shows Google Places autocomplete predictions for US addresses as clickable rows in a
 * RecyclerView. The Filter's performFiltering starts a prediction request for each query with the
 * one session token passed in. The success listener then fills mResultList and refreshes the rows.
 * publishResults also copies into mResultList whatever predictions getAutoComplete returned, which
 * come from the previous completed request. Tapping a row passes its prediction to the selection
 * listener.
 */
package com.pelnelio.scm.application.chooser

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.setForegroundRipple

/**
 * The same session token is attached to every request this adapter makes.
 */
class GooglePlacesSearchAdapter(
    private val placesClient: PlacesClient,
    private val listener: GooglePlacesItemSelectionListenerInternal,
    private val token: AutocompleteSessionToken
) : RecyclerView.Adapter<GooglePlacesSearchAdapter.ItemViewHolder>(), Filterable {

    /**
     * Holds the predictions of the latest successful response, and is null until one arrives.
     */
    private var lastPredictions: MutableList<AutocompletePrediction>? = null
    /**
     * Backs every row; both the success listener and publishResults replace its contents.
     */
    private var mResultList: ArrayList<AutocompletePrediction> = ArrayList()
    private val TAG = "PlaceAutoCompleteAdapter"

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position must be below getItemCount, which reads the size of the same list.
        holder.setData(mResultList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        return ItemViewHolder(view, listener)
    }

    // Requests predictions asynchronously; returns the result of the previous completed request.
    private fun getAutoComplete(query: CharSequence): MutableList<AutocompletePrediction>? {
        SLog.d("IRMKJ", "getAutoComplete")
        // Each request is limited to addresses in the US.
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.ADDRESS)
            .setSessionToken(token)
            .setCountries("US")
            .setQuery(query.toString())
            .build()

        val task = placesClient.findAutocompletePredictions(request)
        task
            .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                for (prediction in response.autocompletePredictions) {
                    Log.i(TAG, prediction.getPrimaryText(null).toString())
                }
                // Storing the response lets the next getAutoComplete call return it.
                lastPredictions = response.autocompletePredictions
                lastPredictions?.let {
                    // The list is cleared and refilled in place, so the adapter keeps the same
                    // list instance.
                    mResultList.clear()
                    mResultList.addAll(it)
                    notifyDataSetChanged()
                }
            }
            .addOnFailureListener { exception: Exception ->
                if (exception is ApiException) {
                    // Only ApiException failures are logged; on any failure the rows stay as they
                    // were.
                    Log.e(TAG, "Place not found: " + exception.statusCode)
                }
            }
        // The task has not finished yet, so the first call returns null and later calls return the
        // prior response.
        return lastPredictions
    }

    private val filter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            SLog.d("IRMKJ", "convertResultToString")

            return if (resultValue is AutocompletePrediction) {
                // Passing null gives the full text without any style spans.
                resultValue.getFullText(null)
            } else {
                super.convertResultToString(resultValue)
            }
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            SLog.d("IRMKJ", "performFiltering")

            val filterResults = FilterResults()
            // A null constraint yields results with null values and a count of 0.
            constraint?.let {
                // A null result becomes an empty list, so the first keystroke gives a count of 0;
                // the copy keeps the results apart from lastPredictions.
                val list = ArrayList<AutocompletePrediction>(getAutoComplete(it) ?: arrayListOf())
                filterResults.values = list
                filterResults.count = list.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            SLog.d("IRMKJ", "publishResults")

            @Suppress("UNCHECKED_CAST")
            val list = results?.values as? List<AutocompletePrediction>
            list?.let {
                mResultList.clear()
                mResultList.addAll(it)
            }
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun getFilter(): Filter = filter

    override fun getItemCount(): Int {
        SLog.d("getItemCount", "convertResultToString")
        return mResultList.size
    }

    class ItemViewHolder(itemView: View, val listener: GooglePlacesItemSelectionListenerInternal) :
        RecyclerView.ViewHolder(itemView) {

        fun setData(data: AutocompletePrediction) {
            val tvOption = itemView.findViewById<View>(android.R.id.text1) as TextView
            // STYLE_NORMAL is applied to the parts of the text that match the query.
            tvOption.text = data.getFullText(STYLE_NORMAL)
            tvOption.setForegroundRipple()
            // Each bind sets a new click listener, replacing the one left from a recycled row.
            tvOption.setOnClickListener {
                listener.onItemSelected(data)
            }
        }

        companion object {
            private val STYLE_BOLD: CharacterStyle = StyleSpan(Typeface.BOLD)
            private val STYLE_NORMAL: CharacterStyle = StyleSpan(Typeface.NORMAL)
        }
    }
}
