package unnamed;

/**
 * Ties a resource's disposal to an emitter's.
 */
public final class Disposables {
    public static void attach(Emitter emitter, Disposable disposable) {
        // The emitter now owns the disposable and disposes it when the stream ends.
        emitter.setDisposable(disposable);
    }
}
