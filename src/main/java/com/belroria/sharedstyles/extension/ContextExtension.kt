package com.belroria.sharedstyles.extension

import android.content.Context
import kotlin.math.sqrt

/**
 * The screen's diagonal in pixels, from the display's width and height (of [context], this one
 * unless given).
 */
fun Context.screenDiagSize(context: Context = this): Double {
    val metrics = context.resources.displayMetrics
    val width = metrics.widthPixels.toDouble()
    val height = metrics.heightPixels.toDouble()
    return sqrt(width * width + height * height)
}
