/*
 * A TextInputEditText that can switch between editable and read-only behaviour and can block copy,
 * cut, paste, select-all and share from its text menu. iscopypasteEnable drives both the menu
 * override and onTouchEvent, which on every press turns off insertion handles by reflection into
 * TextView's editor. suggestionEnabled answers isSuggestionsEnabled, and setEnabled also applies
 * SCMUIUtils' enabled/disabled effect.
 */
package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.pelnelio.scm.application.utils.SCMUIUtils

import java.lang.reflect.Field

open class SCMInputEditText : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sets only the four focus and click flags; the cursor visibility and key listener that
     * convertToTextView clears are left as they are.
     */
    fun convertToEditText() {
        if (!isInEditMode) {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true
            isLongClickable = true
        }
    }

    fun convertToTextView() {
        if (!isInEditMode) {
            isCursorVisible = false
            isLongClickable = false
            isClickable = false
            isFocusable = false
            isSelected = false
            // With no key listener, keyboard input no longer changes the text.
            keyListener = null
        }
    }

     /**
      * Both default to true, so copy, paste and suggestions work until a caller turns them off.
      */
     var iscopypasteEnable = true
     var suggestionEnabled = true

    override fun isSuggestionsEnabled(): Boolean {
        return suggestionEnabled
    }

    override fun onTextContextMenuItem(id: Int): Boolean {

        // While blocked, selectAll, copy and shareText return true, reporting the item as handled
        // with nothing done, while cut and paste return false, reporting it as not handled; any
        // other id always goes to super.
        when (id) {
            android.R.id.selectAll -> {

                if (!iscopypasteEnable) {
                    return true
                }
                return super.onTextContextMenuItem(id)
            }
            android.R.id.cut -> {

                if (!iscopypasteEnable) {

                    return false
                }
                return super.onTextContextMenuItem(id)
            }
            android.R.id.copy -> {

                if (!iscopypasteEnable) {
                    return true
                }
                return super.onTextContextMenuItem(id)
            }
            android.R.id.shareText -> {

                if (!iscopypasteEnable) {
                    return true
                }
                return super.onTextContextMenuItem(id)
            }
            android.R.id.paste -> {

                if (!iscopypasteEnable) {
                    return false
                }
                return super.onTextContextMenuItem(id)

            }

            else ->
                return super.onTextContextMenuItem(id)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This runs on every ACTION_DOWN while blocked and before super handles the touch, so the
        // insertion handles are off before the touch is processed.
        if (event.action == MotionEvent.ACTION_DOWN && !iscopypasteEnable) {
            setInsertionDisabled()
        }
        return super.onTouchEvent(event);
    }

    override fun setEnabled(enabled: Boolean) {


        // The view effect is applied before the enabled state itself changes.
        SCMUIUtils.enableDisableViewEffect(this, enabled)

        super.setEnabled(enabled)


    }


    /**
     * Writes false into the editor's mInsertionControllerEnabled; a missing field, a null editor
     * or any other failure is swallowed and the handles stay as they were.
     */
    open fun setInsertionDisabled() {
        try {
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editorObject = editorField[this] as Any

            // if this view supports insertion handles
            val mInsertionControllerEnabledField: Field = Class.forName("android.widget.Editor")
                .getDeclaredField("mInsertionControllerEnabled")
            mInsertionControllerEnabledField.isAccessible = true
            mInsertionControllerEnabledField[editorObject] = false
        } catch (ignored: Exception) {
            // ignore exception here
        }
    }

    companion object {
        const val TAG = "SCMEditText"


    }

}
