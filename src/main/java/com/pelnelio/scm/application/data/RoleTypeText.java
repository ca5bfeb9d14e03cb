/*
 * Holds the display text for each role, with constants named like those in RoleTypeId, so
 * valueOf(id.name()) pairs them; for example, Guest gives "Guest User". The text differs from the
 * name for four roles, so valueOf on a label fails, and labels must be matched by scanning
 * getRoleText.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RoleTypeText {
    Owner("Owner"),
    LinkUser("Link User"),
    CoApplicant("Co-Applicant"),
    Guest("Guest User"),
    GuestAdmin("Guest Admin"),
    Landlord("Landlord");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String roleText;

    RoleTypeText(String roleText) {
        this.roleText = roleText;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRoleText() {
        return this.roleText;
    }
}
