/*
 * Gives each role its numeric id through getRoleId. The ids are neither contiguous nor in
 * declaration order, so LinkUser has ordinal 1 but id 38.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RoleTypeId {
    Owner(1),
    LinkUser(38),
    CoApplicant(3),
    Guest(5),
    GuestAdmin(37),
    Landlord(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int roleId;

    RoleTypeId(int roleId) {
        this.roleId = roleId;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getRoleId() {
        return this.roleId;
    }
}
