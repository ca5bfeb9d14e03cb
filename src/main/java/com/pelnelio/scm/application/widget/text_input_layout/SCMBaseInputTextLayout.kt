/*
 * Extends the Material TextInputLayout so that styled attributes set the hint colour, text colour,
 * padding, a key passed to SCMUIUtils and an optional font-glyph end icon when the view is built.
 * The init block reads a typed array and hands it to initView. initView moves the layout's own
 * padding onto the edit text, at once if one exists, otherwise through pendingPadding until
 * addView receives an EditText. The hint colour is written by reflection into private
 * TextInputLayout members. Start and end icons come either from font glyphs drawn by
 * FontIconDrawable or from drawable resources bounded to 48 dp, and subclasses must supply
 * getInputView.
 */
package com.pelnelio.scm.application.widget.text_input_layout

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.IMLKeyContract

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.math.max

import androidx.appcompat.content.res.AppCompatResources

import androidx.core.content.res.ResourcesCompat

abstract class SCMBaseInputTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.scmInputTextStyle
) : TextInputLayout(context, attrs, defStyle), IMLKeyContract {

    /**
     * Last key passed to either setMLKey overload, null until one is called.
     */
    private var mlKey: String? = null
    /**
     * Colour for both start and end font-glyph icons, read once in initView with the SCMUIUtils
     * theme colour as fallback; it is zero when init is skipped in edit mode.
     */
    private var endIconColor: Int = 0
    /**
     * Stays null unless the style declares android:textColor, so addView only recolours an edit
     * text when a colour was actually styled.
     */
    private var styledTextColor: Int? = null
    /**
     * Layout padding as left, top, right, bottom, captured in initView when no edit text existed
     * yet; addView consumes it and clears it.
     */
    private var pendingPadding: IntArray? = null

    var attrs: AttributeSet? = null

    var defStyle: Int? = null

    var startFontIconDrawable: FontIconDrawable? = null

    var fontIconDrawable: FontIconDrawable? = null

    /**
     * Skipped in the layout editor preview, so none of the styling below applies there.
     */
    init {
        if (!isInEditMode) {
            this.attrs = attrs
            this.defStyle = defStyle
            // The lookup always uses the scmInputTextStyle attribute and the ScmInputTextStyle
            // style as defaults, whatever defStyle argument was passed; the argument is only
            // stored.
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SCMBaseInputTextLayout,
                R.attr.scmInputTextStyle,
                R.style.ScmInputTextStyle
            )
            initView(context, attrs, typedArray)
            // Safe to recycle here because initView reads every value before returning.
            typedArray.recycle()
        }
    }

    private fun setHintTextColor(typedArray: TypedArray) {
        setHintTextColor(
            typedArray.getColor(
                R.styleable.SCMBaseInputTextLayout_android_textColorHint,
                Color.GRAY
            )
        )
    }

    /**
     * A ColorStateList with one empty state set matches every state, so writing it to both the
     * default and focused members keeps the label the same colour whether or not the field has
     * focus; updateLabelState(true) then redraws the label. Any lookup or invocation error is
     * printed and the remaining steps are skipped.
     */
    fun setHintTextColor(color: Int) {
        try {
            val fieldDefaultTextColor = getField("defaultHintTextColor")
            val fieldFocusedTextColor = getField("focusedTextColor")

            val states = arrayOf(IntArray(0))
            val colors = intArrayOf(color)
            val myList = ColorStateList(states, colors)
            fieldDefaultTextColor.set(this, myList)
            fieldFocusedTextColor.set(this, myList)
            val method = getMethod("updateLabelState")
            method.invoke(this, (true))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds only methods declared on TextInputLayout itself that take one primitive boolean, since
     * Boolean::class.java is the primitive type.
     */
    private fun getMethod(name: String): Method {
        val method = TextInputLayout::class.java.getDeclaredMethod(name, Boolean::class.java)
        method.isAccessible = true
        return method
    }

    /**
     * Searches fields declared on TextInputLayout only, not its superclasses, and throws
     * NoSuchFieldException if none matches.
     */
    fun getField(fieldName: String): Field {
        val field = TextInputLayout::class.java.getDeclaredField(fieldName)
        field.isAccessible = true
        return field
    }

    private fun setTextColor(typedArray: TypedArray) {
        // Only a colour the layout or its style declares is kept for the edit text added later.
        if (!typedArray.hasValue(R.styleable.SCMBaseInputTextLayout_android_textColor)) return
        styledTextColor = typedArray.getColor(
            R.styleable.SCMBaseInputTextLayout_android_textColor,
            Color.GRAY
        )
        // The edit text is usually still null during init, which is why the colour is also kept in
        // styledTextColor for addView.
        setTextColor(styledTextColor!!)
    }

    abstract fun getInputView(): View

    private fun initView(context: Context, attrs: AttributeSet?, typedArray: TypedArray) {
        endIconColor = typedArray.getColor(
            R.styleable.SCMBaseInputTextLayout_endIconFontResColor,
            Color.parseColor(SCMUIUtils.getThemeColor())
        )
        setHintTextColor(typedArray)
        setTextColor(typedArray)
        setHintText(typedArray)
        // The layout's padding becomes a lower bound for the edit text's padding; for example, a
        // layout left of 16 and an edit text left of 12 give 16.
        if (editText != null) {
            editText!!.setPadding(
                max(paddingLeft, editText!!.paddingLeft),
                max(paddingTop, editText!!.paddingTop),
                max(paddingRight, editText!!.paddingRight),
                max(paddingBottom, editText!!.paddingBottom)
            )
        } else {
            pendingPadding = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        // Cleared afterwards so the padding is not applied twice, once around the box and once
        // inside it.
        setPadding(0, 0, 0, 0)

        val fontIconFromThemeAttr =
            typedArray.getString(R.styleable.SCMBaseInputTextLayout_endIconFontRes)
        // An absent or empty endIconFontRes leaves the end icon and its mode untouched.
        if (!TextUtils.isEmpty(fontIconFromThemeAttr)) {
            setEndIconSCMFont(fontIconFromThemeAttr!!)
        }

    }

    /**
     * Returns null, and the setText overloads below do nothing, while no edit text is attached.
     */
    fun getText(): CharSequence? {
        return editText?.text
    }

    fun setText(text: CharSequence?) {
        editText?.setText(text)
    }

    fun setText(text: CharSequence?, type: TextView.BufferType) {
        editText?.setText(text, type)
    }

    fun setText(resId: Int) {
        editText?.setText(resId)
    }

    fun setText(text: CharArray, start: Int, len: Int) {
        editText?.setText(text, start, len)
    }

    fun setTextColor(color: Int) {
        editText?.setTextColor(color)
    }

    /**
     * Despite its name, it only forwards the mlKey attribute, which is null when absent, to
     * setMLKey.
     */
    private fun setHintText(typedArray: TypedArray) {
        setMLKey(typedArray.getString(R.styleable.SCMBaseInputTextLayout_mlKey))
    }

    override fun setMLKey(mlKey: String?) {
        this@SCMBaseInputTextLayout.mlKey = mlKey
        SCMUIUtils.setTextFromMLKey(this, mlKey)
    }

    /**
     * The resource id is resolved to a string; an unknown id makes getString throw.
     */
    override fun setMLKey(mlKey: Int) {
        setMLKey(context.getString(mlKey))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // super runs first because TextInputLayout registers an EditText child there, which is
        // what makes editText non-null below.
        super.addView(child, index, params)
        val input = editText
        if (child is EditText && input != null) {
            styledTextColor?.let { input.setTextColor(it) }
            // Example: pending 16, 8, 16, 8 with edit text padding 12 on every side gives 16, 12,
            // 16, 12.
            pendingPadding?.let {
                input.setPadding(
                    max(it[0], input.paddingLeft),
                    max(it[1], input.paddingTop),
                    max(it[2], input.paddingRight),
                    max(it[3], input.paddingBottom)
                )
            }
            // Cleared after the first EditText, so later edit texts do not receive the layout
            // padding.
            pendingPadding = null
        }
    }

    @SuppressLint("WrongConstant")
    override fun setEndIconDrawable(drawable: Drawable?) {
        // The mode is switched before super, so a null drawable hides the end icon and a non-null
        // one is shown as a custom icon rather than a mode's built-in icon.
        if (null == drawable) {
            if (endIconMode != END_ICON_NONE) {
                endIconMode = END_ICON_NONE
            }
        } else {
            if (endIconMode != END_ICON_CUSTOM) {
                endIconMode = END_ICON_CUSTOM
            }
        }

        super.setEndIconDrawable(drawable)
    }

    private val fontResource: Int
        get() = FontConstant.getDefaultIconFontRes()

    /**
     * getFont is asserted non-null, so an unloadable icon font throws here; the drawable is kept
     * so setStartIconSCMFontColor can recolour it later.
     */
    fun setStartIconSCMFont(iconID: String, size: Int = FontIconDrawable.ICON_SIZE_DEFAULT) {
        startFontIconDrawable = FontIconDrawable(
            context,
            iconID,
            ResourcesCompat.getFont(context, fontResource)!!,
            endIconColor
        )
        startFontIconDrawable!!.sizePx(size)
        startIconDrawable = startFontIconDrawable

    }

    override fun setStartIconDrawable(drawableResId: Int) {
        var drawableResId = drawableResId
        // A zero id is ignored and the current start icon is kept.
        if (drawableResId == 0) {
            return
        }
        val originalDrawable = AppCompatResources.getDrawable(context, drawableResId)
        // getDrawable on the ScaleDrawable returns the wrapped drawable, so what is installed is
        // the original drawable itself, bounded to a 48 dp square.
        val iconDrawable = ScaleDrawable(
            originalDrawable,
            0, FontIconDrawable.dpToPx(context.resources, 48).toFloat(),
            FontIconDrawable.dpToPx(context.resources, 48).toFloat()
        ).drawable
        iconDrawable?.setBounds(
            0, 0, FontIconDrawable.dpToPx(context.resources, 48),
            FontIconDrawable.dpToPx(context.resources, 48)
        )
        iconDrawable?.invalidateSelf()
        setStartIconDrawable(iconDrawable)
    }

    /**
     * Recolours only an icon set through setStartIconSCMFont; a resource icon, or no icon, is
     * unaffected.
     */
    fun setStartIconSCMFontColor(color: Int) {
        startFontIconDrawable?.color(color)
    }

    fun setEndIconSCMFont(iconID: String, size: Int = FontIconDrawable.ICON_SIZE_DEFAULT) {
        fontIconDrawable = FontIconDrawable(
            context,
            iconID,
            ResourcesCompat.getFont(context, fontResource)!!,
            endIconColor
        )
        fontIconDrawable!!.sizePx(size)
        // Assigning the property goes through the overridden setEndIconDrawable, which switches
        // the end icon mode to custom.
        this.endIconDrawable = fontIconDrawable

    }

    override fun setEndIconDrawable(drawableRes: Int) {
        var drawableResId = drawableRes
        if (drawableResId == 0) {
            return
        }
        val originalDrawable = AppCompatResources.getDrawable(context, drawableResId)

        val iconDrawable = ScaleDrawable(
            originalDrawable,

            0, FontIconDrawable.dpToPx(context.resources, 48).toFloat(),
            FontIconDrawable.dpToPx(context.resources, 48).toFloat()
        ).drawable
        iconDrawable?.setBounds(
            0, 0, FontIconDrawable.dpToPx(context.resources, 48),
            FontIconDrawable.dpToPx(context.resources, 48)
        )
        iconDrawable?.invalidateSelf()
        // This calls the Drawable overload above, which sets the mode to none when the resource
        // cannot be loaded and to custom otherwise.
        setEndIconDrawable(iconDrawable)
    }

    /**
     * Has no effect unless the end icon came from setEndIconSCMFont.
     */
    fun setEndIconSCMFontColor(color: Int) {
        fontIconDrawable?.color(color)
    }


    private val mExternalTextWatchers: MutableList<TextWatcher> = ArrayList()
}
