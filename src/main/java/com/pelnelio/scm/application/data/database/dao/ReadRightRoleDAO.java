/*
 * Declares fetching ReadRightRole rows for one role id and upserting a list of them; both the
 * result list and the argument list are declared non-null.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.GetReadRightRoleData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReadRightRoleDAO {
    @NotNull
    List<GetReadRightRoleData> getRolesByRoleId(int roleId);

    void insertOrUpdateReadRightRoleData(@NotNull ArrayList<GetReadRightRoleData> arrayList);
}
