package unnamed;

/**
 * A future's value when it completed with an exception.
 */
public final class Failure {
    /**
     * The exception that get rethrows, wrapped in an ExecutionException.
     */
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
