package unnamed;

/**
 * Receives the completion or failure of a value-less stream.
 */
public interface CompletableObserver {
    /**
     * Called first, with the handle that cancels the stream.
     */
    void onSubscribe(Disposable disposable);

    void onComplete();

    void onError(Throwable error);
}
