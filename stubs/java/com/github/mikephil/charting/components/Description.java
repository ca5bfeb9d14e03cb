// Stands in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: the chart's description label, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
