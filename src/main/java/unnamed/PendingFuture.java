package unnamed;

/**
 * A future that its owner completes.
 */
public final class PendingFuture extends FutureBase {
}
