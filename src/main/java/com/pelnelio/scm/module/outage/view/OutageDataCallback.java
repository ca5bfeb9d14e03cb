/*
 * Declares the calls an outage view receives to push data into it: the last update date, current
 * and planned outage lists, inside-outage data, and a request to refresh one tab. The nullable
 * parameters may receive null.
 */
package com.pelnelio.scm.module.outage.view;

import com.pelnelio.scm.module.outage.model.InsideOutageData;
import com.pelnelio.scm.module.outage.model.OutageData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OutageDataCallback {
    void updateLastUpdateDate(@Nullable String lastUpdateDate);
    void setCurrentOutageData(@Nullable ArrayList<OutageData> currentOutagesData);
    void setPlannedOutageData(@Nullable ArrayList<OutageData> plannedOutageData);
    void refreshData(@NotNull OutageFragment.Companion.OutageTabs tabPosition);
    void updateInsideOutageData(@Nullable InsideOutageData insideOutageData);
}
