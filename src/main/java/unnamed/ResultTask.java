package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task: finished once, with a result or a failure. What waits on it runs when it finishes, or at
 * once when it already has.
 */
public final class ResultTask {
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    public boolean done;
    public Object result;
    public Exception failure;

    /** Finishes the task; only the first call counts. */
    public void finish(Object value, Exception error) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            // A later finish, even with a failure, is ignored, so the first result or failure
            // stays.
            if (done) {
                return;
            }
            done = true;
            result = value;
            failure = error;
            // Waiters are copied and run after the lock is dropped, so no listener code runs while
            // this monitor is held.
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : ready) {
            action.run();
        }
    }

    /** Finishes the task with a value; only the first finish counts. */
    public void complete(Object value) {
        finish(value, null);
    }

    private void whenDone(Runnable action) {
        synchronized (this) {
            if (!done) {
                waiting.add(action);
                return;
            }
        }
        // Already finished: runs at once on the calling thread, outside the lock.
        action.run();
    }

    /** The listener gets this task once it finished. */
    public ResultTask addListener(ValueConsumer listener) {
        whenDone(() -> {
            try {
                listener.accept(this);
            } catch (Exception e) {
                // A throwing listener is only reported, so the other waiters still run.
                ErrorReporter.report(e);
            }
        });
        return this;
    }

    /** The continuation's value, given this finished task, becomes the returned task's result. */
    public ResultTask continueWith(Executor executor, MapFunction continuation) {
        ResultTask next = new ResultTask();
        whenDone(() -> executor.execute(() -> {
            try {
                // A throwing continuation fails next instead of escaping onto the executor.
                next.finish(continuation.apply(this), null);
            } catch (Exception e) {
                next.finish(null, e);
            }
        }));
        return next;
    }

    /** The returned task finishes as the task that the continuation gives does. */
    public ResultTask continueWithTask(Executor executor, MapFunction continuation) {
        ResultTask next = new ResultTask();
        whenDone(() -> executor.execute(() -> {
            try {
                ResultTask task = (ResultTask) continuation.apply(this);
                // A null or non-task result throws here and fails next through the catch below.
                task.addListener(finished -> next.finish(task.result, task.failure));
            } catch (Exception e) {
                next.finish(null, e);
            }
        }));
        return next;
    }
}
