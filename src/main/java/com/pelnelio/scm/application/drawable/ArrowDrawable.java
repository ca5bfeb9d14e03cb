/*
 * Fills a curved, tab-like outline in one paint color along the drawable's top, left, bottom or
 * right edge, as chosen by the gravity passed in. Only those four exact Gravity values give a
 * shape; any other value, such as START or combined flags, leaves the path empty, so nothing is
 * drawn. The outline is rebuilt whenever the bounds change, or on the first draw if no bounds
 * change came first. Alpha, color filter and color all go to the one Paint, and getOpacity reads
 * them back from it.
 */
package com.pelnelio.scm.application.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArrowDrawable extends ColorDrawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mGravity;
    private final int mBackgroundColor;
    /**
     * Null until onBoundsChange or the first draw builds it, then replaced on each bounds change.
     */
    private Path mPath;

    public ArrowDrawable(int color, int gravity) {
        mGravity = gravity;
        mBackgroundColor = Color.TRANSPARENT;
        mPaint.setColor(color);
    }

    private synchronized void updatePath(Rect bounds) {
        mPath = new Path();

        int w = 5;
        // Both sizes are 5% of the bounds in integer math, so a side under 20 px gives 0 and the
        // shape collapses. For 200x100 bounds, triangleWidth is 10 and triangleHeight is 5.
        int triangleWidth = bounds.width() * w / 100, triangleHeight = bounds.height() * w / 100;
        float base, depth;
        float x1, y1, x2, y2;

        switch (mGravity) {
            case Gravity.TOP:
                // Tracing 200x100 bounds gives base 25, depth 50, x1 50, x2 75, y2 1.25 and y1
                // 150. The path runs from (0,0) down to (75,50), bulges toward a control point at
                // (100,150) to reach (125,50), and rises back to (200,0), so the shape hangs below
                // the top edge.
                base = triangleWidth * 2.5f;
                depth = triangleHeight * 10;
                x1 = base * 2;
                y1 = bounds.height() * 1.5f;
                x2 = 3 * base;
                y2 = triangleHeight / 4f;
                mPath.moveTo(0, 0);
                mPath.cubicTo(0, 0, x1, y2, x2, depth);
                mPath.cubicTo(x2, depth, bounds.width() / 2, y1, bounds.width() - x2, depth);
                mPath.cubicTo(bounds.width() - x2, depth, bounds.width() - x1, y2, bounds.width(), 0);
                break;

            case Gravity.LEFT:
                // Same as TOP with the axes swapped: base and depth come from the other side, and
                // each point is written with x and y exchanged.
                base = triangleHeight * 2.5f;
                depth = triangleWidth * 10;
                x1 = base * 2;
                y1 = bounds.width() * 1.5f;
                x2 = 3 * base;
                y2 = triangleWidth / 4f;
                mPath.moveTo(0, 0);
                mPath.cubicTo(0, 0, y2, x1, depth, x2);
                mPath.cubicTo(depth, x2, y1, bounds.height() / 2, depth, bounds.height() - x2);
                mPath.cubicTo(depth, bounds.height() - x2, y2, bounds.height() - x1, 0, bounds.height());
                break;

            case Gravity.BOTTOM:
                // Mirror of TOP: y2 is measured up from the bottom, and the middle control point
                // sits at -y2, above the top edge. For 200x100 bounds that is y2 50 and a control
                // point at (100,-50).
                base = triangleWidth * 2.5f;
                depth = triangleHeight * 10;
                x1 = base * 2;
                y1 = bounds.height() - (triangleHeight / 4f);
                x2 = 3 * base;
                y2 = bounds.height() - depth;
                mPath.moveTo(0, bounds.height());
                mPath.cubicTo(0, bounds.height(), x1, y1, x2, y2);
                mPath.cubicTo(x2, y2, bounds.width() / 2, -y2, bounds.width() - x2, y2);
                mPath.cubicTo(bounds.width() - x2, y2, bounds.width() - x1, y1, bounds.width(), bounds.height());
                break;

            case Gravity.RIGHT:
                base = triangleHeight * 2.5f;
                depth = triangleWidth * 10;
                x1 = base * 2;
                y1 = bounds.width() - (triangleWidth / 4f);
                x2 = 3 * base;
                y2 = bounds.width() - depth;
                mPath.moveTo(bounds.width(), 0);
                mPath.cubicTo(bounds.width(), 0, y1, x1, y2, x2);
                mPath.cubicTo(y2, x2, -y2, bounds.height() / 2, y2, bounds.height() - x2);
                mPath.cubicTo(y2, bounds.height() - x2, y1, bounds.height() - x1, bounds.width(), bounds.height());
                break;
        }
        mPath.close();
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(mBackgroundColor);
        if (mPath == null) {
            updatePath(getBounds());
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public int getOpacity() {
        // A filter can change the drawn alpha, so opacity cannot be judged from the color alone.
        ColorFilter colorFilter = mPaint.getColorFilter();
        if (colorFilter != null) {
            return PixelFormat.TRANSLUCENT;
        }
        // The top byte of the ARGB color is its alpha, which setAlpha also changes. 255 gives
        // OPAQUE, 0 gives TRANSPARENT, and anything else, such as 0x80, gives TRANSLUCENT.
        switch (mPaint.getColor() >>> 24) {
            case 255:
                return PixelFormat.OPAQUE;
            case 0:
                return PixelFormat.TRANSPARENT;
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
    }

    @Override
    public void setColor(@ColorInt int color) {
        // Only the paint changes, because super is not called. The alpha in this color replaces
        // any alpha set earlier by setAlpha.
        mPaint.setColor(color);
    }
}
