/*
 * An Emitter over a downstream observer that gives at most one terminal signal. onError and
 * onComplete dispose the attached resource before forwarding. Once the slot holds DISPOSED, later
 * terminal signals are dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The emitter a connect flow reports to; it disposes its resource when the flow ends.
 */
public final class ConnectionObserver extends SubscriberWrapper implements Emitter, Disposable {
    public final AtomicReference<Disposable> resource = new AtomicReference<>();

    public ConnectionObserver(Observer2 downstream) {
        super(downstream);
    }

    @Override
    public void onError(Throwable error) {
        // Disposing before forwarding frees the resource even if the downstream throws. A second
        // terminal signal then finds the slot disposed and is ignored.
        if (!isDisposed()) {
            dispose();
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            dispose();
            downstream.onComplete();
        }
    }

    @Override
    public void setDisposable(Disposable disposable) {
        DisposableHelper.setOnce(resource, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(resource);
    }

    @Override
    public boolean isDisposed() {
        return resource.get() == DisposableHelper.DISPOSED;
    }
}
