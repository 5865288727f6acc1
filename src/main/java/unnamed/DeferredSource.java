package unnamed;

/**
 * Kind 3 asks its task for the value on subscription, then emits it and completes; a null value
 * or a failing task is an error.
 */
public final class DeferredSource extends Flowable {
    public final int kind;
    public final Source task;

    public DeferredSource(int kind, Source task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // Subscribed with DISPOSED because the value comes synchronously, so there is nothing to
        // cancel.
        observer.onSubscribe(DisposableHelper.DISPOSED);
        Object value;
        try {
            value = Preconditions.requireNonNull(task.get(), "The task returned a null value");
        } catch (RuntimeException e) {
            observer.onError(e);
            return;
        }
        observer.onNext(value);
        observer.onComplete();
    }
}
