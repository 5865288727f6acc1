package unnamed;

/**
 * Constants of the semaphore segment queue.
 */
public final class SemaphoreSegments {
    /**
     * Fixed at 16 and shared; never computed at runtime.
     */
    public static final int segmentSize = 16;
}
