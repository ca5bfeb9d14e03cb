/*
 * Forwards clicks to a fragment: each instance pairs the fragment with an integer id, and onClick
 * passes the clicked view to whichever static fragment handler that id selects, so one class
 * stands in for several handlers.
 */
package com.pelnelio.scm.module.electric_vehicle.view;

import android.view.View;

public final class AddElectricVehicleClickListener implements View.OnClickListener {
   public final int listenerId;
   public final AddElectricVehicleFragment fragment;

   public AddElectricVehicleClickListener(AddElectricVehicleFragment fragment, int listenerId) {
      super();
      this.listenerId = listenerId;
      this.fragment = fragment;
   }

   // Dispatches the click to the fragment handler selected by listenerId.
   @Override
   public final void onClick(View view) {
      switch (this.listenerId) {
         case 0:
            AddElectricVehicleFragment.onCloseClick(this.fragment, view);
            break;
         case 1:
            AddElectricVehicleFragment.onSelectMakeClick(this.fragment, view);
            break;
         case 2:
            AddElectricVehicleFragment.onSelectModelClick(this.fragment, view);
            break;
         // Any id other than 0, 1 or 2, for example 3 or -1, lands here and submits.
         default:
            AddElectricVehicleFragment.onSubmitClick(this.fragment, view);
      }

   }
}
