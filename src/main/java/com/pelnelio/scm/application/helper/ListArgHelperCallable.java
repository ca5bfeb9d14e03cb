package com.pelnelio.scm.application.helper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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
        switch (this.taskIndex) {
            case 0:
                return BannerInfoHelper.insertBannerInfoDataList(items);
            case 1:
                return GuestRoleHelper.saveGuestRoles(items);
            case 2:
                return HideShowHelper.saveHideShowDataList(items);
            case 3:
                return LabelHelper.saveLabels(items);
            case 4:
                return MasterHelper.runInsertMasterUrls(items);
            case 5:
                return MeterTypeHelper.runInsertOrUpdateMeterTypes(items);
            case 6:
                return MetricSystemHelper.runInsertMetricSystemData(items);
            case 7:
                return OutagePolygonHelper.runInsertOrUpdateOutagePolygon(items);
            case 8:
                return ReadRightRoleHelper.saveReadRightRoleData(items);
            case 9:
                return ServiceAddressHelper.replaceServiceAddressList(items);
            case 10:
                return ThemeConfigurationHelper.saveThemeConfigurationList(items);
            default:
                return UtilityHelper.saveUtilityDataList(items);
        }
    }
}
