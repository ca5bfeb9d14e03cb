/*
 * Adapts LiveData's Observer so that subclasses implement onDataChanged, which receives each value
 * passed to onChanged.
 */
package com.pelnelio.scm.application.event_bus;

import androidx.lifecycle.Observer;

public abstract class EventObserver<T> implements Observer<T> {
    @Override
    public void onChanged(T t) {
        this.onDataChanged(t);
    }

    public abstract void onDataChanged(T t);
}
