/*
 * Callers supply a subclass of this abstract provider to fill a chart marker. setView receives the
 * SCMGraphData attached to the highlighted entry, the entry and the highlight themselves, and the
 * MarkerView to populate.
 */
package com.pelnelio.scm.module.usage.model;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMGraphData;

import org.jetbrains.annotations.NotNull;

public abstract class SCMMarkerDataProvider {
    public abstract void setView(@NotNull SCMGraphData sCMGraphData, @NotNull Entry entry, @NotNull Highlight highlight, @NotNull MarkerView markerView);
}
