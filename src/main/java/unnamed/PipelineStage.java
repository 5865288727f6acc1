/*
 * Runs a stage chosen by kind. Kind 0 hands the holder's connect a ConnectionObserver that the
 * observer already holds as its disposable; every other kind fails at once with the source's
 * error.
 */
package unnamed;

/**
 * Kind 0 connects through the MixedHolder it wraps; kind 3 fails with its Fallback's error.
 */
public final class PipelineStage extends Pipeline {
    public final int kind;
    public final Object source;

    public PipelineStage(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void subscribe(Observer2 observer) {
        switch (this.kind) {
            case 0:
                ConnectionObserver emitter = new ConnectionObserver(observer);
                observer.onSubscribe(emitter);
                ((MixedHolder) this.source).connect(emitter);
                break;
            default:
                // A disposed handle comes before the error, keeping onSubscribe first.
                observer.onSubscribe(DisposableHelper.DISPOSED);
                observer.onError((Throwable) ((Source) this.source).get());
        }
    }
}
