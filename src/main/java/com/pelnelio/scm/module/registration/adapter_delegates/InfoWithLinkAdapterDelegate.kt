/*
 * Renders one registration form row: an HTML label, an optional info icon text and, depending on
 * the row, inline link spans or a fully clickable title. The delegate claims list positions that
 * hold ModuleData. It creates holders that all share one lazily built MyAdapterDelegateModule and
 * forwards binding and detach cleanup to that module. On each bind the module looks up the row's
 * views and stores them in its own fields. It then resets state a recycled row may still carry,
 * sets the label, and chooses the icon, background and link behaviour from the row's id and label
 * text.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.registration.model.RegistrationData

class InfoWithLinkAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * A single instance is passed to every holder this delegate creates, so its view fields refer
     * to whichever row was bound most recently.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * Only ModuleData entries match here, and the casts in onBindViewHolder depend on that check.
     */
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean =
        items[position] is MyAdapterDelegateModule.ModuleData

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is inflated without being attached to parent, so RecyclerView can add it itself.
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * Calls the base behaviour first, then the shared module's cleanup, each time a row leaves the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) = module.bindData(itemView, data)

        fun cleanUpUI() = module.cleanUp()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var llMainViewId: View? = null
        private var txtVIconInfo: TextView? = null
        private var txtTitle: TextView? = null
        private var llContainer: View? = null

        /**
         * Every step runs on each bind because rows are recycled, so anything set for one id must
         * be undone or overwritten for the next.
         */
        fun bindData(view: View, baseModuleData: ModuleData) {
            bindViews(view)
            val data = baseModuleData.data
            // Shown by default so that a row recycled from a hidden-icon case shows the icon
            // again; the branches below may hide it or change its text.
            txtVIconInfo?.makeVisible()
            // Ids are compared ignoring case, so "Outage_Status_Value" also picks the watch text.
            if (data.id.equals("rereport_message_user_on_location", true)) {
                txtVIconInfo?.makeGone()
                llMainViewId?.setBackgroundColor(ColorUtils.getColor(R.color.verify_location_outage))
            } else if (data.id.equals("outage_status_value", true)) {
                txtVIconInfo?.text = Utility.getResourceString(R.string.scm_watch)
            } else if (data.id.equals("outage_status_no_icon", true)) {
                txtVIconInfo?.text = ""
            }
            txtTitle?.text = Utility.fromHtml(data.label)
            // A recycled row may still carry the whole-title link state of a bill or forgot link row.
            txtTitle?.setOnClickListener(null)
            txtTitle?.let {
                // On first bind the title's default colour list is cached as a view tag, and every
                // bind restores it, so a row that was recoloured to linkColor returns to normal.
                if (it.getTag(R.id.txtTitle) == null) it.setTag(R.id.txtTitle, it.textColors)
                it.setTextColor(it.getTag(R.id.txtTitle) as ColorStateList)
            }
            // The label match ignores case. The span helper receives the plain text of the HTML
            // label and the phrase to make clickable.
            if (data.label.contains("TCPA Terms & Conditions", true)) {
                Utility.makeClickableSpan(
                    txtTitle!!,
                    Utility.fromHtml(data.label).toString(),
                    "TCPA Terms & Conditions",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            val mActivity = widget.context as Activity
                            val descText =
                                Utility.getLabelText(R.string.ML_TCPAComplianceOptIn)
                            val padding =
                                SCMUIUtils.getDimen(R.dimen.margin_5dp)
                            SCMAlertDialog.showDialog(
                                descText,
                                mActivity,
                                "TCPA Terms & Conditions"
                            )
                        }
                    }
                )
            }
            // Unlike the TCPA check, this match is case sensitive, so "Move Service" gets no span.
            if (data.label.contains("move service", false)) {
                if (Utility.hasAccess("Services.TransferService")) {
                    // Both checks use == against a nullable value, so a missing default address or
                    // a null flag gives no link. For example, isActive true with isPIPPAcct null
                    // leaves plain text.
                    if (Utility.defaultServiceAddress?.isActive == true && Utility.defaultServiceAddress?.isPIPPAcct == false) {
                        Utility.makeClickableSpan(
                            txtTitle!!,
                            Utility.fromHtml(data.label).toString(),
                            "move service",
                            object : SCMClickableSpan.OnSpanClickListener {
                                // Opens the transfer service module and then finishes the hosting
                                // activity.
                                override fun onSpanClicked(widget: View) {
                                    NavigationUtils.openSelectedModule(
                                        widget.context,
                                        "TRANSFER_SERVICE",
                                        null
                                    )
                                    (widget.context as Activity).finish()
                                }
                            }
                        )
                    }
                }
            }


            // Only one link style applies here. A "ctr111" row whose label lacks "Learn More"
            // skips both branches, because its id does not match the else-if ids.
            if (data.id.equals(
                    "ctr111",
                    true
                ) && data.label.contains("Learn More", false)
            ) {
                Utility.makeClickableSpan(
                    txtTitle!!,
                    Utility.fromHtml(data.label).toString(),
                    "Learn More",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            SCMBrowserActivity.open(
                                txtTitle?.context!!,
                                "https://www.utility.example/terms-and-conditions",
                                "Learn More"
                            )
                        }
                    }
                )
            } else if (data.id.equals(
                    "myBillLink",
                    true
                ) || data.id.equals("forgotLink", true)
            ) {
                // For the bill and forgot links, the whole title acts as the link: the icon is
                // hidden, and the title is recoloured and underlined.
                txtVIconInfo?.makeGone()
                txtTitle?.setTextColor(
                    ColorUtils.getColor(
                        R.color.linkColor
                    )
                )
                txtTitle?.let { Utility.makeTextUnderLine(it) }
                // The bill link opens the account number help image, the other one the forgot-account page
                txtTitle?.setOnClickListener {
                    NavigationUtils.openExternalBrowser(
                        if (data.id.equals("myBillLink", true))
                            "https://www.utility.example/-/media/images/hosted-images/mya-account-number-02"
                        else
                            "https://login.utility.example/ForgotAccountNumber"
                    )
                }
            }
        }

        private fun setListenerOnWidgets() {
        }

        /**
         * Must run before any field is used in bindData, since the fields are otherwise left over
         * from another row.
         */
        fun bindViews(view: View) {
            inflatedView = view
            txtTitle = inflatedView?.findViewById(R.id.txtTitle)
            txtVIconInfo = inflatedView?.findViewById(R.id.txtVIconInfo)
            llMainViewId = inflatedView?.findViewById(R.id.llMainViewId)
            setListenerOnWidgets()
        }

        /**
         * Every row created by this delegate uses the same layout, which must contain the ids
         * bindViews looks up.
         */
        override fun init(inflater: LayoutInflater, parent: ViewGroup?): View =
            inflater.inflate(
                R.layout.cell_dynamic_form_info_with_link,
                parent,
                false
            )

        override fun cleanUp() {

        }

        /**
         * Wraps one RegistrationData entry; its id and label drive every branch in bindData.
         */
        data class ModuleData(var data: RegistrationData) : AdapterDelegateModuleItem
    }

}
