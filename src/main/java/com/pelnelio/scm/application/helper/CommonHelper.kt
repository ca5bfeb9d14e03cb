package com.pelnelio.scm.application.helper

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import timber.log.Timber

object CommonHelper {
    // Runs the task on a single background thread and waits for it; returns defaultValue if it fails
    fun <T:Any?> executeTaskAndReturnResult(callable: Callable<T>, defaultValue: T): T {
        // A fresh executor is made per call. Shutdown right after submit still lets the queued
        // task run, then ends the thread.
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        var result = defaultValue
        try {
            result = future.get()
        } catch (e: InterruptedException) {
            // On interrupt the default is returned while the task may still be running.
            Timber.e(e)
        } catch (e: ExecutionException) {
            Timber.e(e)
        }
        return result
    }

}
