// Stands in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: a series of line points with its circle and fill styling.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float circleRadius = 8f;
    private List<Integer> circleColors = new ArrayList<>();
    private boolean drawCircleHole = true;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float lineWidth = 3f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        // MPAndroidChart ignores a radius below 1 and converts the others from dp to pixels; this
        // stub stores any value as given.
        this.circleRadius = radius;
    }

    public List<Integer> getCircleColors() {
        return circleColors;
    }

    public void setCircleColors(List<Integer> colors) {
        this.circleColors = colors;
    }

    /** Replaces the circle colours with this one. */
    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        // MPAndroidChart clamps the width and converts it from dp to pixels; this stub stores it
        // as given.
        this.lineWidth = width;
    }
}
