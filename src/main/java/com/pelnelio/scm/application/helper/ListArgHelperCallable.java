package com.pelnelio.scm.application.helper;

import com.pelnelio.scm.application.GlobalAccess;
import com.pelnelio.scm.application.data.database.SCMDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the list-argument helper call selected by taskIndex.
 */
public final class ListArgHelperCallable implements Callable {
    /**
     * Indices are positional; reordering the cases changes which save every existing index runs.
     */
    public final int taskIndex;

    public final ArrayList items;

    public ListArgHelperCallable(ArrayList items, int i) {
        this.taskIndex = i;
        this.items = items;
    }

    public final Object call() {
        // items is passed through unchanged. Any index outside 0 to 10 saves it as utility data.
        // The cases run the helpers' own save tasks, named on each, as those helpers do.
        SCMDatabase database = GlobalAccess.getInstance().getSCMDatabase();
        switch (this.taskIndex) {
            case 0: // BannerInfoHelper.insertBannerInfoDataList
                database.getBannerInfoDAO().insertBannerInfoData(items);
                return Unit.INSTANCE;
            case 1: // GuestRoleHelper.saveGuestRoles
                database.getGuestRoleDao().insertOrUpdateRoles(items);
                return Unit.INSTANCE;
            case 2: // HideShowHelper.saveHideShowDataList, deleting all rows first
                database.getHideShowDAO().delete();
                database.getHideShowDAO().insertOrUpdateHideShowData(items);
                return Unit.INSTANCE;
            case 3: // LabelHelper.saveLabels
                database.getLabelDAO().insertOrUpdateLabels(items);
                return Unit.INSTANCE;
            case 4: // MasterHelper.insertOrUpdateMasterData's task
                database.getMasterApiDao().insertMasterUrl(items);
                return Unit.INSTANCE;
            case 5: // MeterTypeHelper.insertOrUpdateMeterTypes's task
                database.getMeterTypeDao().insertServiceOrUpdateMeterTypeData(items);
                return Unit.INSTANCE;
            case 6: // MetricSystemHelper.insertMetricSystemData's task, deleting all rows first
                database.getMetricSystemDAO().deleteMetricSystemData();
                database.getMetricSystemDAO().insertMetricSystemData(items);
                return Unit.INSTANCE;
            case 7: // OutagePolygonHelper.insertOrUpdateOutagePolygon's task
                database.getOutagePolygonDAO().insertOrUpdateOutagePolygon(items);
                return Unit.INSTANCE;
            case 8: // ReadRightRoleHelper.insertOrUpdateReadRightRoleData's task
                database.getReadRightRoleDAO().insertOrUpdateReadRightRoleData(items);
                return Unit.INSTANCE;
            case 9: // ServiceAddressHelper.deleteOldAndInsertServiceAddress's insert task
                database.getServiceAddressDAO().insertServiceAddressData(items);
                return Unit.INSTANCE;
            case 10: // ThemeConfigurationHelper.insertOrUpdateThemeConfigurationData's task
                database.getThemeConfigurationDAO().insertOrUpdateThemeConfigurationData(items);
                return Unit.INSTANCE;
            default: // UtilityHelper.insertOrUpdateUtilityData's task
                database.getUtilityDao().insertOrUpdateUtilityData(items);
                return Unit.INSTANCE;
        }
    }
}
