package com.pelnelio.scm.application.helper;

import com.pelnelio.scm.application.GlobalAccess;
import com.pelnelio.scm.application.data.database.SCMDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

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
        // The cases run GuestRoleHelper.queryGuestRoleById and the tasks of
        // ReadRightRoleHelper.getReadRightRoleListByRoleId, ThemeConfigurationHelper
        // .getThemeConfigurationByConfigId, UtilityHelper.getUtilityInfo and
        // UtilityHelper.deleteUtilityDataByUtilityId, as those helpers do.
        SCMDatabase database = GlobalAccess.getInstance().getSCMDatabase();
        switch (this.taskIndex) {
            case 0:
                ArrayList roles = (ArrayList) database.getGuestRoleDao().getRoleById(value);
                return roles != null ? roles : new ArrayList();
            case 1:
                return (ArrayList) database.getReadRightRoleDAO().getRolesByRoleId(value);
            case 2:
                return database.getThemeConfigurationDAO().getThemeByConfigId(value);
            case 3:
                return database.getUtilityDao().getUtilityDataByUtilityId(value);
            default:
                database.getUtilityDao().deleteUtilityDataByUtilityId(value);
                return Unit.INSTANCE;
        }
    }
}
