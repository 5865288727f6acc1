/*
 * Forwards an upstream's signals to an Emitter and acts as the disposable for that upstream, whose
 * subscription sits in a set-once slot. Kind 0 treats the stream as holding a single value.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes a stream's signals to an emitter; kind 0 ends it after the first value (none is an error).
 */
public final class ConnectSubscriber implements Observer2, Disposable {
    public final Emitter emitter;
    public final int kind;
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    public ConnectSubscriber(Emitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(upstream, disposable);
    }

    @Override
    public void onNext(Object value) {
        emitter.onNext(value);
        // Kind 0 cancels the upstream and completes the emitter right after passing on the first
        // value.
        if (this.kind == 0) {
            dispose();
            emitter.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onComplete() {
        if (this.kind == 0) {
            // For kind 0, completion is treated as the stream ending with no value, which is
            // reported as NoSuchElementException.
            emitter.onError(new NoSuchElementException());
        } else {
            emitter.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
