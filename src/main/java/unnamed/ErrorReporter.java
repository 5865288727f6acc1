package unnamed;

/**
 * The global reporter for errors that have no downstream left: the current thread's uncaught
 * exception handler.
 */
public final class ErrorReporter {
    public static void report(Throwable error) {
        if (error == null) {
            // A null error is replaced, so the handler always gets a throwable.
            error = new NullPointerException("onError called with a null Throwable.");
        }
        Thread thread = Thread.currentThread();
        // If the thread has no handler of its own, its thread group receives the error.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
