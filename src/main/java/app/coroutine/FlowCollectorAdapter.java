package app.coroutine;

import coroutines.Continuation;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import runtime.Unit;
import sharing.SharedFlow;
import sharing.SharedFlowImpl;

/**
 * A {@link FlowCollector} that hands every emitted value to the action of a {@link SharedFlow}.
 */
public final class FlowCollectorAdapter implements FlowCollector {

    public final SharedFlow sharedFlow;

    public FlowCollectorAdapter(SharedFlow sharedFlow) {
        this.sharedFlow = sharedFlow;
    }

    @Override
    public final Object emit(Object value, Continuation cont) {
        // The action takes the continuation first and the value second.
        Object emit = ((SharedFlowImpl) this.sharedFlow).action.invoke(cont, value);
        // The suspension marker is passed up unchanged so the caller suspends. Every other result
        // becomes Unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
