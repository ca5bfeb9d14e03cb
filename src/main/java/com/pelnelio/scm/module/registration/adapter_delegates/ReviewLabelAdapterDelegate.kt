/*
 * Renders a read-only review label row inside a RecyclerView built from adapter delegates. The
 * outer delegate claims any ModuleData item and wraps rows inflated by one lazily created module
 * in view holders. It then forwards binding to that module. Because every holder shares that
 * single module, its view fields only hold the views of the row bound most recently, so bindViews
 * must run at the start of each bind before any field is touched. Text size and font are chosen
 * from the item's labelTextStatic value.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.MapLookup
import com.pelnelio.scm.module.success.model.ReviewItem

class ReviewLabelAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Matching is by type alone, so any ModuleData in the list is routed here whatever its
     * ReviewItem contains.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * One module per delegate instance, created on first use; every holder made by
     * onCreateViewHolder receives this same object.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Both casts assume isForViewType already matched this position and that the holder came from
     * onCreateViewHolder; any other holder or item type would throw ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData
        )
    }

    /**
     * Hands its own itemView to the shared module on each bind, so the module works on the row
     * currently being bound.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * These references are overwritten by bindViews on every bind and point at whichever row
         * was bound last.
         */
        private var inflatedView: View? = null
        private var txtLabelTitle: TextView? = null
        private var icInfo: View? = null
        private var icInfoLeft: View? = null

        data class ModuleData(var data: ReviewItem) : AdapterDelegateModuleItem

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_label,
                parent,
                false
            )
        }

        /**
         * The value "labelTextStaticSub" selects the 16sp dimension and the font at key 0 of
         * FontConstant.fontMap; any other value, null included, selects 18sp and the font at key
         * 1.
         */
        private fun setLabelStyle(item: ReviewItem) {
            txtLabelTitle?.let {
                if (item.labelTextStatic == "labelTextStaticSub") {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, SCMUIUtils.getDimen(R.dimen.textSize_16sp).toFloat())
                    it.setTypeface(
                        ResourcesCompat.getFont(
                            it.context,
                            (MapLookup.getNonNull(0, FontConstant.fontMap) as Number).toInt()
                        ), Typeface.NORMAL
                    )
                } else {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, SCMUIUtils.getDimen(R.dimen.textSize_18sp).toFloat())
                    it.setTypeface(
                        ResourcesCompat.getFont(
                            it.context,
                            (MapLookup.getNonNull(1, FontConstant.fontMap) as Number).toInt()
                        ), Typeface.NORMAL
                    )
                }
            }
            // Runs outside the let, so both variants get a 16dp top padding, with left, right and
            // bottom set to zero.
            txtLabelTitle?.setPadding(0, SCMUIUtils.getDimen(R.dimen.margin_16dp), 0, 0)
        }

        private fun setListenerOnWidgets() {

        }

        /**
         * bindViews must come first so the fields point at this itemView; otherwise the writes
         * below would land on a previously bound row.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)

            val item = data.data

            // Both info icons are hidden on every bind, so a recycled row never shows them for
            // this label.
            icInfoLeft?.visibility = View.GONE
            txtLabelTitle?.text = item.title
            // LinkMovementMethod lets link spans in the title respond to taps; titles without
            // spans are unaffected.
            txtLabelTitle?.movementMethod = LinkMovementMethod.getInstance()
            txtLabelTitle?.linksClickable = true
            icInfo?.makeGone()
            setLabelStyle(data.data)
        }

        fun bindViews(itemView: View) {
            this.inflatedView = itemView
            txtLabelTitle = itemView.findViewById(R.id.txtLabelTitle)
            icInfo = inflatedView?.findViewById(R.id.icInfo)
            icInfoLeft = inflatedView?.findViewById(R.id.icInfoLeft)
        }

        override fun cleanUp() {
        }
    }

    /**
     * Each row gets its own inflated view, but all holders share the one module.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(
                parent = parent,
                layoutInflater = LayoutInflater.from(parent.context)
            ), module = module
        )
    }

    /**
     * Detaching forwards to the module's cleanUp through the holder; the cast again assumes this
     * delegate created the holder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }
}
