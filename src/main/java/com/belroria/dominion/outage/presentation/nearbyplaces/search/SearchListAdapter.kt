/*
 * Shows SearchListModel rows through data binding and reports which suggestion was tapped.
 * Assigning data redraws the whole list, and null data gives zero rows. A row tap looks up the
 * model at the holder's current position when the tap happens and passes its value to the
 * listener.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.databinding.ListItemSearchBinding
import com.belroria.dominion.outage.presentation.model.SearchListModel

class SearchListAdapter : RecyclerView.Adapter<SearchListAdapter.SearchViewHolder>() {

    interface SearchItemClickListener {

        fun onItemClick(value: String)
    }

    var data: List<SearchListModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var searchItemClickListener: SearchItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = ListItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        data?.get(position)?.let { holder.bind(it) }
    }

    inner class SearchViewHolder(private val binding: ListItemSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The click listener is attached once per holder, and holders are reused; getOrNull
            // returns null for a position of -1 or one past the end, so such taps do nothing.
            binding.vgContent.setOnClickListener {
                data?.getOrNull(adapterPosition)
                        ?.let { searchItemClickListener?.onItemClick(it.value) }
            }
        }

        fun bind(searchListModel: SearchListModel) {
            binding.suggestion = searchListModel
            binding.executePendingBindings()

            // Add click listener to title.
            if (searchListModel.titleClickListener != null) {
                binding.tvTitle.setOnClickListener { searchListModel.titleClickListener!!.invoke() }
            }
        }
    }
}
