/*
 * Renders a one-label row in a RecyclerView fed with AdapterDelegateModuleItem lists, and claims
 * only items whose runtime type is ModuleData. The delegate builds one MyAdapterDelegateModule
 * lazily and hands that same instance to every ModuleViewHolder it creates. Because of this, each
 * bind first points the module's view fields at the row being bound, then fills the label. Label
 * text is set only when optionId is BILL_SUMMARY: a template is filled with fixed amount and date
 * values and passed to a span helper whose click opens the module named by optionId.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.SCMTextView

class ReceivingDiscountItemAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Lazy, so the module is built when the first holder is created; that one instance is then
     * shared by all holders of this delegate.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Matches by runtime type, so one list can mix these rows with items handled by other
        // delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Casts holder and item without checks, so it relies on the adapter routing here only
     * positions for which isForViewType returned true; payloads are ignored, so every update is a
     * full rebind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is inflated without being attached; the parent only supplies layout params.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Runs when a row leaves the window and forwards to the module's cleanUp, whose body here is
     * empty.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class MyAdapterDelegateModule : AdapterDelegateModule() {


        /**
         * Refers to the label of whichever row was bound most recently, because the module is
         * shared across holders.
         */
        private var tvLabel: SCMTextView? = null
        private var inflatedView: View? = null

        fun bindData(
            itemView: View, data: ModuleData
        ) {
            // Must run before setLabel, which reads the tvLabel field that bindViews assigns.
            bindViews(itemView)
            setLabel(data.optionId)

        }

        private fun setLabel(optionId: String) {
            // For any other optionId nothing is written, so the label keeps whatever text the
            // reused view already had.
            if (optionId == "BILL_SUMMARY") {
                val infoText = "Last payment received as on [DATE] was [AMOUNT]."
                // Placeholders are replaced in turn: [AMOUNT] with a fixed string, then [DATE]
                // with a fixed date string converted from the MM-dd-yyyy pattern to the month-name
                // pattern.
                val finalInfoText = infoText.replace(
                    "[AMOUNT]",
                    "\$747474"
                ).replace(
                    "[DATE]",
                    SCMDateUtils.convertStringToGivenDateFormat(
                        "20211231",
                        "MM-dd-yyyy",
                        "MMMM dd, yyyy"
                    )
                )
                val labelText = "Bill Summary"
                val label = tvLabel
                // Skips all work when the built text is empty or the row has no tvDiscountType
                // view.
                if (finalInfoText.isNonEmptyString() && label != null) {
                    label.text = finalInfoText
                    if (labelText.isNonEmptyString()) {
                        // The plain text is set first, then handed again with labelText to the
                        // span helper; the click callback uses the label's own context and the
                        // same optionId.
                        Utility.makeClickableSpan(
                            label,
                            finalInfoText,
                            labelText,
                            object : SCMClickableSpan.OnSpanClickListener {
                                override fun onSpanClicked(widget: View) {
                                    NavigationUtils.openSelectedModule(
                                        label.context,
                                        optionId
                                    )
                                }
                            })
                    }
                }
            }
        }

        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            // A null view leaves tvLabel null, which setLabel treats as nothing to draw.
            tvLabel = inflatedView?.findViewById(R.id.tvDiscountType)
        }

        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return layoutInflater.inflate(R.layout.receiving_discount_item, viewGroup, false)
        }

        /**
         * Only optionId is read here; the other fields default to empty strings.
         */
        data class ModuleData(
            var optionId: String,
            var discountTypeLabel: String = "",
            var receivingDiscountHeader: String = "",
            var infoText: String = ""
        ) : AdapterDelegateModuleItem
    }

    /**
     * Keeps itemView through BasicViewHolder and forwards bind and cleanup calls to the shared
     * module.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData
        ) {
            module.bindData(itemView, data)

        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }
}
