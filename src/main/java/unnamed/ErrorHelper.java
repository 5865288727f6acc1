package unnamed;

/**
 * Ends an observer at once with an error.
 */
public final class ErrorHelper {
    public static void error(Throwable error, Observer2 observer) {
        // onSubscribe comes first, as observers expect, even for an immediate error.
        observer.onSubscribe(DisposableHelper.DISPOSED);
        observer.onError(error);
    }
}
