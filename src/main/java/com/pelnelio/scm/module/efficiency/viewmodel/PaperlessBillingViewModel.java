/*
 * Extends the base view model and ignores every API response, whatever its tag or data, so it
 * keeps no state.
 */
package com.pelnelio.scm.module.efficiency.viewmodel;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public final class PaperlessBillingViewModel extends BaseViewModel {
   @Override
   public void onAPIResponse(@Nullable String tag, @Nullable AppData<?> data) {
   }
}
