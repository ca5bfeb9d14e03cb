/*
 * Declares a way to get an int icon resource for a given map cluster item of type T.
 */
package com.pelnelio.scm.application.baseview.cluster;

import com.google.maps.android.clustering.ClusterItem;

import org.jetbrains.annotations.NotNull;

public interface ClusterIconProvider<T extends ClusterItem> {

    int getClusterIconRes(@NotNull T clusterItem);

}
