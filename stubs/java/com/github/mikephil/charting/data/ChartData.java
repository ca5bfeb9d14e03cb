// Stands in for MPAndroidChart's ChartData (com.github.PhilJay:MPAndroidChart), which no registry
// here serves: the data sets of one chart kind and their bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets = new ArrayList<>();

    public void addDataSet(T dataSet) {
        if (dataSet != null) mDataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    /** Applies to the data sets already added. */
    public void setValueTextColor(int color) {
        for (T set : getDataSets()) set.setValueTextColor(color);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    public float getYMin() {
        return bound(true, true);
    }

    public float getYMax() {
        return bound(true, false);
    }

    public float getXMin() {
        return bound(false, true);
    }

    public float getXMax() {
        return bound(false, false);
    }

    /** Over the data sets that have entries; with none, the real chart's "no bound" values. */
    private float bound(boolean y, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            float v = y ? (min ? set.getYMin() : set.getYMax()) : (min ? set.getXMin() : set.getXMax());
            result = min ? Math.min(result, v) : Math.max(result, v);
        }
        return result;
    }
}
