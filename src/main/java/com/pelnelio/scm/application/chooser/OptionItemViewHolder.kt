/*
 * Binds one row of an option chooser list and handles taps on it. setData sets the row background,
 * the selected state, the radio button and checkbox, the title (parsed as HTML when Utility.isHTML
 * says so), an optional subtitle and whether the check area shows, then installs a click handler.
 * The selection lives in itemView.isSelected. setData writes it, and each tap flips it, copies it
 * to both indicators and both text views, and reports the item to the listener.
 */
package com.pelnelio.scm.application.chooser

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible

class OptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rlCheckView: View? = itemView.findViewById(R.id.rlCheckView)
    private val rbIndicator: RadioButton? = itemView.findViewById(R.id.rbOption)
    private val cbIndicator: CheckBox? = itemView.findViewById(R.id.chkOption)
    private val tvTitle: TextView? = itemView.findViewById(R.id.tvOptionTitle)
    private val tvSubTitle: TextView? = itemView.findViewById(R.id.tvSubtitle)
    private var listener: SingleChoiceItemSelectionListener? = null
    /**
     * Lazy, so the drawable is built once per holder on its first bind and reused each time the
     * holder is rebound.
     */
    private val itemDrawable: Drawable by lazy { SCMUIUtils.getOptionItemDrawable(itemView.context) }
    fun setData(
        item: OptionItem, isSelected: Boolean, listener: SingleChoiceItemSelectionListener?, showCheck:Boolean
    ) {

        itemView.background = itemDrawable
        itemView.isSelected = isSelected
        // Both indicators are set from itemView.isSelected, so whichever of them the layout holds
        // matches the bound state.
        rbIndicator?.isChecked = itemView.isSelected
        cbIndicator?.isChecked = itemView.isSelected
        if(Utility.isHTML(item.getTitle())) {
            tvTitle?.text = Utility.fromHtml(item.getTitle())
        } else {
            tvTitle?.text = item.getTitle()
        }

        this.listener = listener
        if (item.getSubtitle().isNonEmptyString()) {
            tvSubTitle?.text = item.getSubtitle()
            tvSubTitle?.makeVisible()
        } else {
            // Gone rather than invisible, so a null or empty subtitle takes no space in the row.
            tvSubTitle?.makeGone()
        }
      
        if(showCheck){
            rlCheckView?.makeVisible()
            cbIndicator?.makeVisible()
            
        }else{
            // When hidden, the check area and checkbox take no space in the row.
            rlCheckView?.makeGone()
            cbIndicator?.makeGone()
        }
        // Toggle the selection of this row and report the item to the listener
        itemView.setOnClickListener {
            // This is a toggle, so tapping a selected row deselects it, and the item is reported
            // to the listener in both cases.
            itemView.isSelected = !itemView.isSelected
            rbIndicator?.isChecked = itemView.isSelected
            cbIndicator?.isChecked = itemView.isSelected
            tvTitle?.isSelected = itemView.isSelected
            tvSubTitle?.isSelected = itemView.isSelected
            listener?.onItemSelected(item)
        }
    }


}
