/*
 * Renders one label row of a RecyclerView-driven registration form. The delegate claims items that
 * are ModuleData and inflates cell_dynamic_form_label, and each view holder passes binding on to a
 * single module that all holders share. On every bind, the module first points its view fields at
 * the row being bound, then sets the HTML label with tappable links and shows or hides the left
 * icon and the help icon. It then applies a text size, font and top padding chosen by the label
 * variant. Because the fields are overwritten on each bind, they always refer to the most recently
 * bound row.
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
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.registration.model.RegistrationData

class LabelAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created once per delegate and handed to every holder it creates, so all rows share this
     * instance and its view fields.
     */
    private val module by lazy { MyAdapterDelegateModule() }
    /**
     * Only ModuleData entries belong to this delegate; other item types are left to other
     * delegates, and position must be a valid index.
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
        // The casts rely on isForViewType having matched this position; payloads are ignored, so
        // every update is a full rebind.
        return (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent supplies layout params, but attachToRoot is false, so the RecyclerView does
        // the attaching.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Calls the module's cleanUp, which currently does nothing, so detaching leaves listeners and
     * text in place.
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

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var txtLabelTitle: TextView? = null
        private var icInfo: View? = null
        private var icInfoLeft: IconTextView? = null

        private fun setListenerOnWidgets() {

        }

        /**
         * bindViews has to run first, because the shared fields may still point at another row's
         * views.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val labelBO = data.data
            // A non-empty icon equal to "indorIcon" in any letter case shows the left icon with a
            // string resource and black text. Any other non-empty icon only makes it visible and
            // keeps whatever text and colour the layout or an earlier bind left. A null or empty
            // icon hides it.
            if (isNonEmptyString(labelBO.icon) && labelBO.icon.equals("indorIcon", true)) {
                icInfoLeft?.visibility = View.VISIBLE
                icInfoLeft?.text = Utility.getResourceString(R.string.scm_street_light)
                icInfoLeft?.setTextColor(Utility.getResourceInt(R.color.textColorBlack1))
            } else if (isNonEmptyString(labelBO.icon)) {
                icInfoLeft?.visibility = View.VISIBLE
            } else
                icInfoLeft?.visibility = View.GONE
            // The label is parsed as HTML, and LinkMovementMethod lets anchor spans in it respond
            // to taps.
            txtLabelTitle?.text = Utility.fromHtml(labelBO.label)
            txtLabelTitle?.movementMethod = LinkMovementMethod.getInstance()
            txtLabelTitle?.linksClickable = true

            // Both the flag and a non-empty message are required. The listener is replaced on each
            // bind, so a recycled row shows its current data. Taps do nothing unless the view's
            // context is an Activity.
            if (data.data.showHelpIcon && isNonEmptyString(data.data.helpMessage)) {
                icInfo?.makeVisible()
                // Shows the help message in a dialog when the info icon is tapped
                icInfo?.setOnClickListener { view ->
                    if (view.context is Activity) {
                        val helpMessage = data.data.helpMessage
                        val context = view.context
                        SCMAlertDialog.showDialog(helpMessage, context as Activity)
                    }
                }
            } else icInfo?.makeGone()
            // Style runs last, after text and icons are set, and resets size, font and padding so
            // recycled rows do not keep an earlier variant's look.
            setLabelStyle(labelBO)
        }

        /**
         * Variant mapping in the when: heading3 and heading4 use 12sp with fontMap[0]; heading5
         * uses 20sp with fontMap[1]; heading6 uses 18sp with fontMap[1]; heading7 uses 18sp with
         * fontMap[0]; anything else, null included, uses 16sp with fontMap[0]. getDimen returns
         * pixels, so sizes are set in COMPLEX_UNIT_PX. The when matches case-sensitively, while
         * the padding check below ignores case. For example, "Heading6" gets the default style but
         * the heading6 padding.
         */
        private fun setLabelStyle(data: RegistrationData) {
            txtLabelTitle?.let { txtLabelTitle ->
                when (data.labelVariant) {
                    "heading3" -> {
                        txtLabelTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SCMUIUtils.getDimen(R.dimen.textSize_12sp).toFloat()
                        )
                        txtLabelTitle.setTypeface(
                            ResourcesCompat.getFont(
                                txtLabelTitle.context,
                                FontConstant.fontMap[0] as Int
                            ),
                            Typeface.NORMAL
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
                                FontConstant.fontMap[0] as Int
                            ),
                            Typeface.NORMAL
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
                                FontConstant.fontMap[1] as Int
                            ),
                            Typeface.NORMAL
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
                                FontConstant.fontMap[1] as Int
                            ),
                            Typeface.NORMAL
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
                                FontConstant.fontMap[0] as Int
                            ),
                            Typeface.NORMAL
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
                                FontConstant.fontMap[0] as Int
                            ),
                            Typeface.NORMAL
                        )
                    }
                }
            }

            // Review rows take precedence and get a 56dp top with their other sides kept. A
            // heading6 row gets a 16dp top and zero on the other three sides. All other rows have
            // their top set back to 0 so padding from a recycled row does not carry over.
            txtLabelTitle?.apply {
                if (data.is_review)
                    setPadding(
                        paddingLeft,
                        SCMUIUtils.getDimen(R.dimen.margin_56dp),
                        paddingRight,
                        paddingBottom
                    )
                else if (data.labelVariant.equals("heading6", true))
                    setPadding(
                        0,
                        SCMUIUtils.getDimen(R.dimen.margin_16dp),
                        0,
                        0
                    )
                else setPadding(paddingLeft, 0, paddingRight, paddingBottom)
            }
        }

        /**
         * Both paths look up children of the same itemView; if an id is absent, the field becomes
         * null and the safe calls skip it.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            txtLabelTitle = itemView.findViewById(R.id.txtLabelTitle)
            icInfo = inflatedView?.findViewById(R.id.icInfo)
            icInfoLeft = inflatedView?.findViewById(R.id.icInfoLeft)
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            // Inflates with attachToRoot false, as onCreateViewHolder expects a detached view.
            return layoutInflater.inflate(R.layout.cell_dynamic_form_label, parent, false)
        }

        override fun cleanUp() {

        }

        /**
         * As a data class, it compares equal when the wrapped RegistrationData values are equal by
         * their own equals.
         */
        data class ModuleData(
            var data: RegistrationData
        ) :
            AdapterDelegateModuleItem {

        }
    }
}
