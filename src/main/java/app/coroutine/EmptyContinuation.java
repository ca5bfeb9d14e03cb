package app.coroutine;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

/**
 * A {@link Continuation} that does nothing and provides an {@link EmptyCoroutineContext}
 */
public final class EmptyContinuation implements Continuation {
    /**
     * Shared stateless instance; reuse it instead of creating new ones.
     */
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
