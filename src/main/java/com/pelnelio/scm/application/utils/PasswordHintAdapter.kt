/*
 * Shows PasswordUserIdHint items in a RecyclerView, one row per hint inflated from
 * password_hint_item_view. Each row shows a check or cross icon, colored valid or invalid from
 * requirementFulfilled, beside the hint label. hints is a public var and nothing here calls the
 * adapter's notify methods, so code that changes the list must call them.
 */
package com.pelnelio.scm.application.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.validator.PasswordUserIdHint
import com.pelnelio.scm.application.widget.IconTextView

class PasswordHintAdapter(var hints: ArrayList<PasswordUserIdHint>) :
    RecyclerView.Adapter<PasswordHintAdapter.PasswordHintViewHolder>() {

    override fun onBindViewHolder(holder: PasswordHintViewHolder, position: Int) {
        holder.bindData(hints[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordHintViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.password_hint_item_view, parent, false)
        return PasswordHintViewHolder(view)
    }

    override fun getItemCount(): Int {
        return hints.size
    }

    inner class PasswordHintViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val icon: IconTextView? = itemView.findViewById(R.id.icStatus)

        private val tvPasswordHint: TextView? = itemView.findViewById(R.id.tvPasswordHint)

        /**
         * Color and glyph both come from requirementFulfilled, so a recycled row is fully reset on
         * every bind. A missing view is skipped because both lookups are nullable.
         */
        fun bindData(passwordHint: PasswordUserIdHint) {
            icon?.setTextColor(if (passwordHint.requirementFulfilled) ColorUtils.getColor(R.color.password_valid) else ColorUtils.getColor(
                    R.color.password_invalid))
            icon?.setText(if (passwordHint.requirementFulfilled) R.string.scm_check else R.string.scm_cross_icon)
            tvPasswordHint?.text = passwordHint.label
        }

    }
}
