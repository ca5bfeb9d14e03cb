/*
 * Renders a review row that shows title, subtitle and icon text from a ReviewItem, plus an
 * optional edit control that reports the item's registration data to a listener. The delegate
 * matches items by its nested ModuleData type, creates holders that all share one lazily made
 * module, and forwards binding to it. Before writing any text, the module resolves its view fields
 * again from each bound item view. It then sets the edit control's visibility for each item in
 * both branches, so a recycled row does not keep the previous row's state.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.success.model.ReviewItem

class ReviewItemAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
            items: List<AdapterDelegateModuleItem>,
            position: Int
    ) = items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * Both casts assume the holder and item were produced and matched by this delegate; if not, a
     * ClassCastException is thrown.
     */
    override fun onBindViewHolder(
            items: List<AdapterDelegateModuleItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any?>
    ) = (holder as ModuleViewHolder).bindData(moduleData =
    items[position] as MyAdapterDelegateModule.ModuleData)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ModuleViewHolder(module.init(LayoutInflater.from(parent.context),parent),module)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
            itemView: View,
            private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(moduleData: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, moduleData)
        }

        fun cleanUpUI(){
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var tvTitle: TextView? = null
        private var tvSubTitle: TextView? = null
        private var tvIcon: IconTextView? = null
        private var icMore: TextView? = null
        /**
         * Stores the item view and caches its children, and it runs at the start of every bindData
         * because one module instance serves all rows.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvTitle = this.inflatedView?.findViewById(R.id.lblTitle) as TextView?
            tvSubTitle = this.inflatedView?.findViewById(R.id.tvSubTitle) as TextView?
            tvIcon = this.inflatedView?.findViewById(R.id.icon) as IconTextView?
            icMore = this.inflatedView?.findViewById(R.id.icMore) as TextView?
        }

        fun bindData(itemView: View, moduleData: ModuleData) {
            bindViews(itemView)
            tvTitle?.text = moduleData.reviewItem.title
            tvSubTitle?.text = moduleData.reviewItem.subTitle
            tvIcon?.text = moduleData.reviewItem.icon
            // registrationData is nullable, so it is checked before isEdit is read. For example,
            // data present with isEdit true shows icMore, while null data or isEdit false hides
            // it.
            if ((moduleData.reviewItem.registrationData != null) && moduleData.reviewItem.registrationData.isEdit) {
                icMore?.makeVisible()
                icMore?.setOnClickListener {
                    // The lambda captures this bind's moduleData, so a tap reports the row as it
                    // was bound; if callbackListener is null, the tap does nothing.
                    moduleData.callbackListener?.onReviewEditCallBackClick(moduleData.reviewItem.registrationData)
                }
            } else {
                // Visibility is set on every bind; without this, a holder reused from an editable
                // row would keep showing the control.
                icMore?.makeGone()
            }
        }

        override fun init(layoutInflater: LayoutInflater, root: ViewGroup?): View {
            // With attachToRoot false the parent only supplies layout params, and RecyclerView
            // attaches the returned view itself.
            return layoutInflater.inflate(R.layout.cell_dynamic_form_review_item,
                root, false)!!
        }
        override fun cleanUp() {

        }

        /**
         * callbackListener defaults to null, which gives a row whose edit tap reports nothing.
         */
        data class ModuleData(
                val reviewItem: ReviewItem,
                val callbackListener: ReviewClickListener? = null
        ) : AdapterDelegateModuleItem
    }
}
