/*
 * Renders each ModuleData item of a RecyclerView list as a clickable text row and reports taps to
 * an optional OptionItemSelectedListener. The delegate claims positions holding ModuleData and
 * inflates rows through one lazily created MyAdapterDelegateModule, which it passes to every view
 * holder it creates. On each bind, that module finds the label, applies the theme colour, sets the
 * text and content description, and installs a click listener.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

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

class YouMayAlsoItemAdapterDelegate(private var callback: OptionItemSelectedListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created once per delegate and shared by all its holders, so view fields stored in it are not
     * per row.
     */
    private val module by lazy { MyAdapterDelegateModule() }
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds only for holders made by onCreateViewHolder below, and isForViewType
        // sends only ModuleData positions here.
        val mHolder = holder as ModuleViewHolder
        mHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData, callback)
    }


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(itemView, module)
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: OptionItemSelectedListener?) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var tvLabel: SCMTextView? = null

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            // attachToRoot is false so RecyclerView can attach the row itself; the label lookup
            // waits until bindViews.
            val view = layoutInflater.inflate(R.layout.simple_list_item, group, false)

            return view
        }

        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvLabel =
                this.inflatedView?.findViewById<SCMTextView>(R.id.tvLabel)
            tvLabel?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            this.inflatedView?.setForegroundRipple()
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: OptionItemSelectedListener?
        ) {
            // Views are looked up and themed again on every bind because the shared module's
            // fields may still point at another row.
            bindViews(itemView)
            tvLabel?.text = data.data
            inflatedView?.contentDescription = data.data
            // The lambda captures this row's data, so a tap reports its own label and optionId
            // even after later binds overwrite the module fields.
            inflatedView?.setOnClickListener {
                listener?.onOptionItemSelected(data.data, data.optionId)
            }
        }

        override fun cleanUp() {

        }

        data class ModuleData(var data: String,var optionId: String) : AdapterDelegateModuleItem
    }
}
