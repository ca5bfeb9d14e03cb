/*
 * Lists the contexts a selection can be made for: normal, default account, deep link and usage. It
 * also exposes them as a cached EnumEntries list.
 */
package com.pelnelio.scm.application.chooser;

import org.jetbrains.annotations.NotNull;

public enum SelectionFor {
    NORMAL,
    DEFAULT_ACCOUNT,
    DEEPLINK,
    USAGE;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
