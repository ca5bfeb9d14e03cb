/*
 * Shows a list of CategoryModel items in a RecyclerView, using either the large or the small item
 * layout according to the style fixed at construction. Assigning categories redraws the whole
 * list, each holder binds its model through data binding, and a tap is reported to the listener as
 * the tapped position, not as the model.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.databinding.ListItemCategoryBinding
import com.gallara.mobileapp.databinding.ListItemCategoryLargeBinding
import com.belroria.dominion.outage.presentation.model.CategoryModel

class CategoriesAdapter(val categoryClickListener: CategoryClickListener) :
    RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    /**
     * A null list counts as empty, and every assignment refreshes all rows, so changing one item
     * means assigning the list again.
     */
    var categories: List<CategoryModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only the secondary constructor changes this, so the primary one always gives SMALL.
     */
    private var style: Style = Style.SMALL

    constructor(
        categoryClickListener: CategoryClickListener,
        style: Style
    ) : this(categoryClickListener) {
        this.style = style
    }

    inner class CategoryViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Ignores taps that arrive while the holder is detached or waiting for a layout
                // pass to give it a position.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    categoryClickListener.onCategoryClick(adapterPosition)
                }
            }
        }

        fun bind(category: CategoryModel) {
            // Generated binding variable id of the category model
            binding.setVariable(2, category)
            // Applies the binding at once so a recycled row does not briefly show its previous
            // category.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        // viewType is not used here, so every row in one adapter shares the same layout.
        val binding: ViewDataBinding = if (style == Style.LARGE)
            ListItemCategoryLargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else
            ListItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        categories?.get(position)?.let {
            holder.bind(it)
        }
    }

    enum class Style {
        LARGE,
        SMALL
    }

    interface CategoryClickListener {
        fun onCategoryClick(index: Int)
    }
}
