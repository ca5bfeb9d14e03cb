/*
 * Shows a list of payment methods in a RecyclerView. Each row inflates
 * choose_payment_method_item_view and is handed to ChoosePaymentMethodViewHolder.bindData together
 * with the adapter's selectedItem, listener and forSelection flag, so the holder alone decides how
 * the row looks and how it reacts to taps.
 */
package com.pelnelio.scm.module.payment_method.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.payment_method.adapter.view_holder.ChoosePaymentMethodViewHolder
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import java.util.ArrayList

class PaymentMethodAdapter(val items: ArrayList<PaymentMethodData>,
                           var selectedItem: PaymentMethodData?=null,
                           val listener: PaymentMethodSelectedListener?,
                           private val forSelection: Boolean = true)
    :
    RecyclerView.Adapter<ChoosePaymentMethodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoosePaymentMethodViewHolder =
        ChoosePaymentMethodViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.choose_payment_method_item_view, parent, false)
        )

    override fun onBindViewHolder(holder: ChoosePaymentMethodViewHolder, position: Int) {
        val accountInfo = items[position]
        holder.bindData(accountInfo, selectedItem, listener, forSelection)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Receives the PaymentMethodData of the tapped row, in both selection mode and display mode.
     */
    interface PaymentMethodSelectedListener {
        fun onPaymentMethodSelected(paymentMethod: PaymentMethodData)
    }
}
