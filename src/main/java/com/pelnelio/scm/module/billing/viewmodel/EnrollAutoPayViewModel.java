/*
 * View model whose only state is a created bank account LiveData, kept writable inside and exposed
 * read-only; its API response hook is empty, so nothing in this class assigns a value.
 */
package com.pelnelio.scm.module.billing.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnelio.scm.application.viewmodels.BaseViewModel;
import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnrollAutoPayViewModel extends BaseViewModel {
    @NotNull
    private final MutableLiveData createdbankAccount = new MutableLiveData();

    /**
     * Returns the same instance each time, typed as LiveData so callers cannot set values through
     * it.
     */
    @NotNull
    public final LiveData getCreatedBankAccount() {
        return this.createdbankAccount;
    }

    @Override
    public void onAPIResponse(@Nullable String str, @Nullable AppData<? extends Object> appData) {
    }
}
