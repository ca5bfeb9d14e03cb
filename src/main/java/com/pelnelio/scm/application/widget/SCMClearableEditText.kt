/*
 * An input field that shows a cross icon in its right compound slot while it holds text, and
 * clears the text when the icon is tapped. parseAttributes builds the icon once and installs a
 * touch listener and a text watcher. These two, together with onFocusChanged, all go through
 * manageRightIcon or addRightDrawable, which replace only the right slot and keep the other three.
 * Losing focus hides the icon until the next text change or until focus returns.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText

class SCMClearableEditText : SCMInputEditText {
    private var imgCrossDrawable: Drawable? = null

    constructor(context: Context) : super(context){
        parseAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        parseAttributes(context, attrs)
    }

    /**
     * Index 2 of compoundDrawables is the right slot; the other three are passed back unchanged.
     */
    private fun addRightDrawable(drawable: Drawable?) {
        setCompoundDrawables(
            compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]
        )
    }

    /**
     * The first clear is always followed by a second set, so the result depends only on whether
     * the text is empty.
     */
    private fun manageRightIcon() {
        addRightDrawable(null)

        //no Text don't show any image
        if ((text.toString().isEmptyString())) {
            addRightDrawable(null)
        } else {
            addRightDrawable(imgCrossDrawable)
        }

    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }

        // The icon is built only here, so in edit mode imgCrossDrawable stays null and no
        // listeners are installed.
        val crossDrawable = FontIconDrawable(
            context,
            this@SCMClearableEditText.resources.getString(R.string.scm_cross_icon_circle),
            SCMModuleUtils.iconFont,
            ContextCompat.getColor(context, R.color.white)
        )
        imgCrossDrawable = crossDrawable
        crossDrawable.sizePx(resources.getDimension(R.dimen.textSize_14sp).toInt())
        // setCompoundDrawables draws with the drawable's bounds, so they are set after sizePx from
        // the intrinsic size the drawable then reports.
        imgCrossDrawable?.run {
            setBounds(
                0,
                0,
                intrinsicWidth,
                intrinsicHeight
            )
        }
        manageRightIcon()
        this.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                if (compoundDrawables[2] == null) {
                    return false
                }

                // react only when the touch is released
                if (event.action != MotionEvent.ACTION_UP) {
                    return false
                }
                // The tap counts only from the icon's left edge rightward. For example, with width
                // 600, paddingRight 20 and an icon 40 wide, x must exceed 540.
                if (event.x > width - paddingRight - imgCrossDrawable!!.intrinsicWidth) {
                    performClickOnRightIcon()
                }

                // Every path returns false, so the view's own touch handling still runs after a
                // clear.
                return false
            }
        })
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                manageRightIcon()
            }
        })
    }


    /**
     * setText triggers afterTextChanged, which already calls manageRightIcon; the extra call gives
     * the same result.
     */
    private fun performClickOnRightIcon() {
        setText("")
        manageRightIcon()
    }

    /**
     * Gaining focus re-evaluates the icon from the text. Losing focus hides it even when text is
     * present.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

        if (focused) {
            manageRightIcon()
        } else {
            addRightDrawable(null)
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
