package unnamed;

import android.os.DeadObjectException;

/**
 * A queued BLE operation, run with its emitter and the completion that frees the queue.
 */
public abstract class Operation {
    /**
     * Must run the completion when done, or the queue stays blocked.
     */
    public abstract void execute(Emitter emitter, Completion completion);

    public abstract OperationError createError(DeadObjectException cause);
}
