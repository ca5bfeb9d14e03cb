/*
 * Declares reading all OutagePolygonTheme rows and upserting a list of them; both the returned
 * list and the argument are declared non-null.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.OutagePolygonTheme;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OutagePolygonDAO {
    @NotNull
    List<OutagePolygonTheme> getAll();

    void insertOrUpdateOutagePolygon(@NotNull ArrayList<OutagePolygonTheme> arrayList);
}
