/*
 * An auto-complete field whose text comes from an mlKey. setMLKey stores the key and passes it to
 * SCMUIUtils to set the text, and the resource-id overload resolves the string first. Outside the
 * layout editor, constructors with attributes parse the mlKey and font from XML. The context-only
 * constructor has no attributes, so it instead uses the font stored under key 0 in
 * FontConstant.fontMap when present.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.res.ResourcesCompat
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog

class SCMAutoCompleteTextView : AppCompatAutoCompleteTextView, IMLKeyContract {
    companion object {
        const val TAG = "SCMAutoCompleteTextView"
    }

    private var mlKey: String? = null
    override fun setMLKey(mlKey: String?) {
        this.mlKey = mlKey
        SCMUIUtils.setTextFromMLKey(this, mlKey)
    }

    override fun setMLKey(resId: Int) {
        setMLKey(context.getString(resId))
    }

    constructor(context: Context) : super(context, null) {
        parseAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The layout editor skips attribute parsing, leaving text and font at their defaults.
        if (isInEditMode.not()) {
            parseAttributes(context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (isInEditMode.not()) {
            parseAttributes(context, attrs)
        }
    }

    private fun parseAttributes(itemContext: Context, set: AttributeSet?) {
        if (set != null) {
            val mArr: TypedArray = itemContext.obtainStyledAttributes(
                set,
                R.styleable.SCMAutoCompleteTextView
            )
            // A missing attribute yields null, which is still passed to setMLKey.
            val mMlKey = mArr.getString(R.styleable.SCMAutoCompleteTextView_mlKey)
            SLog.d(TAG, "MLKey: $mMlKey")
            setMLKey(mMlKey)
            //Font global
            checkAndSetRequiredFont(mArr)
            // Recycled only after both the key and the font have been read from the array.
            mArr.recycle()
        }else {
            // The containsKey check ensures getValue is reached only when key 0 exists.
            if (FontConstant.fontMap.containsKey(0)) {
                typeface = ResourcesCompat.getFont(itemContext, FontConstant.fontMap.getValue(
                    0).toInt())
            }
        }

    }

    override fun setEnabled(enabled: Boolean) {
        // The shared enable/disable effect runs before the framework updates the enabled state.
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }


}
