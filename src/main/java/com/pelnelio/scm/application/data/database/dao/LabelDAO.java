/*
 * Declares label table operations: storing a list of LabelData, clearing all labels, and reading
 * the labels stored for one language code.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.LabelData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LabelDAO {

    void insertOrUpdateLabels(@NotNull ArrayList<LabelData> labelData);

    void deleteAllLabels();

    @NotNull
    List<LabelData> getAllLabelsByLanguageCode(@NotNull String languageCode);

}
