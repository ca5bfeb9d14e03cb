// Stands in for MPAndroidChart's CombinedChart (com.github.PhilJay:MPAndroidChart, in the fork the
// app was built with), which no registry here serves: a view holding bar and line data with its
// x axis and left/right axes, drawn plainly (bars, lines, x labels from the axis formatter, and the
// marker at a highlighted value). Touch, zoom and animations are not played.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CombinedChart extends Chart<CombinedData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    /**
     * The bar-shadow, double-tap, pinch and scale flags are stored but never read here, so, unlike
     * the library, no bar shadow is drawn and no gesture zooms the chart.
     */
    private boolean drawBarShadow;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoomEnabled;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean highlightFullBarEnabled;

    /** Offsets the app fixed (left, top, right, bottom), or null for the automatic ones. */
    private float[] viewPortOffsets;
    private final float[] extraOffsets = new float[4];
    private float minVisibleXRange = Float.NaN;
    private float maxVisibleXRange = Float.NaN;
    /** Lowest x shown; NaN shows from the start of the x axis. */
    private float lowestVisibleX = Float.NaN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    /** Fits the axes the app has not fixed to the data. */
    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            xAxis.calculate(mData.getXMin(), mData.getXMax());
            axisLeft.calculate(bound(YAxis.AxisDependency.LEFT, true), bound(YAxis.AxisDependency.LEFT, false));
            axisRight.calculate(bound(YAxis.AxisDependency.RIGHT, true), bound(YAxis.AxisDependency.RIGHT, false));
        }
        super.notifyDataSetChanged();
    }

    private float bound(YAxis.AxisDependency dependency, boolean min) {
        float result = Float.NaN;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() != dependency || set.getEntryCount() == 0) continue;
            float v = min ? set.getYMin() : set.getYMax();
            result = Float.isNaN(result) ? v : (min ? Math.min(result, v) : Math.max(result, v));
        }
        if (Float.isNaN(result)) return min ? mData.getYMin() : mData.getYMax();
        return result;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** How much of the x axis is shown at once, at least minXRange and at most maxXRange. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        this.minVisibleXRange = minXRange;
        this.maxVisibleXRange = maxXRange;
        invalidate();
    }

    /** Scrolls so that xValue is the lowest x shown. */
    public void moveViewToX(float xValue) {
        this.lowestVisibleX = xValue;
        invalidate();
    }

    /** Scrolls to xValue at once (no animation); the plain chart does not scroll vertically. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // The duration is ignored and the view jumps at once, while the library animates the move
        // over that time.
        moveViewToX(xValue);
    }

    private float visibleXRange() {
        float range = xAxis.mAxisRange;
        if (!Float.isNaN(maxVisibleXRange)) range = Math.min(range, maxVisibleXRange);
        if (!Float.isNaN(minVisibleXRange)) range = Math.max(range, minVisibleXRange);
        return range;
    }

    private RectF contentRect() {
        if (viewPortOffsets != null) {
            return new RectF(viewPortOffsets[0], viewPortOffsets[1],
                    getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        }
        // The automatic offsets here only reserve three x-axis text heights for the x labels,
        // while the library also measures the y-axis labels and the legend.
        float labels = xAxis.isEnabled() ? xAxis.getTextSize() * 3f : 0f;
        return new RectF(extraOffsets[0], extraOffsets[1] + labels * (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 1 : 0),
                getWidth() - extraOffsets[2], getHeight() - extraOffsets[3] - labels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) return;
        RectF content = contentRect();
        float range = visibleXRange();
        if (range <= 0f || content.width() <= 0f || content.height() <= 0f) return;
        float startX = Float.isNaN(lowestVisibleX) ? xAxis.mAxisMinimum : lowestVisibleX;
        float scaleX = content.width() / range;

        // No grid lines, axis lines or y-axis labels are drawn, unlike the library's default
        // rendering.
        canvas.save();
        canvas.clipRect(content);
        BarData bars = mData.getBarData();
        if (bars != null) {
            for (IBarDataSet set : bars.getDataSets()) {
                List<Integer> colors = set.getColors();
                YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
                int segment = 0;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float left = content.left + (e.getX() - bars.getBarWidth() / 2f - startX) * scaleX;
                    float right = left + bars.getBarWidth() * scaleX;
                    float[] stack = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                    float base = 0f;
                    for (float value : stack) {
                        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(segment++ % colors.size()));
                        float top = y(axis, content, base + value);
                        float bottom = y(axis, content, base);
                        canvas.drawRoundRect(new RectF(left, Math.min(top, bottom), right, Math.max(top, bottom)),
                                bars.getCornerRadius(), bars.getCornerRadius(), paint);
                        base += value;
                    }
                }
            }
        }
        if (mData.getLineData() != null) {
            // Each line is joined with straight segments in the set's first color, without the
            // circles the library draws at each point by default and without cubic smoothing.
            paint.setStyle(Paint.Style.STROKE);
            for (ILineDataSet set : mData.getLineData().getDataSets()) {
                paint.setStrokeWidth(set.getLineWidth());
                YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
                Path path = new Path();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = content.left + (e.getX() - startX) * scaleX;
                    float py = y(axis, content, e.getY());
                    if (i == 0) path.moveTo(px, py);
                    else path.lineTo(px, py);
                }
                paint.setColor(set.getColors().isEmpty() ? 0xFF000000 : set.getColors().get(0));
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.restore();

        ValueFormatter formatter = xAxis.getValueFormatter();
        if (xAxis.isEnabled() && formatter != null) {
            labelPaint.setColor(xAxis.getTextColor());
            labelPaint.setTextSize(xAxis.getTextSize());
            labelPaint.setTypeface(xAxis.getTypeface());
            secondaryLabelPaint.setColor(xAxis.getSecondaryTextColor());
            secondaryLabelPaint.setTextSize(xAxis.getSecondaryTextSize());
            secondaryLabelPaint.setTypeface(xAxis.getSecondaryTypeface());
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 0f : content.bottom + xAxis.getYOffset();
            float first = Math.max((float) Math.ceil(startX), (float) Math.ceil(xAxis.mAxisMinimum));
            float last = Math.min(startX + range, xAxis.mAxisMaximum);
            // One label is drawn for each whole x value from the first visible one, while the
            // library spaces its labels by the label count and granularity.
            for (float x = first; x <= last; x += 1f) {
                String secondary = formatter.isDualAxisEnableValueFormatter()
                        ? formatter.getSecondaryFormattedValue((int) x, xAxis) : "";
                Utils.drawXAxisValue(canvas, formatter.getAxisLabel(x, xAxis), secondary,
                        content.left + (x - startX) * scaleX, labelY, labelPaint, secondaryLabelPaint,
                        new MPPointF(0.5f, 0f), xAxis.getLabelRotationAngle());
            }
        }

        IMarker marker = getMarker();
        Entry entry = getEntryForHighlight(highlighted);
        if (isDrawMarkersEnabled() && marker != null && entry != null) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(highlighted.getDataSetIndex());
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            marker.refreshContent(entry, highlighted);
            marker.draw(canvas, content.left + (entry.getX() - startX) * scaleX, y(axis, content, entry.getY()));
        }
    }

    private static float y(YAxis axis, RectF content, float value) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        if (range == 0f) return content.bottom;
        return content.bottom - (value - axis.mAxisMinimum) / range * content.height();
    }
}
