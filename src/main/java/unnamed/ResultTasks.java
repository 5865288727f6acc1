package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes tasks.
 */
public final class ResultTasks {
    /** A task with the callable's value, computed on the executor. */
    public static ResultTask call(Executor executor, Callable<?> callable) {
        ResultTask task = new ResultTask();
        executor.execute(() -> {
            try {
                // Runs on the executor, so the returned task is usually still unfinished.
                task.finish(callable.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }

    /** A task already finished with the value. */
    public static ResultTask forResult(Object value) {
        ResultTask task = new ResultTask();
        task.complete(value);
        return task;
    }

    /** Finishes with null once all tasks have, or with the first failure among them. */
    public static ResultTask whenAll(Collection<ResultTask> tasks) {
        ResultTask all = new ResultTask();
        // Counts the tasks still running; the last listener to fire settles all.
        AtomicInteger left = new AtomicInteger(tasks.size());
        // With no tasks no listener would ever fire, so all must finish here.
        if (tasks.isEmpty()) {
            all.complete(null);
        }
        for (ResultTask task : tasks) {
            task.addListener(finished -> {
                if (left.decrementAndGet() == 0) {
                    Exception failure = null;
                    // Scans in collection order, so the first failing task in the collection wins,
                    // not the one that failed first in time.
                    for (ResultTask each : tasks) {
                        failure = failure != null ? failure : each.failure;
                    }
                    all.finish(null, failure);
                }
            });
        }
        return all;
    }
}
