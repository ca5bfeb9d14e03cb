/*
 * Shows each OtherBill as a tappable, underlined list row labelled with its title plus " (PDF)",
 * and reports taps to a listener. The delegate accepts rows whose item is a ModuleData, creates
 * holders from one lazily built module, and binds by passing the item and callback on to that
 * module. The module's fields point at whichever row was bound last, so each bind looks up the
 * views again before setting text, color, icon and click handling. Rows whose priority is "Y" get
 * red text and a trailing error icon; others use the theme color and no icon.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.model.OtherBill

class OtherBillItemAdapterDelegate(private var callback: OtherBillListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance is shared by every holder this delegate creates, so its view fields only
     * ever describe the most recently bound row.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * Only ModuleData items match, which is what lets onBindViewHolder cast the item without
     * checking.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData, callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View, private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            listener: OtherBillListener?
        ) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    interface OtherBillListener {
        fun showOtherBillPDF(otherBill: OtherBill)
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvLabel: SCMTextView? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.simple_list_item, parent, false)
        }

        /**
         * Rebinding on every bind is needed because the shared fields may still point at another
         * row's view; the underline and ripple are reapplied here for the same reason.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvLabel = this.inflatedView?.findViewById(R.id.tvLabel)
            tvLabel?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            tvLabel?.makeUnderLine()
            this.inflatedView?.setForegroundRipple()
        }

        fun bindData(itemView: View, data: ModuleData, listener: OtherBillListener?) {
            bindViews(itemView)

            // A title "Water Insert" is shown as "Water Insert (PDF)".
            tvLabel?.text = "${data.data.insertOnsertTitle} (PDF)"

            // Priority bills are shown in red with an error icon
            tvLabel?.setTextColor(if (data.data.priority.equals("Y", ignoreCase = true)) {
                ColorUtils.getColor(R.color.red)
            }else{
                Color.parseColor(SCMUIUtils.getThemeColor())
            })

            tvLabel?.apply {
                // The icon takes currentTextColor, which was set just above, so on a priority row
                // it is drawn red.
                if (data.data.priority.equals("Y", ignoreCase = true)) {
                    val iconArrowRight = FontIconDrawable(
                        this.context,
                        context.getString(R.string.scm_error_filled),
                        ResourcesCompat.getFont(this.context, FontConstant.getDefaultIconFontRes())!!,
                        this.currentTextColor
                    )
                    iconArrowRight.sizePx(FontIconDrawable.ICON_SIZE_MEDIUM)
                    // setCompoundDrawables draws using the drawable's bounds, so without these the
                    // icon would have no size.
                    iconArrowRight.setBounds(
                        0,
                        0,
                        iconArrowRight.intrinsicWidth,
                        iconArrowRight.intrinsicHeight
                    )
                    setCompoundDrawables(null, null, iconArrowRight, null)
                }else{
                    // Clearing the icon matters because a recycled view may last have shown a
                    // priority row.
                    setCompoundDrawables(null, null, null, null)
                }
            }

            // Screen readers get the plain title, without the " (PDF)" suffix.
            inflatedView?.contentDescription = data.data.insertOnsertTitle

            // The listener captured at bind time is used; if it is null, a tap does nothing.
            inflatedView?.setOnClickListener {
                listener?.showOtherBillPDF(data.data)
            }
        }

        override fun cleanUp() {

        }

        /**
         * Wraps an OtherBill so it can sit in the shared item list and be recognised by
         * isForViewType.
         */
        data class ModuleData(var data: OtherBill) : AdapterDelegateModuleItem
    }
}
