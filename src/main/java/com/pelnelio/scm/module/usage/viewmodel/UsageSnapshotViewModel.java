/*
 * Extends BaseViewModel with an empty onAPIResponse override, so API names and responses delivered
 * to it are discarded.
 */
package com.pelnelio.scm.module.usage.viewmodel;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public final class UsageSnapshotViewModel extends BaseViewModel {
    @Override
    public void onAPIResponse(@Nullable String apiName, @Nullable AppData<? extends Object> responseData) {
    }
}
