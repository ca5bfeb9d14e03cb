/*
 * Renders one row of a registration form as a label, with optional text for its saved value, an
 * optional left icon and an optional help icon that opens a dialog. The delegate picks the items
 * of its own type, inflates the row and passes binding to one shared module object. The module
 * looks up its views again on every bind, fills them from a RegistrationData, and then sets the
 * label's text size, font and top padding from labelVariant and is_review. Because every holder
 * uses the same module, its view fields always refer to whichever row was bound last.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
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
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.MapLookup
import com.pelnelio.scm.module.registration.model.RegistrationData

/**
 * Adapter delegate for ModuleData items. It relies on the owning adapter to send it only the
 * positions for which isForViewType returned true.
 */
class LabelOutageAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use, and one instance serves every ModuleViewHolder this delegate creates,
     * so the module's view fields are shared state between rows.
     */
    private val module: LabelOutageAdapterDelegate.MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Claims a position only when its item is this delegate's ModuleData, which is what makes the
     * unchecked casts in onBindViewHolder safe to reach.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is LabelOutageAdapterDelegate.MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val holderObject: LabelOutageAdapterDelegate.ModuleViewHolder = holder as LabelOutageAdapterDelegate.ModuleViewHolder
        holderObject.bindData(items[position] as LabelOutageAdapterDelegate.MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The module inflates the row layout without attaching it, leaving RecyclerView to add it
        // to the parent.
        val inflatedView = module.init(LayoutInflater.from(parent.context), parent)
        return LabelOutageAdapterDelegate.ModuleViewHolder(
            inflatedView,
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Assumes RecyclerView only passes back holders built by onCreateViewHolder here; any
        // other holder type would throw ClassCastException.
        val dropDownViewHolder = holder as LabelOutageAdapterDelegate.ModuleViewHolder
        dropDownViewHolder.cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(
        itemView,
        module
    ) {
        fun bindData(data: LabelOutageAdapterDelegate.MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Holds the row's views between bindViews and the steps that fill them.
     */
    class MyAdapterDelegateModule() : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var txtLabelTitle: TextView? = null
        private var txtLabelTitleValue: TextView? = null

        private var icInfo: View? = null
        private var icInfoLeft: View? = null

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_label_select_outage,
                group,
                false
            )
        }

        /**
         * bindViews must run first, since every later step reads the fields it sets. The null-safe
         * calls skip any view the layout does not contain.
         */
        fun bindData(itemView: View, data: LabelOutageAdapterDelegate.MyAdapterDelegateModule.ModuleData) {
            bindViews(itemView)
            val response = data.data
            // Only the visibility of the left icon depends on the icon value; the value itself is
            // not applied to any view here.
            if (response.icon.isNonEmptyString()) {
                icInfoLeft?.visibility = View.VISIBLE
            } else {
                icInfoLeft?.visibility = View.GONE
            }
            txtLabelTitleValue?.text = response.savedResponse.value
            // The label is parsed as HTML, and the movement method set below lets links inside it
            // respond to taps.
            txtLabelTitle?.text =  Utility.fromHtml(response.label)
            txtLabelTitle?.movementMethod = LinkMovementMethod.getInstance()
            txtLabelTitle?.setLinksClickable(true)
            // The help icon appears only when both conditions hold. For example, showHelpIcon =
            // true with an empty helpMessage hides it.
            if (data.data.showHelpIcon && data.data.helpMessage.isNonEmptyString()) {
                icInfo?.makeVisible()
                icInfo?.setOnClickListener { view ->
                    if (view.context is Activity) {
                        val msg = data.data.helpMessage
                        SCMAlertDialog.showDialog(msg, (view.context as Activity))
                    }
                }
            } else {
                icInfo?.makeGone()
            }
            setLabelStyle(data.data)

        }

        /**
         * Sets text size and font by variant, then top padding. Sizes go through COMPLEX_UNIT_PX,
         * so the dimension values are used as raw pixels.
         */
        private fun setLabelStyle(data: RegistrationData) {
            val txtLabelTitle = this.txtLabelTitle ?: return
            // This match is case-sensitive. For example, "heading5" gives textSize_20sp with font
            // key 1, while "Heading5" falls to the else branch and gets 16sp with key 0.
            when (data.labelVariant) {
                "heading3" -> {
                    txtLabelTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SCMUIUtils.getDimen(R.dimen.textSize_12sp).toFloat()
                    )
                    txtLabelTitle.setTypeface(
                        ResourcesCompat.getFont(
                            txtLabelTitle.context,
                            MapLookup.getNonNull(0, FontConstant.fontMap) as Int
                        ), Typeface.NORMAL
                    )
                }
                "heading4" -> {
                    txtLabelTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SCMUIUtils.getDimen(R.dimen.textSize_12sp).toFloat()
                    )
                    txtLabelTitle.setTypeface(
                        ResourcesCompat.getFont(
                            txtLabelTitle.context,
                            MapLookup.getNonNull(0, FontConstant.fontMap) as Int
                        ), Typeface.NORMAL
                    )
                }
                "heading5" -> {
                    txtLabelTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SCMUIUtils.getDimen(R.dimen.textSize_20sp).toFloat()
                    )
                    txtLabelTitle.setTypeface(
                        ResourcesCompat.getFont(
                            txtLabelTitle.context,
                            MapLookup.getNonNull(1, FontConstant.fontMap) as Int
                        ), Typeface.NORMAL
                    )
                }
                "heading6" -> {
                    txtLabelTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SCMUIUtils.getDimen(R.dimen.textSize_18sp).toFloat()
                    )
                    txtLabelTitle.setTypeface(
                        ResourcesCompat.getFont(
                            txtLabelTitle.context,
                            MapLookup.getNonNull(1, FontConstant.fontMap) as Int
                        ), Typeface.NORMAL
                    )
                }
                "heading7" -> {
                    txtLabelTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SCMUIUtils.getDimen(R.dimen.textSize_18sp).toFloat()
                    )
                    txtLabelTitle.setTypeface(
                        ResourcesCompat.getFont(
                            txtLabelTitle.context,
                            MapLookup.getNonNull(0, FontConstant.fontMap) as Int
                        ), Typeface.NORMAL
                    )
                }

                else -> {
                    txtLabelTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SCMUIUtils.getDimen(R.dimen.textSize_16sp).toFloat()
                    )
                    txtLabelTitle.setTypeface(
                        ResourcesCompat.getFont(
                            txtLabelTitle.context,
                            MapLookup.getNonNull(0, FontConstant.fontMap) as Int
                        ), Typeface.NORMAL
                    )
                }
            }
            // In review mode the top padding is always margin_56dp, whatever the variant, and the
            // other three sides keep their current values.
            if (data.is_review) {
                txtLabelTitle.setPadding(
                    txtLabelTitle.paddingLeft,
                    SCMUIUtils.getDimen(R.dimen.margin_56dp),
                    txtLabelTitle.paddingRight,
                    txtLabelTitle.paddingBottom
                )

            } else {
                // Unlike the size match above, this check ignores case. For example, "HEADING6"
                // gets 16sp text from the default branch but still gets heading6's padding: 16dp
                // on top and 0 on the other three sides.
                when {
                    "heading6".equals(data.labelVariant, true) -> txtLabelTitle.setPadding(
                        0,
                        SCMUIUtils.getDimen(R.dimen.margin_16dp),
                        0,
                        0
                    )
                    else -> {
                        txtLabelTitle.setPadding(
                            txtLabelTitle.paddingLeft,
                            0,
                            txtLabelTitle.paddingRight,
                            txtLabelTitle.paddingBottom
                        )
                    }
                }
            }
        }

        /**
         * Called on every bind because the shared module may last have pointed at a different
         * row's views.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            txtLabelTitle = itemView.findViewById(R.id.txtLabelTitle)
            txtLabelTitleValue = inflatedView?.findViewById(R.id.txtLabelTitleValue)
            icInfo = inflatedView?.findViewById(R.id.icInfo)
            icInfoLeft = inflatedView?.findViewById(R.id.icInfoLeft)
        }

        private fun setListenerOnWidgets() {
        }

        override fun cleanUp() {

        }

        /**
         * The registration entry is held in a var, so replacing it changes what the help-icon
         * click reads at tap time.
         */
        data class ModuleData(var data: RegistrationData) : AdapterDelegateModuleItem
    }
}
