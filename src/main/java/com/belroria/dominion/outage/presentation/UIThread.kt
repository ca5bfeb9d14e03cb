/*
 * Supplies the Android main-thread scheduler so that results of background work are observed on
 * the UI thread.
 */
package com.belroria.dominion.outage.presentation

import com.belroria.dominion.outage.domain.executor.PostExecutionThread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class UIThread : PostExecutionThread {
    override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
