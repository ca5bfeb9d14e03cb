package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ItemContentViewUtils
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.FontIconDrawable

/**
 * Controller of one form field: the view given is the field itself (a TextInputLayout or an
 * EditText) or a container holding the layout (id scm_til) and its edit text (id
 * edNormalEditText), as ExSCMEditText and ExSCMTextView do. Setters return this so a field is set
 * up in one chain; the rules added make up its validation.
 */
class ItemContentView(val context: Context, private val fieldView: View) {

    /**
     * What the fields of a form are, each with its own input type, filters and rules (see
     * ItemContentViewUtils).
     */
    enum class ICVConfigType {
        NAME, EMAIL, PASSWORD, NEW_PASSWORD, CONFIRM_PASSWORD, ACCOUNT_NUMBER, PHONE_NUMBER,
        ZIP_CODE, USER_ID, CITY
    }

    /**
     * The input type codes of setInputType: 1 text, 2 e-mail, 3 number, 4 decimal number,
     * 5 password, 6 phone, 7 numeric password, 8 text, 9 multi-line text, 10 capitalised words,
     * 12 all capitals. Any other value is taken as an android.text.InputType value.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TextInputType

    private val inputLayout: TextInputLayout? =
        fieldView as? TextInputLayout ?: fieldView.findViewById(R.id.scm_til)

    private val editText: EditText =
        fieldView as? EditText ?: inputLayout?.editText ?: fieldView.findViewById(R.id.edNormalEditText)

    private val validationOfField = Validation(this)

    private val filters = LinkedHashMap<String, InputFilter>()

    private var maskWatcher: MaskWatcher? = null

    private var inputMask: String? = null

    private var textChangedListener: TextWatcher? = null
    private val addedWatchers = ArrayList<TextWatcher>()

    val validation: Validation
        @JvmName("validationProperty") get() = getValidation()

    val view: View
        @JvmName("viewProperty") get() = getView()

    val inputEditText: EditText
        @JvmName("inputEditTextProperty") get() = getInputEditText()

    val inputTextLayout: TextInputLayout?
        @JvmName("inputTextLayoutProperty") get() = getInputTextLayout()

    var text: String?
        @JvmName("textProperty") get() = getText()
        @JvmName("textProperty") set(value) { setText(value) }

    /**
     * The object kept on the field view, which is the view the click listener is given.
     */
    var tag: Any?
        @JvmName("tagProperty") get() = fieldView.tag
        @JvmName("tagProperty") set(value) { fieldView.tag = value }

    val rawText: String?
        @JvmName("rawTextProperty") get() = getRawText()

    val isEnabled: Boolean
        get() = editText.isEnabled

    fun getValidation(): Validation = validationOfField

    fun getView(): View = fieldView

    fun getInputEditText(): EditText = editText

    fun getInputTextLayout(): TextInputLayout? = inputLayout

    fun getText(): String? = editText.text?.toString()

    /**
     * The text without the literals of the input mask, or the text itself when there is no mask.
     */
    fun getRawText(): String? {
        val mask = inputMask
        val text = getText()
        if (mask.isNullOrEmpty() || text == null) {
            return text
        }
        return MaskTextWatcher.unformat(text, mask)
    }

    fun configure(type: ICVConfigType): ItemContentView {
        ItemContentViewUtils.configureItemContentView(this, type)
        return this
    }

    fun setText(text: CharSequence?): ItemContentView {
        editText.setText(text)
        return this
    }

    fun setText(text: CharSequence?, type: TextView.BufferType): ItemContentView {
        editText.setText(text, type)
        return this
    }

    fun setHint(hint: CharSequence?): ItemContentView {
        if (inputLayout != null) {
            inputLayout.hint = hint
        } else {
            editText.hint = hint
        }
        return this
    }

    /**
     * Shows message under the field; null clears it.
     */
    fun setError(message: CharSequence?): ItemContentView {
        if (inputLayout != null) {
            inputLayout.error = message
            inputLayout.isErrorEnabled = message != null
        } else {
            editText.error = message
        }
        return this
    }

    fun setInputType(@TextInputType type: Int): ItemContentView {
        editText.inputType = when (type) {
            1, 8 -> InputType.TYPE_CLASS_TEXT
            2 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            3 -> InputType.TYPE_CLASS_NUMBER
            4 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            6 -> InputType.TYPE_CLASS_PHONE
            7 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            9 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            10 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            12 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> type
        }
        if (type == 5 || type == 7) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        return this
    }

    /**
     * imeOptions is the keyboard action, e.g. EditorInfo.IME_ACTION_NEXT (5) or IME_ACTION_DONE
     * (6).
     */
    fun setInputType(@TextInputType type: Int, imeOptions: Int): ItemContentView {
        setInputType(type)
        editText.imeOptions = imeOptions
        return this
    }

    /**
     * Formats the typed text with mask ('#' is a typed character); an empty mask removes it.
     */
    fun setInputMask(mask: String?): ItemContentView {
        maskWatcher?.let { editText.removeTextChangedListener(it) }
        maskWatcher = null
        inputMask = mask
        if (!mask.isNullOrEmpty()) {
            maskWatcher = MaskWatcher(mask).also { editText.addTextChangedListener(it) }
            addMaxLengthFilter(mask.length)
        }
        return this
    }

    fun addValidationRule(vararg rules: BaseRule): ItemContentView {
        rules.forEach { validationOfField.add(it) }
        return this
    }

    fun addValidationRules(rules: List<BaseRule>): ItemContentView {
        rules.forEach { validationOfField.add(it) }
        return this
    }

    fun clearValidationRules(): ItemContentView {
        validationOfField.baseRules.clear()
        return this
    }

    /**
     * Back to a bare field for reuse by another row: text, error, rules, filters, mask, listener
     * and end icon are removed.
     */
    fun reset(): ItemContentView {
        setInputMask(null)
        textChangedListener?.let { editText.removeTextChangedListener(it) }
        textChangedListener = null
        addedWatchers.forEach { editText.removeTextChangedListener(it) }
        addedWatchers.clear()
        filters.clear()
        applyFilters()
        clearValidationRules()
        editText.setText("")
        setError(null)
        editText.setOnClickListener(null)
        inputLayout?.endIconMode = TextInputLayout.END_ICON_NONE
        return this
    }

    fun addMaxLengthFilter(maxLength: Int): ItemContentView {
        filters["maxLength"] = InputFilter.LengthFilter(maxLength)
        applyFilters()
        return this
    }

    fun addAllCapsFilter(): ItemContentView {
        filters["allCaps"] = InputFilter.AllCaps()
        applyFilters()
        return this
    }

    /**
     * Only letters, digits (when allowNumbers) and the characters of chars can be typed.
     */
    fun addCharacterFilter(chars: String, allowNumbers: Boolean = true): ItemContentView {
        filters["characters"] = CharacterFilter { c ->
            c.isLetter() || (allowNumbers && c.isDigit()) || chars.indexOf(c) >= 0
        }
        applyFilters()
        return this
    }

    /**
     * The characters of chars cannot be typed.
     */
    fun addCharacterFilterForNotAllowed(chars: String): ItemContentView {
        filters["notAllowedCharacters"] = CharacterFilter { c -> chars.indexOf(c) < 0 }
        applyFilters()
        return this
    }

    /**
     * An edit is refused when the whole number it leads to would be outside min..max.
     */
    fun addMinMaxValueFilter(min: Int, max: Int): ItemContentView {
        filters["minMax"] = InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            if (result.isEmpty()) {
                return@InputFilter null
            }
            val number = result.toLongOrNull()
            if (number != null && number in min..max) null else ""
        }
        applyFilters()
        return this
    }

    /**
     * An edit is refused when it would leave more than decimalDigits digits after the decimal
     * point.
     */
    fun addDecimalDigitsFilter(decimalDigits: Int): ItemContentView {
        filters["decimalDigits"] = InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            val point = result.indexOf('.')
            if (point >= 0 && result.length - point - 1 > decimalDigits) "" else null
        }
        applyFilters()
        return this
    }

    fun disableCopyPaste(): ItemContentView {
        (editText as? SCMInputEditText)?.iscopypasteEnable = false
        editText.isLongClickable = false
        return this
    }

    fun enableCopyPaste(): ItemContentView {
        (editText as? SCMInputEditText)?.iscopypasteEnable = true
        editText.isLongClickable = true
        return this
    }

    fun addTextChangedListener(watcher: TextWatcher): ItemContentView {
        editText.addTextChangedListener(watcher)
        addedWatchers.add(watcher)
        return this
    }

    fun removeTextChangedListener(watcher: TextWatcher): ItemContentView {
        editText.removeTextChangedListener(watcher)
        return this
    }

    /**
     * Replaces the watcher set by the previous call.
     */
    fun setTextChangedListener(watcher: TextWatcher): ItemContentView {
        textChangedListener?.let { editText.removeTextChangedListener(it) }
        textChangedListener = watcher
        editText.addTextChangedListener(watcher)
        return this
    }

    fun setTag(tag: Any?): ItemContentView {
        this.tag = tag
        return this
    }

    fun setEndIconClickListener(listener: View.OnClickListener?): ItemContentView {
        inputLayout?.setEndIconOnClickListener(listener)
        return this
    }

    /** Clicks on the input view are reported as clicks on the field view. */
    fun setOnClickListener(listener: View.OnClickListener?): ItemContentView {
        editText.setOnClickListener(listener?.let { View.OnClickListener { _ -> it.onClick(fieldView) } })
        return this
    }

    fun setEnabled(enabled: Boolean): ItemContentView {
        fieldView.isEnabled = enabled
        inputLayout?.isEnabled = enabled
        editText.isEnabled = enabled
        return this
    }

    /**
     * Shows iconText (a glyph of the icon font) as the end icon; listener is called on a click of
     * the icon, iconColor 0 keeps the layout's icon colour.
     */
    fun setEndIconSCMFont(
        iconText: String,
        listener: View.OnClickListener? = null,
        iconColor: Int = 0,
        iconSize: Int = FontIconDrawable.ICON_SIZE_DEFAULT
    ): ItemContentView {
        val layout = inputLayout as? SCMBaseInputTextLayout ?: return this
        layout.setEndIconSCMFont(iconText, iconSize)
        if (iconColor != 0) {
            layout.setEndIconSCMFontColor(iconColor)
        }
        layout.setEndIconOnClickListener(listener)
        return this
    }

    /**
     * An eye icon that shows and hides the password: hiddenIcon while hidden, shownIcon while
     * shown.
     */
    fun setEndIconSCMFontForPassword(
        hiddenIcon: String,
        hiddenIconColor: Int,
        shownIcon: String,
        shownIconColor: Int,
        iconSize: Int
    ): ItemContentView {
        val layout = inputLayout as? SCMBaseInputTextLayout ?: return this
        layout.setEndIconSCMFont(hiddenIcon, iconSize)
        layout.setEndIconSCMFontColor(hiddenIconColor)
        layout.setEndIconOnClickListener {
            val selection = editText.selectionEnd
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = null
                layout.setEndIconSCMFont(shownIcon, iconSize)
                layout.setEndIconSCMFontColor(shownIconColor)
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                layout.setEndIconSCMFont(hiddenIcon, iconSize)
                layout.setEndIconSCMFontColor(hiddenIconColor)
            }
            if (selection >= 0) {
                editText.setSelection(selection)
            }
        }
        return this
    }

    private fun applyFilters() {
        editText.filters = filters.values.toTypedArray()
    }

    /**
     * Drops the typed characters that allowed refuses.
     */
    private class CharacterFilter(private val allowed: (Char) -> Boolean) : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            val kept = StringBuilder()
            for (i in start until end) {
                if (allowed(source[i])) {
                    kept.append(source[i])
                }
            }
            return if (kept.length == end - start) null else kept
        }
    }
}
