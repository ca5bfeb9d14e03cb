/*
 * A button that reads its XML attributes once when it is built, works out fill, ripple and stroke
 * colours and a corner radius from them, and passes these to SCMUIUtils.setStateListDrawable.
 * parseAttributes sets the order: first the text from the key, then font and caps, then
 * initDrawableAttributes for the colours, setButtonStyle for the radius, and finally the minimum
 * height. The colour and radius fields are shared state that onSizeChanged reuses to rebuild the
 * background once a capsule button knows its height. In edit mode all of this is skipped, and
 * every field keeps its zero default.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.isNonEmptyString

class SCMButton : AppCompatButton, IMLKeyContract {

    private var filledColor: Int = 0
    private var rippleColor: Int = 0
    private var strokeColor: Int = 0
    private var borderless: Boolean = false
    private var strokeWidth: Int = 0
    private var cornerRadius: Int = 0
    /**
     * Holds the buttonStyleType value. Only 1 and 2 set cornerRadius, and only 1
     * (CAPSULE_BUTTON_STYLE) lets onSizeChanged derive the radius from the height.
     */
    private var buttonStyleType: Int = 0
    private var mlKey: String? = null


    /**
     * Icon text from the drawableIcon attribute; an empty string means no icon. parseAttributes
     * must set it before calling setMLKey, because setMLKey is the call that adds the icon.
     */
    private var drawableIconString = ""
    private var drawableIconPosition = DRAWABLE_ICON_POSITION_LEFT

    /**
     * Stores the key, sets the text through SCMUIUtils, and then re-adds the icon, so the icon is
     * applied on every key change and not only at inflation.
     */
    override fun setMLKey(mLKey: String?) {
        this.mlKey = mLKey
        SCMUIUtils.setTextFromMLKey(this, mLKey)
        checkAndSetDrawableIcon()
    }


    /**
     * Resolves the resource id to its string and delegates, so the stored key is that text, not
     * the id.
     */
    override fun setMLKey(mLKey: Int) {
        setMLKey(context.getString(mLKey))
    }


    /**
     * Every constructor forwards to the matching super constructor and then parses attributes.
     * With no AttributeSet, parseAttributes takes the font-map branch only.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        parseAttributes(context, attrs)
    }

    constructor(context: Context) : super(context, null) {
        parseAttributes(context, null)
    }

    /**
     * Puts a FontIconDrawable in the left compound slot and clears the other three slots. Its
     * colour comes from the theme colour string and its size from ICON_SIZE_DEFAULT. The !! throws
     * if getFont returns null for the default icon font.
     */
    private fun checkAndSetDrawableIcon() {
        if (drawableIconString.isNonEmptyString()) {
            val contentText = text.toString()
            setCompoundDrawables(
                FontIconDrawable(
                    context,
                    drawableIconString,
                    ResourcesCompat.getFont(context, FontConstant.getDefaultIconFontRes())!!,
                    Color.parseColor(SCMUIUtils.getThemeColor())
                ).apply {
                    sizePx(
                        FontIconDrawable.ICON_SIZE_DEFAULT
                    )
                },
                null,
                null,
                null
            )

        }
    }

    /**
     * The fill defaults to the app button colour. A borderless button overrides the fill whatever
     * the attribute says, and its ripple defaults to the theme colour with alpha factor 0.2.
     * Otherwise the ripple contrasts with the fill unless buttonRippleColor is given: a dark fill
     * gets white at 0.4, a light fill gets black at 0.2.
     */
    private fun initDrawableAttributes(typedArray: TypedArray) {
        borderless =
            typedArray.getBoolean(R.styleable.SCMButton_borderless, false)
        filledColor = typedArray.getColor(
            R.styleable.SCMButton_buttonFilledColor,
            Color.parseColor(SCMUIUtils.getButtonColor())
        )
        if (borderless) {
            val startColor = Color.parseColor(SCMUIUtils.getThemeColor())
            filledColor = SCMUIUtils.adjustAlpha(Color.TRANSPARENT, 0.1f)
            rippleColor = typedArray.getColor(
                R.styleable.SCMButton_buttonRippleColor,
                SCMUIUtils.adjustAlpha(startColor, 0.2f)
            )
        } else {
            rippleColor =
                typedArray.getColor(
                    R.styleable.SCMButton_buttonRippleColor, SCMUIUtils.adjustAlpha(
                        if (SCMUIUtils.isColorDark(filledColor)) Color.WHITE else Color.BLACK,
                        if (SCMUIUtils.isColorDark(filledColor)) 0.4f else 0.2f
                    )
                )
        }
        // getDimension returns pixels as a float, and toInt truncates it, so 1.5px becomes 1.
        strokeWidth = typedArray.getDimension(R.styleable.SCMButton_buttonStrokeWidth, 0.0f).toInt()
        strokeColor = typedArray.getColor(
            R.styleable.SCMButton_buttonStrokeColor,
            Color.parseColor(SCMUIUtils.getButtonColor())
        )
    }

    /**
     * With no AttributeSet, initDrawableAttributes never runs, so the background below is built
     * from all-zero colours, width and radius.
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SCMButton)
            // The key is null when the attribute is absent, and setMLKey receives it as it is.
            val key = typedArray.getString(R.styleable.SCMButton_mlKey)
            drawableIconString =
                typedArray.getString(R.styleable.SCMButton_drawableIcon) ?: ""
            SLog.d(TAG, "MLKey: $key")
            setMLKey(key)
            checkAndSetRequiredFont(typedArray)
            // textAllCaps defaults to true when the XML leaves it out.
            setAllCaps(typedArray.getBoolean(R.styleable.SCMButton_android_textAllCaps, true))


            // Both calls must come before setStateListDrawable below, which reads the colour,
            // stroke and radius fields they fill.
            initDrawableAttributes(typedArray)
            setButtonStyle(typedArray)
            // A missing minHeight yields -1, which the setMinHeight override replaces with the
            // 48dp dimension.
            setMinHeight(
                typedArray.getDimensionPixelSize(
                    R.styleable.SCMButton_android_minHeight,
                    -1
                )
            )
            typedArray.recycle()
        } else {
            val fontFamilyRegular = 0
            if (FontConstant.fontMap.containsKey(fontFamilyRegular)) {
                typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(fontFamilyRegular))
            }
        }

        // The text colour changes only when isNeedToChangeColorBasedOnTheme approves. The local
        // filledColor in the borderless branch shadows the field, so the background fill below is
        // not affected.
        if (borderless) {
            if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor)) {
                val filledColor = SCMUIUtils.getRequiredViewColor(currentTextColor)
                SCMUIUtils.setTextColor(filledColor, this)
            }
        } else {
            if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor)) {
                SCMUIUtils.setThemeTextColor(this)
            }
        }

        SCMUIUtils.setStateListDrawable(
            this,
            filledColor,
            rippleColor,
            strokeWidth,
            strokeColor,
            cornerRadius
        )
    }

    /**
     * Style 1 defaults the radius to 0 so that onSizeChanged can replace it with half the height.
     * Style 2 defaults to the 8dp dimension. Any other value leaves cornerRadius at 0.
     */
    private fun setButtonStyle(typedArray: TypedArray) {
        buttonStyleType = typedArray.getInt(R.styleable.SCMButton_buttonStyleType, 0)
        when (buttonStyleType) {
            1 -> cornerRadius =
                typedArray.getDimension(R.styleable.SCMButton_buttonCornerRadius, 0.0f)
                    .toInt()
            2 -> cornerRadius =
                typedArray.getDimension(
                    R.styleable.SCMButton_buttonCornerRadius,
                    resources.getDimension(R.dimen.margin_8dp)
                ).toInt()
        }
    }

    /**
     * For example, a height of 96px gives a radius of 48. The radius is then non-zero, so later
     * size changes keep this first radius and do not recompute it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // capsule buttons without an explicit radius use half of the height
        if (buttonStyleType == CAPSULE_BUTTON_STYLE && cornerRadius == 0) {
            cornerRadius = (h / 2)
            SCMUIUtils.setStateListDrawable(
                this,
                filledColor,
                rippleColor,
                strokeWidth,
                strokeColor,
                cornerRadius
            )
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }

    /**
     * Any negative value, including the -1 default from parseAttributes, becomes the 48dp
     * dimension in pixels. Zero and positive values pass through unchanged.
     */
    override fun setMinHeight(minHeight: Int) {
        super.setMinHeight(if (minHeight < 0) resources.getDimensionPixelSize(R.dimen.margin_48dp) else minHeight)
    }


    companion object {
        const val NORMAL_BUTTON_STYLE = 0
        const val CAPSULE_BUTTON_STYLE = 1
        const val ROUND_CORNER_BUTTON_STYLE = 2

        const val DRAWABLE_ICON_POSITION_LEFT = 1
        const val DRAWABLE_ICON_POSITION_RIGHT = 2

        const val TAG = "SCMButton"
    }
}
