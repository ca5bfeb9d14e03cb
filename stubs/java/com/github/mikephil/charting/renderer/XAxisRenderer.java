// Stands in for MPAndroidChart's XAxisRenderer (com.github.PhilJay:MPAndroidChart), in the fork
// the app was built with (which paints a secondary label line); no registry here serves it. Only
// its label drawing is kept: the app's renderer overrides drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSecondaryAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mXAxis = xAxis;
        this.mTrans = trans;
        if (xAxis != null) {
            mAxisLabelPaint.setColor(xAxis.getTextColor());
            mAxisLabelPaint.setTextSize(xAxis.getTextSize());
            mAxisLabelPaint.setTypeface(xAxis.getTypeface());
            mSecondaryAxisLabelPaint.setColor(xAxis.getSecondaryTextColor());
            mSecondaryAxisLabelPaint.setTextSize(xAxis.getSecondaryTextSize());
            mSecondaryAxisLabelPaint.setTypeface(xAxis.getSecondaryTypeface());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, "", x, y, mAxisLabelPaint, mSecondaryAxisLabelPaint, anchor, angleDegrees);
    }
}
