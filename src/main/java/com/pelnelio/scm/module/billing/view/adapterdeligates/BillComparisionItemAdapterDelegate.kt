/*
 * Supplies one row type for a delegate-based RecyclerView adapter: items of type ModuleData are
 * shown as a bill comparison cell. The delegate builds one MyAdapterDelegateModule lazily and
 * passes it to every view holder it creates, so inflating, finding views and binding all go
 * through that shared module. Each bind looks up the views on the bound row again, fills in the
 * description from HTML and the status icon text, then turns one phrase of the text into a link
 * that calls the item's callback. Detaching a row calls the module's cleanUp, which does nothing.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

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
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillComparisionItemAdapterDelegate.MyAdapterDelegateModule.ModuleData
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillComparisionAdapterDelegate

class BillComparisionItemAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * All holders from this delegate share this one instance, so its cached view fields always
     * point at whichever row was bound last.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // The delegate is chosen only by the item's runtime type, and position must be a valid
        // index into items.
        return items[position] is ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // init only inflates the layout; the child views are looked up later, on every bind.
        val itemView: View = module.init(layoutInflater, parent)
        return ModuleViewHolder(itemView, module)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row; the casts depend on isForViewType
     * having matched this item.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as ModuleData)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /** Module View Holder  */
    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {
        // This function used to bind data with view
        fun bindData(data: ModuleData) {
            module.bindData(itemView, data)
        }

        // This function used to cleanup object
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /** Module Class  */
    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var tvComparisionDesc: SCMTextView? = null

        private var icStatus: IconTextView? = null

        private var inflatedView: View? = null

        private fun bindViews(inflatedView: View?) {
            // This must run before the fields are used, because the shared module may have bound a
            // different row since the last call.
            this.inflatedView = inflatedView
            icStatus = inflatedView?.findViewById(R.id.icStatus)
            tvComparisionDesc = this.inflatedView?.findViewById(R.id.tvComparisionDesc)
        }

        override fun init(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): View {
            // attachToRoot is false so that RecyclerView can attach the row itself.
            val view = layoutInflater.inflate(
                R.layout.bill_comparision_cell_item,
                viewGroup, false
            )
            return view
        }

        // This function used to bind data with view
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)

            // The link phrase is later searched for in this rendered text, not in the raw HTML.
            tvComparisionDesc?.setText(Utility.fromHtml(data.data))

            icStatus?.setText(data.icon)

            // The checks run in order on the raw string, so "View your current bill" wins over
            // "View bill for details", and any other text falls back to linking "View bill". For
            // example, "Usage up 10%. View bill for details" links only "View bill for details".
            if ((data.data).contains("View your current bill")) {
                Utility.makeClickableSpan(
                    tvComparisionDesc!!,
                    tvComparisionDesc!!.text.toString(),
                    "View your current bill",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            // The callback may be null, and then a tap on the link does nothing.
                            data.viewBillPDFOrCurrentBill?.onViewBillClick()
                        }
                    }
                )
            } else if ((data.data).contains("View bill for details")) {
                Utility.makeClickableSpan(
                    tvComparisionDesc!!,
                    tvComparisionDesc!!.text.toString(),
                    "View bill for details",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            data.viewBillPDFOrCurrentBill?.onViewBillClick()
                        }
                    }
                )
            } else {
                Utility.makeClickableSpan(
                    tvComparisionDesc!!,
                    tvComparisionDesc!!.text.toString(),
                    "View bill",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            data.viewBillPDFOrCurrentBill?.onViewBillClick()
                        }
                    }
                )
            }
        }

        /**
         * Nothing is released here, so a detached row keeps its views and texts.
         */
        override fun cleanUp() {}
        /**
         * data holds HTML for the description, icon is the text shown in the IconTextView, and the
         * callback may be null.
         */
        data class ModuleData(
            var data: String,
            val icon: String,
            val viewBillPDFOrCurrentBill: HomeBillComparisionAdapterDelegate.CallbackBillListener?,
        ) : AdapterDelegateModuleItem
    }
}
