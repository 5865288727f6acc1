package unnamed;

/**
 * Forwards every signal to the wrapped observer; operators override the signals they change.
 */
public class SubscriberWrapper implements Observer2 {
    public final Observer2 downstream;

    public SubscriberWrapper(Observer2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Passes the upstream disposable through unchanged, so downstream disposal reaches the
        // source directly.
        downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object value) {
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
