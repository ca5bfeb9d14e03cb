// Stands in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart), which no registry
// here serves: a series of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int highLightColor = Color.rgb(255, 187, 115);
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = alpha;
    }
}
