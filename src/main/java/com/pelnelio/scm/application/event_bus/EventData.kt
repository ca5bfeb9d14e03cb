/*
 * A LiveData that carries SCMEvents for one subscriber and unregisters itself from EventBus when
 * its last observer is removed.
 */
package com.pelnelio.scm.application.event_bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

class EventData(val subject: Int) : LiveData<SCMEvent>() {

    private var lastLifecycleOwner: WeakReference<LifecycleOwner>? = null

    override fun removeObserver(observer: Observer<in SCMEvent>) {
        super.removeObserver(observer)
        // This also runs when LiveData drops an observer whose lifecycle owner was destroyed.
        if (!hasObservers() && observer is EventObserver) {
            EventBus.unregister(subject, observer as EventObserver<SCMEvent>)
        }
    }

    fun safeObserve(lifecycleOwner: LifecycleOwner, observer: Observer<in SCMEvent>) {
        // Observers tied to the previous owner are detached first, so only one owner is kept at a
        // time.
        lastLifecycleOwner?.get()?.let { removeObservers(it) }
        lastLifecycleOwner = WeakReference(lifecycleOwner)
        observe(lifecycleOwner, observer)
    }

    /**
     * postValue delivers on the main thread; several posts made before delivery collapse to the
     * last one.
     */
    fun update(data: SCMEvent) = postValue(data)
}
