/*
 * ChartHelper is an abstract builder-style configuration for a chart's data. Each setter returns a
 * ChartHelper so the calls can be chained, covering the Y axis the data depends on, whether values
 * are drawn, how they are formatted, and an optional weather list.
 */
package com.pelnelio.scm.module.usage.model.chart_helpers;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.pelnelio.scm.module.usage.model.ISCMWeatherData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChartHelper {
    @NotNull
    public abstract ChartHelper setAxisDependency(@NotNull YAxis.AxisDependency axisDependency);

    @NotNull
    public abstract ChartHelper setDrawValues(boolean drawValues);

    @NotNull
    public abstract ChartHelper setValueFormatter(@NotNull ValueFormatter valueFormatter);

    /**
     * Accepts null, for data shown without weather points.
     */
    @NotNull
    public abstract ChartHelper setWeatherData(@Nullable List<? extends ISCMWeatherData> list);
}
