/*
 * Stateless singleton subscription and queue that is always empty: cancel and clear do nothing,
 * poll returns null, and offer throws.
 */
package unnamed;

public enum EmptySubscription implements Subscription {
    INSTANCE;

    @Override
    public final void cancel() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override
    public final void request(long n) {
        // The amount is only validated; there is nothing to emit, so no request is recorded.
        RequestValidator.validate(n);
    }

    @Override
    public final int requestFusion(int i) {
        // Grants mode 2 (asynchronous) only when it is requested.
        return i & 2;
    }

    @Override
    public final String toString() {
        return "EmptySubscription";
    }
}
