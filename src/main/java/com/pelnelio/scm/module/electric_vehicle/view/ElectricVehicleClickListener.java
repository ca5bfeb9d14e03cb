/*
 * Forwards clicks to the electric vehicle fragment, picking one of three static handlers by the id
 * given at construction; the listener keeps the fragment reachable while a view holds it.
 */
package com.pelnelio.scm.module.electric_vehicle.view;

import android.view.View;

public final class ElectricVehicleClickListener implements View.OnClickListener {
   public final int listenerId;
   public final ElectricVehicleFragment fragment;

   public ElectricVehicleClickListener(ElectricVehicleFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            ElectricVehicleFragment.onAddVehicleClick(this.fragment, view);
            break;
         case 1:
            ElectricVehicleFragment.onChargingStationsClick(this.fragment, view);
            break;
         // Ids beyond 0 and 1, like 2 or 9, all reach the rebates handler.
         default:
            ElectricVehicleFragment.onRebatesClick(this.fragment, view);
      }

   }
}
