/*
 * Supplies address suggestions for an autocomplete popup. Text longer than five characters is
 * debounced for one second, then sent to ServiceRepository as a meter or an address lookup,
 * depending on data.parameterName. Results come back through onAPIResponse, which fills the single
 * AutoCompleteAdapter and hides the shared progress bar. An empty result shows one placeholder row
 * flagged isDummyAddress, and clicks on it are ignored. lastQuery blocks a repeat of the last sent
 * text until onQuery clears it for short input.
 */
package com.pelnelio.scm.module.registration.view

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.autocomplete.AutocompletePresenter
import com.otaliastudios.autocomplete.RecyclerViewPresenter
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMProgressBar
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.network.ServiceRepository
import com.pelnelio.scm.module.service.utils.ServiceUtils
import com.pelnelio.scmdataprovider.ResponseCallback
import com.pelnelio.scmdataprovider.model.AppData

class SFAutoCompletePresenter(context: Context, val pbIndicator: SCMProgressBar?, val data: RegistrationData) :
    RecyclerViewPresenter<PropertyAddress?>(context), ResponseCallback {
    private var autoCompleteAdapter: AutoCompleteAdapter? = null
    private val serviceRepo: ServiceRepository by lazy { ServiceRepository(this) }
    private var searchHandler = Handler()
    /**
     * Text of the last request sent, reset when the list is cleared. An identical query is not sent again.
     */
    private var lastQuery: String = ""

    override fun getPopupDimensions(): AutocompletePresenter.PopupDimensions {
        return AutocompletePresenter.PopupDimensions()
    }

    override fun instantiateAdapter(): RecyclerView.Adapter<*> {
        // Reuses one adapter so that results delivered later by onAPIResponse land in the list the
        // popup is showing.
        autoCompleteAdapter = autoCompleteAdapter ?: AutoCompleteAdapter()
        return autoCompleteAdapter!!
    }

    override fun onAPIResponse(tag: String?, data: AppData<*>?) {
        // Handles only the two premise lookup tags. A non-success response for either one just
        // hides the progress bar.
        if (data is AppData.Success) {
            when (tag) {
                "GET_PREMISE_IDS_BY_ADDRESS", "GET_PREMISE_IDS_BY_METER" -> {
                    if (data.data is List<*>) {
                        val allAddresses = data.data as ArrayList<PropertyAddress>
                        pbIndicator?.visibility = View.GONE
                        if (allAddresses.isNotEmpty()) {
                            // Non-empty results are also copied into
                            // ServiceUtils.preAutoCompleteItems, reusing that list when one
                            // already exists.
                            val filteredAddresses = ServiceUtils.preAutoCompleteItems ?: ArrayList()
                            filteredAddresses.clear()
                            filteredAddresses.addAll(allAddresses)
                            ServiceUtils.preAutoCompleteItems = filteredAddresses
                        } else {
                            allAddresses.clear()
                            // A placeholder address replaces the empty result, so the popup shows
                            // a message row instead of an empty list.
                            val dummyAddress = PropertyAddress().apply {
                                address1 = Utility.getLabelText(R.string.No_address_found_Please_try_again)
                                isDummyAddress = true
                            }
                            allAddresses.add(dummyAddress)
                        }
                        autoCompleteAdapter?.setData(allAddresses)
                        autoCompleteAdapter?.notifyDataSetChanged()
                    }
                }
            }
        } else if (tag == "GET_PREMISE_IDS_BY_ADDRESS" || tag == "GET_PREMISE_IDS_BY_METER") pbIndicator?.visibility = View.GONE
    }

    /**
     * Searches only when the text is longer than five characters. For example, "12 Mai" (6
     * characters) goes to searchHandler, while "12 Ma" (5) empties the list and resets lastQuery
     * so the same text can be sent again later.
     */
    override fun onQuery(query: CharSequence?) {
        query?.let { query ->
            if (query.isNotEmpty() && query.length > 5) {
                searchHandler(query)
            } else {
                lastQuery = ""
                autoCompleteAdapter?.setData(ArrayList())
                autoCompleteAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun fetchSuggestions(query: CharSequence) {
        pbIndicator?.visibility = View.VISIBLE
        if (data.parameterName == "meter_unit") {
            serviceRepo.getPremiseIdsByMeter("GET_PREMISE_IDS_BY_METER", query.toString())
        } else {
            serviceRepo.getPremiseIdsByAddress("GET_PREMISE_IDS_BY_ADDRESS", query.toString())
        }
        // Set after the request starts, so searchHandler skips an identical query until onQuery
        // resets it.
        lastQuery = query.toString()
    }

    private fun searchHandler(query: CharSequence) {
        // The match is exact and case-sensitive, so "Main St" after "main st" still searches.
        if (lastQuery.equals(query.toString(), ignoreCase = false)) return
        // Cancelling every pending callback leaves only the newest text scheduled, so each typing
        // pause produces at most one request.
        searchHandler.removeCallbacksAndMessages(null)
        if (query.isEmpty()) {
            pbIndicator?.visibility = View.GONE
            return
        } else {
            pbIndicator?.visibility = View.VISIBLE
        }
        // Debounce: only query once typing has paused for a second.
        searchHandler.postDelayed({
            // fetchSuggestions shows the bar again right away, so it stays visible until the
            // response arrives.
            pbIndicator?.visibility = View.GONE
            fetchSuggestions(query)
        }, 1000)
    }

    inner class AutoCompleteAdapter : RecyclerView.Adapter<AutoCompleteAdapter.Holder>() {
        val autoCompleteItems: ArrayList<PropertyAddress> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_list_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val cmn = autoCompleteItems[position]
            holder.bindDataToUI(cmn)
            holder.root.setOnClickListener {
                // Reads the list when the click happens. Placeholder rows never reach
                // dispatchClick, which passes a real address to the autocomplete presenter.
                if (!autoCompleteItems[position].isDummyAddress) {
                    dispatchClick(autoCompleteItems[position])
                }
            }
        }

        override fun getItemCount(): Int {
            return autoCompleteItems.size
        }

        fun setData(data: ArrayList<PropertyAddress>) {
            autoCompleteItems.clear()
            autoCompleteItems.addAll(data)
        }

        inner class Holder(val root: View) : RecyclerView.ViewHolder(
            root
        ) {
            private val label: TextView? = root.findViewById<TextView?>(R.id.tvLabel)
            fun bindDataToUI(data: PropertyAddress) {
                label?.text = data.fullAddress
            }
        }
    }
}
