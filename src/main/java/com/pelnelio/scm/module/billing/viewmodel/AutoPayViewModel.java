/*
 * View model on the shared base class whose API response hook ignores every key and payload, so it
 * keeps no state.
 */
package com.pelnelio.scm.module.billing.viewmodel;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public final class AutoPayViewModel extends BaseViewModel {
    @Override
    public void onAPIResponse(@Nullable String str, @Nullable AppData<? extends Object> appData) {
    }
}
