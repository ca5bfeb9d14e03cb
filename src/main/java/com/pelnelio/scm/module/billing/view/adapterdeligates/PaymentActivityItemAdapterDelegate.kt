/*
 * Shows one payment-activity row in a RecyclerView list made of AdapterDelegateModuleItem entries,
 * and passes taps on the row and on its overflow icon to a PaymentActivityItemListener. The
 * delegate claims positions that hold ModuleData and inflates each row through one lazily created
 * MyAdapterDelegateModule. Each bind looks up the row's views again and fills in the date, amount,
 * status, source and type. ItemClickListener sends a click either to selection or to an
 * Edit/Cancel popup, and the chosen entry calls the listener back. All view holders share the one
 * module instance, so its cached view fields refer to whichever row was bound last.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.module.billing.model.PaymentActivity

class PaymentActivityItemAdapterDelegate(private var callback: PaymentActivityItemListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    // type 0 selects the payment activity, type 1 opens the edit/cancel menu
    private class ItemClickListener(
        private val listener: PaymentActivityItemListener?,
        private val data: MyAdapterDelegateModule.ModuleData,
        private val type: Int
    ) : View.OnClickListener {

        /**
         * Any type value other than 0 or 1 makes the click do nothing.
         */
        override fun onClick(v: View) {
            when (type) {
                0 -> MyAdapterDelegateModule.handleItemSelected(listener, data, v)
                1 -> MyAdapterDelegateModule.showActionMenu(listener, data, v)
            }
        }
    }

    /**
     * Created on first use and then handed to every view holder this delegate makes, so all rows
     * share one module and its view fields.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * A row belongs to this delegate only when its item is ModuleData; position must be a valid
     * index into items.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row. The cast assumes the holder came
     * from this delegate's onCreateViewHolder.
     */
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

    /**
     * The row is inflated without being attached to parent, so RecyclerView can attach it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * cleanUp has an empty body here, so detaching a row changes nothing beyond the base
     * behaviour.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: PaymentActivityItemListener?) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These fields hold the views of the row bound most recently and are overwritten on every
         * bindData, which is why bindData calls bindViews before touching them.
         */
        private var inflatedView: View? = null
        private var tvPaymentDate: TextView? = null
        private var tvPaymentAmount: TextView? = null
        private var icPaymentStatus: IconTextView? = null
        private var tvPaymentStatus: TextView? = null
        private var tvPaymentMethod: TextView? = null
        private var tvPaymentType: TextView? = null
        private var icMore: IconTextView? = null

        /**
         * Equality and hashing come from paymentActivity, because this is a data class.
         */
        data class ModuleData(var paymentActivity: PaymentActivity) : AdapterDelegateModuleItem

        /**
         * With a null view, every view field becomes null and the later ?. assignments are
         * skipped.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvPaymentDate = inflatedView?.findViewById(R.id.tvPaymentDate)
            tvPaymentAmount = inflatedView?.findViewById(R.id.tvPaymentAmount)
            tvPaymentStatus = inflatedView?.findViewById(R.id.tvPaymentStatus)
            tvPaymentMethod = inflatedView?.findViewById(R.id.tvPaymentMethod)
            tvPaymentType = inflatedView?.findViewById(R.id.tvPaymentType)
            icPaymentStatus = inflatedView?.findViewById(R.id.icPaymentStatus)
            icMore = inflatedView?.findViewById(R.id.icMore)
        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.payment_activity_list_item, group, false)
        }

        override fun cleanUp() {
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: PaymentActivityItemListener?
        ) {
            bindViews(itemView)
            // scheduleDate is read in MMddyyyy form and shown with slashes as MM/dd/yyyy, after
            // the localized label.
            tvPaymentDate?.text = Utility.getLabelText(R.string.ML_PaymentDate) + ": " + SCMDateUtils.convertStringToGivenDateFormat(
                data.paymentActivity.scheduleDate,
                "MMddyyyy",
                "MM/dd/yyyy"
            )
            tvPaymentAmount?.text = Utility.getLabelText(R.string.ML_Amount) + ": " + CurrencyUtils.formatCurrency(data.paymentActivity.amount)
            // The row listener is replaced on each bind so that a recycled row reports its current
            // item, not an earlier one.
            inflatedView?.setOnClickListener(
                ItemClickListener(
                    listener,
                    data,
                    0
                )
            )

            // Pending and scheduled show the watch icon, and any status that is not recognized
            // falls back to that same icon.
            icPaymentStatus?.text = when (data.paymentActivity.status) {
                "PENDING", "SCHEDULED" -> SCMUIUtils.getString(R.string.scm_watch)
                "PROCESSED" -> SCMUIUtils.getString(R.string.scm_check)
                "CANCELLED" -> SCMUIUtils.getString(R.string.scm_cross_icon)
                else -> SCMUIUtils.getString(R.string.scm_watch)
            }
            // Every branch returns the primary text color, so the status does not change the
            // icon's color.
            icPaymentStatus?.setTextColor(
                when (data.paymentActivity.status) {
                    "PENDING", "SCHEDULED" -> ColorUtils.getPrimaryTextColor(itemView.context)
                    "PROCESSED" -> ColorUtils.getPrimaryTextColor(itemView.context)
                    "CANCELLED" -> ColorUtils.getPrimaryTextColor(itemView.context)
                    else -> ColorUtils.getPrimaryTextColor(itemView.context)
                }
            )
            // The raw status string is shown without being turned into a localized label.
            tvPaymentStatus?.text = Utility.getLabelText(R.string.ML_Status) + ": " +
                    data.paymentActivity.status

            val mlPaymentMethod = Utility.getLabelText(R.string.ML_PaymentMethod)
            val mlPaymentSource = Utility.getLabelText(R.string.ML_Payment_Source)
            // An empty payment source shows a dash placeholder instead of a blank value.
            tvPaymentMethod?.text = "$mlPaymentSource :" +

                    if (isEmptyString(data.paymentActivity.paymentSource)) "  - " else data.paymentActivity.paymentSource

            tvPaymentType?.text =
                Utility.getLabelText(R.string.ML_Payment_Type) + ": " + data.paymentActivity.paymentTypeCode
            val logInUser = SharedUser.getLogInUser()

            // The user id has its hyphens removed before comparison. If no user is logged in,
            // loginUserID is null and toString gives the text "null".
            val loginUserID = logInUser?.id?.replace("-", "")

            // The overflow icon appears only when the stripped id equals the activity's email
            // field (ignoring case) and the schedule date is in the future. In every other case it
            // is hidden.
            if (loginUserID.toString()
                    .equals(data.paymentActivity.email, ignoreCase = true)
                && SCMDateUtils.isFutureDate(
                    data.paymentActivity.scheduleDate,
                    "MMddyyyy"
                )
            ) {
                icMore?.makeVisible()
            } else {
                icMore?.makeInvisible()
            }
            // The menu listener is attached on every bind, whether or not the icon was just made
            // visible.
            icMore?.setOnClickListener(
                ItemClickListener(
                    listener,
                    data,
                    1
                )
            )
        }

        companion object {
            /**
             * These ids tag the menu entries and are matched again in the menu click handler.
             */
            private const val EDIT = "edit"
            private const val CANCEL = "cancel"

            /**
             * With a null listener, tapping the row does nothing.
             */
            fun handleItemSelected(
                listener: PaymentActivityItemListener?,
                data: ModuleData,
                v: View
            ) {
                listener?.onPaymentActivitySelected(data.paymentActivity)
            }

            /**
             * A new two-entry popup is built on every tap, anchored to the tapped overflow icon.
             */
            fun showActionMenu(
                listener: PaymentActivityItemListener?,
                data: ModuleData,
                v: View
            ) {
                val menuItems: ArrayList<SCMMenuItem> = ArrayList()
                menuItems.add(
                    SCMMenuItem(
                        EDIT, Utility.getLabelText(
                            R.string.ML_Edit
                        )
                    )
                )
                menuItems.add(
                    SCMMenuItem(
                        CANCEL, Utility.getLabelText(
                            R.string.ML_OTP_Btn_Cancel
                        )
                    )
                )
                val popupMenu = SCMPopupMenu(
                    v.context,
                    v
                )
                popupMenu.setMenuItems(menuItems)
                popupMenu.menuItemClickListener = object :
                    SCMPopupMenu.OnSCMMenuItemClickListener {
                    override fun onSCMMenuItemClick(menuItem: SCMMenuItem) {
                        // The handler closes over this row's data, so Edit and Cancel act on the
                        // activity that was tapped. Entries with other ids are ignored.
                        when (menuItem.id) {
                            EDIT -> listener?.onEditPaymentActivity(data.paymentActivity)
                            CANCEL -> listener?.onCancelPaymentActivity(data.paymentActivity)
                        }
                    }
                }
                popupMenu.show()
            }
        }
    }

    /**
     * Implemented by the host screen, which receives the PaymentActivity behind the tapped row for
     * select, cancel and edit.
     */
    interface PaymentActivityItemListener {
        fun onPaymentActivitySelected(paymentActivity: PaymentActivity)
        fun onCancelPaymentActivity(paymentActivity: PaymentActivity)
        fun onEditPaymentActivity(paymentActivity: PaymentActivity)
    }
}
