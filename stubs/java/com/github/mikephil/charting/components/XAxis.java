// Stands in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart), in the fork the app
// was built with (which adds a secondary label line with its own colour, size and typeface); no
// registry here serves it.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;
    private int secondaryTextColor = Color.BLACK;
    private float secondaryTextSize = 10f;
    private Typeface secondaryTypeface;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setSecondaryTextColor(int color) {
        this.secondaryTextColor = color;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public void setSecondaryTextSize(float size) {
        this.secondaryTextSize = size;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public void setSecondaryTypeface(Typeface typeface) {
        this.secondaryTypeface = typeface;
    }
}
