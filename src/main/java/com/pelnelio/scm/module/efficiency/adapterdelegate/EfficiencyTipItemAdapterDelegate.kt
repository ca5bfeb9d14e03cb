/*
 * Shows efficiency tips as RecyclerView cells through an adapter-delegate scheme. The delegate
 * claims every item that is a ModuleData, inflates the cell through one lazily created
 * MyAdapterDelegateModule, and on bind passes the tip and the listener to that module. The module
 * finds the cell's views, fills labels and values based on whether the tip is a savings tip or an
 * educational tip, and wires the buttons to EfficiencyListener callbacks. All view holders made by
 * one delegate share the same module instance, so the module's view fields always refer to the
 * cell bound most recently.
 */
package com.pelnelio.scm.module.efficiency.adapterdelegate

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.efficiency.model.EfficiencyTip
import com.pelnelio.scm.module.efficiency.model.EfficiencyTipType
import com.pelnelio.scmimageloadinglib.view.SCMImageView

class EfficiencyTipItemAdapterDelegate(private val eventClickListener: EfficiencyListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use and then handed to every ModuleViewHolder this delegate makes, so all
     * holders share one module.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Selection is by item type alone, so any ModuleData in the list is handled here, whatever
        // its position.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payLoads: MutableList<Any>
    ) {
        // The cast holds because onCreateViewHolder only returns ModuleViewHolder for this
        // delegate.
        val viewHolder = viewHolder as ModuleViewHolder
        val item = items[position]
        // payLoads is ignored, so each bind, including a partial update, redoes the whole cell.
        viewHolder.bindData(item as MyAdapterDelegateModule.ModuleData,eventClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is inflated with attachToRoot false, so the RecyclerView does the attaching.
        return ModuleViewHolder(
            module.init(
                LayoutInflater.from(parent.context),
                parent
            ),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Detaching a cell passes on to the shared module's cleanUp.
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(view: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(view, module) {
        fun bindData(moduleData: MyAdapterDelegateModule.ModuleData,eventClickListener: EfficiencyListener) {
            module.bindData(itemView, moduleData,eventClickListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    /**
     * Callbacks receive the bound EfficiencyTip itself, not a position or an id.
     */
    interface EfficiencyListener {
        fun onAddToGoal(tip: EfficiencyTip)
        fun onShareTip(tip: EfficiencyTip)
        fun onViewTipDetail(tip: EfficiencyTip)
    }


    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * These fields stay null until the first bind, and the safe calls skip any view the layout
         * lacks.
         */
        var lblTitle: TextView? = null
        var tvMaxSavingsOrLikeCount: TextView? = null
        var tvUserEnrolledOrViewCount: TextView? = null
        var lblMaxSavingsOrLikeCount: TextView? = null
        var lblUserEnrolledOrViewCount: TextView? = null
        var ivTipImage: SCMImageView? = null
        var containerView: View? = null

        override fun init(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): View {
            return layoutInflater.inflate(
                R.layout.efficiency_tip_item_cell,
                parent,
                false
            )
        }

        override fun cleanUp() {

        }

        /**
         * Views are looked up again on every bind because the shared fields must be pointed at the
         * cell being bound before they are written.
         */
        private fun bindViews(view: View) {
            containerView = view
            lblTitle = containerView?.findViewById(R.id.tvLabel)
            tvMaxSavingsOrLikeCount = containerView?.findViewById(R.id.tvMaxSavings)
            tvUserEnrolledOrViewCount = containerView?.findViewById(R.id.tvUsersCount)
            lblMaxSavingsOrLikeCount =
                containerView?.findViewById(R.id.lblMaxSavingsOrLikesCount)
            lblUserEnrolledOrViewCount =
                containerView?.findViewById(R.id.lblUsersEnrolledOrViewsCount)
            ivTipImage = containerView?.findViewById<SCMImageView>(R.id.ivTipImage)
        }

        fun bindData(
            view: View,
            moduleData: ModuleData,
            eventClickListener: EfficiencyListener
        ) {
            // bindViews must run first, or the writes below would land in a previously bound cell.
            bindViews(view)
            val data = moduleData.data

            // Title
            lblTitle?.text = data.tipLabel

            // Max Savings / Likes label & value
            lblMaxSavingsOrLikeCount?.text = when (data.tipType) {
                // Each when here is an exhaustive expression over the tip type, so a new
                // EfficiencyTipType needs a branch in every one of them before this compiles.
                EfficiencyTipType.SAVINGS -> Utility.getLabelText(R.string.ML_MaxSavings)
                EfficiencyTipType.EDUCATIONAL -> Utility.getLabelText(R.string.ML_LabelLikes)
            }
            tvMaxSavingsOrLikeCount?.text = when (data.tipType) {
                // For SAVINGS the first slot shows a currency amount, while for EDUCATIONAL it
                // shows a formatted like count.
                EfficiencyTipType.SAVINGS -> CurrencyUtils.formatCurrency(data.maxSavings)
                EfficiencyTipType.EDUCATIONAL -> Utility.formatNumber(data.likeCount)
            }

            // Users Enrolled / Views label & value
            lblUserEnrolledOrViewCount?.text = when (data.tipType) {
                EfficiencyTipType.SAVINGS -> Utility.getLabelText(R.string.ML_UsersEnrolled)
                EfficiencyTipType.EDUCATIONAL -> Utility.getLabelText(R.string.ML_LabelViews)
            }
            tvUserEnrolledOrViewCount?.text = when (data.tipType) {
                EfficiencyTipType.SAVINGS -> Utility.formatNumber(data.usersEnrolled)
                EfficiencyTipType.EDUCATIONAL -> Utility.formatNumber(data.viewCount)
            }

            //View Detail button
            val btnViewDetail = containerView?.findViewById<View>(R.id.btnViewDetail)
            // A new listener replaces the old one on each bind, so a recycled cell reports the tip
            // it now shows.
            btnViewDetail?.setOnClickListener {
                eventClickListener.onViewTipDetail(data)
            }

            // Action button (Add to Goal / Share)
            val btnAddToGoal = containerView?.findViewById<TextView>(R.id.btnAddToGoal)
            btnAddToGoal?.text = when (data.tipType) {
                // This label is a fixed literal, unlike the SHARE branch, which is looked up
                // through Utility.getLabelText.
                EfficiencyTipType.SAVINGS -> "Add to Goal"
                EfficiencyTipType.EDUCATIONAL -> Utility.getLabelText(R.string.ML_Share)
            }
            // The same button is looked up again as a plain View only to attach the click handler.
            val btnAddToGoalView = containerView?.findViewById<View>(R.id.btnAddToGoal)
            btnAddToGoalView?.setOnClickListener {
                // The branch is picked when the click happens, using the tip captured at bind
                // time.
                when (data.tipType) {
                    EfficiencyTipType.SAVINGS -> eventClickListener.onAddToGoal(data)
                    EfficiencyTipType.EDUCATIONAL -> eventClickListener.onShareTip(data)
                }
            }


            // Image
            ivTipImage?.loadImageFromWeb(
                Uri.parse(data.tipThumbImageUrl),
                R.drawable.placeholder,
                R.drawable.placeholder
            )

        }

        /**
         * Wraps one tip so that the list can hold it as an AdapterDelegateModuleItem and
         * isForViewType can recognise it.
         */
        data class ModuleData(var data: EfficiencyTip) : AdapterDelegateModuleItem
    }

}
