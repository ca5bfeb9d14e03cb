/*
 * Base holder for delegate rows, whose getFocusView returns no view unless a subclass overrides
 * it.
 */
package com.pelnelio.scm.application.utils.adapter_delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BasicViewHolder(itemView: View, module: AdapterDelegateModule? = null) : RecyclerView.ViewHolder(itemView) {
    open fun getFocusView(): View? = null
}
