package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils

/**
 * A drawable that draws a single font icon glyph with a given [Typeface].
 */
class FontIconDrawable(private val context: Context, private val icon: String, typeface: Typeface, color:Int=ColorUtils.getColorFromAttribute(context,
        R.attr.endIconFontResColor)) : Drawable() {
    /**
     * Takes its typeface and color from the constructor in init. The default color comes from the
     * theme attribute endIconFontResColor.
     */
    private val paint: TextPaint = TextPaint()
    private var size = ICON_SIZE_DEFAULT
    private var secondLeftIcon: String? = null
    private var secondLeftIconPaint: TextPaint? = null
    private var paintAlpha = 255

    /**
     * Set the alpha level for this drawable.
     *
     * @param alpha The alpha value [0-255] for the painter
     * @return This icon drawable
     */
    fun alpha(alpha: Int): FontIconDrawable {
        setAlpha(alpha)
        invalidateSelf()
        return this
    }

    override fun clearColorFilter() {
        paint.colorFilter = null
    }

    /**
     * Set the color to draw this drawable.
     *
     * @param color The color
     * @return This icon drawable
     */
    fun color(color: Int): FontIconDrawable {
        paint.color = color
        invalidateSelf()
        return this
    }

    /**
     * Set the color to draw this drawable.
     *
     * @param color The color resource
     * @return This icon drawable
     */
    fun colorRes(color: Int): FontIconDrawable {
        paint.color = context.resources.getColor(color)
        invalidateSelf()
        return this
    }

    /**
     * Draw the font icon.
     *
     * @param canvas The canvas to draw the drawable
     */
    override fun draw(canvas: Canvas) {
        // Glyph size follows the bounds height, not size, so sizePx and setBounds decide how big
        // it draws.
        paint.textSize = bounds.height().toFloat()
        val textBounds = Rect()
        // Only the first char is measured. An empty icon makes getTextBounds throw.
        paint.getTextBounds(icon, 0, 1, textBounds)
        // Baseline that centres the glyph vertically. For example, bounds 48, glyph height 40,
        // bottom 4 gives (48 - 40) / 2 + 40 - 4 = 40.
        val yPos = (bounds.height() - textBounds.height()) / 2.0f + textBounds.height() - textBounds.bottom
        // textAlign is CENTER, so x is the middle. Using width / 2 rather than centerX assumes
        // bounds start at 0, as sizePx sets them.
        canvas.drawText(icon, bounds.width() / 2.0f, yPos, paint)
        if (secondLeftIcon != null && secondLeftIcon!!.length > 0) {
            // The second icon is two thirds of the height. With width 48 it is drawn at x = -32,
            // outside the drawable's own bounds.
            secondLeftIconPaint!!.textSize = bounds.height() / 1.5f
            canvas.drawText(secondLeftIcon!!, (-bounds.width()) / 1.5f, yPos, secondLeftIconPaint!!)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun isStateful(): Boolean {
        // Returning true makes the framework call setState, which dims the glyph when the view is
        // disabled.
        return true
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    /**
     * Uses its own stroked paint, so setAlpha, color and the color filter on the main paint never
     * reach it.
     */
    internal fun setSecondLeftIcon(iconChar: String, typeface: Typeface, color: Int) {
        secondLeftIcon = iconChar
        val paint = TextPaint()
        paint.typeface = typeface
        with(paint) {
            style = Paint.Style.STROKE
            textAlign = Paint.Align.CENTER
            isUnderlineText = false
            setColor(color)
            isAntiAlias = true
        }
        secondLeftIconPaint = paint
    }

    /**
     * Enabled uses alpha and disabled uses alpha / 2, for example 255 gives 127. Returns true only
     * when the alpha changed, so a redraw is needed.
     */
    public override fun setState(stateSet: IntArray): Boolean {
        val oldAlpha = paint.alpha
        var newAlpha: Int
        newAlpha = if (isEnabled(stateSet)) {
            paintAlpha
        }
        else {
            paintAlpha / 2
        }
        paint.alpha = newAlpha
        return oldAlpha != newAlpha
    }

    /**
     * Set the painter style.
     *
     * @param style The style
     */
    fun setStyle(style: Paint.Style) {
        paint.style = style
    }

    /**
     * Set the drawable size.
     *
     * @param dp The size in dp
     * @return This drawable icon
     */
    fun sizeDp(dp: Int): FontIconDrawable {
        val resources = context.resources
        val px = dpToPx(resources, dp)
        return sizePx(px)
    }

    /**
     * Set the drawable size.
     *
     * @param px The size in px
     * @return This drawable icon
     */
    fun sizePx(px: Int): FontIconDrawable {
        size = px
        // A square from the origin, which draw relies on for centring.
        setBounds(0, 0, px, px)
        invalidateSelf()
        return this
    }

    /**
     * Set the drawable size.
     *
     * @param res The size in dimension resource
     * @return This drawable icon
     */
    fun sizeRes(res: Int): FontIconDrawable {
        val px = context.resources.getDimensionPixelSize(res)
        return sizePx(px)
    }

    companion object {
        val ICON_SIZE_DEFAULT =
            SCMUIUtils.getDimen(R.dimen.textSize_24sp)
        val ICON_SIZE_SMALL =
            SCMUIUtils.getDimen(R.dimen.textSize_12sp)
        val ICON_SIZE_MEDIUM =
            SCMUIUtils.getDimen(R.dimen.textSize_18sp)
        val ICON_SIZE_BIG =
            SCMUIUtils.getDimen(R.dimen.textSize_35sp)
        /**
         * Truncates toward zero. For example, 10dp at density 2.625 is 26.25, which becomes 26px.
         */
        fun dpToPx(res: Resources, dp: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                res.displayMetrics
            ).toInt()
        }

        /**
         * A state set without state_enabled, including an empty one, counts as disabled.
         */
        fun isEnabled(stateSet: IntArray): Boolean {
            for (state in stateSet) {
                if (state == android.R.attr.state_enabled) {
                    return true
                }
            }
            return false
        }
    }

    init {
        with(paint) {
            this.typeface = typeface
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isUnderlineText = false
            this.color = color
            textSize = size.toFloat()
            isAntiAlias = true
        }

    }
}
