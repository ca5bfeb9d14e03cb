/*
 * SCMGraphData holds the values attached to one chart entry: a single bar value, a single line
 * value, an optional weather point, and two lists for grouped and stacked values. The lists start
 * null. addGroupData and addStackData create them lazily, and their setters replace them outright.
 * SCMMarkerView hands this object to the SCMMarkerDataProvider when an entry is highlighted.
 */
package com.pelnelio.scm.module.usage.model.chart_helpers;

import com.pelnelio.scm.module.usage.model.ISCMChartData;
import com.pelnelio.scm.module.usage.model.ISCMWeatherData;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class SCMGraphData {

    @Nullable
    private ISCMChartData barData;
    @Nullable
    private ArrayList<ISCMChartData> groupData;
    @Nullable
    private ISCMChartData lineData;
    @Nullable
    private ArrayList<ISCMChartData> stackData;
    @Nullable
    private ISCMWeatherData weatherData;

    /**
     * Even a null argument creates the empty list, so after any call getGroupData is non-null
     * until setGroupData stores null. Non-null values are appended in call order, and duplicates
     * are kept.
     */
    public final void addGroupData(@Nullable ISCMChartData iSCMChartData) {
        if (this.groupData == null) {
            this.groupData = new ArrayList<>();
        }
        if (iSCMChartData == null) {
            return;
        }
        ArrayList<ISCMChartData> arrayList = this.groupData;
        if (arrayList != null) {
            arrayList.add(iSCMChartData);
        }
    }

    /**
     * Follows the same rule as addGroupData: null only ensures that the list exists, and every
     * non-null value is appended, duplicates included.
     */
    public final void addStackData(@Nullable ISCMChartData iSCMChartData) {
        if (this.stackData == null) {
            this.stackData = new ArrayList<>();
        }
        if (iSCMChartData == null) {
            return;
        }
        ArrayList<ISCMChartData> arrayList = this.stackData;
        if (arrayList != null) {
            arrayList.add(iSCMChartData);
        }
    }

    @Nullable
    public final ISCMChartData getBarData() {
        return this.barData;
    }

    @Nullable
    public final ArrayList<ISCMChartData> getGroupData() {
        return this.groupData;
    }

    @Nullable
    public final ISCMChartData getLineData() {
        return this.lineData;
    }

    @Nullable
    public final ArrayList<ISCMChartData> getStackData() {
        return this.stackData;
    }

    @Nullable
    public final ISCMWeatherData getWeatherData() {
        return this.weatherData;
    }

    public final void setBarData(@Nullable ISCMChartData iSCMChartData) {
        this.barData = iSCMChartData;
    }

    /**
     * Replaces the list reference itself. After a null is stored, the next addGroupData creates a
     * fresh empty list.
     */
    public final void setGroupData(@Nullable ArrayList<ISCMChartData> arrayList) {
        this.groupData = arrayList;
    }

    public final void setLineData(@Nullable ISCMChartData iSCMChartData) {
        this.lineData = iSCMChartData;
    }

    /**
     * Replaces the list reference. Storing null here means the next addStackData starts an empty
     * list.
     */
    public final void setStackData(@Nullable ArrayList<ISCMChartData> arrayList) {
        this.stackData = arrayList;
    }

    public final void setWeatherData(@Nullable ISCMWeatherData iSCMWeatherData) {
        this.weatherData = iSCMWeatherData;
    }
}
