// Stands in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart), in the fork the app
// was built with (whose x-axis labels have a second line); no registry here serves it.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Utils {

    /**
     * Draws an x-axis label at (x, y), anchored by the given fractions of its width and height and
     * turned by angleDegrees, with the secondary text as a second line under it.
     */
    public static void drawXAxisValue(Canvas c, String text, String secondaryText, float x, float y,
                                      Paint paint, Paint secondaryPaint, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        int saveId = c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) c.rotate(angleDegrees);
        float left = -width * anchor.x;
        float top = -height * anchor.y;
        c.drawText(text, left, top - metrics.ascent, paint);
        if (secondaryText != null && !secondaryText.isEmpty()) {
            Paint.FontMetrics secondary = secondaryPaint.getFontMetrics();
            float secondaryLeft = -secondaryPaint.measureText(secondaryText) * anchor.x;
            c.drawText(secondaryText, secondaryLeft, top + height - secondary.ascent, secondaryPaint);
        }
        c.restoreToCount(saveId);
    }
}
