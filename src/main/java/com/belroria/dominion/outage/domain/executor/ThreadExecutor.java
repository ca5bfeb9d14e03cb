package com.belroria.dominion.outage.domain.executor;

import java.util.concurrent.Executor;

/**
 * Used when dealing with concurrency in the Domain. Runs domain work on an {@link Executor}.
 */
public interface ThreadExecutor extends Executor {
}
