/*
 * A dashboard view model whose API response hook has an empty body, so responses routed to it
 * through BaseViewModel change nothing here.
 */
package com.pelnelio.scm.module.dashboard.viewmodel;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public final class DashboardViewModel extends BaseViewModel {
    @Override // com.pelnelio.scm.application.viewmodels.BaseViewModel
    public void onAPIResponse(@Nullable String tag, @Nullable AppData<? extends Object> appData) {
    }
}
