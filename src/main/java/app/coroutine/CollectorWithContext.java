package app.coroutine;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import runtime.Unit;
import threading.ThreadContext;

/**
 * Passes each emitted value on to the wrapped collector within the given context
 */
public final class CollectorWithContext implements FlowCollector {

    public final ContextCollector contextCollector;
    public final CoroutineContext context;
    public final Object contextState;
    public CollectorWithContext(FlowCollector collector, CoroutineContext context) {
        this.context = context;
        // Computed once here and reused by every emit, so it reflects the context given at
        // construction.
        this.contextState = ThreadContext.threadContextElements(context);
        this.contextCollector = new ContextCollector(collector, null);
    }

    @Override
    public final Object emit(Object value, Continuation cont) {
        // The suspension marker is returned unchanged so the caller suspends. Any other result
        // becomes Unit.
        Object emit = ContextUtils.emitUndispatched(this.context, value, this.contextState, this.contextCollector, cont);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
