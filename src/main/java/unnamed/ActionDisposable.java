/*
 * Turns a Task into a Disposable that runs it at most once. dispose swaps the held action for null
 * atomically, so only one caller gets to run it. A failure of the action goes to the global error
 * reporter instead of the caller, and an empty slot reads as disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its action once, on the first dispose.
 */
public final class ActionDisposable extends AtomicReference<Task> implements Disposable {
    public ActionDisposable(Task action) {
        super(action);
    }

    @Override
    public void dispose() {
        Task action = getAndSet(null);
        if (action != null) {
            try {
                action.run();
            } catch (Throwable th) {
                Exceptions.handleFatal(th);
                ErrorReporter.report(th);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
