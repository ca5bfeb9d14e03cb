/*
 * Declares the feature visibility table operations: reading all HideShowData rows, inserting or
 * replacing a list, and deleting every row.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.HideShowData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HideShowDAO {

    @NotNull
    List<HideShowData> getAll();

    void insertOrUpdateHideShowData(@NotNull ArrayList<HideShowData> dataArrayList);

    void delete();
}
