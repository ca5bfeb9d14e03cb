package com.pelnelio.scmimageloadinglib.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView the user can pinch to zoom (1x to 8x) and drag while zoomed in. A new image starts
 * unzoomed, in the view's own scale type.
 */
class ZoomageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoomMatrix = Matrix()
    private var currentScale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private var startScaleType: ScaleType? = scaleType

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoomMatrix
            return true
        }
    })

    override fun setImageDrawable(drawable: Drawable?) {
        // Called by the super constructor too, before the fields above are set.
        startScaleType?.let { if (scaleType == ScaleType.MATRIX) scaleType = it }
        currentScale = 1f
        super.setImageDrawable(drawable)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return super.onTouchEvent(event)
        if (scaleType != ScaleType.MATRIX) {
            // Zooming starts from where the current scale type placed the image.
            zoomMatrix.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (!scaleDetector.isInProgress && event.pointerCount == 1 && currentScale > MIN_SCALE) {
                    zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                    imageMatrix = zoomMatrix
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger left down takes over the drag.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
        }
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 8f
    }
}
