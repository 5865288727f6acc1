/*
 * Observer decorator with two behaviours, chosen by kind. Kind 0 hands the upstream Disposable to
 * a consumer at subscription time. It guards terminal signals and disposal by swapping upstream to
 * DISPOSED, so only the first of onComplete, onError or dispose takes effect. Other kinds pass
 * signals through unchanged but turn an error into a replacement value, which is emitted followed
 * by completion.
 */
package unnamed;

public final class OperatorObserver implements Observer2, Disposable {
    public final Observer2 downstream;
    // kind 0: consumer of the upstream disposable; otherwise: maps an error to a replacement value
    public final Object callback;
    public Disposable upstream;
    public final int kind;

    public OperatorObserver(Observer2 observer, Object callback, int kind) {
        this.kind = kind;
        this.downstream = observer;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                Disposable current = this.upstream;
                DisposableHelper disposed = DisposableHelper.DISPOSED;
                // If upstream is already DISPOSED, the completion is dropped.
                if (current != disposed) {
                    this.upstream = disposed;
                    this.downstream.onComplete();
                    return;
                }
                break;
            default:
                this.downstream.onComplete();
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 0:
                try {
                    ((SubscriptionConsumer) this.callback).accept(disposable);
                } catch (Throwable th) {
                    Exceptions.handleFatal(th);
                    disposable.dispose();
                    DisposableHelper disposed = DisposableHelper.DISPOSED;
                    this.upstream = disposed;
                    ErrorHelper.error(th, this.downstream);
                    break;
                }
                // validate rejects a second subscription and keeps the first upstream.
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    this.downstream.onSubscribe(this);
                }
                break;
            default:
                if (DisposableHelper.validate(this.upstream, disposable)) {
                    this.upstream = disposable;
                    this.downstream.onSubscribe(this);
                }
                break;
        }
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                Disposable current = this.upstream;
                DisposableHelper disposed = DisposableHelper.DISPOSED;
                // Swapping to DISPOSED before disposing means repeated calls dispose the upstream
                // only once.
                if (current != disposed) {
                    this.upstream = disposed;
                    current.dispose();
                    break;
                }
                break;
            default:
                this.upstream.dispose();
                break;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                this.downstream.onNext(obj);
                break;
            default:
                this.downstream.onNext(obj);
                break;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            case 0:
                return this.upstream.isDisposed();
            default:
                return this.upstream.isDisposed();
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                Disposable current = this.upstream;
                DisposableHelper disposed = DisposableHelper.DISPOSED;
                // Errors that arrive after termination or disposal go to ErrorReporter instead of
                // downstream.
                if (current != disposed) {
                    this.upstream = disposed;
                    this.downstream.onError(th);
                    return;
                } else {
                    ErrorReporter.report(th);
                    return;
                }
            default:
                Observer2 observer = this.downstream;
                Object apply;
                // If the mapping function throws, downstream receives a CompositeError holding
                // both the original error and the new one.
                try {
                    MapFunction function = (MapFunction) this.callback;
                    apply = function.apply(th);
                } catch (Throwable th2) {
                    Exceptions.handleFatal(th2);
                    observer.onError(new CompositeError(th, th2));
                    return;
                }
                // A non-null result ends the stream normally. For example, a function that maps
                // any error to "x" gives downstream onNext("x") followed by onComplete.
                if (apply != null) {
                    observer.onNext(apply);
                    observer.onComplete();
                    return;
                } else {
                    NullPointerException npe = new NullPointerException("The supplied value is null");
                    npe.initCause(th);
                    observer.onError(npe);
                    return;
                }
        }
    }
}
