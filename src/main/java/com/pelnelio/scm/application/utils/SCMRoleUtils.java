/*
 * Maps numeric role ids to an ownership check and to display labels.
 */
package com.pelnelio.scm.application.utils;

import com.pelnelio.scm.application.data.database.entities.GuestRole;
import com.pelnelio.scm.application.helper.GuestRoleHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SCMRoleUtils {

    @NotNull
    public static final SCMRoleUtils INSTANCE = new SCMRoleUtils();

    private SCMRoleUtils() {
    }

    public static boolean isOwner(int roleId) {
        // Ids 1 and 4 count as owners; every other id, including 0 and negatives, does not.
        return roleId == 1 || roleId == 4;
    }

    @NotNull
    public final String getLabelByRoleId(int roleId) {
        if (roleId == 1) {
            return "Owner";
        }
        // For any id other than 1, a stored guest role name wins. When no row matches, ids 5 and 6
        // get fixed labels and every other id gets an empty string.
        ArrayList<GuestRole> roles = GuestRoleHelper.INSTANCE.getGuestRoleById(roleId);
        if (!roles.isEmpty()) {
            return roles.get(0).getRoleName();
        }
        return roleId == 1 ? "Owner"
                : roleId == 5 ? "MyAccount - Viewer"
                : roleId == 6 ? "MyAccount - Administrator" : "";
    }
}
