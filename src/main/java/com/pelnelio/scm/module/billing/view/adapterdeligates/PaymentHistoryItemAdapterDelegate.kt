/*
 * Shows one payment history entry as a RecyclerView row through an adapter-delegate pattern. The
 * delegate claims list items of type ModuleData, inflates the row through its single lazily
 * created MyAdapterDelegateModule, and on each bind the view holder hands its itemView, data and
 * listener to that same module. The module points its cached view fields at the row being bound,
 * then fills the date, amount, channel text and a status icon and colour. It also sets a click
 * listener that reports the row's PaymentHistory. Because one module instance serves every row,
 * its view fields always refer to the row bound most recently.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.billing.model.PaymentHistory

class PaymentHistoryItemAdapterDelegate(private var callback: PaymentHistoryItemListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Every view holder this delegate creates shares this one module, so each bind overwrites the
     * module's view fields.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }
    /**
     * The casts in onBindViewHolder rely on this check, since only ModuleData rows are routed to
     * this delegate.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean =
        items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * The holder cast holds because this delegate's onCreateViewHolder builds only
     * ModuleViewHolder; payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, callback)


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)

    /**
     * cleanUpUI leads to the module's empty cleanUp, so a detached row keeps its text and click
     * listener.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        /**
         *
         * @method bindData binds data from single source
         * @param data ModuleData
         * @param listener PaymentHistoryItemListener?
         */
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: PaymentHistoryItemListener?) {
            module.bindData(itemView, data, listener)
        }

        /**
         *
         * @method cleanUpUI delegates cleanup to the module
         */
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvPaymentAmount: TextView? = null
        private var icPaymentStatus: IconTextView? = null
        private var tvPaymentStatus: TextView? = null
        private var tvPaymentDate: TextView? = null
        private var icMore: TextView? = null

        /**
         * Wraps one PaymentHistory; as a data class, two items compare equal when their
         * PaymentHistory values are equal.
         */
        data class ModuleData(var paymentHistory: PaymentHistory) : AdapterDelegateModuleItem

        /**
         *
         * @method init inflates the item layout
         * @param layoutInflater LayoutInflater
         * @param parent ViewGroup (Nullable)
         * @return View
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.payment_history_list_item,
                parent,
                false
            )
        }

        /**
         * This must run at the start of every bind, because the fields are shared across rows; an
         * id missing from the layout leaves its field null, and the safe calls below then skip
         * that view.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            icMore = this.inflatedView?.findViewById(R.id.icMore)
            tvPaymentDate = this.inflatedView?.findViewById(R.id.tvPaymentDate)
            tvPaymentAmount = this.inflatedView?.findViewById(R.id.tvPaymentAmount)
            tvPaymentStatus = this.inflatedView?.findViewById(R.id.tvPaymentStatus)
            icPaymentStatus = this.inflatedView?.findViewById(R.id.icPaymentStatus)
            // The ripple is applied again on every bind, including rebinds of recycled rows.
            inflatedView?.setForegroundRipple()
        }


        /**
         *
         * @method bindData binds data from single source
         * @param data: ModuleData
         */
        fun bindData(view: View, data: ModuleData, listener: PaymentHistoryItemListener?) {
            bindViews(view)
            // data.paymentHistory is passed both inside data and as its own argument, so both
            // refer to the same record.
            setPaymentTextProperties(data, listener, data.paymentHistory)
        }

        override fun cleanUp() {
        }

        /** Sets the overall properties which relate to text of the payment history item
         * @param data - ModuleData which contain the payment history info
         * @param listener -  PaymentHistoryItemListener which listens to events emitted
         * @param paymentHistory - PaymentHistory object which has the data associated with the particular cell
         */
        private fun setPaymentTextProperties(
            data: ModuleData,
            listener: PaymentHistoryItemListener?,
            paymentHistory: PaymentHistory
        ) {
            // The more icon is made visible on every bind, whatever the record holds.
            icMore?.makeVisible()
            // The let call has no ?., so this block runs even when listener is null; only the
            // click handler checks for null.
            listener.let {
                tvPaymentDate?.run {
                    text = SCMDateUtils.convertToUserFriendlyDateString(
                        data.paymentHistory.paymentDate,
                        "MM-dd-yyyy")
                }
                tvPaymentAmount?.run {
                    text = CurrencyUtils.formatCurrency(data.paymentHistory.paymentAmount)
                }
                // Accessibility text is built from the raw date and amount values, not from the
                // formatted strings shown on screen.
                inflatedView?.contentDescription =
                    "${data.paymentHistory.paymentDate}, ${data.paymentHistory.paymentAmount}"
                // This replaces any listener left from an earlier bind of a recycled row; the
                // lambda captures data, so a click reports this row's PaymentHistory.
                inflatedView?.setOnClickListener { _ ->
                    listener?.onPaymentHistorySelected(data.paymentHistory)
                }
                val status: String = paymentHistory.status
                val channel: String? = paymentHistory.channel
                tvPaymentStatus?.run {
                    // With channel "Card" the text becomes " • Card"; an empty channel clears the
                    // text, so a recycled row shows no stale channel.
                    text = if (channel.isEmptyString()) "" else " \u2022 $channel"
                }

                icPaymentStatus?.run {
                    // Status 1 maps to the check icon, 2 or 3 to the cross, and any other value,
                    // including 0 and 4, to the history icon.
                    setIcon(
                        when (paymentHistory.paymentStatus) {
                            1 -> {
                                R.string.scm_check
                            }
                            2, 3 -> {
                                R.string.scm_cross_icon
                            }
                            0,
                            4 -> {
                                R.string.scm_history
                            }
                            else -> {
                                R.string.scm_history
                            }
                        }
                    )
                }
                // The colour follows the same grouping: 1 is green, 2 or 3 is red, and anything
                // else is the primary text colour; the !! requires icPaymentStatus to exist in the
                // layout, otherwise a NullPointerException is thrown.
                val color: Int = when (paymentHistory.paymentStatus) {
                    1 -> {
                        ContextCompat.getColor(icPaymentStatus!!.context, R.color.green)
                    }
                    2, 3 -> {
                        ContextCompat.getColor(icPaymentStatus!!.context, R.color.red)
                    }
                    else -> {
                        ColorUtils.getPrimaryTextColor(icPaymentStatus!!.context)
                    }
                }
                icPaymentStatus?.setTextColor(color)
            }
        }
    }
}
