package com.pelnelio.scm.application.helper;

import java.util.concurrent.Callable;

/**
 * Runs the no-argument helper call selected by taskIndex.
 */
public final class NoArgHelperCallable implements Callable {
    /**
     * The index is the only link between a caller and the call it runs. Renumbering the cases
     * changes what every existing index does.
     */
    public final int taskIndex;

    public NoArgHelperCallable(int i) {
        this.taskIndex = i;
    }

    public final Object call() {
        // Any index outside 0 to 14, negative ones included, falls through to purgeUtilityData.
        switch (this.taskIndex) {
            case 0:
                return BannerInfoHelper.queryBannerInfoDataList();
            case 1:
                return BannerInfoHelper.clearBannerInfoData();
            case 2:
                return GuestRoleHelper.fetchGuestRoles();
            case 3:
                return HideShowHelper.fetchHideShowDataList();
            case 4:
                return LoginUserHelper.runGetLoginUser();
            case 5:
                return LoginUserHelper.runDeleteUser();
            case 6:
                return MaintenanceHelper.runGetMaintenanceData();
            case 7:
                return MaintenanceHelper.runDeleteMaintenanceData();
            case 8:
                return MeterTypeHelper.runDeleteMeterTypeData();
            case 9:
                return MeterTypeHelper.runGetMeterTypeList();
            case 10:
                return MetricSystemHelper.runDeleteMetricSystemData();
            case 11:
                return MetricSystemHelper.runGetMetricSystemDataList();
            case 12:
                return OutagePolygonHelper.runGetOutagePolygonDataList();
            case 13:
                return ServiceAddressHelper.clearServiceAddressTable();
            case 14:
                return ServiceAddressHelper.fetchServiceAddressList();
            default:
                return UtilityHelper.purgeUtilityData();
        }
    }

}
