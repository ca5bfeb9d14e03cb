// Stands in for MPAndroidChart's Transformer (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: only handed to a renderer; the plain charts keep no value-to-pixel matrix.
package com.github.mikephil.charting.utils;

public class Transformer {
}
