/*
 * Integer view-type codes held as compile-time constants, plus a single INSTANCE behind a private
 * constructor.
 */
package com.pelnelio.scm.module.switch_account.model;

import org.jetbrains.annotations.NotNull;

public final class ViewType {
    public static final int ACCOUNT_MAILING_ADDRESS = 13;
    public static final int ACCOUNT_NICK_NAME = 11;
    public static final int APP = 16;
    public static final int BILL_FORMAT = 15;
    public static final int EPP = 17;
    @NotNull
    public static final ViewType INSTANCE = new ViewType();
    /**
     * Codes fall in 1 to 3 and 11 to 17 with no repeats, so each code can key its own case in a
     * switch.
     */
    public static final int LIST_VIEW_TYPE = 1;
    public static final int MAKE_DEFAULT_VIEW_TYPE = 2;
    public static final int OTHERS = 12;
    public static final int PAPERLESS_BILLING = 14;
    public static final int VERIFIED_ADDRESS = 3;

    private ViewType() {
    }
}
