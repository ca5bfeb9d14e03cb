/*
 * Renders one selectable code-delivery channel per row, showing a fixed prompt and a value from
 * the channel data. The delegate matches its own ModuleData items, inflates the row and passes
 * binding to a single shared module. On bind, the module looks up the row's views, sets the prompt
 * from the channel type and sets a click on the row. The click hands the bound channel to the
 * OnButtonClickListener carried in that row's ModuleData.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData

/**
 * Adapter delegate for channel rows. Its unchecked casts rely on the adapter sending it only the
 * positions isForViewType accepted.
 */
class MFAChannelAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One lazily created module serves every holder, so its view fields always refer to the most
     * recently bound row.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val holderObject: ModuleViewHolder = holder as ModuleViewHolder
        holderObject.bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(
            inflatedView,
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Assumes only holders made by this delegate are passed back; any other type would throw
        // ClassCastException.
        val dropDownViewHolder = holder as ModuleViewHolder
        dropDownViewHolder.cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(
        itemView,
        module
    ) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule() : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var channelTitle: SCMTextView? = null
        private var channelValue: SCMTextView? = null
        private var llRowId: LinearLayout? = null

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.mfa_channel_adapter,
                group,
                false
            )
        }

        /**
         * Views are looked up again on each bind before use because the module is shared across
         * rows.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val response = data.data
            // Only the email type gets the "Email code to" prompt. Any other type value, including
            // an unrecognised one, gets "Text code to".
            channelTitle?.text =
                if (response.type == GigyaAssertionData.EMAIl_TYPE_MFA) "Email code to" else "Text code to"
            channelValue?.text = response.obfuscated

            // The listener captures this row's data, so a tap reports the channel bound at that
            // moment, even though the module's fields later move to other rows.
            llRowId?.setOnClickListener {
                data.onButtonClickListener.onButtonClick(response)
            }
        }

        fun bindViews(itemView: View) {
            inflatedView = itemView
            channelTitle = itemView.findViewById(R.id.channelTitle)
            channelValue = inflatedView?.findViewById(R.id.channelValue)
            llRowId = inflatedView?.findViewById(R.id.llRowId)
        }

        private fun setListenerOnWidgets() {
        }

        override fun cleanUp() {

        }

        /**
         * Pairs a channel with the listener that receives its row's taps, letting each row report
         * to a different handler.
         */
        data class ModuleData(var data: GigyaAssertionData, var onButtonClickListener: OnButtonClickListener) :
            AdapterDelegateModuleItem

    }

    /**
     * Callback the screen hosting the list implements to learn which channel the user tapped.
     */
    interface OnButtonClickListener {
        fun onButtonClick(data: GigyaAssertionData)

    }
}
