/*
 * Casts each emitted value to ArrayList and hands it to the static
 * HomeFragment.onAccountStatusLoaded, so a value of any other class throws ClassCastException.
 */
package com.pelnelio.scm.module.home.view;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class HomeFragmentListObserver implements Observer {
    @Override // androidx.lifecycle.Observer

    public final void onChanged(Object obj) {
        HomeFragment.onAccountStatusLoaded((ArrayList) obj);
    }
}
