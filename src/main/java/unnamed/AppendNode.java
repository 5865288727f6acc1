package unnamed;

/**
 * Kind 4: a list of observer nodes, head first, subscribed in that order.
 */
public final class AppendNode implements ObserverNode {
    public final int kind;
    public final ObserverNode head;
    public final ObserverNode node;

    public AppendNode(int kind, ObserverNode head, ObserverNode node) {
        this.kind = kind;
        this.head = head;
        this.node = node;
    }

    @Override
    public void subscribeTo(Source source) {
        // A null head makes a list of one; the newest node always subscribes last.
        if (head != null) {
            head.subscribeTo(source);
        }
        node.subscribeTo(source);
    }
}
