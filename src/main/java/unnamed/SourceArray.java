package unnamed;

/**
 * Kind 0 merges the sources into one stream; any other kind emits the sources themselves as values.
 */
public final class SourceArray extends Flowable {
    public final int kind;
    public final Publisher[] sources;

    public SourceArray(int kind, Publisher[] sources) {
        this.kind = kind;
        this.sources = sources;
    }

    @Override
    public void subscribe(Observer2 observer) {
        switch (this.kind) {
            case 0:
                // Kind 1 emits the sources as values; concatMap with the identity then subscribes
                // to each in turn.
                new SourceArray(1, sources).concatMap(Preconditions.IDENTITY, sources.length).subscribe(observer);
                break;
            default:
                // Emits synchronously, so there is nothing to cancel and the disposable is already
                // disposed.
                observer.onSubscribe(DisposableHelper.DISPOSED);
                for (Publisher source : sources) {
                    observer.onNext(source);
                }
                observer.onComplete();
        }
    }
}
