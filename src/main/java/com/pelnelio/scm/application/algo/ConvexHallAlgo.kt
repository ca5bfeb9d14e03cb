package com.pelnelio.scm.application.algo

import com.google.android.gms.maps.model.LatLng

import java.util.Collections
import java.util.Comparator

/**
 * Computes a convex hull by monotone chain: points sorted by latitude, then a lower and an upper
 * chain built with the rightTurn test.
 */
class ConvexHallAlgo {
    companion object {
        // Cross-product test on the turn a -> b -> c; a positive value counts as a right turn
        private fun rightTurn(a: LatLng, b: LatLng, c: LatLng)
                : Boolean {
            // Three collinear points give zero, which is not a right turn, so middle points on a
            // straight edge are dropped.
            return (b.latitude - a.latitude) * (c.longitude - a.longitude) -
                    (b.longitude - a.longitude) * (c.latitude - a.latitude) > 0
        }

        /**
         * Needs at least two points, or list[0]/list[1] throws. With exactly two, both loops add
         * nothing and the result is those two points.
         */
        fun applyAlgo(latLongList: ArrayList<LatLng>): ArrayList<LatLng> {
            // The copy keeps the sort from reordering the caller's list.
            @Suppress("UNCHECKED_CAST")
            val list = latLongList.clone() as ArrayList<LatLng>
            // Sort the points by latitude
            Collections.sort(list, XCompare())
            val size = list.size
            val lowerArr = arrayOfNulls<LatLng>(size)

            // Build the lower hull
            var counter = 2
            lowerArr[0] = list[0]
            lowerArr[1] = list[1]
            var i = 2
            while (i < size) { //Until the end of list of points
                lowerArr[counter] = list[i]
                counter++
                while (counter > 2 &&
                    !rightTurn(lowerArr[counter - 3]!!, lowerArr[counter - 2]!!,
                        lowerArr[counter - 1]!!
                    )
                ) {
                    //Remove the middle point of the three last
                    lowerArr[counter - 2] = lowerArr[counter - 1]
                    counter--
                }
                i++
            }

            // Build the upper hull
            val upperArr = arrayOfNulls<LatLng>(size)
            var upperCounter = 2
            // The upper chain walks back from the highest-latitude point, so it starts where the
            // lower chain ends.
            upperArr[0] = list[size - 1]
            upperArr[1] = list[size - 2]
            i = size - 3
            while (i >= 0) { //From the end to the beginning of list of points
                upperArr[upperCounter] = list[i]
                upperCounter++
                while (upperCounter > 2 && !rightTurn(
                        upperArr[upperCounter - 3]!!, upperArr[upperCounter - 2]!!, upperArr[upperCounter - 1]!!
                    )
                ) {
                    //Remove the middle point of the three last
                    upperArr[upperCounter - 2] = upperArr[upperCounter - 1]
                    upperCounter--
                }
                i--
            }
            val convexHallLatLongList = ArrayList<LatLng>()
            // The result runs along the lower chain, then back along the upper chain. It is not
            // closed: the first point is not repeated at the end.
            for (j in 0 until counter) {
                convexHallLatLongList.add(lowerArr[j]!!)
            }
            // Skip the upper hull's end points, which close the lower hull
            for (j in 1 until upperCounter - 1) {
                convexHallLatLongList.add(upperArr[j]!!)
            }
            return convexHallLatLongList
        }

        // Comparator to sort points by latitude
        class XCompare : Comparator<LatLng> {
            override fun compare(o1: LatLng, o2: LatLng): Int {
                return o1.latitude.compareTo(o2.latitude)
            }
        }
    }
}
