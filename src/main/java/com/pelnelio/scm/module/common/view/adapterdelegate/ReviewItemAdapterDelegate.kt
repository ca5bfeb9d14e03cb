/*
 * Fills a row from review_item_view with the title, subtitle and icon text of a ReviewItem for
 * entries of type ModuleData. The path is the same as in the other delegates: onCreateViewHolder
 * inflates through the module's init, onBindViewHolder casts the entry and holder and forwards to
 * the module, and detaching calls cleanUp. The single lazily created module is shared by all
 * holders, so its view references are looked up again on every bind rather than cached per row.
 */
package com.pelnelio.scm.module.common.view.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.success.model.ReviewItem

class ReviewItemAdapterDelegate(

) :

    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Shared across holders, so the TextView fields hold whichever row was bound last.
     */
    private val module by lazy { MyAdapterDelegateModule() }
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }


    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,

        ) {
            this.module.bindData(itemView, data)
        }
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule() :
        AdapterDelegateModule() {

        private var inflatedView: View? = null
        /**
         * These stay nullable because they are set only inside bindViews, and findViewById yields
         * null when an id is missing from the layout.
         */
        private var tvTitle: TextView? = null
        private var tvSubTitle: TextView? = null
        private var tvIcon: IconTextView? = null

        //initiates binding of all view elements
        private fun bindViews(view: View?) {
            inflatedView = view
            // The lookups are repeated on every bind because a single module serves many recycled
            // rows, each with its own view tree.
            tvTitle = inflatedView?.findViewById(R.id.lblTitle)
            tvSubTitle = inflatedView?.findViewById(R.id.tvSubTitle)
            tvIcon = inflatedView?.findViewById(R.id.icon)


        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            // A missing view makes the safe call skip the assignment, so a title "A" and a
            // subtitle "B" still reach whichever views exist.
            tvTitle?.text = data.reviewItem.title
            tvSubTitle?.text = data.reviewItem.subTitle
            // The icon is set as text on the IconTextView, taken straight from reviewItem.icon.
            tvIcon?.text = data.reviewItem.icon
        }

        override fun cleanUp() {
        }

        data class ModuleData(
            val reviewItem: ReviewItem
        )  : AdapterDelegateModuleItem

        /**
         * Inflated without attaching, because RecyclerView adds the returned view to the parent
         * itself.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.review_item_view,
                group,
                false
            )
        }
    }

}
