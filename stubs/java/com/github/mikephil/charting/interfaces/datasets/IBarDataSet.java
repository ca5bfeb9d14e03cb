// Stands in for MPAndroidChart's IBarDataSet (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
