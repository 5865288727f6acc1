package unnamed;

/**
 * The producer side of a stream: values, one terminal signal and the resource to dispose with it.
 */
public interface Emitter {
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();

    /**
     * The resource is disposed when the stream ends or is disposed.
     */
    void setDisposable(Disposable disposable);

    boolean isDisposed();
}
