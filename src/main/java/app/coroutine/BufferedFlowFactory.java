package app.coroutine;

import coroutines.CoroutineContext;
import flow.Flow;

/**
 * A {@link Flow} that can create a new {@link Flow} for a given context and buffer settings
 * via {@link #withBuffer(CoroutineContext, int, int)}
 */
public interface BufferedFlowFactory extends Flow {
    /**
     * The overflow mode is passed as a plain int, not an enum.
     */
    Flow withBuffer(CoroutineContext context, int size, int onBufferOverflow);
}
