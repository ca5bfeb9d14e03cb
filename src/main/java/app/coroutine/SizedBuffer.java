package app.coroutine;

import flow.Segment;

/**
 * A {@link Segment} whose size can be updated
 */
public abstract class SizedBuffer extends Segment {

    /**
     * Updates the size of this buffer
     *
     * @param size the buffer size
     */
    public abstract void setSize(int size);

    protected SizedBuffer() {
        // All three Segment constructor arguments start at zero; setSize updates the size later.
        super(0, 0, 0);
    }
}
