package com.belroria.dominion.outage.domain.executor;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the {@link Scheduler} on which results are observed once work has completed.
 */
public interface PostExecutionThread {
    /**
     * Annotated not-null, so implementations must always return a Scheduler.
     */
    @NotNull
    Scheduler getScheduler();
}
