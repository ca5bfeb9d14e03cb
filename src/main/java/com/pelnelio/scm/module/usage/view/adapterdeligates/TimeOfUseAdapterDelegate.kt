package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder

/**
 * [TimeOfUseAdapterDelegate] responsible for render Time Of use view.
 * */
class TimeOfUseAdapterDelegate(private var callback: TimeOfUseCallback?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    //Lazy declaration of Module
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * isForViewType method will describe where this adapterdelegates work
     *
     * */

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, i: Int): Boolean {
        //you can set viewtype by your own condition
        return items[i] is MyAdapterDelegateModule.ModuleData
    }

    /**
     *
     * This method is used for binding the view
     * */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[i] as MyAdapterDelegateModule.ModuleData, callback)
    }

    /**
     * onCreateViewHolder method will init the module and pass it to view holder
     * */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        //need to pass current module to view holder
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     *  set some of the resources to null if you are not providing them,
     *  there are many resources like glide, databinding object, which need to cancel or cleanup,
     *  for current scroll state of recyclerview
     * */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The module's cleanUp does nothing, so detaching leaves the bars and the stored view
        // untouched.
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     * Other than the passing view we also need to pass the model object for view
     * please add here dependent model for the layout in constructor of view holder
     * */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        /**
         * Both arguments go straight to the shared module, which does not read them when drawing
         * the bars.
         */
        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: TimeOfUseCallback?) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * we need to implement our module
     * three must have override method will be init,bindData, cleanUp
     * you need to provide your own model for each cell item
     * */
    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var progressBar: ProgressBar? = null

        /**
         * One module instance is passed to every holder this delegate creates, so this field keeps
         * only the view bound most recently, not one view per row.
         */
        private var inflatedView: View? = null


        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            // The three bars are given fixed values of 60, 30 and 10, which add up to 100; the
            // bound data does not change them.
            SCMUIUtils.initProgressBar(
                ColorUtils.getColor(R.color.on_peak),
                inflatedView.findViewById(R.id.layProgressOnPeak1),
                60
            )
            SCMUIUtils.initProgressBar(
                ColorUtils.getColor(R.color.off_peak),
                inflatedView.findViewById(R.id.layProgressOnPeak2),
                30
            )
            SCMUIUtils.initProgressBar(
                ColorUtils.getColor(R.color.super_off_peak),
                inflatedView.findViewById(R.id.layProgressOnPeak3),
                10
            )

        }

        /**
         * This method is used for init the module
         * we just needed to provide layoutsz
         * */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            // Passing parent lets the layout's own size attributes apply, and attachToRoot stays
            // false because RecyclerView adds the item view itself.
            return layoutInflater.inflate(R.layout.usage_time_of_use_cell, parent, false)
        }

        /**
         * This method is used for binding the data to myModel
         * */
        fun bindData(itemView: View, data: ModuleData, callback: TimeOfUseCallback?) {
            // Runs on every bind, so a recycled view gets its three bars set again rather than
            // keeping values from its previous row.
            bindViews(itemView)
        }

        /**
         * This method is used for cleanup for current instance
         * if some asynchronous function needed it's mandatory
         * */
        override fun cleanUp() {
            // We don't need any clean task for this module ,since we are not storing very long
            // related data for disposal.
            // Or we are not starting background job for it
        }

        /**
         * we must need some cell model for delegate the view
         * each cell should implement AdapterDelegateModuleItem module for identification
         * */
        data class ModuleData(var data: String) : AdapterDelegateModuleItem

    }

    /**
     * Only the delegate's constructor takes this callback, and it may be null.
     */
    interface TimeOfUseCallback {
        fun viewUsage()
    }
}
