package unnamed;

/**
 * Kind 16: the node that keeps the source it was subscribed to.
 */
public final class Buffer implements ObserverNode {
    public final int kind;
    public Source source;

    public Buffer(int kind) {
        this.kind = kind;
    }

    @Override
    public void subscribeTo(Source source) {
        this.source = source;
    }
}
