/*
 * Shows a passcode entry as a row of digit boxes, each a PasscodeTextView, backed by one invisible
 * EditText that receives the real keyboard input. Children are added in a fixed order: boxes at
 * indices 0 to digitCount - 1, then the EditText at index digitCount, and every getChildAt call
 * relies on that order. The EditText's TextWatcher copies each change into the boxes, moves the
 * selected highlight to the next empty box, and notifies the change and entered listeners.
 * onMeasure may shrink the box width to fit the parent, and onLayout places the boxes side by
 * side. The typed value survives configuration changes through SavedState.
 */
package com.pelnelio.scm.application.widget.passcodeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.showKeyboard
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder

class PassCodeView : ViewGroup {

    /**
     * Sets the number of boxes and, through a LengthFilter, the most digits the EditText accepts;
     * it is also the child index of the EditText.
     */
    private var digitCount: Int = 4
    private var isMaskDigit: Boolean = false

    /**
     * Only the first character of the pcMaskingCharacter attribute is kept.
     */
    private var maskingCharacter: String = "*"
    /**
     * Kept in pixels; onMeasure can lower it to fit a narrow parent and never raises it again.
     */
    private var digitWidth: Int = 0

    private var digitRadius: Int = 0
    private var digitElevation: Int = 0

    private var digitTextSize: Float = 0.0f

    private var digitSpacing: Int = 0
    /**
     * Always derived from digitWidth as width × 1.285; for example, 112px gives 143px.
     */
    private var digitHeight: Int = 0

    private var textBackgroundColor: Int = Color.GRAY
    private var textColor: Int = Color.BLACK

    /**
     * Assigned only by setupViews, so it stays uninitialized in edit mode.
     */
    private lateinit var editText: EditText

    /**
     * Stored here instead of being registered on this view, because the EditText's own focus
     * listener forwards focus changes to it.
     */
    private var focusListener: OnFocusChangeListener? = null
    var passCodeEnteredListener: PassCodeEnteredListener? = null
    /**
     * The setter reports the current text and validity straight away, so a new listener starts in
     * sync.
     */
    var passCodeChangeListener: PassCodeChangeListener? = null
        set(listener) {
            field = listener
            listener?.onPassCodeChange(editText.text.toString(), isValid())
        }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init(attributeSet)
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    /**
     * Converts the dp and sp defaults to pixels first; each styled attribute then falls back to
     * that pixel value when it is absent.
     */
    private fun init(attrs: AttributeSet?) {
        digitTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            24.0f,
            resources.displayMetrics
        )
        digitRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4.0f,
            resources.displayMetrics
        ).toInt()
        digitSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16.0f,
            resources.displayMetrics
        ).toInt()
        digitWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            56.0f,
            resources.displayMetrics
        ).toInt()
        digitElevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4.0f,
            resources.displayMetrics
        ).toInt()
        textBackgroundColor = Color.parseColor("#F0F2F4")
        textColor = Color.parseColor("#333333")
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.PassCodeView).apply {
                digitCount = this.getInt(R.styleable.PassCodeView_pcDigitCount, 4)
                isMaskDigit =
                    this.getBoolean(R.styleable.PassCodeView_pcIsMaskDigit, false)
                // An empty or missing attribute leaves the default "*".
                this.getString(R.styleable.PassCodeView_pcMaskingCharacter)
                    .isNonEmptyString()
                    .also {
                        if (it) {
                            maskingCharacter =
                                this.getString(R.styleable.PassCodeView_pcMaskingCharacter)!!
                                    .substring(0, 1)
                        }
                    }
                digitWidth = this.getDimension(
                    R.styleable.PassCodeView_pcDigitWidth,
                    digitWidth.toFloat()
                ).toInt()
                digitRadius = this.getDimension(
                    R.styleable.PassCodeView_pcDigitBackgroundRadius,
                    digitRadius.toFloat()
                ).toInt()
                digitSpacing = this.getDimension(
                    R.styleable.PassCodeView_pcDigitSpacing,
                    digitSpacing.toFloat()
                ).toInt()
                digitElevation = this.getDimension(
                    R.styleable.PassCodeView_pcDigitElevation,
                    digitElevation.toFloat()
                ).toInt()

                digitTextSize = getDimension(
                    R.styleable.PassCodeView_pcDigitSize,
                    digitTextSize
                )
                textBackgroundColor = getColor(
                    R.styleable.PassCodeView_pcDigitBackgroundColor,
                    textBackgroundColor
                )
                textColor =
                    getColor(R.styleable.PassCodeView_pcDigitTextColor, textColor)
                this.recycle()
            }
        }
        // Computed after the attributes are read, so a custom pcDigitWidth also scales the height.
        digitHeight = (digitWidth * 1.285).toInt()

        // The layout preview only draws one sample box showing the masking character and sets a
        // fixed size; no EditText or listeners are created.
        if (!isInEditMode) {
            setupViews()
        } else {
            context.run {
                PasscodeTextView(context).run {
                    elevation = digitElevation.toFloat()
                    layoutParams = LayoutParams(
                        digitWidth,
                        this@PassCodeView.paddingTop + digitHeight + this@PassCodeView.paddingBottom + digitElevation * 2
                    )
                    background = DrawableBuilder()
                        .shape(GradientDrawable.RECTANGLE)
                        .cornerRadius(digitRadius)
                        .solidColor(textBackgroundColor)
                        .build()
                    setTextColor(textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize)
                    gravity = Gravity.CENTER
                    text = maskingCharacter
                    this@PassCodeView.addView(this)
                }
            }
            setMeasuredDimension(
                paddingStart + digitWidth + paddingEnd + digitElevation * 2,
                paddingTop + digitHeight + paddingBottom + digitElevation * 2
            )
        }
    }

    /**
     * Writes the text into the boxes: a box before the text length shows its digit, or the mask
     * when masking is on, and later boxes are cleared. For example, with 4 boxes and "12"
     * unmasked, the boxes show "1", "2", "", "". Gravity is reset here, and onLayout centers it
     * again.
     */
    private fun invalidateChildViews() {
        val length = editText.text.length
        val text = editText.text.toString()
        repeat(digitCount) { i ->
            val childAt = getChildAt(i)
            if (childAt is TextView) {
                childAt.text =
                    if (i < length) {
                        if (isMaskDigit) {
                            maskingCharacter
                        } else {
                            text[i].toString()
                        }
                    } else {
                        ""
                    }
                childAt.gravity = Gravity.NO_GRAVITY
            }
        }
    }

    private fun requestToShowKeyBoard() {
        editText.requestFocus()
        editText.showKeyboard(context)
    }

    /**
     * The boxes must be added before the EditText, because later code finds the EditText at index
     * digitCount.
     */
    private fun setupViews() {
        setWillNotDraw(false)
        repeat(digitCount) { i ->
            PasscodeTextView(context).apply {
                // Each box is tagged with its position.
                tag = i
                elevation = digitElevation.toFloat()
                layoutParams = LayoutParams(
                    digitWidth,
                    this@PassCodeView.paddingTop + digitHeight + this@PassCodeView.paddingBottom + digitElevation * 2
                )
                background = DrawableBuilder()
                    .shape(GradientDrawable.RECTANGLE)
                    .cornerRadius(digitRadius)
                    .solidColor(textBackgroundColor)
                    .build()
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize)
                gravity = Gravity.CENTER
                this@PassCodeView.addView(this)
            }
        }

        // The EditText is kept invisible, with transparent background and text and no cursor, so
        // only the boxes show the input.
        editText = EditText(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(Color.TRANSPARENT)
            isCursorVisible = false
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(digitCount))
            inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            importantForAutofill = IMPORTANT_FOR_AUTOFILL_NO
            // Restricts key input to the ten digits, on top of the numeric input type.
            this.keyListener = DigitsKeyListener.getInstance("1234567890")
            this.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            // On focus, highlights the next empty box and moves the cursor to the end, so new
            // digits append, then forwards the event to the external focus listener.
            onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
                val length: Int = editText.text.length
                updateChildViewSelectionState(length, hasFocus)
                editText.setSelection(length)
                focusListener?.onFocusChange(view, hasFocus)
            }
            addTextChangedListener(object : TextWatcher {
                // Fires onPassCodeEntered only when the length reaches exactly digitCount; the
                // LengthFilter stops it from going past that.
                override fun afterTextChanged(editable: Editable?) {
                    val length: Int = editable?.length ?: 0
                    updateChildViewSelectionState(length, editText.hasFocus())
                    if (length == digitCount) {
                        passCodeEnteredListener?.onPassCodeEntered(editable.toString())
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The boxes are refreshed before the change listener runs, so a listener that
                    // reads the view sees the new digits.
                    invalidateChildViews()
                    charSequence?.let {
                        passCodeChangeListener?.onPassCodeChange(
                            it.toString(),
                            it.length == digitCount
                        )
                    }
                }
            })
            this@PassCodeView.addView(this)
        }
        invalidate()
    }

    /**
     * Selects only the box at index selectedIndex, which callers pass as the text length, so it is
     * the next empty box. With "12" and focus, box 2 is selected; when all boxes are full, none
     * is.
     */
    private fun updateChildViewSelectionState(selectedIndex: Int, hasFocus: Boolean) {
        for (index in 0 until this.digitCount) {
            getChildAt(index).isSelected = hasFocus && index == selectedIndex
        }
    }

    val text: Editable?
        get() =
            editText.text

    /**
     * Input longer than digitCount is cut, for example "123456" to "1234" with 4 boxes. setText
     * also triggers the TextWatcher, so listeners are notified.
     */
    fun setText(text: CharSequence) {
        val sequence = if (text.length > this.digitCount) {
            text.subSequence(0, digitCount)
        } else {
            text
        }
        editText.setText(sequence)
        invalidateChildViews()
    }

    fun isValid(): Boolean {
        return editText.text.length == digitCount
    }

    /**
     * Going through setText fires the change listener with empty text and isValid false.
     */
    fun clearText() {
        editText.setText("")
        invalidateChildViews()
    }

    /**
     * The guard makes the call a no-op in edit mode, where no EditText exists.
     */
    fun showKeyboard() {
        if (::editText.isInitialized) {
            editText.requestFocus()
            editText.showKeyboard(editText.context)
        }
    }

    /**
     * Box i spans from paddingStart + digitElevation + i × (digitWidth + digitSpacing) across one
     * digitWidth, shifted down by half the elevation. With width 112, spacing 32, elevation 8 and
     * no padding, box 1 spans 152 to 264.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (index in 0 until this.digitCount) {
            getChildAt(index).layout(
                (digitWidth * index) + (if (index > 0) digitSpacing * index else 0) + paddingStart + digitElevation,
                paddingTop + digitElevation / 2,
                paddingStart + digitElevation + ((index + 1) * digitWidth) + (if (index > 0) digitSpacing * index else 0),
                paddingTop + digitElevation / 2 + digitHeight
            )
            (getChildAt(index) as? TextView)?.gravity = Gravity.CENTER
        }
        // The EditText gets a 1px-wide strip at the left edge with full height, so it can hold
        // focus and input while staying hidden behind the boxes.
        getChildAt(this.digitCount).layout(0, 0, 1, this.measuredHeight)
    }

    /**
     * Required width is digitCount × digitWidth + (digitCount - 1) × digitSpacing + padding + 2 ×
     * elevation. The available width is read from the parent's measured width minus this view's
     * margins, not from the measure specs. Example: 4 × 112 + 3 × 32 + 16 = 560; if the available
     * width is 500, the width becomes (500 - 112) / 4 = 97 and the height 124.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spacingAndPadding =
            paddingStart + (digitSpacing * (digitCount - 1)) + paddingEnd + (digitElevation * 2)
        var length = digitWidth * digitCount + spacingAndPadding
        val actualWith =
            (((parent as? View)?.measuredWidth ?: 0) - ((layoutParams as? MarginLayoutParams)?.leftMargin
                ?: 0)) - ((layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        SLog.d("Dimension", "Available Width:${(parent as? View)?.measuredWidth}, Required Width: ${length}")
        // Shrink the digits to fit when the available width is known but too small
        if (actualWith >= 1 && actualWith < length) {
            digitWidth = (actualWith - spacingAndPadding) / digitCount
            digitHeight = (digitWidth * 1.285).toInt()
            length = actualWith
        }

        setMeasuredDimension(
            length,
            paddingTop + digitHeight + paddingBottom + digitElevation * 2
        )
    }

    /**
     * Overridden so the listener is stored and fed by the EditText's focus changes rather than
     * this container's own.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.focusListener = onFocusChangeListener
    }

    override fun getOnFocusChangeListener(): OnFocusChangeListener? {
        return this.focusListener
    }

    /**
     * Any touch down focuses the hidden EditText and opens the keyboard; the event still goes to
     * the default handling.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        motionEvent?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                requestToShowKeyBoard()
            }
        }
        return super.onTouchEvent(motionEvent)
    }

    /**
     * The state is cast before super consumes it; with no saved state the text becomes empty.
     * Setting the text runs the TextWatcher, which refreshes the boxes and listeners, and the
     * cursor is then put at the end.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        val savedState = parcelable as? SavedState
        super.onRestoreInstanceState(parcelable)
        editText.setText(savedState?.editTextValue ?: "")
        editText.setSelection(editText.text.length)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            editTextValue = editText.text.toString()
        }
    }

    /**
     * Writes the parent state first and then the string, and the Parcel constructor reads them
     * back in the same order.
     */
    class SavedState : BaseSavedState {
        var editTextValue: String = ""

        constructor(parcelable: Parcelable?) : super(parcelable)

        private constructor(parcel: Parcel) : super(parcel) {
            editTextValue = parcel.readString() ?: ""
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(editTextValue)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    /**
     * Called on every text change, and once when the listener is set; isValid is true when the
     * length equals the digit count.
     */
    interface PassCodeChangeListener {
        fun onPassCodeChange(text: String, isValid: Boolean)
    }

    /**
     * Called with the full passcode each time the text reaches the digit count.
     */
    interface PassCodeEnteredListener {
        fun onPassCodeEntered(text: String)
    }

    private fun calculateTextSize() {
    }
}
