/*
 * Fills one payment-method row. It sets the background, then shows either the selection state
 * through a radio button or a default badge, a title chosen from the type, a subtitle from
 * getDisplayLabel, a card icon for card types, and a click handler that reports the row's item.
 * RecyclerView reuses holders, so each bind sets visibility and background explicitly instead of
 * relying on the state the layout was inflated with.
 */
package com.pelnelio.scm.module.payment_method.adapter.view_holder

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.module.payment_method.adapter.PaymentMethodAdapter.PaymentMethodSelectedListener
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData

class ChoosePaymentMethodViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Built lazily on the first bind and then reused for every later bind of this holder.
     */
    private val itemDrawable by lazy { SCMUIUtils.getOptionItemDrawable(itemView.context) }
    private val itemDefaultDrawable by lazy { SCMUIUtils.getOptionItemDefaultDrawable(itemView.context) }

    fun bindData(
        paymentMethod: PaymentMethodData,
        selectedItem: PaymentMethodData?,
        listener: PaymentMethodSelectedListener?,
        forSelection: Boolean) {
        // Reset first so that a recycled holder which last showed a default row does not keep
        // itemDefaultDrawable.
        itemView.background = itemDrawable
        if (forSelection) {
            // Rows match by paymentProfileId, not by object identity; with no selectedItem, a row
            // is marked only if its own paymentProfileId is also null.
            itemView.isSelected = paymentMethod.paymentProfileId ==
                    selectedItem?.paymentProfileId
            itemView.findViewById<RadioButton>(R.id.rbOption)?.apply {
                isChecked = (paymentMethod.paymentProfileId == selectedItem?.paymentProfileId)
            }
        } else {
            itemView.findViewById<RadioButton>(R.id.rbOption)?.apply {
                makeGone()
            }
            // In display mode the default method gets both the badge and a distinct background;
            // for example, isDefault true shows tvDefault and replaces the drawable set above with
            // itemDefaultDrawable.
            if (paymentMethod.isDefault) {
                itemView.findViewById<View>(R.id.tvDefault)?.apply {
                    makeVisible()
                }
                itemView.background = itemDefaultDrawable

            } else {
                itemView.findViewById<View>(R.id.tvDefault)?.apply {
                    makeGone()
                }
            }
        }

        itemView.findViewById<TextView>(R.id.tvTitle)?.apply {
            // Any type other than exactly "CARD" or "BANK", including the same words in a
            // different case, shows "Other".
            text =
                when (paymentMethod.type) {
                    "CARD" -> {
                        "Credit Card"
                    }

                    "BANK" -> {
                        "Bank Account"
                    }

                    else -> {
                        "Other"
                    }
                }
        }

        itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
            text = paymentMethod.getDisplayLabel()
        }

        // For Card type only
        if (paymentMethod.type == "CARD") {
            // Made visible explicitly because a recycled holder may have hidden the icon for a
            // non-card row.
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon)?.apply {
                makeVisible()
            }
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon)?.apply {
                setImageResource(
                    when (paymentMethod.subType) {
                        "4" -> {
                            R.drawable.ic_visa
                        }

                        "3" -> {
                            R.drawable.ic_mastercard
                        }

                        else -> {
                            R.drawable.ic_mastercard
                        }
                    }
                )
            }
        } else {
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon)?.apply {
                makeGone()
            }
        }


        // Set on every bind so the listener receives this row's current item; with a null
        // listener, taps do nothing.
        itemView.setOnClickListener {
            listener?.onPaymentMethodSelected(paymentMethod)
        }
    }


}
