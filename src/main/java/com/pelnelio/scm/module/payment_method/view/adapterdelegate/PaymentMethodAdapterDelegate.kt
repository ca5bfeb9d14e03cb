/*
 * Shows saved payment methods (card, bank, Google Pay, PayPal, otherwise Venmo) as rows in a
 * RecyclerView list built from delegates. The outer delegate claims list items that are ModuleData
 * and creates one ModuleViewHolder per row. Each bind passes the delegate's current flags and
 * listeners through the holder into the shared module, which finds the row's views and fills them.
 * In selection mode a row click reports the chosen method to the selection listener. Otherwise an
 * overflow icon opens a popup whose Remove and Set as default items call PaymentMethodListener.
 */
package com.pelnelio.scm.module.payment_method.view.adapterdelegate

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData

/**
 * forSelection, selectedPaymentMethodData and paymentMethodSelectionListener are mutable and read
 * only during binding, so changes show up only on rows bound again afterwards.
 */
class PaymentMethodAdapterDelegate(
    private val listener: PaymentMethodListener? = null,
    var forSelection: Boolean = false,
    var paymentMethodSelectionListener: PaymentMethodSelectionListener? = null,
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    var selectedPaymentMethodData: PaymentMethodData? = null
    /**
     * One module instance is created lazily and handed to every view holder, so its view fields
     * always point at whichever row was bound last.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Claims a position only when its item is ModuleData, which is what makes the casts in
     * onBindViewHolder hold.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        val data = items[position]
        return data is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The module inflates the row without attaching it to the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The adapter passes a holder here only for a position this delegate claimed, so both
        // casts match what onCreateViewHolder built and what isForViewType accepted.
        val vh = holder as ModuleViewHolder
        vh.bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            listener,
            forSelection,
            selectedPaymentMethodData,
            paymentMethodSelectionListener
        )
    }

    /**
     * The module's cleanUp currently has an empty body, so this detach hook releases nothing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Only forwards the bind and cleanup calls to the shared module, adding its own row view as
     * the target.
     */
    internal class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            listener: PaymentMethodListener?,
            forSelection: Boolean,
            selectedData: PaymentMethodData?,
            selectionListener: PaymentMethodSelectionListener?
        ) {
            module.bindData(
                itemView,
                data,
                listener,
                forSelection,
                selectedData,
                selectionListener
            )
        }
        fun cleanUpUI(){
            module.cleanUp()
        }
    }

    internal class MyAdapterDelegateModule :
        AdapterDelegateModule() {
        var containerView: View? = null
        var lblTitle: TextView? = null
        var tvCardName: TextView? = null
        var tvDefault: TextView? = null
        var tvSubTitle: TextView? = null
        var icProfileType: AppCompatImageView? = null
        var icMore: View? = null
        var icExpired: View? = null
        /**
         * Holds the subtitle's theme colours from the first row that binds, so later rows can
         * return to them after the expired-card red.
         */
        private var defaultSubTitleColors: ColorStateList? = null

        /**
         * Runs on every bind because the module is shared and its view fields must be re-pointed
         * at the row being filled.
         */
        private fun bindViews(containerView: View) {
            this.containerView = containerView
            this.lblTitle = containerView.findViewById(R.id.tvTitle)
            this.tvDefault = containerView.findViewById(R.id.tvDefault)
            this.tvSubTitle = containerView.findViewById(R.id.tvSubTitle)
            // Captured only once, before any red is applied, so the value stays the layout's
            // original colour.
            if (defaultSubTitleColors == null) defaultSubTitleColors = this.tvSubTitle?.textColors
            this.icProfileType = containerView.findViewById(R.id.icProfileType)
            this.icMore = containerView.findViewById(R.id.icMore)
            this.icExpired = containerView.findViewById(R.id.icExpired)
        }

        /**
         * Builds the row in a fixed order: selection state, expiry colouring, the default badge,
         * title, subtitle and icon by type, then the overflow menu.
         */
        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: PaymentMethodListener?,
            forSelection: Boolean,
            selectedData: PaymentMethodData?,
            selectionListener: PaymentMethodSelectionListener?
        ) {
            bindViews(itemView)
            val profile = data.data
            // A row is highlighted when its paymentProfileId equals the currently selected one,
            // and its click reports that method to the selection listener.
            if (forSelection) {
                itemView.isSelected =
                    profile.paymentProfileId == selectedData?.paymentProfileId
                itemView.background = SCMUIUtils.getOptionItemDrawable(itemView.context)
                this.icMore?.makeInvisible()
                itemView.setOnClickListener {
                    selectionListener?.onPaymentMethodSelected(profile)
                }
            } else {
                this.icMore?.makeVisible()
            }
            // An expired card turns the subtitle red. Every other row gets the saved default
            // colours back, so a recycled view does not stay red.
            if (profile.type == "CARD" && profile.isExpired()) {
                this.icExpired?.makeGone()
                this.tvSubTitle?.setTextColor(ColorUtils.getColor(R.color.red))
            } else {
                this.icExpired?.makeGone()
                defaultSubTitleColors?.let { this.tvSubTitle?.setTextColor(it) }
            }
            // The dialog needs an Activity, so the click handler casts the view's context to one.
            this.icExpired?.setOnClickListener {
                SCMAlertDialog.showDialog(
                    "Your card has been expired.",
                    it.context as Activity
                )
            }
            // The badge background is a solid rectangle whose corner radius comes from the
            // margin_100dp dimension.
            if (profile.isDefault) {
                this.tvDefault?.makeVisible()
                this.tvDefault?.background = DrawableBuilder()
                    .shape(GradientDrawable.RECTANGLE)
                    .cornerRadius(SCMUIUtils.getDimen(R.dimen.margin_100dp))
                    .solidColor(ColorUtils.getColor(R.color.huc_color))
                    .build()
            } else {
                this.tvDefault?.makeGone()
            }
            // For cards, expiryDate is parsed as yyyyMM and shown as MM/yy after the localized
            // expiry label. The second subtitle line holds the card label.
            if (profile.type == "CARD") {
                this.lblTitle?.text =
                    profile.nameOnCard + "\n" + profile.cardNumber
                this.tvSubTitle?.makeVisible()
                this.tvSubTitle?.text =
                    Utility.getLabelText(R.string.ML_Expiry) + ": " +
                            SCMDateUtils.convertStringToGivenDateFormat(
                                profile.expiryDate,
                                "yyyyMM",
                                "MM/yy"
                            ) + "\n" +
                            Utility.getLabelText(R.string.ML_Card)
                this.icProfileType?.makeVisible()
                // The subType codes "1", "2", "3", "4" and "7" each choose a brand drawable, and
                // any other value shows the maestro drawable.
                this.icProfileType?.setImageResource(
                    when (profile.subType) {
                        "2" -> R.drawable.discover_dark_neww
                        "1" -> R.drawable.american_express_dark_neww
                        "3" -> R.drawable.mastercard_dark_neww
                        "4" -> R.drawable.visa_dark_neww
                        "7" -> R.drawable.ic_visa
                        else -> R.drawable.maestro_dark
                    }
                )
            } else if (profile.type == "BANK") {
                this.lblTitle?.text = profile.nickName
                this.tvSubTitle?.makeVisible()
                this.tvSubTitle?.text =
                    profile.bankAccountNumber + "\n" + Utility.getLabelText(R.string.ML_Bank)
                this.icProfileType?.setImageResource(R.drawable.ic_bank)
            } else if (profile.type == "GOOGLE_PAY") {
                this.lblTitle?.text = profile.walletEmail
                this.tvSubTitle?.makeVisible()
                this.tvSubTitle?.text = Utility.getLabelText(R.string.ML_GooglePay)
                this.icProfileType?.setImageResource(R.drawable.ic_gpay)
            } else if (profile.type == "PAYPAL") {
                this.lblTitle?.text = profile.walletEmail
                this.tvSubTitle?.makeVisible()
                this.tvSubTitle?.text = Utility.getLabelText(R.string.ML_PayPal)
                this.icProfileType?.setImageResource(R.drawable.ic_paypal)
            } else {
                // Any type not matched above is displayed as Venmo, using walletEmail as the
                // title.
                this.lblTitle?.text = profile.walletEmail
                this.tvSubTitle?.makeVisible()
                this.tvSubTitle?.text = Utility.getLabelText(R.string.ML_Venmo)
                this.icProfileType?.setImageResource(R.drawable.ic_venmo)
            }
            // The overflow menu is wired only outside selection mode, where the icon is visible.
            if (!forSelection) {
                this.icMore?.setOnClickListener {
                    val items = ArrayList<SCMMenuItem>()
                    items.add(SCMMenuItem(REMOVE, Utility.getLabelText(R.string.ML_Remove)))
                    // As written, the condition passes exactly when the profile is not already
                    // default, so Set as default is offered only for non-default methods.
                    if (!profile.isDefault || (!profile.isExpired() && !profile.isDefault)) {
                        items.add(
                            SCMMenuItem(
                                SET_DEFAULT,
                                Utility.getLabelText(R.string.ML_SetAsDefault)
                            )
                        )
                    }
                    // A new popup is built on each tap, anchored to the tapped icon, and the menu
                    // item ids are matched against the companion constants.
                    val popup = SCMPopupMenu(it.context, it)
                    popup.setMenuItems(items)
                    popup.menuItemClickListener = object : SCMPopupMenu.OnSCMMenuItemClickListener {
                        override fun onSCMMenuItemClick(item: SCMMenuItem) {
                            when (item.id) {
                                REMOVE -> {
                                    listener?.onRemovePaymentMethod(profile)
                                }

                                SET_DEFAULT -> {
                                    listener?.onSetAsDefaultPaymentMethod(profile)
                                }
                            }
                        }
                    }
                    popup.show()
                }
            }
        }

        /**
         * The row is inflated with attachToRoot false, so RecyclerView attaches it itself.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View = layoutInflater.inflate(
            R.layout.payment_method_delegate_item_view,
            parent, false
        )

        override fun cleanUp() {

        }

        /**
         * Wraps one PaymentMethodData so it can sit in the shared item list that isForViewType
         * checks.
         */
        data class ModuleData(
            var data: PaymentMethodData,
        ) : AdapterDelegateModuleItem {

        }
    }

    /**
     * Ids that connect the popup menu items to their actions in the click listener.
     */
    companion object {
        private const val SET_DEFAULT = "set_default"
        private const val REMOVE = "remove"
    }


    /**
     * Receives the Remove and Set as default choices from the overflow popup, with the bound
     * method as the argument.
     */
    interface PaymentMethodListener {
        fun onSetAsDefaultPaymentMethod(data: PaymentMethodData)
        fun onRemovePaymentMethod(data: PaymentMethodData)
    }

    /**
     * Receives the tapped method when the delegate is in selection mode.
     */
    interface PaymentMethodSelectionListener {
        fun onPaymentMethodSelected(data: PaymentMethodData)
    }

}
