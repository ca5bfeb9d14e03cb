/*
 * Hooks each RadioButton added to the flex layout, at any nesting depth, with one shared listener.
 * Checking a button unchecks the one recorded in checkedRadioButtonId, then records the new id and
 * tells the group's listener. The protect flag lets the group uncheck the old button without its
 * own listener handling that change as a new check.
 */
package com.pelnelio.scm.application.widget.flexbox_radiogroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import com.google.android.flexbox.FlexboxLayout

/**
 * A RadioGroup laid out as a FlexboxLayout (rows wrap): of the RadioButtons among its children
 * (at any depth) at most one is checked; checking one unchecks the others.
 */
class FlexBoxRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: FlexBoxRadioGroup, checkedId: Int)
    }

    /**
     * View.NO_ID while no button is checked.
     */
    var checkedRadioButtonId: Int = View.NO_ID
        private set

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    /**
     * Set while the group itself changes a button's checked state, so that change is not handled
     * as a new check.
     */
    private var protectFromCheckedChange = false

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (protectFromCheckedChange || !isChecked) {
            return@OnCheckedChangeListener
        }
        protectFromCheckedChange = true
        // Skips the uncheck when the recorded button is checked again, e.g. checking id 7 while 7
        // is recorded only re-reports 7.
        if (checkedRadioButtonId != View.NO_ID && checkedRadioButtonId != button.id) {
            (findViewById<View>(checkedRadioButtonId) as? CompoundButton)?.isChecked = false
        }
        protectFromCheckedChange = false
        setCheckedId(button.id)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Buttons nested in an added ViewGroup are hooked too, but only those present when it is
        // added.
        hookRadioButtons(child)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        checkedRadioButtonId = View.NO_ID
    }

    private fun hookRadioButtons(view: View) {
        if (view is RadioButton) {
            if (view.id == View.NO_ID) {
                // The button needs an id so findViewById can find it later to uncheck it.
                view.id = View.generateViewId()
            }
            if (view.isChecked) {
                protectFromCheckedChange = true
                if (checkedRadioButtonId != View.NO_ID) {
                    (findViewById<View>(checkedRadioButtonId) as? CompoundButton)?.isChecked = false
                }
                protectFromCheckedChange = false
                setCheckedId(view.id)
            }
            view.setOnCheckedChangeListener(childListener)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                hookRadioButtons(view.getChildAt(i))
            }
        }
    }

    private fun setCheckedId(id: Int) {
        checkedRadioButtonId = id
        onCheckedChangeListener?.onCheckedChanged(this, id)
    }
}
