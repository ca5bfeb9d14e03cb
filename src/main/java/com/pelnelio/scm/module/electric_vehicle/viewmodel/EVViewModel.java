/*
 * Extends the base view model but ignores every API response, whatever its tag or data, so it
 * keeps no state.
 */
package com.pelnelio.scm.module.electric_vehicle.viewmodel;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public final class EVViewModel extends BaseViewModel {
   @Override
   public void onAPIResponse(@Nullable String tag, @Nullable AppData<?> data) {
   }
}
