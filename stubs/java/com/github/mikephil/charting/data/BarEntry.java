// Stands in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart), which no registry
// here serves: one bar, plain or stacked (its y is then the sum of the stack's values).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private final float[] yVals;
    private final Drawable icon;

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
        this.yVals = null;
        this.icon = null;
    }

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, data);
        this.yVals = null;
        this.icon = icon;
    }

    public BarEntry(float x, float[] vals, Drawable icon, Object data) {
        super(x, sum(vals), data);
        this.yVals = vals;
        this.icon = icon;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) for (float v : vals) sum += v;
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public Drawable getIcon() {
        return icon;
    }
}
