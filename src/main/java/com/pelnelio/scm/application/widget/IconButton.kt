/*
 * A button whose text is a glyph from the default icon font. Each constructor calls init, which
 * applies that font while keeping the current typeface style and may apply a theme text color.
 * setIcon then replaces the text with an icon string.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.pelnelio.scm.application.utils.SCMUIUtils

open class IconButton : AppCompatButton, IconViewContract {
    override fun setIcon(mResRef: Int) {
        // Resolves the string resource to the icon code and reuses the String overload.
        val mIconCode = context.getString(mResRef)
        setIcon(mIconCode)
    }

    override fun setIcon(icon: String) {
        text = icon
    }

    override fun getFontResource(): Int {
        return FontConstant.getDefaultIconFontRes()
    }

    constructor(context: Context) : super(context, null) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // In the layout editor, the font and theme color are not applied.
        if (isInEditMode) {
            return
        }
        // Keeps bold or italic from the XML style, falling back to NORMAL when no typeface is set.
        val style = if (typeface != null) typeface.style else Typeface.NORMAL
        setTypeface(ResourcesCompat.getFont(context, getFontResource()), style)
        if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor)) {
            SCMUIUtils.setThemeTextColor(this)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }
}
