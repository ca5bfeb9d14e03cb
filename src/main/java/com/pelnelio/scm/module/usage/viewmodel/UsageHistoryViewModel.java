/*
 * Extends BaseViewModel and overrides onAPIResponse with an empty body, so any API name and
 * response passed here are ignored.
 */
package com.pelnelio.scm.module.usage.viewmodel;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public final class UsageHistoryViewModel extends BaseViewModel {

    @Override
    public void onAPIResponse(@Nullable String apiName, @Nullable AppData<? extends Object> responseData) {
    }
}
