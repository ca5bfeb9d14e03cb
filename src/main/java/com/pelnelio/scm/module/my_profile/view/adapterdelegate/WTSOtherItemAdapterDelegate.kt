/*
 * Renders one row of the ways-to-save list for a program from another vendor, showing its phone,
 * email, title, HTML description and web image, plus optional learn-more and enroll actions.
 * RecyclerView calls isForViewType to route ModuleData items here. onCreateViewHolder inflates the
 * cell through the module. onBindViewHolder casts the holder and item and passes them, with the
 * listener, to the module's bindData. A single lazily created MyAdapterDelegateModule is handed to
 * every view holder this delegate creates, so its binding field always refers to the most recently
 * bound row. Taps go back through WTSOtherItemListener, carrying that row's WaysToSaveOtherData.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.WaysToSaveOtherCellBinding
import com.pelnelio.scm.module.my_profile.model.WaysToSaveOtherData
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.ModuleData
import com.pelnelio.scmimageloadinglib.helper.ImageLoaderCallback
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader

/**
 * Adapter delegate for rendering `MyAdapterDelegateModule.ModuleData` items
 *
 */
class WTSOtherItemAdapterDelegate(private val listener: WTSOtherItemListener) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use and shared by every ModuleViewHolder built here; there is no separate
     * module per row.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Claims a position only when the item there is this delegate's ModuleData, so other item
     * types fall through to other delegates.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is ModuleData
    }

    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts depend on isForViewType having chosen this delegate for the position, which
        // means the holder came from onCreateViewHolder below.
        val moduleViewHolder = holder as ModuleViewHolder
        val data = items[position] as ModuleData
        moduleViewHolder.bindData(data,listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the cell through the module and gives the holder that same shared module.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Runs the module's cleanUp when a row leaves the window; because the module is shared, this
     * acts on the single module rather than on a per-row object.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * View holder for rendering `WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.ModuleData`
     *
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: ModuleData,listener: WTSOtherItemListener) {
            module.bindData(itemView,data,listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Adapter delegate module to manage and bind data, render UI, handle click events
     *
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * Both fields are reassigned by bindViews on every bind, so they hold the views of
         * whichever row was bound last.
         */
        var containerView: View? = null
        var binding : WaysToSaveOtherCellBinding?=null
        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.ways_to_save_other_cell, parent, false)
        }

        private fun bindViews(containerView: View) {
            this.containerView = containerView
            binding = WaysToSaveOtherCellBinding.bind(containerView)
        }

        /**
         * Rebinds the binding to itemView before any write, so each update below reaches this row
         * even though the module is shared across rows. Every optional view is explicitly shown or
         * hidden, so a recycled row never keeps its visibility from an earlier item.
         */
        fun bindData(itemView: View, data: ModuleData,listener: WTSOtherItemListener) {
            bindViews(itemView)
            val otherData = data.waysToSaveOtherData
            // The vendor phone is passed through Utility.maskText with the default phone
            // formatter, and the email is shown lowercased.
            binding?.tvPhone?.text = Utility.maskText(otherData.vendorPhone,Utility.defaultPhoneFormatter)
            binding?.tvEmail?.text = otherData.vendorEmail.lowercase()
            binding?.lblTitle?.text = otherData.pgmDesc

            // The enroll button is enabled here and made visible below only when url is non-empty;
            // the enrolled date is always hidden in this cell.
            binding?.btnEnroll?.isEnabled = otherData.url.isNonEmptyString()
            binding?.tvEnrolledDate?.makeGone()
            binding?.tvLearnMore?.apply {
                setForegroundRipple()
            }
            // The blurb is rendered as HTML, and its text view is hidden when the blurb is empty.
            binding?.txtVDescription?.text = Utility.fromHtml(otherData.programBlurb)
            if (otherData.programBlurb.isEmptyString()) {
                binding?.txtVDescription?.makeGone()
            } else {
                binding?.txtVDescription?.makeVisible()
            }
            // Learn more is shown only when pgmDescURL is non-empty.
            if (otherData.pgmDescURL.isEmptyString()) {
                binding?.tvLearnMore?.makeGone()
            } else {
                binding?.tvLearnMore?.makeVisible()
            }
            if (data.waysToSaveOtherData.url.isNonEmptyString()) {
                binding?.btnEnroll?.makeVisible()
            } else {
                binding?.btnEnroll?.makeGone()
            }
            // The listeners are set again on each bind and capture this item's data, replacing the
            // ones left from the row's previous item.
            binding?.tvLearnMore?.setOnClickListener { listener.onLearnMoreClickClick(data.waysToSaveOtherData) }
            binding?.btnEnroll?.setOnClickListener{ listener.onEnrolledClick(data.waysToSaveOtherData) }
            // Loads programImage from the web into the icon, with logo_image passed for both
            // drawable arguments.
            binding?.icon?.let { icon->
                SCMImageLoader.with(itemView.context).loadImageFromWeb(
                    Uri.parse(otherData.programImage), "",
                    icon,
                    R.drawable.logo_image, R.drawable.logo_image, object : ImageLoaderCallback {
                        override fun onImageLoadSuccess() {

                        }

                        override fun onImageLoadFailed() {

                        }
                    }, null, 2)
            }
        }

        /**
         * Data model for this delegate
         * @param waysToSaveOtherData other’s way to save item
         */
        data class ModuleData(val waysToSaveOtherData: WaysToSaveOtherData) : AdapterDelegateModuleItem

    }

    /**
     * Other’s ways to save item cell interface
     *
     */
    interface WTSOtherItemListener {
        fun onEnrolledClick(waysToSaveOtherData: WaysToSaveOtherData)
        fun onContactUsClick(waysToSaveOtherData: WaysToSaveOtherData)
        fun onLearnMoreClickClick(waysToSaveOtherData: WaysToSaveOtherData)
    }
}
