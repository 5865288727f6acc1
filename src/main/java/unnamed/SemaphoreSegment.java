package unnamed;

/**
 * One segment of a semaphore's queue, linked back to the segment before it.
 */
public final class SemaphoreSegment {
    public final long id;
    public final SemaphoreSegment prev;
    public final int pointers;

    /**
     * All fields are final, so a segment's id and link never change.
     */
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
