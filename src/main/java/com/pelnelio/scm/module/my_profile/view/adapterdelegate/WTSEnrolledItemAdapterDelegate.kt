/*
 * Renders one enrolled savings-program row in an adapter-delegate RecyclerView list. The delegate
 * claims list items that are ModuleData and inflates the cell through one shared module. Its
 * holder forwards binding to that module along with the listener. On each bind, the module binds
 * its view binding to the given item view, so its fields always refer to the most recently bound
 * row. Taps on Learn More and Unenroll report back through the listener with that row's data.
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
import com.pelnelio.scm.databinding.WaysToSaveEnrolledCellBinding
import com.pelnelio.scm.module.my_profile.model.WaysToSaveEnrolledData
import com.pelnelio.scmimageloadinglib.helper.ImageLoaderCallback
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader

class WTSEnrolledItemAdapterDelegate(private val listener: WTSEnrolledItemListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One lazily created module is shared by every holder this delegate creates, so its
     * containerView and binding fields are replaced on each bind rather than held per row.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Each callback receives the same WaysToSaveEnrolledData object the row was bound with.
     */
    interface WTSEnrolledItemListener {
        fun onContactUsClick(waysToSaveEnrolledData: WaysToSaveEnrolledData)
        fun onUnEnrolledClick(waysToSaveEnrolledData: WaysToSaveEnrolledData)
        fun onLearnMoreClickClick(waysToSaveEnrolledData: WaysToSaveEnrolledData)
    }

    /**
     * The type check alone decides which rows this delegate handles; position must be a valid
     * index into items.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row; the casts assume isForViewType
     * matched this position and the holder was created by this delegate.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ModuleViewHolder).bindData(
            (items[position] as MyAdapterDelegateModule.ModuleData),
            listener
        )
    }

    /**
     * The view is inflated with attachToRoot false, so RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        with(module.init(LayoutInflater.from(parent.context), parent)) {
            return ModuleViewHolder(this, module)
        }
    }

    /**
     * The cast assumes the holder came from this delegate; the call reaches the shared module, not
     * a per-row object.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: WTSEnrolledItemListener) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var containerView: View? = null
        var binding: WaysToSaveEnrolledCellBinding? = null

        @SuppressLint("SetTextI18n")
        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: WTSEnrolledItemListener
        ) {
            bindViews(itemView)
            val item = data.waysToSaveEnrolledData
            binding?.apply {
                lblTitle?.text = item.pgmDesc
                tvEnrolledDate?.text = "Enrolled: ${item.enrollmentDate}"
                // creditAmt is parsed to a double before formatting, and the same parse drives the
                // visibility check below.
                tvLastRebatedAmount?.text = "Last rebate amount: " + CurrencyUtils.formatCurrency(item.creditAmt.parseDouble())
                tvLastRebatedDate?.text = "Last rebate date: ${item.creditDate}"
                tvPhone?.text = Utility.maskText(item.phoneNumber, Utility.defaultPhoneFormatter)
                tvEmail?.text = item.email.lowercase()


                // Both branches set visibility explicitly because a recycled view may still show
                // the previous row's state.
                if (item.creditDate.isEmptyString()) {
                    tvLastRebatedDate?.makeGone()
                } else {
                    tvLastRebatedDate?.makeVisible()
                }

                // An amount parsing to exactly 0.0, such as "0" or "0.00", hides the rebate amount
                // line.
                if (item.creditAmt.parseDouble() == 0.0) {
                    tvLastRebatedAmount?.makeGone()
                } else {
                    tvLastRebatedAmount?.makeVisible()
                }

                // The blurb is rendered as HTML first, then hidden when the raw string is empty.
                txtVDescription?.text = Utility.fromHtml(item.programBlurb)
                if (item.programBlurb.isEmptyString()) {
                    txtVDescription?.makeGone()
                } else {
                    txtVDescription?.makeVisible()
                }

                if (item.prgmDescURL.isEmptyString()) {
                    tvLearnMore?.makeGone()
                } else {
                    tvLearnMore?.makeVisible()
                }

                if (item.hideUnenrolment) {
                    btnUnEnroll?.makeGone()
                } else {
                    btnUnEnroll?.makeVisible()
                }

                // Listeners are reset on every bind, so a recycled row reports the data of its
                // current item rather than an earlier one.
                tvLearnMore?.setOnClickListener { listener.onLearnMoreClickClick(data.waysToSaveEnrolledData) }
                btnUnEnroll?.setOnClickListener { listener.onUnEnrolledClick(data.waysToSaveEnrolledData) }

                icon?.let {
                    // Loads programImage into the icon, passing logo_image for both drawable
                    // arguments; the callback ignores success and failure.
                    SCMImageLoader.with(
                        itemView.context
                    ).loadImageFromWeb(
                        Uri.parse(item.programImage),
                        "",
                        it,
                        R.drawable.logo_image,
                        R.drawable.logo_image, object : ImageLoaderCallback {
                            override fun onImageLoadSuccess() {}
                            override fun onImageLoadFailed() {}
                        },
                        scaleType = 2)
                }
            }
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.ways_to_save_enrolled_cell, parent, false)
        }

        /**
         * Runs at the start of every bindData, so binding always matches the itemView being
         * filled.
         */
        private fun bindViews(containerView: View) {
            this.containerView = containerView
            binding = WaysToSaveEnrolledCellBinding.bind(containerView)
        }

        override fun cleanUp() {
        }

        /**
         * Wrapping the data in this type is what lets isForViewType recognize rows for this
         * delegate.
         */
        data class ModuleData(val waysToSaveEnrolledData: WaysToSaveEnrolledData) :
            AdapterDelegateModuleItem
    }
}
