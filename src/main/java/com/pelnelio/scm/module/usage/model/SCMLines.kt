/*
 * Holds one named line series of chart points in a mutable list, with flags for drawing values and
 * icons.
 */
package com.pelnelio.scm.module.usage.model

class SCMLines private constructor(val lineData: ArrayList<ISCMChartData>) {

    var lineName: String = ""
    var drawValues = true
    var drawIcons = true

    /**
     * Appends to the same list passed to get and returns this, so calls can be chained.
     */
    fun addChartData(scmBars: ISCMChartData): SCMLines {
        lineData.add(scmBars)
        return this
    }

    companion object {

        fun get(barData: ArrayList<ISCMChartData>): SCMLines {
            return SCMLines(barData)
        }
    }
}
