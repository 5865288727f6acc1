/*
 * Wraps a downstream observer and runs a side-effect callback before passing each signal on: items
 * go through onNext's consumer, completion through the Task, and errors through onError's
 * consumer. The done flag lets only the first terminal signal through. A throwing callback becomes
 * an error signal instead. A throwing error callback is merged with the original error into a
 * CompositeError. Disposal is delegated to the upstream Disposable received in onSubscribe.
 */
package unnamed;

public final class CallbackObserver implements Observer2, Disposable {
    public final Observer2 downstream;
    public final ValueConsumer onError;
    public final Task onComplete;
    public final ValueConsumer onNext;
    public Disposable upstream;
    public boolean done;

    public CallbackObserver(Observer2 callbackObserver, ValueConsumer valueConsumer, ValueConsumer valueConsumer2, Task task) {
        this.downstream = callbackObserver;
        this.onNext = valueConsumer;
        this.onError = valueConsumer2;
        this.onComplete = task;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        try {
            this.onComplete.run();
        } catch (Throwable th) {
            Exceptions.handleFatal(th);
            // done is still false here, so onError runs the error callback and reaches downstream.
            onError(th);
            return;
        }
        // done is set only after the Task succeeds, so the failure path above can still deliver an
        // error.
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate accepts only the first upstream, so a second onSubscribe leaves the existing
        // one in place.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        // Requires onSubscribe to have run first, since upstream is null until then.
        this.upstream.dispose();
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        try {
            this.onNext.accept(obj);
        } catch (Throwable th) {
            Exceptions.handleFatal(th);
            // Upstream is disposed before the error goes out, so no further items arrive after a
            // failed callback.
            this.upstream.dispose();
            onError(th);
            return;
        }
        this.downstream.onNext(obj);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            // Errors after a terminal signal cannot go downstream, so they are passed to
            // ErrorReporter instead.
            ErrorReporter.report(th);
            return;
        }
        this.done = true;
        try {
            this.onError.accept(th);
        } catch (Throwable th2) {
            Exceptions.handleFatal(th2);
            th = new CompositeError(th, th2);
        }
        this.downstream.onError(th);
    }
}
