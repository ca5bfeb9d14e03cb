/*
 * Declares the operations on stored utility data: delete all entries or those of one utility ID,
 * read every entry as a non-null list, look up one entry by utility ID that may be null, and write
 * a batch.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.GetUtilityData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UtilityDataDAO {
    void deleteUtilityData();

    void deleteUtilityDataByUtilityId(int utilityId);

    @NotNull
    List<GetUtilityData> getAll();

    @Nullable
    GetUtilityData getUtilityDataByUtilityId(int utilityId);

    void insertOrUpdateUtilityData(@NotNull ArrayList<GetUtilityData> arrayList);
}
