package com.pelnelio.scm.application.chooser;

import org.jetbrains.annotations.NotNull;

public enum SelectionFor {
    NORMAL,
    DEFAULT_ACCOUNT,
    DEEPLINK,
    USAGE;

    /**
     * Built once at class load from values(), so it follows declaration order.
     */
    private static final h2.a_2 $ENTRIES = Q2.d_2.p(values());

    @NotNull
    public static h2.a_2 getEntries() {
        return $ENTRIES;
    }
}
