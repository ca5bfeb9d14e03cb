package com.pelnelio.scm.application.helper;

import java.util.concurrent.Callable;

/**
 * Runs the int-argument helper call selected by taskIndex.
 */
public final class IntArgHelperCallable implements Callable {
    public final int taskIndex;

    public final int value;

    public IntArgHelperCallable(int value, int i) {
        this.taskIndex = i;
        this.value = value;
    }

    public final Object call() {
        // Every index other than 0 to 3 removes utility data by id. An out-of-range index
        // therefore deletes rather than reads.
        switch (this.taskIndex) {
            case 0:
                return GuestRoleHelper.queryGuestRoleById(value);
            case 1:
                return ReadRightRoleHelper.fetchReadRightRolesByRoleId(value);
            case 2:
                return ThemeConfigurationHelper.fetchThemeConfigurationById(value);
            case 3:
                return UtilityHelper.fetchUtilityDataById(value);
            default:
                return UtilityHelper.removeUtilityDataById(value);
        }
    }
}
