package com.pelnelio.scm.application.widget.bottomnavigation

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A tab of the bottom navigation: its icon above its label. A checked tab is shown selected.
 */
abstract class NavItemView(context: Context) : LinearLayout(context) {

    protected val iconView = ImageView(context)

    protected val labelView = TextView(context)

    var isChecked: Boolean = false
        set(value) {
            field = value
            isSelected = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        labelView.gravity = Gravity.CENTER
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
