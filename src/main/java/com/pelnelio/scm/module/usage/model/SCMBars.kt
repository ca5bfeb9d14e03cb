/*
 * Holds one named series of chart points in a mutable list, with flags for drawing values and
 * icons.
 */
package com.pelnelio.scm.module.usage.model

class SCMBars private constructor(var barData: ArrayList<ISCMChartData>) {

    var barsName: String = ""
    var drawValues = true
    var drawIcons = true

    /**
     * Appends to the same list passed to get and returns this, so calls can be chained.
     */
    fun addChartData(scmBars: ISCMChartData): SCMBars {
        barData.add(scmBars)
        return this
    }

    companion object {

        fun get(barData: ArrayList<ISCMChartData>): SCMBars {
            return SCMBars(barData)
        }
    }
}
