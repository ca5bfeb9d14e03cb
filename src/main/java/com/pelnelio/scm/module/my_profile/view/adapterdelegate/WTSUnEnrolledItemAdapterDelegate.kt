/*
 * Renders one list row for a savings program the user has left, showing its title, enrollment and
 * unenrollment dates, last rebate amount and date, a description and an image. The delegate claims
 * every item that is a ModuleData, builds holders whose views come from a single lazily created
 * module, and sends binding and detach calls to that module. Since all holders share one module,
 * its binding field refers to whichever row was bound most recently, so bindData rebinds the given
 * view on every call before writing to it.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.WaysToSaveUnEnrolledCellBinding
import com.pelnelio.scm.module.my_profile.model.WaysToSaveEnrolledData
import com.pelnelio.scmimageloadinglib.helper.ImageLoaderCallback
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader

class WTSUnEnrolledItemAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One instance, built on first use, is shared by every holder this delegate creates, so its
     * containerView and binding fields are replaced on each bind rather than owned by a row.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }
    /**
     * Matches on the item's runtime type only; any other AdapterDelegateModuleItem at this
     * position returns false.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are not read, so every bind rewrites the full row; both casts rely on isForViewType
     * having matched this position.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * The view is inflated without being attached to the parent, which the RecyclerView attaches
     * later.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    /**
     * Detach forwards to the module, whose cleanUp has an empty body in this class.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()

    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        var containerView: View? = null
        var binding: WaysToSaveUnEnrolledCellBinding? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.ways_to_save_un_enrolled_cell, parent, false)
        }

        override fun cleanUp() {}

        private fun bindViews(containerView: View) {
            this.containerView = containerView
            // Rebinding on every call keeps binding pointed at the row being filled, since the
            // shared module serves many rows.
            binding = WaysToSaveUnEnrolledCellBinding.bind(containerView)
        }

        @SuppressLint("SetTextI18n")
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val model = data.waysToSaveEnrolledData
            binding?.lblTitle?.text = model.pgmDesc
            binding?.tvEnrolledDate?.text = "Enrolled: " + model.enrollmentDate
            binding?.tvUnEnrolledDate?.text = "Unenrolled: " + model.deEnrollmentDate
            // creditAmt is parsed to a Double and formatted by CurrencyUtils; the same parse
            // result decides this line's visibility below.
            binding?.tvLastRebatedAmount?.text =
                "Last rebate amount: " + CurrencyUtils.formatCurrency(
                    model.creditAmt.parseDouble()
                )
            binding?.tvLastRebatedDate?.text = "Last rebate date: " + model.creditDate
            // The blurb is rendered as HTML and set before its visibility is decided, so an empty
            // blurb still gets its text cleared.
            binding?.lblDesc?.text = Utility.fromHtml(model.programBlurb)

            if (model.programBlurb.isEmptyString()) {
                binding?.lblDesc?.makeGone()
            } else {
                binding?.lblDesc?.makeVisible()
            }

            if (model.creditDate.isEmptyString()) {
                binding?.tvLastRebatedDate?.makeGone()
            } else {
                binding?.tvLastRebatedDate?.makeVisible()
            }

            // A zero amount hides the line, so "0" and "0.00" both hide it while "12.5" shows it.
            if (model.creditAmt.parseDouble() == 0.0) {
                binding?.tvLastRebatedAmount?.makeGone()
            } else {
                binding?.tvLastRebatedAmount?.makeVisible()
            }

            // Only runs when the layout has an icon view; logo_image is passed for both drawable
            // arguments and the callback ignores success and failure.
            binding?.icon?.let {
                SCMImageLoader.with(itemView.context)
                    .loadImageFromWeb(
                        Uri.parse(model.programImage),
                        "",
                        it,
                        R.drawable.logo_image,
                        R.drawable.logo_image,
                        object : ImageLoaderCallback {
                            override fun onImageLoadSuccess() {}
                            override fun onImageLoadFailed() {}
                        },
                        scaleType = 2
                    )
            }
        }

        /**
         * Wraps the model so isForViewType can recognise this row by its type.
         */
        data class ModuleData(val waysToSaveEnrolledData: WaysToSaveEnrolledData) :
            AdapterDelegateModuleItem
    }
}
