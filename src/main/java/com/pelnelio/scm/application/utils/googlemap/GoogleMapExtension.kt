/*
 * Extension functions that fill CircleOptions or PolygonOptions from the given center or points,
 * colors and stroke width, add the shape to this GoogleMap, and return the Circle or Polygon the
 * map creates.
 */
package com.pelnelio.scm.application.utils.googlemap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

fun GoogleMap.addMapCircle(
    point: LatLng,
    radius: Double,
    strokeColor: Int,
    fillColor: Int,
    strokeWidth: Float
): Circle {
    val circleOptions = CircleOptions()
    circleOptions.center(point)
    // CircleOptions takes the radius in meters.
    circleOptions.radius(radius)
    circleOptions.strokeColor(strokeColor)
    circleOptions.fillColor(fillColor)
    circleOptions.strokeWidth(strokeWidth)
    return addCircle(circleOptions)
}

fun GoogleMap.addMapPolygon(
    latLongList: ArrayList<LatLng>,
    strokeColor: Int,
    fillColor: Int,
    strokeWidth: Float
): Polygon {
    val circleOptions = PolygonOptions()
    // The points are added in list order, and the polygon is drawn by joining them in that order.
    circleOptions.addAll(latLongList)
    // Only the polygon is made clickable; the circle keeps the default from CircleOptions.
    circleOptions.clickable(true)
    circleOptions.strokeColor(strokeColor)
    circleOptions.fillColor(fillColor)
    circleOptions.strokeWidth(strokeWidth)
    return addPolygon(circleOptions)
}
