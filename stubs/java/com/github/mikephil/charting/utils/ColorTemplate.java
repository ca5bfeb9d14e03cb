// Stands in for MPAndroidChart's ColorTemplate (com.github.PhilJay:MPAndroidChart), which no
// registry here serves: turns colour values into the list a data set takes.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ColorTemplate {

    public static List<Integer> createColors(int... colors) {
        List<Integer> result = new ArrayList<>();
        for (int color : colors) result.add(color);
        return result;
    }
}
