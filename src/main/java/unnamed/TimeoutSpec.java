package unnamed;

/**
 * How long an operation may take, in milliseconds, and the scheduler that times it.
 */
public final class TimeoutSpec {
    /**
     * Milliseconds, per the class note; 1000 means a one-second limit.
     */
    public final long time;
    public final Scheduler scheduler;

    public TimeoutSpec(long time, Scheduler scheduler) {
        this.time = time;
        this.scheduler = scheduler;
    }
}
