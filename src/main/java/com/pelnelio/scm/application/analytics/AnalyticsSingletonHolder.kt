package com.pelnelio.scm.application.analytics

/**
 * A singleton holder whose instance is created with one argument on the first [getInstance] call.
 *
 * @property creator A creator to create the instance.
 */
open class AnalyticsSingletonHolder<out T: Any, in A>(private var creator: ((A) -> T)?) {

    @Volatile
    private var instance: T? = null

    /**
     * @param arg A single argument to initialise.
     * @return The instance.
     */
    fun getInstance(arg: A): T {
        // Double-checked locking: @Volatile makes the stored instance visible to threads that skip
        // the lock.
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // Once the instance exists, later arguments are ignored, and dropping creator
                // releases what it captured.
                creator = null
            }
        }
    }
}
