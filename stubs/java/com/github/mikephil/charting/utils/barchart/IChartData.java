// Stands in for the IChartData interface that the fork of MPAndroidChart the app was built with
// adds (com.github.mikephil.charting.utils.barchart; not served anywhere): a chart item that
// names its own x-axis label.
package com.github.mikephil.charting.utils.barchart;

public interface IChartData {
    String getLabelName();
}
