package unnamed;

/**
 * Receives a stream's subscription, its values and one terminal signal.
 */
public interface Observer2 {
    /**
     * Called first, before any value or terminal signal.
     */
    void onSubscribe(Disposable disposable);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
