package com.pelnelio.scm.module.home.utils

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(handler: ViewPortHandler?, axis: XAxis?, transformer: Transformer?) : XAxisRenderer(handler, axis, transformer) {
    /**
     * draws the x-label of the axis value at the specified position;
     * each further line of a multi-line label is drawn one text height lower
     *
     * @param formattedLabel the label string to draw
     * @param x              the x position
     * @param y              the y position
     * @param anchor         the anchor point of the text
     */
    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        // split always returns at least one element, so lineArray[0] exists even for an empty
        // label.
        val lineArray =
            formattedLabel.split("\n")
                .toTypedArray()
        Utils.drawXAxisValue(
            c,
            lineArray[0],
            "",
            x,
            y,
            mAxisLabelPaint,
            mSecondaryAxisLabelPaint,
            anchor,
            angleDegrees
        )
        // Line i is drawn i text heights below y. For example, with y 100 and textSize 30, the
        // third line (i = 2) lands at 160. Every line shares x, anchor and angle.
        for (i in 1 until lineArray.size) {
            Utils.drawXAxisValue(
                c,
                lineArray[i],
                "",
                x,
                (y + i * mAxisLabelPaint.textSize),
                mAxisLabelPaint,
                mSecondaryAxisLabelPaint,
                anchor,
                angleDegrees
            )
        }

    }
}
