/*
 * Declares the list insert, full delete and full read of GetMetricSystemData records. getAll is
 * marked NotNull, so callers can rely on an empty list rather than null.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.GetMetricSystemData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MetricSystemDAO {

    void insertMetricSystemData(@NotNull ArrayList<GetMetricSystemData> getMetricSystemDataList);

    void deleteMetricSystemData();

    @NotNull
    List<GetMetricSystemData> getAll();

}
