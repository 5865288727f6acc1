package unnamed;

/**
 * Reports values that must not be null, and stops what must not go on.
 */
public final class Failures {
    /** Reports a NullPointerException with the message to the global reporter; the caller goes on. */
    public static void nullValue(String message) {
        ErrorReporter.report(new NullPointerException(message));
    }

    /**
     * Always throws, so code after a call never runs.
     */
    public static void abort() {
        throw new IllegalStateException();
    }
}
