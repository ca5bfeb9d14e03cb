// Stands in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart), in the fork
// the app was built with (which adds a secondary x-axis label line and a dual-axis switch); no
// registry here serves it. Every label falls back to getFormattedValue, which prints the value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {

    private boolean dualAxisEnabled;

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The older two-argument form; axis labels still come through it. */
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    public String getBarStackedLabel(float value, BarEntry stackedEntry) {
        return getFormattedValue(value);
    }

    /** The second label line under an x-axis label; none unless overridden. */
    public String getSecondaryFormattedValue(int value, AxisBase axis) {
        return "";
    }

    /** Whether the axis draws the secondary label line too. */
    public void setDualAxisEnableValueFormatter(boolean enabled) {
        this.dualAxisEnabled = enabled;
    }

    public boolean isDualAxisEnableValueFormatter() {
        return dualAxisEnabled;
    }
}
