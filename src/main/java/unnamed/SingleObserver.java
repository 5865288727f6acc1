package unnamed;

/**
 * Receives the one value or the failure of a single-value stream.
 */
public interface SingleObserver {
    void onSubscribe(Disposable disposable);

    /**
     * Given the one value, at most once, instead of onError.
     */
    void onSuccess(Object value);

    void onError(Throwable error);
}
