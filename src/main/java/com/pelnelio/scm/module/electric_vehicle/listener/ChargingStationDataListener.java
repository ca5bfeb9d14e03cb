/*
 * Single-method callback that receives a list of charging stations; the list is declared non-null,
 * so an empty result should arrive as an empty list.
 */
package com.pelnelio.scm.module.electric_vehicle.listener;

import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ChargingStationDataListener {
   void updateData(@NotNull ArrayList<ChargingStation> chargingStations);
}
