/*
 * Forwards clicks to the charging station map fragment, choosing between two static handlers by
 * the id fixed at construction.
 */
package com.pelnelio.scm.module.electric_vehicle.view;

import android.view.View;

public final class ChargingStationMapClickListener implements View.OnClickListener {
   public final int listenerId;
   public final ChargingStationMapFragment fragment;

   public ChargingStationMapClickListener(ChargingStationMapFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            ChargingStationMapFragment.onListViewClick(this.fragment, view);
            break;
         // Id 0 opens the list view; every other id, such as 1 or 5, goes to the filter handler.
         default:
            ChargingStationMapFragment.onFilterClick(this.fragment, view);
      }

   }
}
