// Stands in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart), which no registry
// here serves: the chart's legend, which the app only switches on or off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
