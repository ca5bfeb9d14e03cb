/*
 * Maps the computation, IO and UI roles to RxJava's computation and IO pools and to Android's main
 * thread, through one shared instance.
 */
package com.pelnelio.scm.application.base_network.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider private constructor() : BaseSchedulerProvider {

    companion object {
        /**
         * Lazy creation is synchronized, so all callers share one instance.
         */
        val instance: SchedulerProvider by lazy { SchedulerProvider() }
    }

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
