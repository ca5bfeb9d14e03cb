package app.coroutine;

import flow.Slot;

/**
 * Base for holders of Slot arrays; subclasses supply the first slot and all slots.
 */
public abstract class SegmentHolder {
    public abstract Slot firstSegment();

    public int count;
    public int depth;

    public Slot[] stateSegments;

    public abstract Slot[] allSegments();
}
