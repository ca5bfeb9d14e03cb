/*
 * A chart value exposes a float through getValue and is comparable with other chart values, so
 * lists of them can be sorted.
 */
package com.pelnelio.scm.module.usage.model;

public interface ISCMChartData extends Comparable<ISCMChartData> {
    float getValue();
}
