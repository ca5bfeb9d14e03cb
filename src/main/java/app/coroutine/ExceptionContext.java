package app.coroutine;

import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.Key;
import functions.Function2;

/**
 * Wraps the given {@link CoroutineContext}, keeping the exception in {@link #exception}
 *
 * Every context operation is delegated to the inner {@link #context}
 */
public final class ExceptionContext implements CoroutineContext {

    public final Throwable exception;
    public final CoroutineContext context;

    /**
     * Parameter order is context, then exception, the reverse of the field order.
     */
    public ExceptionContext(CoroutineContext context, Throwable exception) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public final Element get(Key key) {
        // Lookups see only the inner context's elements. The exception is not reachable by key.
        return context.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        // The result comes from the inner context alone, so this wrapper and its exception are not
        // part of it.
        CoroutineContext _this = context;
        return _this.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        CoroutineContext _this = this.context;
        // The same applies here: the combined context drops this wrapper.
        return _this.plus(context);
    }
}
