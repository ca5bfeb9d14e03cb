/*
 * Declares list and single-record inserts, a full delete, a lookup by master id and a full read
 * for master URL records, implemented by MasterUrlDao_Impl.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.MasterData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MasterUrlDao {

    void insertMasterUrl(@NotNull List<MasterData> masterDataList);

    void deleteMasterUrl();

    @Nullable
    MasterData getMasterData(@NotNull String masterId);

    @NotNull
    List<MasterData> getAll();

    void insertOrUpdateData(@NotNull MasterData masterData);
}
