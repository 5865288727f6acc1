/*
 * Removes one specific QueuedTask from the owner's PriorityBlockingQueue. If the removal succeeds,
 * it logs the operation's simple class name and identity hash, for example "REMOVED
 * SomeOperation(12345)".
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

public final class QueuedTaskCanceller implements Task {

    public final TaggedHandler owner;
    public final QueuedTask task;

    public QueuedTaskCanceller(TaggedHandler owner, QueuedTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        TaggedHandler owner = this.owner;
        PriorityBlockingQueue tasks = (PriorityBlockingQueue) ((QueueHolder) owner.second).state.queue;
        boolean removed = false;
        Iterator iterator = tasks.iterator();
        // The scan matches by identity. Removal then goes through the queue, which may return
        // false if another thread has already taken the task.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            QueuedTask task = (QueuedTask) iterator.next();
            if (task == this.task) {
                removed = tasks.remove(task);
                break;
            }
        }
        // A log line is written only when this call actually removed the task.
        if (removed) {
            Operation operation = (Operation) owner.first;
            char[] buffer = Utils.buffer;
            if (Logger.isLoggable(3)) {
                Logger.log("REMOVED  %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
            }
        }
    }
}
