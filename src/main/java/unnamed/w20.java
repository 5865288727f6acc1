package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes tasks.
 */
public final class w20 {
    /** A task with the callable's value, computed on the executor. */
    public static q71 h(Executor executor, Callable<?> callable) {
        q71 task = new q71();
        executor.execute(() -> {
            try {
                task.finish(callable.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }

    /** A task already finished with the value. */
    public static q71 r(Object value) {
        q71 task = new q71();
        task.d(value);
        return task;
    }

    /** Finishes with null once all tasks have, or with the first failure among them. */
    public static q71 I(Collection<q71> tasks) {
        q71 all = new q71();
        AtomicInteger left = new AtomicInteger(tasks.size());
        if (tasks.isEmpty()) {
            all.d(null);
        }
        for (q71 task : tasks) {
            task.i(finished -> {
                if (left.decrementAndGet() == 0) {
                    Exception failure = null;
                    for (q71 each : tasks) {
                        failure = failure != null ? failure : each.failure;
                    }
                    all.finish(null, failure);
                }
            });
        }
        return all;
    }
}
