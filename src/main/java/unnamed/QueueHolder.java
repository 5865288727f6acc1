package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Holds the operation queue's state: the tasks waiting to run.
 */
public final class QueueHolder {
    public final State state = new State();

    /** The waiting tasks, in the order QueuedTask gives them. */
    public static final class State {
        /**
         * Unbounded and thread-safe; take blocks until a task is queued.
         */
        public final PriorityBlockingQueue<QueuedTask> queue = new PriorityBlockingQueue<>();
    }
}
