/*
 * Renders string options as list rows and reports taps to an option listener. The delegate takes
 * any item that is a ModuleData. One lazily created module inflates simple_list_item and is shared
 * by every view holder. On bind, the holder passes the item and listener to the module. The module
 * caches the row views, applies the theme colour and ripple, and wires a click that returns the
 * text and option id.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMTextView

class UsageYouMayAlsoItemAdapterDelegate(
    private var callback: UsageYouMayAlsoAdapterDelegate.OptionItemSelectedListener?
) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use; since every row shares this instance, its cached view fields point at
     * whichever row was bound last.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Chooses this delegate by item type alone, regardless of position.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(inflatedView, module)
    }

    /**
     * Payloads are ignored, so every bind resets text, description and click handler in full.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            listener: UsageYouMayAlsoAdapterDelegate.OptionItemSelectedListener?
        ) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var tvLabel: SCMTextView? = null

        /**
         * Passes false so the row is not attached to parent; RecyclerView adds it itself, and view
         * lookup waits for bindViews.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            val inflatedView =
                layoutInflater.inflate(R.layout.simple_list_item, parent, false)
            return inflatedView
        }

        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvLabel = inflatedView?.findViewById(R.id.tvLabel)
            // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
            // recognised format.
            tvLabel?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()));
            this.inflatedView?.let { setForegroundRipple(it) }
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: UsageYouMayAlsoAdapterDelegate.OptionItemSelectedListener?
        ) {
            bindViews(itemView)
            tvLabel?.text = data.data
            // The label text doubles as the accessibility description.
            inflatedView?.contentDescription=data.data
            inflatedView?.setOnClickListener {

                // For example, a row bound to ModuleData("Pay bill", "7") calls
                // onOptionItemSelected("Pay bill", "7"); with a null listener the tap does
                // nothing.
                listener?.onOptionItemSelected(data.data, data.optionId)

            }
        }

        override fun cleanUp() {
        }

        data class ModuleData(var data: String, var optionId: String) : AdapterDelegateModuleItem
    }
}
