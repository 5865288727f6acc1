/*
 * Inner observer that acts as both a Completable observer and a Single observer. It stores its own
 * upstream Disposable, set once, in the AtomicReference it extends. onComplete always treats the
 * target as a Coordinator, and onSuccess always treats it as a SingleObserver. onError picks
 * between the two by kind: kind 0 fails the coordinator, and any other kind forwards to the
 * SingleObserver.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DualModeSubscriber extends AtomicReference implements CompletableObserver, SingleObserver {
    public final int kind;
    public final Object target;

    public DualModeSubscriber(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onComplete() {
        Coordinator coordinator = (Coordinator) this.target;
        // done is written before checking active, so a drain that runs later sees the finished
        // state.
        coordinator.done = true;
        if (coordinator.active) {
            Drain.tryDrain(coordinator.downstream, coordinator, coordinator.resources);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Every kind takes the same branch, so setOnce applies to all of them.
        switch (this.kind) {
            case 0:
            default:
                DisposableHelper.setOnce(this, disposable);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((SingleObserver) this.target).onSuccess(obj);
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                Coordinator coordinator = (Coordinator) this.target;
                // The coordinator's upstream is disposed before the failure is drained, which
                // stops further input.
                DisposableHelper.dispose(coordinator.upstream);
                Drain.fail(coordinator.downstream, th, coordinator, coordinator.resources);
                return;
            default:
                ((SingleObserver) this.target).onError(th);
                return;
        }
    }
}
