/*
 * Declares the list insert, full delete, full read and single lookup by account number for meter
 * type records; MeterTypeDAO_Impl in this package provides the database-backed bodies.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.MeterTypeDE;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MeterTypeDAO {

    void insertServiceOrUpdateMeterTypeData(@NotNull ArrayList<MeterTypeDE> meterTypeDE);

    void deleteMeterTypeData();

    @NotNull
    List<MeterTypeDE> getAll();

    /**
     * Null when no row is stored for the account number.
     */
    @Nullable
    MeterTypeDE getMeterTypeByAccountNumber(@NotNull String acNo);
}
