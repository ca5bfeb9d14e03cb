package com.pelnelio.scm.application.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.setForegroundRipple
import androidx.core.content.res.ResourcesCompat

/**
 * Extending regular TextView to apply Font with Some additional extras
 */
open class SCMTextView : AppCompatTextView, IMLKeyContract {

    /**
     * Holds the key last applied; setMLKey also sets the text from it straight away.
     */
    private var mlKey: String? = null

    override fun setMLKey(mlKey: String?) {
        this.mlKey = mlKey
        SCMUIUtils.setTextFromMLKey(this,mlKey)
    }

    override fun setMLKey(resID: Int) {
        // The resource id is turned into its string first, so both overloads store and apply a key
        // string.
        setMLKey(context.getString(resID))
    }

    constructor(context: Context) : super(context) {
        parseAttributes(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        parseAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        parseAttributes(context, attrs)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {

        // if the control is being used in design mode, don't do any of this custom
        // stuff for fonts
        if (this.isInEditMode) {
            // Returns before the ML key, font, theme colour, ripple and alignment are applied, so
            // the layout preview shows the plain XML state.
            return
        }

        // if an attribute set was received, use it to look for any special attributes
        // that we care about like the font to use
        if (attrs != null) {
            // Obtain a typed array of attributes
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SCMTextView
            )

            //getting the mlkey and set the text based on that
            val finalKey = a.getString(R.styleable.SCMTextView_mlKey)
            SLog.d(TAG, "MLKey: $finalKey")
            // A null key from a missing attribute is passed through unchanged.
            setMLKey(finalKey)

            checkAndSetRequiredFont(a)

            // Don't forget this
            a.recycle()


        } else {
            // without attributes, fall back to the font registered under key 0
            if (FontConstant.fontMap.containsKey(0))
                // The containsKey guard keeps getNonNull from throwing when no font is registered
                // under 0.
                this.setTypeface(ResourcesCompat.getFont(context, MapLookup.getNonNull(0, FontConstant.fontMap) as Int))
        }



        //UI Specific checks
        if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(this.currentTextColor))
            // Runs after the super constructor has applied any XML textColor, so currentTextColor
            // reflects the layout value.
            SCMUIUtils.setThemeTextColor(this)
        if(isClickable)
            // Only views clickable at inflation get the ripple here; setOnClickListener adds it
            // for listeners attached later.
            setForegroundRipple(this)
        if (Utility.getLanguageCode() == "AR") {
            // Only the exact CENTER, CENTER_HORIZONTAL or CENTER_VERTICAL values are left alone;
            // combined flags such as CENTER_VERTICAL|END still switch to view-start alignment.
            if(gravity!=Gravity.CENTER && gravity!=Gravity.CENTER_HORIZONTAL && gravity!=Gravity.CENTER_VERTICAL) {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }

    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this,enabled)
        super.setEnabled(enabled)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        if(l!=null)
        // Passing a null listener adds no ripple and leaves any existing one in place.
        setForegroundRipple(this)
    }

    companion object {
        const val TAG = "SCMTextView"
    }

}
