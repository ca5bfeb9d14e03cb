/*
 * Plain view model holding one boolean LiveData, so screens sharing its owner can read a flag one
 * of them sets.
 */
package com.pelnelio.scm.module.billing.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class SharedViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData data = new MutableLiveData();

    @NotNull
    public final LiveData getData() {
        return this.data;
    }

    /**
     * LiveData.setValue must run on the main thread and notifies active observers with the new
     * value at once.
     */
    public final void setData(boolean value) {
        this.data.setValue(value);
    }
}
