/*
 * Declares the guest role table operations: inserting or replacing a list, clearing all roles,
 * reading all of them, and deleting or reading roles by id.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.GuestRole;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GuestRoleDao {


    void insertOrUpdateRoles(@NotNull ArrayList<GuestRole> rolesList);

    void deleteRoles();

    @NotNull
    List<GuestRole> getRoles();

    void deleteRoleById(int roleId);

    @NotNull
    List<GuestRole> getRoleById(int roleId);

}
