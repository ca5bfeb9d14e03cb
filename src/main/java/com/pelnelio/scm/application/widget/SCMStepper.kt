package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pelnelio.scm.application.utils.SCMUIUtils

/**
 * Step indicator of a multi-step form: one dot per step up to maxStateNumber, the steps up to
 * currentStateNumber filled. Moving to another step tells the OnStepChangedListener, with that
 * step's label.
 */
class SCMStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class StateNumber(val value: Int) {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10)
    }

    fun interface OnStepChangedListener {
        fun onStepChanged(currentStep: StateNumber, label: String)
    }

    companion object {
        /**
         * The state of step position (1-based); positions outside 1..10 are taken as the nearest
         * end.
         */
        @JvmStatic
        fun getStateNumberByPosition(position: Int): StateNumber {
            val states = StateNumber.values()
            return states[(position - 1).coerceIn(0, states.size - 1)]
        }

        /**
         * The last state of a form of totalSteps steps.
         */
        @JvmStatic
        fun getMaxStateByNumber(totalSteps: Int): StateNumber = getStateNumberByPosition(totalSteps)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var onStepChangedListener: OnStepChangedListener? = null

    /**
     * The label of each step, first step first; a step without one has an empty label.
     */
    var stateDescriptions: List<String> = emptyList()

    var maxStateNumber: StateNumber = StateNumber.ONE
        set(value) {
            field = value
            invalidate()
        }

    var currentStateNumber: StateNumber = StateNumber.ONE
        @JvmName("currentStateNumberValue") set(value) {
            field = value
            invalidate()
            // A step without a label leaves the title its screen wrote (no bare "Step 1:").
            stateDescriptions.getOrNull(value.value - 1)?.takeIf { it.isNotEmpty() }?.let {
                onStepChangedListener?.onStepChanged(value, it)
            }
        }

    fun setCurrentStateNumber(stateNumber: StateNumber) {
        currentStateNumber = stateNumber
    }

    fun setOnStepChangedListener(listener: OnStepChangedListener?) {
        onStepChangedListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val steps = maxStateNumber.value
        val slot = (width - paddingLeft - paddingRight).toFloat() / steps
        val radius = minOf(slot / 4, (height - paddingTop - paddingBottom) / 2f)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (step in 1..steps) {
            // Steps reached are drawn in the theme colour, the others in the same colour, faded.
            paint.color = Color.parseColor(SCMUIUtils.getThemeColor())
            paint.alpha = if (step <= currentStateNumber.value) 255 else 80
            canvas.drawCircle(paddingLeft + slot * (step - 0.5f), centerY, radius, paint)
        }
    }
}
