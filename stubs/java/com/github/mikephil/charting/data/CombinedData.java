// Stands in for MPAndroidChart's CombinedData (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: the bar and line data drawn together in one CombinedChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public CombinedData() {
    }

    public void setData(BarData data) {
        this.barData = data;
    }

    public void setData(LineData data) {
        this.lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    /** The child data that is set: bars first, then lines. */
    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> all = new ArrayList<>();
        if (barData != null) all.add(barData);
        if (lineData != null) all.add(lineData);
        return all;
    }

    /** The data sets of every child data, bars first. */
    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        for (ChartData<?> data : getAllData()) sets.addAll(data.getDataSets());
        return sets;
    }
}
