/*
 * Shows a list of HomeMenuItemModel rows through data binding and passes the tapped item to
 * clickListener. Each holder sets its own click handler once, when it is created. At tap time that
 * handler looks up the item at the holder's current position in mItems.
 */
package com.belroria.dominion.outage.presentation.homescreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.databinding.ListItemHomeMenuBinding
import com.belroria.dominion.outage.presentation.model.HomeMenuItemModel

class MenuAdapter : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, with no item-by-item
     * diffing.
     */
    var mItems = emptyList<HomeMenuItemModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var clickListener: ((HomeMenuItemModel) -> Unit)? = null

    inner class MenuViewHolder(private val binding: ListItemHomeMenuBinding) :

        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while a holder has no current
                // position, for example during layout. getOrNull(-1) returns null, so that tap is
                // dropped instead of throwing.
                mItems.getOrNull(adapterPosition)?.let { clickListener?.invoke(it) }
            }
        }

        fun bind(item: HomeMenuItemModel) {
            binding.apply {
                this.item = item
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:
    Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemHomeMenuBinding.inflate(inflater, parent, false)

        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(mItems[position])
    }
}
