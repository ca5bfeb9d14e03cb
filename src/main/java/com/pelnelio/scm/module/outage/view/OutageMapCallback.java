/*
 * Declares one callback that reports whether a searched outage exists, along with place and outage
 * data that may be null.
 */
package com.pelnelio.scm.module.outage.view;

import com.pelnelio.scm.module.outage.model.OutageData;
import com.pelnelio.scm.module.outage.model.PlaceDetail;

import org.jetbrains.annotations.Nullable;

public interface OutageMapCallback {
    void updateSearchOutage(boolean searchOutageExists, @Nullable PlaceDetail placeDetail, @Nullable OutageData outageData);
}
