package app.coroutine;

import coroutines.Continuation;
import flow.FlowCollector;
import runtime.Unit;

/**
 * Does nothing
 */
public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation cont) {
        return Unit.INSTANCE;
    }
}
