/*
 * Declares the list insert, full delete and full read for maintenance records; MaintenanceDao_Impl
 * in this package supplies the database-backed bodies.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.MaintenanceDataEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MaintenanceDao {

    void insertMaintenanceData(@NotNull List<MaintenanceDataEntity> maintenanceDataEntity);

    void deleteMaintenance();

    @NotNull
    List<MaintenanceDataEntity> getAll();
}
