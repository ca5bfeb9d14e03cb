/*
 * Runs one database read or delete, chosen by taskIndex, against the app's SCMDatabase and returns
 * the outcome from call, so it can be run on an executor. Reads return a list or a single row.
 * Deletes return Unit.INSTANCE as a value that carries no data.
 */
package com.pelnelio.scm.application.helper;

import com.pelnelio.scm.application.GlobalAccess;
import com.pelnelio.scm.application.data.SCMCache;
import com.pelnelio.scm.application.data.database.SCMDatabase;
import com.pelnelio.scm.application.data.database.entities.GetMetricSystemData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the no-argument helper call selected by taskIndex.
 */
public final class NoArgHelperCallable implements Callable {
    /**
     * Fixed at construction, so one instance always runs the same task.
     */
    public final int taskIndex;

    public NoArgHelperCallable(int i) {
        this.taskIndex = i;
    }

    public final Object call() {
        // Any index outside 0 to 14, negative ones included, falls through to deleting all utility
        // data. The cases run the helpers' own tasks, named on each, as those helpers do.
        SCMDatabase database = GlobalAccess.getInstance().getSCMDatabase();
        switch (this.taskIndex) {
            case 0: // BannerInfoHelper.queryBannerInfoDataList
                // The cast needs the DAO to return an ArrayList; any other List type throws
                // ClassCastException.
                return (ArrayList) database.getBannerInfoDAO().getAll();
            case 1: // BannerInfoHelper.clearBannerInfoData
                database.getBannerInfoDAO().deleteBannerInfoData();
                return Unit.INSTANCE;
            case 2: // GuestRoleHelper.fetchGuestRoles
                ArrayList roles = (ArrayList) database.getGuestRoleDao().getRoles();
                // A null from the DAO becomes an empty list, so callers of this task never get
                // null.
                return roles != null ? roles : new ArrayList();
            case 3: // HideShowHelper.fetchHideShowDataList
                return (ArrayList) database.getHideShowDAO().getAll();
            case 4: // LoginUserHelper.getLoginUser
                List loginUsers = database.getLoginUserdao().getLoginUserData();
                // Only the first stored user is returned. A null list or an empty list gives null.
                return loginUsers != null && !loginUsers.isEmpty() ? loginUsers.get(0) : null;
            case 5: // LoginUserHelper.deleteUser
                database.getLoginUserdao().deleteLoginUserDalete();
                return Unit.INSTANCE;
            case 6: // MaintenanceHelper.getMaintenanceData
                List maintenance = database.getMaintenanceDao().getAll();
                // An empty table gives null; otherwise the first row is returned.
                return maintenance.isEmpty() ? null : maintenance.get(0);
            case 7: // MaintenanceHelper.deleteMaintenanceData
                database.getMaintenanceDao().deleteMaintenance();
                return Unit.INSTANCE;
            case 8: // MeterTypeHelper.deleteMeterTypeData
                database.getMeterTypeDao().deleteMeterTypeData();
                return Unit.INSTANCE;
            case 9: // MeterTypeHelper.getMeterTypeList
                ArrayList meterTypes = (ArrayList) database.getMeterTypeDao().getAll();
                return meterTypes != null ? meterTypes : new ArrayList();
            case 10: // MetricSystemHelper.deleteMetricSystemData
                database.getMetricSystemDAO().deleteMetricSystemData();
                return Unit.INSTANCE;
            case 11: // MetricSystemHelper.getMetricSystemDataList, which also fills the metric cache
                List<GetMetricSystemData> metrics = database.getMetricSystemDAO().getAll();
                // Each row's value is put into SCMCache's metric cache under its metric system id
                // before the list is returned. Nothing is removed from the cache here, so ids that
                // have left the table stay in it.
                for (GetMetricSystemData metric : metrics) {
                    SCMCache.INSTANCE.getMetricCache().put(metric.getMetricSystemId(), metric.getValue());
                }
                return (ArrayList) metrics;
            case 12: // OutagePolygonHelper.getOutagePolygonDataList
                return (ArrayList) database.getOutagePolygonDAO().getAll();
            case 13: // ServiceAddressHelper.deleteServiceAddressData
                database.getServiceAddressDAO().deleteServiceAddressData();
                return Unit.INSTANCE;
            case 14: // ServiceAddressHelper.getServiceAddressList
                return (ArrayList) database.getServiceAddressDAO().getAll();
            default: // UtilityHelper.deleteAllUtilityData
                database.getUtilityDao().deleteUtilityData();
                return Unit.INSTANCE;
        }
    }

}
