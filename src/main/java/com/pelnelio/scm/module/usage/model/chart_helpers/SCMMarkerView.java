/*
 * SCMMarkerView draws a chart marker as a bubble with a pointed arrow toward the highlighted
 * point, filled translucent white and outlined in the theme color. refreshContent runs first on
 * each highlight: it records the entry and asks the SCMMarkerDataProvider to fill the view. draw
 * then uses getOffsetForDrawingAtPoint to place the bubble below the point when the point is near
 * the top and above it otherwise. It shifts the bubble sideways near the chart edges and traces
 * the arrow on the matching side.
 */
package com.pelnelio.scm.module.usage.model.chart_helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelnelio.scm.application.utils.SCMUIUtils;
import com.pelnelio.scm.module.usage.model.SCMMarkerDataProvider;
import com.pelnelio.scm.module.usage.model.TestBarData;

public class SCMMarkerView extends MarkerView {

    /**
     * The 40-pixel gap and arrow base used by draw and getOffsetForDrawingAtPoint are written
     * there as literals, so those literals set the geometry rather than this field.
     */
    public static final int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10.0f;
    /**
     * Subtracted from the vertical offset when the bubble sits above the point. The outline paint
     * sets the same 3.0 as a literal.
     */
    private static final float STOKE_WIDTH = 3.0f;
    /**
     * Data set index of the last highlight, set in refreshContent.
     */
    private int index;
    /**
     * X value of the last highlighted entry.
     */
    private float firstGraph;
    private SCMMarkerDataProvider markerDataProvider;
    private int oldIndex;

    private boolean disableHighlightForFirstIndex;

    private boolean disableHighlightForLasttIndex;
    private boolean isAmi;
    /**
     * Last TestBarData seen by refreshContent. Later entries that carry SCMGraphData do not clear
     * it, and draw uses it to decide whether to show the marker at all.
     */
    private TestBarData testBarData;

    /**
     * setChartView must attach the chart because draw and getOffsetForDrawingAtPoint read its
     * width. markerDataProvider must be non-null because refreshContent calls it without a check.
     */
    public SCMMarkerView(Context context, int layoutResource, CombinedChart combinedChart, SCMMarkerDataProvider markerDataProvider) {
        super(context, layoutResource);
        this.firstGraph = 0.0f;
        this.oldIndex = -1;
        this.disableHighlightForFirstIndex = false;
        this.disableHighlightForLasttIndex = false;
        this.isAmi = false;
        this.testBarData = null;
        setChartView(combinedChart);
        this.markerDataProvider = markerDataProvider;
    }

    /**
     * Returns true, meaning hide the marker, when the data is flagged not available, for the
     * CURRENT_BILL bar on a dashboard, for a CURRENT_BILL, PREVIOUS_BILL or LAST_YEAR bar whose
     * value is exactly 0, and for any EMPTY_BILL_BAR. Names compare case-insensitively.
     */
    private boolean checkTestBarDataMakerNotVisible(TestBarData testBarData) {
        if (testBarData.isNotAvailable()) {
            return true;
        }
        if (testBarData.isDashboard() && testBarData.getName().equalsIgnoreCase("CURRENT_BILL")) {
            return true;
        }
        if (testBarData.getName().equalsIgnoreCase("CURRENT_BILL") && testBarData.getValue() == 0.0f) {
            return true;
        }
        if (testBarData.getName().equalsIgnoreCase("PREVIOUS_BILL") && testBarData.getValue() == 0.0f) {
            return true;
        }
        if (testBarData.getName().equalsIgnoreCase("LAST_YEAR") && testBarData.getValue() == 0.0f) {
            return true;
        }
        return testBarData.getName().equalsIgnoreCase("EMPTY_BILL_BAR");
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Returning early leaves the canvas untouched, so hidden bars show no bubble. When no
        // TestBarData has been seen, the marker always draws.
        if (testBarData != null && checkTestBarDataMakerNotVisible(testBarData)) {
            return;
        }
        Paint paint = new Paint();
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.parseColor(SCMUIUtils.INSTANCE.getThemeColor()));
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#AAFFFFFF"));
        // The bubble path is built in the marker's own coordinates, with (0,0) at its top-left,
        // and is shifted to the chart position afterwards.
        float width = (float) getWidth();
        float height = (float) getHeight();
        MPPointF offsetForDrawingAtPoint = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        Path path = new Path();
        // Arrow on top when the marker sits below the point, otherwise on the bottom
        if (posY < 40.0f + height) {
            path.moveTo(0.0f, 0.0f);
            float halfWidth = width / 2.0f;
            // Near an edge the arrow moves to a corner. With width 200 and posX 50, halfWidth is
            // 100 and posX <= 100, so the tip goes at the left corner. With posX 950 on a
            // 1000-wide chart, 950 + 100 >= 1000, and because 950 > 200 the tip goes at the right
            // corner, matching the -width offset.
            if (posX <= halfWidth || ((float) getChartView().getWidth()) <= posX + halfWidth) {
                float right = width + 0.0f;
                if (posX > right) {
                    path.lineTo(width - 40.0f, 0.0f);
                    path.lineTo(width, -30.0f);
                    path.lineTo(width, 0.0f);
                } else {
                    path.lineTo(0.0f, -30.0f);
                    path.lineTo(40.0f, 0.0f);
                }
                path.lineTo(right, 0.0f);
                float bottom = height + 0.0f;
                path.lineTo(right, bottom);
                path.lineTo(0.0f, bottom);
                path.lineTo(0.0f, 0.0f);
            } else {
                // In the centred case the arrow base is 40 wide around halfWidth, and its tip is
                // 30 above the bubble top. After the 40 offset, that puts the tip 10 pixels below
                // the point.
                path.lineTo(halfWidth - 20.0f, 0.0f);
                path.lineTo(halfWidth, -30.0f);
                path.lineTo(halfWidth + 20.0f, 0.0f);
                path.lineTo(width + 0.0f, 0.0f);
                float bottom = height + 0.0f;
                path.lineTo(width + 0.0f, bottom);
                path.lineTo(0.0f, bottom);
                path.lineTo(0.0f, 0.0f);
            }
        } else {
            // With the bubble above the point, the outline runs along the top and right side, then
            // cuts the arrow into the bottom edge with its tip at height + 30, 30 pixels below the
            // bubble.
            path.moveTo(0.0f, 0.0f);
            float right = width + 0.0f;
            path.lineTo(right, 0.0f);
            float bottom = height + 0.0f;
            path.lineTo(right, bottom);
            float halfWidth = width / 2.0f;
            if (posX > halfWidth && ((float) getChartView().getWidth()) > posX + halfWidth) {
                path.lineTo(halfWidth + 20.0f, bottom);
                path.lineTo(halfWidth, (40.0f + height) - 10.0f);
                path.lineTo(halfWidth - 20.0f, bottom);
                path.lineTo(0.0f, bottom);
            } else if (posX + width > ((float) getChartView().getWidth())) {
                path.lineTo(width, (40.0f + height) - 10.0f);
                path.lineTo(width - 40.0f, bottom);
                path.lineTo(0.0f, bottom);
            } else {
                path.lineTo(40.0f, bottom);
                path.lineTo(0.0f, (40.0f + height) - 10.0f);
                path.lineTo(0.0f, bottom);
            }
            path.lineTo(0.0f, 0.0f);
        }
        // Moves the path from marker coordinates to the bubble's position on the chart, the same
        // shift the canvas gets below for the content.
        path.offset(offsetForDrawingAtPoint.x + posX, offsetForDrawingAtPoint.y + posY);
        // The fill is drawn first and the stroke second, so the theme-colored outline stays on top
        // of the translucent fill.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, paint);
        // The translation lets draw(canvas) render the inflated layout inside the bubble.
        // restoreToCount then undoes it so later chart drawing is not shifted.
        canvas.translate(posX + offsetForDrawingAtPoint.x, posY + offsetForDrawingAtPoint.y);
        draw(canvas);
        canvas.restoreToCount(save);
        getChartView().invalidate();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offsetForDrawingAtPoint = getOffset();
        float width = (float) getWidth();
        float height = (float) getHeight();
        if (posY <= 40.0f + height) {
            offsetForDrawingAtPoint.y = 40.0f;
        } else {
            offsetForDrawingAtPoint.y = (-height) - 40.0f;
            float strokeWidth = STOKE_WIDTH;
            offsetForDrawingAtPoint.y -= strokeWidth;
        }
        // An x of -halfWidth centres the bubble on posX. Near an edge, x is 0 so the bubble starts
        // at posX, or -width so it ends at posX once posX exceeds the bubble width.
        float halfWidth = width / 2.0f;
        if (posX <= halfWidth || ((float) getChartView().getWidth()) <= posX + halfWidth) {
            offsetForDrawingAtPoint.x = posX > width ? -width : 0.0f;
        } else {
            offsetForDrawingAtPoint.x = -halfWidth;
        }
        return offsetForDrawingAtPoint;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        super.refreshContent(entry, highlight);
        this.index = highlight.getDataSetIndex();
        this.firstGraph = entry.getX();
        if (entry.getData() instanceof TestBarData) {
            this.testBarData = (TestBarData) entry.getData();
            this.markerDataProvider.setView(((TestBarData) entry.getData()).getScmGraphData(), entry, highlight, this);
        } else if (entry.getData() instanceof SCMGraphData) {
            this.markerDataProvider.setView((SCMGraphData) entry.getData(), entry, highlight, this);
        } else {
            // Entries carrying neither data type get no marker content.
            setVisibility(GONE);
        }
    }

    public void setAmi(boolean isAmi) {
        this.isAmi = isAmi;
    }

    public void setDisableHighlightForFirstIndex(boolean disableHighlightForFirstIndex) {
        this.disableHighlightForFirstIndex = disableHighlightForFirstIndex;
    }

    public void setDisableHighlightForLastIndex(boolean disableHighlightForLasttIndex) {
        this.disableHighlightForLasttIndex = disableHighlightForLasttIndex;
    }
}
