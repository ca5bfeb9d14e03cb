/*
 * Declares storage for last-updated entries keyed by MasterID: inserting a list or a single entry,
 * clearing them all, and looking up one entry by id, which returns null when absent.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.LastUpdatedApiData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LastUpdatedApiDao {


    void insertApiUpdatedTime(@NotNull List<LastUpdatedApiData> LastUpdatedApiData);

    void insertOrUpdateData(@NotNull LastUpdatedApiData LastUpdatedApiData);

    void deleteMasterUrl();

    @Nullable
    LastUpdatedApiData getALlUpdatedApi(@NotNull String id);
}
