/*
 * Base comparator and styling hooks for chart points: subclasses must supply each point's value,
 * and may override its colour and group name.
 */
package com.pelnelio.scm.module.usage.model

import android.graphics.Color
import java.util.Comparator

abstract class SCMChartDataProvider : Comparator<ISCMChartData> {
    abstract fun getValue(scmChartData: ISCMChartData): Float

    /**
     * Orders by the points' own compareTo; a null on either side counts as equal.
     */
    override fun compare(left: ISCMChartData?, right: ISCMChartData?): Int {
        return if (left != null && right != null) {
            left.compareTo(right)
        } else 0
    }

    open fun getColor(scmChartData: ISCMChartData): Int {
        return Color.RED
    }

    open fun getGroupName(scmChartData: ISCMChartData): String {
        return scmChartData.toString()
    }


}
