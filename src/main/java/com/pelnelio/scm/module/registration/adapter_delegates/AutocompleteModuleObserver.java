/*
 * Forwards LiveData updates to the autocomplete adapter delegate module: kind 0 passes a result
 * ArrayList to onAutocompleteResults, and any other kind passes an ErrorObserver to
 * onAutocompleteError.
 */
package com.pelnelio.scm.module.registration.adapter_delegates;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class AutocompleteModuleObserver implements Observer {
    public final int kind;
    /**
     * The module given to each static handler; this observer keeps a strong reference to it.
     */
    public final AutocompleteAdapterDelegate.MyAdapterDelegateModule module;

    public AutocompleteModuleObserver(AutocompleteAdapterDelegate.MyAdapterDelegateModule myAdapterDelegateModule, int kind) {
        this.kind = kind;
        this.module = myAdapterDelegateModule;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                AutocompleteAdapterDelegate.MyAdapterDelegateModule.onAutocompleteResults(this.module, (ArrayList) value);
                return;
            default:
                AutocompleteAdapterDelegate.MyAdapterDelegateModule.onAutocompleteError(this.module, (ErrorObserver) value);
                return;
        }
    }
}
