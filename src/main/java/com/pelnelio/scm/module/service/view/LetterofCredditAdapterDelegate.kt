/*
 * Supplies one item type to a delegating RecyclerView adapter: it claims list positions holding
 * ModuleData, inflates the credit-verification layout and fills in the account number and service
 * address taken from Utility.defaultServiceAddress. A single MyAdapterDelegateModule is created
 * lazily and handed to every ModuleViewHolder this delegate creates, so all holders share its view
 * fields. Control runs onCreateViewHolder → module.init for inflation, onBindViewHolder →
 * ModuleViewHolder.bindData → module.bindData for filling views, and onViewDetachedFromWindow →
 * module.cleanUp. Because the shared fields point at whichever view was bound last, bindData first
 * re-runs bindViews on the holder's own itemView before writing any text.
 */
package com.pelnelio.scm.module.service.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.service.model.AccountServiceAddressdata

class LetterofCredditAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Built on first access through the module getter, and that one instance is then passed to
     * every ModuleViewHolder.
     */
    private val moduleLazy: Lazy<MyAdapterDelegateModule> = lazy {
        MyAdapterDelegateModule()
    }


        class MyAdapterDelegateModule() :
            AdapterDelegateModule() {


            data class ModuleData(var data: AccountServiceAddressdata) :
                AdapterDelegateModuleItem

            private var owner: LifecycleOwner? = null
            /**
             * These references are overwritten by bindViews on every bind, so they only ever point
             * into the item view bound most recently.
             */
            private var downloadtextBold: TextView? = null
            private var downloadtext_subtitle: TextView? = null
            private var tvAccountaddress: TextView? = null
            private var tvserviceaddresss: TextView? = null
            private var inflatedView: View? = null
            private var loader: View? = null
            private var content: View? = null

            /**
             * Only inflates; view fields are not looked up here but on each bindData. attachToRoot
             * is false because RecyclerView attaches item views itself.
             */
            override fun init(
                layoutInflater: LayoutInflater,
                group: ViewGroup?
            ): View { val inflatedView = layoutInflater.inflate(R.layout.service_credit_verification, group, false);


                return inflatedView
            }
            /**
             * Each lookup is null-safe, so a missing id leaves its field null and the later writes
             * through ?. or let are simply skipped.
             */
            private fun bindViews(inflatedView: View?) {
                this.inflatedView = inflatedView
                downloadtextBold = inflatedView?.findViewById(R.id.downloadtextBold)
                downloadtext_subtitle = inflatedView?.findViewById(R.id.downloadtext_subtitle)
                tvAccountaddress = inflatedView?.findViewById(R.id.tvAccountaddress)
                tvserviceaddresss = inflatedView?.findViewById(R.id.tvserviceaddresss)
                content = inflatedView?.findViewById(R.id.content)
                loader = inflatedView?.findViewById(R.id.loader)
            }
            fun bindData(itemView: View, data: ModuleData) {
                bindViews(itemView)
                owner = owner

                downloadtextBold?.let { makeGone(it) }
                downloadtext_subtitle?.text =
                    "Are you moving out of our service territory and need a letter of credit history to help start your new utilities?"
                downloadtextBold?.let { makeGone(it) }
                downloadtext_subtitle?.let { makeGone(it) }
                // The account number is passed through clean before display, while the service
                // address below is shown through its toString().
                tvAccountaddress?.let { it.text = clean(Utility.defaultServiceAddress?.serviceAccountNumber) }
                tvserviceaddresss?.setText(Utility.defaultServiceAddress.toString())
            }

            override fun cleanUp() {
            }

        }

    /**
     * The adapter asks each delegate per position; returning true only for ModuleData routes those
     * items here.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, i: Int): Boolean {
        return items[i] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts assume the holder came from this delegate's onCreateViewHolder and the item passed
     * isForViewType; a full bind runs regardless of payloads.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as ModuleViewHolder).bindData(items[i] as MyAdapterDelegateModule.ModuleData)
    }

    private val module: MyAdapterDelegateModule
        get() = moduleLazy.value


    /**
     * Inflating against parent gives the item layout params from the RecyclerView without
     * attaching it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val moduleView = module.init(
            LayoutInflater.from(parent.context),
            parent
        )
        return ModuleViewHolder(moduleView, module)
    }

    /**
     * cleanUp acts on the shared module, not on anything specific to this holder.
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



}
