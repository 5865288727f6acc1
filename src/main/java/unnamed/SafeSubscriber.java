/*
 * Wraps a downstream observer so that at most one terminal signal gets through and the finish
 * action runs when the stream ends or is disposed. The wrapper hands itself downstream as the
 * disposable, so isDisposed reads the finish action's state, and that state blocks any later
 * terminal signal.
 */
package unnamed;

/**
 * Passes on one terminal signal at most, and runs its action once when the stream ends or is
 * disposed.
 */
public final class SafeSubscriber extends SubscriberWrapper implements Disposable {
    public final ActionDisposable onFinish;
    public Disposable upstream;

    public SafeSubscriber(Observer2 downstream, Task onFinish) {
        super(downstream);
        this.onFinish = new ActionDisposable(onFinish);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        upstream = disposable;
        downstream.onSubscribe(this);
    }

    @Override
    public void onError(Throwable error) {
        if (!isDisposed()) {
            downstream.onError(error);
            onFinish.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            downstream.onComplete();
            onFinish.dispose();
        }
    }

    @Override
    public void dispose() {
        // Needs onSubscribe to have run first, since upstream is only set there.
        upstream.dispose();
        onFinish.dispose();
    }

    @Override
    public boolean isDisposed() {
        return onFinish.isDisposed();
    }
}
