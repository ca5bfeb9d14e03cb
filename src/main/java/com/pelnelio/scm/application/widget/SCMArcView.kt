/*
 * Draws a dial of max radial tick marks spread over a 270° sweep. The sweep starts at the lower
 * left, which is 135° in screen coordinates where angles grow clockwise, and ends at the lower
 * right. Ticks 1 through progress are lit, and the dial also shows three stacked gradient discs, a
 * centre number with a unit and three bottom labels. Configuration comes from XML attributes in
 * init and later from setters, which store the value and, in most cases, call invalidate. onDraw
 * computes the centre and radius once per size change, draws every layer and reports progress
 * changes to the listener. Touches that land between a small centre square and the ring's bounding
 * square become an angle, then a progress value, and a drag indicator follows the finger until it
 * lifts.
 */
package com.pelnelio.scm.application.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Handler
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min

class SCMArcView : View {
    private var disableStrokePaint: Paint? = null
    private var enableStrokePaint: Paint? = null
    private var finishedStrokePaint: Paint? = null
    private var centerTextPaint: TextPaint? = null
    private var unitTextPaint: TextPaint? = null
    private var bottomTextPaint: TextPaint? = null
    /**
     * Both rects stay null until drawShadowCircle runs during the first draw, so onTouchEvent
     * ignores touches made before then.
     */
    private var insideCircleRect: Rect? = null
    private var outsideCircleRect: Rect? = null

    /**
     * An empty centerText tells drawCenterText to show the progress number instead.
     */
    private var centerText: String? = ""
    private var bottomCenterText: String? = ""
    private var bottomLeftText: String? = ""
    private var bottomRightText: String? = ""
    private var unitText: String? = ""

    private var circleShadowColor = DEFAULT_CIRCLE_SHADOW_COLOR

    /**
     * Angle in degrees of the finger while dragging, or null when there is no drag, in which case
     * onDraw places the indicator at the progress tick.
     */
    private var touchAngle: Double? = null

    /**
     * Last progress value reported to the listener. Because onDraw compares against it, a nonzero
     * starting progress is reported on the first draw.
     */
    private var lastProgress = 0
    private var progress = 0

    /**
     * Milliseconds between animation steps in setProgressWithAnimation.
     */
    private var PROGRESS_DELAY_TIME_TO_ANIMATE = DEFAULT_DELAY_TIME

    private var outerCirclePaint: Paint? = null
    private var innerCirclePaint: Paint? = null
    private var outerShadowCirclePaint: Paint? = null
    private var cx = 0f
    private var cy = 0f
    private var usableWidth = 0
    private var usableHeight = 0
    private var radius = 0
    /**
     * False means the geometry must be recomputed. onSizeChanged clears it and onDraw sets it
     * again.
     */
    private var isFirstTimeDraw = false
    private var max = DEFAULT_MAX
    /**
     * A Handler built without an argument binds to the looper of the thread that constructs the
     * view, so animation steps run on that thread.
     */
    private val progressHandler: Handler = Handler()

    /**
     * Radial length in pixels of each tick. It also shrinks shadowCircleRadius and sets the
     * indicator length to 1.5 times this value.
     */
    private var strokeHeight = DEFAULT_STROKE_HEIGHT
    /**
     * Set only on ACTION_DOWN, so the move threshold is measured from where the finger first went
     * down, not from the previous move.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var progressChangeListener: ProgressChangeListener? = null

    private var enableStrokeColor = DEFAULT_ENABLE_STROKE_COLOR
    private var disableStrokeColor = DEFAULT_DISABLE_STROKE_COLOR
    private var finishedPointStrokeColor = DEFAULT_FISNISHED_STROKE_COLOR
    private var centerTextColor = DEFAULT_TEXT_COLOR
    private var unitTextColor = DEFAULT_TEXT_COLOR
    private var bottomTextColor = DEFAULT_TEXT_COLOR
    private var disableViewColor = DEFAULT_DISABLE_VIEW_COLOR
    private var dragPopUpTextColor = DEFAULT_TEXT_COLOR
    private var popUpTextPaint: TextPaint? = null
    /**
     * With y pointing down, 135° is the lower left. The arc runs clockwise over the top to 405°,
     * which is 45° at the lower right, leaving a 90° gap at the bottom.
     */
    private val START_ANGLE = 135.0
    private var enableDragPopUp: Boolean = true
    /**
     * Pixels the finger must travel from the down point along either axis before moves update
     * progress.
     */
    private val threshold: Float = 5f

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Centres the label horizontally on cx and places its baseline 10 px below the bottom of the
     * tick ring.
     */
    private fun drawBottomText(canvas: Canvas?) {
        val boundsBottomCenterText = Rect()
        bottomTextPaint!!.getTextBounds(bottomCenterText.toString(), 0, bottomCenterText.toString().length, boundsBottomCenterText)
        canvas?.drawText(
            bottomCenterText!!, cx - boundsBottomCenterText.width() / 2, cy + radius + 10, bottomTextPaint!!
        )
    }

    private fun drawCenterText(canvas: Canvas?) {
        val bounds = Rect()

        var textToDraw = centerText
        if (textToDraw.isNullOrEmpty()) {
            textToDraw = progress.toString()
        }

        // The leading space is added only when a unit is set, so an empty unit adds nothing to the
        // measured width.
        val unitSuffix = if (!unitText.isNullOrEmpty()) {
            " " + unitText
        } else {
            ""
        }

        val concatenatedText = "$textToDraw$unitSuffix"

        // The bounds cover the number and unit together. For a combined width of 200 px, the
        // number starts at cx − 100 and the unit at cx + 50, a quarter of the width right of
        // centre, so the unit's position does not track the number's own end.
        centerTextPaint!!.getTextBounds(concatenatedText, 0, concatenatedText.length, bounds)

        // Draw the center text
        canvas?.drawText(
            textToDraw, cx - bounds.width() / 2, cy + bounds.height() / 2, centerTextPaint!!
        )

        // Draw the unit text right after the center text
        canvas?.drawText(
            unitText!!, cx + bounds.width() / 4, cy + bounds.height() / 2, unitTextPaint!!
        )
    }

    /**
     * Anchors the label at the arc's start point. With a radius of 140, that point is about (cx −
     * 99, cy + 99); the text's right edge sits 20 px left of it, and its baseline sits the text
     * height plus 20 px below it.
     */
    private fun drawLeftText(canvas: Canvas?) {
        val boundsBottomLeftText = Rect()
        bottomTextPaint!!.getTextBounds(bottomLeftText.toString(), 0, bottomLeftText.toString().length, boundsBottomLeftText)

        // Calculate the angle for the left text
        val angleLeft = 135.0
        val leftTextX = (cx + radius * Math.cos(Math.toRadians(angleLeft))).toFloat()
        val leftTextY = (cy + radius * Math.sin(Math.toRadians(angleLeft))).toFloat()

        canvas?.drawText(
            bottomLeftText!!,
            leftTextX - boundsBottomLeftText.width() - 20f,
            leftTextY + boundsBottomLeftText.height() + 20f,
            bottomTextPaint!!
        )
    }

    /**
     * Mirrors drawLeftText at the arc's 45° end point, with the text starting 20 px to its right.
     */
    private fun drawRightText(canvas: Canvas?) {
        val boundsBottomRightText = Rect()
        bottomTextPaint!!.getTextBounds(bottomRightText.toString(), 0, bottomRightText.toString().length, boundsBottomRightText)

        // Calculate the angle for the right text
        val angleRight = 45.0
        val rightTextX = (cx + radius * Math.cos(Math.toRadians(angleRight))).toFloat()
        val rightTextY = (cy + radius * Math.sin(Math.toRadians(angleRight))).toFloat()

        canvas?.drawText(
            bottomRightText!!, rightTextX + 20f, rightTextY + boundsBottomRightText.height() + 20f, bottomTextPaint!!
        )
    }

    /**
     * Draws the discs from largest to smallest so each smaller disc covers the centre of the
     * previous one. The gradients are rebuilt on every draw, so changes to circleShadowColor or
     * the radius take effect. This method also rebuilds the two touch rects from the current
     * geometry.
     */
    private fun drawShadowCircle(canvas: Canvas?) {

        //Circle 1
        outerShadowCirclePaint?.shader = RadialGradient(
            cx, cy, shadowCircleRadius, circleShadowColor, SCMUIUtils.adjustAlpha(Color.LTGRAY, 0.1f), Shader.TileMode.REPEAT
        )
        canvas?.drawCircle(
            cx, cy, shadowCircleRadius, outerShadowCirclePaint!!
        )

        //Circle 2
        outerCirclePaint?.shader = RadialGradient(
            cx, cy, outerCircleRadius, circleShadowColor, SCMUIUtils.adjustAlpha(Color.GRAY, 0.05f), Shader.TileMode.REPEAT
        )
        canvas?.drawCircle(
            cx, cy, outerCircleRadius, outerCirclePaint!!
        )


        //Circle 3
        innerCirclePaint?.shader = RadialGradient(
            cx,
            cy,
            innerCircleRadius,
            SCMUIUtils.adjustAlpha(circleShadowColor, 0.5f),
            circleShadowColor,
            Shader.TileMode.REPEAT
        )
        canvas?.drawCircle(
            cx, cy, innerCircleRadius, innerCirclePaint!!
        )

        // The half side is only innerCircleRadius / 2, so the square covers just the middle of the
        // inner disc. With an inner radius of 76, it is a 76 px square around the centre, and
        // touches inside it are ignored.
        insideCircleRect = Rect(
            (cx.toInt() - (innerCircleRadius.toInt() / 2)),
            (cy.toInt() - (innerCircleRadius.toInt() / 2)),
            (cx.toInt() + (innerCircleRadius.toInt() / 2)),
            (cy.toInt() + (innerCircleRadius.toInt() / 2))
        )

        // Extends strokeHeight beyond the tick tips on each side, so touches a little outside the
        // ring, including in the corners, still count.
        outsideCircleRect = Rect(
            cx.toInt() - (radius + strokeHeight).toInt(),
            cy.toInt() - (radius + strokeHeight).toInt(),
            cx.toInt() + (radius + strokeHeight).toInt(),
            cy.toInt() + (radius + strokeHeight).toInt()
        )
    }

    /**
     * While a drag is active, draws the indicator at the finger's angle, running from the inner
     * disc's edge 1.5 strokeHeight inward, and optionally the progress popup.
     */
    private fun drawTouchPoint(canvas: Canvas?) {
        if (touchAngle != null) {
            val x1 = (cx + (innerCircleRadius * Math.cos(Math.toRadians(touchAngle!!)))).toFloat()
            val y1 = (cy + (innerCircleRadius * Math.sin(Math.toRadians(touchAngle!!)))).toFloat()
            val x2 = (cx + ((innerCircleRadius - (1.5 * strokeHeight)) * Math.cos(Math.toRadians(touchAngle!!)))).toFloat()
            val y2 = (cy + ((innerCircleRadius - (1.5 * strokeHeight)) * Math.sin(Math.toRadians(touchAngle!!)))).toFloat()
            canvas?.drawLine(x2, y2, x1, y1, finishedStrokePaint!!)

            if (enableDragPopUp) {
                val bounds = Rect()
                // Measuring max rather than the current progress keeps the popup's distance from
                // the ring constant as the digit count changes.
                popUpTextPaint!!.getTextBounds(max.toString(), 0, max.toString().length, bounds)

                // Calculate the position for the text
                val textAngle = touchAngle!!
                // Places the popup on the finger's ray at radius plus the text width, outside the
                // ticks.
                val textX = (cx + (radius + bounds.width()) * Math.cos(Math.toRadians(textAngle))).toFloat()
                val textY = (cy + (radius + bounds.width()) * Math.sin(Math.toRadians(textAngle))).toFloat()

                // Draw the text near the clicked area
                canvas?.drawText(progress.toString(), textX - bounds.width() / 2, textY + bounds.height() / 2, popUpTextPaint!!)
            }
        }
    }

    /**
     * Uses atan2 in screen coordinates, so 0° points right and 90° points straight down. Negative
     * results are shifted into [0, 360); a touch directly above the centre gives −90, which
     * becomes 270.
     */
    private fun getAngleByXAndY(x: Float, y: Float): Double {
        var angle = Math.toDegrees(atan2((y - cy).toDouble(), (x - cx).toDouble()))
        if (angle < 0) {
            angle += 360.0
        }
        return angle
    }

    /**
     * 80% of shadowCircleRadius with a floor of 1 px; for example, 95 gives 76.
     */
    private val innerCircleRadius: Float
        get() = if ((shadowCircleRadius - ((shadowCircleRadius * 20f) / 100f)) > 0) (shadowCircleRadius - ((shadowCircleRadius * 20f) / 100f)) else 1f

    /**
     * 90% of shadowCircleRadius with a floor of 1 px; for example, 95 gives 85.5.
     */
    private val outerCircleRadius: Float
        get() = if ((shadowCircleRadius - ((shadowCircleRadius * 10f) / 100f)) > 0) (shadowCircleRadius - ((shadowCircleRadius * 10f) / 100f)) else 1f

    /**
     * Takes an angle measured from the arc start and returns the first i where i · 270 / max
     * reaches it, roughly the ceiling of the ratio. With max 100 the step is 2.7, so 0 gives 0 and
     * 5.0 gives 2. Once minimum passes 280 the loop ends with no match, and 0 is returned.
     */
    private fun getProgressValueFromAngle(currentAngle: Double): Int {
        var minimum = 0.0
        var progress = 0
        var i = 0
        while (minimum <= 280.0) {
            if (currentAngle <= minimum) {
                progress = i
                break
            }
            minimum += 270.0 / (max.toDouble())
            i++
        }
        return progress
    }

    /**
     * Sits 5 px inside the inner ends of the ticks; for example, a radius of 140 and strokeHeight
     * of 40 give 95. Small views get a floor of 1 px.
     */
    private val shadowCircleRadius: Float
        get() {
            val radius = this.radius - strokeHeight - 5
            return if (radius > 0) radius.toFloat() else 1f
        }

    /**
     * Paints are created first because the attribute values are written into them. When attrs is
     * null, the defaults from initPaints remain.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        initPaints()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCMArcView)

            max = typedArray.getInt(R.styleable.SCMArcView_max, DEFAULT_MAX)
            progress = typedArray.getInt(R.styleable.SCMArcView_progress, 0)
            // The width is applied to the lit and unlit tick paints only; the indicator paint
            // keeps DEFAULT_STROKE_WIDTH.
            val mStrokeWidth = typedArray.getDimension(R.styleable.SCMArcView_strokeWidth, DEFAULT_STROKE_WIDTH)
            disableStrokePaint?.strokeWidth = mStrokeWidth
            enableStrokePaint?.strokeWidth = mStrokeWidth
            strokeHeight = typedArray.getDimension(R.styleable.SCMArcView_strokeHeight, DEFAULT_STROKE_HEIGHT)

            // Strings are applied only when non-empty, so otherwise the fields keep their empty
            // defaults.
            if (!typedArray.getString(R.styleable.SCMArcView_centerText).isNullOrEmpty()) centerText =
                typedArray.getString(R.styleable.SCMArcView_centerText)

            centerTextPaint?.textSize = typedArray.getDimension(R.styleable.SCMArcView_centerTextSize, DEFAULT_CENTER_TEXT_SIZE)

            if (!typedArray.getString(R.styleable.SCMArcView_unitText).isNullOrEmpty()) unitText =
                typedArray.getString(R.styleable.SCMArcView_unitText)

            unitTextPaint?.textSize = typedArray.getDimension(R.styleable.SCMArcView_unitTextSize, DEFAULT_UNIT_TEXT_SIZE)

            bottomTextPaint?.textSize = typedArray.getDimension(R.styleable.SCMArcView_bottomTextSize, DEFAULT_BOTTOM_TEXT_SIZE)

            popUpTextPaint?.textSize = typedArray.getDimension(R.styleable.SCMArcView_dragPopUpTextSize, DEFAULT_BOTTOM_TEXT_SIZE)

            if (!typedArray.getString(R.styleable.SCMArcView_bottomCenterText).isNullOrEmpty()) bottomCenterText =
                typedArray.getString(R.styleable.SCMArcView_bottomCenterText)

            if (!typedArray.getString(R.styleable.SCMArcView_bottomLeftText).isNullOrEmpty()) bottomLeftText =
                typedArray.getString(R.styleable.SCMArcView_bottomLeftText)

            if (!typedArray.getString(R.styleable.SCMArcView_bottomRightText).isNullOrEmpty()) bottomRightText =
                typedArray.getString(R.styleable.SCMArcView_bottomRightText)

            // Each color is stored in a field as well as in its paint so that setEnabled(true) can
            // restore it after the view is disabled.
            circleShadowColor = typedArray.getColor(R.styleable.SCMArcView_circleShadowColor, DEFAULT_CIRCLE_SHADOW_COLOR)

            enableStrokeColor = typedArray.getColor(R.styleable.SCMArcView_enableStrokeColor, DEFAULT_ENABLE_STROKE_COLOR)
            enableStrokePaint?.color = enableStrokeColor

            disableStrokeColor = typedArray.getColor(R.styleable.SCMArcView_disableStrokeColor, DEFAULT_DISABLE_STROKE_COLOR)
            disableStrokePaint?.color = disableStrokeColor

            finishedPointStrokeColor = typedArray.getColor(R.styleable.SCMArcView_finishedStrokeColor, DEFAULT_FISNISHED_STROKE_COLOR)
            finishedStrokePaint?.color = finishedPointStrokeColor

            centerTextColor = typedArray.getColor(R.styleable.SCMArcView_centerTextColor, DEFAULT_TEXT_COLOR)
            centerTextPaint?.color = centerTextColor

            unitTextColor = typedArray.getColor(R.styleable.SCMArcView_unitTextColor, DEFAULT_TEXT_COLOR)
            unitTextPaint?.color = unitTextColor

            bottomTextColor = typedArray.getColor(R.styleable.SCMArcView_bottomTextColor, DEFAULT_TEXT_COLOR)
            bottomTextPaint?.color = bottomTextColor

            disableViewColor = typedArray.getColor(R.styleable.SCMArcView_disableViewColor, DEFAULT_DISABLE_VIEW_COLOR)

            dragPopUpTextColor = typedArray.getColor(R.styleable.SCMArcView_dragPopUpTextColor, DEFAULT_TEXT_COLOR)
            popUpTextPaint?.color = dragPopUpTextColor

            enableDragPopUp = typedArray.getBoolean(R.styleable.SCMArcView_enableDragPopUp, true)
        }
    }

    /**
     * Tick and indicator paints draw lines. The disc paints fill, and their shaders are assigned
     * on every draw.
     */
    private fun initPaints() {
        disableStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = DEFAULT_DISABLE_STROKE_COLOR
        }
        disableStrokePaint?.style = Paint.Style.STROKE
        disableStrokePaint?.strokeWidth = DEFAULT_STROKE_WIDTH

        enableStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = DEFAULT_ENABLE_STROKE_COLOR
        }
        enableStrokePaint?.style = Paint.Style.STROKE
        enableStrokePaint?.strokeWidth = DEFAULT_STROKE_WIDTH

        finishedStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = DEFAULT_FISNISHED_STROKE_COLOR
        }
        finishedStrokePaint?.style = Paint.Style.STROKE
        finishedStrokePaint?.strokeWidth = DEFAULT_STROKE_WIDTH

        outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        outerCirclePaint?.style = Paint.Style.FILL_AND_STROKE

        innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
        }

        innerCirclePaint?.strokeWidth = DEFAULT_INNER_CIRCLE_STROKE_WIDTH

        outerShadowCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
        }

        centerTextPaint = TextPaint()
        centerTextPaint?.color = DEFAULT_TEXT_COLOR
        centerTextPaint?.textSize = DEFAULT_CENTER_TEXT_SIZE
        centerTextPaint?.isAntiAlias = true

        unitTextPaint = TextPaint().apply { color = DEFAULT_TEXT_COLOR }
        unitTextPaint?.textSize = DEFAULT_UNIT_TEXT_SIZE
        unitTextPaint?.isAntiAlias = true

        bottomTextPaint = TextPaint().apply { color = DEFAULT_TEXT_COLOR }
        bottomTextPaint?.textSize = DEFAULT_BOTTOM_TEXT_SIZE
        bottomTextPaint?.isAntiAlias = true

        popUpTextPaint = TextPaint().apply { color = DEFAULT_TEXT_COLOR }
        popUpTextPaint?.textSize = DEFAULT_BOTTOM_TEXT_SIZE
        popUpTextPaint?.isAntiAlias = true
    }

    /**
     * Example: a 400×300 view with 10 px padding on every side gives a usable area of 380×280, a
     * radius of 140 and a centre at (200, 150). The tick tips reach exactly the radius.
     */
    private fun initVariablesOnDraw() {
        val availableHeight = height
        val availableWidth = width
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        usableWidth = availableWidth - (paddingLeft + paddingRight)
        usableHeight = availableHeight - (paddingTop + paddingBottom)

        radius = min(usableWidth, usableHeight) / 2
        cx = (usableWidth / 2 + paddingLeft).toFloat()
        cy = (usableHeight / 2 + paddingTop).toFloat()
    }

    /**
     * When the view is disabled, touches change nothing, not even touchAngle. Angles strictly
     * between 45 and 125 fall in the bottom gap and leave progress as it is. Other angles are
     * shifted so the arc start is 0: 180 becomes 45, and 30 becomes 255. Angles from 125 to 135
     * become 350–360, which lies past 280, so progress becomes 0.
     */
    private fun updateProgressBasedOnAngle(angle: Double) {

        if (!isEnabled) return

        if (angle > 45.0 && angle < 125.0) return

        touchAngle = angle

        // Adjust to 135 degrees starting point
        val adjustedAngle = if (angle - START_ANGLE < 0) {
            angle + 360 - START_ANGLE
        } else {
            angle - START_ANGLE
        }

        progress = getProgressValueFromAngle(adjustedAngle)
        invalidate()
    }


    /**
     * Colors the unlit ticks and stores the color so setEnabled(true) can restore it.
     */
    fun disableStrokeColor(disableStrokeColor: Int) {
        this.disableStrokeColor = disableStrokeColor
        disableStrokePaint?.color = disableStrokeColor
        invalidate()
    }

    /**
     * Colors the lit ticks and stores the color so setEnabled(true) can restore it.
     */
    fun enableStrokeColor(enableStrokeColor: Int) {
        this.enableStrokeColor = enableStrokeColor
        enableStrokePaint?.color = enableStrokeColor
        invalidate()
    }

    /**
     * Allocations are suppressed because the gradients and text bounds are rebuilt on every frame.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Geometry is computed here rather than in the constructor because width and height are
        // known only after layout.
        if (!isFirstTimeDraw) {
            isFirstTimeDraw = true
            initVariablesOnDraw()
        }

        drawShadowCircle(canvas)

        drawCenterText(canvas)
        drawBottomText(canvas)
        drawLeftText(canvas)
        drawRightText(canvas)

        val startAngle = START_ANGLE
        val sweepAngle = 270.0
        var angle = startAngle

        // Using max − 1 gaps puts tick 1 at 135° and tick max at 405°; with max 100, the step is
        // about 2.727°.
        val angleIncrement = sweepAngle / (max - 1)

        for (i in 1..max) {
            val startX = (cx + (radius * Math.cos(Math.toRadians(angle)))).toFloat()
            val startY = (cy + (radius * Math.sin(Math.toRadians(angle)))).toFloat()

            val stopX = (cx + ((radius - strokeHeight) * Math.cos(Math.toRadians(angle)))).toFloat()
            val stopY = (cy + ((radius - strokeHeight) * Math.sin(Math.toRadians(angle)))).toFloat()

            // Ticks 1 through progress are lit, so a progress of 0 leaves every tick unlit and
            // draws no resting indicator.
            if (i <= progress) {

                canvas.drawLine(stopX, stopY, startX, startY, enableStrokePaint!!)

                // The resting indicator appears only at the last lit tick and is hidden during a
                // drag, when drawTouchPoint draws it at the finger instead.
                if (i == progress) {
                    val x1 = (cx + (innerCircleRadius * Math.cos(Math.toRadians(angle)))).toFloat()
                    val y1 = (cy + (innerCircleRadius * Math.sin(Math.toRadians(angle)))).toFloat()

                    val x2 = (cx + ((innerCircleRadius - (1.5 * strokeHeight)) * Math.cos(Math.toRadians(angle)))).toFloat()

                    val y2 = (cy + ((innerCircleRadius - (1.5 * strokeHeight)) * Math.sin(Math.toRadians(angle)))).toFloat()

                    if (touchAngle == null) {
                        canvas.drawLine(x2, y2, x1, y1, finishedStrokePaint!!)
                    }
                }
            } else {
                canvas.drawLine(stopX, stopY, startX, startY, disableStrokePaint!!)
            }

            angle += angleIncrement
        }

        drawTouchPoint(canvas)

        // Because the listener is notified from the draw, changes from setProgress, touch or
        // animation are reported only when the view redraws. If several changes happen between
        // draws, only the latest value is reported.
        if (lastProgress != progress) {
            lastProgress = progress
            if (progressChangeListener != null) {
                progressChangeListener!!.onProgressChange(progress)
            }
        }

        canvas.save()
        canvas.restore()

        super.onDraw(canvas)
    }

    /**
     * Clearing the flag makes the next onDraw recompute the centre and radius for the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        isFirstTimeDraw = false
    }

    /**
     * Returns true for every event, so the view keeps receiving the gesture even when it is
     * disabled or the touch misses the ring.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // A touch counts only when it lands outside the central square and inside the
                // outer square.
                if (insideCircleRect != null && !insideCircleRect!!.contains(event.x.toInt(), event.y.toInt())) {
                    if (outsideCircleRect != null && outsideCircleRect!!.contains(event.x.toInt(), event.y.toInt())) {
                        val angle = getAngleByXAndY(event.x, event.y)
                        updateProgressBasedOnAngle(angle)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Small jitter near the down point is ignored until the finger moves more than
                // threshold away.
                if ((abs(lastX - event.x) > threshold || abs(lastY - event.y) > threshold)) {
                    if (insideCircleRect != null && !insideCircleRect!!.contains(event.x.toInt(), event.y.toInt())) {
                        if (outsideCircleRect != null && outsideCircleRect!!.contains(event.x.toInt(), event.y.toInt())) {
                            val angle = getAngleByXAndY(event.x, event.y)
                            updateProgressBasedOnAngle(angle)
                        }
                    }
                }
            }

            // Clearing touchAngle hides the drag indicator and popup, while progress keeps its
            // last value.
            MotionEvent.ACTION_UP -> {
                touchAngle = null
                invalidate()
            }
        }
        return true
    }

    /**
     * Null is stored as an empty string, which draws an empty label.
     */
    fun setBottomCenterText(bottomCenterText: String?) {
        if (bottomCenterText == null) {
            this.bottomCenterText = ""
        } else {
            this.bottomCenterText = bottomCenterText
        }
        invalidate()
    }

    /**
     * This setter does not call invalidate, so the new text appears at the next redraw.
     */
    fun setBottomLeftText(bottomText: String?) {
        if (bottomText == null) {
            bottomLeftText = ""
        } else {
            bottomLeftText = bottomText
        }
    }

    /**
     * This setter does not call invalidate, so the new text appears at the next redraw.
     */
    fun setBottomRightText(bottomText: String?) {
        if (bottomText == null) {
            bottomRightText = ""
        } else {
            bottomRightText = bottomText
        }
    }

    fun setBottomTextColor(textColor: Int) {
        this.bottomTextColor = textColor
        bottomTextPaint?.color = textColor
        invalidate()
    }

    fun setBottomTextSize(textSize: Float) {
        bottomTextPaint?.textSize = textSize
        invalidate()
    }

    /**
     * Null or empty input makes the centre show the progress number.
     */
    fun setCenterText(centerText: String?) {
        if (centerText.isNullOrEmpty()) {
            this.centerText = ""
        } else {
            this.centerText = centerText
        }
        invalidate()
    }

    fun setCenterTextColor(textColor: Int) {
        this.centerTextColor = textColor
        centerTextPaint?.color = textColor
        invalidate()
    }

    fun setCenterTextSize(textSize: Float) {
        centerTextPaint?.textSize = textSize
        invalidate()
    }

    /**
     * Takes effect on the next draw because drawShadowCircle rebuilds all three gradients from
     * this field.
     */
    fun setCircleShadowColor(circleShadowColor: Int) {
        this.circleShadowColor = circleShadowColor
        invalidate()
    }

    fun setDragPopUpTextColor(textColor: Int) {
        this.dragPopUpTextColor = textColor
        popUpTextPaint?.color = textColor
        invalidate()
    }

    fun setDragPopUpTextSize(textSize: Float) {
        popUpTextPaint?.textSize = textSize
        invalidate()
    }

    /**
     * Disabling paints everything in disableViewColor, and enabling copies the stored colors back.
     * A color setter called while the view is disabled writes straight to its paint.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            disableStrokePaint?.color = disableStrokeColor
            enableStrokePaint?.color = enableStrokeColor
            centerTextPaint?.color = centerTextColor
            finishedStrokePaint?.color = finishedPointStrokeColor
            unitTextPaint?.color = unitTextColor
            bottomTextPaint?.color = bottomTextColor
            popUpTextPaint?.color = dragPopUpTextColor
        } else {
            disableStrokePaint?.color = disableViewColor
            enableStrokePaint?.color = disableViewColor
            centerTextPaint?.color = disableViewColor
            finishedStrokePaint?.color = disableViewColor
            unitTextPaint?.color = disableViewColor
            bottomTextPaint?.color = disableViewColor
            popUpTextPaint?.color = disableViewColor
        }
    }

    fun setFinishedStrokeColor(finishedStrokeColor: Int) {
        this.finishedPointStrokeColor = finishedStrokeColor
        finishedStrokePaint?.color = finishedStrokeColor
        invalidate()
    }

    /**
     * Changes both the tick count and the angle step used to map touches; the current progress is
     * kept as it is.
     */
    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setOnProgressChangeListener(progressChangeListener: ProgressChangeListener) {
        this.progressChangeListener = progressChangeListener
    }

    /**
     * The value is stored as given: anything above max lights every tick, and zero or less lights
     * none.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Cancels any pending steps, then every PROGRESS_DELAY_TIME_TO_ANIMATE ms adds 1 through
     * setProgress until progressValue is reached. It only counts upward: if the target is at or
     * below the current progress, the first step simply stops. Going from 0 to 50 takes about 250
     * ms.
     */
    fun setProgressWithAnimation(progressValue: Int) {
        progressHandler.removeCallbacksAndMessages(null)
        progressHandler.postDelayed(object : Runnable {
            override fun run() {
                if (progress < progressValue) {
                    progress++
                    setProgress(progress)
                    progressHandler.postDelayed(this, PROGRESS_DELAY_TIME_TO_ANIMATE)
                } else {
                    progressHandler.removeCallbacksAndMessages(null)
                }
            }
        }, PROGRESS_DELAY_TIME_TO_ANIMATE)
    }

    fun setStrokeHeight(height: Float) {
        this.strokeHeight = height
        invalidate()
    }

    /**
     * Applies to the lit and unlit tick paints only.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        disableStrokePaint?.strokeWidth = strokeWidth
        enableStrokePaint?.strokeWidth = strokeWidth
        invalidate()
    }

    /**
     * Applies to the centre, bottom and unit paints; the popup paint keeps its typeface.
     */
    fun setTypeFace(typeFace: Typeface) {
        centerTextPaint?.typeface = typeFace
        bottomTextPaint?.typeface = typeFace
        unitTextPaint?.typeface = typeFace
        invalidate()
    }

    /**
     * An empty unit draws nothing and adds no width to the centre text measurement.
     */
    fun setUnitText(unitText: String?) {
        if (unitText.isNullOrEmpty()) {
            this.unitText = ""
        } else {
            this.unitText = unitText
        }
        invalidate()
    }

    fun setUnitTextColor(textColor: Int) {
        this.unitTextColor = textColor
        unitTextPaint?.color = textColor
        invalidate()
    }

    fun setUnitTextSize(textSize: Float) {
        unitTextPaint?.textSize = textSize
        invalidate()
    }

    /**
     * Sizes are raw pixels, and DEFAULT_DELAY_TIME is in milliseconds.
     */
    companion object {

        val DEFAULT_DELAY_TIME: Long = 5
        val DEFAULT_MAX: Int = 100
        val DEFAULT_STROKE_WIDTH: Float = 10f
        val DEFAULT_STROKE_HEIGHT: Float = 40f
        val DEFAULT_ENABLE_STROKE_COLOR: Int = Color.GREEN
        val DEFAULT_DISABLE_STROKE_COLOR: Int = Color.BLACK
        val DEFAULT_FISNISHED_STROKE_COLOR: Int = Color.BLACK
        val DEFAULT_CIRCLE_SHADOW_COLOR: Int = Color.WHITE
        val DEFAULT_INNER_CIRCLE_STROKE_WIDTH: Float = 2f
        val DEFAULT_CENTER_TEXT_SIZE: Float = 200f
        val DEFAULT_UNIT_TEXT_SIZE: Float = 100f
        val DEFAULT_BOTTOM_TEXT_SIZE: Float = 40f
        val DEFAULT_TEXT_COLOR: Int = Color.BLACK
        val DEFAULT_DISABLE_VIEW_COLOR: Int = Color.LTGRAY
    }

    /**
     * Called from onDraw with the new progress whenever it differs from the last reported value.
     */
    interface ProgressChangeListener {
        fun onProgressChange(progress: Int)
    }
}
