/*
 * Icon button that takes its font from R.font.smarthome. It shows an icon by setting its text to a
 * string, passed in directly or loaded from a string resource. It also applies the theme text
 * color when constructed and a shared effect when enabled or disabled.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.util.AttributeSet
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils

/**
 * Extending regular TextView to apply Font with Some additional extras
 */
open class SmartHomeIconButton : IconButton {

    /**
     * Each constructor runs the theme-color check after super, so the check sees the text color
     * set by the parent constructor.
     */
    constructor(context: Context) : super(context) {
        initAttributes()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes()
    }

    /**
     * Applies the theme text color when needed
     */
    private fun initAttributes() {
        if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor))
            SCMUIUtils.setThemeTextColor(this)

    }

    override     fun getFontResource(): Int {
        return R.font.smarthome
    }

    companion object {
        const val TAG = "SmartHomeIconButton"
    }

    override fun setIcon(Icon: Int) {
        setIcon(context.getString(Icon))
    }

    override fun setIcon(icon: String) {
        text = icon
    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this,enabled)
        super.setEnabled(enabled)
    }

}
