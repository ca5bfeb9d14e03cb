package com.pelnelio.scm.application.base_network.schedulers;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * Gets providers which are the there schedulers like UI, Background, and Computation.
 */
public interface BaseSchedulerProvider {
    /**
     * A thread pool for I/O. Use this for asynchronously writing to sockets or disk.
     */
    @NotNull
    Scheduler io();

    /**
     * A thread pool used on the main UI thread.
     */
    @NotNull
    Scheduler ui();

    /**
     * A thread pool for events running in a loop in the background.
     */
    @NotNull
    Scheduler computation();
}
