package app.coroutine;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import debug.CoroutineStackFrame;

/**
 * A {@link Continuation} that simply delegates any invocation to another {@link Continuation}
 *
 * Resuming is done via {@link #resumeWith(java.lang.Object)}
 * Retrieving the {@link CoroutineContext} is done via {@link #getContext()}
 */
public final class DelegatingContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    /**
     * @param delegate the continuation invoked by this delegate
     */
    public DelegatingContinuation(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // When the delegate is not a CoroutineStackFrame, this returns null, which ends the
        // caller-frame chain here.
        Continuation delegate = this.delegate;
        if (!(delegate instanceof CoroutineStackFrame)) {
            delegate = null;
        }
        return (CoroutineStackFrame) delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        // Returns the stored context, which need not match the delegate's own context.
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Results and failures are passed on as they are, without any wrapping.
        this.delegate.resumeWith(obj);
    }
}
