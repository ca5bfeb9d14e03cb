// Stands in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: only handed to a renderer; the plain charts keep no view-port matrix.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
